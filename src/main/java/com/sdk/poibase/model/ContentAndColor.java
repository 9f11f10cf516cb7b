/*
 * Holds server-styled text whose colours are strings; ColorUtils applies such strings only in
 * #RRGGBB or #AARRGGBB form.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A text with its colour and background, and the sub-ranges coloured apart.
 */
public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public String backgroundColor;
    /**
     * Starts empty rather than null. A range with location 2 and length 3 covers characters 2 to
     * 4.
     */
    public ArrayList<ContentAttribute> contentattribute = new ArrayList<>();

    /** A range of the text, from location for length characters, in its own colour. */
    public static class ContentAttribute implements Serializable {
        public String color;
        public int location;
        public int length;
    }
}
