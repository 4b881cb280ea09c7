/*
 * Collects shared codes and request parameter names: server error and result codes kept as
 * strings, SDK upload-queue states as ints, upload states as strings, and the key names put into
 * request maps. Because most codes are Strings they need equals, not ==, to compare. Some values
 * repeat, for example "0" is both a success result and the upload-finished state, so only the
 * field that holds a value tells what it means.
 */
package com.zendarel.migu_demand.global;

/**
 * @说明: 常用的常量、参数名
 */
public class Constant {


    //创建任务错误mark
    public static  final String createUpLoadFileTaskFail = "702";

    //暂停操作失败mark
    public static final String uploadFileFailCancel = "701";

    //文件名不合法
    public static final String  uploadFileNameInvalid = "509";

    //更新上传状态失败mark
    public static final String updateUploadFileStatusFail = "703";

    //查询转码状态失败mark
    public static final String transQueryPresentFail = "704";


    //网络未连接
    public static final String NOTNetworkError = "4";


    //初始化情况
    public static final int MiguSdkInitSuccess = 0;

    /**
     * Matches SysConstant.INIT_FAILED. The init codes here are ints, while most other codes in
     * this class are strings.
     */
    public static final int MiguSdkInitFaile = 1;

    //错误原因
    //token过期
    public static final String AtokenError = "230";

    /**
     * Distinct from AtokenError ("230"), so a check against one of these two values does not catch
     * the other.
     */
    public static final String TOKEN_OUT_OF_DATE = "203";

    // 文件重复，不能创建新任务
    public static final String Not_CreateError = "501";

    //合并文件转码失败
    public static final String Merge_FileError = "508";

    //标记请求成功失败
    public static final String RESULT_CODE_SUCCESS = "0";
    /**
     * The string "1" here equals uploadingFile, so a result code and an upload state only mean
     * something when read from their own fields.
     */
    public static final String RESULT_CODE_FAILURE = "1";

    /**
     * Int forms of the two result codes for numeric code fields, because the int 0 and the string
     * "0" never compare equal in Java.
     */
    public static final int _RESULT_CODE_SUCCESS = 0;
    public static final int _RESULT_CODE_FAILURE = 1;

    //上传文件SDK内置的情况
    //	当前文件有任务正在上传
    public static final int CloudFileHaveAtUploadingStatus  = 2;
    //表示将文件保存到等待上传数据库中
    public static final int CloudMakeFileToWaitingStatus = 3;
    //表示标记当前文件可以被上传
    public static final int CloudMakeFileToUploadNow = 4;
    //表示标记当前没有可以上传的文件
    public static final int CloudMakeNothingFile = 255;

    //文件的上传状态
    //等待上传
    public static final String  waitingUploadFile = "2";
    //正在上传
    public static final String  uploadingFile = "1";
    //暂停上传
    public static final String  pausedUploadFile = "3";
    //上传成功
    public static final String  uploadFileSuccess = "0";


    //hashcode转string，第三方sdk传入参数
    public static final String  uid = "uid";
    /**
     * Like uid above, each of these is the literal parameter name passed to the third-party SDK,
     * so the spelling must match exactly.
     */
    public static final String  name = "name";
    public static final String  desc = "desc";
    public static final String  orderby = "orderby";
    public static final String  token = "token";
    public static final String  start = "start";
    public static final String  limit = "limit";
    public static final String  offset = "offset";

    //APK填入参数
    //上传文件md5值
    public static final String md5 = "md5";
    //文件名
    public static final String fileName = "file_name";
    //设备唯一标识串
    public static final String clientId = "clientId";
    //上传文件主目录名
    public static final String tag = "tag";
    //文件大小
    public static final String file_size = "file_size";
    //视频类型id
    public static final String file_ugc_type = "file_ugc_type";
    //转码格式
    public static final String trans_type_list = "trans_type_list";
    //转码版本号
    public static final String trans_version = "0,1,2,3,4";
    //是否转码标识flag
    public static final String trans_flag = "trans_flag";
    //上传文件封面
    public static final String cover_img = "cover_img";
    //发布状态
    public static final String public_flag = "public_flag";
    /**
     * A second publish key next to public_flag; they are different strings and produce different
     * request keys.
     */
    public static final String publishstatus = "publishstatus";
    //开始时间
    public static final String start_date = "start_date";
    //结束时间
    public static final String end_date = "end_date";
    public static final String vtype = "vtype";
    public static final String type = "type";
    public static final String tflag = "tflag";
    //开通状态标识字段，其中开通添加孩子相關信息，status = 0，没开通为1。（可以用文档中接口验证是否添加孩子参数获取校验）
    public static final String child = "child";

    //视频stream流文件信息
    public static final String source = "source";
    /**
     * Differs from fileName, whose value is "file_name", so the two build different keys.
     */
    public static final String filename = "filename";

    //Key map中的对象
    public static final String vid = "vid";

    /**
     * Same string as appAToken, just as uid and appUid share "uid", so either constant yields an
     * identical key.
     */
    public static final String atoken = "atoken";
    //获取子callback
    public static final String status = "status";
    //当前页数
    public static final String pageNum = "pageNum";
    //每页数量
    public static final String pageSize = "pageSize";
    //文本内容
    public static final String content = "content";
    //头像地址
    public static final String userHeadImg = "userHeadImg";
    //用户名
    public static final String userName = "userName";
    //用户id
    public static final String appUid = "uid";
    //用户token
    public static final String appAToken = "atoken";
    //栏目id
    public static final String channelId = "channelId";
    //标题
    public static final String title = "title";
    public static final String description = "description";
    public static final String filterType = "filterType";
    //封面图
    public static final String cover = "cover";
    //父文章id
    public static final String ftoken = "ftoken";
    /**
     * Spelled "userid", which is distinct from user_id ("user_id") and uid ("uid").
     */
    public static final String userid = "userid";
    //上下章：当前言情id
    public static final String articleId = "articleId";
    //作者
    public static final String author = "author";
    //====================PhotoAndText=请求参数名=========================
    //简介
    public static final String introduction = "introduction";
    //标签包含多个
    public static final String lables = "lables";
    //摘要
    public static final String summary = "summary";

    /**
     * A plain tags key, separate from lables and topicTags, and each of the three is its own
     * request key.
     */
    public static final String tags = "tags";
    public static final String topicTags = "topicTags";

    //目录类型
    public static final String catalog_name = "catalog_name";
    /**
     * Separate from catalog_name and catalog_id below, which use snake_case like the page_number
     * and page_size keys.
     */
    public static final String category = "category";
    //requestANDEcho用请求参数（分页）
    public static final String pageNum2 = "page_number";
    //requestANDEcho用请求参数（(每页）数量）
    public static final String pageSize2 = "page_size";
    //请求参数（用户id）
    public static final String user_id = "user_id";
    //资讯id
    public static final String id = "id";
    //主题分类
    public static final String catalog_id = "catalog_id";




}
