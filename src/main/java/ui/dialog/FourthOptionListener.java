/*
 * Click handler for the fourth option button. Each click sends a command through the shared
 * ApiClient to the device handle from DeviceManager and attaches a FourthOptionCallback that holds
 * this listener. The eight buttons stored here are the ones OptionSelectFragment looked up, and
 * the callback reads them to update the selection.
 */
package ui.dialog;

import android.view.View;
import android.widget.Button;

import app.net.ApiClient;
import app.audio.DeviceManager;

public class FourthOptionListener implements View.OnClickListener {
    public final OptionSelectFragment fragment;
    public final Button option1;
    public final Button option2;
    public final Button option3;
    public final Button option4;
    public final Button option5;
    public final Button option6;
    public final Button option7;
    public final Button option8;

    public FourthOptionListener(OptionSelectFragment fragment, Button option1, Button option2, Button option3, Button option4, Button option5, Button option6, Button option7, Button option8) {
        this.fragment = fragment;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new callback, so the selection follows whichever request succeeds
        // last, whatever order the buttons were pressed in.
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new FourthOptionCallback(this));
    }
}
