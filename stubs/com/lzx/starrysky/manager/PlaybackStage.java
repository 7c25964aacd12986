// Stand-in for the StarrySky player library's playback stage (com.lzx.starrysky, JitPack only).
package com.lzx.starrysky.manager;

import com.lzx.starrysky.SongInfo;

/** One stage the player reached (the song it concerns is the player's now-playing one). */
public class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage, SongInfo songInfo) {
        // songInfo is dropped here; StarrySky's stage keeps the song it concerns.
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
