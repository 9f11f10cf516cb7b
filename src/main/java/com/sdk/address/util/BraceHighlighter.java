/*
 * Turns strings with brace markup into styled text for a TextView. setHighlightedText picks the
 * path: text containing "type=" is split into plain and typed segments whose type code selects a
 * strikethrough or a fixed color span, while other brace text has each {...} block colored and its
 * braces removed. Text lacking either brace character is set unchanged.
 */
package com.sdk.address.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.didi.sdk.util.TextUtil;
import com.sdk.address.address.confirm.departure.SpanSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BraceHighlighter {
    public static final char openBrace = '{';
    public static final char closeBrace = '}';
    /**
     * An open brace, any run of non-close characters, then the first close brace; an open brace
     * inside a block counts as content.
     */
    private static final String bracePattern = "\\{[^}]*\\}";

    /**
     * Type codes read from markup; 1 and any unknown code add no span, and plain segments use -1.
     */
    private static final int typeNormal = 1;
    private static final int typeStrike = 2;
    private static final int typeColor = 4;

    /**
     * @param defaultColor default text color. -1 uses the default highlight color
     */
    public static void setHighlightedText(TextView tx, String text, int defaultColor) {
        // containsTypeKey is tested before defaultColor, so typed markup ignores the color
        // argument.
        if (containsBraces(text)) {
            if (containsTypeKey(text)) {//带type=标记的字符串
                applyStyledText(tx, text);
            } else if (defaultColor == -1) {
                tx.setText(highlightBraces(text));
            } else {
                tx.setText(highlightBracesWithColor(text, defaultColor));
            }
        } else {
            tx.setText(text);
        }
    }

    /**
     * 这里要注意segment填充顺序，保持从左到右，覆盖样式最好在一个循环内完成
     */
    private static void applyStyledText(TextView tx, String text) {
        // Typed blocks are read by fixed offsets from the open brace: two type digits at offsets 6
        // and 7, one skipped character at 8, and text from 9 to the close brace. For example
        // "a{type=02,bc}d" yields segments "a" (-1), "bc" (2) and "d" (-1).
        List<SpanSegment> segmentList = new ArrayList<>();
        int len = text.length();
        int openIndex = 0;
        int closeIndex = 0;
        int plainStart = 0;
        //保持原文本内的{}无效，类型正常分割
        for (int i = 0; i < len; i++) {
            char ch = text.charAt(i);
            if (ch == openBrace) {
                openIndex = i;
                SpanSegment segment = new SpanSegment();
                // closeIndex stays 0 until a close brace is seen, so plain text before the first open
                // brace is taken from index 0. After that it starts just past the last close
                // brace.
                plainStart = (closeIndex == 0) ? 0 : closeIndex + 1;
                segment.text = text.substring(plainStart, i);
                segment.type = -1;
                segmentList.add(segment);
            } else if (ch == closeBrace) {
                closeIndex = i;
                SpanSegment segment = new SpanSegment();
                // Requires the close brace to sit at least 9 characters after its open brace, or
                // substring throws.
                segment.text = text.substring(openIndex + 9, closeIndex);
                segment.type = Integer.parseInt(text.subSequence(openIndex, closeIndex).subSequence(6, 8).toString());
                segmentList.add(segment);
            }

            //收尾填充剩余文本
            if (i == text.length() - 1 && ch != closeBrace) {
                SpanSegment segment = new SpanSegment();
                plainStart = (closeIndex == 0) ? 0 : closeIndex + 1;
                segment.text = text.substring(plainStart, text.length());
                segment.type = -1;
                segmentList.add(segment);
            }
        }

        //位置偏移量求和
        StringBuffer aroundText = new StringBuffer();
        len = segmentList.size();
        for (int i = 0; i < len; i++) {
            SpanSegment segment = segmentList.get(i);
            aroundText.append(segment.text);
            // start is the summed length of all earlier segments, so offsets index into the joined
            // text without markup; in the example "bc" gets start 1 and end 3 within "abcd".
            for (int j = 0; j < i; j++) {
                segment.start += segmentList.get(j).text.length();
            }
            segment.end = segment.start + segment.text.length();
        }
        //样式装饰
        SpannableString styledText = new SpannableString(aroundText);
        len = segmentList.size();
        for (int i = 0; i < len; i++) {
            SpanSegment segment = segmentList.get(i);
            switch (segment.type) {
                case typeStrike:
                    styledText.setSpan(new StrikethroughSpan(), segment.start, segment.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case typeColor:
                    styledText.setSpan(new ForegroundColorSpan(Color.rgb(118, 184, 164)), segment.start, segment.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case typeNormal:
                default:
                    break;
            }
        }
        //设置展示文
        tx.setText(styledText);
    }


    /**
     * 是否包括成对的{}
     */
    public static boolean containsBraces(String text) {
        // Only checks that both characters appear somewhere, not that they pair or are ordered, so
        // "}{" also returns true.
        return text.contains("{") && text.contains("}");
    }

    private static boolean containsTypeKey(String text) {
        return text.contains("type=");
    }

    /**
     * Returns 0 when there is no open brace, the same as a brace at index 0.
     */
    private static int indexOfOpenBrace(String text) {
        int len = text.length();
        int index = 0;

        for (int i = 0; i < len; i++) {
            if (text.charAt(i) == openBrace) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Scans down to index 1 only; with no close brace found it returns text.length() - 1.
     */
    private static int lastIndexOfCloseBrace(String text) {
        int index = text.length() - 1;

        for (int i = text.length() - 1; i > 0; i--) {
            if (text.charAt(i) == closeBrace) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 设置 {} 内文字的颜色，并删除 {}
     */
    public static CharSequence highlightBraces(CharSequence text) {
        return highlightBraces(text, "#FC9153");
    }

    /**
     * 设置 {} 内文字的颜色，并删除 {}
     *
     * @param colorHex default color.
     */
    public static CharSequence highlightBraces(CharSequence text, String colorHex) {
        return highlightBracesWithColor(text, Color.parseColor(colorHex));
    }

    /**
     * 设置 {} 内文字的颜色，并删除 {}
     *
     * @param color default color.
     */
    public static CharSequence highlightBracesWithColor(CharSequence text, int color) {
        // Null or empty input returns an empty string rather than null.
        if (text == null || TextUtil.isEmpty(text.toString())) {
            return "";
        }

        Pattern p = Pattern.compile(bracePattern);
        Matcher m = p.matcher(text);
        // reverse the order of ranges to prevent cumulative index shift
        Stack<Range> ranges = new Stack<>();
        while (m.find()) {
            ranges.push(new Range(m.start(), m.end()));
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        while (ranges.size() > 0) {
            Range range = ranges.pop();
            // Deleting the open brace moves later characters left by one, so the close brace first
            // at end - 1 sits at end - 2, and the inner text then spans start to end - 2. For
            // "a{bc}d" the match is 1..5 and the result is "abcd" with "bc" colored at 1..3.
            sb.delete(range.start, range.start + 1);
            sb.delete(range.end - 2, range.end - 1);
            sb.setSpan(new ForegroundColorSpan(color), range.start, range.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return sb;
    }

    /**
     * Half-open bounds [start, end) of one regex match in the original text.
     */
    static class Range {
        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
