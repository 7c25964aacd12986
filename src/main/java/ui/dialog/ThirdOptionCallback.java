/*
 * Receives the result of the request sent by ThirdOptionListener. On success it marks the third of
 * the listener's eight buttons as selected and clears the other seven, so exactly one option shows
 * as chosen. The response arguments are never read.
 */
package ui.dialog;

import com.selviro.lib.util.LogUtil;

import app.net.RequestCallback;
import app.net.ResponseData;

public class ThirdOptionCallback implements RequestCallback {
    public final ThirdOptionListener listener;

    public ThirdOptionCallback(ThirdOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(ResponseData data) {

    }

    @Override
    public void onSuccess(int keyType, int dataType, byte[] data) {
        // Only the fact of success matters here; keyType, dataType and data do not change which
        // button is selected.
        LogUtil.info("acmelog", "");
        this.listener.option1.setSelected(false);
        this.listener.option2.setSelected(false);
        this.listener.option3.setSelected(true);
        this.listener.option4.setSelected(false);
        this.listener.option5.setSelected(false);
        this.listener.option6.setSelected(false);
        this.listener.option7.setSelected(false);
        this.listener.option8.setSelected(false);
    }
}
