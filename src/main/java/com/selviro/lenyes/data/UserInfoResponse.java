/*
 * Holds UserInfo one level below the reply, so callers read getData().getUserInfo().
 */
package com.selviro.lenyes.data;

public class UserInfoResponse extends CommonResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
