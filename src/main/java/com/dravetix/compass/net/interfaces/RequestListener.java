package com.dravetix.compass.net.interfaces;

public abstract class RequestListener<T> {
    public abstract void onSuccess(T result);

    /**
     * By default tells the user why the request failed.
     */
    public void onFailure(NetFailureInfo info) {
        com.dravetix.compass.util.T.s(info.getMessage());
    }
}
