/*
 * Mutable data holder for an album: its id, the like flag and its audios.
 */
package com.pridatra.talkypen.story.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An album with its audios; isCollection is "1" when the user likes it.
 */
public class Album {
    private String id;
    private String isCollection;
    /**
     * Starts as an empty list, so reading it before the setter gives no items; the setter stores
     * whatever it gets, null included.
     */
    private List<AlbumAudio> xddAlbumAudioList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public List<AlbumAudio> getXddAlbumAudioList() {
        return xddAlbumAudioList;
    }

    public void setXddAlbumAudioList(List<AlbumAudio> xddAlbumAudioList) {
        this.xddAlbumAudioList = xddAlbumAudioList;
    }
}
