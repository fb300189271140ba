package com.dravetix.compass.net.eventbus;

/**
 * Asks MainActivity to show the page at index.
 */
public class SwitchPageEvent {
    private final int index;

    public SwitchPageEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
