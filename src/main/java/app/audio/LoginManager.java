/*
 * Holds the session state: token, user profile and a logged-in flag, with the token and profile
 * stored as strings through SpUtil. restoreSession reloads both from storage and then asks the
 * server for a fresh profile. The asynchronous reply sets the logged-in flag and saves the
 * profile. The getters load from storage lazily when the in-memory value is missing.
 */
package app.audio;

import com.selviro.lenyes.data.UserInfo;
import com.selviro.lenyes.data.UserInfoResponse;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager {
    public static abstract class LoginManagerHolder {
        public static final LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.instance;
    }

    public String token;
    /**
     * Changed only by the fetchUserInfo callbacks and by logout, so it stays false after
     * restoreSession until the server replies.
     */
    public boolean loggedIn;
    public UserInfo userInfo;


    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // When the cache yields null, the field stays null and the cache is read again on the
            // next call.
            userInfo = loadUserInfoFromCache();
        }
        return userInfo;
    }

    public LoginManager() {
    }

    public final void fetchUserInfo() {
        // Needs both a cached profile, for its uid, and a token; without them no request is sent
        // and the flag is left unchanged.
        if (userInfo == null || token == null) return;
        // 从网络获取用户信息
        ApiClient.getService().getUserInfo(userInfo.getUid()).enqueue(new Callback<UserInfoResponse>() {


            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                LogUtil.info("LoginManager", "getUserInfoFromNet response = " + response);
                response.isSuccessful();
                UserInfoResponse info = response.body();
                if (info == null) {
                    LogUtil.error("LoginManager", "getUserInfoFromNet error");
                    return;
                }
                LogUtil.info("LoginManager", "getUserInfoFromNet info  " + info);

                // Only error code 0 marks the session as logged in; any other code leaves both the
                // flag and the stored profile as they were.
                if (info.getErrorCode() == 0) {
                    setLoggedIn(true);
                    saveUserInfo(info.getData().getUserInfo());
                }

            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                LogUtil.error("LoginManager", "getUserInfoFromNet error");
                // A network failure marks the user as logged out even when a cached token and
                // profile are present.
                setLoggedIn(false);

            }
        });

    }

    public final UserInfo loadUserInfoFromCache() {
        String cache = SpUtil.getInstance().getString("user_info", "");
        // The profile is stored as JSON text under the user_info key and parsed back into
        // UserInfo.
        return GsonUtil.fromJson(cache, UserInfo.class);
    }

    public String getToken() {
        if (token == null) {
            token = loadTokenFromCache();
        }
        return token;
    }

    public final String loadTokenFromCache() {
        return SpUtil.getInstance().getString("user_token", "");
    }

    public void restoreSession() {
        token = loadTokenFromCache();
        userInfo = loadUserInfoFromCache();
        fetchUserInfo();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void logout() {
        setLoggedIn(false);
        // Overwrites the stored token with an empty string; the cached user profile is kept.
        saveToken("");
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void saveUserInfo(UserInfo info) {
        // Null input is ignored, so the last good profile stays in memory and in storage.
        if (info == null) return;
        this.userInfo = info;
        SpUtil.getInstance().putString("user_info", GsonUtil.toJson(info));
    }

    public void saveToken(String token) {
        if (token == null) return;
        this.token = token;
        SpUtil.getInstance().putString("user_token", token);
    }

    public boolean isGuest() {
        // Read from its own stored flag and independent of the token and the logged-in state.
        return SpUtil.getInstance().getBoolean("guess", false);
    }


}
