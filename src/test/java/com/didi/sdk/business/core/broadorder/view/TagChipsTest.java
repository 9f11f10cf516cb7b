/*
 * Builds a CustomTagFlowLayout from two tags and checks each chip's text colour, left padding,
 * icon visibility and background. The first tag has a colour, an icon and a gradient. The second
 * has an unparsable colour, no icon and no background. The layout is then measured one pixel wider
 * than the first chip, so the second chip has to wrap.
 */
package com.didi.sdk.business.core.broadorder.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.CustomTagFlowLayout;
import com.didi.sdk.tools.widgets.tag.ITag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagChipsTest {

    /**
     * Anonymous ITag whose text is always "tag". Colour, icon URL and background array pass
     * through unchanged, so empty and null values reach the layout as given.
     */
    private static ITag tag(String color, String icon, String[] background) {
        return new ITag() {
            public CharSequence optText() { return "tag"; }
            public String optTextColor() { return color; }
            public String optIconUrl() { return icon; }
            public String[] optBackgroundColors() { return background; }
        };
    }

    @Test
    public void chipsShowTheirColoursAndIconOrWhiteTextAnInsetAndTheBrandColourAndWrapInLines() {
        CustomTagFlowLayout layout = new CustomTagFlowLayout(RuntimeEnvironment.getApplication());
        float dp = layout.getResources().getDisplayMetrics().density;
        layout.setTags(List.of(tag("#112233", "https://icons.example/a.png", new String[]{"#FF0000", "#0000FF"}), tag("no", "", null)));

        View rich = layout.getChildAt(0);
        TextView text = rich.findViewById(R.id.tv_tip);
        // The hex colour is expected as an opaque ARGB int, so #112233 becomes 0xFF112233.
        assertEquals(0xFF112233, text.getCurrentTextColor());
        // With an icon shown the text has no left inset; the plain chip below expects 8dp instead.
        assertEquals(0, text.getPaddingLeft());
        assertEquals(View.VISIBLE, rich.findViewById(R.id.iv_icon).getVisibility());
        GradientDrawable gradient = (GradientDrawable) rich.findViewById(R.id.ll_container).getBackground();
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF0000FF}, gradient.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());
        // Index 4 of the eight-value radii array is the x radius of the bottom-right corner,
        // expected 20dp, for example 40 px at density 2.
        assertEquals(20 * dp, gradient.getCornerRadii()[4], 0.01);

        View plain = layout.getChildAt(1);
        text = plain.findViewById(R.id.tv_tip);
        // The unparsable colour "no" is expected to fall back to white text.
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        assertEquals(Math.round(8 * dp), text.getPaddingLeft());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_icon).getVisibility());
        // A null background array is expected to give a solid fill of 0xFFFF6435 instead of a
        // gradient.
        assertEquals(0xFFFF6435, ((GradientDrawable) plain.findViewById(R.id.ll_container).getBackground()).getColor().getDefaultColor());

        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rich.measure(free, free);
        // The width is the rich chip's natural width plus one pixel, too narrow for both chips, so
        // the plain chip must go on a second line.
        layout.measure(MeasureSpec.makeMeasureSpec(rich.getMeasuredWidth() + 1, MeasureSpec.EXACTLY), free);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // Wrapping shows as the plain chip starting at or below the rich chip's bottom edge.
        assertTrue(plain.getTop() >= rich.getBottom());
    }
}
