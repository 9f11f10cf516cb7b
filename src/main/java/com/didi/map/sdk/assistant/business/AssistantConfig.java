/*
 * Declares an empty configuration class that has no fields or methods.
 */
package com.didi.map.sdk.assistant.business;

public class AssistantConfig {
}
