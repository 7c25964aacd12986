/*
 * Collects one line of text, at most 32 characters, and hands it to a TextInputListener. A
 * non-empty initialText prefills the field. Confirm dismisses, then passes the current text;
 * cancel dismisses, then calls onCancel. Both callbacks are skipped when no listener is set, and
 * touches outside do not close the dialog.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import binding.TextInputBinding;
import com.selviro.lib.util.StringUtil;

/**
 * A dialog with a single text input
 * {@link TextInputDialogFragment}
 *
 */
public class TextInputDialogFragment extends DialogFragment {

	public TextInputListener listener;
	public String initialText;

	public interface TextInputListener {
		void onTextConfirmed(String text);
		void onCancel();
	}

	private void onConfirmClick(TextInputBinding binding, View view) {
		dismiss();
		if (listener == null) {
			return;
		}
		// The text is passed as typed, so an empty field gives an empty string.
		listener.onTextConfirmed(binding.input.getText().toString());
	}

	private void onCancelClick(View view) {
		dismiss();
		if (listener == null) {
			return;
		}
		listener.onCancel();
	}


	//
	// property mutators

	public void setListener(TextInputListener listener) {
		this.listener = listener;
	}

	//
	// DialogFragment overrides

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		TextInputBinding binding = TextInputBinding.inflate(
				requireActivity().getLayoutInflater());
		if (!StringUtil.isNullOrEmpty(initialText)) {
			binding.input.setText(initialText);
		}
		builder.setView(binding.getRoot());
		// Added after initialText is set, so the 32-character cap governs later typing and
		// pasting, not the prefilled value.
		binding.input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
		binding.confirmButton.setOnClickListener(view -> onConfirmClick(binding, view));
		binding.cancelButton.setOnClickListener(view -> onCancelClick(view));

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}

}
