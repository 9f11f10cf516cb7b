/*
 * A singleton that forwards tagged log lines to the app's LogService, with no filtering or
 * formatting.
 */
package com.didi.map.sdk.assistant.log;

import com.didi.sdk.business.api.LogService;

/**
 * The assistant's log, written to the app's log.
 */
public class AssistantLogger {

    /**
     * Created when the class loads.
     */
    private static final AssistantLogger INSTANCE = new AssistantLogger();

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        LogService.getInstance().log(tag, msg);
    }
}
