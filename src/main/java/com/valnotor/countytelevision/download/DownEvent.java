/*
 * Carries one DownInfo, set in the constructor and only read afterwards.
 */
package com.valnotor.countytelevision.download;

public class DownEvent {

    private DownInfo mMsg;
    public DownEvent(DownInfo msg) {
        this.mMsg = msg;
    }
    public DownInfo getMsg() {
        return mMsg;
    }

}
