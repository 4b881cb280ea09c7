package com.ixvevik.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import com.ixvevik.player.misc.IMediaDataSource;
import com.ixvevik.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Every field here is implicitly public static final, so these codes are compile-time constants
 * copied into callers. After changing a value, callers must be rebuilt too.
 */
public interface IMGPlayer {
    /**
     * Each flag is a single bit, so both together give 0x03, and one can be tested with &.
     */
    int MG_FEATURELIST_CONFIG_DOLBY = 0x01;
    int MG_FEATURELIST_CONFIG_PW = 0x02;

    /**
     * This follows MG_ACCESS_RIGHT_FAILED (10002000), which is declared further down.
     */
    int MG_MEDIA_SEEK_FAILED                = 10002001;

    /*
     * feature groups and their sub features
     */
    int DOLBY                       = 10000;
    /**
     * Sub features are their group value plus 1, 2, 3 and so on. For example, DOLBY 10000 gives
     * DOLBY_SURROUND 10002, and CODEC 50000 gives CODEC_H265 50002.
     */
    int DOLBY_DIALOG_ENHANCER       = 10001;
    int DOLBY_SURROUND              = 10002;
    int DOLBY_MULTIPLEXED_STREAMS   = 10003;
    int FFT                         = 20000;
    /**
     * ENCRYP_HLS shares 30000 with MGEVENT_STUCK_CLIENT_SLOWBANDWIDTH, so the number alone does
     * not say which is meant. Read it together with the event or call it came from.
     */
    int ENCRYP_HLS                  = 30000;
    int FORMATS                     = 40000;
    int FORMATS_AAC                 = 40001;
    int FORMATS_AC3                 = 40002;
    int FORMATS_FLV                 = 40003;
    int FORMATS_HLS                 = 40004;
    int FORMATS_MP4                 = 40005;
    int CODEC                       = 50000;
    int CODEC_H264                  = 50001;
    int CODEC_H265                  = 50002;
    int CODEC_AAC                   = 50003;
    int CODEC_AC3                   = 50004;
    int TIME_SHIFT                  = 60000;
    int TRANSPROTOCOL               = 70000;
    int TRANSPROTOCOL_HTTP          = 70001;
    int TRANSPROTOCOLRTMP           = 70002;
    int HWDECODER                   = 80000;
    int HWDECODER_H264              = 80001;
    int HWDECODER_H265              = 80002;
    int VRVIDEO                     = 90000;
    int VRVIDEO_360                 = 90001;

    /**
     * Stuck events run from 30000 up to 30007, with the rest declared further down.
     */
    int MGEVENT_STUCK_CLIENT_SLOWBANDWIDTH = 30000;

    /*
     * connection
     */
    int MEDIA_INFO_CONNEC_UNKNOWN                   = 10100;
    /**
     * Connection info codes run from 10100 to 10104 and continue below with 10105, 10106 and 10108
     * to 10110. 10107 is not used in this interface.
     */
    int MEDIA_INFO_CONNEC_DNS                       = 10101;
    int MEDIA_INFO_CONNEC_REDIRECT                  = 10102;
    int MEDIA_INFO_CONNEC_HIT                       = 10103;
    int MEDIA_INFO_CONNEC_PLAYLIST                  = 10104;

    /*
     * access right
     */
    int MG_ACCESS_RIGHT_FAILED                     = 10002000;

    /*
     * dolby audio processing off / on
     */
    int DLB_DECODE_DAP_OFF                           = 0;
    /**
     * The DAP switch takes only these two values.
     */
    int DLB_DECODE_DAP_ON                            = 1;
    /*
     * dolby output endpoint
     */
    int DLB_DECODE_ENDP_STEREO_SPEAKER               = 1;
    /**
     * Endpoints start at 1, so 0 is not one of them.
     */
    int DLB_DECODE_ENDP_STEREO_HEADPHONE             = 2;

