/*
 * Mutable data holder for one audio's details, with its playlist nested in list as further
 * AudioDetail items. Each nested item has the same fields, so one could carry a list of its own.
 * Every value except the list is a String with a getter and setter, and the list starts empty
 * rather than null.
 */
package com.pridatra.talkypen.story.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio with its playlist (list); playStatus "10" is a trial, "20" a VIP audio.
 */
public class AudioDetail {
    private String id;
    /**
     * Id of the album the audio belongs to, kept apart from the audio's own id.
     */
    private String albumId;
    private String name;
    private String mainPicture;
    private String picture;
    private String filePath;
    private String durationStr;
    /**
     * A count kept as text; parse it before any arithmetic.
     */
    private String listenCount;
    /**
     * Compare as text, for example "20".equals(getPlayStatus()); a missing status reads as null.
     */
    private String playStatus;
    /**
     * Starts empty, so a loop over it runs zero times before setList; setList(null) puts null
     * back.
     */
    private List<AudioDetail> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public List<AudioDetail> getList() {
        return list;
    }

    public void setList(List<AudioDetail> list) {
        this.list = list;
    }
}
