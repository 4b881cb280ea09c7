/*
 * Serializable carrier for one billing report. It holds the user id, channel, beauty and sticker
 * amounts, bundle id and device type, with plain getters and setters and a readable toString.
 */
package com.zendarel.migulive.bean.CountLive;

import java.io.Serializable;

public class CommomData implements Serializable {
    /**
     * uid is an int here, while PreviewResult keeps uid as a String.
     */
    private int    uid;
    private String channelId;
    /**
     * The beauty and sticker amounts are strings here, whereas MiguCloud_Live.CountLiveBilling
     * receives them as long.
     */
    private String arcsoftBeauty;
    private String arcsoftSticker;
    private String bundle_id;
    private int device_type;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getArcsoftSticker() {
        return arcsoftSticker;
    }

    public void setArcsoftSticker(String arcsoftSticker) {
        this.arcsoftSticker = arcsoftSticker;
    }

    public String getArcsoftBeauty() {
        return arcsoftBeauty;
    }

    public void setArcsoftBeauty(String arcsoftBeauty) {
        this.arcsoftBeauty = arcsoftBeauty;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    /**
     * String fields are wrapped in single quotes and ints are printed bare; an unset string shows
     * as 'null'.
     */
    @Override
    public String toString() {
        return "CommomData{" +
                "uid=" + uid +
                ", channelId='" + channelId + '\'' +
                ", arcsoftBeauty='" + arcsoftBeauty + '\'' +
                ", arcsoftSticker='" + arcsoftSticker + '\'' +
                ", bundle_id='" + bundle_id + '\'' +
                ", device_type=" + device_type +
                '}';
    }
}