    /*
     * dolby dialog enhancement levels
     */
    int DLB_DECODE_DIALOG_ENHANCEMENT_OFF             = 0;
    /**
     * The levels are not consecutive: OFF 0, DEFAULT 1, MEDIUM 6, HIGH 12. They must not be used
     * as an index or stepped by one.
     */
    int DLB_DECODE_DIALOG_ENHANCEMENT_DEFAULT         = 1;
    int DLB_DECODE_DIALOG_ENHANCEMENT_MEDIUM          = 6;
    int DLB_DECODE_DIALOG_ENHANCEMENT_HIGH            = 12;

    /**
     * States run from STATE_ERROR at -1 to STATE_PLAYBACK_COMPLETED at 6.
     */
    int STATE_ERROR                                                         = -1;
    int STATE_IDLE                                                          = 0;
    int STATE_PREPARING                                                     = 1;
    int STATE_PREPARED                                                      = 2;
    int STATE_PLAYING                                                       = 3;
    int STATE_PAUSED                                                        = 4;
    int STATE_STOPPED                                                       = 5;
    int STATE_PLAYBACK_COMPLETED                                            = 6;

    /**
     * Bitrate change requests use 28000000 as the base, with +1 for higher and +2 for lower.
     */
    int MG_MEDIA_REQ_BITRATECHANGE = 28000000;
    int MG_MEDIA_REQ_BITRATECHANGE_HIGHER = 28000001;
    int MG_MEDIA_REQ_BITRATECHANGE_LOWER = 28000002;

    int MG_MEDIA_INFO_SLOW_BANDWIDTH = 20000001;
    int MG_MEDIA_INFO_TS_DOWNLOAD_DONE = 20000002;

    void setPlayerEventLisenter(IMGPlayerListener listener);

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSession();

    void setAudioStreamType(int streamtype);

    void setHlsQuickStartEnable(boolean enable);

    void setRtmpLowLatencyEnable(boolean enable);

    int MEDIA_INFO_HLSDOWNLOAD_BYTES                = 10105;
    int MEDIA_INFO_HLSDOWNLOAD_SPEED                = 10106;
    /**
     * These continue the stuck-event range that MGEVENT_STUCK_CLIENT_SLOWBANDWIDTH starts at
     * 30000.
     */
    int MGEVENT_STUCK_CLIENT_NOCONNECTION       =    30001;
    int MGEVENT_STUCK_M3U8_NOT_UPDATE           =    30002;
    int MGEVENT_STUCK_PLANTFORM_ERROR           =    30003;
    int MGEVENT_STUCK_VOD_SEEK                  =    30004;
    int MGEVENT_STUCK_HLS_CHANGE_QUALITY        =    30005;
    int MGEVENT_STUCK_START_PLAY                =   30006;
    int MGEVENT_STUCK_VOD_BUTNO_ENDLIST         =  30007;

    String getDataSource();

    /**
     * Configure the player to play from the specified asset String.
     *
     * @param playURL a String specifying the asset to be played
     */
    void setDataSource(String playURL)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Configure the player to play from the specified asset Uri.
     *
     * @param context  Application context.
     * @param playURL Asset Uri.
     */
    void setDataSource(Context context, Uri playURL)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Configure the player to play from the specified FileDescriptor.
     *
     * @param fileDescriptor an open FileDescriptor.
     */
    void setDataSource(FileDescriptor fileDescriptor)
            throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Sets the IMediaDataSource to be used for playback.
     *
     * @param mediaDataSource the IMediaDataSource for this player
     */
    void setDataSource(IMediaDataSource mediaDataSource);

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    boolean isPlaying();

    long getCurrentPosition();

    void seekTo(long msec) throws IllegalStateException;

    long getDuration();

    long getVideoCachedDuration();

    long getAudioCachedDuration();

    float getDecoderFPS();

    float getDisplayFPS();
    float getAVDiff();

    void release();

    void reset();

    void setSurface(Surface surface);

