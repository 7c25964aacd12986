/*
 * Shows the saved Bluetooth devices and lets the user connect to one, remove one, or open
 * DeviceTypeActivity from the empty-state area. The base class drives setup: setupViews must
 * create the adapter before setListeners attaches click handlers to it, and initData wires the
 * fragment to two ViewModels. Device-list emissions switch the layout between the empty state and
 * the RecyclerView. A successful connection, or a true refreshed flag, stores or uses the device
 * address and moves HomeActivity to page 1. A connected device's pop info can raise a popup
 * dialog. The dialogs are single instances reused across calls, and isAdded checks keep each from
 * being shown twice.
 */
package app.device;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.DeviceListAdapter;

import com.bumptech.glide.Glide;
import com.selviro.lenyes.data.DeviceListItem;
import com.selviro.lenyes.data.DevicePopInfo;
import com.selviro.lenyes.ui.DeviceTypeActivity;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ThemeUtil;

import base.BaseBindingFragment;

import ui.dialog.DevicePopupDialogFragment;
import ui.dialog.LoadingDialog;
import ui.dialog.ConfirmDialogFragment;

import app.viewmodel.DeviceListViewModel;
import app.viewmodel.DevicePopViewModel;

import java.util.List;

import app.audio.DeviceManager;
import app.device2.DeviceListModel;
import app.res.StringIds;
import app.res.StyleIds;

import databinding.DeviceListBinding;

/**
 * Fragment showing the device list
 */
public class DeviceListFragment extends BaseBindingFragment<DeviceListBinding> {

    /**
     * Scoped to this fragment and assigned in initData; onResume and connectDevice rely on it
     * already being set.
     */
    public DeviceListViewModel deviceViewModel;
    public DeviceListAdapter deviceAdapter;
    /**
     * Created once with the fragment, so repeated shows reuse the same instance and the state set
     * on it earlier.
     */
    public final DevicePopupDialogFragment devicePopDialog = new DevicePopupDialogFragment();
    public final LoadingDialog bluetoothLoadingDialog = new LoadingDialog();
    public DevicePopViewModel popInfoViewModel;
    public final ConfirmDialogFragment messageDialog = new ConfirmDialogFragment();

    /**
     * A null or empty list shows the empty image and keeps listContainer visible as the tappable
     * add-device area. A non-empty list hides the image, resets the margin and hands the items to
     * the adapter.
     */
    private void updateDeviceList(List<DeviceListItem> devices) {
        if (devices == null || devices.isEmpty()) {
            // Converts -120 dp to pixels. At density 3.0 this is -360 px, which pulls the
            // container up over the empty image.
            int topMargin = (int) (-120 * getResources().getDisplayMetrics().density);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.listContainer.getLayoutParams();
            layoutParams.topMargin = topMargin;
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.listContainer.setLayoutParams(layoutParams);
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.deviceRecyclerView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.listContainer.getLayoutParams();
            layoutParams.topMargin = 0;
            binding.emptyImage.setVisibility(View.GONE);
            binding.listContainer.setLayoutParams(layoutParams);
            binding.deviceRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is only updated in this branch, so when the list becomes empty the
            // hidden RecyclerView keeps its previous items.
            deviceAdapter.setDevices(devices);
        }
    }

