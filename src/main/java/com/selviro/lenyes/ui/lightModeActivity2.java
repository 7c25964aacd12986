/*
 * Runs a six-button light mode screen in which each button asks DeviceViewModel for a
 * LightPattern. The mode the view model reports back is applied in updateLightMode, which stores
 * it, reloads the picker and marks the matching button. Button six also applies its own state
 * before sending, setting lightMode to 5 so the color picker can be used at once. While lightMode
 * is 5, releasing a touch on the picker samples a pixel, tints image4 and sends that color with
 * the mode through setColor. Reported colors only retint image4 and leave the stored components
 * alone.
 */
package com.selviro.lenyes.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.ui.base.BaseActivity;

import app.res.MiscIds;
import app.viewmodel.DeviceViewModel;
import app.voice.LightColor;
import app.voice.LightPattern;
import ui.binding.ControlPanelBinding;

public class lightModeActivity2 extends BaseActivity<ControlPanelBinding> {

    public DeviceViewModel viewModel;
    public Bitmap bitmap;
    public int red;
    public int green;
    public int blue;
    /**
     * Holds getValue of the reported pattern, or the 5 that onLight6Click sets directly; only the
     * value 5 enables the picker.
     */
    public int lightMode;
    /**
     * Resource id chosen by the most recent loadBitmap call.
     */
    public int pickerImageRes;

    private void onBackClick(View view) {
        finish();
    }

    private void onLight1Click(View view) {
        // Buttons one to five only send the request; their selection and preview change when the
        // view model reports the mode back through updateLightMode.
        viewModel.setLightMode(LightPattern.Light1);
    }

    private void onLight2Click(View view) {
        viewModel.setLightMode(LightPattern.Light2);
    }

    private void onLight3Click(View view) {
        viewModel.setLightMode(LightPattern.Light3);
    }

    private void onLight4Click(View view) {
        viewModel.setLightMode(LightPattern.Light4);
    }


    private void onLight5Click(View view) {
        viewModel.setLightMode(LightPattern.Light5);
    }

    private void onLight6Click(View view) {
        // Setting 5 before loadBitmap loads the active picker and attaches onPickColor before the
        // device answers; the Light6 case in updateLightMode repeats these view changes when the
        // mode is reported.
        lightMode = 5;
        loadBitmap();
        binding.image4.setVisibility(View.VISIBLE);
        binding.image4.setImageResource(MiscIds.colorOverlay);
        binding.image3.setImageResource(MiscIds.previewColor);
        binding.button1.setSelected(false);
        binding.button2.setSelected(false);
        binding.button3.setSelected(false);
        binding.button4.setSelected(false);
        binding.button5.setSelected(false);
        binding.button6.setSelected(true);
        // The request is sent only after the screen already shows the Light6 state.
        viewModel.setLightMode(LightPattern.Light6);
    }


    private boolean onPickColor(View view, MotionEvent motionEvent) {
        // Only the release does any work, but true is returned for every event, including
        // ACTION_DOWN, so this view keeps receiving the gesture until the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // The view's touch coordinates index the bitmap directly, with no scaling between the
            // two.
            int touchX = (int) motionEvent.getX();
            int touchY = (int) motionEvent.getY();
            Log.i("pickerlog", "x:" + touchX + "y:" + touchY);
            // Ignore touches released outside the bitmap
            if (touchX < 0 || touchY < 0 || touchX >= bitmap.getWidth() || touchY >= bitmap.getHeight()) {
                return true;
            }

            // 获取该像素点的颜色值
            int pixel = bitmap.getPixel(touchX, touchY);
            // 获取红色成分值
            red = (pixel & 0x00FF0000) >> 16;
            // 获取绿色成分值
            green = (pixel & 0x0000FF00) >> 8;
            // 获取蓝色成分值
            blue = (pixel & 0x000000FF);

            // The tint uses the whole pixel, while the sent components come from the masks above;
            // for a pixel of 0xFF3366CC they are 51, 102 and 204.
            binding.image4.setColorFilter(pixel);

            // lightMode is 5 whenever this listener is attached, so picked colors always go out
            // under that mode.
            viewModel.setColor(lightMode, red, green, blue);
        }

