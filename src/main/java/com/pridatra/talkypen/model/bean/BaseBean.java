package com.pridatra.talkypen.model.bean;

/**
 * Result type of UserModel.uploadData's observer; the callers read no field of it.
 */
public class BaseBean {
}
