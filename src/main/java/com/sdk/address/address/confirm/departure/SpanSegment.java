/*
 * Mutable holder; start and end index into the shown text, so they must lie within its length.
 */
package com.sdk.address.address.confirm.departure;

/**
 * A piece of a text with its style type and its offsets in the shown text.
 */
public class SpanSegment {
    public String text;
    public int type;
    public int start;
    public int end;
}
