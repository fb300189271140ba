package com.dravetix.compass.net;

import com.dravetix.compass.net.common.dto.RegisterUserDto;
import com.dravetix.compass.net.common.vo.LoginVO;
import com.dravetix.compass.util.SpUtils;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The account's cache: credentials, login data and configs, kept as JSON in SpUtils.
 */
public class CacheUtils {
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String LOGIN_DATA = "LOGIN_DATA";
    private static final Gson GSON = new Gson();

    /**
     * The cached credentials, empty strings when none.
     */
    public static RegisterUserDto getUserPassword() {
        RegisterUserDto user = GSON.fromJson((String) SpUtils.get(USER_PASSWORD, ""), RegisterUserDto.class);
        return user == null ? new RegisterUserDto("", "") : user;
    }

    /**
     * With onlyUserName the password is not kept, so no auto-login follows.
     */
    public static void setUserNamePassword(String userName, String password, boolean onlyUserName) {
        SpUtils.put(USER_PASSWORD, GSON.toJson(new RegisterUserDto(userName, onlyUserName ? "" : password)));
    }

    public static void setLoginData(LoginVO loginVO) {
        SpUtils.put(LOGIN_DATA, GSON.toJson(loginVO));
    }

    /**
     * Null when logged out.
     */
    public static LoginVO getLoginData() {
        return GSON.fromJson((String) SpUtils.get(LOGIN_DATA, ""), LoginVO.class);
    }

    public static boolean isLogin() {
        return getLoginData() != null;
    }

    /**
     * Forgets the login and the credentials.
     */
    public static void exitLogin() {
        SpUtils.put(LOGIN_DATA, "");
        SpUtils.put(USER_PASSWORD, "");
    }

    public static void setConfigs(Map<String, String> configs) {
        SpUtils.put("CONFIGS", GSON.toJson(configs));
    }
}
