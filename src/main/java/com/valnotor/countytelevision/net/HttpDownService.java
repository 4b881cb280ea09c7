/*
 * Streams a GET of any URL with a caller-supplied Range header, e.g. "bytes=1024-" for the body
 * from byte 1024.
 */
package com.valnotor.countytelevision.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpDownService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String RANGE, @Url String url);
}
