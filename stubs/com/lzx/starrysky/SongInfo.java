// Stand-in for the StarrySky player library's song (com.lzx.starrysky, JitPack only): called members only.
package com.lzx.starrysky;

public class SongInfo {
    private String songId;
    private String songUrl;
    private String songName;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
