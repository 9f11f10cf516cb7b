package com.didi.sdk.foundation.protobuf;

/**
 * The product line that the location and map SDKs are set up for.
 */
public enum SourceType {
    SourceTypeHonghu
}