    /**
     * mutes or unmutes the playing
     *
     * @param mute  if true, the playing is muted; if false, the playing is unmuted.
     */
    void setMutePlay(boolean mute);

    /**
     * set play rate.
     *
     * @param rate  playback rate
     */
    void setPlaybackRate(float rate);

    /**
     * ipv6 support
     *
     * @param enable  true to enable
     */
    void setIPV6Support(boolean enable);

    /**
     * @param path: full path of the key file
     */
    void setDrmKeyPath(String path);
    void setHLSKeyPath(String path);
    void setEnableHWDecoder(boolean enable);
    /**
     * The probe Data Size to be set
     *
     * @param probesize probe data size
     */
    void setFlvProbeSize(int probesize);

    boolean isPlayable();

    int getCurDispSeqNo();

    void setReconnectTimeout(int second);

    void httpKeepAlive(int second);

    void setDnsCache(String string);

    void setBrightness(Context context, float brightness);

    Bitmap getCurrentSnapshot(int width, int height);
    Bundle getTrafficDataStat();

    void setIsLiveSeek(boolean isLiveSeek);

    void setLivePlaySeekable(boolean isLiveSeekable);

    void setSeekAtStart(long seekAtStart);

    void setAudioRenderDataCallbackEnable(boolean enable);
    void redirectHostSet(Map<String, String> out);
    long getBufferTotalSize();
    long getBufferUsedSize();
    long getBufferAvailSize();
    long getBufferAvailMSec();
    float getWatchedDur();
    int getBufferingPercentage();
    void setBandWidthCaclFreq(int freq, int latest);
    int getDownloadSpeed();
    void playQuality(String url, MGChangeQualityMode type);
    /**
     * Records the source to a file.
     */
    int startRecording(String filePath);
    void stopRecording();
    long getFrameDropped();
    void setBufferingTimeLimit(long timeLimit);
    /*
     * media info codes
     */
    int MEDIA_INFO_UNKNOWN                  = 1;
    /**
     * Codes 1 to 3, 700 to 703, 800 to 802, 901 and 902 carry the same values as the like-named
     * MEDIA_INFO constants of android.media.MediaPlayer, so handlers written for those codes line
     * up.
     */
    int MEDIA_INFO_STARTED_AS_NEXT          = 2;
    int MEDIA_INFO_VIDEO_RENDERING_START    = 3;
    /**
     * 10002 here and 10001 for rotation changed below reuse the numbers of DOLBY_SURROUND and
     * DOLBY_DIALOG_ENHANCER. Tell them apart by the callback they arrive in, not by the value.
     */
    int MEDIA_INFO_AUDIO_RENDERING_START    = 10002;
    int MEDIA_INFO_FIRST_VIDEO_PKT          = 4;

    int MEDIA_INFO_VIDEO_TRACK_LAGGING      = 700;
    int MEDIA_INFO_BUFFERING_START          = 701;
    int MEDIA_INFO_BUFFERING_END            = 702;
    int MEDIA_INFO_NETWORK_BANDWIDTH        = 703;
    int MEDIA_INFO_BAD_INTERLEAVING         = 800;
    int MEDIA_INFO_NOT_SEEKABLE             = 801;
    int MEDIA_INFO_METADATA_UPDATE          = 802;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE     = 901;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT       = 902;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED   = 10001;
    int MEDIA_INFO_TIMED_TEXT_ERROR         = 900;
    /**
     * Record complete (10201) and HLS stop (10202) sit in their own 10200 block. Quality switch
     * complete uses 10301.
     */
    int MEDIA_INFO_RECORD_COMPLETE          = 10201;
    int MEDIA_INFO_HLS_STOP_SEQ             = 10202;
    int MEDIA_INFO_QUALITY_SWITCH_COMPLETE  = 10301;
    int MEDIA_INFO_TCP_OPEN                 = 10108;
    int MEDIA_INFO_TCP_READ                 = 10109;
    int MEDIA_INFO_TCP_TIMEOUT              = 10110;

