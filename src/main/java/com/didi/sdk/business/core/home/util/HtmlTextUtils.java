/*
 * Turns short template strings into HTML or styled text, marking the part inside "{" and "}" with
 * a color or a smaller size. The public methods check for blank input first, rewrite the braces
 * into tags, and then parse the result with Html.fromHtml. The default color is read from
 * AppInfoService on each call and passed through normalizeColor, which accepts only #RRGGBB or
 * #AARRGGBB. Small helpers for strings, resources and lists sit alongside, and showGuide displays
 * the home listen-for-orders dialog at most once per stored flag.
 */
package com.didi.sdk.business.core.home.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.hundredeightzmzkvbgz;
import com.didi.sdk.business.core.home.R;

import java.util.Collections;
import java.util.List;

/**
 * Html 文本格式化工具; 默认颜色来自 AppInfoService
 */
public final class HtmlTextUtils {

    /**
     * Treats null, whitespace-only text and the literal word "null" as blank, so a serialized null
     * is not rendered.
     */
    public static boolean isBlankText(String text) {
        return text == null || text.trim().length() <= 0 || // Blank
                "null".equals(text); // null
    }

    public static String getStringRes(Context ctx, int id) {
        return ctx.getString(id);
    }

    public static String getFormattedString(Context ctx, int id, Object... formatArgs) {
        return ctx.getString(id, formatArgs);
    }

    public static boolean equalsNullSafe(String str1, String str2) {
        // When both are null, the identity check returns true; when only str1 is null,
        // str2.equals(null) gives false.
        return (str1 == str2) ? true : (str1 != null) ? str1.equals(str2) : str2.equals(str1);
    }

    /**
     * Only the first pair of markers is used by splitByBraces, while the replace calls convert
     * every occurrence.
     */
    private static final String openBrace = "{";
    private static final String closeBrace = "}";
    private static final String boldOpen = "<b>";
    private static final String boldClose = "</b>";
    private static final String smallOpenTag = "</b><small><small><small>";
    private static final String smallCloseBoldOpen = "</small></small></small><b>";

    /**
     * 用默认的颜色
     */
    public static String toColoredHtml(final String text) {
        if (isBlankText(text)) {
            return text;
        } else {
            // Example: with main color "#46648C", "Fare {12}\nPaid" becomes "Fare <font
            // color='#46648C'>12</font><br>Paid".
            return text.replace(openBrace,
                    "<font color='" + normalizeColor(AppInfoService.getInstance().getMainColor()) + "'>")
                    .replace(closeBrace, "</font>")
                    .replace("\n", "<br>");
        }
    }

    /**
     * 指定颜色
     *
     */
    private static String toHtmlWithColor(final String text,final String color) {
        if (isBlankText(text)) {
            return text;
        } else {
            return text.replace(openBrace, "<font color='" + color + "'>")
                    .replace(closeBrace, "</font>")
                    .replace("\n", "<br>");
        }
    }

    private static String toStrongHtmlWithColor(final String text, final String color) {
        if (isBlankText(text)) {
            return text;
        } else {
            // Same rewrite as toHtmlWithColor, but each marked span is also wrapped in strong
            // tags.
            return text.replace(openBrace, "<strong><font color='" + color + "'>")
                    .replace(closeBrace, "</font></strong>")
                    .replace("\n", "<br>");
        }
    }

    /**
     * Blank input comes back unchanged, with no parsing. Otherwise isBold chooses between the
     * strong-and-colored tags and the colored-only tags before Html.fromHtml runs.
     */
    public static CharSequence toSpannedHtml(final String text, final String color, boolean isBold) {
        CharSequence result = text;
        if (!isBlankText(text)) {
            if (isBold) {
                String boldHtml = toStrongHtmlWithColor(text, color);
                result = Html.fromHtml(boldHtml);
            } else {
                final String textHtml = toHtmlWithColor(text, color);
                result = Html.fromHtml(textHtml);
            }
        }
        return result;
    }

    /**
     * 显示指定颜色的html文本
     *
     */
    public static CharSequence toSpannedText(final String text, final String color) {
        return toSpannedHtml(text, color, false);
    }

    /**
     * 用默认颜色显示普通文本
     *
     */
    public static CharSequence toSpannedWithDefaultColor(final String text) {
        return toSpannedText(text,
                normalizeColor(AppInfoService.getInstance().getMainColor()));
    }

    public static CharSequence toSpannedStyled(final String text, final boolean isBold) {
        return toSpannedHtml(text,
                normalizeColor(AppInfoService.getInstance().getMainColor()), isBold);
    }

