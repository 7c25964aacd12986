/*
 * Drives a light-control screen: six buttons each send a LightPattern to a DeviceViewModel, and
 * the screen is redrawn from what the view model's light-mode and light-color LiveData report.
 * applyLight copies the pattern's value into lightMode, calls updateBitmap, and then sets the
 * panel image, the indicator's visibility and which single button is selected. updateBitmap uses
 * the gradient palette only when lightMode is 4, and only then lets touches on the palette
 * through. onBitmapTouch samples the pixel under a lifted finger, tints the indicator and sends
 * that colour with lightMode. The decoded bitmap is shared by these methods and recycled in
 * onDestroy.
 */
package com.selviro.lenyes.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ui.binding.ControlPanelPlainBinding;

import com.selviro.lenyes.ui.base.BaseActivity;

import app.res.MiscIds;

import app.viewmodel.DeviceViewModel;

import app.voice.LightColor;
import app.voice.LightPattern;

/**
 * 普通蓝牙灯光渐变设置
 */
public class lightModeActivity4 extends BaseActivity<ControlPanelPlainBinding> {

    @Override
    public void initData() {
        // Observers are attached before queryDeviceInfo is called, so any value the view model
        // then posts to either LiveData reaches applyLight or updateColorUI. LiveData also
        // delivers its latest value again when the activity is recreated.
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        viewModel.getLightMode().observe(this, this::applyLight);
        viewModel.getLightColor().observe(this, this::updateColorUI);

        viewModel.queryDeviceInfo();
    }

    @Override
    public void initListeners() {
        // 绑定单一控件点击事件
        binding.image1.setOnClickListener(this::onBackClick);
        // Buttons 1 to 4 and 6 change no UI themselves. Their selection, the panel and the palette
        // change only through applyLight, when the light-mode LiveData reports.
        binding.button1.setOnClickListener(this::onLight1Click);
        binding.button2.setOnClickListener(this::onLight2Click);
        binding.button3.setOnClickListener(this::onLight3Click);
        binding.button4.setOnClickListener(this::onLight4Click);
        binding.button5.setOnClickListener(this::onLight5Click);
        binding.button6.setOnClickListener(this::onLight6Click);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLight1Click(View view) {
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
        // Unlike the other buttons, this one updates the screen at once. lightMode is set to 4
        // before updateBitmap so the gradient palette and its touch listener are installed. The
        // panel, indicator and selection of applyLight's Light5 case follow, and the pattern is
        // sent last.
        lightMode = 4;
        updateBitmap();
        binding.image4.setVisibility(View.VISIBLE);
        binding.image4.setImageResource(MiscIds.colorIndicator);
        binding.image3.setImageResource(MiscIds.panelGradient);

        binding.button1.setSelected(false);
        binding.button2.setSelected(false);
        binding.button3.setSelected(false);
        binding.button4.setSelected(false);
        binding.button5.setSelected(true);
        binding.button6.setSelected(false);

        viewModel.setLightMode(LightPattern.Light5);
    }

    private void onLight6Click(View view) {
        viewModel.setLightMode(LightPattern.Light6);
    }


    @Override
    public void initView() {
        updateBitmap();
    }

    @Override
    public ControlPanelPlainBinding createBinding() {
        return ControlPanelPlainBinding.inflate(getLayoutInflater());
    }

    /**
     * Chooses the palette from lightMode (4 gives paletteGradient, and 1 gives palettePlain),
     * decodes it into the shared bitmap field and shows it in image2. If decoding throws, the
     * exception is only logged, the previous bitmap stays in the field, and the touch listener
     * below is still set.
     */
    public final void updateBitmap() {

        if (lightMode == 4) {
            bitmapResId = MiscIds.paletteGradient;
        } else {
            bitmapResId = MiscIds.palettePlain;
        }

        try {
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
            binding.image2.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("BitmapDecode", "Failed to decode bitmap", e);
        }

        //仅在渐变时触发
        if (lightMode == 4) {
            // Only mode 4 gets a listener. Any other mode clears it, so touches on the palette
            // send nothing.
            binding.image2.setOnTouchListener(this::onBitmapTouch);
        } else {
            binding.image2.setOnTouchListener(null);
        }

    }

    //抬起时读取触点处的像素颜色并下发
    private boolean onBitmapTouch(View v, MotionEvent event) {
        // Only ACTION_UP is acted on. Every event returns true, which consumes the gesture, so
        // image2 keeps receiving the later events up to the lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            Log.i("applog", "x:" + x + "y:" + y);

            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Touch coordinates are used directly as bitmap pixel coordinates. A lift outside
            // 0..width-1 or 0..height-1, such as x equal to width after dragging off the right
            // edge, sends nothing, because getPixel would throw for it.
            if (x < 0 || y < 0 || x >= width || y >= height) {
                return true;
            }

            int color = bitmap.getPixel(x, y);
            // Alpha is dropped. For 0xFF3366CC this gives red 51 (0x33), green 102 (0x66) and blue
            // 204 (0xCC), which setSoundEffect receives in that order.
            red = (color & 0xff0000) >> 16;
            green = (color & 0x00ff00) >> 8;
            blue = (color & 0x0000ff);

            // The indicator shows the picked colour before the colour is sent.
            binding.image4.setColorFilter(color);

            // lightMode is always 4 here. Both places that assign it call updateBitmap right
            // after, and updateBitmap removes this listener for any other value.
            viewModel.setSoundEffect(lightMode, red, green, blue);
        }
        return true;
    }

