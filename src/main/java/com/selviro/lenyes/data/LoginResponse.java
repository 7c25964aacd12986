/*
 * Adds a data part to CommonResponse's code and message; data and its fields have only getters.
 */
package com.selviro.lenyes.data;

/**
 * Reply to a login: on errorCode 0, data holds the session token and the account.
 */
public class LoginResponse extends CommonResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an outer reply instance.
     */
    public static class Data {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
