/*
 * Builds one shared ApolloClient lazily on first use and returns that same instance to every later
 * caller. The OkHttp client beneath it has 30-second read and connect timeouts, logs full bodies,
 * exposes traffic to Stetho, and runs the locale and AWS signing interceptors. DATETIME scalars
 * are converted by DateTypeAdapter.
 */
package me.quaritix.peploevents.network;

import com.apollographql.apollo.ApolloClient;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import me.quaritix.peploevents.type.CustomType;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class QuaritixEventsApolloClient {
    private static final String API_BASE_URL= "https://events-api.example/prod/f8/api/graphql";
    private static final int TIMEOUT = 30;

    private static ApolloClient sApolloClient = null;

    public static ApolloClient getClient() {
        if (sApolloClient == null) {
            OkHttpClient.Builder okHttp3Builder = new OkHttpClient.Builder()
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order they are added, so the logger sees each
            // request before the locale header and signature are added. The Stetho network
            // interceptor sees the final request.
            okHttp3Builder.addInterceptor(logging);
            okHttp3Builder.addNetworkInterceptor(new StethoInterceptor());
            okHttp3Builder.addInterceptor(new LocaleInterceptor());
            okHttp3Builder.addInterceptor(new AuthorizationInterceptor());
            OkHttpClient client = okHttp3Builder.build();
            sApolloClient = ApolloClient.builder()
                    .serverUrl(BackendUrl.of(API_BASE_URL))
                    .okHttpClient(client)
                    .addCustomTypeAdapter(CustomType.DATETIME, new DateTypeAdapter())
                    .build();
        }
        return sApolloClient;
    }
}
