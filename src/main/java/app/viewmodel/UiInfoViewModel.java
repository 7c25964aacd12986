/*
 * Exposes device UI settings as LiveData and forwards key-action changes to the settings
 * repository. The first getUiInfo call registers a callback that posts each reported UiInfo, then
 * resets the repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lenyes.data.UiInfo;

import app.voice.ButtonAction;
import app.voice.ButtonGesture;
import app.voice.EarSide;

import app.device2.SettingsModel;
import app.device2.SettingsModelImpl;

/**
 * 通用UI页面viewModel
 */
public class UiInfoViewModel extends ViewModel {
    // 真实调用实现类  作用层 repository     获取ui信息 和 设置ui信息
    public final SettingsModel uiRepository = new SettingsModelImpl();
    // 结果集  作用层 LiveData  更新UI
    public MutableLiveData<UiInfo> uiInfo;

    @Override
    public void onCleared() {
        super.onCleared();
    }

    private void postUiInfo(UiInfo info) {
        uiInfo.postValue(info);
    }

    public void startUiUpdates() {
        uiRepository.reset();
    }

    public MutableLiveData<UiInfo> getUiInfo() {
        if (uiInfo == null) {
            uiInfo = new MutableLiveData<>();
            // The callback is registered before startUiUpdates, so anything reported in response
            // to the reset lands in uiInfo.
            uiRepository.setCallback(info -> postUiInfo((UiInfo) info));
            startUiUpdates();
        }
        return uiInfo;
    }

    public void setKeyAction(EarSide earSide, ButtonGesture gesture, ButtonAction action) {
        uiRepository.applySettings(earSide, gesture, action);
    }
}
