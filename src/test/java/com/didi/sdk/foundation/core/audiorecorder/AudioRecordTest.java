/*
 * Drives the shared recorder and the voice assistant under Robolectric, with a local MockWebServer
 * receiving the slice uploads. setUp points the app's requests at that server, stores a login for
 * the upload form, and registers state and upload listeners. Both listeners append one short word
 * per callback to the shared events list, so each test can assert the exact order of recorder
 * events. tearDown stops recording and unregisters both listeners, because the recorder is a
 * process-wide instance that outlives each test.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.TTService;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.home.util.HomeConstants;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.msg_audio_player.VoiceMsgPlayer;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask;
import com.peltelin.driver.order_serving.voiceassistant.task.PcmSendTask;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Trip recording and the voice assistant, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A single shared instance, so every listener added here must be removed in tearDown or it
     * would keep adding to a later test's list.
     */
    private final AudioRecordServiceProvider recorder = AudioRecordServiceProvider.getInstance();
    /**
     * A copy-on-write list, because recorder callbacks can arrive off the test thread while await
     * is reading the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each callback adds one word, so a pause followed by startRecord shows up as "resume" rather
     * than "start".
     */
    private final AudioRecordStateListener states = new AudioRecordStateListener() {
        public void onAudioRecordStart() { events.add("start"); }
        public void onAudioRecordResume() { events.add("resume"); }
        public void onAudioRecordPause() { events.add("pause"); }
        public void onAudioRecordStop() { events.add("stop"); }
    };
    /**
     * Failures record the error number, so a 500 reply from the server shows up as "failed 500".
     */
    private final AudioRecordUploadListener uploads = new AudioRecordUploadListener() {
        public void onSuccess(SimpleRecord record) { events.add("uploaded"); }
        public void onFail(SimpleRecord record, int errNo, Throwable throwable) { events.add("failed " + errNo); }
    };

    /**
     * Polls up to 1500 rounds, each advancing the paused main looper by 20 ms and also sleeping 20
     * ms of real time, so both posted main-thread work and background threads make progress; after
     * about 30 s the last assertTrue fails the test.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean tracked(String event) {
        // For "tech_audio_record_login {login=true}" the id is "tech_audio_record_login" and attrs
        // is "login=true}", so the log line must start with "event tech_audio_record_login {" and
        // end with the attributes in exactly that order.
        String id = event.substring(0, event.indexOf(' ')), attrs = event.substring(event.indexOf('{') + 1);
        return ShadowLog.getLogsForTag("Omega").stream().anyMatch(item -> item.msg.startsWith("event " + id + " {")
                && item.msg.endsWith(attrs));
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getPort on the
        // next line but one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ((QueueDispatcher) server.getDispatcher()).setFailFast(new MockResponse().setBody("{\"errno\":0}"));
        // The server's base URL, ending in a slash and a newline, goes into the dev config file;
        // the upload asserted below reaches this server through it.
        Files.writeString(new File(app.getFilesDir(), HomeConstants.devConfigFile).toPath(), "http://localhost:" + server.getPort() + "/\n");
        // The uid stored here is the value the multipart upload is later expected to carry.
        app.getSharedPreferences("driver_info", 0).edit().putString("uid", "u1").putString("token", "t1").commit();
        recorder.registerRecordStateListener(states);
        recorder.registerRecordUploadListener(uploads);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping first means a test that ends mid-recording does not leave the shared recorder
        // running into the next one.
        recorder.stopRecord();
        recorder.unregisterRecordStateListener(states);
        recorder.unregisterRecordUploadListener(uploads);
        server.shutdown();
    }

    @Test
    public void recordsOnlyWithTheMicrophoneAndUploadsEachSlice() throws Exception {
        recorder.registerRecordDurationListener(duration -> events.add("tick " + duration));
        // Without RECORD_AUDIO the start is refused and no event is added, as the exact list below
        // confirms.
        recorder.startRecord();
        assertFalse(recorder.isRecording());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.startRecord();
        assertTrue(recorder.isRecording());
        // Waits for the first duration callback, which reports 1.
        await(() -> events.contains("tick 1"));
        recorder.pauseRecord();
        // Starting a paused recorder resumes it, adding "resume" rather than "start".
        recorder.startRecord();
        // Stopping closes the slice and hands it to upload, so "uploaded" follows "stop".
        recorder.stopRecord();
        await(() -> events.contains("uploaded"));
        assertEquals(List.of("start", "tick 1", "pause", "resume", "stop", "uploaded"), events);
        // The first recorded request is that upload, with a multipart body.
        String upload = server.takeRequest().getBody().readUtf8();
        // The uid part holds two bytes, "u1", and a separate part carries the audio file.
        assertTrue(upload.contains("name=\"uid\"\r\nContent-Length: 2\r\n\r\nu1") && upload.contains("name=\"file\""));

        // This queued 500 replaces the fail-fast reply for the next request only.
        server.enqueue(new MockResponse().setResponseCode(500));
        recorder.startRecord();
        // A new recording counts its duration from the start again, so "tick 1" appears a second
        // time.
        await(() -> events.stream().filter("tick 1"::equals).count() == 2);
        // Cuts the running file into a slice and uploads it while recording goes on; this upload
        // takes the 500.
        recorder.sliceAudioFile();
        await(() -> events.contains("failed 500"));
        // Retries the failed slice; the empty queue now gives errno 0, so a second "uploaded"
        // follows.
        recorder.resumeUploadTasks();
        await(() -> events.stream().filter("uploaded"::equals).count() == 2);
    }

    @Test
    public void tripRecordingFollowsTheDriversEvents() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DriverInfoService.getInstance().updateLoginState(true);
        // Login and going online are each logged under the Omega tag with their flags, as the next
        // two checks require.
        OnlineStateBusinessService.getInstance().setOnline(true, true, null);
        assertTrue(tracked("tech_audio_record_login {login=true}"));
        assertTrue(tracked("tech_audio_record_online {online=true, manual=true}"));

        OrderServingService.OrderStore orders = OrderServingService.getInstance().getOrderStore();
        // With the driver logged in, online and holding the microphone, a new order starts
        // recording and its id becomes the latest recorded order.
        orders.putOrder("o1", "order");
        assertTrue(recorder.isRecording());
        assertEquals("o1", AudioRecordBizHolder.INSTANCE.getLatestRecordOrderId());
        List<String> tts = new CopyOnWriteArrayList<>();
        AudioRecordBizHolder.INSTANCE.getListenerDispatcher().registerTtsListener(new TtsService.TtsListener() {
            public void onTtsStart(int taskId, byte[] ttsData, int len) { tts.add(new String(ttsData, 0, len)); }
            public void onTtsStop(int taskId) { tts.add("stop"); }
        });
        // Every clip reports a 50 ms duration with no preparation delay, so the voice message
        // finishes at once and the stop callback follows the start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        TTService.getInstance().play("turn left".getBytes(), 3, new VoiceMsgPlayer(), "m1", null);
        await(() -> tts.equals(List.of("turn left", "stop")));
        // Removing the only order ends the trip, which stops recording.
        orders.removeOrder("o1");
        assertFalse(recorder.isRecording());

        orders.putOrder("o2", "order");
        assertTrue(recorder.isRecording());
        // Going offline stops recording even while an order is still present.
        OnlineStateBusinessService.getInstance().setOnline(false, false, null);
        assertFalse(recorder.isRecording());
        orders.removeOrder("o2");

        OnlineStateBusinessService.getInstance().setOnline(true, true, null);
        orders.putOrder("o3", "order");
        // Logging out stops recording while online and holding o3, and the logout is logged with
        // login=false.
        DriverInfoService.getInstance().updateLoginState(false);
        assertFalse(recorder.isRecording());
        assertTrue(tracked("tech_audio_record_login {login=false}"));
        orders.removeOrder("o3");

        DriverInfoService.getInstance().updateLoginState(true);
        orders.putOrder("o4", "order");
        // With the microphone denied, checking reports denial to the callback, logs granted=false,
        // and o4 does not start a recording.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.checkMicPermission(1, null, new MicPermissionCheckCallback() {
            public void onMicPermissionGranted() { events.add("mic granted"); }
            public void onMicPermissionDenied() { events.add("mic denied"); }
        });
        assertFalse(recorder.isRecording());
        assertTrue(events.contains("mic denied") && tracked("tech_audio_record_mic_permission {granted=false}"));
        orders.removeOrder("o4");

        AudioRecordListenerDispatcher dispatcher = AudioRecordBizHolder.INSTANCE.getListenerDispatcher();
        dispatcher.registerTravelServingStateChangedListener(new TravelServingStateChangedListener() {
            public void onTravelBegin() { events.add("travel begin"); }
            public void onTravelEnd() { events.add("travel end"); }
        });
        // While the dispatcher is deinitialised, adding and removing o5 never reaches the travel
        // listener, and doInit does not replay those changes.
        dispatcher.deInit();
        orders.putOrder("o5", "order");
        orders.removeOrder("o5");
        dispatcher.doInit();
        assertFalse(events.contains("travel begin"));
    }

    @Test
    public void assistantRecognisesThePcmOnceTheRecorderRecords() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        // Each callback records its kind with the process id, so the results list shows which
        // process ended and how.
        IAssistantRecognizeTask task = VoiceAssistantHelper.INSTANCE.createAssistantRecognizeTask(new IAssistantRecognizeCallback() {
            public void onRecognizeResult(String processId, String text) { results.add("result " + processId); }
            public void onRecognizeCancel(String processId) { results.add("cancel " + processId); }
        });
        VoiceAssistantHelper.INSTANCE.performStartAsr(task, 1L, "p1", 0, 200, 0, null);
        ((PcmSendTask) task).startSendData();
        // Half a second with the recorder idle gives no result, and the data source has been
        // started exactly once, as the log shows.
        Thread.sleep(500);
        assertTrue(results.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("VoiceAssistantHelper -> ").stream()
                .filter(item -> item.msg.equals("PcmSendTask -> startDataSrc")).count());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the recorder records, PCM reaches the task and p1 gets its result.
        recorder.startRecord();
        await(() -> results.contains("result p1"));
        // Starting p2 and cancelling it at once yields only "cancel p2", with no result for p2.
        VoiceAssistantHelper.INSTANCE.performStartAsr(task, 2L, "p2", 0, 60000, 0, null);
        VoiceAssistantHelper.INSTANCE.performCancelTask(task, true);
        VoiceAssistantHelper.INSTANCE.performRelease(task);
        assertEquals(List.of("result p1", "cancel p2"), results);

        // Showing the card logs an event whose attributes carry the order id.
        VoiceAssistantOmegaUtil.voiceAssistantCardShow("o1");
        assertTrue(tracked("hh_voice_assistant_card_sw {order_id=o1}"));
    }
}
