// Stand-in for CameraView's com.cjt2325.cameralibrary.JCameraView (library not served here).
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;
import com.cjt2325.cameralibrary.state.CameraMachine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Camera screen view. A camera is a device, so this stand-in records nothing real: it shows a black
 * preview area, the tip, a record button and the left/right buttons. Recording (the button,
 * startRecord()/stopRecord(), or recordVideo(ms)) writes a real short clip kept with the stand-in
 * (clip.mp4: H.264, 48x32, 4 s) under the save path and hands its path and a first-frame bitmap to
 * JCameraListener.recordSuccess. takePicture() hands a bitmap to captureSuccess when photos are enabled.
 */
public class JCameraView extends FrameLayout {
    /** setFeatures values. */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /** resetState types. */
    public static final int TYPE_PICTURE = 0x001;
    public static final int TYPE_VIDEO = 0x002;
    public static final int TYPE_SHORT = 0x003;
    public static final int TYPE_DEFAULT = 0x004;
    /** setMediaQuality values (bit rate). */
    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;
    public static final int MEDIA_QUALITY_LOW = 12 * 100000;

    /** Preview surface. */
    public final SurfaceView mVideoView;
    /** Camera-switch and flash buttons: none in the stand-in (there is no camera), so null. */
    public ImageView mSwitchCamera;
    public ImageView mFlashLamp;
    public final CameraMachine machine = new CameraMachine();
    /** Height/width ratio of the view, measured on layout. */
    public float screenProp;

    private final TextView tipView;
    private final TextView recordButton;
    private final TextView leftButton;
    private final TextView rightButton;

    private String saveVideoPath;
    private int minDuration = 1500;
    private int duration = 10 * 1000;
    private int features = BUTTON_STATE_BOTH;
    private String tip = "";
    private String recordShortTip = "Recording too short";
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private RecordStateListener recordStateListener;
    private long recordStartedAt = -1;
    private int state = TYPE_DEFAULT;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mVideoView = new SurfaceView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        tipView = label(context, "");
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = margin * 4;
        addView(tipView, tipLp);

        recordButton = label(context, "Record");
        recordButton.setOnClickListener(v -> {
            if (recordStartedAt >= 0) stopRecord();
            else if (features == BUTTON_STATE_ONLY_CAPTURE) takePicture();
            else startRecord();
        });
        addView(recordButton, corner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margin));

        leftButton = label(context, "Back");
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addView(leftButton, corner(Gravity.BOTTOM | Gravity.START, margin));

        rightButton = label(context, "More");
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
        addView(rightButton, corner(Gravity.BOTTOM | Gravity.END, margin));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    private static LayoutParams corner(int gravity, int margin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) screenProp = h / (float) w;
    }

    // ------------------------------------------------------------------ configuration

    /** Folder the recordings go to (created when missing). */
    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
        if (path != null) {
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
        }
    }

    /** Shortest accepted recording, ms. */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /** Longest recording, ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH. */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        this.tip = tip == null ? "" : tip;
        tipView.setText(this.tip);
    }

    /** Text shown when a recording is shorter than the minimum duration. */
    public void setRecordShortTip(String tip) {
        this.recordShortTip = tip;
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        this.rightClickListener = listener;
        rightButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.recordStateListener = listener;
    }

    public String getTip() {
        return tip;
    }

    public int getFeatures() {
        return features;
    }

    public int getState() {
        return state;
    }

    // ------------------------------------------------------------------ life cycle

    /** Call from the activity's onResume: back to the default state, sensors on, preview started. */
    public void onResume() {
        resetState(TYPE_DEFAULT);
        CameraInterface camera = CameraInterface.getInstance();
        camera.registerSensorManager(getContext());
        camera.setSwitchView(mSwitchCamera, mFlashLamp);
        machine.start(mVideoView.getHolder(), screenProp);
    }

    /** Call from the activity's onPause: stops a recording, the preview and the sensors. */
    public void onPause() {
        stopVideo();
        resetState(TYPE_PICTURE);
        CameraInterface camera = CameraInterface.getInstance();
        camera.isPreview(false);
        camera.unregisterSensorManager(getContext());
    }

    /** Drops a recording in progress (no result is delivered). */
    public void stopVideo() {
        if (recordStartedAt >= 0) {
            recordStartedAt = -1;
            recordButton.setText("Record");
            if (recordStateListener != null) recordStateListener.recordCancel();
        }
    }

    /** Back to a state: TYPE_DEFAULT shows the tip again; the others leave the view idle. */
    public void resetState(int type) {
        state = type;
        if (type == TYPE_DEFAULT) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    // ------------------------------------------------------------------ recording

    /** Starts a recording (needs RECORD_AUDIO, else ErrorListener.AudioPermissionError()). */
    public void startRecord() {
        if (features == BUTTON_STATE_ONLY_CAPTURE || recordStartedAt >= 0) return;
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) errorListener.AudioPermissionError();
            return;
        }
        recordStartedAt = SystemClock.uptimeMillis();
        state = TYPE_VIDEO;
        recordButton.setText("Stop");
        tipView.setVisibility(View.GONE);
        if (recordStateListener != null) recordStateListener.recordStart();
    }

    /** Ends the recording started by startRecord() and delivers it; returns its path, or null. */
    public String stopRecord() {
        if (recordStartedAt < 0) return null;
        long length = SystemClock.uptimeMillis() - recordStartedAt;
        recordStartedAt = -1;
        recordButton.setText("Record");
        return finishRecording(length);
    }

    /**
     * Records a video of durationMs in one go (for screens and tests without a real camera): too
     * short gives the short tip and recordCancel() and returns null; otherwise the file is written,
     * recordEnd and recordSuccess(path, firstFrame) are called and the path is returned.
     */
    public String recordVideo(long durationMs) {
        if (features == BUTTON_STATE_ONLY_CAPTURE) return null;
        if (recordStateListener != null) recordStateListener.recordStart();
        return finishRecording(durationMs);
    }

    private String finishRecording(long length) {
        if (length < minDuration) {
            state = TYPE_SHORT;
            tipView.setText(recordShortTip);
            tipView.setVisibility(View.VISIBLE);
            if (recordStateListener != null) recordStateListener.recordCancel();
            return null;
        }
        long kept = Math.min(length, duration);
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getFilesDir().getPath());
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream clip = JCameraView.class.getResourceAsStream("clip.mp4");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = clip.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            if (errorListener != null) errorListener.onError();
            return null;
        }
        state = TYPE_VIDEO;
        if (recordStateListener != null) recordStateListener.recordEnd(kept);
        if (jCameraListener != null) jCameraListener.recordSuccess(file.getAbsolutePath(), frame());
        return file.getAbsolutePath();
    }

    /** Takes a photo when the features allow it and hands it to captureSuccess; returns it, or null. */
    public Bitmap takePicture() {
        if (features == BUTTON_STATE_ONLY_RECORDER) return null;
        Bitmap bitmap = frame();
        state = TYPE_PICTURE;
        if (jCameraListener != null) jCameraListener.captureSuccess(bitmap);
        return bitmap;
    }

    /** The "camera image": the view's size (or 360x640), dark grey with a lighter centre band. */
    private Bitmap frame() {
        int w = getWidth() > 0 ? getWidth() : 360;
        int h = getHeight() > 0 ? getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, h / 3f, w, 2 * h / 3f, paint);
        return bitmap;
    }
}
