/*
 * Base presenter: holds the view and takes both API services from the shared Retrofit. It runs
 * requests on the io scheduler and delivers results on the main thread. It collects the
 * subscriptions so that detachView can cancel them.
 */
package com.valnenex.app.oldman.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.app.oldman.api.ApiService;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {

    protected V mView;
    protected OldApiService mOldApiService;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        attachView(view);
    }

    public void attachView(V view) {
        mView = view;
        mOldApiService = OldApiRetrofit.getInstance().getApiService();
        mApiService = OldApiRetrofit.getInstance().getNewsApiService();
    }

    public void detachView() {
        onUnsubscribe();
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created on first use, so a presenter that never subscribes has nothing to cancel.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        final Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // A screen that asks and closes at once (a save, then the address list) still gets the
        // answer: only the requests of a screen that stays are cancelled with it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Views that are not Activities, such as fragments, are always added.
                if (!(mView instanceof Activity && ((Activity) mView).isFinishing())) {
                    mCompositeSubscription.add(subscription);
                }
            }
        });
    }

    public void onUnsubscribe() {
        // Unsubscribing leaves this composite in place. In RxJava 1, a composite that has been
        // unsubscribed also unsubscribes anything added to it later.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
