package com.ixvevik.player.sqm;

/**
 * Player error event that carries a main error code and a more detailed failure code. It reports
 * MGEVENT_PLAYER_ERROR as its type.
 */
public class PlayerErrorEvent extends BaseEvent {

    private static final String EVENT_NAME = "MGPlayerErrorEvent";

    /**
     * Key names for the two codes; each string matches its constant's name.
     */
    public enum PlayerErrorKey{

        Error_Code("Error_Code"),Failed_Detail_Code("Failed_Detail_Code");

        private String key;

        private PlayerErrorKey(String key){
            this.key = key;
        }

        public String getKey(){
            return key;
        }
    }

    /**
     * Both codes are 0 until they are set.
     */
    private int errorCode;
    private int failedDetailCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getFailedDetailCode() {
        return failedDetailCode;
    }

    public void setFailedDetailCode(int failedDetailCode) {
        this.failedDetailCode = failedDetailCode;
    }

    @Override
    public EventType getEventType() {
        return EventType.MGEVENT_PLAYER_ERROR;
    }
}
