/*
 * Runs a firmware upgrade through OtaViewModel and shows its state in one inflated layout.
 * onCreateDialog gets the view model and inflates the view through bindView, which starts in the
 * ready state. Tapping upgrade hands a new UpgradeCallback to viewModel.upgrade, and that callback
 * drives the show*State methods and setProgress. Back and outside taps do not close the dialog;
 * only its close and cancel buttons do.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.DetailBinding;
import app.res.DrawableRes;
import app.res.StringIds;
import app.viewmodel.OtaViewModel;
import app.voice.UpgradeError;

/**
 * A dialog that runs an upgrade and shows its state and progress
 * {@link UpgradeDialogFragment}
 *
 */
public class UpgradeDialogFragment extends DialogFragment {

	public OtaViewModel viewModel;
	/**
	 * Set in bindView during onCreateDialog; every view mutator below assumes it is non-null.
	 */
	public DetailBinding binding;
	/**
	 * Last progress value shown, used to skip repeats; back to 0 after onDestroyView.
	 */
	public int progress;

	//
	// view mutators

	public void showReadyState() {
		binding.iconImage.setImageResource(DrawableRes.READY);
		binding.noteText.setVisibility(View.INVISIBLE);
		binding.descText.setVisibility(View.INVISIBLE);
		binding.labelText.setText(getString(StringIds.READY));
		binding.bodyPanel.setVisibility(View.GONE);
		binding.headerPanel.setVisibility(View.VISIBLE);
	}

	public void showErrorState(UpgradeError error) {
		binding.iconImage.setImageResource(DrawableRes.ERROR);
		binding.noteText.setVisibility(View.INVISIBLE);
		binding.descText.setVisibility(View.INVISIBLE);
		binding.labelText.setText(getString(StringIds.ERROR_MESSAGE));
		binding.bodyPanel.setVisibility(View.GONE);
		binding.headerPanel.setVisibility(View.VISIBLE);
	}

	public void showUpgradingState() {
		binding.iconImage.setImageResource(DrawableRes.UPGRADING);
		binding.noteText.setVisibility(View.VISIBLE);
		binding.descText.setVisibility(View.VISIBLE);
		binding.labelText.setText(getString(StringIds.UPGRADING_MESSAGE));
		binding.bodyPanel.setVisibility(View.GONE);
		// Both panels are hidden while upgrading, leaving the icon, label, note and description
		// visible.
		binding.headerPanel.setVisibility(View.GONE);
	}

	public void showStoppedState() {
		binding.iconImage.setImageResource(DrawableRes.READY);
		binding.noteText.setVisibility(View.INVISIBLE);
		binding.descText.setVisibility(View.INVISIBLE);
		binding.labelText.setText(getString(StringIds.STOPPED_MESSAGE));
		binding.bodyPanel.setVisibility(View.GONE);
		binding.headerPanel.setVisibility(View.VISIBLE);
	}

	//
	//  event handlers

	private void onUpgradeClick(View view) {
		// Each tap creates a fresh UpgradeCallback bound to this fragment.
		viewModel.upgrade(new UpgradeCallback(this));
	}

	private void onCloseClick(View view) {
		dismiss();
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	//
	// property mutators

	public void setProgress(int progress) {
		// Equal values return early, e.g. 57 followed by 57 posts nothing. After the reset to 0,
		// an update of 0 is skipped as well.
		if (this.progress == progress) {
			return;
		}
		this.progress = progress;
		// View.post runs showProgressText on the UI thread, so the text update does not depend on
		// the thread that calls setProgress.
		binding.noteText.post(() -> showProgressText(progress));
	}

	//
	// helpers

	public final void bindView(AlertDialog.Builder builder) {
		this.binding = DetailBinding.inflate(
				requireActivity().getLayoutInflater());
		builder.setView(binding.getRoot());
		binding.upgradeText.setOnClickListener(view -> onUpgradeClick(view));
		binding.closeText.setOnClickListener(view -> onCloseClick(view));
		binding.cancelText.setOnClickListener(view -> onCancelClick(view));
		showReadyState();
	}

	private void showProgressText(int value) {
		this.binding.noteText.setText(String.valueOf(value));
	}

	//
	// DialogFragment overrides

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.progress = 0;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Scoped to this fragment, so the view model lives as long as the fragment does.
		viewModel = new ViewModelProvider(this).get(OtaViewModel.class);
		viewModel.getCurrentVersion();
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		bindView(builder);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setDimAmount(0.4f); // the background dim amount when dialog appears

		// setCancelable(false) also blocks the back key, in addition to the outside-touch setting
		// above.
		setCancelable(false);
		return dialog;
	}
}
