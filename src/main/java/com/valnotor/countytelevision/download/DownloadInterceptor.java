/*
 * An OkHttp interceptor that makes each successful response body report how far it has been read.
 * intercept lets the request proceed, passes failures back untouched, and otherwise rebuilds the
 * response around DownloadResponseBody. That body wraps the original source once in a
 * ForwardingSource. Its counter, and the done flag it reports, follow the bytes that the body's
 * reader actually consumes.
 */
package com.valnotor.countytelevision.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载拦截器：把响应体换成边读边报告进度的响应体
 */
public class DownloadInterceptor implements Interceptor {

    /**
     * May be null; the read hook checks it before every update.
     */
    private DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // 错误响应的响应体不是文件内容，不计入下载进度（否则失败后会从错误响应体的长度处续传）
        if (!originalResponse.isSuccessful()) {
            return originalResponse;
        }
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), listener))
                .build();
    }

    private static class DownloadResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final DownloadProgressListener progressListener;
        private BufferedSource bufferedSource;

        DownloadResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one buffer and one counter.
            // A fresh wrapper on each call would restart totalBytesRead at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this one response body; every wrapped response starts again at
                // 0.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // 读完时返回 -1
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressListener != null) {
                        // Runs on every read, including the final one that returns -1, which
                        // reports done with the full total. For example, reads of 8192, 8192 and
                        // 1000 bytes report 8192, 16384, 17384, then 17384 with done.
                        // contentLength is -1 when the server sends no length.
                        progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
