/*
 * Contract for fetching firmware info, running an upgrade through a given callback, reading the
 * firmware version and releasing resources.
 */
package app.device2;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;

public interface OtaModel {
    void fetchProductInfo();

    void startUpgrade(IUpgradeCallback upgradeCallback);

    void release();

    String getFirmwareVersion();

    void setCallback(OtaResultCallback callback);

    interface OtaResultCallback {
        void onResult(Object object);
    }
}
