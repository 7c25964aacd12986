package com.selviro.lenyes.data;

/**
 * Reply to an upload: data.path is the URL the file can be fetched from.
 */
public class UploadFileResponse {
    private int errorCode;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
