/* Stand-in for ML Kit's text result: the recogniser runs only on a device, so the text comes from Debian's tesseract. */
package com.google.mlkit.vision.text;

/**
 * Holds only the whole text, while ML Kit's Text also splits it into text blocks.
 */
public class Text {
    private final String text;

    Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
