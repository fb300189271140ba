package com.dravetix.compass.net.interfaces;

/**
 * Why a request failed: the server's message, or the network error.
 */
public class NetFailureInfo {
    private final String message;

    public NetFailureInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
