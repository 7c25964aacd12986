/*
 * Drives firmware update screens by relaying repository results into an OtaInfo LiveData, deciding
 * whether an upgrade is available by comparing versions, and running an upgrade while tracking an
 * upgrading flag. The flag changes only through the callback wrapper built in upgrade, so it
 * follows OTA events rather than the request itself. Update results reach the LiveData only after
 * getOtaInfo has registered its callback.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lenyes.data.OtaInfo;
import com.selviro.lib.util.VersionUtil;

import app.device2.OtaModel;
import app.device2.OtaModelImpl;

public class OtaViewModel extends ViewModel {
    public final OtaModel otaRepository = new OtaModelImpl();
    /**
     * Set to true by onStartOTA and to false by cancel, error or stop; progress and reconnect
     * events leave it alone.
     */
    public boolean upgrading = false;
    public MutableLiveData<OtaInfo> otaInfo;

    public static MutableLiveData<OtaInfo> getOtaLive(OtaViewModel otaViewModel) {
        return otaViewModel.otaInfo;
    }

    public static void setUpgrading(OtaViewModel otaViewModel, boolean b) {
        otaViewModel.upgrading = b;
    }

    // ViewModel 销毁时取消观察
    @Override
    public void onCleared() {
        super.onCleared();
        otaRepository.release();
    }

    /**
     * @return LiveData
     */
    public MutableLiveData<OtaInfo> getOtaInfo() {
        // The first call creates the LiveData and registers the result callback; results requested
        // by checkForUpdate reach otaInfo only through this callback.
        if (otaInfo == null) {
            otaInfo = new MutableLiveData<>();
            otaRepository.setCallback(new OtaModel.OtaResultCallback() {
                @Override
                public void onResult(Object data) {
                    handleOtaInfo((OtaInfo) data);
                }

                public void handleOtaInfo(OtaInfo data) {
                    getOtaLive(OtaViewModel.this).postValue(data);
                }
            });
        }
        return otaInfo;
    }

    /**
     * 检查更新
     */
    public void checkForUpdate() {
        otaRepository.fetchProductInfo();
    }


    /**
     * @return 当前版本号
     */
    public String getCurrentVersion() {
        return otaRepository.getFirmwareVersion();
    }

    /**
     * 检查是否有新的固件版本
     */
    public boolean isReadyUpgrade() {
        // Going through getOtaInfo also creates the LiveData and callback if missing; in that case
        // the value is null and false is returned.
        OtaInfo info = getOtaInfo().getValue();
        if (info == null) {
            Log.i("9998889988", "isReadyUpgrade: ");
            return false;
        } else {
            Log.i("9998889988", info.toString());
            var otaVersion2 = info.getUpgradableVersion();

            var version = getCurrentVersion();
            // Both strings must pass isValidVersion and the upgradable version must compare above
            // the installed one; for example "1.0.3" against "1.0.2" yields true, while equal
            // versions yield false.
            return VersionUtil.isValidVersion(version)
                    && VersionUtil.isValidVersion(otaVersion2)
                    && VersionUtil.compareVersions(otaVersion2, version) > 0;
        }
    }

    /**
     * 始终为false 除非监听到OTA回调修改
     * @return true：升级中
     */
    public boolean isUpgrading() {
        return upgrading;
    }


    /**
     * 开始升级
     */
    public void upgrade(IUpgradeCallback callback) {
        otaRepository.startUpgrade(new IUpgradeCallback() {
            @Override
            public void onCancelOTA() {
                // The caller is notified before the flag is cleared, so isUpgrading still reads
                // true inside the caller's handler, as in onError and onStopOTA.
                callback.onCancelOTA();
                setUpgrading(OtaViewModel.this, false);
            }

            @Override
            public void onError(BaseError baseError) {
                callback.onError(baseError);
                setUpgrading(OtaViewModel.this, false);
            }

            @Override
            public void onNeedReconnect(String mac, boolean needReconnect) {
                callback.onNeedReconnect(mac, needReconnect);
            }

            @Override
            public void onProgress(int type, float progress) {
                callback.onProgress(type, progress);
            }

            @Override
            public void onStartOTA() {
                callback.onStartOTA();
                // The flag is set after the caller's onStartOTA runs, so isUpgrading still returns
                // false during that call.
                setUpgrading(OtaViewModel.this, true);
            }

            @Override
            public void onStopOTA() {
                callback.onStopOTA();
                setUpgrading(OtaViewModel.this, false);
            }
        });
    }


}
