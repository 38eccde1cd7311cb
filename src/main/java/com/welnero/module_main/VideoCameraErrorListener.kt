/*
 * Reacts to a camera error by finishing the camera screen with result code 103 and an empty
 * Intent, and to a missing audio permission with a short toast.
 */
package com.welnero.module_main

import android.content.Intent
import android.widget.Toast
import com.cjt2325.cameralibrary.listener.ErrorListener

class VideoCameraErrorListener(private val activity: VideoCameraActivity) : ErrorListener {

    override fun onError() {
        val intent = Intent()
        activity.setResult(103, intent)
        activity.finish()
    }

    override fun AudioPermissionError() {
        Toast.makeText(activity, "Can I give you some recording permission?", Toast.LENGTH_SHORT).show()
    }
}
