package com.welnero.module_main

import android.widget.Toast
import com.welnero.lib_resource.R.string as LibResString
import com.welnero.module_main.loading.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observes the result of cutting the video
 */
class TrimVideoCutObserver(private val activity: TrimVideoActivity) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        activity.addDisposable(d)
    }

    /**
     * Closes the loading dialog before showing the error tip.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        LoadingDialog.close()
        Toast.makeText(
            activity,
            activity.getString(LibResString.string_cut_error_tips),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onComplete() {

    }

    override fun onNext(value: Any) {
        // The emitted item must be the output file path.
        val outputPath = value as String
        // Exceptions here are passed to onError, which closes the loading dialog and shows the
        // error toast.
        try {
            TrimVideoActivity.efficient(activity, outputPath)
        } catch (e: Exception) {
            onError(e)
        }
    }
}
