/*
 * Supplies the HH bottom layout to AbsDialogFragment and keeps its other defaults.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.widget.ImageView;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.dialog.kf.base.AbsDialogFragment;

/**
 * The HH-style bottom dialog: header icon, title, content and buttons one above the other.
 */
public class HHDialogFragment extends AbsDialogFragment {

    public HHDialogFragment(DialogInfo dialogInfo) {
        super(dialogInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hh_bottom_dialog_layout;
    }

    public ImageView getMainIconView() {
        return super.getIconView();
    }

    /**
     * Goes through getMainIconView to the base getter, so the header icon stays the main_icon
     * view; the super call there keeps it from recursing.
     */
    @Override
    public ImageView getIconView() {
        return getMainIconView();
    }
}
