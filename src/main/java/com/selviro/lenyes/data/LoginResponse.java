package com.selviro.lenyes.data;

/**
 * Reply to a login: on errorCode 0, data holds the session token and the account.
 */
public class LoginResponse {
    private int errorCode;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public Data getData() {
        return data;
    }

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
