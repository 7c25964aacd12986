/*
 * Lets the user choose hours, minutes and seconds on a wheel and reports the result to a
 * TimeSelectionListener. onCreateDialog inflates the layout and styles the wheel through
 * setupWheel, which also sets the allowed range. onStart then centres the window and stretches it
 * to full width. Confirm dismisses and passes the selected hour, minute and second; cancel
 * dismisses and calls onCancel. Both callbacks are skipped when no listener is set.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import ui.binding.TimePickerBinding;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import app.res.ColorRes;
import app.res.StringIds;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * A dialog that allows a user to select a time
 * {@link TimePickerDialogFragment}
 *
 */
public class TimePickerDialogFragment extends DialogFragment {

	public TimeSelectionListener listener;

	/**
	 * Callback interface for time selection events
	 */
	public interface TimeSelectionListener {
		void onTimeSelected(int hours, int minutes, int seconds);
		void onCancel();
	}

	/**
	 * dismiss() runs before the listener. The wheel is still read through the captured binding.
	 */
	private void onConfirmClick(TimePickerBinding binding, View view) {
		dismiss();
		if (listener == null) {
			return;
		}

		// The values come straight from the wheel, so they stay inside the range set by
		// setTimeRange.
		listener.onTimeSelected(
				binding.timeWheel.getSelectedHour(),
				binding.timeWheel.getSelectedMinute(),
				binding.timeWheel.getSelectedSecond()
		);
	}

	private void onCancelClick(View view) {
		dismiss();
		if (listener == null) {
			return;
		}

		listener.onCancel();
	}

	public final void setupWheel(TimeWheelLayout wheel) {
		wheel.setTimeLabel(getString(StringIds.HOUR), getString(StringIds.MINUTE), getString(StringIds.SECOND));
		// 8 dp converted to pixels for the current screen density, used as label padding below.
		int shift = DisplayUtil.dpToPx(requireContext(), 8);
		setTimeRange(wheel);
		wheel.setDefaultValue(new TimeEntity());
		// The hour label gets space on both sides, the minute label only on its left.
		wheel.getHourLabelView().setPadding(shift, 0, shift, 0);
		wheel.getMinuteLabelView().setPadding(shift, 0, 0, 0);

		wheel.setIndicatorEnabled(false);
		wheel.setCurtainEnabled(true);
		wheel.setAtmosphericEnabled(true);
		wheel.setCurtainColor(getContext().getColor(ColorRes.CURTAIN));
		wheel.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5));
		wheel.setCurtainCorner(1);
		// Two visible rows per column.
		wheel.setVisibleItemCount(2);
		wheel.setSelectedTextBold(true);
		wheel.setSelectedTextColor(getContext().getColor(ColorRes.TEXT));
		wheel.setTextColor(getContext().getColor(ColorRes.TEXT));
		wheel.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18));
		wheel.setTextSize(DisplayUtil.spToPx(getContext(), 15));
	}

	public final void setTimeRange(TimeWheelLayout wheel) {
		// Choices run from 0:01:00 up to 23:59:00, so a time of zero hours and zero minutes is
		// below the start of the range.
		wheel.setRange(
				TimeEntity.target(0, 1, 0),
				TimeEntity.target(23, 59, 0)
		);
	}
	//
	// property mutators

	/**
	 * Set listener for time selection events
	 * @param listener The callback implementation to handle time selection
	 */
	public void setListener(TimeSelectionListener listener) {
		// Null is ignored, so an earlier listener is kept.
		if (listener == null) {
			return;
		}
		this.listener = listener;
	}

	//
	// DialogFragment overrides

	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();
		if (dialog == null) {
			return;
		}

		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Centred on screen. MATCH_PARENT width spans the screen only because the decor view's
			// padding is cleared below.
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			// Reset padding to ensure full width
			window.getDecorView().setPadding(0, 0, 0, 0);

			window.setAttributes(layoutParams);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		TimePickerBinding binding = TimePickerBinding.inflate(
				requireActivity().getLayoutInflater());
		builder.setView(binding.getRoot());

		setupWheel(binding.timeWheel);

		binding.confirmText.setOnClickListener(view -> onConfirmClick(binding, view));
		binding.cancelText.setOnClickListener(view -> onCancelClick(view));

		Dialog dialog = builder.create();
		// A touch outside closes the dialog without calling onCancel; only the cancel click reports
		// a cancel.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}
}
