/*
 * Runs a WebSocket client for bullet-screen chat. connect opens an OkHttp WebSocket to the
 * configured barrage host and port, and each listener event is posted to a Handler as either a log
 * hint or a connection-status message. The Handler updates mStatus and, whenever the status
 * becomes Connected, sends the stored login frame mStartMsg. openSocketWithUUid chooses a host,
 * viewer or visitor login. Incoming JSON frames are dispatched on their type field to update
 * vtoken, uuid and nickname and to notify MiguCallback. Outgoing frames are handed to
 * MyWebSocketTool with a single-thread executor and are dropped while not Connected.
 */
package com.zendarel.migulivelianmai.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.zendarel.migulivelianmai.LogUtil;
import com.zendarel.migulivelianmai.MiguCallback;
import com.zendarel.migulivelianmai.advanced.utils;
import com.zendarel.migulivelianmai.constant.Constants;
import com.zendarel.migulivelianmai.utils.MyHandler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import wd.android.util.util.MyLog;

/**
 * 弹幕
 */

public class MiguBarrage {
    protected final String TAG = getClass().getSimpleName();
    private Context context;
    private String uuid = null;
    private MiguCallback mCallBack;
    private WebSocket mWebSocket;
    /**
     * A single thread shared by every send and by closeSocket, so tasks given to it run one at a
     * time in submission order.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * The login frame is stored here because openSocketWithUUid builds it before the asynchronous
     * connection opens; the Handler sends it once Connected arrives.
     */
    private String mStartMsg = null;
    /**
     * Null until the server's login reply sets it; sendBarrageMsg embeds it in logged-in messages.
     */
    private String vtoken = null;
    private String vtype = null;
    private String nickname = null;

    /**
     * The uid and token are read once here, with empty-string defaults, so later preference
     * changes do not affect this instance.
     */
    public MiguBarrage(Context context, MiguCallback callBack) {
        this.context = context;
        sdk_uid = pref().getString(Constants.PREFS_LIVE_URL, "");
        sdk_token = pref().getString(Constants.PREFS_LIVE_TOKEN, "");
        mCallBack = callBack;
    }

    public SharedPreferences pref() {
        return GetSharedPreferences.prefs(context.getApplicationContext());
    }

    /**
     * 参数1：uuid为空时就是观众 登录弹幕的参数
     * 参数2：房间号
     * 参数3：是否是主播
     */
    public void openSocketWithUUid(String uuid, String liveRootNode, boolean isAdmin) {
        // uuid must not be null; an empty string selects the visitor login below.
        this.uuid = uuid;

        // connect only enqueues the call and returns before the socket opens, so the login frame
        // is normally delivered later by the Handler.
        connect(Constants.HOST_Barrage, Constants.PORT_Barrage);

        if (!uuid.equals("")) {
            if (isAdmin) {//主播
                // Host login; it differs from the viewer login only in uuid_type.
                mStartMsg = "{\"type\":\"login\",\"uuid\":\"" + uuid + "\",\"vtype\":\"bullet_screen\",\"uuid_type\":\"zhubo\",\"uid\":\"" + sdk_uid + "\",\"atoken\":\"" + sdk_token + "\",\"room_id\":\"" + liveRootNode + "\"}";
                // Tokens are masked by hideTokens before logging.
                LogUtil.getInstance().info(TAG + "===========openSocketWithUUid=====" + hideTokens(mStartMsg));
            } else {//观众
                mStartMsg = "{\"type\":\"login\",\"uuid\":\"" + uuid + "\",\"vtype\":\"bullet_screen\",\"uuid_type\":\"guanzhong\",\"uid\":\"" + sdk_uid + "\",\"atoken\":\"" + sdk_token + "\",\"room_id\":\"" + liveRootNode + "\"}";
            }
        } else {//登录观众
            mStartMsg = "{\"type\":\"visitor_login\",\"room_id\":\"" + liveRootNode + "\"}";
            sendMessage(mStartMsg);
        }
    }

