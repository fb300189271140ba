package com.dravetix.compass.net.eventbus;

/**
 * Posted when a page got location permission and started its location client.
 */
public class RequestPermissionSucceed {
}
