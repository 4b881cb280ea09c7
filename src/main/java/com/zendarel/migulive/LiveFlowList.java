/*
 * Sends one user's live-channel requests to an HTTP service and reports each outcome to a listener
 * supplied by the caller. The requests cover the channel list, push-stream preparation, preview,
 * create, modify, token verification, usage statistics, billing and bundle authorization. The
 * constructor stores the uid, token and an environment flag, and every request method reads them
 * when it builds its parameters. Seven of the nine request methods first write the shared static
 * SysConstant.httpPath from that flag and then append an endpoint constant to it, so the URL is
 * built from whatever that static holds at that moment. Results come back through anonymous
 * JsonHttpListener callbacks, whose onSuccess and onFailure turn the server's ret or status codes
 * into listener calls.
 */
package com.zendarel.migulive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.wondervolley.http.HttpUtil;
import com.android.wondervolley.http.listener.JsonHttpListener;
import com.zendarel.migulive.base.SysConstant;
import com.zendarel.migulive.bean.CommomRespons;
import com.zendarel.migulive.bean.CountLive.CountLiveBilling;
import com.zendarel.migulive.bean.CreateChannelInfo;
import com.zendarel.migulive.bean.LiveListInfo.LiveListResponse;
import com.zendarel.migulive.bean.ModifyChannelInfo;
import com.zendarel.migulive.bean.PrepareLiveInfos.PrepareLiveResponse;
import com.zendarel.migulive.bean.PreviewInfo;
import com.zendarel.migulive.bean.SaveUserStatOsHourInfo;
import com.zendarel.migulive.bean.SaveUserStatOsHourParams;
import com.zendarel.migulive.bean.bundleAuth.BundleRespon;
import com.zendarel.migulive.bean.params.CreateLiveParam;
import com.zendarel.migulive.bean.params.ModifyChannelParam;
import com.zendarel.migulive.interfaces.BundleListener;
import com.zendarel.migulive.interfaces.CountLiveListener;
import com.zendarel.migulive.interfaces.CreateLiveListener;
import com.zendarel.migulive.interfaces.GetLiveListUrlListener;
import com.zendarel.migulive.interfaces.GetPrepareLiveListener;
import com.zendarel.migulive.interfaces.LivePreviewParamListener;
import com.zendarel.migulive.interfaces.ModifyLiveListener;
import com.zendarel.migulive.interfaces.SaveUserStatOsHourListener;
import com.zendarel.migulive.interfaces.VerifyTokenListener;
import com.zendarel.migulive.tools.ParamsTool;
import com.zendarel.migulive.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播列表
 */

class LiveFlowList {

  private static final String TAG = "LiveFlowList";
  /**
   * Static, so it is shared by every instance and overwritten by each construction with the
   * application context. Each request method takes a Context parameter with the same name, which
   * shadows this field, so the toast checks inside those methods use the argument.
   */
  private static Context mContext;
  /**
   * Chooses which of two base paths is written into SysConstant.httpPath. It defaults to false and
   * is then set by the constructor.
   */
  private boolean EnvTest = false;
  /**
   * The caller's identity, sent as the uid query value or map entry by all nine request methods.
   */
  private String  mUid;
  /**
   * Sent as token by the list, prepare, preview, create and modify requests, and as atoken by
   * verifyToken. The statistics, billing and bundle requests do not send it.
   */
  private String  token;

  /**
   * Calls getApplicationContext on the argument, so context must be non-null. The uid, token and
   * flag are stored exactly as given, with no validation.
   */
  public LiveFlowList(Context context, String uid, String token, boolean EnvTest) {
    this.mContext = context.getApplicationContext();
    this.EnvTest = EnvTest;
    mUid = uid;
    this.token = token;
  }

