/*
 * Shows a bottom-anchored, full-width dialog with a close button and two action buttons, and
 * passes action taps to an optional ActionListener. onCreateDialog inflates the layout and wires
 * the three clicks. onStart runs once the dialog exists, then moves its window to the bottom and
 * stretches it across the screen. Each action handler dismisses first, then calls the listener if
 * setListener gave one.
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

import binding.ActionBinding;

/**
 * A dialog at the bottom of the screen displaying two action buttons
 * {@link ActionDialogFragment}
 *
 */
public class ActionDialogFragment extends DialogFragment {

	public ActionListener listener;

	public interface ActionListener {
		void onFirstAction();
		void onSecondAction();
	}

	//
	// property mutators

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	//
	// DialogFragment overrides

	@Override
	public void onStart() {
		super.onStart();

		// set the dialog width

		if (getDialog() == null) {
			// Without a dialog there is no window to size, so the layout is left as built.
			return;
		}
		Window window = getDialog().getWindow();
		if (window == null) {
			return;
		}
		// A fully transparent background lets the layout's own shape show in place of the default
		// dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(0));

		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(params);
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		ActionBinding binding = ActionBinding.inflate(
				requireActivity().getLayoutInflater());
		binding.closeButton.setOnClickListener(view -> onCloseClick(view));
		binding.firstActionButton.setOnClickListener(view -> onFirstActionClick(view));
		binding.secondActionButton.setOnClickListener(view -> onSecondActionClick(view));
		builder.setView(binding.getRoot());

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		// Dims the screen behind the dialog; a tap outside closes it without calling the listener.
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}

	//
	// click listener

	private void onCloseClick(View view) {
		dismiss();
	}

	/**
	 * dismiss() runs first. The listener is called afterwards, and only if one is set.
	 */
	private void onFirstActionClick(View view) {
		dismiss();
        if (listener != null) {
			listener.onFirstAction();
		}
	}

	/**
	 * Same order as the first action: dismiss, then call onSecondAction only when a listener is
	 * set.
	 */
	private void onSecondActionClick(View view) {
		dismiss();
        if (listener != null) {
			listener.onSecondAction();
		}
	}
}
