/*
 * Shows a map screen for locating the current audio device and making it ring. LiveData from two
 * view models drives it: a dropped connection closes the screen, and the selected device recenters
 * the map and refreshes its location and record-time texts. Find info mirrors the left and right
 * ring states on the switch, and phone location and compass heading redraw the user's own dot and
 * the distance to the device. In the other direction, the ring switch sends a ring mode after a
 * confirm dialog, and tapping the device panel opens a navigation dialog.
 */
package com.selviro.lenyes.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selviro.lenyes.data.DeviceFindInfo;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DeviceMarker;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.ImageUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;

import ui.binding.MapSettingsBinding;
import binding.MarkerBinding;

import ui.dialog.ConfirmDialogFragment;
import ui.dialog.MapNavDialog;

import app.audio.DeviceManager;

import navigation.MapNavigator;

import app.product.ProductId;

import app.res.StringIds;

import app.voice.RingMode;

import app.viewmodel.DeviceFindViewModel;
import app.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceFindActivity extends BaseActivity<MapSettingsBinding> {
    public DeviceFindViewModel findViewModel;
    public DeviceViewModel connectionViewModel;
    /**
     * Each dialog is a single instance reused for every show; the isAdded checks keep it from
     * being shown twice.
     */
    public final ConfirmDialogFragment ringAlertDialog = new ConfirmDialogFragment();
    public final MapNavDialog navigationDialog = new MapNavDialog();


    @Override
    public void initData() {
        // Five product ids get the listed find tip and every other product gets the default one;
        // the current device is read anew for each comparison.
        if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S872.getId()
        || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S873.getId()
        || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S901.getId()
                        || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S875.getId()
                        || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S876.getId()
        )
            binding.statusText.setText(StringIds.find_tip_listed);
        else
        binding.statusText.setText(StringIds.find_tip_default);
        connectionViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        findViewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);

        connectionViewModel.getConnectionState().observe(this, this::finishIfDisconnected);

        findViewModel.getSelectedDevice().observe(this, this::updateDeviceInfo);
        // startFinding is called once here, and the LiveData it returns drives onFindInfoChanged.
        findViewModel.startFinding().observe(this, this::onFindInfoChanged);
        findViewModel.getLocationLiveValue().observe(this, this::onLocationChanged);
        findViewModel.getHeadingLive().observe(this, this::onDirectionChanged);

        findViewModel.startCompass();
        var selectedMarker = findViewModel.getSelectedMarker();
        // Without a selected marker the method stops here, so no device is selected and no marker
        // is drawn.
        if (selectedMarker == null)return;
        findViewModel.selectDevice(selectedMarker.getMac());
        var markers = new ArrayList<DeviceMarker>();
        markers.add(selectedMarker);
        addDeviceMarkers(markers, false);
    }

    private void updateDeviceInfo(DeviceInfo deviceInfo) {
        // 更新地图位置
        var latLngPair = findViewModel.getLatLng();
        if (latLngPair != null) {
            moveMapTo(latLngPair.first, latLngPair.second);
        }

        // 更新 UI 显示
        binding.locationText.setText(findViewModel.getSelectedLocation());
        binding.recordTimeText.setText(findViewModel.getLastRecordTimeText());

        // 更新自己的位置
        updateMyLocation();
    }

    /**
     * The location and heading passed in are ignored; updateMyLocation reads the latest of both
     * from the view model, so either change redraws the same dot.
     */
    private void onLocationChanged(Pair<Double, Double> location) {
        updateMyLocation();
    }

    private void onDirectionChanged(Float direction) {
        updateMyLocation();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * isPressed filters out changes made by setChecked in code, such as updateRingState or the
     * revert below, so only a user touch sends a ring command. Turning the switch on only opens
     * the confirm dialog; the ring mode changes when the user answers it.
     */
    private void onRingSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed())return;
        if (!findViewModel.isDeviceConnected()) {
            binding.ringSwitch.setChecked(false);
            ToastUtil.showToast(this, getString(StringIds.device_not_connected));
            return;
        }

        if (isChecked) {
            showRingAlert();
        } else {
            findViewModel.setRingMode(RingMode.NORMAL);

        }
    }

    /**
     * Recenters on the phone's last known position when one exists and restarts the compass either
     * way.
     */
    private void onMyLocationClicked(View v) {
        var location = findViewModel.getLocationLiveValue().getValue();
        if (location != null) {
            moveMapTo(location.first, location.second);
        }
        findViewModel.startCompass();
    }

    private void onDeviceLocationClicked(View v) {
        var latLngPair = findViewModel.getLatLng();
        if (latLngPair != null) {
            showNavigation(latLngPair.first, latLngPair.second);
        }
    }

    /**
     * Reads the mac key written by addDeviceMarkers, selects that device and centers the map on
     * the tapped marker.
     */
    private boolean onMarkerClicked(Marker marker) {
        var deviceId = marker.getExtraInfo().getString("mac");
        findViewModel.selectDevice(deviceId);
        moveMapTo(marker.getPosition().latitude, marker.getPosition().longitude);
        return false;
    }

    @Override
    public void initListener() {
        binding.backIcon.setOnClickListener(this::onBackClicked);
        binding.ringSwitch.setOnCheckedChangeListener(this::onRingSwitchChanged);
        binding.myLocationIcon.setOnClickListener(this::onMyLocationClicked);
        binding.deviceLocationPanel.setOnClickListener(this::onDeviceLocationClicked);
        binding.mapView.getMap().setOnMarkerClickListener(this::onMarkerClicked);
    }

    @Override
    public void initView() {
        binding.mapView.showZoomControls(false);
        // Normal location mode with the direction arrow on and a null custom icon, so the map
        // draws its default location marker.
        var configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        binding.mapView.getMap().setMyLocationConfiguration(configuration);
    }

    /**
     * Each icon is rendered from an inflated view into a bitmap. The given markers replace the
     * ones shown before.
     */
    public final void addDeviceMarkers(List<DeviceMarker> markers, boolean zoomIn) {
        List<OverlayOptions> options = new ArrayList<>();

        for (var marker : markers) {
            // This local binding is the marker layout and shadows the activity's binding field
            // until the loop ends; the clear and addOverlays calls below use the field again.
            var binding = MarkerBinding.inflate(getLayoutInflater());
            binding.icon.setImageResource(marker.getImageResId());
            var bitmap = ImageUtil.view2Bitmap(binding.getRoot());
            var icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            var mark = new Bundle();
            // onMarkerClicked reads this key to know which device was tapped.
            mark.putString("mac", marker.getMac());
            var markerOptions = new MarkerOptions()
                    .position(new LatLng(marker.getLatitude(), marker.getLongitude()))
                    .clickable(true)
                    .extraInfo(mark)
                    .icon(icon);
            options.add(markerOptions);
        }
        // Clearing first removes every overlay, including markers from an earlier call, before the
        // new set is added.
        binding.mapView.getMap().clear();
        binding.mapView.getMap().addOverlays(options);
    }


    public final void onFindInfoChanged(DeviceFindInfo deviceFindInfo) {
        LogUtil.info(tag, "deviceFindInfo " + deviceFindInfo);
        // The switch shows ringing if either side rings; for example, left RINGING with right
        // NORMAL turns it on, and only when neither side is RINGING does it turn off.
        if (deviceFindInfo.getLeftState() == RingMode.RINGING
                || deviceFindInfo.getRightState() == RingMode.RINGING) {
            updateRingState(RingMode.RINGING);
        } else {
            updateRingState(RingMode.NORMAL);
        }
    }

    public final void updateMyLocation() {
        var location = findViewModel.getLocationLiveValue().getValue();
        if (location == null) return;

        // Heading defaults to 0 when the compass has not reported yet.
        var direction = 0.0f;
        if (findViewModel.getHeadingLive().getValue() != null) {
            direction = findViewModel.getHeadingLive().getValue();
        }
        LogUtil.info(tag, "myLocation = " + location);
        MyLocationData locData = new MyLocationData.Builder()
                .direction(direction)
                .latitude(location.first)
                .longitude(location.second)
                .build();
        binding.mapView.getMap().setMyLocationEnabled(true);
        binding.mapView.getMap().setMyLocationData(locData);

        // 计算与设定位置的距离
        var targetLoc = findViewModel.getLatLng();
        // With no device coordinates the own dot is still drawn, but the distance text keeps its
        // previous value.
        if (targetLoc == null) return;
        // Straight-line distance between the phone and the device, formatted for display by
        // MapNavigator.
        var distance = DistanceUtil.getDistance(
                new LatLng(location.first, location.second),
                new LatLng(targetLoc.first, targetLoc.second));
        binding.distanceText.setText(MapNavigator.formatDistance(distance));
    }

    @Override
    public MapSettingsBinding createBinding() {
        return MapSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        connectionViewModel.setMediaVolume(30);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disables the location layer before the map view is destroyed, then returns the ring mode
        // to NORMAL so ringing started here stops when the screen goes away.
        binding.mapView.getMap().setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        findViewModel.setRingMode(RingMode.NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the activity's pause and resume forwarded to it.
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    public final void moveMapTo(double lat, double lng) {
        // A position of exactly 0,0 is taken as no position and leaves the map where it is; any
        // other point is animated to at zoom level 18.
        if (lat == 0 && lng == 0)return;
        var location = new LatLng(lat, lng);
        var builder = new MapStatus.Builder().target(location).zoom(18.0f);
        binding.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public final void showNavigation(double lat, double lng) {
        // The dialog is shown only when it is not already added and the base activity's resumed
        // flag is set; otherwise the tap does nothing.
        if (!navigationDialog.isAdded() && resumed) {
            navigationDialog.setLocation(lat, lng);
            navigationDialog.show(getSupportFragmentManager(), tag);
        }
    }

    public final void showRingAlert() {
        // Same guard as showNavigation. The listener is set anew each time: confirming sends
        // RINGING and cancelling sends NORMAL.
        if (!ringAlertDialog.isAdded() && resumed) {
            ringAlertDialog.setTitle(getString(StringIds.ring_dialog_title));
            ringAlertDialog.setMessage(getString(StringIds.ring_dialog_message));
            ringAlertDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                @Override
                public void onPositive() {
                    findViewModel.setRingMode(RingMode.RINGING);
                }

                @Override
                public void onNegative() {
                    findViewModel.setRingMode(RingMode.NORMAL);
                }
            });
            ringAlertDialog.show(getSupportFragmentManager(), tag);
        }
    }

    public final void finishIfDisconnected(Boolean connected) {
        if (!connected) {
            finish();
        }
    }

    /**
     * The isPressed guard in onRingSwitchChanged ignores these changes made in code, so mirroring
     * the device state never sends a ring command back.
     */
    public final void updateRingState(RingMode state) {
        if (state == RingMode.RINGING) {
            binding.ringSwitch.setChecked(true);
        } else {
            binding.ringSwitch.setChecked(false);
        }
    }
}
