/*
 * Sorts I/O failures into network failures and everything else.
 */
package com.sdk.address.util;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionUtil {

    /**
     * True when the server could not be reached: unknown host, no connection or route, or a
     * timeout.
     */
    public static boolean isNetworkError(IOException e) {
        // SocketTimeoutException is not a SocketException, hence its own check; a null exception
        // gives false.
        return e instanceof UnknownHostException || e instanceof SocketException
                || e instanceof SocketTimeoutException;
    }
}
