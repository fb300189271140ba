package com.dravetix.compass.net;

/**
 * The server's answer: code 200 is success, otherwise message says why.
 */
public class ApiResponse {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }
}
