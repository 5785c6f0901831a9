/*
 * Adds a "locale" header to every request, holding the device's default locale as Locale.toString
 * gives it, for example "en_US".
 */
package me.quaritix.peploevents.network;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LocaleInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on each request, so a change of device language applies to the next call.
        String locale = Locale.getDefault().toString();
        Request newRequest = request.newBuilder().addHeader("locale", locale).build();
        return chain.proceed(newRequest);
    }
}
