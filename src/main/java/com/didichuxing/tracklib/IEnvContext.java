/*
 * Declares the two values a host provides: the gateway URL and its headers as a name-to-value map.
 */
package com.didichuxing.tracklib;

import java.util.Map;

/**
 * The gateway environment that the host app hands to the security tracker; the headers are
 * copied, so they must not be null.
 */
public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
