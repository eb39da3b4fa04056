/* Stand-in for ML Kit's Latin text recogniser options: the recogniser runs only on a device. */
package com.google.mlkit.vision.text.latin;

/**
 * Holds no settings, unlike ML Kit.
 */
public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
