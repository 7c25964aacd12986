/*
 * Checks the server for new firmware for the current product and, on request, downloads it and
 * hands it to an OtaUpgrader. fetchProductInfo fills the shared otaInfo with the installed
 * version, the download URL, the offered version and its description, then reports that same
 * object through the OtaResultCallback. startUpgrade reads the URL and offered version back from
 * otaInfo, so it only proceeds after a fetch has stored them. The download is saved to a file
 * whose path is given to the upgrader before the OTA starts. The installed version is read in one
 * of three ways, depending on the current device's connect type.
 */
package app.device2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.FirmwareFile;
import com.selviro.lenyes.data.OtaInfo;
import com.selviro.lenyes.data.ProductInfo;
import com.selviro.lenyes.data.ProductInfoResponse;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import app.audio.DeviceManager;
import app.audio.OtaUpgrader;
import app.network.ApiClient;
import app.product.ConnectType;
import app.product.ProductId;
import app.session.DeviceSession;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtaModelImpl implements OtaModel {

    private final RCSPController rcspController;
    private final OtaUpgrader otaUpgrader;
    private final OtaInfo otaInfo;

    private OtaResultCallback callback;

    /**
     * The upgrader is built once with the application context and lives until release is called.
     * otaInfo is reused for every fetch, so each result overwrites the last.
     */
    public OtaModelImpl() {
        this.rcspController = RCSPController.getInstance();
        this.otaUpgrader = new OtaUpgrader(ContextUtil.getAppContext());
        this.otaInfo = new OtaInfo();
    }

    @Override
    public void setCallback(OtaResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        otaUpgrader.release();
    }

    @Override
    public void fetchProductInfo() {
        // With no current product nothing is requested and the callback is never called.
        ProductId pid = DeviceManager.getInstance().getCurrentProduct();
        if (pid == null) {
            return;
        }
        ApiClient.getService().getProductInfo(String.valueOf(pid.getId())).enqueue(new Callback<ProductInfoResponse>() {

            @Override
            public void onResponse(Call<ProductInfoResponse> call, Response<ProductInfoResponse> response) {
                // Only an HTTP success whose body carries error code 0 reaches the callback. Every
                // other response, and any network failure, is silent apart from the log.
                if (response.isSuccessful()) {
                    ProductInfoResponse productInfoResponse = response.body();
                    if (productInfoResponse.getErrorCode() == 0) {
                        LogUtil.info("OtaModelImpl", "getProductInfo " + productInfoResponse);

                        ProductInfo productInfo = productInfoResponse.getData();

                        List<FirmwareFile> firmwareFileList = productInfo.getFirmwareList();
                        String firmwareFileUrl = null;

                        // A URL is taken only when the list has exactly one file. An empty or
                        // multi-file list leaves it null, which later makes startUpgrade report an
                        // error.
                        if (firmwareFileList != null && firmwareFileList.size() == 1) {
                            firmwareFileUrl = firmwareFileList.get(0).getUrl();
                        }
                        otaInfo.setVersion(getFirmwareVersion());
                        otaInfo.setFirmwareFileUrl(firmwareFileUrl);
                        otaInfo.setUpgradableVersion(productInfo.getFirmwareVersion());
                        otaInfo.setFirmwareUpgradeDesc(productInfo.getFirmwareUpdateDesc());
                        if (callback != null) {
                            callback.onResult(otaInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductInfoResponse> call, Throwable throwable) {
                LogUtil.info("OtaModelImpl", "getProductInfo error = " + throwable);
            }
        });
    }

    @Override
    public String getFirmwareVersion() {
        // For BT devices the Integer version code has no dot, so indexOf returns -1 and
        // substring(0) keeps the whole string; for example, 123 gives "123".
        if (isBtDevice()) {
            Integer version = DeviceSession.getInstance().getCommManager().getCurrentDevice().getVersionCode();
            String value = version.toString();
            return value.substring(value.indexOf(".") + 1);
        } else if (isCustomDevice()) {
            return "1.0.0";
        } else {
            // Devices that are neither BT nor CUSTOM, including the case with no current device,
            // read the RCSP version name and drop everything up to the first dot, so "1.2.3"
            // becomes "2.3". A name without a dot is kept whole.
            String firmwareInfo = DeviceStatusManager.getInstance().getDeviceInfo(rcspController.getUsingDevice()).getVersionName();
            LogUtil.info("OtaModelImpl", "getFirmwareVersion = " + firmwareInfo);
            if (firmwareInfo == null) return "";
            return firmwareInfo.substring(firmwareInfo.indexOf(".") + 1);
        }
    }


    @Override
    public void startUpgrade(IUpgradeCallback upgradeCallback) {
        ProductId pid = DeviceManager.getInstance().getCurrentProduct();
        if (pid == null) {
            // Every failure path reports a new, empty BaseError, so callers cannot tell the causes
            // apart.
            upgradeCallback.onError(new BaseError());
            return;
        }
        String upgradableVersion = otaInfo.getUpgradableVersion();
        String firmwareFileUrl = otaInfo.getFirmwareFileUrl();
        //检查固件版本
        if (StringUtil.isNullOrEmpty(upgradableVersion) || StringUtil.isNullOrEmpty(firmwareFileUrl)) {
            upgradeCallback.onError(new BaseError());
            return;
        }

        // For example, a product named X1 with id 5 and offered version 1.2 gives
        // firmware_upgrade_X1_5_1.2.
        String firmwareFileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
                pid.getName(),
                pid.getId(),
                upgradableVersion);

        ApiClient.getService().downloadFile(firmwareFileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + response.code());
                if (response.isSuccessful()) {
                    // Start and progress events are ignored. Only the saved file's path is passed
                    // on, and it is set before startOTA is called so that it is in place when the
                    // upgrade begins.
                    DownloadUtil.saveNetworkFile(firmwareFileName, response, new DownloadUtil.DownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFinish(File file) {
                            otaUpgrader.setFirmwarePath(file.getPath());
                            otaUpgrader.startOTA(upgradeCallback);
                        }


                        @Override
                        public void onFailure() {
                            upgradeCallback.onError(new BaseError());
                        }
                    });
                } else {
                    upgradeCallback.onError(new BaseError());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                upgradeCallback.onError(new BaseError());
            }
        });
    }

    private boolean isBtDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            return false;
        }
        // Both checks return false when there is no current device. Otherwise they compare the
        // connect type of the product resolved from the device's stored product id.
        ProductId pid = ProductId.fromValue(deviceInfo.getProductId());
        return pid.getConnectType() == ConnectType.BT;
    }

    private boolean isCustomDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            return false;
        }
        ProductId pid = ProductId.fromValue(deviceInfo.getProductId());
        return pid.getConnectType() == ConnectType.CUSTOM;
    }

}
