/*
 * Holds one album's id, name, picture, listen count and tag list, read and written only through
 * plain getters and setters. No value is checked or converted.
 */
package com.pridatra.talkypen.index.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An album in the recommended grid.
 */
public class Recommend {
    private String id;
    private String name;
    private String mainPicture;
    /**
     * Kept as a String, so the count is stored exactly as given and never parsed here.
     */
    private String listenCount;
    /**
     * Starts as an empty ArrayList, so the getter returns a list rather than null until a setter
     * call. setXddAlbumTagList stores whatever it receives, null included.
     */
    private List<RecommendTag> xddAlbumTagList = new ArrayList<>();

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

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public List<RecommendTag> getXddAlbumTagList() {
        // Returns the stored list itself, so a caller that adds tags changes this object.
        return xddAlbumTagList;
    }

    public void setXddAlbumTagList(List<RecommendTag> xddAlbumTagList) {
        this.xddAlbumTagList = xddAlbumTagList;
    }
}
