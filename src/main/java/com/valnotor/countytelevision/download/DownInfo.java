/*
 * One download's persisted record: source url, target path, total and read byte counts, and a
 * state kept in an int column. The ORMLite fields map to the downinfo table, and DbDownUtil saves
 * and queries these rows by url or by stateInte. getState and setState convert between that int
 * column and DownState by ordinal, so reordering the DownState constants changes what stored rows
 * mean.
 */
package com.valnotor.countytelevision.download;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valnotor.countytelevision.net.HttpDownService;

import wd.android.common.db.BaseBean;

/**
 * 下载记录（数据库 downinfo 表），也放在 Intent 里传给 DownService
 */
@DatabaseTable(tableName = "downinfo")
public class DownInfo extends BaseBean {
    @DatabaseField
    private String url;
    @DatabaseField
    private String savePath;
    @DatabaseField
    private long countLength;
    @DatabaseField
    private long readLength;
    @DatabaseField
    private int stateInte;
    // 下载用的 Retrofit 接口，不存库也不序列化
    private transient HttpDownService service;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getStateInte() {
        return stateInte;
    }

    /**
     * Indexes DownState.values() with the stored ordinal, so any value outside 0..4 throws
     * ArrayIndexOutOfBoundsException. A new object still has stateInte 0, so it reads as
     * DOWNLOADING.
     */
    public DownState getState() {
        return DownState.values()[stateInte];
    }

    public void setState(DownState state) {
        this.stateInte = state.ordinal();
    }

    public HttpDownService getService() {
        return service;
    }

    public void setService(HttpDownService service) {
        this.service = service;
    }
}
