package com.selviro.lenyes.data;

public class ProductInfoResponse {
    private int errorCode;
    private ProductInfo data;

    public int getErrorCode() {
        return errorCode;
    }

    public ProductInfo getData() {
        return data;
    }
}
