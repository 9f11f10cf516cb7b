/*
 * Holds the JVM's http.agent property, read once when the class loads.
 */
package com.didi.mait.sdk;

/** The offline-bundle SDK of the JS engine: the user agent that its stat events carry. */
public class Mait {
    public static String userAgent = System.getProperty("http.agent");
}
