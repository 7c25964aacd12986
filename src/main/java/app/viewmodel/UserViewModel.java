/*
 * Sends account requests through the Retrofit ApiService: account deletion, profile edits, user
 * info, login, logout, registration, password reset, verification codes and avatar upload.
 * Requests are enqueued asynchronously, and results come back through either the small
 * UserCallback interface or a raw Retrofit Callback the caller supplies. Country codes have their
 * "+" removed and passwords go through SecretUtil.genHmacSha1 before sending. Successful logins
 * and user-info fetches store the token, user info and logged-in flag in LoginManager, while
 * deleteUser and logout clear local login state.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.LoginResponse;
import com.selviro.lenyes.data.UploadFileResponse;
import com.selviro.lenyes.data.UserInfoResponse;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.ApiClient;
import app.network.ApiService;

import app.audio.LoginManager;

/**
 * @description 操作用户信息
 */
public class UserViewModel extends ViewModel {
    public final ApiService apiService = ApiClient.getService();

    /**
     * Succeeds only when the server body has errorCode 0; a missing body, any other code or a
     * network failure all end in onFail.
     */
    public void deleteUser(UserCallback callback) {
        var method = apiService.deleteUser();

        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "deleteUser " + response);
                // Retrofit leaves body() null for non-2xx responses, so this null check also
                // covers HTTP errors.
                CommonResponse responseData = (CommonResponse) response.body();
                if(responseData == null){
                     callback.onFail();
                     return;
                }

