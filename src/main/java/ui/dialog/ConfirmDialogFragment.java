/*
 * Shows a confirmation dialog built from public fields that callers set, directly or through the
 * setters, before the dialog is created. onCreateDialog passes an AlertDialog builder to
 * setupContent, which inflates the binding, fills in the views, shows or hides them and wires both
 * buttons. Either button dismisses the dialog first and then calls the matching
 * ConfirmDialogListener method if a listener is set. onDestroyView puts every field back to a
 * default, so a reused instance starts from scratch.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.res.StringIds;
import com.selviro.lib.util.StringUtil;
import binding.ConfirmDialogBinding;

public class ConfirmDialogFragment extends DialogFragment {
    public String title = "";
    public String message = "";
    public String confirmText = "";
    public int iconRes;
    public boolean showCancelButton = true;
    public ConfirmDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        setupContent(builder);
        Dialog dialog = builder.create();
        // Taps outside the dialog do not close it; the back key still follows setCancelable.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4F);
        return dialog;
    }

    public final void setupContent(AlertDialog.Builder builder) {
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        // An empty or null confirmText keeps whatever text the layout gives the button.
        if (!StringUtil.isNullOrEmpty(confirmText)) {
            binding.confirmButton.setText(confirmText);
        }
        if (iconRes!= 0) {
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.iconImage.setImageResource(iconRes);
        } else {
            binding.iconImage.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
        // The title is hidden only when there is no icon and the title is empty, and title must
        // not be null here. For example, iconRes 0 with title "" hides it, while iconRes 0 with
        // title "Delete?" keeps it.
        if (iconRes== 0 && title.equals("")) {
            binding.titleText.setVisibility(View.GONE);
        }
        if (showCancelButton) {
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.buttonDivider.setVisibility(View.VISIBLE);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
            binding.buttonDivider.setVisibility(View.INVISIBLE);
        }
        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
        binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
    }

    private void onConfirmClick(View view) {
        // The dialog is dismissed before the listener runs; with a null listener the click only
        // closes it.
        dismiss();
        if (listener == null) return;
        listener.onPositive();
    }

    private void onCancelClick(View view) {
        dismiss();
        if (listener == null) return;
        listener.onNegative();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
        this.iconRes = 0;
        this.showCancelButton = true;
        this.title = "";
        this.message = "";
        // confirmText is reset to a string resource rather than to empty, so after reuse the
        // button shows that text even if no caller sets it.
        this.confirmText = getString(StringIds.confirm);
        setCancelable(true);
    }

    public interface ConfirmDialogListener {
        void onPositive();

        void onNegative();
    }
}
