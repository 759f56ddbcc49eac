package com.jc56.mall.common.http;

/**
 * Callback of one HTTP request: onStart on the calling thread, then onSucceed or onError, then
 * onFinish, on the main thread.
 */
public abstract class BaseCallback {

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * Called only for an HTTP 200 reply. Other statuses and I/O failures go to onError.
     */
    public abstract void onSucceed(HttpResponse t);

    public abstract void onError(RequestError error);
}