    /**
     * Always records the address in the DeviceManager singleton. The page switch happens only when
     * the host is a HomeActivity.
     */
    public final void onDeviceSelected(String mac){
        FragmentActivity activity = getActivity();
        DeviceManager.getInstance().setCurrentMac(mac);
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.selectPage(1);
        }
    }

    /**
     * Reacts only to true. The host is cast to HomeActivity without a check, so this fragment must
     * be hosted there.
     */
    public final void onConnectionChanged(Boolean refreshed) {
        if(refreshed){
            if (bluetoothLoadingDialog.isAdded()) {
                bluetoothLoadingDialog.dismiss();
            }
            HomeActivity activity = (HomeActivity) getActivity();
            activity.selectPage(1);
            LogUtil.info("DeviceListFragment", "连接成功");
        }
    }

    /**
     * A row tap connects to the device, and its settings icon asks to remove it.
     */
    private void onDeviceClick(DeviceListItem device) {
        connectDevice(device.getMac());
    }

    public final void onDeviceSettingClick(DeviceListItem device) {
        showRemoveDeviceDialog(device.getMac());
    }

    private void onPopInfoChanged(DevicePopInfo devicePopInfo) {
        // The "pop" preference defaults to true when unset, so the popup shows for any connected
        // device unless that preference is turned off.
        if (devicePopInfo.getDeviceInfo().isConnected() && SpUtil.getInstance().getBoolean("pop", true)) {
            showDevicePopDialog(devicePopInfo);
        } else {
            dismissDevicePopDialog();
        }
    }

    public final void showDevicePopDialog(DevicePopInfo devicePopInfo) {
        // Shows the dialog only while this fragment is attached and visible and the dialog is not
        // already showing.
        if (!isDetached() && !isHidden() && !devicePopDialog.isAdded()) {
            devicePopDialog.setDevicePopInfo(devicePopInfo);
            try {
                // showNow commits at once and throws IllegalStateException after the host state is
                // saved. It is caught and logged so the app does not crash.
                devicePopDialog.showNow(getChildFragmentManager(), tag);
            } catch (IllegalStateException e) {
                LogUtil.info(tag, "showDeviceDialog ERROR");
            }
        }
    }

    public final void dismissDevicePopDialog() {
        // Uses the same attached and visible guard as showDevicePopDialog.
        if (devicePopDialog.isAdded() && !isDetached() && !isHidden()) {
            devicePopDialog.dismiss();
        }
    }

    @Override
    public DeviceListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Both parameters are ignored. The layout is inflated with the fragment's own inflater and
        // no parent.
        return DeviceListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        // Top padding equal to the status-bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);

        // Initialize RecyclerView
        deviceAdapter = new DeviceListAdapter();
        binding.deviceRecyclerView.setAdapter(deviceAdapter);
        binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // False because the list grows and shrinks as devices are added or removed.
        binding.deviceRecyclerView.setHasFixedSize(false);
    }

    @Override
    public void initData() {
        Glide.with(this)
                .load(StyleIds.emptyPlaceholder)
                .into(binding.emptyImage);
        deviceViewModel = new ViewModelProvider(this).get(DeviceListViewModel.class);
        // Both observers use the fragment as lifecycle owner, so they receive values only while it
        // is started.
        deviceViewModel.getRefreshedLive().observe(this, this::onConnectionChanged);
        deviceViewModel.getDeviceListLive().observe(this, this::updateDeviceList);
        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and its pop info.
        popInfoViewModel = new ViewModelProvider(requireActivity()).get(DevicePopViewModel.class);
        popInfoViewModel.getPopInfoLive().observe(this, this::onPopInfoChanged);
    }

    @Override
    public void setListeners() {
        // listContainer is the visible area in the empty state, and tapping it opens the
        // device-type screen.
        binding.listContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DeviceTypeActivity.class));
            }
        });

        // 设置点击监听器
        deviceAdapter.setOnItemClickListener(this::onDeviceClick);
        deviceAdapter.setOnSettingClickListener(this::onDeviceSettingClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, for example after returning from
        // DeviceTypeActivity.
        deviceViewModel.refreshDeviceList();
    }

    /**
     * Connects to the device with the given address
     *
     * @param mac address
     */
    public final void connectDevice(String mac) {
        // With Bluetooth off, no connection is attempted and the user is offered Bluetooth
        // settings instead.
        if (BluetoothUtil.isBluetoothEnable()) {
            showLoadingDialog();
            // On success the address is stored, the loading dialog closes and onDeviceSelected
            // navigates. On failure the dialog closes and a short toast is shown.
            deviceViewModel.connectDevice(mac, new DeviceListModel.ListOperationCallback() {
                @Override
                public void onSuccess() {
                    DeviceManager.getInstance().setCurrentMac(mac);
                    bluetoothLoadingDialog.dismiss();
                    onDeviceSelected(mac);
                }

                @Override
                public void onFail() {
                    bluetoothLoadingDialog.dismiss();
                    Toast.makeText(getContext(), StringIds.connectFailed, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            showBluetoothOffDialog();
        }
    }

    /**
     * Idempotent, so a second connect tap while loading does not stack another dialog.
     */
    public final void showLoadingDialog() {
        if (bluetoothLoadingDialog.isAdded()) {
            return;
        }
        bluetoothLoadingDialog.show(getChildFragmentManager(), tag);
    }

    public final void showBluetoothOffDialog() {
        if (messageDialog.isAdded()){
            return;
        }
        // messageDialog is shared with showRemoveDeviceDialog. Each method overwrites the title,
        // message and listener. The icon is set only here, so the confirm dialog keeps whatever
        // icon was set last.
        messageDialog.setIconRes(0);
        messageDialog.setShowCancelButton(true);
        messageDialog.setTitle(getString(StringIds.bluetoothOffTitle));
        messageDialog.setMessage(getString(StringIds.bluetoothOffMessage));
        messageDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                // This is the action string of Settings.ACTION_BLUETOOTH_SETTINGS and opens the
                // system Bluetooth screen.
                startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
            }

            @Override
            public void onNegative() {
            }
        });
        messageDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * The address is captured by the listener. Only the positive button removes the device, and
     * cancel does nothing.
     */
    public final void showRemoveDeviceDialog(final String mac) {
        if (messageDialog.isAdded()){
            return;
        }
        messageDialog.setTitle(getString(StringIds.removeDeviceTitle));
        messageDialog.setMessage(getString(StringIds.removeDeviceMessage));
        messageDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                deviceViewModel.removeDevice(mac);
            }

            @Override
            public void onNegative() {
            }
        });
        messageDialog.setShowCancelButton(true);
        messageDialog.show(getChildFragmentManager(), tag);
    }
}
