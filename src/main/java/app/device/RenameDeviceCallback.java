/*
 * Listens to the rename text dialog. A confirmed text goes to the fragment's view model, and the
 * result picks which dialog the fragment shows; cancel does nothing.
 */
package app.device;

import ui.dialog.TextInputDialogFragment;

/**
 * Sends the entered text to setDeviceName and shows the renamed or rename-failed dialog depending on the
 * boolean result.
 */
public class RenameDeviceCallback implements TextInputDialogFragment.TextInputListener {

    public final DeviceControlFragment fragment;

    public RenameDeviceCallback(DeviceControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onTextConfirmed(String text) {
        // The result arrives through a callback and is cast to Boolean, so the callback's value
        // must be a Boolean.
        fragment.viewModel.setDeviceName(text, b -> {
            onRenameResult((Boolean) b);
        });
    }


    private void onRenameResult(Boolean b) {
        // Unboxes the result, so a null result would throw.
        if (b) {
            fragment.showRenamedDialog();
        } else {
            fragment.showRenameFailedDialog();
        }
    }

}
