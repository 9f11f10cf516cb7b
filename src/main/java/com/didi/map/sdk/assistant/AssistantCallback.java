package com.didi.map.sdk.assistant;

/**
 * The navigation side that the assistant tells when it speaks, so that navigation speech gives way.
 */
public interface AssistantCallback {
}
