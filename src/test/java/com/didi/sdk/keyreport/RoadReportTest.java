/*
 * Tests the three road-report repositories, taken from their service locators, against a
 * MockWebServer. setUp writes the server's URL into app_dev.txt, and each call then sends a POST
 * to a path named after its method with a JSON body. Answer collects the main-thread callback and
 * waits until it arrives. Each success test queues its reply before the call and checks the
 * request afterwards, in call order. The failure test queues error codes and bad JSON, then shuts
 * the server down.
 */
package com.didi.sdk.keyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.didi.nav.driving.glidewrapper.GlideWrapperTest;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didi.sdk.keyreport.userexp.UserExpCarCircleServiceLocator;
import com.didi.sdk.keyreport.userexp.UserExpCommentServiceLocator;
import com.didi.sdk.keyreport.userexp.UserParticipationServiceLocator;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult;
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest;
import com.didi.sdk.keyreport.userexp.rpc.CarCircleRepositoryImpl;
import com.didi.sdk.keyreport.userexp.rpc.CommentRepositoryImpl;
import com.didi.sdk.keyreport.userexp.rpc.EventVoteRepositoryImpl;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoadReportTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final HashMap<String, Object> params = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The URL goes into app_dev.txt with no newline, and requests then reach this server, as
        // assertRequest shows.
        Files.writeString(new File(context.getFilesDir(), "app_dev.txt").toPath(), server.url("/").toString());
        // Shared params, so every map-based call sends the body {"eventId":"e1"}.
        params.put("eventId", "e1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void commentLocatorFetchesListAndConfig() throws Exception {
        CommentRepositoryImpl comments = UserExpCommentServiceLocator.Companion.getInstance().getCommentRepository(context);
        Answer<ExpCommentResult> list = new Answer<>();
        Answer<ExpCommentConfig> config = new Answer<>();

        // The reply is queued before the call, so it is waiting when the request arrives.
        answer("{\"comments\":[{\"commentId\":\"c1\",\"content\":\"icy road\"}],\"hasMore\":true}");
        comments.fetchCommentList(params, list);
        assertEquals("icy road", list.await().getComments().get(0).getContent());
        // The result is already stored by await, so it can be read directly.
        assertEquals(true, list.result.getHasMore());
        // Requests are taken in arrival order, so each check must follow its own call.
        assertRequest("/fetchCommentList", "{\"eventId\":\"e1\"}");

        answer("{\"maxLength\":140,\"hint\":\"say it\"}");
        comments.fetchCommentConfig(params, config);
        assertEquals(140, config.await().getMaxLength());
        assertRequest("/fetchCommentConfig", "{\"eventId\":\"e1\"}");
    }

    @Test
    public void carCircleLocatorPostsAndLikesAnsweringWithTheEntry() throws Exception {
        CarCircleRepositoryImpl carCircle = UserExpCarCircleServiceLocator.Companion.getInstance().getCarCircleRepository(context);
        Answer<ExpPostCommentEntry> posted = new Answer<>();
        Answer<ExpPostCommentEntry> liked = new Answer<>();
        Answer<ExpPostCommentEntry> unliked = new Answer<>();

        answer("{\"commentId\":\"c2\",\"content\":\"cleared now\"}");
        carCircle.postExpComment(new ExpPostCommentRequest("e1", "cleared now"), posted);
        assertEquals("c2", posted.await().getCommentId());
        // Request objects serialise their fields in declaration order, eventId and then content.
        assertRequest("/postExpComment", "{\"eventId\":\"e1\",\"content\":\"cleared now\"}");

        answer("{\"commentId\":\"c2\",\"greatCount\":1,\"isGreat\":true}");
        carCircle.addExpGreat(new ExpGreatRequest("e1", "c2"), liked);
        assertEquals(1, liked.await().getGreatCount());
        assertRequest("/addExpGreat", "{\"eventId\":\"e1\",\"commentId\":\"c2\"}");

        answer("{\"commentId\":\"c2\",\"greatCount\":0,\"isGreat\":false}");
        carCircle.delExpGreat(new ExpGreatRequest("e1", "c2"), unliked);
        assertEquals(false, unliked.await().isGreat());
        assertRequest("/delExpGreat", "{\"eventId\":\"e1\",\"commentId\":\"c2\"}");
    }

    @Test
    public void participationLocatorFetchesVoteDetail() throws Exception {
        EventVoteRepositoryImpl votes = UserParticipationServiceLocator.Companion.getInstance().getEventVoteRepository(context);
        Answer<EventVoteDetail> detail = new Answer<>();
        answer("{\"eventId\":\"e1\",\"agreeCount\":5,\"disagreeCount\":2,\"userVote\":1}");
        votes.fetchEventVoteDetail(params, detail);
        assertEquals(5, detail.await().getAgreeCount());
        assertRequest("/fetchEventVoteDetail", "{\"eventId\":\"e1\"}");
    }

    @Test
    public void eachCallReportsAFailure() throws Exception {
        List<Answer<?>> answers = new ArrayList<>();
        // Six callbacks, one for each repository call below.
        for (int i = 0; i < 6; i++) {
            answers.add(new Answer<>());
        }
        // Replies are served in call order, since each call waits for its failure before the next:
        // 500, a 200 with malformed JSON, 404, 503, 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        answer("[not json");
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(500));
        CommentRepositoryImpl comments = UserExpCommentServiceLocator.Companion.getInstance().getCommentRepository(context);
        CarCircleRepositoryImpl carCircle = UserExpCarCircleServiceLocator.Companion.getInstance().getCarCircleRepository(context);
        // cast lets the untyped Answer act as the callback of whatever type the method expects.
        comments.fetchCommentList(params, cast(answers.get(0)));
        answers.get(0).awaitFailure();
        comments.fetchCommentConfig(params, cast(answers.get(1)));
        answers.get(1).awaitFailure();
        carCircle.postExpComment(new ExpPostCommentRequest("e1", "x"), cast(answers.get(2)));
        answers.get(2).awaitFailure();
        carCircle.addExpGreat(new ExpGreatRequest("e1", "c"), cast(answers.get(3)));
        answers.get(3).awaitFailure();
        carCircle.delExpGreat(new ExpGreatRequest("e1", "c"), cast(answers.get(4)));
        answers.get(4).awaitFailure();
        // With nothing listening, the vote request cannot connect and reports an IOException.
        server.shutdown(); // no server at all
        UserParticipationServiceLocator.Companion.getInstance().getEventVoteRepository(context)
                .fetchEventVoteDetail(params, cast(answers.get(5)));
        answers.get(5).awaitFailure();
    }

    private void answer(String json) {
        // The content type is set to JSON on every reply.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    private void assertRequest(String path, String json) throws InterruptedException {
        // Blocks until the next request arrives, then checks method, path and exact body text.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals(path, request.getPath());
        assertEquals(json, request.getBody().readUtf8());
    }

    @SuppressWarnings("unchecked")
    private static <T> RpcService.Callback<T> cast(Answer<?> answer) {
        return (RpcService.Callback<T>) answer;
    }

    /** Keeps the answer of one call, which comes on the main thread. */
    private static class Answer<T> implements RpcService.Callback<T> {
        /**
         * Filled by onSuccess; a success that carries null leaves both fields null, so the wait
         * does not end on it.
         */
        T result;
        IOException failure;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onFailure(IOException e) {
            failure = e;
        }

        /**
         * Waits through GlideWrapperTest.waitFor until a success or a failure is stored, then
         * fails the test on a failure.
         */
        T await() {
            GlideWrapperTest.waitFor(() -> result != null || failure != null);
            assertNull(failure);
            return result;
        }

        /**
         * Fails the test if the call succeeded rather than failed.
         */
        void awaitFailure() {
            GlideWrapperTest.waitFor(() -> result != null || failure != null);
            assertNotNull(failure);
        }
    }
}
