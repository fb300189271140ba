/*
 * Holds a login result that Gson fills from the response and CacheUtils stores as JSON. Its token
 * goes into each request's header.
 */
package com.dravetix.compass.net.common.vo;

import java.util.List;

public class LoginVO {
    private String userName;
    private String token;
    private List<UserFeatureVO> userFeatures;

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Null if the response had no userFeatures, since Gson leaves absent fields unset.
     */
    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
