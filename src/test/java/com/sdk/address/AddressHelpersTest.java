/*
 * Exercises the address module's helpers and two shared singletons inside a Robolectric activity:
 * brace highlighting, colour and image-URL utilities, map vendor codes and padding,
 * address-parameter validation and conversion, serialization of a result, a once-only performance
 * event, product category matching, status bar styling and label collision checks. Most tests
 * build their own inputs, but the tracker and category singletons outlive a test method, so their
 * tests reset or restore them. Span checks go through assertSpan, and event counts go through
 * sent(), which reads Robolectric's captured log.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.collision.CollisionNode;
import com.didi.sdk.map.mappoiselect.collision.ItemBounds;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.address.address.AddressResult;
import com.sdk.address.util.AddressParamUtil;
import com.sdk.address.util.AddressTextUtil;
import com.sdk.address.util.BraceHighlighter;
import com.sdk.address.util.ColorUtilsKt;
import com.sdk.address.util.ImageUrlUtil;
import com.sdk.address.util.MapVendorUtil;
import com.sdk.address.util.StatusBarUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiPerformanceTracker;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ProductCategory;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AddressHelpersTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity; setup()
     * drives it through create, start and resume so its window and resources are usable.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void braceTextIsColouredOrStyledByType() {
        TextView view = new TextView(activity);
        // Braces are dropped from the shown text and the enclosed characters are coloured; -1
        // selects the default #FC9153, so 到{东门}上车 gives one span over 1-3 of 到东门上车.
        BraceHighlighter.setHighlightedText(view, "到{东门}上车", -1);
        assertSpan(view, "到东门上车", ForegroundColorSpan.class, 1, 3, Color.parseColor("#FC9153"));
        BraceHighlighter.setHighlightedText(view, "{西门}", Color.BLUE);
        assertSpan(view, "西门", ForegroundColorSpan.class, 0, 2, Color.BLUE);
        // A type=NN, prefix inside the braces picks the style instead of the colour argument and
        // is itself removed: type=02 strikes through 30元 at 2-5, and type=04 colours 20元 at 7-10
        // with rgb(118,184,164).
        BraceHighlighter.setHighlightedText(view, "原价{type=02,30元}现价{type=04,20元}", -1);
        assertSpan(view, "原价30元现价20元", StrikethroughSpan.class, 2, 5, 0);
        assertSpan(view, "原价30元现价20元", ForegroundColorSpan.class, 7, 10, Color.rgb(118, 184, 164));
        BraceHighlighter.setHighlightedText(view, "无括号", -1);
        // Text without braces is set as a plain string, not a Spanned, so assertSpan's cast would
        // fail on it.
        assertFalse(view.getText() instanceof Spanned);
    }

    @Test
    public void addressTextColoursAndImageUrls() {
        // 北京市 loses its trailing 市 but 沙市 keeps it, so not every trailing 市 is stripped.
        assertEquals("北京", AddressTextUtil.stripCitySuffix(activity, "北京市"));
        assertEquals("沙市", AddressTextUtil.stripCitySuffix(activity, "沙市"));
        // Every match of every regex is coloured: \d+ matches 1 and 22, and c matches once, giving
        // three spans over a1b22c.
        Spanned spanned = AddressTextUtil.colorRegexes(Color.RED, "a1b22c", "\\d+", "c");
        assertEquals(3, spanned.getSpans(0, 6, ForegroundColorSpan.class).length);
        // Eight hex digits after # are read as ARGB; a colour name, a short form, a missing # and
        // null all give -1.
        assertEquals(0x80FF0000, ColorUtilsKt.parseColor("#80ff0000"));
        for (String invalid : Arrays.asList("red", "#FFF", "FF0000", null)) {
            assertEquals(-1, ColorUtilsKt.parseColor(invalid));
        }
        // The resize query is appended to the URL as given; a null URL gives an empty string, not
        // null.
        assertEquals("a.png?x-s3-process=image/resize,m_fixed,w_100,h_50", ImageUrlUtil.buildResizedImageUrl("a.png", 100, 50));
        assertEquals("", ImageUrlUtil.buildResizedImageUrl(null, 100, 50));
    }

    @Test
    public void mapVendorCodesPaddingAndDistance() {
        StringBuilder codes = new StringBuilder();
        for (MapVendor vendor : MapVendor.values()) {
            // The expected string follows the declaration order of MapVendor.values(), so
            // reordering that enum breaks this assertion.
            codes.append(MapVendorUtil.getVendorCode(vendor)).append(MapVendorUtil.getCoordSystem(vendor)).append(' ');
        }
        assertEquals("amapgcj02 dmapgcj02 tmapgcj02 gmapwgs84 ", codes.toString());
        // Without a context the bottom padding is a fixed 200; with one it is 22 percent of the
        // screen height, truncated by the int cast.
        assertEquals(200, MapVendorUtil.createMapPadding(null).bottom);
        assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.22), MapVendorUtil.createMapPadding(activity).bottom);
        // One degree of latitude at a fixed longitude is about 111 km; the 500 m delta allows for
        // the Earth radius used.
        assertEquals(111_000, MapVendorUtil.distanceMeters(new LatLng(39, 116), new LatLng(40, 116)), 500);
    }

    @Test
    public void addressParamsAreCheckedGatedAndConvertedBothWays() {
        AddressParam<Object> param = new AddressParam<>();
        // Codes as asserted: a null param gives 2, no current address 5, a current but no target
        // address 8, and both set 1, so each later code needs the earlier fields filled.
        assertEquals(2, AddressParamUtil.validateAddressParam(null).code);
        assertEquals(5, AddressParamUtil.validateAddressParam(param).code);
        param.currentAddress = new RpcPoiBaseInfo();
        assertEquals(8, AddressParamUtil.validateAddressParam(param).code);
        param.targetAddress = new RpcPoiBaseInfo();
        assertEquals(1, AddressParamUtil.validateAddressParam(param).code);

        // The display flag is required; with it, product 260 enables the report and 362 does not,
        // and a global request disables it even after conversion.
        assertFalse(AddressParamUtil.isTrafficReportEnabled(param));
        param.isDisplayTrafficReport = true;
        param.productid = 260;
        assertTrue(AddressParamUtil.isTrafficReportEnabled(param));
        param.productid = 362;
        assertFalse(AddressParamUtil.isTrafficReportEnabled(param));

        // addressType 3 maps to type code 1; storing it on the param before conversion lets
        // toPoiSelectParam carry it and toAddressParam bring it back.
        param.addressType = 3;
        param.setAddressTypeCode(PoiParamConverter.getAddressTypeCode(param));
        param.coordinate_type = "gcj02";
        PoiSelectParam<Object> selectParam = PoiParamConverter.toPoiSelectParam(param);
        assertEquals(1, selectParam.getAddressTypeCode());
        assertEquals("gcj02", selectParam.coordinateType);
        selectParam.isGlobalRequest = true;
        assertFalse(AddressParamUtil.isTrafficReportEnabled(selectParam));
        AddressParam<Object> back = PoiParamConverter.toAddressParam(selectParam);
        assertEquals(1, back.getAddressTypeCode());
        assertSame(param.targetAddress, back.targetAddress);
        // addressType 4 maps to 2, and 0 maps to -1.
        selectParam.addressType = 4;
        assertEquals(2, PoiParamConverter.getAddressTypeCode(selectParam));
        selectParam.addressType = 0;
        assertEquals(-1, PoiParamConverter.getAddressTypeCode(selectParam));
        // The second entry comes from RpcPoi's no-argument constructor, so applyCountryInfo must
        // get through it without throwing; only the first entry's country code is checked.
        ArrayList<RpcPoi> pois = new ArrayList<>(List.of(new RpcPoi(new RpcPoiBaseInfo()), new RpcPoi()));
        PoiParamConverter.applyCountryInfo(86, "CN", pois, null);
        assertEquals("CN", pois.get(0).base_info.countryCode);
    }

    @Test
    public void addressResultTravelsAsAnExtra() throws Exception {
        AddressResult result = new AddressResult();
        result.address = new RpcPoi(new RpcPoiBaseInfo());
        result.departureAddress = new DepartureAddress(result.address, "东门北侧");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization round trip, so AddressResult, RpcPoi and DepartureAddress must stay
        // Serializable for this to pass.
        new ObjectOutputStream(bytes).writeObject(result);
        AddressResult read = (AddressResult) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("东门北侧", read.departureAddress.getDisplayName());
    }

    @Test
    public void showTimeEventIsSentOnceUntilReset() {
        // The tracker is a process-wide singleton, so it is reset first to drop state left by
        // other tests.
        PoiPerformanceTracker tracker = PoiPerformanceTracker.getInstance();
        tracker.reset();
        tracker.recordAnnotationUpdate(116.4, 39.9, 5);
        // The second update sends no further event: one map_element_show_time line appears,
        // carrying the first update's longitude and map_show_time -1.
        tracker.recordAnnotationUpdate(116.5, 40.0, 6);
        assertEquals(1, sent());
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().anyMatch(item -> item.msg.contains("annotation_update_lng=116.4")
                && item.msg.contains("map_show_time=-1")));
        // After reset a direct reportEvent sends again, so the cumulative count reaches 2.
        tracker.reset();
        tracker.reportEvent();
        assertEquals(2, sent());
    }

    @Test
    public void productCategoryAndStatusBar() {
        ProductCategory category = ProductCategory.getInstance();
        assertTrue(!category.isCategory("") && category.isCategory(ProductCategory.DEFAULT));
        category.category = "car";
        // Once a category is set, null is accepted as a match and only that category's name
        // matches; DEFAULT no longer does.
        assertTrue(category.isCategory(null) && category.isCategory("car"));
        assertFalse(category.isCategory("bus") || category.isCategory(ProductCategory.DEFAULT));
        // Restores the shared singleton so later tests see the default category.
        category.category = ProductCategory.DEFAULT;

        // The one-argument form makes the bar transparent and sets the light-status-bar flag,
        // which gives dark icons; passing true clears that flag.
        StatusBarUtil.setTranslucentStatusBar(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setTranslucentStatusBar(activity, true);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void labelsCollideOverlapWithMarginAndSortByX() {
        // Overlap fails at 15 while collidesWith still reports a hit, and 40 is clear of both;
        // against 14 a margin of 1 keeps the nodes apart and a margin of 3 makes them overlap.
        CollisionNode a = node(0);
        CollisionNode right = node(15);
        CollisionNode far = node(40);
        assertTrue(a.overlaps(node(8)));
        assertFalse(a.overlaps(right));
        assertTrue(a.collidesWith(right));
        assertFalse(a.collidesWith(far));
        assertFalse(a.overlapsWithMargin(node(14), 1));
        assertTrue(a.overlapsWithMargin(node(14), 3));
        List<CollisionNode> nodes = new ArrayList<>(List.of(far, a, right));
        // A null comparator means natural order, so CollisionNode must be Comparable; here that
        // order follows x.
        nodes.sort(null);
        assertEquals(List.of(a, right, far), nodes);
    }

    private static CollisionNode node(double x) {
        return new CollisionNode(new ItemBounds(x, 0, 10, 10));
    }

    /**
     * The captured log accumulates within a test, so this count is cumulative.
     */
    private static long sent() {
        return ShadowLog.getLogsForTag("Omega").stream().filter(item -> item.msg.startsWith("event map_element_show_time")).count();
    }

    /**
     * Checks the text and then the last span of the type that getSpans returns; the colour is
     * checked only for ForegroundColorSpan, so callers pass 0 for other types.
     */
    private static void assertSpan(TextView view, String text, Class<?> type, int start, int end, int color) {
        Spanned spanned = (Spanned) view.getText();
        assertEquals(text, spanned.toString());
        Object[] spans = spanned.getSpans(0, spanned.length(), type);
        Object span = spans[spans.length - 1];
        assertEquals(start + "-" + end, spanned.getSpanStart(span) + "-" + spanned.getSpanEnd(span));
        if (span instanceof ForegroundColorSpan) {
            assertEquals(color, ((ForegroundColorSpan) span).getForegroundColor());
        }
    }
}
