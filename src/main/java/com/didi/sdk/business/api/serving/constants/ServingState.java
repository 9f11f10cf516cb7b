/*
 * Integer serving state codes 0, 1 and 2, held as interface constants.
 */
package com.didi.sdk.business.api.serving.constants;

public interface ServingState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
}
