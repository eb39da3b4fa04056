/*
 * Serializable text-style settings with defaults. There are no setters, so values other than the
 * defaults arrive only through deserialization.
 */
package billing;

import java.io.Serializable;

public class TextConfig implements Serializable {
    private String fontPath = "fonts/Insanibc.ttf";
    private int id;
    /**
     * -1 is the default index.
     */
    private int index = -1;
    private int maxLines = 3;
    private float size = 72.0f;
    private float spacing = 0.0f;
    /**
     * Null unless set by deserialization.
     */
    private String text;

    public int getMaxLines() {
        return this.maxLines;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public String getText() {
        return this.text;
    }

    public int getIndex() {
        return this.index;
    }

    public int getId() {
        return this.id;
    }

    public String getFontPath() {
        return this.fontPath;
    }
}
