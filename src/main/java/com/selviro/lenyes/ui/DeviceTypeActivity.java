/*
 * Starts a device scan screen from one of four tappable panels, each tied to a different integer
 * "type" extra for DeviceScanActivity. Every panel runs the same gate in the same order: Bluetooth
 * on, then location on, then the runtime permissions for the device's API level. Any failed gate
 * sends the user to the matching settings screen or to a permission prompt and ends the tap, and
 * the scan starts only once every gate passes. The prompt goes through showPermissionDialog, which
 * reuses the single permissionDialog field. Only the positive button starts a system permission
 * request, and its callback starts the scan only when every requested permission was granted.
 */
package com.selviro.lenyes.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;

import constant.PermissionGroups;
import ui.binding.ActivityDeviceTypeBinding;
import ui.dialog.ConfirmDialogFragment;
import permission.PermissionCallback;
import permission.PermissionUtil;
import app.res.StringIds;

import java.util.List;

public class DeviceTypeActivity extends BaseActivity<ActivityDeviceTypeBinding> {
    
    /**
     * One dialog instance is shared by all four panels, so its isAdded state tells
     * showPermissionDialog whether a prompt from any panel is already on screen.
     */
    public final ConfirmDialogFragment permissionDialog = new ConfirmDialogFragment();

