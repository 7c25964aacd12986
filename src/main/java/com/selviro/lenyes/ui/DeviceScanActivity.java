/*
 * Lists nearby devices of one type and binds the one the user taps. The device type from the
 * intent goes to the view model, whose device list LiveData feeds the adapter. A tap calls
 * connectDevice, which shows a loading dialog while the view model binds, then either shows a
 * failure toast or records the device as current, opens the home screen and closes this one. A
 * looping animation and a spinning icon run while the screen is open.
 */
package com.selviro.lenyes.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.lenyes.data.DeviceListItem;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.ToastUtil;

import adapter.DeviceAdapter;

import binding.ScanBinding;

import app.device2.DeviceBindModel;

import ui.dialog.ConfirmDialogFragment;
import ui.dialog.LoadingDialog;

import app.audio.DeviceManager;

import app.res.StringIds;
import app.res.ViewIds;

import app.viewmodel.DeviceTypeViewModel;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class DeviceScanActivity extends BaseActivity<ScanBinding> {
    public DeviceAdapter deviceAdapter;
    public DeviceTypeViewModel scanViewModel;
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final ConfirmDialogFragment dialog = new ConfirmDialogFragment();

    @Override
    public void initData() {
        // A missing type extra falls back to 0.
        int deviceType = getIntent().getIntExtra("type", 0);

        // Plays the search animation loaded from the search.pag asset.
        PAGView pagView = findViewById(ViewIds.pag_search);
        pagView.setComposition(PAGFile.Load(getAssets(), "search.pag"));
        pagView.setRepeatCount(0);
        pagView.play();

        scanViewModel = new ViewModelProvider(this).get(DeviceTypeViewModel.class);
        scanViewModel.selectDeviceType(deviceType);
        scanViewModel.getDeviceListLive().observe(this, this::onDevicesChanged);
    }

    private void onDevicesChanged(List<DeviceListItem> deviceList) {
        // Each list update replaces the adapter's data; the adapter is created in initView.
        deviceAdapter.setData(deviceList);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this::onBackClicked);

        deviceAdapter.setOnItemClickListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DeviceListItem item) {
                var deviceMac = item.getMac();
                connectDevice(deviceMac);
            }
        });
    }


    @Override
    public void initView() {
        deviceAdapter = new DeviceAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(deviceAdapter);
        binding.recyclerView.setHasFixedSize(true);
        startRotation(binding.loadingIcon); // 开始旋转动画
    }

    /**
     * The bind result arrives through the callback, and both paths dismiss the loading dialog
     * first.
     */
    public void connectDevice(String mac) {
        showLoading();
        scanViewModel.bindDevice(mac, new DeviceBindModel.ResultCallback() {
            @Override
            public void onFail() {
                dismissLoading();
                ToastUtil.showToast(DeviceScanActivity.this, getString(StringIds.connect_failed));
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                // The tapped mac becomes the current device in DeviceManager before the home
                // screen starts, and the same mac is passed as its mac extra.
                DeviceManager.getInstance().setCurrentMac(mac);
                startHomeActivity(mac);
                // Finishing removes the scan screen, so going back from the home screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public ScanBinding createBinding() {
        return ScanBinding.inflate(getLayoutInflater());
    }

    public final void showLoading() {
        // The single dialog instance is never shown twice: showNow adds it at once, so a second
        // tap already finds it added.
        if (loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.showNow(getSupportFragmentManager(), tag);

    }

    public final void dismissLoading() {
        // The callback may arrive after the activity is destroyed, so dismissal is skipped then;
        // after its state was saved, the dismissal may not be kept in that state.
        if (isDestroyed()) {
            return;
        }
        loadingDialog.dismissAllowingStateLoss();
    }

    public final void startHomeActivity(String mac) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    public final void startRotation(View view) {
        // One full turn around the view's own center, with the pivot at half its width and half
        // its height.
        Animation animation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The rotation repeats forever at constant speed, one turn every 3000 ms; fillAfter keeps
        // the last frame if it ever stops.
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(3000);

        view.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
