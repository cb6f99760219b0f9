// Stand-in for the unserved FastBle library (com.clj.fastble): only what blewifilib calls.
package com.clj.fastble.exception;

/**
 * Concrete here and without getCode, where the library's class is abstract.
 */
public class BleException extends Exception {
    public static final int ERROR_CODE_TIMEOUT = 100;
    public static final int ERROR_CODE_GATT = 101;
    public static final int ERROR_CODE_OTHER = 102;

    private final int mCode;

    public BleException(int code, String description) {
        super(description);
        mCode = code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + mCode + ", description=" + getMessage() + "}";
    }
}