    @Override
    public ActivityDeviceTypeBinding createBinding() {
        // Inflates the view binding with this activity's own layout inflater, and the four panels
        // wired in initListeners are read from it.
        return ActivityDeviceTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListeners() {
        
        // The four handlers differ only in the "type" extra (header 4, body 2, side 1, action 5),
        // and each writes it twice, once in the granted-later callback and once in the
        // already-granted path. A change to one panel's value has to be made in both places.
        binding.headerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The handler returns right after opening Bluetooth settings and does not resume
                // when the user comes back, so a second tap is needed to continue.
                if(!BluetoothUtil.isBluetoothEnable()){
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                // This check comes after the Bluetooth check, so a user with both off is sent to
                // Bluetooth settings first, and no permission prompt appears until both are on.
                if(!LocationUtil.isLocationOpen(DeviceTypeActivity.this)){
                    LocationUtil.jumpLocationSetting(DeviceTypeActivity.this);
                    return;
                }

                // 按系统版本选择所需权限
                boolean granted = false;
                String[] permissions;
                // VERSION_CODES.R is API 30, so the test is true from API 31 up: a device on API
                // 30 gets PRE_SDK_31_PERMISSIONS and one on API 31 gets SDK_31_PERMISSIONS.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    permissions= PermissionGroups.SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }else{
                    permissions= PermissionGroups.PRE_SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }
                // When permissions are missing, the tap ends after showing the dialog, and the
                // scan can then start only from onGranted after the user accepts.
                if(!granted){
                    showPermissionDialog(getString(StringIds.PERMISSION_MESSAGE), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            // permissions is assigned exactly once in the if/else, so it is
                            // effectively final. That is what lets this anonymous class capture it.
                            PermissionUtil.permissionRequest(DeviceTypeActivity.this)
                                                        .permissions(permissions)
                                                        .request(new PermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // If only some permissions are granted, "all" is
                                                                // false and nothing happens, so the user stays on
                                                                // this screen and must tap again.
                                                                if(all){
                                                                    Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                                                                    intent.putExtra("type", 4);
                                                                    startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                // Only a permanent denial ("never") leads to the app
                                                                // settings page. A plain denial leaves the screen as
                                                                // it is, and the next tap shows the dialog again.
                                                                if(never){
                                                                    PermissionUtil.openSettings(DeviceTypeActivity.this, permissions);
                                                                }
                                                            }
                                                        });
                        }

                        // Declining the dialog requests nothing and starts nothing.
                        @Override
                        public void onNegative() {

                        }
                    });
                    return;
                }

                // This is the path when every permission is already held: no dialog, and the scan
                // starts at once with the same extra as in onGranted.
                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });

        // Runs the same gate as the header panel, and the scan it opens gets type 2.
        binding.bodyPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!BluetoothUtil.isBluetoothEnable()){
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                if(!LocationUtil.isLocationOpen(DeviceTypeActivity.this)){
                    LocationUtil.jumpLocationSetting(DeviceTypeActivity.this);
                    return;
                }
                boolean granted = false;
                String[] permissions;
                // Chooses the permission set by API level, exactly as in the header handler.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    permissions= PermissionGroups.SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }else{
                    permissions= PermissionGroups.PRE_SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }

                if(!granted){
                    showPermissionDialog(getString(StringIds.PERMISSION_MESSAGE), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            PermissionUtil.permissionRequest(DeviceTypeActivity.this)
                                    .permissions(permissions)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if(all){
                                                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                                                // Must stay equal to the extra on the
                                                // already-granted path below.
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if(never){
                                                PermissionUtil.openSettings(DeviceTypeActivity.this, permissions);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    return;
                }

                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        // Runs the same gate, and the scan it opens gets type 1.
        binding.sidePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!BluetoothUtil.isBluetoothEnable()){
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                if(!LocationUtil.isLocationOpen(DeviceTypeActivity.this)){
                    LocationUtil.jumpLocationSetting(DeviceTypeActivity.this);
                    return;
                }
                boolean granted = false;
                String[] permissions;
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    permissions= PermissionGroups.SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }else{
                    permissions= PermissionGroups.PRE_SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }

                if(!granted){
                    showPermissionDialog(getString(StringIds.PERMISSION_MESSAGE), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            PermissionUtil.permissionRequest(DeviceTypeActivity.this)
                                    .permissions(permissions)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if(all){
                                                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                                                // Must stay equal to the extra written in the
                                                // already-granted path.
                                                intent.putExtra("type", 1);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if(never){
                                                PermissionUtil.openSettings(DeviceTypeActivity.this, permissions);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    return;
                }

                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        // Runs the same gate, and the scan it opens gets type 5.
        binding.actionPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!BluetoothUtil.isBluetoothEnable()){
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                if(!LocationUtil.isLocationOpen(DeviceTypeActivity.this)){
                    LocationUtil.jumpLocationSetting(DeviceTypeActivity.this);
                    return;
                }

                boolean granted = false;
                String[] permissions;
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    permissions= PermissionGroups.SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }else{
                    permissions= PermissionGroups.PRE_SDK_31_PERMISSIONS;
                    granted = PermissionUtil.hasPermissions(DeviceTypeActivity.this, permissions);
                }

                if(!granted){
                    showPermissionDialog(getString(StringIds.PERMISSION_MESSAGE), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            PermissionUtil.permissionRequest(DeviceTypeActivity.this)
                                                        .permissions(permissions)
                                                        .request(new PermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if(all){
                                                                    Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                                                                    // Must stay equal to the extra written in the
                                                                    // already-granted path.
                                                                    intent.putExtra("type", 5);
                                                                    startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                if(never){
                                                                    PermissionUtil.openSettings(DeviceTypeActivity.this, permissions);
                                                                }
                                                            }
                                                        });
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    return;
                }

                Intent intent = new Intent(DeviceTypeActivity.this, DeviceScanActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });
    }

    /**
     * This screen loads nothing up front, and all of its work starts from panel taps.
     */
    @Override
    public void initData() {

    }

    /**
     * Fills in the shared dialog and shows it. Every caller passes the same message resource and
     * its own listener, which decides what happens after a confirm.
     */
    public final void showPermissionDialog(String message, ConfirmDialogFragment.ConfirmDialogListener listener) {
        // A second tap, on any panel, while the prompt is open returns here before setListener.
        // The listener from the panel that opened the dialog therefore stays in place, and the
        // dialog is not added twice.
        if (permissionDialog.isAdded()) return;

        // Passes 0 as the icon resource, where EditEmailActivity's message dialog passes a success
        // or error icon.
        permissionDialog.setIconRes(0);

        // The cancel button is what gives the user the onNegative path, which is the only way to
        // decline the prompt without requesting.
        permissionDialog.setShowCancelButton(true);

        permissionDialog.setTitle(getString(StringIds.PERMISSION_TITLE));
        permissionDialog.setMessage(message);

        permissionDialog.setListener(listener);

        // Shown through the support fragment manager with the tag the base class provides.
        permissionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * No view setup is needed beyond the binding, since the panels get their behaviour in
     * initListeners.
     */
    @Override
    public void initView() {

    }
}