    /**
     * Player error codes sit above 10000000. These four are generic, and the errno-style block
     * follows.
     */
    int MG_MEDIA_ERROR_IO                   = 10000001;
    int MG_MEDIA_ERROR_TIMED_OUT            = 10000002;
    int MG_MEDIA_ERROR_UNKNOWN              = 10000003;
    int MG_MEDIA_ERROR_UNSUPPORTED          = 10000004;

/* ---------- common error codes ---------- */

    /**  Operation not permitted */
    int MG_MEDIA_ERROR_EPERM       = 10000089;
    /*  No such file or directory */
    int MG_MEDIA_ERROR_ENOENT      = 10000071;
    /*  No such process */
    int MG_MEDIA_ERROR_ESRCH       = 10000100;
    /**  Interrupted function */
    int MG_MEDIA_ERROR_EINTR       = 10000055;
    /**  I/O error */
    int MG_MEDIA_ERROR_EIO         = 10000057;
    /**  No such device or address */
    int MG_MEDIA_ERROR_ENXIO       = 10000086;
    /**  Argument list too long */
    int MG_MEDIA_ERROR_E2BIG       = 10000029;
    /**  Exec format error */
    int MG_MEDIA_ERROR_ENOEXEC     = 10000072;
    /**  Bad file number */
    int MG_MEDIA_ERROR_EBADF       = 10000036;
    /**  No spawned processes */
    int MG_MEDIA_ERROR_ECHILD      = 10000039;
    /**  No more processes or not enough memory or maximum nesting level reached */
    int MG_MEDIA_ERROR_EAGAIN      = 10000034;
    /**  Operation would block */
    int MG_MEDIA_ERROR_EWOULDBLOCK = 10000106;
    /**  Not enough memory */
    int MG_MEDIA_ERROR_ENOMEM      = 10000074;
    /**  Permission denied */
    int MG_MEDIA_ERROR_EACCES      = 10000030;
    /**  Bad address */
    int MG_MEDIA_ERROR_EFAULT      = 10000048;
    /**  Block device required */
    int MG_MEDIA_ERROR_ENOTBLK     = 10000079;
    /**  Device or resource busy */
    int MG_MEDIA_ERROR_EBUSY       = 10000037;
    /**  File exists */
    int MG_MEDIA_ERROR_EEXIST      = 10000047;
    /**  Cross-device link */
    int MG_MEDIA_ERROR_EXDEV       = 10000107;
    /**  No such device */
    int MG_MEDIA_ERROR_ENODEV      = 10000070;
    /**  Not a directory */
    int MG_MEDIA_ERROR_ENOTDIR     = 10000081;
    /**  Is a directory */
    int MG_MEDIA_ERROR_EISDIR      = 10000059;
    /**  Invalid argument */
    int MG_MEDIA_ERROR_EINVAL      = 10000056;
    /**  File table overflow */
    int MG_MEDIA_ERROR_ENFILE      = 10000068;
    /**  Too many open files */
    int MG_MEDIA_ERROR_EMFILE      = 10000061;
    /**  Not a typewriter */
    int MG_MEDIA_ERROR_ENOTTY      = 10000085;
    /**  Text file busy */
    int MG_MEDIA_ERROR_ETXTBSY     = 10000104;
    /**  File too large */
    int MG_MEDIA_ERROR_EFBIG       = 10000049;
    /**  No space left on device */
    int MG_MEDIA_ERROR_ENOSPC      = 10000077;
    /**  Illegal seek */
    int MG_MEDIA_ERROR_ESPIPE      = 10000099;
    /**  Read-only file system */
    int MG_MEDIA_ERROR_EROFS       = 10000096;
    /**  Too many links */
    int MG_MEDIA_ERROR_EMLINK      = 10000062;
    /**  Broken pipe */
    int MG_MEDIA_ERROR_EPIPE       = 10000091;
    /**  Math argument out of domain of func */
    int MG_MEDIA_ERROR_EDOM        = 10000045;
    /**  Math result not representable */
    int MG_MEDIA_ERROR_ERANGE      = 10000094;
    /**  Resource deadlock would occur */
    int MG_MEDIA_ERROR_EDEADLK     = 10000043;
    /**  File name too long */
    int MG_MEDIA_ERROR_ENAMETOOLONG= 10000064;
    /**  No record locks available */
    int MG_MEDIA_ERROR_ENOLCK      = 10000073;
    /**  Function not implemented */
    int MG_MEDIA_ERROR_ENOSYS      = 10000078;
    /**  Directory not empty */
    int MG_MEDIA_ERROR_ENOTEMPTY   = 10000082;
    /**  Too many symbolic links encountered */
    int MG_MEDIA_ERROR_ELOOP       = 10000060;
    /**  No message of desired type */
    int MG_MEDIA_ERROR_ENOMSG      = 10000075;
    /**  Identifier removed */
    int MG_MEDIA_ERROR_EIDRM       = 10000052;
    /**  Object is remote */
    int MG_MEDIA_ERROR_EREMOTE     = 10000095;
    /**  Value too large for defined data type */
    int MG_MEDIA_ERROR_EOVERFLOW   = 10000088;
    /**  Illegal byte sequence */
    int MG_MEDIA_ERROR_EILSEQ      = 10000053;
    /**  Too many users */
    int MG_MEDIA_ERROR_EUSERS      = 10000105;
/* ---------- networking/sockets ---------- */
    /**  Socket operation on non-socket */
    int MG_MEDIA_ERROR_ENOTSOCK    = 10000083;
    /**  Destination address required */
    int MG_MEDIA_ERROR_EDESTADDRREQ= 10000044;
    /**  Message too long */
    int MG_MEDIA_ERROR_EMSGSIZE    = 10000063;
    /**  Protocol wrong type for socket */
    int MG_MEDIA_ERROR_EPROTOTYPE  = 10000093;
    /**  Protocol not available */
    int MG_MEDIA_ERROR_ENOPROTOOPT = 10000076;
    /**  Protocol not supported */
    int MG_MEDIA_ERROR_EPROTONOSUPPORT= 10000092;
    /**  Socket type not supported */
    int MG_MEDIA_ERROR_ESOCKTNOSUPPORT= 10000098;
    /**  Operation not supported on transport endpoint */
    int MG_MEDIA_ERROR_EOPNOTSUPP  = 10000087;
    /**  Operation not supported */
    int MG_MEDIA_ERROR_ENOTSUP     = 10000084;
    /**  Protocol family not supported */
    int MG_MEDIA_ERROR_EPFNOSUPPORT= 10000090;

