// Stand-in for the StarrySky player (renamed in this app, JitPack only): a small working replacement
// that plays through Android's MediaPlayer, called members only.
package player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.manager.PlaybackStage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cache.PlayerCache;
import config.PlayerConfig;

/**
 * Keeps the play list, the now-playing song and the repeat mode, plays the song through a
 * MediaPlayer and tells each listener (one per tag) every stage it reaches. Calls and callbacks
 * run on the thread that made the player (the main thread).
 */
public class SkyPlayer {
    public static final int REPEAT_MODE_NONE = 100;
    public static final int REPEAT_MODE_ONE = 200;
    public static final int REPEAT_MODE_SHUFFLE = 300;

    private final List<SongInfo> playList = new ArrayList<>();
    private final Map<String, OnPlayerEventListener> listeners = new LinkedHashMap<>();
    private final Random random = new Random();
    private MediaPlayer mediaPlayer;
    private SongInfo nowPlaying;
    private String stage = PlaybackStage.IDLE;
    private int repeatMode = REPEAT_MODE_NONE;
    private boolean loop;

    /** cache and config have nothing to offer here: MediaPlayer streams each song itself. */
    public SkyPlayer(List<SongInfo> tracks, PlayerCache cache, PlayerConfig config) {
        playList.addAll(tracks);
    }

    public boolean isPlaying() {
        return PlaybackStage.PLAYING.equals(stage);
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        listeners.put(tag, listener);
    }

    public void clearPlayerEventListener() {
        listeners.clear();
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public void clearNowPlaying() {
        nowPlaying = null;
    }

    /** mode: 100 the list in order, 200 one song, 300 shuffled; loop: start again at the end. */
    public void setRepeatMode(int mode, boolean loop) {
        repeatMode = mode;
        this.loop = loop;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    /** A song whose id is on the list already is not added again. */
    public void addSongInfo(SongInfo song) {
        if (indexOf(song.getSongId()) < 0) {
            playList.add(song);
        }
    }

    public void addPlayList(List<SongInfo> songs) {
        for (SongInfo song : songs) {
            addSongInfo(song);
        }
    }

    public void clearPlayList() {
        playList.clear();
    }

    /** Plays that song of the list; the paused now-playing song goes on where it stopped. */
    public void playMusicById(String songId) {
        int index = indexOf(songId);
        if (index < 0) {
            return;
        }
        SongInfo song = playList.get(index);
        if (mediaPlayer != null && song == nowPlaying && PlaybackStage.PAUSE.equals(stage)) {
            mediaPlayer.start();
            setStage(PlaybackStage.PLAYING);
        } else {
            play(song);
        }
    }

    public void pauseMusic() {
        if (isPlaying()) {
            mediaPlayer.pause();
            setStage(PlaybackStage.PAUSE);
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            releaseMediaPlayer();
            setStage(PlaybackStage.STOP);
        }
    }

    /** Stops and frees the MediaPlayer; the list and the now-playing song stay. */
    public void release() {
        releaseMediaPlayer();
        setStage(PlaybackStage.IDLE);
    }

    public void recordDestroyed(String activity) {
        Log.i("SkyPlayer", "activity destroyed: " + activity);
    }

    /** The player holds no activity (it plays from the app's process), so nothing is let go. */
    public void releaseActivity(Activity activity) {
    }

    private void play(SongInfo song) {
        releaseMediaPlayer();
        nowPlaying = song;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            setStage(PlaybackStage.PLAYING);
        });
        player.setOnCompletionListener(mp -> playNext());
        player.setOnErrorListener((mp, what, extra) -> {
            releaseMediaPlayer();
            setStage(PlaybackStage.ERROR);
            return true;
        });
        try {
            player.setDataSource(song.getSongUrl());
        } catch (IOException | RuntimeException e) {
            releaseMediaPlayer();
            setStage(PlaybackStage.ERROR);
            return;
        }
        setStage(PlaybackStage.BUFFERING);
        player.prepareAsync();
    }

    private void playNext() {
        int index = playList.indexOf(nowPlaying);
        int next;
        if (repeatMode == REPEAT_MODE_ONE) {
            next = loop ? index : -1;
        } else if (repeatMode == REPEAT_MODE_SHUFFLE) {
            next = playList.isEmpty() ? -1 : random.nextInt(playList.size());
        } else {
            next = index + 1 < playList.size() ? index + 1 : (loop && !playList.isEmpty() ? 0 : -1);
        }
        if (next < 0) {
            stopMusic();
        } else {
            play(playList.get(next));
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setStage(String newStage) {
        stage = newStage;
        for (OnPlayerEventListener listener : new ArrayList<>(listeners.values())) {
            listener.onPlaybackStageChange(new PlaybackStage(newStage, nowPlaying));
        }
    }

    private int indexOf(String songId) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getSongId().equals(songId)) {
                return i;
            }
        }
        return -1;
    }
}
