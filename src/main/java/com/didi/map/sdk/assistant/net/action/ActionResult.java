/*
 * A data holder whose action is publicly writable, while chatPurpose has only a getter here.
 */
package com.didi.map.sdk.assistant.net.action;

/**
 * The server's answer to a voice command: the action to take and, for a chat, its purpose.
 */
public class ActionResult {

    public String action;
    private String chatPurpose;

    public String getChatPurpose() {
        return chatPurpose;
    }
}
