/*
 * Drives TtsPlayer through Robolectric's text-to-speech shadow, queuing tasks before the engine is
 * ready. It checks which tasks are spoken and reported after cancel, sign-out and release. The
 * second test serves voice messages from a MockWebServer through Download and VoiceMsgPlayer. It
 * reads what reaches a listener registered on TTService, covering a first fetch, a stored file
 * replayed without a new request, and a failed fetch that is retried.
 */
package com.didi.sdk.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.TTService;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordTest;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService;
import com.didi.sdk.foundation.msg_audio_player.AudioFileManager;
import com.didi.sdk.foundation.msg_audio_player.Download;
import com.didi.sdk.foundation.msg_audio_player.VoiceMsgPlayer;
import com.didi.sdk.foundation.tts.SpiDepsApi;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Text to speech and voice messages on the app's voice channel. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOutputTest {

    @Test
    public void speaksEachTaskInTurnUntilSignOutOrRelease() {
        List<String> heard = new ArrayList<>();
        // Records each callback with its task id, so completions and errors can be compared in
        // order as one list.
        TtsPlayer.Listener listener = new TtsPlayer.Listener() {
            public void onNewSegmentComplete(int id) { heard.add("done " + id); }
            public void onSegmentError(int id) { heard.add("error " + id); }
            public void onTTSPlayerError(int id) { heard.add("player error " + id); }
        };
        TtsPlayer tts = TtsPlayer.INSTANCE;
        // All three tasks are queued before the engine reports init; play returns true when it
        // accepts a task.
        assertTrue(tts.play("left", 1, listener));
        tts.play("right", 2, listener);
        tts.play("arrived", 3, listener);
        // Task 2 is cancelled while still queued, so only 1 and 3 are spoken and completed.
        tts.cancel(2);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Delivering SUCCESS to the engine's init listener is what lets the queued tasks start.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done 1", "done 3"), heard);

        tts.play("straight", 4, listener);
        // Signing out after queueing 4 still lets "straight" be spoken, but no completion is
        // reported for it.
        DriverInfoService.getInstance().updateLoginState(false);
        shadowOf(Looper.getMainLooper()).idle();
        tts.release();
        // After release, play returns false and reports a player error with the task's id.
        assertFalse(tts.play("u-turn", 5, listener));
        assertEquals(List.of("done 1", "done 3", "player error 5"), heard);
        assertEquals(List.of("left", "arrived", "straight"), engine.getSpokenTextList());

        // The logged message is expected to be the text, a newline and then the exception's string
        // form.
        SpiDepsApi.logWarning("tts engine lost", new IllegalStateException("unbound"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("tts engine lost\njava.lang.IllegalStateException: unbound")));
    }

    @Test
    public void voiceMessageComesFromTheNetworkOrDiskAndAFailedOneCanBeFetchedAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        List<String> played = new CopyOnWriteArrayList<>();
        // The server bodies are plain text, so each playback reaching the voice channel is read
        // back as a string. The list is copy-on-write because it is written off the test thread.
        TtsService.TtsListener channel = new TtsService.TtsListener() {
            public void onTtsStart(int taskId, byte[] ttsData, int len) { played.add(new String(ttsData, 0, len)); }
            public void onTtsStop(int taskId) { }
        };
        TTService.getInstance().register(channel);
        // Every source gets a 10 ms duration and no preparation delay, so shadow playback
        // completes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        Download download = new Download(null);
        download.setPlayVoiceListener(new VoiceMsgPlayer());

        server.enqueue(new MockResponse().setBody("voice 1"));
        download.startDownLoad("m1", server.url("/v1.mp3").toString(), 3, null, true);
        AudioRecordTest.await(() -> played.contains("voice 1"));

        String saved = server.url("/v2.mp3").toString();
        server.enqueue(new MockResponse().setBody("voice 2"));
        // After this fetch, a second play for the same URL is served from the stored file, so the
        // server sees only two requests in all.
        download.startDownLoad("m2", saved, 3, null, false);
        AudioRecordTest.await(() -> played.contains("voice 2"));
        assertTrue(AudioFileManager.getInstance().isFileExists(saved));
        download.startDownLoad("m2", saved, 3, null, true);
        AudioRecordTest.await(() -> played.lastIndexOf("voice 2") > played.indexOf("voice 2"));
        // The two requests are v1 and the first v2; the replay of m2 came from disk.
        assertEquals(2, server.getRequestCount());

        String failing = server.url("/v3.mp3").toString();
        // The 404 is served first, so the first attempt logs "voice message not fetched" and the
        // retry for the same id and URL gets the body and plays it.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("voice 3"));
        download.startDownLoad("m3", failing, 3, null, true);
        AudioRecordTest.await(() -> ShadowLog.getLogsForTag("VoiceMsgPlayer").stream().anyMatch(item -> item.msg.equals("voice message not fetched")));
        download.startDownLoad("m3", failing, 3, null, true);
        AudioRecordTest.await(() -> played.contains("voice 3"));
        // The full play order, with voice 2 twice: once from the network and once from disk.
        assertEquals(List.of("voice 1", "voice 2", "voice 2", "voice 3"), played);
        TTService.getInstance().unregister(channel);
        server.shutdown();
    }
}
