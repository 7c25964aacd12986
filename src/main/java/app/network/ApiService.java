/*
 * Declares the server's HTTP endpoints as Retrofit calls: form-encoded POSTs for account changes,
 * GETs for user, product and music data, a multipart upload and a streamed download. Each method
 * returns a Call that the caller enqueues or executes. ApiClient supplies the base URL, the token
 * header and main-thread delivery.
 */
package app.network;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.LoginResponse;
import com.selviro.lenyes.data.MusicListResponse;
import com.selviro.lenyes.data.ProductInfoResponse;
import com.selviro.lenyes.data.UploadFileResponse;
import com.selviro.lenyes.data.UserInfoResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every call the app makes to the vendor server. Passwords are sent only as their HMAC. Calls
 * for the signed-in user carry the "token" header (added by ApiClient).
 */
public interface ApiService {

    /**
     * Takes no parameters; the only thing identifying the account is the token header.
     */
    @POST("user/delete")
    Call<CommonResponse> deleteUser();

    @FormUrlEncoded
    @POST("user/avatar")
    Call<CommonResponse> editAvatar(@Field("iconUrl") String iconUrl);

    /**
     * The code is one from sendVerifyCode, which lists type "3" for changing the phone or e-mail.
     */
    @FormUrlEncoded
    @POST("user/email")
    Call<CommonResponse> editEmail(@Field("country") String country, @Field("email") String email, @Field("code") String code);

    // The new password twice; the token stands for the old one.
    @FormUrlEncoded
    @POST("user/password")
    Call<CommonResponse> editPassword(@Field("password") String password, @Field("rePassword") String rePassword);

    @FormUrlEncoded
    @POST("user/phone")
    Call<CommonResponse> editPhone(@Field("country") String country, @Field("phone") String phone, @Field("code") String code);

    /**
     * uid travels as a query parameter, so the request has no body.
     */
    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("account") String account, @Field("country") String country, @Field("type") String type, @Field("password") String password);

    // phone "3" is a guest log-in, code is then the device id.
    @FormUrlEncoded
    @POST("user/loginWithCode")
    Call<LoginResponse> loginWithCode(@Field("phone") String phone, @Field("code") String code);

    @POST("user/logout")
    Call<CommonResponse> logout();

    // code: the one sent by sendVerifyCode with type "1".
    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("country") String country, @Field("account") String account, @Field("code") String code, @Field("password") String password);

    /**
     * Like register, this needs a code from sendVerifyCode, here the one for type "2".
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("country") String country, @Field("account") String account, @Field("code") String code, @Field("password") String password, @Field("rePassword") String rePassword);

    // type: "1" register, "2" reset password, "3" change phone / e-mail.
    @FormUrlEncoded
    @POST("code/send")
    Call<CommonResponse> sendVerifyCode(@Field("country") String country, @Field("account") String account, @Field("type") String type, @Field("lang") String lang);

    @Multipart
    @POST("file/upload")
    Call<UploadFileResponse> uploadImage(@Part MultipartBody.Part image);

    @GET("product/info")
    Call<ProductInfoResponse> getProductInfo(@Query("pid") String pid);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET("music/list")
    Call<MusicListResponse> getMusicList();

    /**
     * The MAC is sent as a single form field.
     */
    @FormUrlEncoded
    @POST("device/report")
    Call<CommonResponse> reportDevice(@Field("mac") String mac);
}
