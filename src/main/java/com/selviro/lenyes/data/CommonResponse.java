/*
 * Base of LoginResponse, ProductInfoResponse, UploadFileResponse and UserInfoResponse, each of
 * which adds its own data field.
 */
package com.selviro.lenyes.data;

/**
 * Plain server reply: errorCode 0 means success, any other value is a ResponseCode.
 */
public class CommonResponse {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
