/*
 * Adapts an rx Subscriber to two hooks: each item goes to onSuccess, and an error is logged and
 * then passed to the no-argument onError.
 */
package com.valnenex.app.oldman.api;

import com.socks.library.KLog;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        KLog.e(e.getLocalizedMessage());
        onError();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    protected void onError() {
    }
}
