/*
 * Adapts an OkHttp request to the AWS SDK's Request interface so AWS4Signer can compute a
 * Signature Version 4 signature for it. The signer reads the method, endpoint, path, headers and
 * body through the getters and writes its results back through addHeader. signRequest then copies
 * the collected headers onto a new OkHttp request. Every setter apart from addHeader ignores its
 * argument, so only headers from the signer reach the outgoing request.
 */
package me.quaritix.peploevents.network;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.Request;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.AWSRequestMetrics;
import com.amazonaws.util.StringInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

public class QuaritixRequest implements Request {

    /**
     * The request being signed; this class only reads it.
     */
    private okhttp3.Request mRequest;
    private AWSSessionCredentials mCredentials;
    /**
     * Headers the signer adds, filled by addHeader during sign and applied in signRequest; a
     * repeated name keeps its last value.
     */
    private Map<String, String> mAwsHeaders = new HashMap<>();

    public QuaritixRequest(okhttp3.Request request, AWSSessionCredentials credentials) {
        mRequest = request;
        mCredentials = credentials;
    }

    /**
     * Convenience form that wraps the request and signs it in a single call.
     */
    public static okhttp3.Request signRequest(okhttp3.Request request, AWSSessionCredentials credentials) {
        QuaritixRequest quaritixRequest = new QuaritixRequest(request, credentials);
        return quaritixRequest.signRequest();
    }

    public okhttp3.Request signRequest() {
        // false turns off double URL encoding of the path when the canonical request is built.
        AWS4Signer signer = new AWS4Signer(false);
        signer.setServiceName(getServiceName());
        // Must run before the loop below, because sign is what fills mAwsHeaders through
        // addHeader.
        signer.sign(this, mCredentials);

        okhttp3.Request.Builder builder = mRequest.newBuilder();
        for (Map.Entry<String, String> entry : mAwsHeaders.entrySet()) {
            // The OkHttp builder's addHeader appends, keeping any existing value of the same name
            // alongside the new one.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * add the signed headers after signing to this request
     */
    @Override
    public void addHeader(String name, String value) {
        mAwsHeaders.put(name, value);
    }

    /**
     * map okhttp3 headers to aws headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, List<String>> headers = mRequest.headers().toMultimap();
        Map<String, String> headersParsed = new HashMap<>();
        // Only the first value of each header name is kept, so a header sent with several values
        // is signed with its first one.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            headersParsed.put(entry.getKey(), entry.getValue().get(0));
        }
        headersParsed.put("host", mRequest.url().host()); // needed for signing
        return headersParsed;
    }

    @Override
    public String getResourcePath() {
        String resourcePath = "";
        List<String> pathSegmens = mRequest.url().pathSegments();
        if (pathSegmens == null || pathSegmens.isEmpty()) {
            resourcePath += "/";
        } else {
            for (String pathSegment : pathSegmens) {
                resourcePath += "/" + pathSegment;
            }
        }
        return resourcePath;
    }

    @Override
    public Map<String, String> getParameters() {
        // No parameters are given to the signer, so the signature covers an empty query string.
        return new HashMap<>();
    }

    @Override
    public URI getEndpoint() {
        URI url = null;
        // Takes only the scheme and host, dropping the port and path; the path reaches the signer
        // through getResourcePath. A URISyntaxException leaves the endpoint null.
        String endPoint = mRequest.url().scheme() + "://" + mRequest.url().host();
        try {
            url = new URI(endPoint);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return url;

    }

    @Override
    public HttpMethodName getHttpMethod() {
        String method = mRequest.method();
        HttpMethodName httpMethodName = null;
        // Any method outside these six, such as OPTIONS, leaves the result null.
        switch (method) {
            case "GET":
                httpMethodName = HttpMethodName.GET;
                break;
            case "POST":
                httpMethodName = HttpMethodName.POST;
                break;
            case "PUT":
                httpMethodName = HttpMethodName.PUT;
                break;
            case "DELETE":
                httpMethodName = HttpMethodName.DELETE;
                break;
            case "PATCH":
                httpMethodName = HttpMethodName.PATCH;
                break;
            case "HEAD":
                httpMethodName = HttpMethodName.HEAD;
                break;
        }
        return httpMethodName;
    }

    @Override
    public InputStream getContent() {
        // The body is written into a fresh buffer on each call, so every read by the signer gets
        // the full content. It is handed over as a stream so the signer can hash the payload.
        Buffer buffer = new Buffer();
        try {
            mRequest.body().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String bufferString = buffer.readUtf8();
        StringInputStream stringInputStream = null;
        try {
            stringInputStream = new StringInputStream(bufferString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringInputStream;
    }

    @Override
    public String getServiceName() {
        // The service name used in the signature's credential scope; "execute-api" is the name API
        // Gateway uses.
        return "execute-api";
    }

    @Override
    public int getTimeOffset() {
        // No clock-skew correction is applied to the signing time.
        return 0;
    }


    /**
     * Parameters from the signer are dropped, which matches the empty map that getParameters
     * returns.
     */
    @Override
    public void addParameter(String name, String value) {
        //do nothing
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public AWSRequestMetrics getAWSRequestMetrics() {
        return null;
    }

    @Override
    public void setAWSRequestMetrics(AWSRequestMetrics awsRequestMetrics) {
        // do nothing
    }


    @Override
    public AmazonWebServiceRequest getOriginalRequest() {
        return null;
    }

    @Override
    public void setStreaming(boolean b) {
        //do nothing
    }

    @Override
    public void setResourcePath(String s) {
        //do nothing
    }

    @Override
    public void setParameters(Map map) {
        //do nothing
    }

    @Override
    public void setHeaders(Map map) {
        //do nothing
    }

    @Override
    public void setEndpoint(URI uri) {
        //do nothing
    }

    @Override
    public void setHttpMethod(HttpMethodName httpMethodName) {
        //do nothing
    }

    @Override
    public void setContent(InputStream inputStream) {
        //do nothing
    }

    @Override
    public Request withParameter(String s, String s1) {
        return null;
    }

    @Override
    public Request withTimeOffset(int i) {
        return null;
    }

    @Override
    public void setTimeOffset(int i) {

    }

}