    public void sendBarrageMsg(String msg) {
        MyLog.i(TAG + "---sendBarrageMsg()---===msg==" + msg);
        String barragemsg;
        // The uuid checked here may be the server-assigned value, because a login reply in
        // onMessage overwrites the field.
        if (!uuid.equals("")) {
            // JSONObject.quote escapes the user text and adds the surrounding quotes, so hi"there
            // is sent as "hi\"there"; vtoken is inserted as-is.
            barragemsg = "{\"type\":\"send_bullet_screen_login\",\"msg\":" + JSONObject.quote(msg) + ",\"vtype\":\"bullet_screen\",\"vtoken\":\"" + vtoken + "\"}";
            LogUtil.getInstance().info(TAG + "===========sendBarrageMsg=====" + hideTokens(barragemsg));
        } else {
            barragemsg = "{\"type\":\"send_bullet_screen\",\"msg\":" + JSONObject.quote(msg) + "}";
            LogUtil.getInstance().info(TAG + "===========sendBarrageMsg=====" + hideTokens(barragemsg));
        }
        sendMessage(barragemsg);
    }

    /**
     * Sends only while mStatus is Connected; otherwise the frame is neither queued nor retried.
     */
    private void sendMessage(String msg) {
        MyLog.i(TAG + "+++DsendMessage()+++===msg===" + hideTokens(msg));
        LogUtil.getInstance().info(TAG + "=============发送消息 " + hideTokens(msg));
        if (mStatus == Status.Connected) {
            MyWebSocketTool.sendMessage(writeExecutor, mWebSocket, msg);
        }
    }

    // 日志中隐藏令牌
    private String hideTokens(String msg) {
        String hidden = msg;
        if (!TextUtils.isEmpty(sdk_token)) {
            hidden = hidden.replace(sdk_token, "***");
        }
        if (!TextUtils.isEmpty(vtoken)) {
            hidden = hidden.replace(vtoken, "***");
        }
        return hidden;
    }

    public enum Status {
        Connecting, Connected, Disconnect
    }

