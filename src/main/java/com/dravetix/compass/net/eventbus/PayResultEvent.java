package com.dravetix.compass.net.eventbus;

/**
 * Posted when the user's paid features changed.
 */
public class PayResultEvent {
    private boolean success;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }
}