    /**  Address family not supported by protocol family */
    int MG_MEDIA_ERROR_EAFNOSUPPORT= 10000033;
    /**  Address already in use */
    int MG_MEDIA_ERROR_EADDRINUSE  = 10000031;
    /**  Address not available */
    int MG_MEDIA_ERROR_EADDRNOTAVAIL=10000032;
    /**  Network interface is not configured */
    int MG_MEDIA_ERROR_ENETDOWN    = 10000065;
    /**  Network is unreachable */
    int MG_MEDIA_ERROR_ENETUNREACH = 10000067;
    /**  Connection reset by network */
    int MG_MEDIA_ERROR_ENETRESET   = 10000066;
    /**  Connection aborted */
    int MG_MEDIA_ERROR_ECONNABORTED= 10000040;
/**  Connection reset by peer */
    int MG_MEDIA_ERROR_ECONNRESET  = 10000042;
/**  No buffer space available */
    int MG_MEDIA_ERROR_ENOBUFS     = 10000069;
/**  Socket is already connected */
    int MG_MEDIA_ERROR_EISCONN     = 10000058;
/**  Socket is not connected */
    int MG_MEDIA_ERROR_ENOTCONN    = 10000080;
/**  Can't send after socket shutdown */
    int MG_MEDIA_ERROR_ESHUTDOWN   = 10000097;
/**  Too many references, cannot splice */
    int MG_MEDIA_ERROR_ETOOMANYREFS= 10000103;
/**  Connection timed out */
    int MG_MEDIA_ERROR_ETIMEDOUT   = 10000102;
/**  Connection refused */
    int MG_MEDIA_ERROR_ECONNREFUSED= 10000041;
/**  Host is down */
    int MG_MEDIA_ERROR_EHOSTDOWN   = 10000050;
/**  Host is unreachable */
    int MG_MEDIA_ERROR_EHOSTUNREACH= 10000051;
/**  Connection already in progress */
    int MG_MEDIA_ERROR_EALREADY    = 10000035;
    /**  Operation now in progress */
    int MG_MEDIA_ERROR_EINPROGRESS = 10000054;
    /**  Stale file handle */
    int MG_MEDIA_ERROR_ESTALE      = 10000101;
    /**  Quota exceeded */
    int MG_MEDIA_ERROR_EDQUOT      = 10000046;
    /**  Operation canceled */
    int MG_MEDIA_ERROR_ECANCELED   = 10000038;


