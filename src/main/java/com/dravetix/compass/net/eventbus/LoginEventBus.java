package com.dravetix.compass.net.eventbus;

/**
 * Posted after a login has been cached.
 */
public class LoginEventBus {
}
