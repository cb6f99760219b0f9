package com.pridatra.talkypen.base;

/**
 * EventBus message: a code saying what happened and an optional text (a status or a book code).
 */
public class MessageEvent {

    public enum CODE {
        MONSTER_STATUS,
        BLUETOOTH_ON,
        BLUETOOTH_OFF,
        CLOSE_CONNECT,
        PEN_CONNECTED,
        PEN_DISCONNECT,
        BOOK_DOWNLOAD
    }

    private final CODE code;
    private String msg;

    public MessageEvent(CODE code) {
        this.code = code;
    }

    public MessageEvent(CODE code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public CODE getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
