/*
 * Holds the white-noise screen's state and drives the player from TelviRiaManager. It loads the
 * recommended tracks from the network API, remembers the selected track in preferences under one
 * key, and turns that selection into a play queue. LiveData fields carry the current track, the
 * fetched list and the playing flag to the screen. A stop can be scheduled through WorkManager,
 * whose worker hands the stop back to the main thread. startPlayback reads both the playback mode
 * and the current track, so set them first.
 */
package com.selviro.lenyes.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.manager.PlaybackStage;
import com.selviro.lenyes.data.MusicData;
import com.selviro.lenyes.data.MusicListData;
import com.selviro.lenyes.data.MusicListResponse;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;

import app.network.ApiClient;

import app.telviria.TelviRiaManager;

import player.SkyPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhiteNoiseViewModel extends ViewModel {

    public MutableLiveData<MusicData> currentMusicData = new MutableLiveData<>();
    public MutableLiveData<MusicListData> musicListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> playingState = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Each successful fetch replaces this list instead of appending to it, and startPlayback's
     * listener searches it by name.
     */
    public List<MusicData> recommendList = new ArrayList<>();

    /**
     * Appended to the queue behind the current track in startPlayback.
     */
    public List<SongInfo> songInfos = new ArrayList<>();

    /**
     * 取消关闭音乐任务
     */
    public void cancelStopMusicTask() {
        Log.i(WhiteNoiseViewModel.class.getSimpleName(), "cancelStopMusicTask: ");
        // Cancels every WorkManager request of the app, not only the unique stop request from
        // scheduleStopMusic.
        WorkManager.getInstance(ContextUtil.getAppContext()).cancelAllWork();
    }

    public MutableLiveData<MusicData> getCurrentMusicData() {
        return currentMusicData;
    }

    public MutableLiveData<Boolean> getPlayingState() {
        return playingState;
    }

    public MutableLiveData<MusicListData> getMusicListData() {
        return musicListData;
    }

    public void fetchRecommendList() {
        // 恢复之前保存的音乐
        restoreSavedMusic();
        ApiClient.getService().getMusicList().enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // On Android, Retrofit runs these callbacks on the main thread, which setValue
                // requires. A failed response or a null body leaves all state as it was.
                if (response.isSuccessful()) {
                    MusicListResponse data = (MusicListResponse) response.body();
                    if (data != null) {
                        // 从接口返回
                        MusicListData listData = data.getData();
                        musicListData.setValue(listData);
                        // 获取推荐列表
                        recommendList = listData.getRecommendList();
                        // One SongInfo per recommendation, with the same id, URL and name, in list
                        // order; those of an earlier fetch are dropped first.
                        songInfos.clear();
                        for (MusicData musicData : recommendList) {
                            SongInfo songInfo = new SongInfo();
                            songInfo.setSongId(musicData.getId());
                            songInfo.setSongUrl(musicData.getFilePath());
                            songInfo.setSongName(musicData.getName());
                            songInfos.add(songInfo);
                        }
                        // 默认选择第一个
                        if (currentMusicData.getValue() == null && !listData.getRecommendList().isEmpty()) {
                            saveCurrentMusic(listData.getRecommendList().get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 恢复保存的音乐
     */
    public final void restoreSavedMusic() {
        // 恢复保存的音乐
        String json = SpUtil.getInstance().getString("current_white_noise", "");
        // The key matches saveCurrentMusic, so this reads back the last track saved there as JSON.
        // A missing or empty value leaves currentMusicData untouched.
        if (!StringUtil.isNullOrEmpty(json)) {
            MusicData musicData = GsonUtil.fromJson(json, MusicData.class);
            currentMusicData.setValue(musicData);
        }
    }

    public void resetPlayer() {
        // Releases first, then clears the queue, the event listeners and the now-playing entry,
        // leaving the player empty for the next startPlayback.
        SkyPlayer player = TelviRiaManager.getPlayer();
        player.release();
        player.clearPlayList();
        player.clearPlayerEventListener();
        player.clearNowPlaying();
    }

    public void pausePlayback() {
        Log.i(WhiteNoiseViewModel.class.getSimpleName(), "pause: ");
        TelviRiaManager.getPlayer().pauseMusic();
    }

    public void startPlayback() {
        // 播放
        SkyPlayer player = TelviRiaManager.getPlayer();
        // The mode is applied on every start, so a setPlaybackMode call takes effect at the next
        // startPlayback.
        applyPlaybackMode(playbackMode);
        Log.i(WhiteNoiseViewModel.class.getSimpleName(), "play: 123");
        // Registered before the early returns below, so it is added on every call, keyed by the
        // runtime class's simple name.
        player.addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(PlaybackStage stage) {
                LogUtil.info("WhiteNoiseViewModel", "playbackStage = " + stage.getStage());
                // Any stage other than PLAYING, BUFFERING included, reports false.
                playingState.setValue("PLAYING".equals(stage.getStage()));

                if ("BUFFERING".equals(stage.getStage())){
                    // Matches the now-playing song by name, not by id. If several recommendations
                    // share that name, each is saved in turn and the last one stays current.
                    for (MusicData musicData : recommendList) {
                        if (musicData.getName().equals(player.getNowPlayingSongInfo().getSongName())) {
                            saveCurrentMusic(musicData);
                        }
                    }
                }



            }
        }, this.getClass().getSimpleName());

        MusicData data = getCurrentMusicData().getValue();
        if (data == null) {
            return;
        }

        LogUtil.info("WhiteNoiseViewModel", "play " + data);
        if (StringUtil.isNullOrEmpty(data.getFilePath())) {
            return;
        }
        // The current track is queued and started by id before the recommended tracks are appended
        // behind it.
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(data.getId());
        songInfo.setSongUrl(data.getFilePath());
        player.addSongInfo(songInfo);
        player.playMusicById(data.getId());
        player.addPlayList(songInfos);
    }

    // 保存当前选中的音乐
    public void saveCurrentMusic(MusicData musicData) {
        SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(musicData));
        // Set at once (every caller is on the main thread), so startPlayback right after plays
        // this track.
        currentMusicData.setValue(musicData);
    }

    // 播放模式
    public int playbackMode;

    // 根据播放模式设置播放器
    public void applyPlaybackMode(int mode) {
        SkyPlayer player = TelviRiaManager.getPlayer();
        // Mode 1 plays through once and 2 repeats one track. Any other value shuffles, including
        // the default 0 of a playbackMode that was never set.
        switch (mode) {
            case 1:
                player.setRepeatMode(SkyPlayer.REPEAT_MODE_NONE, true);
                break;
            case 2:
                player.setRepeatMode(SkyPlayer.REPEAT_MODE_ONE, true);
                break;
            default:
                player.setRepeatMode(SkyPlayer.REPEAT_MODE_SHUFFLE, true);
        }
    }

    public void setPlaybackMode(int mode) {
        this.playbackMode = mode;
    }

    /**
     * 延时关闭音乐
     *
     * @param delayInMinutes 延时分钟数
     */
    public void scheduleStopMusic(long delayInMinutes) {
        // One unique work name with REPLACE keeps at most one pending stop, so scheduling 30
        // minutes and then 10 leaves only the 10-minute stop. A delay of 0 runs the worker as soon
        // as WorkManager allows.
        Log.i(WhiteNoiseViewModel.class.getSimpleName(), "stopMusicDelay: ");
        // 创建工作请求
        OneTimeWorkRequest stopMusicWorkRequest =
                new OneTimeWorkRequest.Builder(StopMusicWorker.class)
                        .setInitialDelay(delayInMinutes, TimeUnit.MINUTES)
                        .build();

        // 将工作请求提交到 WorkManager
        WorkManager.getInstance(ContextUtil.getAppContext()).enqueueUniqueWork(
                WhiteNoiseViewModel.class.getSimpleName(),
                ExistingWorkPolicy.REPLACE,
                stopMusicWorkRequest
        );
    }


    public static class StopMusicWorker extends Worker {

        public StopMusicWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public ListenableWorker.Result doWork() {
            // A Worker runs doWork on a background thread, so the stop is posted to the main
            // looper. Success is returned at once, without waiting for the stop to run.
            new Handler(Looper.getMainLooper()).post(StopMusicWorker::stopPlayer);
            return ListenableWorker.Result.success();
        }

        public static void stopPlayer() {
            SkyPlayer player = TelviRiaManager.getPlayer();
            // 关闭音乐
            player.stopMusic();
        }
    }
}
