/*
 * Wraps MusicListData. It does not extend CommonResponse, so it carries no error code.
 */
package com.selviro.lenyes.data;

public class MusicListResponse {
    private MusicListData data;

    public MusicListData getData() {
        return data;
    }
}
