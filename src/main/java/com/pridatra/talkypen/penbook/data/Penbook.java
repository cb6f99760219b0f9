/*
 * Mutable data holder for one book, with a getter and setter per field; every value, the size and
 * the flag included, is kept as a String.
 */
package com.pridatra.talkypen.penbook.data;

/**
 * A book the pen can read; annexSize is its archive size in bytes, isNeedDownload "1" shows the download icon.
 */
public class Penbook {
    private String id;
    private String code;
    private String name;
    private String mainPicture;
    /**
     * Kept as text, so it must be parsed before any arithmetic or formatting as a size.
     */
    private String annexSize;
    /**
     * A String flag rather than a boolean, so compare it as text, for example
     * "1".equals(getIsNeedDownload()).
     */
    private String isNeedDownload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getAnnexSize() {
        return annexSize;
    }

    public void setAnnexSize(String annexSize) {
        this.annexSize = annexSize;
    }

    public String getIsNeedDownload() {
        return isNeedDownload;
    }

    public void setIsNeedDownload(String isNeedDownload) {
        this.isNeedDownload = isNeedDownload;
    }
}
