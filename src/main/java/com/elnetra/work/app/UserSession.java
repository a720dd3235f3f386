package com.elnetra.work.app;

/**
 * 当前登录会话：请求头里的登录令牌。
 */
public final class UserSession {

    private static String userToken;

    /**
     * 未登录时为空串（请求头不能为 null）。
     */
    public static String getUserToken() {
        return userToken == null ? "" : userToken;
    }

    public static void setUserToken(String token) {
        userToken = token;
    }

    /**
     * 令牌失效或注销：清掉令牌，之后的请求不再带它。
     */
    public static void logout() {
        userToken = null;
    }
}
