package com.pridatra.talkypen.penbook.data;

/**
 * A book found by its code; annex is the archive path below the server address.
 */
public class PenbookDetail {
    private String annex;

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }
}
