/*
 * A DialogFragment whose hooks run in a fixed order. onCreate applies getStyle, onCreateView
 * inflates getLayoutId and calls onCreateViewImpl to find the views before the refresh hooks fill
 * them, onViewCreated starts the auto-close timer, and onStart sizes and places the window. The
 * DialogInfo is fixed at construction; the view fields and the timer count belong to each
 * instance.
 */
package com.didi.sdk.business.view.dialog.kf.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.dialogconfig.DialogConfig;
import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.utils.HighlightUtils;
import com.didi.sdk.tools.widgets.KfTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's dialogs: inflates the subclass's layout, fills the header icon, title,
 * content and buttons from the DialogInfo through hooks that subclasses override, sends button
 * clicks to the DialogConfig's callback and closes by itself after showTime.
 * The defaults suit a bottom dialog whose layout uses the ids title, content, main_icon,
 * ll_buttons, first_button and second_button.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    /**
     * Every hook reads from this one DialogInfo.
     */
    private final DialogInfo dialogInfo;

    /**
     * Main-looper handler, so the timer ticks and the dismiss run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so the removeCallbacks in onDestroyView matches the one that was
     * posted.
     */
    private final Runnable dismissTimer = this::onTimer;
    /**
     * Seconds counted since the timer started; only onTimer changes it.
     */
    private int timeShownInSecond;
    private KfTextView titleView;
    private KfTextView msgView;
    private ImageView iconView;
    private ViewGroup buttonLayout;
    private TextView firstButton;
    private TextView secondButton;

    public AbsDialogFragment(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public abstract int getLayoutId();

    public KfTextView getTitleView() {
        return titleView;
    }

    public KfTextView getMsgView() {
        return msgView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * No close button by default; a subclass that returns a view gets it wired to dismiss in
     * onCreateView.
     */
    public View getCloseBtn() {
        return null;
    }

    public ViewGroup getButtonLayout() {
        return buttonLayout;
    }

    /**
     * Only two slots; any other index gives null, which ends the loop in refreshButtonViews.
     */
    public TextView getButtonByIndex(int index) {
        return index == 0 ? firstButton : index == 1 ? secondButton : null;
    }

    /**
     * The theme handed to setStyle in onCreate.
     */
    public int getStyle() {
        return R.style.KfDialog;
    }

    /** 0 keeps the theme's window animations. */
    public int getWindowAnimations() {
        return 0;
    }

    public int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    /** 0 means WRAP_CONTENT. */
    public int getWindowWidthLp() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 0 means WRAP_CONTENT. */
    public int getWindowHeightLp() {
        // Wraps the content's height by default.
        return 0;
    }

    /**
     * Must run before the getters are used; a subclass that overrides it without calling super
     * leaves the base getters null unless it overrides them too.
     */
    public void onCreateViewImpl(View contentView) {
        titleView = contentView.findViewById(R.id.title);
        msgView = contentView.findViewById(R.id.content);
        iconView = contentView.findViewById(R.id.main_icon);
        buttonLayout = contentView.findViewById(R.id.ll_buttons);
        firstButton = contentView.findViewById(R.id.first_button);
        secondButton = contentView.findViewById(R.id.second_button);
    }

    /**
     * Runs in onViewCreated before the timer starts; the base does nothing here.
     */
    protected void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the dialog exists, so the theme applies to it; STYLE_NO_TITLE drops the
        // window title.
        setStyle(STYLE_NO_TITLE, getStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the DialogFragment attaches the returned view itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        onCreateViewImpl(contentView);
        ImageView icon = getIconView();
        if (icon != null) {
            // Shown only when showHeader is 1 and there is an icon URL; otherwise the view is
            // GONE.
            boolean shown = dialogInfo.showHeader == 1 && !TextUtils.isEmpty(dialogInfo.icon);
            icon.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(dialogInfo.icon).into(icon);
            }
        }
        // Title first, then content, then buttons; each later hook is told whether the earlier
        // views are shown.
        boolean titleShown = refreshTitleView(dialogInfo.title, dialogInfo.highlightColor, dialogInfo.titleGravity);
        boolean msgShown = refreshMsgView(dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity,
                dialogInfo.contentMaxLineCount, titleShown);
        // A null button list counts as empty, so every button and the button row are hidden.
        refreshButtonViews(dialogInfo.button == null ? Collections.emptyList() : dialogInfo.button, titleShown, msgShown);
        View close = getCloseBtn();
        if (close != null) {
            // Closes without reporting a click to the DialogConfig callback.
            close.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedImpl(view, savedInstanceState);
        // A showTime of 0 or less leaves the dialog open until a button or the close view ends it.
        if (dialogInfo.showTime > 0) {
            onTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireDialog throws when no dialog was made; the window is set after super.onStart,
        // which shows the dialog.
        Window window = requireDialog().getWindow();
        window.setGravity(getWindowGravity());
        // layoutSize turns 0 into WRAP_CONTENT, so with the defaults the window is full width and
        // wraps its height.
        window.setLayout(layoutSize(getWindowWidthLp()), layoutSize(getWindowHeightLp()));
        if (getWindowAnimations() != 0) {
            window.setWindowAnimations(getWindowAnimations());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending tick from firing after the view is gone.
        handler.removeCallbacks(dismissTimer);
        super.onDestroyView();
    }

    /** Shows the title, or hides its view when there is none; returns whether it is shown. */
    protected boolean refreshTitleView(String title, String highlightColor, int titleGravity) {
        return refreshText(getTitleView(), title, highlightColor, titleGravity);
    }

    /** Shows the content, or hides its view when there is none; returns whether it is shown. */
    protected boolean refreshMsgView(String content, String highlightColor, int contentGravity,
                                     int contentMaxLineCount, boolean titleViewShown) {
        TextView view = getMsgView();
        // A count of 0 or less keeps the view's own max-lines.
        if (view != null && contentMaxLineCount > 0) {
            view.setMaxLines(contentMaxLineCount);
        }
        return refreshText(view, content, highlightColor, contentGravity);
    }

    /** Fills the layout's buttons in order; those beyond the list are hidden. */
    protected void refreshButtonViews(List<DialogInfo.DialogButtonInfo> button, boolean titleViewShown,
                                      boolean msgViewShown) {
        TextView view;
        // Walks the slots until getButtonByIndex returns null. With the base's two slots, a list
        // of three shows only the first two, and a list of one shows the first and hides the
        // second.
        for (int i = 0; (view = getButtonByIndex(i)) != null; i++) {
            if (i >= button.size()) {
                view.setVisibility(View.GONE);
                continue;
            }
            DialogInfo.DialogButtonInfo buttonInfo = button.get(i);
            view.setVisibility(View.VISIBLE);
            view.setText(buttonInfo.text);
            refreshButtonStyle(view, buttonInfo);
            // buttonInfo is captured for each slot, so each button reports its own entry.
            view.setOnClickListener(v -> onButtonClick(buttonInfo));
        }
        if (getButtonLayout() != null) {
            // The row hides only when the list is empty, whatever the slot views are.
            getButtonLayout().setVisibility(button.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** A filled, rounded button: the highlight colour for highlighted buttons, grey for others. */
    protected void refreshButtonStyle(TextView button, DialogInfo.DialogButtonInfo buttonInfo) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.dialog_button_radius));
        // The highlight colour is read from AppInfoService each time a button is styled; other
        // buttons use dialog_button_normal.
        background.setColor(buttonInfo.is_highlight ? AppInfoService.getInstance().getHighlightColor()
                : getResources().getColor(R.color.dialog_button_normal));
        button.setBackground(background);
        button.setTextColor(buttonInfo.is_highlight ? Color.WHITE : getResources().getColor(R.color.color_666666));
    }

    /** Called when the dialog shows and then once a second until it closes by itself. */
    protected void onDismissTimerTick(int timeLeftInSecond, int timeShownInSecond) {
    }

    private void onTimer() {
        // showTime rounded up to whole seconds, less the seconds already shown. Example: showTime
        // 2500 gives 3, the ticks report (3,0), (2,1) and (1,2), and the fourth call, a second
        // later, dismisses. Any value from 1 to 1000 gives a single tick.
        int timeLeft = (dialogInfo.showTime + 999) / 1000 - timeShownInSecond;
        if (timeLeft <= 0) {
            dismissAllowingStateLoss();
            return;
        }
        // Post-increment: the hook sees the count before this tick adds one.
        onDismissTimerTick(timeLeft, timeShownInSecond++);
        // Reposts the same Runnable every second until timeLeft reaches 0.
        handler.postDelayed(dismissTimer, 1000);
    }

    private void onButtonClick(DialogInfo.DialogButtonInfo buttonInfo) {
        // With no config or no callback, a click only dismisses.
        DialogConfig config = DialogManager.getInstance().getConfig();
        DialogConfig.Callback callback = config == null ? null : config.getCallback();
        if (callback != null) {
            // The scheme is handled only when it is non-empty, and before the action is reported.
            if (!TextUtils.isEmpty(buttonInfo.scheme)) {
                callback.handleButtonSchemeClick(requireActivity(), buttonInfo);
            }
            // Every click reports action, type and text, whether or not a scheme was handled.
            Map<String, Object> params = new HashMap<>();
            params.put("action", "click");
            params.put("type", buttonInfo.type);
            params.put("text", buttonInfo.text);
            callback.notifyDialogAction(params);
        }
        // Every button closes the dialog, with or without a callback.
        dismissAllowingStateLoss();
    }

    private static boolean refreshText(TextView view, String text, String highlightColor, int gravity) {
        // With no view, the text counts as not shown and nothing else is done.
        if (view == null) {
            return false;
        }
        boolean shown = !TextUtils.isEmpty(text);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            // A non-empty highlightColor runs the text through HighlightUtils.highlight; otherwise
            // the text is set plain.
            view.setText(TextUtils.isEmpty(highlightColor) ? text : HighlightUtils.highlight(text, highlightColor));
        }
        // 0 keeps the layout's gravity; any other gravity is set even when the view is hidden.
        if (gravity != 0) {
            view.setGravity(gravity);
        }
        return shown;
    }

    private static int layoutSize(int size) {
        // Only 0 is mapped; MATCH_PARENT, WRAP_CONTENT and pixel sizes pass through unchanged.
        return size == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : size;
    }
}
