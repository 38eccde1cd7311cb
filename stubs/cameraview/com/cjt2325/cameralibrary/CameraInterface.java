// Stand-in for CameraView's com.cjt2325.cameralibrary.CameraInterface (library not served here).
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.widget.ImageView;

/**
 * Shared camera state. There is no camera device behind this stand-in: the preview is only a flag;
 * the accelerometer listener tracks how the phone is held (angle), as the screen registers it.
 */
public final class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();

    /** Set on first use by registerSensorManager (or by the caller). */
    public SensorManager mSensorManager;
    /** Accelerometer listener keeping angle up to date. */
    public final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
            float x = event.values[0];
            float y = event.values[1];
            if (Math.abs(x) > Math.abs(y)) {
                angle = x > 4 ? 270 : (x < -4 ? 90 : angle);
            } else {
                angle = y > 7 ? 0 : (y < -7 ? 180 : angle);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };
    /** Camera-switch and flash icons rotated with the phone (may be null). */
    public ImageView mSwitchView;
    public ImageView mFlashLamp;
    /** Id of the selected camera (0 = back). */
    public int SELECTED_CAMERA = 0;
    /** Display orientation of the camera in degrees. */
    public int cameraAngle = 90;
    /** How the phone is held, in degrees (0, 90, 180, 270). */
    public int angle = 0;
    public boolean isPreviewing;
    public float screenProp;

    private CameraInterface() { }

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public void setSwitchView(ImageView switchView, ImageView flashLamp) {
        mSwitchView = switchView;
        mFlashLamp = flashLamp;
    }

    public void registerSensorManager(Context context) {
        if (mSensorManager == null) mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) return;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) mSensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensorManager(Context context) {
        if (mSensorManager == null) mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) mSensorManager.unregisterListener(sensorEventListener);
    }

    public void isPreview(boolean previewing) {
        isPreviewing = previewing;
    }

    public void doStartPreview(SurfaceHolder holder, float screenProp) {
        this.screenProp = screenProp;
        isPreviewing = true;
    }

    public void doStopPreview() {
        isPreviewing = false;
    }
}
