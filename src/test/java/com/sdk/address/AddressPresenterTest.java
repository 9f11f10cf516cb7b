/*
 * Drives the address presenters against a MockWebServer on loopback, which they reach because
 * setUp writes its base URL into the dev config file. The Screen inner class implements both view
 * interfaces and appends a short tag to shown for each call, so a test compares the exact sequence
 * a presenter displayed. Replies come back while the test thread waits, so await and awaitToast
 * alternate a short sleep with idling the main looper until the expected last entry or toast
 * appears. MockWebServer serves queued responses first in, first out, so each test enqueues them
 * in the order its calls send requests.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.business.core.home.util.HomeConstants;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.hundredeightfyofl.AddressPresenter;
import com.sdk.address.address.hundredeightfyofl.PoiSearchPresenter;
import com.sdk.address.address.hundredeightfyofl.PoiSelectPresenter;
import com.sdk.address.address.view.AddressView;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address pages' presenters against the common host, which the dev config points at a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class AddressPresenterTest {
    /**
     * One common address named 家 with homeCompanySwitch 1, which the screen receives as switch
     * true.
     */
    private static final String LIST = "{\"errno\":0,\"homeCompanySwitch\":1,\"commonAddresses\":[{\"base_info\":{\"displayname\":\"家\"}}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final List<String> shown = new ArrayList<>();
    private final AddressParam<Object> param = new AddressParam<>();
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; the real one is read back with getPort when the config is
        // written.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Written in setUp so the file exists before any presenter in a test sends a request.
        Files.writeString(new File(app.getFilesDir(), HomeConstants.devConfigFile).toPath(), "http://127.0.0.1:" + server.getPort() + "\n");
        // Supplies the user id that the list request body is checked for as uid=u1.
        param.getUserInfoCallback = () -> "u1";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void commonAddressesLoadUpdateAndSwitch() throws Exception {
        AddressPresenter presenter = new AddressPresenter(app, screen, false);
        server.enqueue(new MockResponse().setBody(LIST));
        presenter.loadAddresses(param);
        await("addresses [家]");
        // takeRequest returns null after five seconds with no request, which would fail on the
        // next line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/poi/common/list", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("uid=u1"));
        assertEquals(List.of("content", "switch true", "addresses [家]"), shown);

        shown.clear();
        // No response is queued for this call; it shows the list from the earlier load at once,
        // with no progress dialog around it.
        presenter.loadLocalAddresses(param);
        server.enqueue(new MockResponse().setBody(LIST.replace("家", "公司")));
        // An update shows progress, dismisses it, then shows content and the list from the reply.
        presenter.updateAddress(param, "add");
        await("addresses [公司]");
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // An errno 0 reply confirms the requested state, so the screen gets switch false.
        presenter.setHomeCompanySwitch(param, false);
        await("switch false");
        assertEquals(List.of("addresses [家]", "progress", "dismiss", "content", "addresses [公司]", "progress", "dismiss", "switch false"), shown);
    }

    @Test
    public void failuresShowTheEmptyViewToastsAndRevertTheSwitch() throws Exception {
        AddressPresenter presenter = new AddressPresenter(app, screen, false);
        // A null param shows the empty view without any reply being queued.
        presenter.loadAddresses(null);
        // An HTTP 500 shows the empty view, then the generic error toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.loadAddresses(param);
        await("toast " + app.getString(R.string.poi_one_address_error_message));
        // A failed switch update reverts the switch after the fail toast: errno 1 when opening
        // gives switch false, and an empty body when closing gives switch true.
        server.enqueue(new MockResponse().setBody("{\"errno\":1}"));
        presenter.setHomeCompanySwitch(param, true);
        await("switch false");
        server.enqueue(new MockResponse().setBody(""));
        presenter.setHomeCompanySwitch(param, false);
        await("switch true");
        String fail = "toast " + app.getString(R.string.backup_server_home_company_fail);
        assertEquals(List.of("empty", "empty", "toast " + app.getString(R.string.poi_one_address_error_message),
                "progress", "dismiss", fail, "switch false", "progress", "dismiss", fail, "switch true"), shown);

        shown.clear();
        // With the server shut down the connection itself fails, which gives the network error
        // toast rather than the bad-reply one; the empty view still comes first.
        server.shutdown();
        presenter.loadAddresses(param);
        await("toast " + app.getString(R.string.poi_one_address_error_net));
        assertEquals("empty", shown.get(0));
    }

    @Test
    public void searchHistorySwitchReloadsTheListOrToastsAndReverts() throws Exception {
        PoiSelectParam<Object> selectParam = PoiParamConverter.toPoiSelectParam(param);
        SearchRecordSwitchView switchView = new SearchRecordSwitchView(app);
        switchView.setChecked(true);
        // Queued in order: the reply to the switch update, then the reply to the recommendation
        // list reload it triggers on success.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"rec_poi_list\":[{\"base_info\":{\"displayname\":\"东门\"}}]}"));
        new PoiSelectPresenter(app, screen).setSearchRecordBatch(selectParam, "history", true, switchView);
        await("list [东门]");
        assertEquals("/poi/record/switch", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/poi/recsug", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The success message goes through a Toast, not the screen, so it is read from
        // ShadowToast.
        assertEquals(app.getString(R.string.search_record_batch_success), toast());
        assertTrue(switchView.isChecked());

        PoiSearchPresenter search = new PoiSearchPresenter(app, screen);
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"rec_poi_list\":[]}"));
        search.setSearchRecordBatch(selectParam, "history", false, switchView);
        await("list []");
        // After a failed request the box ends opposite to the state asked for: closing fails to
        // checked, opening fails to unchecked.
        switchView.setChecked(false);
        server.enqueue(new MockResponse().setBody("{\"errno\":1}"));
        search.setSearchRecordBatch(selectParam, "history", false, switchView);
        awaitToast(R.string.search_record_batch_close_fail);
        assertTrue(switchView.isChecked());
        // An HTTP 500 fails the same way as errno 1.
        server.enqueue(new MockResponse().setResponseCode(500));
        search.setSearchRecordBatch(selectParam, "history", true, switchView);
        awaitToast(R.string.search_record_batch_open_fail);
        assertFalse(switchView.isChecked());
        // Failed requests add only progress and dismiss here, because their messages are shown as
        // toasts.
        assertEquals(List.of("progress", "dismiss", "list [东门]", "progress", "dismiss", "list []",
                "progress", "dismiss", "progress", "dismiss"), shown);
    }

    /**
     * Polls up to 500 times, about five seconds of sleeps, until the newest entry equals last. If
     * last is already newest it returns at once, so an awaited tag must differ from the entry
     * before the call.
     */
    private void await(String last) {
        for (int i = 0; i < 500 && !(shown.size() > 0 && shown.get(shown.size() - 1).equals(last)); i++) {
            idle();
        }
        assertEquals(last, shown.get(shown.size() - 1));
    }

    /**
     * The same polling, matched against the latest toast's text.
     */
    private void awaitToast(int resId) {
        String text = app.getString(resId);
        for (int i = 0; i < 500 && !text.equals(toast()); i++) {
            idle();
        }
        assertEquals(text, toast());
    }

    /**
     * Reads the text view inside the toast's custom view; null when no toast has been shown yet.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.didi.sdk.business.view.R.id.toast_text)).getText().toString();
    }

    /**
     * The sleep gives the reply time to arrive; idling then runs whatever is queued on the main
     * looper.
     */
    private static void idle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Display names in list order in List.toString form, for example [家].
     */
    private static String names(List<RpcPoi> pois) {
        List<String> names = new ArrayList<>();
        pois.forEach(poi -> names.add(poi.base_info.displayname));
        return names.toString();
    }

    /** The host's screen: records what the presenters show. */
    private class Screen implements AddressView, PoiSelectView {
        public void showEmptyView() {
            shown.add("empty");
        }

        public void showContentView() {
            shown.add("content");
        }

        public void setHomeCompanySwitch(boolean isOpen) {
            shown.add("switch " + isOpen);
        }

        public void showAddresses(ArrayList<RpcPoi> addresses) {
            shown.add("addresses " + names(addresses));
        }

        public void showToastError(String message) {
            shown.add("toast " + message);
        }

        /**
         * Uses the application's strings, so the error text matches the app.getString values in
         * the assertions.
         */
        public String getString(int resId) {
            return app.getString(resId);
        }

        /**
         * The cancelable flag is ignored; only the call is recorded.
         */
        public void showProgressDialog(boolean cancelable) {
            shown.add("progress");
        }

        public void dismissProgressDialog() {
            shown.add("dismiss");
        }

        public void showPoiList(RpcRecSug result) {
            shown.add("list " + names(result.rec_poi_list));
        }
    }
}
