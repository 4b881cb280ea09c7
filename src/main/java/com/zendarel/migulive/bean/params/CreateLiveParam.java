/*
 * Serializable parameter holder for creating a live channel; ModifyChannelParam extends it, so any
 * field added here is also carried by modify requests. Every field is a plain getter and setter
 * pair with no validation and no defaults, so an unset int reads as 0 and an unset String as null.
 */
package com.zendarel.migulive.bean.params;

import java.io.Serializable;

/**
 * 创建直播参数; 时间为时间戳文本, 开关类字段 1 为开 0 为关
 */
public class CreateLiveParam implements Serializable {

    /**
     * title, subject and description are free text with no length or null check here.
     */
    private String title;
    /**
     * startTime and endTime are held as text, so the caller formats the timestamps; nothing here
     * checks that the end comes after the start.
     */
    private String startTime;
    private String endTime;
    /**
     * Int fields start at 0, the "off" value for the switch-style fields, so a switch that is
     * never set stays off.
     */
    private int timeShift;
    private String subject;
    private String description;
    private String imgUrl;
    private int videoType;
    /**
     * cameraNum is not range-checked, so 0 or a negative count passes through unchanged.
     */
    private int cameraNum;
    private int record;
    private int playMode;
    private int delayTime;
    /**
     * liveType is held as a String, while videoType, playMode and cdnType are ints.
     */
    private String liveType;
    private int demand;
    private int transcode;
    private int ingestSrc;
    private int lowDelay;
    private int cdnType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimeShift() {
        return timeShift;
    }

    public void setTimeShift(int timeShift) {
        this.timeShift = timeShift;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getDemand() {
        return demand;
    }

    public void setDemand(int demand) {
        this.demand = demand;
    }

    public int getTranscode() {
        return transcode;
    }

    public void setTranscode(int transcode) {
        this.transcode = transcode;
    }

    public int getIngestSrc() {
        return ingestSrc;
    }

    public void setIngestSrc(int ingestSrc) {
        this.ingestSrc = ingestSrc;
    }

    public int getLowDelay() {
        return lowDelay;
    }

    public void setLowDelay(int lowDelay) {
        this.lowDelay = lowDelay;
    }

    public int getCdnType() {
        return cdnType;
    }

    public void setCdnType(int cdnType) {
        this.cdnType = cdnType;
    }
}
