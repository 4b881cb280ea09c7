/*
 * Receives the bytes read so far, the total length and a completion flag.
 */
package com.valnotor.countytelevision.download;

/**
 * 下载进度监听
 */

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

}
