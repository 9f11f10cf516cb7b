// Stand-in for the tracker's value codec (outside code): values are stored as Base64 of their
// UTF-8 bytes; decode gives back what encode took, and null stays null.
package com.kuaidadi.dss.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Round-trips strings through NO_WRAP Base64, and decode throws IllegalArgumentException on text
 * that is not Base64.
 */
public final class ValueCodec {
    private ValueCodec() {
    }

    public static String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
