/*
 * Holds the test host URL as a public static, non-final string.
 */
package com.pridatra.talkypen.model;

public class Constants {
    //测试
    public static String HOST_TEST = "http://203.0.113.10/";
}
