package com.pridatra.talkypen.index.data;

/**
 * A tag shown on a recommended album.
 */
public class RecommendTag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