                LogUtil.info("UserViewModel", "deleteUser response " + responseData);
                if (responseData.getErrorCode() == 0) {
                    // Local login state is cleared before the caller hears of success, so the
                    // callback already runs in a logged-out state.
                    LoginManager.getInstance().logout();
                    callback.onSuccess(true);
                }else {
                    callback.onFail();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "deleteUser " + t);
                callback.onFail();
            }
        });
    }

    /**
     * Reports onSuccess(true) on errorCode 0 and onFail otherwise; nothing local changes.
     */
    public void editAvatar(String headId, UserCallback callback) {
        var method = apiService.editAvatar(headId);

        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "editAvatar " + response);
                CommonResponse responseData = (CommonResponse) response.body();
                if(responseData == null){
                    callback.onFail();
                    return;
                }

                LogUtil.info("UserViewModel", "editAvatar response " + response);
                if (responseData.getErrorCode() == 0) {
                    callback.onSuccess(true);
                }else {
                    callback.onFail();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFail();
            }
        });
    }

    public void editEmail(String code,String email, String verificationCode, UserCallback callback) {
        // A dialing code such as "+86" is sent as "86".
        code = code.replace("+","");

        var method = apiService.editEmail(code,email,verificationCode);

        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "editEmail " + response);
                CommonResponse responseData = (CommonResponse) response.body();
                if(responseData == null){
                    callback.onFail();
                    return;
                }

                // onSuccess receives the whole CommonResponse whatever its errorCode, so callers
                // must check errorCode themselves; only a missing body or a network failure gives
                // onFail.
                callback.onSuccess(responseData);
                if (responseData.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editEmail SUCCESS " + responseData.getMessage());
                } else {
                    LogUtil.error("UserViewModel", "editEmail error " + responseData.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "editEmail " + t);
                callback.onFail();
            }
        });
    }

    public void editPassword(String oldPassword, String newPassword, UserCallback callback) {
        // The old and new passwords are both replaced by their SecretUtil.genHmacSha1 digests
        // before the request is built.
        oldPassword = SecretUtil.genHmacSha1(oldPassword,"HMAC_KEY_PLACEHOLDER");
        newPassword = SecretUtil.genHmacSha1(newPassword,"HMAC_KEY_PLACEHOLDER");
        var method = apiService.editPassword(oldPassword,newPassword);
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "editPassword " + response);
                CommonResponse responseData = (CommonResponse) response.body();
                if(responseData == null){
                    callback.onFail();
                    return;
                }
                // As in editEmail, a non-zero errorCode still goes to onSuccess with the raw
                // CommonResponse.
                callback.onSuccess(responseData);
                if (responseData.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editPassword SUCCESS " + responseData.getMessage());
                } else {

                    LogUtil.error("UserViewModel", "editPassword error " + responseData.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "editPassword " + t);
                callback.onFail();
            }
        });
    }

    /**
     * Same flow as editEmail: the "+" is stripped from the code and onSuccess gets the raw
     * CommonResponse.
     */
    public void editPhone(String code, String phone, String verificationCode,UserCallback callback){
        code = code.replace("+","");
        var method = apiService.editPhone(code,phone,verificationCode);
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "editPhone " + response);
                CommonResponse responseData = (CommonResponse) response.body();
                if(responseData == null){
                    callback.onFail();
                    return;
                }
                callback.onSuccess(responseData);
                if (responseData.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editPhone SUCCESS " + responseData.getMessage());
                } else {

                    LogUtil.error("UserViewModel", "editPhone error " + responseData.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "editPhone " + t);
                callback.onFail();
            }
        });
    }

    public void fetchUserInfo(UserCallback callback){
        // With a null callback no request is sent.
        if (callback == null) return;
        // The uid comes from the user info LoginManager saved at login, so stored user info must
        // exist.
        var uid = LoginManager.getInstance().getUserInfo().getUid();
        LogUtil.info("UserViewModel", "getUserInfo UID = " + uid);
        var method = apiService.getUserInfo(uid);
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "getUserInfo " + response);
                // Every outcome except errorCode 0 sets the logged-in flag to false, so a network
                // or server failure here also marks the user as logged out locally.
                if(response.isSuccessful()){
                    UserInfoResponse responseData = (UserInfoResponse) response.body();
                    if(responseData == null){
                        callback.onFail();
                        LoginManager.getInstance().setLoggedIn(false);
                        return;
                    }
                    if (responseData.getErrorCode() == 0) {
                        // The callback runs before the logged-in flag and saved user info are
                        // updated.
                        callback.onSuccess(responseData.getData().getUserInfo());
                        LoginManager.getInstance().setLoggedIn(true);
                        LoginManager.getInstance().saveUserInfo(responseData.getData().getUserInfo());
                    } else {
                        callback.onFail();
                        LogUtil.info("UserViewModel", "getUserInfo " + responseData.getMessage());
                        LoginManager.getInstance().setLoggedIn(false);
                    }
                }else {
                    callback.onFail();
                    LoginManager.getInstance().setLoggedIn(false);
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "getUserInfo onFailure" + t);
                LoginManager.getInstance().setLoggedIn(false);
                callback.onFail();
            }
        });
    }

    /**
     * 账号密码登录
     * @param accountType   账号类型
     * @param code  国家码
     * @param account   账号
     * @param password  密码
     * @param callback  登录回调
     */
    public void loginWithCredentials(String accountType, String code, String account, String password, Callback callback) {
        code = code.replace("+","");
        // The password is replaced by its digest before the call, so the entered text itself is
        // not sent.
        password = SecretUtil.genHmacSha1(password,"HMAC_KEY_PLACEHOLDER");
        var method = apiService.login(account,code,accountType,password);

        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                LogUtil.info("UserViewModel", "login = " + response);

                if(response.isSuccessful()) {
                    LoginResponse responseData = (LoginResponse) response.body();
                    LogUtil.info("UserViewModel", "login data = " + responseData);
                    // State is saved only for a 2xx response with errorCode 0, and on that path
                    // getData() is used without a null check.
                    if (responseData != null && responseData.getErrorCode() == 0) {
                        //保存token 、账号信息 和登录状态
                        LoginManager.getInstance().setLoggedIn(true);
                        LoginManager.getInstance().saveToken(responseData.getData().getToken());
                        LoginManager.getInstance().saveUserInfo(responseData.getData().getUserInfo());
                    }
                }

                // The caller's callback gets every response, success or not, after any login state
                // has been saved.
                callback.onResponse(call,response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(call,t);
            }
        });

    }

    /**
     * 验证码登录
     * @param phone     手机号
     * @param code      验证码
     * @param callback  登录回调
     */
    public void loginWithCode(String phone, String code, Callback callback) {
        // Unlike loginWithCredentials, the phone and code are sent as given, with no "+" stripping
        // or hashing.
        var method = apiService.loginWithCode(phone, code);
        method.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "login = " + response);
                if(response.isSuccessful()) {
                    LoginResponse responseData = (LoginResponse) response.body();
                    LogUtil.info("UserViewModel", "login data = " + responseData);
                    if (responseData != null && responseData.getErrorCode() == 0) {

                        //保存token 、账号信息 和登录状态
                        LoginManager.getInstance().setLoggedIn(true);
                        LoginManager.getInstance().saveToken(responseData.getData().getToken());
                        LoginManager.getInstance().saveUserInfo(responseData.getData().getUserInfo());
                    }
                }

                callback.onResponse(call,response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
               callback.onFailure(call,t);
            }
        });
    }

    public void logout() {
        var method = apiService.logout();
        // The server reply is only logged, and a network failure is ignored.
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "logout = " + response);
                if(response.isSuccessful()) {

                    CommonResponse responseData = (CommonResponse) response.body();
                    LogUtil.info("UserViewModel", "logout = " + responseData);
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
        // Runs right after enqueue without waiting for the server, so local logout happens even
        // when the request fails.
        LoginManager.getInstance().logout();

    }

    /**
     * 注册
     * @param country       国家/地区
     * @param account       手机号/邮箱
     * @param scene         场景
     * @param password      密码
     * @param callback      注册回调
     */
    public void registerUser(String country, String account, String scene, String password, Callback callback) {
        // The country loses its "+" and the password is sent as a digest; the caller's callback
        // receives the raw response unchanged.
        var method = apiService.register(country.replace("+",""), account, scene, SecretUtil.genHmacSha1(password,"HMAC_KEY_PLACEHOLDER"));
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "registerUser response = " + response);
                callback.onResponse(call,response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(call,t);
            }
        });

    }

    /**
     * 手机号 or 邮箱找回密码
     *
     * @param countryCode 国家码
     * @param contact     手机号
     * @param code        验证码
     * @param password    密码
     * @param rePassword  确认密码
     * @param callback    回调
     */
    public void resetPassword(String countryCode, String contact, String code, String password, String rePassword, Callback callback) {
        // With a null callback no request is sent.
        if(callback == null){
            return;
        }

        // Each password field is digested on its own, and the caller's callback is enqueued
        // directly with no response handling here.
        var method = apiService.resetPassword(countryCode.replace("+",""), contact, code, SecretUtil.genHmacSha1(password,"HMAC_KEY_PLACEHOLDER"), SecretUtil.genHmacSha1(rePassword,"HMAC_KEY_PLACEHOLDER"));
        method.enqueue(callback);
    }

    public void sendVerifyCode(String country, String account, String type, String scene, Callback callback) {
        // Only the "+" is removed from the country; the caller's callback receives the raw
        // response.
        var method = apiService.sendVerifyCode(country.replace("+",""), account, type, scene);
        method.enqueue(callback);
    }

    /**
     * 头像上传
     * @param filePath 图片路径
     */
    public void uploadAvatar(String filePath, UserCallback callback){
        // A null or empty path fails at once without sending a request.
        if(StringUtil.isNullOrEmpty(filePath)){
            callback.onFail();
            return;
        }
        File file = new File(filePath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        var method = apiService.uploadImage(multipartBody);
        method.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.info("UserViewModel", "uploadPic " + response);
                UploadFileResponse responseData = (UploadFileResponse) response.body();
                if(responseData == null){
                    callback.onFail();
                    return;
                }
                LogUtil.info("UserViewModel", "uploadPic response " + responseData);
                if (responseData.getErrorCode() == 0) {

                    // On errorCode 0 the callback receives the path the server returned for the
                    // uploaded image.
                    callback.onSuccess(responseData.getData().getPath());
                }else {
                    callback.onFail();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtil.info("UserViewModel", "editAvatar " + t);
                callback.onFail();
            }
        });
    }

    /**
     * T depends on the method: Boolean true for deleteUser and editAvatar, the CommonResponse for
     * the edit methods, the server's user info for fetchUserInfo and the uploaded path for
     * uploadAvatar.
     */
    public interface UserCallback<T> {
        void onSuccess(T o);

        void onFail();
    }

}
