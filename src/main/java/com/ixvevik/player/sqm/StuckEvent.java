package com.ixvevik.player.sqm;

/**
 * Records one playback stall as start and end times plus a reason. The duration is worked out
 * inside the class, not set by the caller.
 */
public class StuckEvent extends BaseEvent {

    private static final String EVENT_NAME = "MGStuckEvent";

    protected enum StuckKey {

        MG_MSG_STUCK_START("MG_MSG_STUCK_START"),
        MG_MSG_STUCK_END("MG_MSG_STUCK_END"),
        MG_MSG_STUCK_DURATION("MG_MSG_STUCK_DURATION"),
        /**
         * Unlike the other keys, this one's string is "Reason", not its constant name.
         */
        MG_MSG_STUCK_REASON("Reason");

        private String key;

        private StuckKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private long startTime;
    private long endTime;
    private String reason;
    private long duration;

    public StuckEvent(){
        startTime = 0;
        endTime = 0;
        duration = 0;
    }

    /**
     * The result can be negative if the end time is earlier than the start time.
     */
    private void calculateDuration(){
        duration = (endTime - startTime);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Duration is recomputed only here, so set the start time first: start 1000 and then end 1500
     * gives a duration of 500, while changing the start time later leaves the old duration in
     * place.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        calculateDuration();
    }

    public long getDuration() {
        return duration;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public EventType getEventType() {
        return EventType.MGEVENT_STUCK;
    }
}
