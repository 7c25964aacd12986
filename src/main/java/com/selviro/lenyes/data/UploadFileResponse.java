/*
 * Adds a nested data part holding one path to CommonResponse's code and message; all fields have
 * only getters.
 */
package com.selviro.lenyes.data;

/**
 * Reply to an upload: data.path is the URL the file can be fetched from.
 */
public class UploadFileResponse extends CommonResponse {
    private Data data;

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
