/*
 * Signs each outgoing OkHttp request with the current user's AWS session credentials before
 * passing it on down the chain, and QuaritixRequest does the signing itself. The credentials are
 * read from UserManager on every call, so a change of session affects the next request without
 * rebuilding the client.
 */
package me.quaritix.peploevents.network;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.quaritix.peploevents.managers.UserManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class AuthorizationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read per request rather than cached; when null, the request goes on unsigned and
        // unchanged.
        AWSSessionCredentials awsSessionCredentials = UserManager.getInstance().getAwsSessionCredentials();
        Request request = chain.request();
        if (awsSessionCredentials != null) {
            // QuaritixRequest adapts the request for the AWS signer and returns a new request
            // carrying the signature headers.
            QuaritixRequest quaritixRequest = new QuaritixRequest(request, awsSessionCredentials);
            Request signedRequest = quaritixRequest.signRequest();
            return chain.proceed(signedRequest);
        } else {
            return chain.proceed(request);
        }
    }

    private HttpRequest getAwsHttpRequest(Request request) {
        String method = request.method();
        URI url = request.url().uri();
        Map<String, List<String>> headers = request.headers().toMultimap();
        Map<String, String> headersParsed = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            headersParsed.put(entry.getKey(), entry.getValue().get(0));
        }
        final Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        InputStream inputStream = new InputStream() {
            @Override
            public int read() throws IOException {
                return buffer.readInt();
            }
        };
        return new HttpRequest(method, url, headersParsed, inputStream);
    }
}