    /*
     * HTTP errors.
     */
    int MG_MEDIA_ERROR_HTTP_CONNECT_INTERRUPT =   10001000;
    /**
     * HTTP errors are 10001000 plus the status code, e.g. 404 gives 10001404. Other 4xx statuses
     * collapse to 10001499 and server errors to 10001599. A connect interrupt uses the bare
     * 10001000 base, and CDN forbidden uses 10001600.
     */
    int MG_MEDIA_ERROR_HTTP_BAD_REQUEST   =   10001400;
    int MG_MEDIA_ERROR_HTTP_UNAUTHORIZED  =   10001401;
    int MG_MEDIA_ERROR_HTTP_FORBIDDEN     =   10001403;
    int MG_MEDIA_ERROR_HTTP_NOT_FOUND     =   10001404;
    int MG_MEDIA_ERROR_HTTP_OTHER_4XX     =   10001499;
    int MG_MEDIA_ERROR_HTTP_SERVER_ERROR  =   10001599;
    int MG_MEDIA_ERROR_HTTP_CDN_FORBIDDEN =  10001600;
    /**
     * The M3U8 and TS download errors use 10000200 and 10000201, apart from both the errno-style
     * block and the HTTP block.
     */
    int MG_MEDIA_ERROR_M3U8_UPDATE       =     10000200;
    int MG_MEDIA_ERROR_TS_DOWNLOAD       =     10000201;
    /**
     * MG_MEDIA_ERROR_NOMEM (10000011) is a different value from MG_MEDIA_ERROR_ENOMEM (10000074),
     * so a check against one does not catch the other.
     */
    int MG_MEDIA_ERROR_NOMEM         =   10000011;
    int MG_MEDIA_ERROR_INVALIDDATA   =   10000010;
    int MG_MEDIA_ERROR_BUFFER_TOO_SMALL    =    10000013;
    int MG_MEDIA_ERROR_BSF            =  10000012;
    int MG_MEDIA_ERROR_EOF            =  10000014;
    int MG_MEDIA_ERROR_EXIT           =  10000015;
    int MG_MEDIA_ERROR_FILTER        =    10000016;
    int MG_MEDIA_ERROR_OPTION       =    10000017;
    int MG_MEDIA_ERROR_PATCHWELCOME  =     10000018;
    int MG_MEDIA_ERROR_PROTOCOL     =     10000019;
    int MG_MEDIA_ERROR_STREAM           =   10000020;
    int MG_MEDIA_ERROR_INPUT_CHANGED    =    10000021;
    int MG_MEDIA_ERROR_OUTPUT_CHANGED    =    10000022;
    int MG_MEDIA_ERROR_AMEDIACODEC     =    10000023;
    int MG_MEDIA_ERROR_BUG      =     10000024;
    int MG_MEDIA_ERROR_NO_DECODER     =   10000025;
    int MG_MEDIA_ERROR_NO_ENCODER     =  10000026;
    int MG_MEDIA_ERROR_NO_MUXER      =   10000027;
    int MG_MEDIA_ERROR_EXTERNAL         =10000028;
    /**
     * DEMUXER (10000009) sits just below the block above it, which runs from 10000010 to 10000028.
     */
    int MG_MEDIA_ERROR_DEMUXER         =  10000009;
    // CDRM errorcode
    int MG_MEDIA_ERROR_CDRM = 10000108;
    int MG_MEDIA_ERROR_CDRM_DETAIL = 10000109;

