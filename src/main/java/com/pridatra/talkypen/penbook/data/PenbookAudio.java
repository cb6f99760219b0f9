/*
 * Mutable data holder for one page's audio: a path, a name, a picture and a duration, each a
 * String with a getter and setter.
 */
package com.pridatra.talkypen.penbook.data;

/**
 * The audio of one page of a book.
 */
public class PenbookAudio {
    private String path;
    private String name;
    private String mainPicture;
    /**
     * Duration is kept as text; no numeric length is stored.
     */
    private String durationStr;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }
}
