/*
 * Lets the user pick one of four voice prompts from a full-width dialog at the bottom of the
 * screen. Each button sends a command through ApiClient for the current device handle. Only the
 * success callback changes the selection, marking that button selected and the other three not; a
 * failure leaves the buttons as they were. setSelectedVoice sets the same selection from a
 * VoicePrompt value and does nothing until onCreateView has found the buttons.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.audio.DeviceManager;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.voice.VoicePrompt;

import com.selviro.lib.util.LogUtil;

import app.net.ApiClient;
import app.net.RequestCallback;
import app.net.ResponseData;

public class VoiceDialog extends DialogFragment {

    /**
     * All four are null until onCreateView assigns them together, which is why a null check on the
     * first one is enough for the others.
     */
    public Button voice1Button;
    public Button voice2Button;
    public Button voice3Button;
    public Button voice4Button;

    public void setSelectedVoice(VoicePrompt voice) {
        // The buttons exist once the dialog has been shown.
        if (voice1Button == null) return;
        // The four checks are independent, and each one sets all four buttons. So exactly one
        // button ends up selected for any of the four values, while any other value, including
        // null, changes nothing.
        if(voice == VoicePrompt.VOICE1){
            voice1Button.setSelected(true);
            voice2Button.setSelected(false);
            voice3Button.setSelected(false);
            voice4Button.setSelected(false);
        }
        if(voice == VoicePrompt.VOICE2){
            voice1Button.setSelected(false);
            voice2Button.setSelected(true);
            voice3Button.setSelected(false);
            voice4Button.setSelected(false);
        }
        if(voice == VoicePrompt.VOICE3){
            voice1Button.setSelected(false);
            voice2Button.setSelected(false);
            voice3Button.setSelected(true);
            voice4Button.setSelected(false);
        }
        if(voice == VoicePrompt.VOICE4){
            voice1Button.setSelected(false);
            voice2Button.setSelected(false);
            voice3Button.setSelected(false);
            voice4Button.setSelected(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against the container without being attached to it;
        // DialogFragment places the returned view inside its own dialog.
        View view = inflater.inflate(LayoutIds.dialogVoice, container, false);
        voice1Button = view.findViewById(ViewIds.voice1);
        voice2Button = view.findViewById(ViewIds.voice2);
        voice3Button = view.findViewById(ViewIds.voice3);
        voice4Button = view.findViewById(ViewIds.voice4);
        // The four click handlers differ only in which button their success callback selects.
        voice1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击成功后和底层写入成功后 设置按钮状态
                ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),"","",new byte[]{}, new RequestCallback() {
                    // onFailure is empty, so a failed command gives no feedback and the previous
                    // selection stays.
                    @Override
                    public void onFailure(ResponseData code) {

                    }
                    @Override
                    public void onSuccess(int cmd, int res, byte[] payload) {
                        // Logs an empty message under the applog tag on each success.
                        LogUtil.info("applog","");
                        // Selection changes only here, so the buttons update after a successful
                        // reply and not on the tap itself.
                        voice1Button.setSelected(true);
                        voice2Button.setSelected(false);
                        voice3Button.setSelected(false);
                        voice4Button.setSelected(false);
                    }
                });
            }
        });
        voice2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same command arguments as the first button: the device handle, two
                // empty strings and an empty byte array.
                ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),"","",new byte[]{}, new RequestCallback() {
                    @Override
                    public void onFailure(ResponseData code) {

                    }
                    @Override
                    public void onSuccess(int cmd, int res, byte[] payload) {
                        LogUtil.info("applog","");
                        voice1Button.setSelected(false);
                        voice2Button.setSelected(true);
                        voice3Button.setSelected(false);
                        voice4Button.setSelected(false);
                    }
                });            }
        });
        voice3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Again the same arguments; only the button selected in the callback differs.
                ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),"","",new byte[]{}, new RequestCallback() {
                    @Override
                    public void onFailure(ResponseData code) {

                    }
                    @Override
                    public void onSuccess(int cmd, int res, byte[] payload) {
                        LogUtil.info("applog","");
                        voice1Button.setSelected(false);
                        voice2Button.setSelected(false);
                        voice3Button.setSelected(true);
                        voice4Button.setSelected(false);
                    }
                });            }
        });
        voice4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arguments as the other three buttons; a success here selects the fourth
                // button.
                ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),"","",new byte[]{}, new RequestCallback() {
                    @Override
                    public void onFailure(ResponseData code) {

                    }
                    @Override
                    public void onSuccess(int cmd, int res, byte[] payload) {
                        LogUtil.info("applog","");
                        voice1Button.setSelected(false);
                        voice2Button.setSelected(false);
                        voice3Button.setSelected(false);
                        voice4Button.setSelected(true);
                    }
                });            }
        });
        // The returned view becomes the dialog's content; the window itself is adjusted later, in
        // onStart.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window may both be null, for example when the fragment is not shown
        // as a dialog, and then no layout change is made.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置对话框出现在底部
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();

                // 设置对话框的宽度和高度
                params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置对话框宽度为填满屏幕宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置对话框高度为包裹内容

                // The width and height changes take effect only once they are written back with
                // setAttributes.
                window.setAttributes(params);
                // 设置背景为透明
                window.setBackgroundDrawableResource(android.R.color.transparent);

            }
        }
    }
}
