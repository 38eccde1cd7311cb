/*
 * A camera QR scanner screen built on CaptureActivity. getLayoutId sets translucent status and
 * navigation bars and supplies the layout. initCameraScan configures the scan object from the base
 * class: QR-only hints, a restricted scan area, beep and vibrate, zoom, light sensing and the
 * result callback. A decoded text is shown as a toast. Images returned with request code 2 are
 * loaded and decoded on a separate thread by QrDecodeTask.
 */
package com.welnero.lib_common.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import album.AlbumClickListener;
import album.QrDecodeTask;

import com.google.zxing.Result;
import com.blankj.utilcode.util.ToastUtils;
import com.welnero.lib_common.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;

import app.scan.DecodeHints;

import java.io.IOException;

public class QRCodeActivity extends CaptureActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        return R.layout.activity_qrcode;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Both branches return false. A non-empty result is shown as a long toast and clears
        // image analysis on the scan object.
        if (!TextUtils.isEmpty(result.getText())) {
            ToastUtils.showLong(result.getText());
            getCameraScan().setAnalyzeImage(false);
            return false;
        }
        return false;
    }

    @Override
    public void initCameraScan() {
        // The camera scan is created here; the base class keeps it for getCameraScan().
        super.initCameraScan();
        // The cast requires the base class to have created a DefaultCameraScan.
        DefaultCameraScan captureFragment = (DefaultCameraScan) getCameraScan();
        captureFragment.setOnScanResultCallback(this);

        ImageView ivFlashlight = findViewById(R.id.ivFlashlight);

        ImageView albumBtn = findViewById(R.id.img_album);
        // The album button gets an AlbumClickListener built with this activity and 0.
        albumBtn.setOnClickListener(new AlbumClickListener(this, 0));

        // 配置扫描参数
        DecodeConfig config = new DecodeConfig();
        // Decoding hints come from DecodeHints.qrCodeHints.
        config.setHints(DecodeHints.qrCodeHints);
        config.setSupportVerticalCode(false);
        // Inverted luminance is also tried, so light-on-dark codes can decode, while vertical
        // codes are not.
        config.setSupportLuminanceInvert(true);
        // Only the central 80% area of the preview is analysed, since full-area scanning is off.
        config.setAreaRectRatio(0.8F);
        config.setFullAreaScan(false);

        DefaultCameraScan cameraScan = captureFragment;
        // Beep and vibrate on a result.
        cameraScan.setPlayBeep(true);
        cameraScan.setVibrate(true);
        cameraScan.setCameraConfig(new ResolutionCameraConfig(this));
        cameraScan.setNeedAutoZoom(true);
        cameraScan.setNeedTouchZoom(true);
        // Light thresholds of 45 and 100 lux.
        cameraScan.setDarkLightLux(45.0F);
        cameraScan.setBrightLightLux(100.0F);
        // 有手电筒按钮时才启用光线感应
        // A layout without ivFlashlight leaves light sensing disabled.
        cameraScan.bindFlashlightView(ivFlashlight);
        cameraScan.setOnScanResultCallback(this);
        cameraScan.setAnalyzer(new MultiFormatAnalyzer(config));
        // Analysis is switched on only after the analyzer is in place. The result callback
        // switches it off again after the first non-empty text.
        cameraScan.setAnalyzeImage(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 2 is handled. Other results go to the base class alone.
            if (requestCode == 2) {
                try {
                    // The image is loaded from the returned content URI on the calling thread. An
                    // IOException is only printed, so nothing is decoded.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // Decoding runs on its own thread with this activity, the bitmap and 0.
                    new Thread(new QrDecodeTask(this, bitmap, 0)).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
