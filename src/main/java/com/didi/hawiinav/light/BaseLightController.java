/*
 * Base for light controllers: keeps an int state and at most one listener, and passes a status and
 * result to that listener only when one is set.
 */
package com.didi.hawiinav.light;

import com.didi.hawiinav.core.LightResult;

abstract class BaseLightController {

    private LightListener listener = null;

    protected int state = 0;

    public void setListener(LightListener lightListener) {
        listener = lightListener;
    }

    /**
     * Only state 1 or 2 counts as active; the starting value 0 and any other value do not.
     */
    protected final boolean isActive() {
        return (1 == state || 2 == state);
    }

    /**
     * With no listener set, the result is dropped without error.
     */
    protected void notifyListener(int status, LightResult lightResult) {
        if( listener == null){
            return;
        }
        listener.onResult(status , lightResult);
    }

}
