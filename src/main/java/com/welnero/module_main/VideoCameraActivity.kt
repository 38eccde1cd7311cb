/*
 * Hosts a full-screen, portrait JCameraView for recording. onCreate points recordings at a videos
 * folder under filesDir, sets duration limits, tips and quality, and wires the error, capture and
 * button listeners. onPause and onResume manage the shared CameraInterface singleton by hand: they
 * unregister or register its accelerometer listener, hand it the view's switch and flash icons,
 * and compute cameraAngle. On resume they then start the view's state machine on the preview
 * surface. onStart hides the system bars in sticky immersive mode.
 */
package com.welnero.module_main

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.welnero.module_main.bitmap.BitmapStore
import com.welnero.lib_resource.R.string as LibResString
import com.cjt2325.cameralibrary.CameraInterface
import com.cjt2325.cameralibrary.JCameraView
import java.io.File

class VideoCameraActivity : AppCompatActivity() {

    lateinit var mJCameraView: JCameraView

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_camera)

        mJCameraView = findViewById<JCameraView>(R.id.mJCameraView) as JCameraView

        // not notification bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // fix screen to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // if videoDir is empty, set it
        if (BitmapStore.videoDir == "") {
            // Set only while videoDir is empty, so later opens keep the first value; mkdir creates
            // just the last level, which suffices because filesDir already exists.
            BitmapStore.videoDir = filesDir.toString() + "/videos/"
            val videoDirFile = File(BitmapStore.videoDir)
            if (!videoDirFile.exists()) {
                videoDirFile.mkdir()
            }
        }

        // init configuration
        mJCameraView.setSaveVideoPath(BitmapStore.videoDir)
        // recording duration limits in milliseconds
        mJCameraView.setMinDuration(1000)
        mJCameraView.setDuration(180000)
        mJCameraView.setFeatures(258)
        mJCameraView.setTip(getString(LibResString.string_video_camera_tips))
        mJCameraView.setRecordShortTip(getString(LibResString.string_video_camera_tips2))
        mJCameraView.setMediaQuality(1600000)
        mJCameraView.setErrorLisenter(VideoCameraErrorListener(this))
        mJCameraView.setJCameraLisenter(CoverCaptureListener(this))

        mJCameraView.setLeftClickListener { finish() }

        mJCameraView.setRightClickListener { android.widget.Toast.makeText(this, "Right", android.widget.Toast.LENGTH_SHORT).show() }

        mJCameraView.setRecordStateListener(NoOpRecordStateListener())
    }


    override fun onPause() {
        super.onPause()
        val view = mJCameraView
        view.stopVideo()
        // Stops any recording and puts the view back in its picture state while the screen is
        // hidden.
        view.resetState(JCameraView.TYPE_PICTURE)
        // unregister the orientation sensor
        val sensorHolder = CameraInterface.getInstance()
        val context = view.context
        // The singleton's sensor manager may not be set yet, so it is fetched from the view's
        // context before unregistering.
        if (sensorHolder.mSensorManager == null) {
            sensorHolder.mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
        sensorHolder.mSensorManager.unregisterListener(sensorHolder.sensorEventListener)
    }

    override fun onResume() {
        super.onResume()
        val view = mJCameraView
        view.resetState(JCameraView.TYPE_DEFAULT)
        // register the orientation sensor
        val sensorHolder = CameraInterface.getInstance()
        val context = view.context
        if (sensorHolder.mSensorManager == null) {
            sensorHolder.mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
        val sensorManager = sensorHolder.mSensorManager
        // Registered here and unregistered in onPause, so the accelerometer listener runs only
        // while the screen is resumed.
        sensorManager.registerListener(
            sensorHolder.sensorEventListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // hand the icons over and compute the display orientation of the camera
        val cameraHolder = CameraInterface.getInstance()
        val switchIcon = view.mSwitchCamera
        val flashIcon = view.mFlashLamp
        cameraHolder.mSwitchView = switchIcon
        cameraHolder.mFlashLamp = flashIcon
        // The angle is updated only when the view has a switch icon, whose context supplies the
        // display rotation.
        if (switchIcon != null) {
            val iconContext = switchIcon.context
            val cameraId = cameraHolder.SELECTED_CAMERA
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            val rotation =
                (iconContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            var degrees = 0
            // Rotation values 1, 2 and 3 map to 90, 180 and 270 degrees; 0 and anything else stay
            // at 0.
            when (rotation) {
                1 -> degrees = 90
                2 -> degrees = 180
                3 -> degrees = 270
            }
            // Back camera with orientation 90 at 90 degrees: (90-90+360)%360 = 0. Front camera
            // with orientation 270 at 0 degrees: (360-270)%360 = 90.
            cameraHolder.cameraAngle = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                (360 - (info.orientation + degrees) % 360) % 360
            else
                (info.orientation - degrees + 360) % 360
        }
        // Starts the camera's current state on the preview surface once the sensor, icons and
        // angle are in place.
        view.machine.state.start(view.mVideoView.holder, view.screenProp)
    }

    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        // Reapplied on every start, so the bars are hidden again when the screen returns; sticky
        // immersive lets a swipe reveal them briefly.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }
}
