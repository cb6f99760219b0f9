/*
 * Offers a static uploadData whose body is empty, so its observer is never called.
 */
package com.pridatra.talkypen.model;

import com.pridatra.talkypen.model.bean.BaseBean;

public class UserModel {

    private static final String TAG = UserModel.class.getSimpleName();

    public static void uploadData(String resourceId, int platType, MyObserver<BaseBean> observer) {
    }
}
