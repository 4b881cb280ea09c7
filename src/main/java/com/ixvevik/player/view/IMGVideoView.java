package com.ixvevik.player.view;

import android.graphics.Bitmap;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;

/**
 * Contract for the player's video view. The Javadoc notes carry ordering rules, such as enabling
 * HLS quick start before setVideoPath.
 */
public interface IMGVideoView {


    /**
     * 获取当前缓冲百分比
     *
     * @return 缓冲百分比
     */
    int getBufferingPercentage();

    /**
     * 获取直播时移缓存的百分比,
     *
     * @return 直播时移缓存的百分比
     */
    int getBufferPercentage();

    /**
     * 获取当前播放器已观看的时长
     *
     * @return 已观看的时长
     */
    float getWatchedDur();

    /**
     * 设置播放地址
     *
     * @param url 播放URL
     */
    void setVideoPath(String url);


    /**
     * 注册listener
     *
     * @param listener listener
     */
    void registerListener(IMGPlayerListener listener);


    /**
     * 开始播放
     */
    void start();

    /**
     * 设置keepalive
     *
     * @param keep 是否keepalive
     */
    void setKeepAlive(boolean keep);

    /**
     * 直播练流延迟
     *
     * @param buffertime 缓冲时间
     */
    void setBufferingTimeLimit(int buffertime);

    void setBandWidthCaclFreq(int timeLimit, int second);


    /**
     * 开启一个录像 , 只支持本地录像
     *
     * @param file_name 本地录像路径
     * @return int return 0 for succ, or -1 for fail.
     */
    int startRecording(String file_name);

    /**
     * stop recording
     */
    void stopRecording();


    /**
     * 释放播放器
     */
    void stopPlayback();

    /**
     * 播放器销毁时调用
     */
    void onDestroy();

    /**
     * 离屏播放缓存接口
     *
     * @param seekAtStart 缓存时长
     */
    void setSeekAtStart(int seekAtStart);

    /**
     * 判断播放器是否在播放中
     *
     * @return 播放状态
     */
    boolean isPlaying();

    /**
     * 设置离屏缓存，必须在setPath前调用
     *
     * @param bEnable 是否支持播放器离屏
     */
    void setHlsQuickStartEnable(boolean bEnable);

    /**
     * 设置播放器音轨
     *
     * @param ind 音轨序列
     */
    void switchAudio(int ind);

    /**
     * 设置绝对音量
     *
     * @param volume 音量
     */
    void setVolume(float volume);

    /**
     * 设置播放器bos的缓存目录
     *
     * @param name 目录名
     */
    void setDnsCache(String name);

    /**
     * 获取直流播放url末尾的参数
     *
     * @return url末尾参数
     */
    String getCurContType();

    /**
     * 修改ts解key的路径
     *
     * @param name key的路径
     */
    void setHLSKeyPath(String name);


    /**
     * 设置播放器的硬件解码
     *
     * @param bEnable 是否开启
     */
    void setEnableHWDecoder(boolean bEnable);

    /**
     * 设置播放器IPV6支持
     *
     * @param bEnable 是否开启
     */
    void setIPV6Support(boolean bEnable);

    /**
     * 设置视频长宽比
     *
     * @param aspectRatio 窗口长宽比 有索引控制
     */
    void setScaleMode(MGVideoView.MGScaleMode aspectRatio);

    void initADPlayerPresenter();


    /**
     * Switches playback to another stream URL using the given quality-change mode.
     */
    void playQuality(String url, IMGPlayer.MGChangeQualityMode qualityMode);

    void playLiveSeek(int i);

    /**
     * pause, getDuration, getCurrentPosition, seekTo, the canPause and canSeek queries and
     * getAudioSessionId share names and signatures with Android's
     * MediaController.MediaPlayerControl.
     */
    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    boolean canPlaybackState();

    int getAudioSessionId();

    void setVideoRotation(int degree);


    int getVideoWidth();

    int getVideoHeight();

    void setBrightness(float brightness);

    Bitmap getCurrentSnapshot(int timeout_in_millis, int dstWidth);
}
