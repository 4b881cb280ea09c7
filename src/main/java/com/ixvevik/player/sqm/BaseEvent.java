/*
 * Base for the quality-monitoring events. Each subclass names its EventType through getEventType,
 * carries a timestamp, and can add the player version to a caller's string map under the shared
 * key names declared here.
 */
package com.ixvevik.player.sqm;

import com.ixvevik.player.MGVersion;

import java.util.Map;

public abstract class BaseEvent {

    public static String playerVersionKey = "MG_MSG_PLAYER_VERSION";
    public static String subsessionUrlKey = "SubsessionServiceURL";
    public static String subsessionIpKey = "SubsessionServiceIP";
    public static String timeKey = "MG_MSG_TIME";
    public static String playbackRateKey = "PlaybackRate";

    public static int CODE_ZERO = 0;
    public static int CODE_ONE = 1;
    public static int CODE_TWO = 2;
    public static int CODE_THREE = 3;
    public static int CODE_FOUR = 4;
    public static int CODE_FIVE = 5;
    public static int CODE_SIX = 6;

    /**
     * Every constant uses the same type string "type" and differs only in its numeric code;
     * toString joins them with a space, e.g. "type 56000004" for first rendering.
     */
    public enum EventType{
        MGEVENT_VIDEO_FIRST_RENDERING("type",56000004),
        MGEVENT_STUCK("type",56000015),
        MGEVENT_TRAFFIC_STATISTICS("type",57000000),
        MGEVENT_PLAYER_ERROR("type",58000000);

        private String type;
        private int code;

        EventType(String type,int code){
            this.type = type;
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return type + " " + String.valueOf(code);
        }
    }

    /**
     * Set only through setTimestamp; it stays 0 until then.
     */
    private long timestamp;

    public abstract EventType getEventType();

    /**
     * Writes into the map the caller passes in, replacing any earlier value under
     * playerVersionKey; nothing is kept on the event.
     */
    public void putPlayerVersion(Map<String, String> map){
        map.put(playerVersionKey, MGVersion.playerVersion());
    }

    public void setTimestamp(long timetamp){
        this.timestamp = timetamp;
    }

    public long getTimestamp(){
        return timestamp;
    }
}
