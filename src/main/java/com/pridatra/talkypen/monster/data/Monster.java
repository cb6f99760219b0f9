/*
 * Plain data holder for one bound device, filled by fastjson from the data array of the device
 * list response. Each of its six string fields has a matching getter and setter, which fastjson
 * uses to map JSON keys by property name. A key missing from the JSON leaves its field null.
 */
package com.pridatra.talkypen.monster.data;

public class Monster {

    private String pcode;
    private String udid;
    private String isactivation;
    private String isadmin;
    private String v8711;
    private String v3205;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getIsactivation() {
        return isactivation;
    }

    public void setIsactivation(String isactivation) {
        this.isactivation = isactivation;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public String getV8711() {
        return v8711;
    }

    public void setV8711(String v8711) {
        this.v8711 = v8711;
    }

    public String getV3205() {
        return v3205;
    }

    public void setV3205(String v3205) {
        this.v3205 = v3205;
    }
}
