package app.device;

import ui.dialog.TextInputDialogFragment;

/**
 * Sends the entered text to setDeviceName and shows the enable or disable dialog depending on the
 * boolean result.
 */
public class PasswordCheckCallback implements TextInputDialogFragment.TextInputListener {

    public final DeviceControlFragment fragment;

    public PasswordCheckCallback(DeviceControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onTextConfirmed(String text) {
        fragment.viewModel.setDeviceName(text, b -> {
            onPasswordResult((Boolean) b);
        });
    }


    private void onPasswordResult(Boolean b) {
        // Unboxes the result, so a null result would throw.
        if (b) {
            fragment.showEnableDialog();
        } else {
            fragment.showDisableDialog();
        }
    }

}
