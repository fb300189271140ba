package com.dravetix.compass.net.common.dto;

/**
 * userId: the account whose paid orders are merged into the logged-in one.
 */
public class MergeFeatureFromOrderDto {
    private final String userId;

    public MergeFeatureFromOrderDto(String userId) {
        this.userId = userId;
    }
}