    /**
     * A length of 9 is read as #AARRGGBB, and the two alpha characters after "#" are dropped, so
     * "#FF46648C" becomes "#46648C". Since "#" cannot match two characters, replaceFirst always
     * hits index 1.
     */
    private static String normalizeColor(final String color) {
        // #DEF8DE
        if (color.length() <= 9 && color.length() >= 7 ) {
            if ( color.length() == 9) {
                 String subColor = color.substring(1, 3);
                // 去掉透明度部分
                return color.replaceFirst(subColor,"");
            } else if (color.length() ==7) {
                return color;
            }
            // Length 8 falls back to the default without reporting an error.
            return defaultColor;
        } else {
            // Any length outside 7 to 9 is reported and then replaced by the default.
            ErrorReporter.getInstance().report("不合法的十六进制颜色值");
            return defaultColor;
        }
    }

    private static final String defaultColor = "#46648C";

    public static CharSequence toSpannedBoldMarkup(final String text) {
        CharSequence result = text;
        if (!isBlankText(text)) {
            final String boldHtml = toBoldMarkup(text);
            result = Html.fromHtml(boldHtml);
        }
        return result;
    }

    public static String toBoldMarkup(final String text) {
        if (!isBlankText(text)) {
            // Example: "a{b}c" becomes
            // "<b>a</b><small><small><small>b</small></small></small><b>c</b>", so the text
            // outside the braces is bold and the part inside is small.
            return (boldOpen + text + boldClose)
                    .replace(openBrace, smallOpenTag)   // "{"  --> "</b><small><small><small>"
                    .replace(closeBrace, smallCloseBoldOpen); // "}"  --> "</small></small></small><b>"
        } else {
            return text;
        }
    }

    public static boolean hasItems(List list) {
        return (null != list) && (list.size() != 0);
    }

    public static String[] splitByBraces(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return null;
        }

        String[] parts = new String[2];
        int leftBraceIndex = txt.indexOf('{');
        int rightBraceIndex = txt.indexOf('}');
        // Uses the first "{" and the first "}". A pair counts only when the "{" comes before the
        // "}".
        boolean isAvaBrace = -1 != leftBraceIndex && -1 != rightBraceIndex
                && leftBraceIndex < rightBraceIndex;
        if (isAvaBrace) {
            // For "Total {15}", parts[0] is "Total " and parts[1] is "15"; any text after "}" is
            // dropped.
            parts[0] = txt.substring(0, leftBraceIndex);
            parts[1] = txt.substring(leftBraceIndex + 1, rightBraceIndex);
        } else {
            // Without a valid pair, the first two characters are split from the rest. A
            // one-character string makes substring(0, 2) throw, so it lands in the catch as {txt,
            // null}.
            try {
                parts[0] = txt.substring(0, 2);
                parts[1] = txt.substring(2);
            } catch (Exception ignore) {
                parts[0] = txt;
                parts[1] = null;
            }
        }
        return parts;
    }

    /** The listen-for-orders guide. */
    public static final int GUIDE_LISTEN_ORDER = 32;

    /**
     * Shows the home guide of the type over the current page, once: the listen-for-orders guide
     * (32) is the one there is.
     */
    public static void showGuide(int guideType) {
        hundredeightzmzkvbgz.Store shown = hundredeightzmzkvbgz.hundredeightslvmrghc().hundredeightslvmrghc("home_guide", false);
        String key = "guide_" + guideType;
        FragmentActivity activity = ContextProviderService.getInstance().getActivity();
        // Leaves without showing anything for any other guide type, when there is no current
        // activity, or when the key is already marked in the "home_guide" store.
        if (guideType != GUIDE_LISTEN_ORDER || activity == null || shown.hundredeightslvmrghc(key, false)) {
            return;
        }
        // Marks the key before the dialog is shown, so a later call returns early even if this
        // dialog is never seen.
        shown.hundredeightfyofl(key, true);
        DialogInfo info = new DialogInfo();
        info.title = activity.getString(R.string.hh_home_guide_listen_order_title);
        info.content = activity.getString(R.string.hh_home_guide_listen_order_content);
        DialogInfo.DialogButtonInfo button = new DialogInfo.DialogButtonInfo();
        button.text = activity.getString(R.string.hh_home_guide_know);
        button.is_highlight = true;
        info.button = Collections.singletonList(button);
        DialogManager.getInstance().showDialog(activity, info);
    }

    private HtmlTextUtils() {
    }
}
