/*
 * Drives the home screen's white-noise tab under Robolectric and checks what it does to the shared
 * player from TelviRiaManager and to the WorkManager queue. Before each test, player() gives every
 * media source a 4 s length, clears the static manager and installs a test WorkManager. Each test
 * then calls playTrack to open the tab, wait for the five-row picker and click one row. After that
 * it clicks the fragment's binding views and reads the player, its repeat mode, an icon's resource
 * id or the unique work "WhiteNoiseViewModel". The main looper is idled after clicks that post
 * work, so posted callbacks run before the asserts.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.lenyes.data.MusicListData;
import com.selviro.lenyes.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.device.WhiteNoiseFragment;
import app.res.MiscIds;
import app.res.ViewIds;
import app.telviria.TelviRiaManager;
import player.SkyPlayer;

public class WhiteNoiseTest extends AppTest {
    /**
     * Application context, used both to install the test WorkManager and to look it up again in
     * the timer test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void player() {
        // Robolectric's MediaPlayer plays any source as 4 s of audio; one player per test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Drops any manager a previous test left in the static field, so each test starts without
        // an earlier player.
        TelviRiaManager.instance = null;
        // SynchronousExecutor runs work on the calling thread, so work states can be read right
        // after a click. This initialisation is also what lets getTestDriver work at the timer
        // test's delay step.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** Home's white-noise tab with a track picked from the picker it opens. */
    private WhiteNoiseFragment playTrack(int position) throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_second_tab);
        // Lets the tab switch's fragment transaction run before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        WhiteNoiseFragment page = (WhiteNoiseFragment) home.getSupportFragmentManager().findFragmentByTag("f2");
        // Waits until the picker dialog is showing and its adapter holds five items, the rows the
        // tests index into.
        waitUntil(() -> page.musicPickerDialog.getDialog() != null && page.musicPickerDialog.adapter.getItemCount() == 5);
        // Idles again so the RecyclerView lays out its rows; a row that is not laid out gives a
        // null view holder and a NullPointerException on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.musicPickerDialog.getDialog().findViewById(ViewIds.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pickingATrackFromTheServersListPlaysItAndPlayPauseToggles() throws Exception {
        // Position 2 is the third row, whose song id "3" and label "Ocean waves" are checked
        // below.
        WhiteNoiseFragment page = playTrack(2);
        SkyPlayer player = TelviRiaManager.getPlayer();
        assertTrue(player.isPlaying());
        assertEquals("3", player.getNowPlayingSongInfo().getSongId());
        assertEquals("Ocean waves", page.binding.label.getText().toString());
        assertTrue(page.binding.image1.isSelected());
        // The pause is asserted at once, but the resume is only checked after idling the main
        // looper, so anything the resume posts has run first.
        page.binding.image1.performClick();
        assertFalse(player.isPlaying());
        page.binding.image1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals("3", player.getNowPlayingSongInfo().getSongId());
    }

    @Test
    public void playModeCyclesAndSetsTheRepeatMode() throws Exception {
        WhiteNoiseFragment page = playTrack(0);
        // Expected repeat mode and icon after each click, paired by index. The first click gives
        // 200 and mode_two_icon, and the third returns to 100 and mode_one_icon.
        int[] modes = {200, 300, 100};
        int[] icons = {MiscIds.mode_two_icon, MiscIds.mode_three_icon, MiscIds.mode_one_icon};
        for (int i = 0; i < 3; i++) {
            page.binding.image4.performClick();
            assertEquals(modes[i], TelviRiaManager.getPlayer().getRepeatMode());
            assertEquals(icons[i], shadowOf(page.binding.image4.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItsWorkRunsAndCancelDropsIt() throws Exception {
        WhiteNoiseFragment page = playTrack(1);
        WorkManager work = WorkManager.getInstance(context);
        // Each call reopens the timer dialog. A valueText click enqueues the timer work
        // (ENQUEUED), captionText cancels it (CANCELLED), and a second valueText click enqueues it
        // again.
        openTimer(page, 30).findViewById(ViewIds.valueText).performClick();
        assertEquals(WorkInfo.State.ENQUEUED, timerWork(work).getState());
        openTimer(page, 30).findViewById(ViewIds.captionText).performClick();
        assertEquals(WorkInfo.State.CANCELLED, timerWork(work).getState());
        openTimer(page, 30).findViewById(ViewIds.valueText).performClick();
        WorkInfo info = timerWork(work);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        // The hour wheel was asserted to be 0, so only the minutes count: 30 × 60,000 = 1,800,000
        // ms.
        assertEquals(30 * 60_000L, info.getInitialDelayMillis());
        assertTrue(TelviRiaManager.getPlayer().isPlaying());
        // Marks the delay as met so the synchronous executor runs the work now; the idle lets
        // whatever it posts to the main thread stop playback before the asserts.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(info.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TelviRiaManager.getPlayer().isPlaying());
        assertFalse(page.binding.image1.isSelected());
    }

    private static WorkInfo timerWork(WorkManager work) throws Exception {
        // Blocks on the future for the unique work's infos and takes the first; get(0) throws if
        // nothing was ever enqueued under that name.
        return work.getWorkInfosForUniqueWork("WhiteNoiseViewModel").get().get(0);
    }

    /** The sleep-timer dialog, its wheels set to 0 h and the given minutes. */
    private static Dialog openTimer(WhiteNoiseFragment page, int minutes) {
        // Idles first so a dialog closed by the previous click has finished before image6 opens a
        // new one.
        shadowOf(Looper.getMainLooper()).idle();
        page.binding.image6.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = page.timerDialog.getDialog();
        TimeWheelLayout wheel = dialog.findViewById(ViewIds.timeWheel);
        // Guards that the hour wheel starts at 0, so the minutes alone set the delay.
        assertEquals(0, wheel.getSelectedHour());
        ((android.widget.NumberPicker) ((android.view.ViewGroup) wheel).getChildAt(2)).setValue(minutes);
        return dialog;
    }

    @Test
    public void comingBackToTheTabQueuesEachRecommendationOnce() throws Exception {
        WhiteNoiseFragment page = playTrack(0);
        HomeActivity home = (HomeActivity) page.requireActivity();
        // Holds the list object from before leaving the tab; the wait below compares by reference,
        // so any newly posted value, even one with equal contents, ends it.
        MusicListData first = page.viewModel.getMusicListData().getValue();
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_third_tab);
        shadowOf(Looper.getMainLooper()).idle();
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_second_tab);
        waitUntil(() -> page.viewModel.getMusicListData().getValue() != first);
        // After the revisit, the queued songs must match the recommendations one to one, so coming
        // back must not append the list a second time.
        assertEquals(page.viewModel.recommendList.size(), page.viewModel.songInfos.size());
    }
}
