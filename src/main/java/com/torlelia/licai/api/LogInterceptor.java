/*
 * Runs in the OkHttp interceptor chain. After the call completes, it builds a string of the
 * request URL followed by the POST body text, buffers the whole response body, decodes a copy of
 * it, and returns the response unchanged.
 */
package com.torlelia.licai.api;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    public LogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The call proceeds first, so the request body is read only after it has been sent.
        Response response = chain.proceed(request);

        String url = request.url().toString();
        Charset charset = Charset.forName("UTF-8");
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        //只拼接POST请求的请求参数
        if (request.method().equals("POST")) {
            RequestBody requestBody = request.body();

            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(default) returns UTF-8 when the type has no charset parameter, for
                // example a plain form content type.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }

            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            sb.append(buffer.readString(charset));
            buffer.close();
        }

        //读取响应结果
        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes loads the entire body into the source's buffer. Decoding
        // a clone leaves that buffer unread, so later readers still get the full body.
        source.request(Long.MAX_VALUE);
        Buffer responseBuffer = source.buffer();

        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }

        sb.toString();
        responseBuffer.clone().readString(charset);
        return response;
    }
}
