/*
 * String keys and fixed values shared by the request and response code. They fall into groups:
 * field names, result codes, query conditions, time fields and feature switches.
 */
package com.zendarel.migulive.base;

/**
 * 常量定义
 *
 */
public class Constants {

    /**操作ACTION**/
    public static final String action = "action";
    /** 成功错误码 **/
    public static final  String resultCodeSucces = "0";
    /** 失败错误码 **/
    public static final  String resultCodeFail = "1";
    public static final String module = "module";
    /**
     * Wire names do not always match the constant names: camera_num sends cameraNum and delay_time
     * sends delayTime. channel_id (underscore) and channelId (camelCase) are two different keys.
     */
    public static final String channel_id = "channel_id";
    public static final String title = "title";
    public static final String id = "id";
    public static final String token = "token";
    public static final String atoken = "atoken";
    public static final String subject = "subject";
    public static final String description = "description";
    public static final String camera_num = "cameraNum";
    public static final String bytes = "bytes";
    public static final String duration = "duration";
    public static final String count = "count";
    public static final String cdnType = "cdnType";
    public static final String lowDelay = "lowDelay";
    public static final String arcsoftBeauty = "arcsoftBeauty";
    public static final String arcsoftSticker = "arcsoftSticker";
    public static final String channelId = "channelId";
    public static final String ingestSrc = "ingestSrc";
    public static final String delay_time = "delayTime";

    /** 查询字段 **/
    public static final  String condition_title_id = "1";
    /**
     * Unlike the keys around them, condition_title_id, condition_subject and live_priview_status
     * are values. All three are "1", the same text as resultCodeFail, so comparing strings cannot
     * tell these uses apart.
     */
    public static final String condition_subject = "1";
    /**
     * Two separate status keys exist, status and condition_status; a request must use the one its
     * endpoint expects.
     */
    public static final String condition_status1 = "status";
    public static final String condition_status2 = "condition_status";
    public static final  String uid = "uid";
    public static final  String pageSize = "pageSize";
    public static final  String pageNum = "pageNum";
    /**
     * channel_title has the same value as title, so either one produces the key title.
     */
    public static final  String channel_title = "title";
    public static final  String img_url = "imgUrl";
    public static final  String platform = "platform";
    public static final String live_type = "liveType";
    public static final String live_priview_status = "1";
    /** 请求CLIENT_IP **/
    public static final String client_ip = "client_ip";

    /** 播放停止播放  时间戳**/
    public static final String end_time = "endTime";
    public static final String start_time = "startTime";

    /**
     * The _on suffix appears only in the constant names; the keys actually sent are record,
     * transcode, demand and timeShift.
     */
    public static final String record_on = "record";
    public static final String transcode_on = "transcode";
    public static final String demand_on = "demand";
    public static final String timeshift_on = "timeShift";
    public static final String play_mode = "playMode";
    public static final String video_type = "videoType";

}
