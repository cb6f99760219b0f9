/*
 * Carries one listening record's id, picture, name, listen count and suitableName as strings
 * through plain getters and setters. Every field starts null, and no value is checked or
 * converted.
 */
package com.pridatra.talkypen.mine.data;

/**
 * A listening record; id is the record id sent to remove it.
 */
public class MineRecords {
    /**
     * Stored as given. Nothing here checks that it is set before it is read, so the getter returns
     * null until setId is called.
     */
    private String id;
    private String mainPicture;
    private String name;
    /**
     * Kept as a String, never parsed, so any text passes through unchanged.
     */
    private String listenCount;
    private String suitableName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public String getSuitableName() {
        return suitableName;
    }

    public void setSuitableName(String suitableName) {
        this.suitableName = suitableName;
    }
}
