/*
 * A plain Switch with one setter, which the switch-request callbacks use to apply the server's
 * state.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The search-history switch. A click toggles it and the host sends the switch request; the
 * reply's callback sets it to the state the server holds.
 */
public class SearchRecordSwitchView extends Switch {

    public SearchRecordSwitchView(Context context) {
        super(context);
    }

    public SearchRecordSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the checked state directly, which also fires any change listener attached to the
     * switch.
     */
    public void setSwitchBtn(boolean isOpen) {
        setChecked(isOpen);
    }
}
