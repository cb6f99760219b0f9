/*
 * Carries a downloaded book's picture, name and suitableName as strings through plain getters and
 * setters. All three start null and are never validated.
 */
package com.pridatra.talkypen.mine.data;

/**
 * A downloaded book.
 */
public class MineCached {
    /**
     * Stored exactly as given. No path or URL format is checked here.
     */
    private String mainPicture;
    private String name;
    private String suitableName;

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

    public String getSuitableName() {
        return suitableName;
    }

    public void setSuitableName(String suitableName) {
        this.suitableName = suitableName;
    }
}
