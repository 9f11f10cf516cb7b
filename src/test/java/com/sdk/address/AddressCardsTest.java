/*
 * Exercises address-selection widgets inside a plain Robolectric activity: the departure confirm
 * card, the departure countdown, the destination guide list and three tip views. Server-style data
 * is built with the text, poi and tagged helpers, whose null fields let the tests reach each
 * fallback. Time-based and layout-dependent checks advance the main looper with idle. The events
 * list is shared by the countdown and tip listeners.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.address.address.confirm.departure.CountDownTimerListener;
import com.sdk.address.address.confirm.departure.DepartureConfirmBottomButtonLayout;
import com.sdk.address.address.confirm.departure.DepartureCountDownTimer;
import com.sdk.address.address.confirm.destination.card.DestinationGuideRecyclerAdapter;
import com.sdk.address.address.confirm.destination.card.PoiAddress;
import com.sdk.address.address.confirm.destination.tiplayout.DestinationDragTipLayout;
import com.sdk.address.address.confirm.destination.tiplayout.DestinationGuideTipLayout;
import com.sdk.address.util.DensityUtil;
import com.sdk.address.waypointV6.widget.WayPointAddTipsViewV6;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressCardsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void departureCardShowsTheServersTextsAndColours() {
        DepartureConfirmBottomButtonLayout card = new DepartureConfirmBottomButtonLayout(activity);
        RpcPoi poi = poi("北京站");
        poi.extend_info = new RpcPoiExtendInfo();
        poi.extend_info.startBottonCardInfo = new RpcPoiExtendInfo.CardInfo();
        poi.extend_info.startBottonCardInfo.cardTop = text("您将从这里上车", "#FF0000FF", null);
        poi.extend_info.startBottonCardInfo.cardBottom = text("更换上车点", null, null);
        poi.extend_info.startConfirmButtonInfo = text("就在这里上车", "#FFFFFFFF", "#FFFF7741");
        // The card shows the DepartureAddress's own name, given as the second argument, rather
        // than the poi's display name.
        card.setBottomCardAddress(new DepartureAddress(poi, "北京站东口"));

        TextView title = card.findViewById(R.id.departure_title);
        TextView change = card.findViewById(R.id.click_change_departure);
        assertEquals("北京站东口", card.departureName.getText().toString());
        assertEquals("您将从这里上车", title.getText().toString());
        // The colours are ARGB hex, so #FF0000FF is opaque blue.
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        // With no colour from the server, the change text keeps the default colour resource.
        assertEquals(activity.getColor(R.color.poi_address_confirm_view_text_color), change.getCurrentTextColor());
        assertEquals("就在这里上车", card.confirmButton.getText().toString());
        assertEquals(Color.WHITE, card.confirmButton.getCurrentTextColor());
        // The button background comes from the server's background colour as a ColorDrawable.
        assertEquals(0xFFFF7741, ((ColorDrawable) card.confirmButton.getBackground()).getColor());

        poi.extend_info.startBottonCardInfo = null;
        poi.extend_info.startConfirmButtonInfo = text(null, null, null);
        card.setBottomCardAddress(new DepartureAddress(poi, "北京站"));
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, change.getVisibility());
        // Without card info, the title and change rows are hidden. A button text without content
        // falls back to the string resource.
        assertEquals(activity.getString(R.string.poi_one_address_departure_confirm_bottom_button),
                card.confirmButton.getText().toString());
    }

    @Test
    public void countdownRunsFiveSecondsAndStartsAgainAfterItEndsOrStops() {
        DepartureCountDownTimer timer = new DepartureCountDownTimer();
        timer.setMCountDownTimerListener(new CountDownTimerListener() {
            public void onStart(String text) {
                events.add("start " + text);
            }

            public void onStop() {
                events.add("stop");
            }

            public void onFinish() {
                events.add("finish");
            }
        });
        timer.start("5s");
        timer.start("ignored while running");
        idle(4900);
        // The second start while running is ignored, and at 4.9 seconds the countdown has not yet
        // finished.
        assertEquals(List.of("start 5s"), events);
        idle(200);
        timer.start("again");
        timer.stop();
        timer.start("third");
        idle(5100);
        // Passing five seconds gives finish, stop gives stop, and a countdown can start again
        // after either one.
        assertEquals(List.of("start 5s", "finish", "start again", "stop", "start third", "finish"), events);
    }

    @Test
    public void destinationCardListsTaggedDropOffsAndSelectsTheClickedOne() {
        RpcPoi head = new RpcPoi();
        head.extend_info = new RpcPoiExtendInfo();
        head.extend_info.dropOffCardInfo = new RpcPoiExtendInfo.CardInfo();
        head.extend_info.dropOffCardInfo.cardTop = text("推荐下车点", "#FF00FF00", null);
        ContentAndColor content = text("距离您100米", null, null);
        ContentAndColor.ContentAttribute range = new ContentAndColor.ContentAttribute();
        range.color = "#FFFF0000";
        // The range starts at offset 2 and covers 4 characters, so the red span ends at 2 + 4 = 6.
        range.location = 2;
        range.length = 4;
        content.contentattribute.add(range);
        // A null attribute entry is tolerated when the content is rendered.
        content.contentattribute.add(null);
        head.extend_info.dropOffCardInfo.cardBottom = content;
        ArrayList<PoiAddress> rows = new ArrayList<>();
        rows.add(new PoiAddress(tagged("东门", "#FF112233"), true));
        rows.add(new PoiAddress(tagged("西门", "#FF445566"), false));
        // The first row is tagged and selected, the second is tagged, and the third has no tag.
        rows.add(new PoiAddress(poi("南门"), false));
        DestinationGuideRecyclerAdapter adapter = new DestinationGuideRecyclerAdapter();
        // The head takes adapter position 0, so the rows sit at positions 1 to 3.
        adapter.setData(head, rows);
        List<RpcPoi> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out, so that view holders exist for row to find.
        idle(0);

        View header = row(list, 0);
        TextView title = header.findViewById(R.id.destination_guide_head_title);
        assertEquals(Color.GREEN, title.getCurrentTextColor());
        Spanned spanned = (Spanned) ((TextView) header.findViewById(R.id.destination_guide_head_content)).getText();
        ForegroundColorSpan span = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, span.getForegroundColor());
        assertEquals(6, spanned.getSpanEnd(span));
        assertEquals(0xFF112233, labelColor(row(list, 1)));
        assertEquals(Color.WHITE, ((TextView) row(list, 1).findViewById(R.id.destination_item_label)).getCurrentTextColor());
        assertEquals(0xFF445566, labelColor(row(list, 2)));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.destination_item_label).getVisibility());
        // The tag label takes its background colour from the tag, its text is white, an untagged
        // row hides it, and the selected row's name turns orange.
        assertEquals(0xFFFF7741, name(row(list, 1)).getCurrentTextColor());

        row(list, 2).performClick();
        idle(0);
        assertSame(rows.get(1).getPoi(), clicked.get(0));
        assertEquals(Color.BLACK, name(row(list, 1)).getCurrentTextColor());
        // Clicking position 2 reports the second row's poi and moves the orange highlight to it
        // from the first row.
        assertEquals(0xFFFF7741, name(row(list, 2)).getCurrentTextColor());
        adapter.setSelectedByPosition(2);
        // setSelectedByPosition indexes the rows list rather than adapter positions, so 2 selects
        // the third row.
        assertTrue(rows.get(2).isSelected() && !rows.get(1).isSelected());
    }

    @Test
    public void tipsShowOnceAndClose() {
        DestinationDragTipLayout drag = new DestinationDragTipLayout(activity);
        drag.setMDestinationDragTipLayoutListener(new DestinationDragTipLayout.DestinationDragTipLayoutListener() {
            public void onCloseClick() {
                events.add("closed");
            }

            public void onViewShow() {
                events.add("shown");
            }
        });
        drag.showDropTipLayout();
        assertEquals(View.VISIBLE, drag.getVisibility());
        drag.findViewById(R.id.destination_tip_close).performClick();
        assertEquals(View.INVISIBLE, drag.getVisibility());
        assertEquals(List.of("shown", "closed"), events);
        DestinationDragTipLayout again = new DestinationDragTipLayout(activity);
        again.showDropTipLayout();
        // Once closed, the drag tip stays invisible for a new instance as well.
        assertEquals(View.INVISIBLE, again.getVisibility());

        DestinationGuideTipLayout guide = new DestinationGuideTipLayout(activity);
        guide.showGuideTipLayout();
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.findViewById(R.id.destination_tip_close).performClick();
        // The guide tip closes to GONE rather than INVISIBLE.
        assertEquals(View.GONE, guide.getVisibility());
        new DestinationGuideTipLayout(activity).showGuideTipLayout();

        WayPointAddTipsViewV6 wayPoint = new WayPointAddTipsViewV6(activity);
        assertSame(wayPoint.findViewById(R.id.way_point_address_click_tips_close), wayPoint.getCloseView());
        // The way-point tip is laid out with a negative top margin of 14 dp.
        assertEquals(-DensityUtil.dip2px(activity, 14), ((android.widget.RelativeLayout.LayoutParams) wayPoint.getLayoutParams()).topMargin);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running any timed work due within it; 0 only runs what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View row(RecyclerView list, int position) {
        // Looks a row up by adapter position, so the head counts as 0.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView name(View row) {
        return row.findViewById(R.id.destination_item_name);
    }

    private static int labelColor(View row) {
        // Reads the default colour of the label's GradientDrawable background.
        return ((GradientDrawable) row.findViewById(R.id.destination_item_label).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Any of the three fields may be null, which is how the tests reach the fallbacks.
     */
    private static ContentAndColor text(String content, String color, String background) {
        ContentAndColor text = new ContentAndColor();
        text.content = content;
        text.contentColor = color;
        text.backgroundColor = background;
        return text;
    }

    private static RpcPoi poi(String name) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = name;
        return new RpcPoi(info);
    }

    private static RpcPoi tagged(String name, String background) {
        // Adds a 推荐 tag with white text and a 1-wide black border. Only the background varies, so
        // each row's label colour can be told apart.
        RpcPoi poi = poi(name);
        poi.extend_info = new RpcPoiExtendInfo();
        poi.extend_info.recTag = new RpcPoiExtendInfo.RecTag();
        poi.extend_info.recTag.name = "推荐";
        poi.extend_info.recTag.contentColor = "#FFFFFFFF";
        poi.extend_info.recTag.backgroundColor = background;
        poi.extend_info.recTag.borderWidth = 1;
        poi.extend_info.recTag.borderColor = "#FF000000";
        return poi;
    }
}