    public final void updateColorUI(LightColor color) {
        Log.i(tag, "updateColorUI: " + color.getRed() + " " + color.getGreen() + " " + color.getBlue());

        // Color.rgb sets alpha to 255, so the indicator is tinted fully opaque whatever the device
        // reported.
        binding.image4.setColorFilter(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
    }

    public final void applyLight(LightPattern alert) {
        // lightMode must be set before updateBitmap, which reads it to choose the palette and the
        // touch listener. Each case selects exactly one of the six buttons. Only Light5 shows the
        // indicator and the gradient panel, while the other cases hide the indicator and show the
        // plain panel.
        lightMode = alert.getValue();

        updateBitmap();

        switch (alert) {
            case Light1:
                binding.image3.setImageResource(MiscIds.panelPlain);
                binding.image4.setVisibility(View.GONE);

                binding.button1.setSelected(true);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);

                break;
            case Light5:
                binding.image4.setVisibility(View.VISIBLE);
                binding.image4.setImageResource(MiscIds.colorIndicator);
                binding.image3.setImageResource(MiscIds.panelGradient);

                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(true);
                binding.button6.setSelected(false);

                break;
            case Light6:
                binding.image3.setImageResource(MiscIds.panelPlain);
                binding.image4.setVisibility(View.GONE);

                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(true);

                break;
            case Light2:
                binding.image3.setImageResource(MiscIds.panelPlain);
                binding.button1.setSelected(false);
                binding.button2.setSelected(true);
                binding.image4.setVisibility(View.GONE);
                binding.button3.setSelected(false);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);

                break;
            case Light3:
                binding.image3.setImageResource(MiscIds.panelPlain);
                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(true);
                binding.button4.setSelected(false);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);

                break;
            case Light4:
                binding.image3.setImageResource(MiscIds.panelPlain);
                binding.image4.setVisibility(View.GONE);
                binding.button1.setSelected(false);
                binding.button2.setSelected(false);
                binding.button3.setSelected(false);
                binding.button4.setSelected(true);
                binding.button5.setSelected(false);
                binding.button6.setSelected(false);

                break;
        }

    }

    //必须手动回收bitmap
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The checks skip recycling when no bitmap was ever decoded or when it is already
        // recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    /**
     * The current light value, written only by applyLight and onLight5Click. The value 4 means the
     * gradient palette and colour picking are active.
     */
    public int lightMode;
    /**
     * Components of the last picked colour, each in 0..255, written by onBitmapTouch.
     */
    public int red;
    public int green;
    public int blue;
    public DeviceViewModel viewModel;
    /**
     * The palette last decoded by updateBitmap. onBitmapTouch samples it and onDestroy recycles
     * it.
     */
    public Bitmap bitmap;
    public int bitmapResId;
}
