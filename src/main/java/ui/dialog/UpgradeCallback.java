/*
 * Adapts the OTA library's IUpgradeCallback events to an UpgradeDialogFragment. Each event is
 * logged and then, except onNeedReconnect, turned into a view change on the fragment. Start shows
 * the upgrading state, progress updates the number, and stop shows the stopped state. Cancel and
 * error both show the error state with the same UPGRADE_ERROR value.
 */
package ui.dialog;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.LogUtil;
import app.voice.UpgradeError;

/**
 * Upgrade callback
 * {@link UpgradeCallback}
 *
 */
public class UpgradeCallback implements IUpgradeCallback {

	private static final String TAG = "UpgradeDialogFragment";
	private final UpgradeDialogFragment fragment;

	public UpgradeCallback(UpgradeDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancelOTA() {
		LogUtil.info(TAG, "onCancelOTA");
		fragment.showErrorState(UpgradeError.UPGRADE_ERROR);
	}

	@Override
	public void onError(BaseError baseError) {
		LogUtil.info(TAG, "onError + " + baseError);
		fragment.showErrorState(UpgradeError.UPGRADE_ERROR);
	}

	@Override
	public void onNeedReconnect(String mac, boolean isNeedReconnect) {
		// Only logged; the dialog's state does not change.
		LogUtil.info(TAG, "onNeedReconnect mac = " + mac + " isNeedReconnect = " + isNeedReconnect);
	}

	@Override
	public void onProgress(int type, float progress) {
		LogUtil.info(TAG, "onProgress type = " + type + " progress = " + progress);
		// The float is truncated, e.g. 57.9 becomes 57, so several updates can give the same
		// integer, which setProgress then skips.
		fragment.setProgress((int) progress);
	}

	@Override
	public void onStartOTA() {
		LogUtil.info(TAG, "onStartOTA");
		fragment.showUpgradingState();
	}

	@Override
	public void onStopOTA() {
		LogUtil.info(TAG, "onStopOTA");
		fragment.showStoppedState();
	}
}
