package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.audio.BluetoothManager;
import app.audio.DeviceManager;
import app.device.DeviceListFragment;
import binding.DevicePopupBinding;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DevicePopInfo;
import com.selviro.lenyes.ui.HomeActivity;
import app.product.ProductId;

/**
 * A popup at the bottom of the screen showing the device that connected,
 * dismissed automatically after a delay
 * {@link DevicePopupDialogFragment}
 *
 */
public class DevicePopupDialogFragment extends DialogFragment {
	public DevicePopInfo devicePopInfo;
	public Handler handler;
	/**
	 * Delay before hideRunnable runs: 4_000 ms is four seconds. Zero turns the automatic call off.
	 */
	public long autoDismissMillis = 4_000;
	/**
	 * One final instance, so removeCallbacks can find and cancel the one posted earlier.
	 */
	public final DismissRunnable hideRunnable = new DismissRunnable();

	//
	// property mutators

	public void setDevicePopInfo(DevicePopInfo devicePopInfo) {
		this.devicePopInfo = devicePopInfo;
	}

	//
	// DialogFragment overrides

	@Override
	public void dismiss(){
		// Overriding dismiss() means every path through it also drops the pending hideRunnable.
		super.dismiss();
		// cancel the pending auto dismiss
		handler.removeCallbacks(hideRunnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Gone with its screen: the pending auto dismiss would run on a detached fragment.
		handler.removeCallbacks(hideRunnable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before onCreateDialog posts to it. The no-argument Handler binds to the
		// calling thread's looper, here the main thread.
		handler = new Handler();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		DevicePopupBinding binding = DevicePopupBinding.inflate(
				requireActivity().getLayoutInflater());
		builder.setView(binding.getRoot());
		binding.connectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches over to the popup's device first (the app's links to other devices
				// close); connectDevice then makes it the current device and connects it.
				DeviceManager.getInstance().disconnect(devicePopInfo.getDeviceInfo().getMac());
				connectDevice();
			}
		});
		binding.closeButton.setOnClickListener(view -> onCloseClick(view));
		bindPopInfo(binding);

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();
		if(window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
			// No dimming, so the screen behind the popup stays fully visible.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setDimAmount(0.0f);

			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.gravity = Gravity.BOTTOM;

			window.setAttributes(layoutParams);
		}
		if(autoDismissMillis != 0){
			// Removing before posting keeps at most one pending call when the dialog is recreated.
			handler.removeCallbacks(hideRunnable);
			handler.postDelayed(hideRunnable, autoDismissMillis);
		}
		return dialog;
	}

	public final void bindPopInfo(DevicePopupBinding binding) {
		if(devicePopInfo != null) {
			// Name and icon come from the device that popped up.
			DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
			binding.deviceNameText.setText(deviceInfo.getDeviceName());
			devicePopInfo.getProduct();

			int productId = deviceInfo.getProductId();
			ProductId id = ProductId.fromId(productId);
			binding.deviceImage.setImageResource(id.getIconRes());

		}
	}

	//
	// click listener

	private void onCloseClick(View view) {
		dismiss();
	}

	public final void connectDevice() {
		DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
		if(deviceInfo != null){
			// Makes the popped-up device the last chosen (current) one before switching page.
			// Nothing happens outside HomeActivity.
			BluetoothManager.getInstance().setLastMac(deviceInfo.getMac());
			FragmentActivity activity = getActivity();
			if(activity instanceof HomeActivity){
				// Opens the app's link to the device the way a tap on its row in the list does.
				if(getParentFragment() instanceof DeviceListFragment){
					((DeviceListFragment) getParentFragment()).connectDevice(deviceInfo.getMac());
				}
				((HomeActivity) activity).selectPage(1);
				//dismiss dialog
				dismiss();
			}
		}
	}

	/**
	 * Posted by onCreateDialog. It may run while the screen is stopped (its state saved), so it
	 * dismisses allowing state loss.
	 */
	public class DismissRunnable implements Runnable {
		@Override
		public void run() {
			DevicePopupDialogFragment.this.dismissAllowingStateLoss();
		}

	}
}
