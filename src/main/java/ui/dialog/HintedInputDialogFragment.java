/*
 * Builds a dialog with one text field of at most 20 characters and a title. The text, title and
 * hint come from the public fields, which must be set before the dialog is created. Each value is
 * applied only when it is non-null and non-empty; otherwise the layout's own text stays. A tap
 * outside does not close it.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import binding.HintedInputBinding;
import com.selviro.lib.util.StringUtil;

/**
 * A dialog with a single hinted text input
 * {@link HintedInputDialogFragment}
 *
 */
public class HintedInputDialogFragment extends DialogFragment {

	public String text;
	public String title;
	public String hint;

	private void onConfirmClick(HintedInputBinding binding, View view) {
		dismiss();
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		HintedInputBinding binding = HintedInputBinding.inflate(
				requireActivity().getLayoutInflater());
		if (!StringUtil.isNullOrEmpty(text)) {
			binding.inputText.setText(text);
		}
		if (!StringUtil.isNullOrEmpty(title)) {
			binding.titleText.setText(title);
		}
		if (!StringUtil.isNullOrEmpty(hint)) {
			binding.inputText.setHint(hint);
		}
		builder.setView(binding.getRoot());
		// The filter is added after setText, so it limits later typing and pasting to 20
		// characters but does not cut a longer preset text.
		binding.inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		binding.confirmButton.setOnClickListener(view -> onConfirmClick(binding, view));
		binding.cancelButton.setOnClickListener(view -> onCancelClick(view));

		Dialog dialog = builder.create();
		// Only the buttons or the back key close this dialog; touches outside are ignored.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}

}
