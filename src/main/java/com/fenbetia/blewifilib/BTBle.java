/*
 * Holds one static byte array, null until something assigns it.
 */
package com.fenbetia.blewifilib;

/**
 * 最近一次从设备读到的数据
 */
public class BTBle {
    public static byte[] mReceiveBuf;
}
