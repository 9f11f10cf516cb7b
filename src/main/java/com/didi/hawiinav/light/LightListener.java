/*
 * Callback that takes a status code and a light result, as BaseLightController forwards them.
 */
package com.didi.hawiinav.light;

import com.didi.hawiinav.core.LightResult;

public interface LightListener {

    void onResult(int status, LightResult lightResult);
}
