// Stand-in for CameraView's com.cjt2325.cameralibrary.listener.JCameraListener (library not served here).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/** Results of JCameraView: a photo, or a recorded video with its first frame. */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
