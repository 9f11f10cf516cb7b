/*
 * Bottom card of the departure confirm page, built from a title, a place name, a change hint and a
 * confirm button inflated into this layout. setBottomCardAddress fills the card from a
 * DepartureAddress, stores its RpcPoi for getConfirmAddress, and passes server-given texts and
 * colours to setTextAndColor and setConfirmButtonStyle. setOnlyShowPoiDisplayText is a reduced
 * mode that shows only the name. onTouchEvent consumes touches that land above a fixed band at the
 * screen bottom.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.SystemUtil;
import com.sdk.address.R;
import com.sdk.address.util.DensityUtil;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;

/**
 * to manage the bottom layout in Departure Confirm Page
 */
public class DepartureConfirmBottomButtonLayout extends ConstraintLayout {
    private static final String LOG_TAG = "DeparBottomButtonLayout";
    public Button confirmButton;
    private TextView departureTitle;
    public TextView departureName;
    private TextView clickChangeView;
    private int defaultTextColor;
    private int disableColor;
    private RpcPoi confirmAddress;
    /**
     * Field initializers run after the super constructor, so getContext() is already set; both
     * values are fixed when the view is created.
     */
    private int bottomOffset = DensityUtil.dip2px(getContext(), 55.0F);
    private int screenHeight = SystemUtil.getScreenHeight();

    public DepartureConfirmBottomButtonLayout(Context context) {
        this(context, null);
    }

    public DepartureConfirmBottomButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartureConfirmBottomButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        confirmButton = null;
        departureTitle = null;
        departureName = null;
        clickChangeView = null;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the children directly, so the findViewById calls
        // below must come after it.
        inflater.inflate(R.layout.departure_confirm_bottom_layout, this);
        setBackgroundResource(R.drawable.departure_shadow_bg);
        confirmButton = findViewById(R.id.confirm_departure);
        departureTitle = findViewById(R.id.departure_title);
        departureName = findViewById(R.id.departure_name);
        clickChangeView = findViewById(R.id.click_change_departure);

        defaultTextColor = getResources().getColor(R.color.poi_address_confirm_view_text_color);
        disableColor = getResources().getColor(R.color.poi_address_confirm_disable_color);
    }

    public void disableConfirmButton() {
        setConfirmButtonClickableAndEnable(false);
    }

    /**
     * Hides the title and hint and adds a 20 dp bottom margin to the name, converted to pixels by
     * setViewBottomMargin.
     */
    public void setOnlyShowPoiDisplayText(String poiDisplayText) {
        departureName.setText(poiDisplayText);
        departureTitle.setVisibility(GONE);
        clickChangeView.setVisibility(GONE);
        setViewBottomMargin(departureName, 20);
    }

    /**
     * Sets both flags together so the button never looks enabled while ignoring clicks, or the
     * reverse.
     */
    public void setConfirmButtonClickableAndEnable(boolean clickAndEnable) {
        confirmButton.setClickable(clickAndEnable);
        confirmButton.setEnabled(clickAndEnable);
    }

    public void setBottomCardAddress(DepartureAddress departureAddress) {
        // On null input the view keeps everything it showed before, including confirmAddress.
        if (departureAddress == null || departureAddress.getAddress() == null) {
            return;
        }

        confirmAddress = departureAddress.getAddress();
        departureName.setText(departureAddress.getDisplayName());

        departureName.setTextColor(getResources().getColor(R.color.poi_address_text_normal));

        RpcPoiExtendInfo extendInfo = departureAddress.getAddress().extend_info;
        // Cleared first so a hint from an earlier address does not remain when the new card info
        // has no bottom line.
        clickChangeView.setText("");

        if (extendInfo != null) {
            if (extendInfo.startBottonCardInfo != null) {
                setTextAndColor(extendInfo.startBottonCardInfo.cardTop, departureTitle);
                setTextAndColor(extendInfo.startBottonCardInfo.cardBottom, clickChangeView);
            } else {
                departureTitle.setVisibility(GONE);
                clickChangeView.setVisibility(GONE);
            }
            // Without button info the button keeps whatever text and colours it already had.
            if (extendInfo.startConfirmButtonInfo != null) {
                setConfirmButtonStyle(extendInfo.startConfirmButtonInfo);
            }
        } else {
            departureTitle.setVisibility(GONE);
            clickChangeView.setVisibility(GONE);
        }
    }

    /**
     * A null or empty content hides the view; an empty colour falls back to defaultTextColor.
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    public void setTextAndColor(ContentAndColor contentAndColor, TextView textView) {
        if (contentAndColor != null) {
            String content = contentAndColor.content;
            String contentColor = contentAndColor.contentColor;
            if (!TextUtils.isEmpty(content)) {
                textView.setText(content);
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(contentColor)) {
                textView.setTextColor(Color.parseColor(contentColor));
            } else {
                textView.setTextColor(defaultTextColor);
            }
        } else {
            textView.setTextColor(defaultTextColor);
            textView.setVisibility(GONE);
        }
    }

    /**
     * A null argument changes nothing. Empty content falls back to the default button string, but
     * empty colours leave the current colours in place.
     */
    public void setConfirmButtonStyle(ContentAndColor contentAndColor) {
        if (contentAndColor != null) {
            String content = contentAndColor.content;
            String contentColor = contentAndColor.contentColor;
            String backgroundColor = contentAndColor.backgroundColor;


            if (!TextUtils.isEmpty(content)) {
                confirmButton.setText(content);
            } else {
                confirmButton.setText(R.string.poi_one_address_departure_confirm_bottom_button);
            }
            //set text color
            if (!TextUtils.isEmpty(contentColor)) {
                confirmButton.setTextColor(Color.parseColor(contentColor));
            }
            if (!TextUtils.isEmpty(backgroundColor)) {
                confirmButton.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches whose raw Y lies above screenHeight minus bottomOffset are consumed without
        // default handling. For example, with a 2000 px screen and an offset that converts to 165
        // px, the threshold is 1835, so a touch at 1800 returns true.
        if (event.getRawY() < (screenHeight - bottomOffset)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * view bottom set margin
     *
     * @param view   target view
     * @param bottom margin size
     */
    private void setViewBottomMargin(View view, int bottom) {
        // LayoutParams here is ConstraintLayout.LayoutParams, so the cast only holds for a view
        // whose parent is a ConstraintLayout.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.bottomMargin = DensityUtil.dip2px(getContext(), bottom);
        view.setLayoutParams(params);
    }

    /**
     * get confirmAddress
     *
     * @return current confirmAddress
     */
    public RpcPoi getConfirmAddress() {
        // Null until setBottomCardAddress gets an address with a non-null RpcPoi.
        return confirmAddress;
    }
}