    /**
     * Starts as Disconnect and is written only by the Handler below.
     */
    private Status mStatus = Status.Disconnect;
    private String sdk_uid;
    private String sdk_token;
    /**
     * Listener callbacks post here instead of touching state directly; notifyHint text goes to the
     * debug log, and notifyConnectStatus carries the new Status.
     */
    private MyHandler myHandler = new MyHandler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.notifyHint:
                    LogUtil.getInstance().debug((String) msg.obj);
                    break;
                case Constants.notifyConnectStatus:
                    // Every Connected message triggers this send, including the one posted for
                    // each pong, so the login frame is sent again on every pong.
                    mStatus = (Status) msg.obj;
                    if (mStatus == Status.Connected) {
                        if (mStartMsg != null) {
                            sendMessage(mStartMsg);
                        }
                    }
                    break;
            }
        }
    };

    private void connect(final String mHost, final String mPort) {
        MyLog.i(TAG + "+++connect()+++===hostName===" + mHost + "===port====" + mPort);
        handleHint("=== 启动客户端!");
        handleHint("=== 服务器IP:" + mHost);
        handleHint("=== 服务器端口" + mPort);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(3000, TimeUnit.SECONDS)
                .writeTimeout(3000, TimeUnit.SECONDS)
                .connectTimeout(3000, TimeUnit.SECONDS).build();
        final Request request = new Request.Builder()
                .url("ws://" + mHost + ":" + mPort
                        + "/MyWebSocketDemo/wsServlet").build();
        // The call is kept so closeSocket can cancel a connection that has not opened yet.
        mWebSocketCall = WebSocketCall.create(client, request);
        mWebSocketCall.enqueue(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Assigned before Connected is posted, so sendMessage never sees Connected from
                // this path without a socket to write to.
                mWebSocket = webSocket;
                handleHint("==== 连接服务器成功!");
                myHandler.getHandler().sendMessage(
                        myHandler.getHandler().obtainMessage(
                                Constants.notifyConnectStatus, Status.Connected));
            }

            @Override
            public void onMessage(ResponseBody message) throws IOException {
                String msg = message.string();
                handleHint("==== 接收到信息:" + msg);
                MyLog.i(TAG + "=============onMessage==miguliveLianmai====== " + msg);
                LogUtil.getInstance().info(TAG + "=============onMessage==miguliveLianmai====== " + msg);
                JSONObject paramJSON = null;
                try {
                    paramJSON = new JSONObject(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String type = utils.getStringFromJson(paramJSON, "type");
                JSONObject dataJson = utils.getJsonObjFromJson(paramJSON, "data");
                if (type.equals("login")) {
                    // The login reply supplies the vtoken for later logged-in messages and
                    // replaces this client's uuid and vtype.
                    vtoken = utils.getStringFromJson(dataJson, "vtoken");
                    uuid = utils.getStringFromJson(dataJson, "uuid");
                    vtype = utils.getStringFromJson(dataJson, "vtype");
                    utils.getStringFromJson(paramJSON, "msg");
                } else if (type.equals("user_join")) {
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    // This local uuid shadows the field, so a join notice does not change this
                    // client's own uuid.
                    String uuid = utils.getStringFromJson(dataJson, "uuid");
                    utils.getStringFromJson(paramJSON, "msg");
                    mCallBack.newUser(uuid, nickname);
                } else if (type.equals("visitor_login")) {
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    utils.getStringFromJson(paramJSON, "msg");
                } else if (type.equals("visitor_join")) {
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    String uuid = utils.getStringFromJson(dataJson, "uuid");
                    utils.getStringFromJson(paramJSON, "msg");
                    // User and visitor joins are reported through the same newUser callback.
                    mCallBack.newUser(uuid, nickname);
                } else if (type.equals("send_bullet_screen_login")) {
                    utils.getStringFromJson(dataJson, "msg");
                } else if (type.equals("bullet_screen_msg_login")) {
                    String from_uuid = utils.getStringFromJson(dataJson, "from_uuid");
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    String show_msg = utils.getStringFromJson(dataJson, "msg");
                    mCallBack.getBarrageMsg(from_uuid, nickname, show_msg);
                } else if (type.equals("bullet_screen_msg")) {
                    String from_uuid = utils.getStringFromJson(dataJson, "from_uuid");
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    String show_msg = utils.getStringFromJson(dataJson, "msg");
                    // Logged-in and plain bullet messages are delivered identically through
                    // getBarrageMsg.
                    mCallBack.getBarrageMsg(from_uuid, nickname, show_msg);
                } else if (type.equals("user_logout")) {
                    String uuid_type = utils.getStringFromJson(dataJson, "uuid_type");
                    nickname = utils.getStringFromJson(dataJson, "nickname");
                    String uuid = utils.getStringFromJson(dataJson, "uuid");
                    // uuid_type from the logout notice is passed through as the third argument.
                    mCallBack.userLogout(uuid, nickname, uuid_type);
                }
            }

            @Override
            public void onPong(Buffer payload) {
                String pongData = "" + payload.readByteString();
                if (!TextUtils.isEmpty(pongData)) {
                    handleHint("== 接收到pong心跳,内容:" + pongData);
                }
                // Each pong is treated as proof that the link is alive and reposts Connected.
                myHandler.getHandler().sendMessage(
                        myHandler.getHandler().obtainMessage(
                                Constants.notifyConnectStatus, Status.Connected));
            }

            @Override
            public void onClose(int code, String reason) {
                handleHint("== 连接关闭,code:" + code + " reason:" + reason);
                // Close and failure both map to Disconnect, which makes sendMessage drop frames
                // until the next Connected.
                myHandler.getHandler().sendMessage(
                        myHandler.getHandler().obtainMessage(
                                Constants.notifyConnectStatus, Status.Disconnect));
            }

            @Override
            public void onFailure(IOException e, Response response) {
                handleHint("== 连接异常,IOException:" + e + ",response:" + response);
                myHandler.getHandler().sendMessage(
                        myHandler.getHandler().obtainMessage(
                                Constants.notifyConnectStatus, Status.Disconnect));
            }
        });
    }

    private WebSocketCall mWebSocketCall;

    /**
     * Lets the listener log through the Handler rather than directly.
     */
    private void handleHint(String msg) {
        myHandler.getHandler().sendMessage(
                myHandler.getHandler().obtainMessage(Constants.notifyHint, msg));
    }

    /**
     * 关闭WebSocket的调用
     */
    public void closeSocket() {
        MyLog.i(TAG + "+++disConnect()+++");
        if (mWebSocketCall != null) {
            try {
                // Any exception from cancel is swallowed so the socket close below still runs.
                mWebSocketCall.cancel();
                mWebSocketCall = null;
            } catch (Exception e) {
            }
        }
        MyWebSocketTool.closeConnect(writeExecutor, mWebSocket, 1000,
                new MyWebSocketTool.CloseConnectListern() {

                    @Override
                    public void onCloseDone() {
                        if (mWebSocket != null) {
                            mWebSocket = null;
                        }
                    }
                });
    }
}
