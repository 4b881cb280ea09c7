/*
 * Holds the server root, two SDK init result codes and the request paths for video, live, news and
 * photo-text services. Some paths are full URLs built by prefixing addressOfServer, and the rest
 * are bare paths that need a base put in front of them before use.
 */
package com.zendarel.migu_demand;

public class SysConstant {

    /**
     * Same values as MiguSdkInitSuccess and MiguSdkInitFaile in the global Constant class, 0 for
     * success and 1 for failure, so keep both pairs in step.
     */
    public static final int INIT_SUCCESS = 0;

    public static final int INIT_FAILED = 1;

    /**
     * Set to 100, which keeps it apart from the 0 and 1 init codes in this class.
     */
    public static final int getDemandList = 100;


    /**
     * Not final, so it can be reassigned, but the constants below that concatenate it are
     * evaluated once at class initialization and keep the original host after any later change.
     */
    public static String addressOfServer = "https://www.migucloud.com";

    // 验证令牌（认证账户）
    public static final String Authen_Account = "/a0/user/atoken/verify";

    /**
     * A full URL, unlike Authen_Account above, which is a bare path with the same value as
     * verifyToken.
     */
    public static final String Upload_status = addressOfServer+"/c3/update_status";

    public static final String Start_Upload_files = addressOfServer+"/c3/file_content";

    public static final String uploadVideo = addressOfServer+"/c3/create_task";

    /**
     * A bare path with no host, like most service paths below.
     */
    public static final String queryMyVideolist = "/vod2/v0/get_ugc_mgvideo_list";

    //视频转码状态查询
    public static final String transCodeStatus = "/v0/trans_query_status";

    //视频转码进度查询
    public static final String transCodeProgress = "/v0/trans_query_present";

    //删除自己指定稿件
    public static final String deleteMyVideo = "/vod2/v0/delete_ugc_mgvideo";

    /**
     * 以下是直播 业务接口
     */

    //验证token
    public static final String verifyToken = "/a0/user/atoken/verify";

    //关联子账户
    public static final String Associated_Sub_User = "/vod2/n1/get_mgvideo_mask";

    //获取直播流地址
    public static final String query_spotviurl = "/vod2/v1/query_spotviurl";

    //视频发布
    public static final String videoPublish = "/v0/video_publish";


    //视频编辑
    public static final String editVideo = "/vod2/v0/edit_video";


    //视频删除
    public static final String deleteVideo = "/vod2/v0/delete_video";

    //视频单条查询
    public static final String queryVideoList = "/v0/query_videolist";

    //视频高级查询
    public static final String queryVideolistAdvanced = "/vod2/v0/query_videolist_advanced";


    /**
     * 以下是资讯业务模块
     */

    //查询视频
    public static final String searchVideolist = "/vod2/v0/query_videolist";

    //上传图片

    public static final String PhotoUploadUrl = "/interface/upload/index";

    /**
     * 以下是图文相关操作
     */
    //图文保存
    public static final String PhotoAndTextSave = addressOfServer+"/uploader/save";

    //图文查询
    public static final String queryByUserId = addressOfServer+"/uploader/query";

    //通过标签查询
    public static final String queryByUserTags = addressOfServer+"/uploader/query4Tags";


    //图文浏览
    public static final String PhotoAndTextDetail = addressOfServer+"/uploader/queryOne";

    //图文修改
    public static final String PhotoAndTextModify = addressOfServer+"/uploader/modify";

    //图文删除
    public static final String PhotoAndTextDelete = addressOfServer+"/uploader/del";


    /**
     * 以下是视频相关 的接口地址
     */
    //上传视频前 获取视频vid列表接口
    public static final String getVideoVidlist = "/l2/record/queryVidList";




}
