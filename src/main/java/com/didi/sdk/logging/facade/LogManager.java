/*
 * Gives callers one shared LogManager that passes both logger lookups straight to LoggerFactory
 * and reports INFO as the default level.
 */
package com.didi.sdk.logging.facade;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class LogManager {

    public Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }

    public Logger getLogger(String owner, String name) {
        return LoggerFactory.getLogger(owner, name);
    }

    public Level getDefaultLevel() {
        return Level.INFO;
    }

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM builds INSTANCE only when getInstance first loads this holder class.
     */
    private static final class InstanceHolder {
        private static final LogManager INSTANCE = new LogManager();
    }

}
