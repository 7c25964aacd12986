/*
 * Shows a wheel of string items and reports the chosen position and item to an
 * OnItemSelectedListener when confirm is tapped. Callers set items, defaultPosition and the
 * listener before the dialog is created. onCreateDialog styles the wheel through configureWheel,
 * loads the items and applies the default position. Confirm dismisses first, then reads the
 * wheel's current position and item.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import ui.binding.OptionPickerBinding;
import com.selviro.lib.util.DisplayUtil;
import app.res.ColorRes;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;

import java.util.List;

/**
 * A dialog that allows a user to pick from a list of items
 * {@link ListPickerDialogFragment}
 *
 */
public class ListPickerDialogFragment extends DialogFragment {

	public List<String> items;
	/**
	 * Index the wheel starts on; if never set it is 0, the first item.
	 */
	public int defaultPosition;


	public OnItemSelectedListener listener;

	public interface OnItemSelectedListener {
		void onItemSelected(int position, String item);
	}

	private void onConfirmClick(OptionPickerBinding binding, View view) {
		dismiss();
		if (listener == null) {
			return;
		}
		// The wheel still holds its selection after dismiss(), so this reads the row centred at
		// the tap. The item is cast to String because setData was given a List<String>.
		listener.onItemSelected(
				binding.wheelLayout.getWheelView().getCurrentPosition(),
				(String) binding.wheelLayout.getWheelView().getCurrentItem());
	}

	public final void configureWheel(BaseWheelLayout wheel) {
		wheel.setIndicatorEnabled(false);
		wheel.setCurtainEnabled(true);
		wheel.setAtmosphericEnabled(true);
		wheel.setCurtainColor(getContext().getColor(ColorRes.CURTAIN));
		wheel.setCurtainCorner(1);
		wheel.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5));
		// Three rows visible: the selected row plus one above and one below.
		wheel.setVisibleItemCount(3);
		wheel.setSelectedTextBold(false);
		wheel.setSelectedTextColor(getContext().getColor(ColorRes.TEXT));
		wheel.setTextColor(getContext().getColor(ColorRes.TEXT));
		wheel.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 17));
		wheel.setTextSize(DisplayUtil.spToPx(getContext(), 15));
	}

	//
	// property mutators

	public void setItems(List<String> items) {
		// A null list is ignored, so any earlier list stays in place.
		if (items == null) {
			return;
		}
		this.items = items;
	}

	public void setDefaultPosition(int defaultPosition) {
		this.defaultPosition = defaultPosition;
	}

	public void setListener(OnItemSelectedListener listener) {
		// Null is ignored, so a listener once set cannot be cleared through this setter.
		if (listener == null) {
			return;
		}
		this.listener = listener;
	}

	//
	// DialogFragment overrides

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		OptionPickerBinding binding = OptionPickerBinding.inflate(
				requireActivity().getLayoutInflater());
		builder.setView(binding.getRoot());

		configureWheel(binding.wheelLayout);
		// Without items the wheel gets no data, but the default position is still applied.
		if (items != null) {
			binding.wheelLayout.setData(items);
		}
		binding.wheelLayout.setDefaultPosition(defaultPosition);

		binding.confirmText.setOnClickListener(view -> onConfirmClick(binding, view));

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}
}
