/*
 * Drives a white-noise player screen: a play/pause toggle, a track picker, a play-mode button
 * cycling 1 to 2 to 3 and back to 1, a stop timer and a reset button. playMode is shared by
 * initData, onResume and the mode button, and updatePlayModeIcon keeps image4 in step with it.
 * image1's selected state stands for "playing". It is set from the player at start, from the
 * ViewModel's playing-state LiveData and directly on tap. The music-list LiveData fills the picker
 * dialog, and a picked track is copied, saved as current and played.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.selviro.lenyes.data.MusicData;
import com.selviro.lenyes.data.MusicListData;
import com.selviro.lenyes.data.MusicListData2;
import com.selviro.lenyes.viewmodel.WhiteNoiseViewModel;

import base.BaseBindingFragment;

import ui.dialog.MusicListDialog;
import ui.dialog.TimePickerDialogFragment;

import app.telviria.TelviRiaManager;

import java.util.ArrayList;
import java.util.List;

import app.res.MiscIds;

import ui.binding.ImageListItemBinding;

import image.ImageOptions;

public class WhiteNoiseFragment extends BaseBindingFragment<ImageListItemBinding> {

    public WhiteNoiseViewModel viewModel;
    /**
     * Valid values are 1, 2 and 3. Any other value falls into the mode-one branch of both the
     * click handler and updatePlayModeIcon.
     */
    public int playMode = 1;

    /**
     * Single dialog instances reused on every show. Their listeners are replaced each time they
     * are shown.
     */
    public final MusicListDialog musicPickerDialog = new MusicListDialog();
    public final TimePickerDialogFragment timerDialog = new TimePickerDialogFragment();

    @Override
    public ImageListItemBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Both parameters are ignored. The layout is inflated with the fragment's own inflater and
        // no parent.
        return ImageListItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void initData() {
        // Sets the play icon from the player's current state so it is correct before any LiveData
        // value arrives.
        if(TelviRiaManager.getPlayer().isPlaying()){
            binding.image1.setSelected(true);
        }else{
            binding.image1.setSelected(false);
        }
        viewModel = new ViewModelProvider(this).get(WhiteNoiseViewModel.class);

        viewModel.getCurrentMusicData().observe(this, new Observer<MusicData>() {
            @Override
            public void onChanged(MusicData musicData) {
                bindCurrentMusic(musicData);
            }

            public void bindCurrentMusic(MusicData musicData){
                // Shows the current track's name in label and loads its image into image5 with the
                // shared default image options.
                binding.label.setText(musicData.getName());
                Glide.with(getActivity())
                        .load(musicData.getImage())
                        .apply(ImageOptions.defaultOptions())
                        .into(binding.image5);

            }
        });

        // Only setPlaybackMode is called at start. applyPlaybackMode runs only when the mode
        // button is tapped.
        viewModel.setPlaybackMode(this.playMode);
        updatePlayModeIcon(this.playMode);

        // Every emission rebuilds the picker's list and then opens the picker, unless it is
        // already showing.
        viewModel.getMusicListData().observe(this, new Observer<MusicListData>() {
            @Override
            public void onChanged(MusicListData musicListData) {
                bindMusicList(musicListData);
            }

            // Copies each top-list item into the picker's item type field by field.
            // addMusicToPlayer copies the same fields back.
            public void bindMusicList(MusicListData musicListData){
                List<MusicListData2> dataList = new ArrayList<>();
                List<MusicData> topList = musicListData.getTopList();
                // An empty top list still opens the picker, with no items.
                for(int i =0;i<topList.size();i++){
                    String name = topList.get(i).getName();
                    MusicListData2 musicListData2 = new MusicListData2();
                    musicListData2.setName(name);
                    musicListData2.setId(topList.get(i).getId());
                    musicListData2.setFilePath(topList.get(i).getFilePath());
                    musicListData2.setImage(topList.get(i).getImage());
                    musicListData2.setSinger(topList.get(i).getSinger());
                    musicListData2.setAddDate(topList.get(i).getAddDate());
                    musicListData2.setLang(topList.get(i).getLang());
                    musicListData2.setRand(topList.get(i).getRand());
                    musicListData2.setCateId(topList.get(i).getCateId());
                    dataList.add(musicListData2);
                }
                musicPickerDialog.setMusicList(dataList);
                showMusicPicker();
            }
        });
        viewModel.getPlayingState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                bindPlayingState(isPlaying);
            }

            public void bindPlayingState(Boolean isPlaying){
                binding.image1.setSelected(isPlaying);
            }
        });
    }



    @Override
    public void setListeners() {
        binding.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // image3 resets the player through the ViewModel.
                viewModel.resetPlayer();
            }
        });
        // list
        binding.image2.setOnClickListener(view -> onMusicClick(view));
        // play
        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon flips at once instead of waiting for the playing-state LiveData, which
                // later sets it to the reported value.
                if(binding.image1.isSelected()){
                    viewModel.pausePlayback();
                    binding.image1.setSelected(false);
                }else{
                    binding.image1.setSelected(true);
                    viewModel.startPlayback();
                }
            }
        });
        // play mode
        binding.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles the mode, for example 3 goes to the else branch and becomes 1. Each
                // branch sets the icon, then calls setPlaybackMode and applyPlaybackMode with the
                // new value.
                if(playMode == 1){
                    playMode = 2;
                    binding.image4.setImageResource(MiscIds.mode_two_icon);
                    viewModel.setPlaybackMode(playMode);
                    viewModel.applyPlaybackMode(playMode);
                }else if(playMode == 2){
                    playMode = 3;
                    binding.image4.setImageResource(MiscIds.mode_three_icon);
                    viewModel.setPlaybackMode(playMode);
                    viewModel.applyPlaybackMode(playMode);
                }else{
                    playMode = 1;
                    binding.image4.setImageResource(MiscIds.mode_one_icon);
                    viewModel.setPlaybackMode(playMode);
                    viewModel.applyPlaybackMode(playMode);
                }
            }
        });
        // clock
        binding.image6.setOnClickListener(view -> onTimerClick(view));
    }

    /**
     * Called when the time button is clicked.
     * Shows the time picker dialog.
     */
    private void onTimerClick(View view) {
        showTimerDialog();
    }

    /**
     * Called when the music switch button is clicked.
     * Shows the music picker dialog.
     */
    private void onMusicClick(View view) {
        showMusicPicker();
    }


    /**
     * Shows the dialog for picking a time.
     * Schedules the music to stop after the selected time, or cancels the scheduled stop.
     */
    public final void showTimerDialog() {
        // Returns early so a second tap while the dialog is open does nothing.
        if (timerDialog.isAdded()) {
            return;
        }
        timerDialog.setListener(new TimePickerDialogFragment.TimeSelectionListener() {
            @Override
            public void onCancel() {
                viewModel.cancelStopMusicTask();
            }

            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                // Seconds are dropped. For example, 1 h 30 min 45 s gives 60 + 30 = 90 minutes,
                // and 0 h 0 min 30 s gives 0.
                int totalMinutes = hour * 60 + minute;
                viewModel.scheduleStopMusic(totalMinutes);
            }
        });
        // Uses the parent fragment manager, so the dialog belongs to the host rather than to this
        // fragment.
        timerDialog.show(getParentFragmentManager(), tag);
    }

    public final void showMusicPicker() {
        if (musicPickerDialog.isAdded()) {
            return;
        }

        // The listener is set again on every show, so a pick always goes to addMusicToPlayer.
        musicPickerDialog.setListener(musicItem -> {
            addMusicToPlayer(musicItem);
        });
        musicPickerDialog.show(getParentFragmentManager(), tag);
    }

    /**
     * Sets the selected music item as the current music and starts playback.
     * @param musicItem The selected music.
     */
    private void addMusicToPlayer(MusicListData2 musicItem) {
        // Builds a new object field by field, the reverse of bindMusicList, then saves it as the
        // current track before starting playback.
        MusicListData2 musicData = new MusicListData2();
        musicData.setName(musicItem.getName());
        musicData.setId(musicItem.getId());
        musicData.setFilePath(musicItem.getFilePath());
        musicData.setImage(musicItem.getImage());
        musicData.setSinger(musicItem.getSinger());
        musicData.setAddDate(musicItem.getAddDate());
        musicData.setLang(musicItem.getLang());
        musicData.setRand(musicItem.getRand());
        musicData.setCateId(musicItem.getCateId());
        viewModel.saveCurrentMusic(musicData);
        viewModel.startPlayback();
    }

    /**
     * Maps 2 and 3 to their icons. Any other value gets the mode-one icon, matching the click
     * handler's else branch.
     */
    public final void updatePlayModeIcon(int mode) {
        if (mode == 2) {
            binding.image4.setImageResource(MiscIds.mode_two_icon);
        }else if (mode == 3) {
            binding.image4.setImageResource(MiscIds.mode_three_icon);
        }else {
            binding.image4.setImageResource(MiscIds.mode_one_icon);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the recommended list, whose emission feeds the picker observer, and re-syncs
        // image4 with playMode.
        viewModel.fetchRecommendList();
        updatePlayModeIcon(playMode);
    }
}
