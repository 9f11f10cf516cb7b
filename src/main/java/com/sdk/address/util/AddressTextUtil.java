/*
 * Text helpers for address display: one trims a trailing city suffix from a name, and two build
 * SpannableStrings that color every regex match.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sdk.address.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressTextUtil {

    /**
     * Returns "" for null or empty input. Only the last character is compared with the localized
     * poi_one_address_city string, so only a one-character suffix can match, and names of two
     * characters or fewer are kept whole; a three-character name ending in that suffix comes back
     * as its first two characters.
     */
    public static String stripCitySuffix(Context context, CharSequence name) {
        if (!TextUtils.isEmpty(name)) {
            CharSequence lastSeq = name.subSequence(name.length() - 1, name.length());
            boolean needSubString = (context.getResources().getString(R.string.poi_one_address_city).equals(lastSeq)
                    && name.length() > 2);
            name = needSubString ? name.subSequence(0, name.length() - 1) : name;
            return name.toString();
        }
        return "";
    }

    /**
     * 使用正则表达式对字符串设置颜色
     */
    public static SpannableString colorRegex(int color, String text, String regex) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        // find() walks non-overlapping matches left to right, each getting its own span; an
        // invalid regex makes compile throw PatternSyntaxException.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 使用多个正则表达式对字符串设置颜色
     */
    public static SpannableString colorRegexes(int color, String text, String... patterns) {
        SpannableString spannableString = new SpannableString(text);
        // Patterns run in order over the same text, so a span from one pattern may overlap spans
        // from another.
        for (int i = 0; i < patterns.length; i += 1) {
            Pattern pattern = Pattern.compile(patterns[i]);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
