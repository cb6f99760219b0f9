/*
 * Carries one notice's id, content, creation time and read marker as strings through plain getters
 * and setters. All four start null and are stored unchecked.
 */
package com.pridatra.talkypen.mine.data;

/**
 * A system notice; isRead is "1" once read.
 */
public class SysNotice {
    private String id;
    private String content;
    /**
     * Kept as the raw string. No date parsing or formatting happens in this class.
     */
    private String createTime;
    /**
     * Held as a String that starts null. Nothing here turns it into a boolean.
     */
    private String isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
