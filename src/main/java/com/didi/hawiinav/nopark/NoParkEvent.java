/*
 * Describes one no-park event: its display state and flash state, two text lines, the start, end
 * and icon positions with their coordinate indexes, and event, route and link ids, distances and a
 * force-update flag. The constructor is private and there are no setters, so only Builder.build
 * creates and fills an event. Callers set values on the builder in any order and then call build.
 * The int constants give names for state and flash values, but nothing here checks values against
 * them.
 */
package com.didi.hawiinav.nopark;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {

    /**
     * The groups split by blank lines reuse numbers. ON and SLOW are both 1, and FAST and MEDIUM
     * are both 2, so a bare int does not show which group it belongs to.
     */
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int BLINK = 3;

    public static final int FAST = 2;
    public static final int SLOW = 1;

    public static final int LONG = 4;
    public static final int MEDIUM = 2;
    public static final int DIM = 3;

    public static final int DEFAULT = 0;

    /**
     * Only build writes these fields. After build, primitive values cannot change, but the LatLng
     * references are the same objects the builder held.
     */
    private int state;
    private int flashState;
    private String topContent;
    private String bottomContent;
    private LatLng startPos;
    private int startCoorIdx;
    private LatLng endPos;
    private int endCoorIdx;
    private LatLng iconPos;
    private int iconCoorIdx;
    private int eventId;
    private long routeId;
    private long linkId;
    private boolean forceUpdate;
    private float startDistance;
    private float endDistance;

    /**
     * Private, so every event is made through Builder.
     */
    private NoParkEvent() {

    }

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getStartDistance() {
        return startDistance;
    }

    public float getEndDistance() {
        return endDistance;
    }

    @Override
    public String toString() {
        // startDistance and endDistance are not included in this text.
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Fields left unset keep Java defaults: 0, 0f, false or null. Each setter overwrites any
     * earlier value and returns this, so calls can be chained.
     */
    public static class Builder {

        private int state;
        private int flashState;
        private String topContent;
        private String bottomContent;
        private LatLng startPos;
        private int startCoorIdx;
        private LatLng endPos;
        private int endCoorIdx;
        private LatLng iconPos;
        private int iconCoorIdx;
        private int eventId;
        private long routeId;
        private long linkId;
        private boolean forceUpdate;
        private float startDistance;
        private float endDistance;

        /**
         * Any int is accepted, including values that match none of the constants.
         */
        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setStartDistance(float startDistance) {
            this.startDistance = startDistance;
            return this;
        }

        public Builder setEndDistance(float endDistance) {
            this.endDistance = endDistance;
            return this;
        }

        /**
         * Each call returns a new event holding the builder's current values, so one builder can
         * produce several events. Setter calls made after build do not change events already
         * built.
         */
        public NoParkEvent build() {
            NoParkEvent noParkEvent = new NoParkEvent();
            noParkEvent.state = this.state;
            noParkEvent.flashState = this.flashState;
            noParkEvent.topContent = this.topContent;
            noParkEvent.bottomContent = this.bottomContent;
            noParkEvent.startPos = this.startPos;
            noParkEvent.startCoorIdx = this.startCoorIdx;
            noParkEvent.endPos = this.endPos;
            noParkEvent.endCoorIdx = this.endCoorIdx;
            // This is assigned out of declaration order, but each of the sixteen builder fields is
            // still copied exactly once.
            noParkEvent.endDistance = this.endDistance;
            noParkEvent.iconPos = this.iconPos;
            noParkEvent.iconCoorIdx = this.iconCoorIdx;
            noParkEvent.eventId = this.eventId;
            noParkEvent.routeId = this.routeId;
            noParkEvent.linkId = this.linkId;
            noParkEvent.forceUpdate = this.forceUpdate;
            noParkEvent.startDistance = this.startDistance;
            return noParkEvent;
        }
    }
}
