/*
 * Adds a User-agent header to each outgoing OkHttp request, made of a fixed app tag and the
 * Android release, and passes the copy on through the chain.
 */
package com.veldavio.android.data.network.interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final String USER_AGENT = "User-agent";

    public HeaderInterceptor(){
        /* no-op*/
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        String userAgentValue = "Briefly/4.0.23 Android/" + Build.VERSION.RELEASE;

        Request originalRequest = chain.request();
        // OkHttp requests are immutable, so newBuilder copies the request. Because addHeader
        // appends, an existing User-agent header is kept as well.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .addHeader(USER_AGENT, userAgentValue)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
