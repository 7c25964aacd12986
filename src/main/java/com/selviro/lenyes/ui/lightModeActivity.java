/*
 * Runs a light control screen that sends light effects and colors through DeviceViewModel and
 * mirrors the state the view model reports back. initData attaches observers for light mode and
 * light color, then calls queryDeviceInfo. Mode updates go to updateLightMode, which stores the
 * mode, reloads the color picker through loadBitmap and marks the matching button. Color updates
 * tint image4 and refresh the stored red, green and blue. The picker reads touches only while
 * lightMode is 2 or 3, and a released touch sends the pixel under the finger together with that
 * mode.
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
import ui.binding.MediaControlBinding;

public class lightModeActivity extends BaseActivity<MediaControlBinding> {

    public DeviceViewModel viewModel;
    public Bitmap bitmap;
    /**
     * Last color components, each 0 to 255, written either by a picker touch or by updateColorUI;
     * onCustomColorClick resends them as they stand.
     */
    public int red;
    public int green;
    public int blue;
    /**
     * Holds getValue of the last reported LightPattern and starts at 0; it decides which picker
     * image loads, whether touches are read, and which mode goes out with picked colors.
     */
    public int lightMode;


    private void onBackClick(View view) {
        finish();
    }


    private void onLight1Click(View view) {
        viewModel.setLightEffect(LightPattern.Light1);
    }

    private void onLight2Click(View view) {
        viewModel.setLightEffect(LightPattern.Light2);
    }

    private void onYellowClick(View view) {
        // Sends a fixed pure yellow under mode 3 instead of an effect; this button shows as
        // selected only when a Light4 update reaches updateLightMode.
        viewModel.setColor(3, 255, 255, 0);
    }

    private void onLight5Click(View view) {
        viewModel.setLightEffect(LightPattern.Light5);
    }

    private void onCustomColorClick(View view) {
        // Resends the stored components under mode 2, so it repeats the last picked or reported
        // color; before either has happened all three are 0.
        viewModel.setColor(2, red, green, blue);
    }

    private boolean onPickColor(View view, MotionEvent motionEvent) {
        // Only the release does any work, but true is returned for ACTION_DOWN as well, so this
        // view keeps receiving the gesture until the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // The view's touch coordinates index the bitmap directly, with no scaling between the
            // two.
            int touchX = (int) motionEvent.getX();
            int touchY = (int) motionEvent.getY();
            Log.i("pickerlog", "x:"+touchX+"y:"+touchY);
            // Ignore touches released outside the bitmap
            if (touchX < 0 || touchY < 0 || touchX >= bitmap.getWidth() || touchY >= bitmap.getHeight()) {
                return true;
            }

            int pixel = bitmap.getPixel(touchX, touchY);
            // The masks drop alpha before shifting, so a pixel of 0xFF3366CC gives red 51, green
            // 102 and blue 204.
            red = (pixel & 0x00FF0000) >> 16;
            green = (pixel & 0x0000FF00) >> 8;
            blue = (pixel & 0x000000FF);

            // The tint takes the whole pixel, alpha included, while the device receives only the
            // three components.
            binding.image4.setColorFilter(pixel);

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

        binding.button4.setOnClickListener(this::onLight1Click);
        binding.button1.setOnClickListener(this::onLight2Click);
        binding.button5.setOnClickListener(this::onYellowClick);
        binding.button2.setOnClickListener(this::onLight5Click);
        binding.button3.setOnClickListener(this::onCustomColorClick);

    }

    @Override
    public void initView() {
        // Unless a mode has already been reported, lightMode is still 0 here, so this first load
        // shows the inactive picker with no touch listener.
        loadBitmap();
    }

    @Override
    public MediaControlBinding createBinding() {
        return MediaControlBinding.inflate(getLayoutInflater());
    }

    public final void loadBitmap() {
        int imageRes;
        // Only modes 2 and 3 pass this check; mode 3 loads the active image and attaches
        // onPickColor, while mode 1 or 4 loads the inactive image and removes the listener.
        if (lightMode < 4 && lightMode > 1) {
            imageRes = MiscIds.colorPickerActive;

        } else {
            imageRes = MiscIds.colorPickerInactive;

        }

        try {
            // Each call decodes a new bitmap into the field that onPickColor samples and onDestroy
            // recycles; if decoding throws, the field keeps its previous bitmap, and the listener
            // step below still runs.
            bitmap = BitmapFactory.decodeResource(getResources(), imageRes);
            binding.image2.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("BitmapDecode", "Failed to decode bitmap", e);
        }


        if (lightMode < 4 && lightMode > 1) {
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

        viewModel.getLightMode().removeObservers(this);
    }


    public final void updateColorUI(LightColor color) {
        // Storing the reported components lets onCustomColorClick resend the color the device last
        // reported.
        red = color.getRed();
        green = color.getGreen();
        blue = color.getBlue();
        Log.i(tag, "updateColorUI: " + color.getRed() + " " + color.getGreen() + " " + color.getBlue());
        binding.image4.setColorFilter(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
    }

    public final void updateLightMode(LightPattern pattern) {
        // The mode is stored before loadBitmap so that the picker image and touch listener match
        // the new pattern.
        lightMode = pattern.getValue();

        loadBitmap();
        // Each case selects exactly one of the five buttons and clears the rest; Light3 and Light4
        // show the overlay on image4 with the color preview, the others hide it, and a pattern
        // with no case changes only lightMode and the picker.
        switch (pattern) {
            case Light1:
                binding.image3.setImageResource(MiscIds.previewDefault);
                binding.image4.setVisibility(View.GONE);
                binding.button4.setSelected(true);
                binding.button1.setSelected(false);
                binding.button5.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);

                break;
            case Light2:
                binding.image3.setImageResource(MiscIds.previewDefault);

                binding.button4.setSelected(false);
                binding.button1.setSelected(true);
                binding.image4.setVisibility(View.GONE);
                binding.button5.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);


                break;
            case Light3:
                binding.image4.setVisibility(View.VISIBLE);
                binding.image4.setImageResource(MiscIds.colorOverlay);
                binding.image3.setImageResource(MiscIds.previewColor);

                binding.button4.setSelected(false);
                binding.button1.setSelected(false);
                binding.button5.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(true);


                break;
            case Light5:

                binding.image3.setImageResource(MiscIds.previewDefault);
                binding.image4.setVisibility(View.GONE);
                binding.button4.setSelected(false);
                binding.button1.setSelected(false);
                binding.button5.setSelected(false);
                binding.button2.setSelected(true);
                binding.button3.setSelected(false);


                break;

            case Light4:

                binding.image4.setVisibility(View.VISIBLE);
                binding.image4.setImageResource(MiscIds.colorOverlay);
                binding.image3.setImageResource(MiscIds.previewColor);
                binding.button4.setSelected(false);
                binding.button1.setSelected(false);
                binding.button5.setSelected(true);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);


                break;
        }
    }

}
