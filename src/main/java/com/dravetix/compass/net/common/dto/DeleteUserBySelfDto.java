/*
 * Request body for deleting the logged-in account; Gson sends password as its JSON key.
 */
package com.dravetix.compass.net.common.dto;

public class DeleteUserBySelfDto {
    private final String password;

    public DeleteUserBySelfDto(String password) {
        this.password = password;
    }
}
