/*
 * Shows a spinner dialog with a transparent background and a dimmed screen behind it, and can
 * close itself after a delay. The Handler is made in onCreate, which the fragment lifecycle runs
 * before onCreateDialog, so the delayed dismissal can be posted when the dialog is built;
 * onDestroy removes that post again.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import com.selviro.lib.util.AnimUtil;

import ui.binding.DialogLoadingBinding;

public class LoadingDialog extends DialogFragment {

    public       Handler     handler;
    /**
     * Set this before showing the dialog; zero means no automatic dismissal. It is read only when
     * the dialog is built, so a value of 3000 closes it about three seconds after creation.
     */
    public long                  delayMillis;
    public final DismissTask dismissTask = new DismissTask();

    public class DismissTask implements Runnable {
        @Override
        public void run() {
            // May run while the screen is stopped (its state saved).
            LoadingDialog.this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the looper of the thread running onCreate, so the dismissal runs on that
        // thread.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed or gone with its screen: the pending task would run on a detached fragment.
        handler.removeCallbacks(dismissTask);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this.requireActivity());
        // init layout
        DialogLoadingBinding binding     = DialogLoadingBinding.inflate(this.requireActivity().getLayoutInflater());
        AnimUtil.startRotateAnimation(binding.spinner, 1.0f);
        builder.setView(binding.getRoot());
        final Dialog          dialog      = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setDimAmount(0.4f);
        if (delayMillis != 0L) {
            // Drops any earlier pending dismissal so a rebuilt dialog never has two queued.
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, delayMillis);
        }
        return dialog;
    }

}
