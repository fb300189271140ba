package com.dravetix.compass.net;

/**
 * Body of a request that takes no parameters.
 */
public class BaseDto {
}
