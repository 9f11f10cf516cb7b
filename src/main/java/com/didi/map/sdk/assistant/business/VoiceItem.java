/*
 * Holds one voice entry: a numeric type and voiceType, the text, a path, an event id and an
 * enabled flag. After construction, only text and enabled can be changed.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceItem {

    private int type;
    private String text;
    private String path;
    private String eventId;
    private int voiceType;
    private boolean enabled;

    /**
     * This constructor leaves voiceType at 0.
     */
    public VoiceItem(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    /**
     * A text-only item leaves type and voiceType at 0 and path and eventId null.
     */
    public VoiceItem(String text) {
        this.text = text;
    }

    public VoiceItem(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "(type:" + type +
                ", text:" + text +
                ", path:" + path +
                ", eventId:" + eventId +
                ", voiceType:" + voiceType +
                ")";
    }

    /**
     * enabled starts false under every constructor and changes only through setEnabled; toString
     * does not include it.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
