/*
 * start registers this object for rotation-vector events, and stop unregisters it; between the
 * two, each event is turned into a heading and handed to the listener. The listener may be set or
 * replaced at any time and is skipped while it is null. On a phone without that sensor, start does
 * nothing and no heading ever arrives.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The phone's heading (compass degrees, 0 = north, clockwise) from its rotation-vector sensor.
 */
public class OrientationUtil implements SensorEventListener {
    public interface OnOrientationListener {
        void onOrientationChanged(float direction);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener listener;

    public OrientationUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            // SENSOR_DELAY_UI is a rate suited to updating a display. The sensor stays on until
            // stop is called.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        // The rotation vector becomes a 3x3 matrix, and getOrientation takes the azimuth from it
        // in radians, between -π and π.
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        if (listener != null) {
            // Adding 360 before taking the remainder maps negative angles into 0 to 360, so -90
            // degrees becomes 270.
            listener.onOrientationChanged(((float) Math.toDegrees(orientation[0]) + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
