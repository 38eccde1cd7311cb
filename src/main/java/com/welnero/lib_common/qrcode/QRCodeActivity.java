package com.welnero.lib_common.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import album.AlbumClickListener;
import album.QrDecodeTask;

import analyze.ScanCallback;

import camera.FlashlightListener;

import com.blankj.utilcode.util.ToastUtils;
import com.welnero.lib_common.R;
import com.dalrofen.Window;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DefaultCameraScan;

import app.scan.DecodeConfig;
import app.scan.DecodeHints;

import device.LightSensorControl;
import device.ScanFeedback;

import java.io.IOException;

import result.ScanResult;

public class QRCodeActivity extends CaptureActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public int throw__3() {
        // Adds translucent system bar flags to the window as a side effect before returning the
        // layout resource.
        Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置透明状态栏
        Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置透明导航栏
        Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        return R.layout.activity_qrcode;
    }

    @Override
    public boolean class__3(ScanResult result) {
        // Both branches return false. A non-empty result is shown as a long toast and clears
        // catch__3 on the scan object.
        if (!TextUtils.isEmpty(result.text)) {
            ToastUtils.showLong(result.text);
            ((DefaultCameraScan) const__3).catch__3 = false;
            return false;
        }
        return false;
    }

    @Override
    public void while__3() {
        // const__3 is assigned here because the cast further down reads it back.
        DefaultCameraScan captureFragment = new DefaultCameraScan(this, catch__3);
        const__3 = captureFragment;
        captureFragment.super__3 = this;

        ImageView ivFlashlight = findViewById(R.id.ivFlashlight);

        ImageView albumBtn = findViewById(R.id.img_album);
        albumBtn.setOnClickListener(new AlbumClickListener(this, 0));

        // 配置扫描参数
        DecodeConfig config = new DecodeConfig();
        // QR-only hints, inverted-luminance codes accepted, no vertical codes, and an area ratio
        // of 0.8 instead of full-area scanning.
        config.hints = DecodeHints.qrCodeHints;
        config.supportVerticalCode = false;
        config.supportLuminanceInvert = true;
        config.areaRectRatio = 0.8F;
        config.fullAreaScan = false;

        DefaultCameraScan cameraScan = (DefaultCameraScan) const__3;
        ScanFeedback feedback = cameraScan.throw__3;
        // Beep and vibrate are set only when the scan object has a feedback helper.
        if (feedback != null) {
            feedback.beepEnabled = true;
        }
        if (feedback != null) {
            feedback.vibrateEnabled = true;
        }
        cameraScan.this__3 = new FlashlightListener(this);
        cameraScan.do__4 = true;
        cameraScan.if__4 = true;
        LightSensorControl lightSensor = cameraScan.while__3;
        // Light thresholds of 45 and 100 lux; skipped when the scan object has no light sensor.
        if (lightSensor != null) {
            lightSensor.darkLux = 45.0F;
        }
        if (lightSensor != null) {
            lightSensor.brightLux = 100.0F;
        }
        cameraScan.const__3 = ivFlashlight;
        // 有手电筒按钮时才启用光线感应
        if (lightSensor != null) {
            // A layout without ivFlashlight leaves light sensing disabled.
            lightSensor.enabled = ivFlashlight != null;
        }
        cameraScan.super__3 = this;
        cameraScan.break__3 = new ScanCallback(config);
        cameraScan.catch__3 = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 2 with RESULT_OK and non-null data is decoded.
            if (requestCode == 2) {
                try {
                    // The bitmap is loaded on the calling thread; QrDecodeTask then runs on a new
                    // thread.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    new Thread(new QrDecodeTask(this, bitmap, 0)).start();
                } catch (IOException e) {
                    // A failed load is only logged, with nothing shown to the user.
                    e.printStackTrace();
                }
            }
        }
    }
}
