/*
 * Adapts the device-finding control's callback to the find page's view model by posting each
 * reported find state into its findStatus LiveData.
 */
package app.viewmodel;

import com.selviro.lenyes.data.DeviceFindInfo;

import app.device2.DeviceFindControl;

/**
 * 寻找设备页面 回调实例
 */
public final class DeviceFindListener implements DeviceFindControl.FindControlCallback {
    public final DeviceFindViewModel findViewModel;

    public DeviceFindListener(DeviceFindViewModel viewModel) {
        this.findViewModel = viewModel;
    }

    @Override
    public void onFindInfo(DeviceFindInfo info) {
        findViewModel.findStatus.postValue(info);
    }
}