    /**
     * Traffic statistics use 27000000 as the event, with 27000010 to 27000018 for the related
     * items.
     */
    int MGEVENT_TRAFFIC_STATISTICS = 27000000;
    int MGEVENT_TRAFFIC_SESSIONID = 27000010;
    int MGEVENT_TRAFFIC_SUD_SESSIONID = 27000011;
    int MGEVENT_TRAFFIC_DATAUSUAGE =  27000012;
    int MGEVENT_TRAFFIC_BEGINTIME = 27000013;
    int MGEVENT_TRAFFIC_ENDTIME = 27000014;
    int MGEVENT_TRAFFIC_NETTYPE = 27000015;
    int MGEVENT_TRAFFIC_PLAYDUR = 27000016;
    int MGEVENT_TRAFFIC_HOSTIP = 27000017;
    int MGEVENT_TRAFFIC_ACTION = 27000018;

    boolean isUsingDolbyCodec();

    /*
     * get audio tracks
     */
    ITrackInfo[] getAudioTracks();

    /*
     * get video tracks
     */
    ITrackInfo[] getVideoTracks();

    /*
     * enable/disable audio/video track
     */
    int enableTrack(int type, int streamIndex, boolean enable);

    void mixAudioTracks(int videoTrack, int audioTrack, int level);

    void sendBmpDataToNative(int format, int bpp, int[] bmp);
    void setDolbyDialogEnhancementGain(int dialog_enhancement_gain);

    /**
     * @param mixer_switch : DLB_DECODE_ENDP_STEREO_SPEAKER,
     *                       DLB_DECODE_ENDP_STEREO_HEADPHONE
     */
    void setDolbyEndpoint(int mixer_switch);

    void setDolbyMainAssoPref(int main_asso_pref);
    void setDolbyMixerSwitch(int mixer_switch);

    /**
     * @param dolby_main_index: main track audio track index
     */
    void setDolbyMainIndex(int dolby_main_index);

    /**
     * @param associated_index: associate track audio track index
     */
    void setDolbyAssociatedIndex(int associated_index);

    /**
     * @param dap_onoff : DLB_DECODE_DAP_OFF, dolby ap is off,
     *                    DLB_DECODE_DAP_ON, dolby ap is on.
     */
    void setDolbyDapOnoff(int dap_onoff);
    void setDolbyOutputWave(String dolby_output_wav);

    int getVideoWidth();
    int getVideoHeight();
    int getVideoSarNum();
    int getVideoSarDen();
    int getVideoBitrate();
    int getAudioBitrate();
    boolean isLooping();
    /**
     * Each mode carries its own number, so getValue stays 0, 1, 2 even if the constants are
     * reordered. Pass getValue rather than ordinal wherever the number is needed.
     */
    enum MGChangeQualityMode {
        MG_SWITCH_AUTO(0),
        MG_SWITCH_PROGRESS(1),
        MG_SWITCH_INSTANT(2);

        private int v;

        MGChangeQualityMode(int v) {
            this.v = v;
        }

        public int getValue() {
            return v;
        }
    }
}
