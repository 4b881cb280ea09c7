/*
 * Serializable holder for one video content item, with every field kept as a String behind plain
 * getters and setters. The presenters here call setters of these same names on each item's
 * contents, replacing title, info and picture with the first result of a MiguCloud search keyed by
 * qqvideoId.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

public class Content implements Serializable {
    private String contInfo;
    private String id;
    private String qqvideoId;
    private String contTitle;
    private String createTime;
    /**
     * After a successful search the presenters store the result's cover image and location joined
     * by a comma here, e.g. cover "c.jpg" and location "x" give "c.jpg,x".
     */
    private String qqpicUrl;
    private String contId;

    public String getContInfo() {
        return contInfo;
    }

    public void setContInfo(String contInfo) {
        this.contInfo = contInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQqvideoId() {
        return qqvideoId;
    }

    public void setQqvideoId(String qqvideoId) {
        this.qqvideoId = qqvideoId;
    }

    public String getContTitle() {
        return contTitle;
    }

    public void setContTitle(String contTitle) {
        this.contTitle = contTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQqpicUrl() {
        return qqpicUrl;
    }

    public void setQqpicUrl(String qqpicUrl) {
        this.qqpicUrl = qqpicUrl;
    }

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }
}
