/*
 * Firmware upgrade screen. initData shows the labelled current version, observes the OtaInfo of
 * OtaViewModel and starts checkForUpdate; each OtaInfo value goes through showUpgradeInfo, which
 * shows or hides the new-version views. The upgrade button leads through one shared confirm dialog
 * to startOta, whose callbacks drive the progress of btnUpgrade and the text of tvProgress, and
 * then either show the final version or hide the button. While isUpgrading is true, upgrade clicks
 * are ignored and both back paths ask for confirmation through that same dialog.
 */
package com.selviro.lenyes.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.res.StringIds;
import app.viewmodel.OtaViewModel;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lenyes.data.OtaInfo;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.lib.util.VersionUtil;

import ui.binding.ActivityOtaUpgradeBinding;
import ui.dialog.ConfirmDialogFragment;

/**
 * 固件升级页面，负责展示版本信息并处理 OTA 升级流程。
 */
public class OtaUpgradeActivity extends BaseActivity<ActivityOtaUpgradeBinding> {
    /**
     * OTA 页面逻辑处理对象。
     */
    public OtaViewModel otaViewModel;
    /**
     * 升级与退出共用的确认弹窗实例。
     */
    public final ConfirmDialogFragment upgradeDialog = new ConfirmDialogFragment();

    @Override
    public void initData() {
        otaViewModel = new ViewModelProvider(this).get(OtaViewModel.class);
        // Read once here and captured by the observer lambda below. Every later OtaInfo value is
        // compared against this string, not against a fresh getCurrentVersion.
        String currentVersion = otaViewModel.getCurrentVersion();
        binding.tvCurrentVersion.setText(getString(StringIds.currentVersionLabel) + currentVersion);
        otaViewModel.getOtaInfo().observe(this, otaInfo -> onVersionChanged(currentVersion, otaInfo));
        otaViewModel.checkForUpdate();
    }

