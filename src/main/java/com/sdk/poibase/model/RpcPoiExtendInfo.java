/*
 * Groups the server-driven display parts of a POI. Every part stays null unless set, so readers
 * check each level before use.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The server-driven texts and colours of a POI: the departure and drop-off cards, the departure
 * confirm button and the tag of a recommended POI.
 */
public class RpcPoiExtendInfo implements Serializable {
    public CardInfo startBottonCardInfo;
    public ContentAndColor startConfirmButtonInfo;
    public CardInfo dropOffCardInfo;
    public RecTag recTag;

    /** The two lines of a card. */
    public static class CardInfo implements Serializable {
        public ContentAndColor cardTop;
        public ContentAndColor cardBottom;
    }

    /** The tag beside a recommended POI's name. */
    public static class RecTag implements Serializable {
        public String name;
        public String contentColor;
        public String backgroundColor;
        /**
         * The tag outline's width and colour, which match the arguments of ColorUtils'
         * setStrokeColor(width, color); a malformed colour leaves the stroke unchanged.
         */
        public int borderWidth;
        public String borderColor;
    }
}
