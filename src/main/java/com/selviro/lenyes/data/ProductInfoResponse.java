/*
 * Pairs CommonResponse's code and message with one ProductInfo.
 */
package com.selviro.lenyes.data;

public class ProductInfoResponse extends CommonResponse {
    private ProductInfo data;

    public ProductInfo getData() {
        return data;
    }
}
