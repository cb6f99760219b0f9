/*
 * Declares UserApi, a public interface that has no methods.
 */
package com.pridatra.talkypen.model.api;

public interface UserApi {
}
