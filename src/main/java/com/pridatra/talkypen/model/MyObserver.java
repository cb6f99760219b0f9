/*
 * Base RxJava observer that leaves only onNext to subclasses: completion is logged, and an error
 * is logged and then delivered as onNext(null), so a null value marks a failure.
 */
package com.pridatra.talkypen.model;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class MyObserver<T> implements Observer<T> {
    private String msg;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable t) {
        msg = t.getMessage();
        Log.e("MyObserver", "onError = " + msg);
        onNext(null);
    }

    @Override
    public void onComplete() {
        Log.d("MyObserver", "onComplete");
    }
}
