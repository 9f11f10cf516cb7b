/*
 * Encodes a key as URL-safe Base64 of its UTF-8 bytes, on one line and without padding; e.g. "ab"
 * gives "YWI".
 */
package com.didichuxing.tracklib.apolloconfig;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the tracker's preference keys into the names they are stored under; the same key always
 * gives the same name.
 */
public class KeyCodec {
    private KeyCodec() {}

    public static String encodeKey(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }
}
