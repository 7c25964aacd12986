/*
 * Read-only account record holding the id, nickname, icon URL and email. It has no setters, and
 * each field is null until filled.
 */
package com.selviro.lenyes.data;

/**
 * The signed-in account as the server reports it. Also cached as JSON by LoginManager.
 */
public class UserInfo {
    private String uid;
    private String nickName;
    private String iconUrl;
    private String email;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getEmail() {
        return email;
    }
}
