/*
 * Offers a bottom-anchored choice of three map apps for navigating to a stored coordinate. Each
 * app button passes its package name, latitude and longitude to MapNavigator.navigate and then
 * closes the dialog, while the cancel button only closes it. setLocation must be called before a
 * button is tapped, because the coordinates otherwise stay at 0.0.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import navigation.MapNavigator;

import ui.binding.DialogMapNavBinding;

public class MapNavDialog extends DialogFragment {

    /**
     * Both fields default to 0.0 until setLocation runs. The click handlers read them at tap time,
     * so a later call still takes effect while the dialog is open.
     */
    public double latitude;
    public double longitude;

    /**
     * set coordinate of target location
     * @param lat latitude
     * @param lon longitude
     */
    public void setLocation(double lat, double lon) {
        this.latitude  = lat;
        this.longitude = lon;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here rather than in onCreateDialog. getDialog and
        // getWindow can both be null, and in that case nothing is changed.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge at full screen width, with its height following the
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width   = WindowManager.LayoutParams.MATCH_PARENT;
        params.height  = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this.requireActivity());
        DialogMapNavBinding binding = DialogMapNavBinding.inflate(this.requireActivity().getLayoutInflater());
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.autonaviButton.setOnClickListener(this::onAutonaviClick);
        binding.baiduButton.setOnClickListener(this::onBaiduClick);
        binding.tencentButton.setOnClickListener(this::onTencentClick);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        // Unlike the cancel button, a touch outside the dialog closes it without any navigation
        // call.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onAutonaviClick(View view) {
        // open autonavi
        MapNavigator.navigate(getContext(), "com.autonavi.minimap", latitude, longitude);
        this.dismiss();
    }

    private void onBaiduClick(View view) {
        // open baidu
        MapNavigator.navigate(getContext(), "com.baidu.BaiduMap", latitude, longitude);
        this.dismiss();
    }

    private void onTencentClick(View view) {
        // open tencent
        MapNavigator.navigate(getContext(), "com.tencent.map", latitude, longitude);
        this.dismiss();
    }

}
