/*
 * Mutable data holder for one audio of an album; every field is a String with a getter and setter.
 */
package com.pridatra.talkypen.story.data;

/**
 * One audio of an album; playStatus "10" is a trial, "20" a VIP audio.
 */
public class AlbumAudio {
    private String id;
    private String name;
    private String picture;
    /**
     * A count kept as text; parse it before comparing or adding.
     */
    private String listenCount;
    private String durationStr;
    /**
     * Compare as text, for example "10".equals(getPlayStatus()); a missing status reads as null.
     */
    private String playStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }
}