    @Override
    public void setListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
    }

    @Override
    public void initView() {

    }

    /**
     * 当版本状态变化时刷新升级信息。
     *
     * @param currentVersion 当前固件版本
     * @param otaInfo        最新升级版本信息
     */
    private void onVersionChanged(String currentVersion, OtaInfo otaInfo) {
        showUpgradeInfo(currentVersion, otaInfo);
    }

    /**
     * 处理升级状态下的返回操作。
     */
    @Override
    public void onBackPressed() {
        // Both the system back path and the ivBack icon check for a running upgrade.
        if (otaViewModel.isUpgrading()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ActivityOtaUpgradeBinding createBinding() {
        return ActivityOtaUpgradeBinding.inflate(getLayoutInflater());
    }

    /**
     * 点击返回按钮，与系统返回相同：升级中先确认，否则关闭 OTA 页面。
     *
     * @param view 触发点击的返回按钮
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 点击升级入口，根据升级状态决定提示或弹出升级确认。
     *
     * @param view 触发点击的升级按钮
     */
    private void onUpgradeClick(View view) {
        // Clicks during an upgrade return silently. Otherwise isReadyUpgrade decides between a
        // toast and the confirm dialog, and the dialog gets the upgradable version from the
        // OtaInfo value held at this moment.
        if (otaViewModel.isUpgrading()) return;
        if (!otaViewModel.isReadyUpgrade()) {
            ToastUtil.showToast(this, getString(StringIds.noUpgradeAvailable));
        } else {
            showUpgradeDialog(otaViewModel.getOtaInfo().getValue().getUpgradableVersion());
        }
    }

    /**
     * 隐藏升级进度相关控件。
     */
    public final void hideProgress() {
        // INVISIBLE keeps the button's space in the layout, so the views around it do not move
        // after an error or cancel.
        binding.btnUpgrade.setVisibility(View.INVISIBLE);
    }

    /**
     * 升级结束后显示固件版本，并禁止再次点击升级。
     */
    public final void showCurrentVersion() {
        // Shows the bare version the earphone reports now, without the label prefix set in
        // initData. A null or empty version keeps the old text. The button stays visible but
        // stops accepting clicks.
        String version = otaViewModel.getCurrentVersion();
        if (!StringUtil.isNullOrEmpty(version)) {
            binding.tvCurrentVersion.setText(version);
        }
        binding.btnUpgrade.setClickable(false);
    }

    /**
     * 显示升级中退出页面的确认弹窗。
     */
    public final void showExitDialog() {
        // upgradeDialog is shared with showUpgradeDialog, and setListener replaces the previous
        // listener, so the dialog shown last decides what the positive button does. While either
        // dialog is showing, this returns without opening a second one.
        if (upgradeDialog.isAdded()) return;

        upgradeDialog.setTitle(getString(StringIds.exitUpgradeTitle));
        upgradeDialog.setMessage(getString(StringIds.exitUpgradeMessage));
        upgradeDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                // Confirming the exit finishes this activity. The negative choice leaves the
                // screen open.
                finish();
            }

            @Override
            public void onNegative() {

            }
        });
        upgradeDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 显示固件版本信息，并根据是否可升级切换提示状态。
     *
     * @param currentVersion 当前固件版本
     * @param otaInfo        最新升级版本描述
     */
    public final void showUpgradeInfo(String currentVersion, OtaInfo otaInfo) {
        // The new-version branch needs all three checks: both versions valid and
        // compareVersions(upgradable, current) positive. An invalid version on either side, or any
        // other comparison result, takes the else branch. That branch also sets tvProgress, the
        // button caption, to the no-upgrade text.
        if (VersionUtil.isValidVersion(currentVersion)
                && VersionUtil.isValidVersion(otaInfo.getUpgradableVersion())
                && VersionUtil.compareVersions(otaInfo.getUpgradableVersion(), currentVersion) > 0
        ) {
            binding.tvUpgradeStatus.setText(StringIds.newVersionAvailable);
            binding.tvProgress.setText(StringIds.upgradeButtonText);

            binding.tvUpgradeDesc.setText(otaInfo.getFirmwareUpgradeDesc());

            binding.newVersionLabel.setVisibility(View.VISIBLE);
            binding.newVersionIcon.setVisibility(View.VISIBLE);
            binding.newVersionDivider.setVisibility(View.VISIBLE);
            binding.upgradeDescLabel.setVisibility(View.VISIBLE);
            binding.tvUpgradeDesc.setVisibility(View.VISIBLE);

        } else {

            binding.tvUpgradeDesc.setText(StringIds.noUpgradeDescription);
            binding.tvUpgradeStatus.setText(StringIds.noUpgradeAvailable);

            binding.newVersionLabel.setVisibility(View.GONE);
            binding.newVersionIcon.setVisibility(View.GONE);
            binding.newVersionDivider.setVisibility(View.GONE);
            binding.upgradeDescLabel.setVisibility(View.GONE);
            binding.tvUpgradeDesc.setVisibility(View.GONE);
            binding.tvProgress.setText(StringIds.noUpgradeAvailable);
        }
    }

    /**
     * 展示固件升级确认弹窗。
     *
     * @param targetVersion 即将升级到的目标版本号
     */
    public final void showUpgradeDialog(String targetVersion) {
        // targetVersion is only checked for null here. The confirm message is built from fixed
        // strings and does not include it.
        if (targetVersion == null) return;
        if (upgradeDialog.isAdded()) return;

        upgradeDialog.setTitle(getString(StringIds.upgradeConfirmTitle));
        upgradeDialog.setMessage(getString(StringIds.upgradeConfirmMessage));
        upgradeDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                startOta();
            }

            @Override
            public void onNegative() {

            }
        });
        upgradeDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 启动固件升级并向界面同步升级进度。
     */
    public final void startOta() {
        // onStopOTA ends with the new version shown and the button no longer clickable. onError
        // and onCancelOTA only hide the button. onStartOTA and onNeedReconnect only log.
        otaViewModel.upgrade(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                LogUtil.info(tag, "onStartOTA");
            }

            @Override
            public void onNeedReconnect(String addr, boolean isNeedReconnect) {
                LogUtil.info(tag, "onNeedReconnect mac = " + addr + " isNeedReconnect = " + isNeedReconnect);
            }

            @Override
            public void onProgress(int type, float progress) {
                LogUtil.info(tag, "onProgress type = " + type + " progress = " + progress);

                // Math.round on a float returns an int and rounds halves up, so 42.5 gives 43 and
                // 99.4 gives 99, shown as 43% and 99%.
                int progressInt = Math.round(progress); //四舍五入

                binding.btnUpgrade.setProgress(progressInt);
                binding.tvProgress.setText(progressInt + "%");
            }

            @Override
            public void onStopOTA() {
                LogUtil.info(tag, "onStopOTA");
                showCurrentVersion();
            }

            @Override
            public void onError(BaseError error) {
                LogUtil.info(tag, "onError + " + error);
                hideProgress();
            }

            @Override
            public void onCancelOTA() {
                LogUtil.info(tag, "onCancelOTA");
                hideProgress();
            }
        });
    }
}
