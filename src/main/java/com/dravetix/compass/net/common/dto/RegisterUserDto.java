package com.dravetix.compass.net.common.dto;

/**
 * Body of register and login; also the cached credentials.
 */
public class RegisterUserDto {
    private final String userName;
    private final String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
