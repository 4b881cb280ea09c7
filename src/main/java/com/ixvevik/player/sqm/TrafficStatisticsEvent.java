package com.ixvevik.player.sqm;

/**
 * Traffic-usage event that holds session and subsession ids, data usage, network type, host IP, an
 * action, a play duration, and begin and end times. All of these are passed in through setters,
 * and it reports MGEVENT_TRAFFIC_STATISTICS as its type.
 */
public class TrafficStatisticsEvent extends BaseEvent {

    /**
     * Key names for each traffic field; each string is the same as its constant's name.
     */
    protected enum TrafficKey{

        Session("Session"),Subsession("Subsession"),DataUsage("DataUsage"),
        BeginTime("BeginTime"),EndTime("EndTime"),NetType("NetType"),
        PlayDuration("PlayDuration"),HostIP("HostIP"),Action("Action");

        private String key;

        private TrafficKey(String key){
            this.key = key;
        }

        public String getKey(){
            return key;
        }
    }

    /**
     * The text fields are null until set and are stored exactly as given, with no parsing.
     */
    private String session;
    private String subsession;
    private String dataUsage;
    private String netType;
    private String hostIp;
    private String action;
    /**
     * The play duration is kept as the caller's string and is not computed from beginTime and
     * endTime, so the two can disagree.
     */
    private String playDuration;
    /**
     * These times are 0 until set, and nothing here checks that endTime comes after beginTime.
     */
    private long beginTime;
    private long endTime;

    public String getSession() {
        return session;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSubsession() {
        return subsession;
    }

    /**
     * Setting the end time stores it and nothing more; unlike StuckEvent, no duration is updated.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSubsession(String subsession) {
        this.subsession = subsession;
    }

    public String getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(String dataUsage) {
        this.dataUsage = dataUsage;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public String getNetType() {
        return netType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }

    public String getAction() {
        return action;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    @Override
    public EventType getEventType() {
        return EventType.MGEVENT_TRAFFIC_STATISTICS;
    }
}
