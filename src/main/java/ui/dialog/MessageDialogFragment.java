/*
 * Builds a top-anchored message dialog from the public title, message, buttonText, iconResId and
 * showButtons fields, which buildView reads while the dialog is created. The icon shows only when
 * iconResId is non-zero. The title row is hidden only when there is no icon and the title is
 * empty. Both buttons just dismiss. onDestroyView returns every field to a default, so each show
 * needs its values set again beforehand.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import binding.MessageBinding;
import com.selviro.lib.util.StringUtil;
import app.res.StringIds;

/**
 * A dialog shown at the top of the screen which displays a message
 * {@link MessageDialogFragment}
 *
 */
public class MessageDialogFragment extends DialogFragment {

	public int iconResId;

	public String title    = "";
	public String message  = "";
	public String buttonText = "";
	public boolean showButtons = true;

	public final void buildView(AlertDialog.Builder builder) {
		MessageBinding binding = MessageBinding.inflate(
				requireActivity().getLayoutInflater());
		builder.setView(binding.getRoot());
		binding.titleText.setText(title);
		binding.messageText.setText(message);

		// An empty buttonText keeps the layout's own label on the positive button.
		if (!StringUtil.isNullOrEmpty(buttonText)) {
			binding.positiveButton.setText(buttonText);
		}

		if (iconResId != 0) {
			binding.iconImage.setVisibility(View.VISIBLE);
			binding.titleText.setVisibility(View.VISIBLE);
			binding.iconImage.setImageResource(iconResId);
		} else {
			binding.iconImage.setVisibility(View.GONE);
			binding.titleText.setVisibility(View.VISIBLE);
		}

		// Example: iconResId 0 with title "" hides the title; iconResId 0 with title "Hi" keeps it
		// visible.
		if ((iconResId == 0) && title.equals("")) {
			binding.titleText.setVisibility(View.GONE);
		}

		if (showButtons) {
			binding.negativeButton.setVisibility(View.VISIBLE);
			binding.buttonDivider.setVisibility(View.VISIBLE);
		} else {
			// The negative button is removed from the layout, but the divider is only INVISIBLE,
			// so it keeps its space.
			binding.negativeButton.setVisibility(View.GONE);
			binding.buttonDivider.setVisibility(View.INVISIBLE);
		}

		binding.positiveButton.setOnClickListener(view -> onPositiveClick(view));
		binding.negativeButton.setOnClickListener(view -> onNegativeClick(view));
	}

	//
	// property mutators

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setShowButtons(boolean showButtons) {
		this.showButtons = showButtons;
	}

	//
	// DialogFragment overrides

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.iconResId = 0;
		this.showButtons = true;
		this.title = "";
		this.message = "";
		// buttonText comes back as the OK string rather than empty, so the next show labels the
		// positive button OK unless it is changed.
		this.buttonText = getString(StringIds.OK);

		// Cancelable is set back to true, undoing any setCancelable(false) made for the previous
		// show.
		setCancelable(true);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		buildView(builder);
		Dialog dialog = builder.create();
		// Only the buttons, or the back key while cancelable, close it; touches outside are
		// ignored.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f);
		return dialog;
	}

	//
	// click listeners

	private void onPositiveClick(View view) {
		dismiss();
	}

	private void onNegativeClick(View view) {
		dismiss();
	}
}