  /**
   * 获取直播列表
   */
  public void getLiveListUrl(Context mContext, int condition_status, int pageSize, int pageNum,
      String liveType, GetLiveListUrlListener listener) {
    // With a null listener no request is sent. A toast is shown only when the passed context is
    // non-null.
    if (listener != null) {
      // Example: pageSize 20, pageNum 1, liveType "a" and status 2 give a map holding those four
      // values plus an empty title and subject. ParamsTool.getJsonParam turns that map into the
      // string passed to exec.
      HashMap<String, Object> params = new HashMap<>();
      params.put("pageSize", pageSize);
      params.put("pageNum", pageNum);
      params.put("liveType", liveType);
      // Title and subject are always sent as empty strings, so callers cannot set them through
      // this method.
      params.put("title", "");
      params.put("subject", "");
      params.put("status", condition_status);
      // Written before the URL is built, because the concatenation below reads the shared static
      // at that moment. Moving this after the exec call would use whatever base another call had
      // left there.
      if (EnvTest) {
        SysConstant.httpPath = "http://test.cloud-service.example";
      } else {
        SysConstant.httpPath = "http://www.cloud-service.example";
      }
      final String param = ParamsTool.getJsonParam(params);
      Log.v(TAG, "getLiveListUrl:" + param);
      HttpUtil.addHeader("Content-Type", "application/json");
      // The uid and token are appended to the query string by plain concatenation, with no
      // encoding. The list filters go in the JSON string passed as the second argument.
      HttpUtil.exec(SysConstant.httpPath + SysConstant.queryChannelListUrl + "?uid=" + mUid
          + "&token=" + token, param, new JsonHttpListener<LiveListResponse>() {
        @Override
        protected void onFailure(Throwable throwable, LiveListResponse liveListResponse) {
          // Uses the server's msg when a response object came back with one, and the fixed
          // fallback text otherwise.
          if (liveListResponse != null && !TextUtils.isEmpty(liveListResponse.getMsg())) {
            listener.onFailure(liveListResponse.getMsg());
          } else {
            listener.onFailure("获取失败");
          }
        }

        @Override
        protected void onSuccess(int statusCode, Map<String, String> headers,
            LiveListResponse respons, JSONObject cookieObj, boolean fromCache) {
          // Trace: ret "0" with a non-null result calls onSuccess. Ret "0" with no result reports
          // msg, or the fallback if msg is empty. Any other ret, such as "401", is passed to
          // onFailure as the raw code. A null response or an empty ret calls neither method.
          if (respons != null && !TextUtils.isEmpty(respons.getRet())) {
            if (respons.getRet().equals("0")) {
              if (respons.getResult() != null) {
                listener.onSuccess(respons);
              } else {
                if (!TextUtils.isEmpty(respons.getMsg())) {
                  listener.onFailure(respons.getMsg());
                } else {
                  listener.onFailure("获取失败");
                }
              }
            } else {
              listener.onFailure(respons.getRet());
            }
          }
        }
      });
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      }
    }
  }

  /**
   * 获取直播推流地址
   */
  public void getPrepareLive(Context mContext, String channel_id,
      final GetPrepareLiveListener listener) {
    // Two guards apply. A null or empty channel_id and a null listener both end in the same toast,
    // and no request is sent.
    if (!TextUtils.isEmpty(channel_id)) {
      if (listener != null) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the list call, uid and token go into the map handed to ParamsTool.getParams
        // rather than being appended by hand.
        params.put("uid", mUid);
        params.put("token", token);
        params.put("channel_id", channel_id);
        if (EnvTest) {
          SysConstant.httpPath = "http://test.cloud-service.example";
        } else {
          SysConstant.httpPath = "http://www.cloud-service.example";
        }
        // The string returned from the base path and the map is used as the whole request URL.
        // Exec is called here without a separate body argument.
        String url = ParamsTool.getParams(SysConstant.httpPath + SysConstant.prepareLiveUrl,
            params);
        // the url carries the token, so only the channel is logged
        Log.v(TAG, "getPrepareLive:" + channel_id);
        HttpUtil.exec(url, new JsonHttpListener<PrepareLiveResponse>() {
          @Override
          protected void onFailure(Throwable throwable, PrepareLiveResponse prepareLiveResponse) {
            if (prepareLiveResponse != null && !TextUtils.isEmpty(prepareLiveResponse.getMsg())) {
              listener.onFailure(prepareLiveResponse.getMsg());
            } else {
              listener.onFailure("获取失败");
            }
          }

          @Override
          protected void onSuccess(int statusCode, Map<String, String> headers,
              PrepareLiveResponse respons,
              JSONObject cookieObj, boolean fromCache) {
            // Works like the list call, except that ret "0" with no result always reports the
            // fixed fallback and never the server's msg.
            if (respons != null && !TextUtils.isEmpty(respons.getRet())) {
              if (respons.getRet().equals("0")) {
                if (respons.getResult() != null) {
                  listener.onSuccess(respons);
                } else {
                  listener.onFailure("获取失败");
                }
              } else {
                listener.onFailure(respons.getRet());
              }
            }
          }
        });
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      }
    }
  }

  public void getLivePreview(Context mContext, String channel_id,
      final LivePreviewParamListener listener) {
    // The same two guards as getPrepareLive apply: an empty channel_id or a null listener gives
    // only the toast.
    if (!TextUtils.isEmpty(channel_id)) {
      if (listener != null) {
        // onStart runs only after both guards pass and before the request is built. A call that
        // ends in the toast therefore never starts the listener.
        listener.onStart();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", token);
        params.put("channel_id", channel_id);
        // client_ip is always sent as an empty string, so callers cannot pass an address through
        // this method.
        params.put("client_ip", "");
        if (EnvTest) {
          SysConstant.httpPath = "http://test.cloud-service.example";
        } else {
          SysConstant.httpPath = "http://www.cloud-service.example";
        }
        // This read of httpPath must follow the write just above, for the same reason as in
        // getLiveListUrl.
        String url = ParamsTool.getParams(SysConstant.httpPath + SysConstant.previewUrl, params);
        HttpUtil.exec(url, new JsonHttpListener<PreviewInfo>() {
          @Override
          protected void onFailure(Throwable throwable, PreviewInfo respons) {
            if (respons != null && !TextUtils.isEmpty(respons.getMsg())) {
              listener.onFailure(respons.getMsg());
            } else {
              listener.onFailure("获取失败");
            }
          }

          @Override
          protected void onSuccess(int statusCode, Map<String, String> headers, PreviewInfo respons,
              JSONObject cookieObj, boolean fromCache) {
            // Uses the same mapping as getPrepareLive. Ret "0" with a result is success, ret "0"
            // without a result gives the fixed fallback, other codes are forwarded raw, and a null
            // response or empty ret gives no callback.
            if (respons != null && !TextUtils.isEmpty(respons.getRet())) {
              if (respons.getRet().equals("0")) {
                if (respons.getResult() != null) {
                  listener.onSuccess(respons);
                } else {
                  listener.onFailure("获取失败");
                }
              } else {
                listener.onFailure(respons.getRet());
              }
            }
          }
        });
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      }
    }

  }

  /**
   * 创建直播
   */
  protected void getCreateLive(Context mContext, CreateLiveParam createLiveParam,
      final CreateLiveListener listener) {
    // A null createLiveParam or a null listener ends in the toast, and no request is sent.
    if (createLiveParam != null) {
      if (listener != null) {
        HashMap<String, Object> params = new HashMap<>();
        // Eighteen fields are copied one-to-one from createLiveParam into the JSON body. No id is
        // sent; id is the only key getModifyLive adds.
        params.put("title", createLiveParam.getTitle());
        params.put("startTime", createLiveParam.getStartTime());
        params.put("endTime", createLiveParam.getEndTime());
        params.put("timeShift", createLiveParam.getTimeShift());
        params.put("subject", createLiveParam.getSubject());
        params.put("description", createLiveParam.getDescription());
        params.put("imgUrl", createLiveParam.getImgUrl());
        params.put("videoType", createLiveParam.getVideoType());
        params.put("cameraNum", createLiveParam.getCameraNum());
        params.put("record", createLiveParam.getRecord());
        params.put("playMode", createLiveParam.getPlayMode());
        params.put("delayTime", createLiveParam.getDelayTime());
        params.put("liveType", createLiveParam.getLiveType());
        params.put("demand", createLiveParam.getDemand());
        params.put("transcode", createLiveParam.getTranscode());
        params.put("ingestSrc", createLiveParam.getIngestSrc());
        params.put("lowDelay", createLiveParam.getLowDelay());
        params.put("cdnType", createLiveParam.getCdnType());
        if (EnvTest) {
          SysConstant.httpPath = "http://test.cloud-service.example";
        } else {
          SysConstant.httpPath = "http://www.cloud-service.example";
        }
        final String param = ParamsTool.getJsonParam(params);
        Log.v(TAG, "getCreateLive:" + param);
        // As in the list call, uid and token go in the query string and the channel fields go in
        // the JSON string.
        HttpUtil.exec(SysConstant.httpPath + SysConstant.createChannelUrl + "?uid=" + mUid
            + "&token=" + token, param, new JsonHttpListener<CreateChannelInfo>() {
          @Override
          protected void onFailure(Throwable throwable, CreateChannelInfo createChannelInfo) {
            if (createChannelInfo != null && !TextUtils.isEmpty(createChannelInfo.getMsg())) {
              listener.onFailure(createChannelInfo.getMsg());
            } else {
              // This fallback text is the same one getModifyLive uses, not the one the list,
              // prepare and preview calls use.
              listener.onFailure("编辑失败");
            }
          }

          @Override
          protected void onSuccess(int statusCode, Map<String, String> headers,
              CreateChannelInfo respons,
              JSONObject cookieObj, boolean fromCache) {
            // A non-null response with ret "0" counts as success even if it carries no result. Any
            // other ret is forwarded as the code, and a null response gets the fallback text.
            if (respons != null) {
              if (respons.getRet().equals("0")) {
                listener.onSuccess(respons);
              } else {
                listener.onFailure(respons.getRet());
              }
            } else {
              listener.onFailure("编辑失败");
            }
          }
        });
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      }
    }
  }

  /**
   * 编辑直播
   */
  protected void getModifyLive(Context mContext, ModifyChannelParam modifyChannelParam,
      final ModifyLiveListener listener) {
    // The guards match getCreateLive: a null param object or a null listener gives only the toast.
    if (modifyChannelParam != null) {
      if (listener != null) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", modifyChannelParam.getTitle());
        // id selects the channel being edited. The other eighteen keys match the create request
        // field for field.
        params.put("id", modifyChannelParam.getId());
        params.put("startTime", modifyChannelParam.getStartTime());
        params.put("endTime", modifyChannelParam.getEndTime());
        params.put("timeShift", modifyChannelParam.getTimeShift());
        params.put("subject", modifyChannelParam.getSubject());
        params.put("description", modifyChannelParam.getDescription());
        params.put("imgUrl", modifyChannelParam.getImgUrl());
        params.put("videoType", modifyChannelParam.getVideoType());
        params.put("cameraNum", modifyChannelParam.getCameraNum());
        params.put("record", modifyChannelParam.getRecord());
        params.put("playMode", modifyChannelParam.getPlayMode());
        params.put("delayTime", modifyChannelParam.getDelayTime());
        params.put("liveType", modifyChannelParam.getLiveType());
        params.put("demand", modifyChannelParam.getDemand());
        params.put("transcode", modifyChannelParam.getTranscode());
        params.put("ingestSrc", modifyChannelParam.getIngestSrc());
        params.put("lowDelay", modifyChannelParam.getLowDelay());
        params.put("cdnType", modifyChannelParam.getCdnType());
        if (EnvTest) {
          SysConstant.httpPath = "http://test.cloud-service.example";
        } else {
          SysConstant.httpPath = "http://www.cloud-service.example";
        }
        String param = ParamsTool.getJsonParam(params);
        // The URL is built the same way as for create, from the shared base, this endpoint
        // constant, and uid and token in the query string.
        HttpUtil.exec(SysConstant.httpPath + SysConstant.modifyChannelUrl + "?uid=" + mUid
            + "&token=" + token, param, new JsonHttpListener<ModifyChannelInfo>() {
          @Override
          protected void onFailure(Throwable throwable, ModifyChannelInfo modifyChannelInfo) {
            if (modifyChannelInfo != null && !TextUtils.isEmpty(modifyChannelInfo.getMsg())) {
              listener.onFailure(modifyChannelInfo.getMsg());
            } else {
              listener.onFailure("编辑失败");
            }
          }

          @Override
          protected void onSuccess(int statusCode, Map<String, String> headers,
              ModifyChannelInfo respons,
              JSONObject cookieObj, boolean fromCache) {
            // Uses the same outcome mapping as getCreateLive: ret "0" is success, other codes are
            // forwarded raw, and a null response gets the fallback.
            if (respons != null) {
              if (respons.getRet().equals("0")) {
                listener.onSuccess(respons);
              } else {
                listener.onFailure(respons.getRet());
              }
            } else {
              listener.onFailure("编辑失败");
            }
          }
        });
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      }
    }

  }

  /**
   * 验证token是否失效
   */
  protected void verifyToken(final VerifyTokenListener listener) {
    // With a null listener the method does nothing, not even a toast, and it takes no Context.
    if (listener != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("uid", mUid);
      // The token is sent under the key atoken here, while the channel calls send it as token.
      map.put("atoken", token);
      if (EnvTest) {
        SysConstant.httpPath = "http://test.cloud-service.example";
      } else {
        SysConstant.httpPath = "http://www.cloud-service.example";
      }
      // The endpoint path is written inline here, while the other calls take theirs from
      // SysConstant.
      String url = ParamsTool.getParams(SysConstant.httpPath + "/a0/user/atoken/verify", map);
      HttpUtil.exec(url, new JsonHttpListener<CommomRespons>() {
        @Override
        protected void onFailure(Throwable throwable, CommomRespons respons) {
          // Failure always reports false and passes the parsed response when there is one, so the
          // caller can still read its fields.
          if (respons != null) {
            listener.result(false, respons);
          } else {
            listener.result(false, null);
          }
        }

        @Override
        protected void onSuccess(int statusCode, Map<String, String> headers,
            CommomRespons respons,
            JSONObject cookieObj, boolean fromCache) {
          // result(true, ...) is given only for ret "0". Any other ret gives false with the
          // response, and a null response produces no callback at all.
          if (respons != null) {
            if (respons.getRet().equals("0")) {
              listener.result(true, respons);
            } else {
              listener.result(false, respons);
            }
          }
        }
      });

    }
  }

  /**
   * 直播统计
   */
  protected void saveUserStatOsHour(Context mContext,
      SaveUserStatOsHourParams mSaveUserStatOsHourParams,
      final SaveUserStatOsHourListener listener) {
    // With a null listener no request is sent. mSaveUserStatOsHourParams must be non-null, because
    // its four getters are called with no check.
    if (listener != null) {
      HashMap<String, Object> params = new HashMap<>();
      // The body identifies the caller only by uid; platform, count, duration and bytes come from
      // the parameter object.
      params.put("uid", mUid);
      params.put("platform", mSaveUserStatOsHourParams.getPlatform());
      params.put("count", mSaveUserStatOsHourParams.getCount());
      params.put("duration", mSaveUserStatOsHourParams.getDuration());
      params.put("bytes", mSaveUserStatOsHourParams.getBytes());
      final String param = ParamsTool.getJsonParam(params);
      Log.v(TAG, "SaveUserStatOsHourParams:" + param);
      HttpUtil.addHeader("Content-Type", "application/json");
      // The URL here is the base path plus the endpoint constant, with no query string, because
      // the uid already travels in the body.
      if (EnvTest) {
        SysConstant.httpPath = "http://test.cloud-service.example";
      } else {
        SysConstant.httpPath = "http://test.cloud-service.example/d1";
      }
      HttpUtil.exec(SysConstant.httpPath + SysConstant.saveUserStatOsHour, param,
          new JsonHttpListener<SaveUserStatOsHourInfo>() {
            @Override
            protected void onFailure(Throwable throwable,
                SaveUserStatOsHourInfo saveUserStatOsHourInfo) {
              // Reports the server's msg when there is one, otherwise the statistics-failure
              // fallback text.
              if (saveUserStatOsHourInfo != null && !TextUtils.isEmpty(
                  saveUserStatOsHourInfo.getMsg())) {
                listener.onFailure(saveUserStatOsHourInfo.getMsg());
              } else {
                listener.onFailure("统计上报失败");
              }
            }

            @Override
            protected void onSuccess(int statusCode, Map<String, String> headers,
                SaveUserStatOsHourInfo respons,
                JSONObject cookieObj, boolean fromCache) {
              // Ret "0" calls onSuccess and any other ret is forwarded raw. A null response gets
              // the statistics-failure fallback.
              if (respons != null) {
                if (respons.getRet().equals("0")) {
                  listener.onSuccess(respons);
                } else {
                  listener.onFailure(respons.getRet());
                }
              } else {
                listener.onFailure("统计上报失败");
              }
            }
          });
    } else {
      // This branch runs only when the listener is null, and it shows at most a toast.
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    }
  }

  /**
   * 计费
   */
  protected void CountLiveBilling(Context mContext, String channelId, String bundle_id,
      long arcsoftBeauty, long arcsoftSticker, final CountLiveListener listener) {
    // Values are inserted into the query as they are, with no encoding. Example: uid "u1",
    // arcsoftBeauty 3, arcsoftSticker 0, bundle_id "b2" and channelId "c9" give
    // "?uid=u1&module=Statistic&action=CountLiveBilling&arcsoftBeauty=3&arcsoftSticker=0&bundle_id=b2&device_type=1&channelId=c9".
    if (listener != null) {
      String params = "?uid=" + mUid + "&module=Statistic&action=CountLiveBilling"
          + "&arcsoftBeauty=" + arcsoftBeauty + "&arcsoftSticker=" + arcsoftSticker + "&bundle_id="
          + bundle_id + "&device_type=1"
          + "&channelId=" + channelId;
      // Logs the full query, including uid and both counts.
      Log.v(TAG, "CountLiveBilling:" + params);
      HttpUtil.addHeader("Content-Type", "application/json");
      // The host is fixed in this method rather than read from SysConstant.httpPath, so EnvTest
      // has no effect on billing.
      HttpUtil.exec("http://test.cloud-service.example/internalApi" + params,
          new JsonHttpListener<CountLiveBilling>() {
            @Override
            protected void onFailure(Throwable throwable, CountLiveBilling response) {
              if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                listener.onFailure(response.getMsg());
              } else {
                listener.onFailure("统计上报失败");
              }
            }

            @Override
            protected void onSuccess(int statusCode, Map<String, String> headers,
                CountLiveBilling respons,
                JSONObject cookieObj, boolean fromCache) {
              if (respons != null) {
                // Success is judged by the integer status, with 0 meaning success, rather than by
                // the ret string the channel calls check. A non-zero status forwards msg as it is,
                // which may be empty.
                if (respons.getStatus() == 0) {
                  listener.onSuccess(respons);
                } else {
                  listener.onFailure(respons.getMsg());
                }
              } else {
                listener.onFailure("统计上报失败");
              }
            }
          });
    } else {
      // Reached only with a null listener. Nothing is sent, and a toast appears only if the
      // argument context is non-null.
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    }
  }

  /**
   * 鉴权
   */
  protected void BundleAuth(Context mContext, String bundle_id, final BundleListener listener) {
    if (listener != null) {
      // Uses the same concatenated query scheme as CountLiveBilling, with action BundleAuth and no
      // channelId or counts. For example, uid "u1" and bundle_id "b2" give
      // "?uid=u1&module=Statistic&action=BundleAuth&bundle_id=b2&device_type=1".
      String params = "?uid=" + mUid + "&module=Statistic&action=BundleAuth" + "&bundle_id="
          + bundle_id + "&device_type=1";
      Log.v(TAG, "CountLiveBilling:" + params);
      HttpUtil.addHeader("Content-Type", "application/json");
      // Sent to the same fixed host as CountLiveBilling, independent of EnvTest and of
      // SysConstant.httpPath.
      HttpUtil.exec("http://test.cloud-service.example/internalApi" + params,
          new JsonHttpListener<BundleRespon>() {
            @Override
            protected void onFailure(Throwable throwable, BundleRespon response) {
              // Reports the server's msg when present, otherwise the authorization-failure
              // fallback text.
              if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                listener.onFailure(response.getMsg());
              } else {
                listener.onFailure("鉴权失败");
              }
            }

            @Override
            protected void onSuccess(int statusCode, Map<String, String> headers,
                BundleRespon respons,
                JSONObject cookieObj, boolean fromCache) {
              if (respons != null) {
                // Status 0 counts as authorized. Other statuses forward msg unchanged, and a null
                // response gets the authorization-failure fallback.
                if (respons.getStatus() == 0) {
                  listener.onSuccess(respons);
                } else {
                  listener.onFailure(respons.getMsg());
                }
              } else {
                listener.onFailure("鉴权失败");
              }
            }
          });
    } else {
      if (mContext != null) {
        Tools.showToast(mContext, "数据错误");
      } else {
        if (mContext != null) {
          Tools.showToast(mContext, "数据错误");
        }
      }
    }
  }

}
