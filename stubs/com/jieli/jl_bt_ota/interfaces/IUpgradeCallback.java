// Stand-in for the JieLi OTA SDK (jl_bt_ota, vendor AAR, not served): the events of one firmware upgrade.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String mac, boolean needReconnect);

    /** type 0 checking the file, 1 upgrading; progress in percent. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
