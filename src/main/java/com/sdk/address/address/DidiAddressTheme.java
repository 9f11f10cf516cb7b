/*
 * Serializable holder for page styling: a background colour and the enter and exit animation
 * resources.
 */
package com.sdk.address.address;

import android.graphics.Color;

import com.sdk.address.R;

import java.io.Serializable;

/**
 * 样式动画类
 *
 */
public class DidiAddressTheme implements Serializable {

    public static final String KEY_EXTRA_THEME = "extraTheme";

    /**
     * Parsed from the hex string on each instance creation, so it holds a packed ARGB int.
     */
    public int defaultBackgroundColor = Color.parseColor("#f3f4f5");

    // 默认样式：下入下出
    // 入场动画
    public int enterPageAnim = R.anim.poi_one_address_bottom_in;
    // 出场动画
    public int exitPageAnim = R.anim.poi_one_address_bottom_out;

}
