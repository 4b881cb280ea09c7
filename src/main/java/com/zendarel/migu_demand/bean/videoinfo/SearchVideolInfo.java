/*
 * Serializable description of one video from a search reply: title, introduction, cover image and
 * location. All four are plain strings with matching getters and setters.
 */
package com.zendarel.migu_demand.bean.videoinfo;

import java.io.Serializable;

/**
 * 视频信息
 */
public class SearchVideolInfo implements Serializable {

    private String title;
    private String introduction;
    private String cover_img;
    /**
     * Kept exactly as received; nothing here checks or parses it.
     */
    private String location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
