/*
 * One entry of ProductInfo's firmware list, holding only the file URL.
 */
package com.selviro.lenyes.data;

public class FirmwareFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
