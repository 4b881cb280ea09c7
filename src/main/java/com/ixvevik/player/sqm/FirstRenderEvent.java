/*
 * Event for the first rendered video frame. It holds the first-render time, a render count, a
 * render duration and the play URL, all set through plain setters, and reports itself as
 * MGEVENT_VIDEO_FIRST_RENDERING.
 */
package com.ixvevik.player.sqm;

public class FirstRenderEvent extends BaseEvent {

    /**
     * Map key names for the first-render fields; each constant's key string matches its own name.
     */
    public enum FirstRenderKey{

        LastSession("LastSession"),MG_MSG_START_TIME("MG_MSG_START_TIME"),
        MG_MSG_FFRAME_TIME("MG_MSG_FFRAME_TIME"),MG_MSG_GETURL_TIME("MG_MSG_GETURL_TIME");

        private String key;

        private FirstRenderKey(String key){
            this.key = key;
        }

        public String getKey(){
            return key;
        }
    }

    private static final String EVENT_NAME = "MGFirstVideoRenderEvent";

    /**
     * None of these values is derived here; each is exactly what the caller set, and each is 0 or
     * null until it is set.
     */
    private long firstRenderTime;
    private int renderCount;
    private long renderDuration;

    private String playUrl;

    public int getRenderCount() {
        return renderCount;
    }

    public void setRenderCount(int renderCount) {
        this.renderCount = renderCount;
    }

    public void setFirstRenderTime(long firstRenderTime) {
        this.firstRenderTime = firstRenderTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getFirstRenderTime() {
        return firstRenderTime;
    }

    public void setRenderDuration(long renderDuration) {
        this.renderDuration = renderDuration;
    }

    public long getRenderDuration() {
        return renderDuration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public EventType getEventType() {
        return EventType.MGEVENT_VIDEO_FIRST_RENDERING;
    }
}
