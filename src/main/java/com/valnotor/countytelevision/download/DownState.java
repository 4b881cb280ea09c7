package com.valnotor.countytelevision.download;

/**
 * 下载状态；ordinal 即 DownInfo 中保存的 stateInte：
 * 0 下载中，1 等待，2 暂停，3 失败，4 完成
 */
public enum DownState {
    DOWNLOADING,
    WAITTING,
    PAUSED,
    FAILED,
    FINISH
}
