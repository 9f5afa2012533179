/*
 * Checks the User-Agent headers that the header interceptors put on outgoing requests, by sending
 * a real request through OkHttp to a local mock server and reading back what arrived. Both tests
 * go through send, which builds a client holding only the given interceptor, queues one empty
 * response and returns the recorded User-Agent values in order.
 */
package com.veldavio.android.data.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void addsItsUserAgentBesideTheCallersOne() throws Exception {
        // The caller's own agent must survive as the first value, with the interceptor's agent
        // added after it rather than replacing it.
        List<String> agents = send(new HeaderInterceptor(), "caller/1.0");

        assertEquals(2, agents.size());
        assertEquals("caller/1.0", agents.get(0));
        // Release is quoted because release strings can hold dots or other regex characters.
        assertTrue(agents.get(1),
                agents.get(1).matches("\\w+/4\\.0\\.23 Android/" + Pattern.quote(Build.VERSION.RELEASE)));
    }

    @Test
    public void commentsInterceptorStampsItsOwnName() throws Exception {
        String appAgent = send(new HeaderInterceptor(), null).get(0);

        // The comments agent is the app agent with "Comments" put before its first slash, so
        // "App/4.0.23 Android/13" must become "AppComments/4.0.23 Android/13".
        assertEquals(List.of(appAgent.replaceFirst("/", "Comments/")), send(new CommentsHeaderInterceptor(), null));
    }

    private List<String> send(Interceptor interceptor, String callerAgent) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Request.Builder request = new Request.Builder().url(server.url("/"));
        if (callerAgent != null) {
            request.header("User-Agent", callerAgent);
        }
        // Each send queues exactly one response, so every call needs its own enqueue before
        // executing.
        server.enqueue(new MockResponse());
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
        }
        // OkHttp header lookup ignores case, so "User-agent" still finds the values set as
        // "User-Agent".
        return server.takeRequest().getHeaders().values("User-agent");
    }
}
