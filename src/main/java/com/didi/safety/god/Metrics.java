/*
 * Read-only contract for a labelled measurement with its value and confidence.
 */
package com.didi.safety.god;

public interface Metrics {
    String getLabel();
    double getConfidence();
    double getValue();
}
