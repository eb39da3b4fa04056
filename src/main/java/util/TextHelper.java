/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package util;

public class TextHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