        return true;
    }


    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        // Both observers are bound to this activity's lifecycle, so their callbacks stop once it
        // is destroyed.
        viewModel.getLightMode().observe(this, alert -> {
            updateLightMode(alert);
        });

        viewModel.getLightColor().observe(this, this::updateColorUI);

        viewModel.queryDeviceInfo();

    }

    @Override
    public void initListeners() {
        binding.image1.setOnClickListener(this::onBackClick);

        binding.button1.setOnClickListener(this::onLight1Click);
        binding.button2.setOnClickListener(this::onLight2Click);
        binding.button3.setOnClickListener(this::onLight3Click);
        binding.button4.setOnClickListener(this::onLight4Click);
        binding.button5.setOnClickListener(this::onLight5Click);
        binding.button6.setOnClickListener(this::onLight6Click);

    }

    @Override
    public void initView() {
        // Unless a mode has already arrived, lightMode is still 0, so the first load shows the
        // inactive picker and attaches no listener.
        loadBitmap();
    }

    @Override
    public ControlPanelBinding createBinding() {
        return ControlPanelBinding.inflate(getLayoutInflater());
    }

    public final void loadBitmap() {
        // Only mode 5 selects the active image; any other value, including the initial 0, gets the
        // inactive one.
        if (lightMode == 5) {
            pickerImageRes = MiscIds.colorPickerActive;
        } else {
            pickerImageRes = MiscIds.colorPickerInactive;
        }


        try {
            // Replaces the bitmap that onPickColor samples and onDestroy recycles; if decoding
            // throws, the field keeps its previous bitmap, and the listener step still runs.
            bitmap = BitmapFactory.decodeResource(getResources(), pickerImageRes);
            binding.image2.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("BitmapDecode", "Failed to decode bitmap", e);
        }

        // Detaching the listener in other modes stops touches on the inactive image from sending
        // colors.
        if (lightMode == 5) {
            binding.image2.setOnTouchListener(this::onPickColor);
        } else {
            binding.image2.setOnTouchListener(null);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only the most recently decoded bitmap, skipping one that is null or already
        // recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }


    public final void updateColorUI(LightColor color) {
        // A reported color only tints image4 here; red, green and blue keep the values from the
        // last picker touch.
        Log.i(tag, "updateColorUI: " + color.getRed() + " " + color.getGreen() + " " + color.getBlue());
        binding.image4.setColorFilter(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
    }

    public final void updateLightMode(LightPattern pattern) {
        // The mode is stored before loadBitmap so that the picker image and listener match the new
        // pattern.
        lightMode = pattern.getValue();

        loadBitmap();
        // Each case selects exactly one of the six buttons and clears the others; only Light6
        // shows the overlay and color preview, while Light1 to Light5 hide image4 and restore the
        // default preview.
        switch (pattern) {
            case Light1:
                binding.image3.setImageResource(MiscIds.previewDefault);
                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(true);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);
                break;
            case Light2:
                binding.image3.setImageResource(MiscIds.previewDefault);

                binding.button1.setSelected(false);
                binding.button2.setSelected(true);
                binding.image4.setVisibility(View.GONE);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);


                break;
            case Light3:
                binding.image3.setImageResource(MiscIds.previewDefault);

                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(true);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);


                break;
            case Light4:

                binding.image3.setImageResource(MiscIds.previewDefault);


                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(true);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);


                break;

            case Light5:

                binding.image3.setImageResource(MiscIds.previewDefault);

                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(true);
                binding.button6.setSelected(false);


                break;
            case Light6:
                binding.image4.setVisibility(View.VISIBLE);
                binding.image4.setImageResource(MiscIds.colorOverlay);
                binding.image3.setImageResource(MiscIds.previewColor);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(true);


                break;
        }
    }


}
