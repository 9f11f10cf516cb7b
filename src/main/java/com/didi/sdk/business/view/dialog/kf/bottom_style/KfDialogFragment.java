/*
 * Supplies the KF bottom layout to AbsDialogFragment and keeps its defaults.
 */
package com.didi.sdk.business.view.dialog.kf.bottom_style;

import android.view.ViewGroup;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.dialog.kf.base.AbsDialogFragment;

/**
 * The KF-style bottom dialog: title, content and a row of buttons.
 */
public class KfDialogFragment extends AbsDialogFragment {

    public KfDialogFragment(DialogInfo dialogInfo) {
        super(dialogInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_dialog_layout;
    }

    /**
     * The ll_buttons view under another name; null before onCreateView fills it or when the layout
     * has no such id.
     */
    public ViewGroup getButtonContainer() {
        return getButtonLayout();
    }
}
