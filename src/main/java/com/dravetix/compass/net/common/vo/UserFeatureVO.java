package com.dravetix.compass.net.common.vo;

/**
 * A paid feature of the user.
 */
public class UserFeatureVO {
    private String feature;

    public String getFeature() {
        return feature;
    }
}
