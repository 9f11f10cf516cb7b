/*
 * Builds the header and platform-rules view holders on a bare FragmentActivity and binds items of
 * various types. Text is filled in only when an item has the holder's own type and data of the
 * matching class. Once the app is flagged debuggable, a type mismatch throws instead of being
 * skipped. The other two tests pass fixed strings through HtmlTextUtils, UrlBuilder and
 * TimeConvertUtils and compare the exact output.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.component.header.HomeHeaderViewHolder;
import com.didi.sdk.business.core.home.component.protocol.HomePlatformRulesViewHolder;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.util.HtmlTextUtils;
import com.didi.sdk.business.core.home.util.TimeConvertUtils;
import com.didi.sdk.business.core.home.util.UrlBuilder;
import com.peltelin.driver.home.HomeScreenTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the home list: which items its holders bind, and the text and URL helpers. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void headerAndPlatformRulesHoldersBindOnlyTheirOwnTypeAndThrowOnAnotherInDebug() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        HomeHeaderViewHolder header = HomeHeaderViewHolder.Companion.build(parent);
        HomePlatformRulesViewHolder rules = HomePlatformRulesViewHolder.Companion.build(activity.getLayoutInflater(), parent);
        HomePageInfo.HeaderInfo headerInfo = new HomePageInfo.HeaderInfo();
        headerInfo.setTitle("Title");
        HomePageInfo.ServInfo servInfo = new HomePageInfo.ServInfo();
        servInfo.setTitle("Rules");

        // Before the debuggable flag is set, a wrong type leaves the views without text rather
        // than throwing. The third bind uses the right type with the wrong data class and also
        // leaves them empty.
        header.bind(item(HomeItemViewType.ItemViewType.TYPE_REWARD_WEB_CONTAINER_CARD, headerInfo), 0);
        rules.bind(item(HomeItemViewType.ItemViewType.TYPE_MESSAGE_CARD_WEAK, servInfo), 0);
        header.bind(item(HomeItemViewType.ItemViewType.TYPE_HEADER, servInfo), 0);
        assertEquals(List.of(), HomeScreenTest.texts(header.itemView));
        assertEquals(List.of(), HomeScreenTest.texts(rules.itemView));

        header.bind(item(HomeItemViewType.ItemViewType.TYPE_HEADER, headerInfo), 0);
        rules.bind(item(HomeItemViewType.ItemViewType.TYPE_PLATFORM_RULES, servInfo), 0);
        assertEquals(List.of("Title"), HomeScreenTest.texts(header.itemView));
        assertEquals(List.of("Rules"), HomeScreenTest.texts(rules.itemView));

        // Setting FLAG_DEBUGGABLE on the application info switches the mismatch check from a
        // silent skip to an IllegalStateException for the rest of this test.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        IllegalStateException mismatch = assertThrows(IllegalStateException.class,
                () -> rules.bind(item(HomeItemViewType.ItemViewType.TYPE_HEADER, servInfo), 0));
        // The message gives the item's type first and the holder's expected type second:
        // TYPE_HEADER is 3 and TYPE_PLATFORM_RULES is 8.
        assertEquals("The type(3) mismatch, expect type is 8", mismatch.getMessage());
        mismatch = assertThrows(IllegalStateException.class,
                () -> header.bind(item(HomeItemViewType.ItemViewType.TYPE_PLATFORM_RULES, headerInfo), 0));
        assertEquals("The type(8) mismatch, expect type is 3", mismatch.getMessage());
    }

    @Test
    public void htmlTextUtilsColoursBracesInTheMainColourAndBreaksLines() {
        // Braces mark the part coloured #FF6435 and a newline becomes <br>. In the bold markup,
        // text outside the braces is bold and the inside is wrapped in three <small> tags.
        assertEquals("a<font color='#FF6435'>b</font><br>c", HtmlTextUtils.toColoredHtml("a{b}\nc"));
        assertEquals("<b>a</b><small><small><small>b</small></small></small><b>c</b>", HtmlTextUtils.toBoldMarkup("a{b}c"));
        // The braces are dropped, so "x{y}" yields "xy" with the colour span starting at index 1,
        // over "y".
        Spanned spanned = (Spanned) HtmlTextUtils.toSpannedText("x{y}", "#112233");
        assertEquals("xy", spanned.toString());
        ForegroundColorSpan span = spanned.getSpans(0, 2, ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#112233"), span.getForegroundColor());
        assertEquals(1, spanned.getSpanStart(span));
        // The literal text "null" is expected back as an equal plain string.
        assertEquals("null", HtmlTextUtils.toSpannedStyled("null", true));
        assertTrue(HtmlTextUtils.isBlankText(" "));
        // With braces, the result holds the text before them and inside them, and the trailing "e"
        // is dropped. Without braces, "abc" gives "ab" and "c", and "a" alone leaves the second
        // slot null.
        assertArrayEquals(new String[] {"ab", "cd"}, HtmlTextUtils.splitByBraces("ab{cd}e"));
        assertArrayEquals(new String[] {"ab", "c"}, HtmlTextUtils.splitByBraces("abc"));
        assertArrayEquals(new String[] {"a", null}, HtmlTextUtils.splitByBraces("a"));
    }

    @Test
    public void urlBuilderAndCountdown() {
        // The parameter with an empty value is skipped, and encoding with true turns the space
        // into %20 and & into %26.
        String url = new UrlBuilder("http://h/p").appendParam("a", "1").appendParam("skip", "")
                .appendParamWithEncoding("q", "a b&c", true).getUrl();
        assertEquals("http://h/p?a=1&q=a%20b%26c", url);
        // A URL that already has a query gets the new parameter joined with & rather than a second
        // ?.
        assertEquals("http://h/p?x=1&b=2", new UrlBuilder("http://h/p?x=1").appendParam("b", "2").getUrl());
        // 3,725,000 ms is 3725 s, that is 1 h 2 min 5 s; the expected "02:05" keeps only the
        // minutes within the hour and the seconds.
        assertEquals("02:05", TimeConvertUtils.INSTANCE.getFormattedCountdown(3_725_000));
    }

    /**
     * Minimal ItemData that reports the given type and data unchanged, so the two can be
     * mismatched on purpose.
     */
    private static HomeItemViewType.ItemData item(int type, Object data) {
        return new HomeItemViewType.ItemData() {
            @Override
            public int getType() {
                return type;
            }

            @Override
            public Object getData() {
                return data;
            }
        };
    }
}
