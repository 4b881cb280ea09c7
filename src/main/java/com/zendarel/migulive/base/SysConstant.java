/*
 * Base server address plus the relative endpoint paths, each starting with a slash, for token
 * check, channel create and alter, push and pull addresses, channel list and activity statistics.
 */
package com.zendarel.migulive.base;

/**
 * 配置路径
 *
 *
 */
public class SysConstant {

    /**
     * Not final, unlike every path below, so code can reassign the host at runtime.
     */
    public static  String httpPath = "http://www.migucloud.com";//可以替换为自己的客户域

    //环境切换地址 开发商服务器切换
    public static final String internalApi = "/internalApi";

    //校验token
    public static  final String verifyToken = "/a0/user/atoken/verify";
    //创建直播接口
    public static final String createChannelUrl          = "/l2/live/create_channel";
    //修改直播视频
    public static final String modifyChannelUrl          = "/l2/live/alter_channel";
    //推流地址，开始直播发送此接口
    public static final String prepareLiveUrl            = "/l2/addr/get_push_addr";
    //预览地址，开始预览发送此接口
    public static final String previewUrl        = "/l2/addr/get_pull_addr";
    //频道列表
    public static final String queryChannelListUrl        = "/l2/live/query_channel_list";

    //用户活跃统计
    public static final String saveUserStatOsHour = "/statistics/saveUserStatOsHour";

}
