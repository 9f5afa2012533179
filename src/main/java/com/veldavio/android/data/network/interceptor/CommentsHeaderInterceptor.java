/*
 * Adds a User-agent header to every outgoing OkHttp request, built from a fixed comments-client
 * tag plus the device's Android release, and then forwards the rebuilt request down the chain.
 */
package com.veldavio.android.data.network.interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommentsHeaderInterceptor implements Interceptor {

    private final String USER_AGENT = "User-agent";

    public CommentsHeaderInterceptor(){
        /* no-op*/
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // The value is rebuilt on each call, and Build.VERSION.RELEASE gives the OS release
        // string.
        String userAgentValue = "BrieflyComments/4.0.23 Android/" + Build.VERSION.RELEASE;

        Request originalRequest = chain.request();
        // addHeader appends, so any User-agent header already on the request stays next to this
        // one.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .addHeader(USER_AGENT, userAgentValue)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
