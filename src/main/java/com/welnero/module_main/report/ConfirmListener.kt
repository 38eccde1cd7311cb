/*
 * Sends the report once the user confirms the dialog, reading everything from ReportActivity.
 */
package com.welnero.module_main.report

import com.welnero.lib_common.dialog.ProgressCallback

/**
 * 弹窗监听
 */
class ConfirmListener(val activity: ReportActivity) :
    ProgressCallback {

    override fun onCancel() {

    }

    override fun onProgress(progress: Any?) {
        val content = activity.mBinding.etContent.text.toString()
        // The activity's content and extra must both be non-null at this point, because the !!
        // operator throws otherwise.
        activity.viewModel.postReport(activity.reportType,
        content,activity.reportId,activity.fieldNo,activity.content!!,activity.extra!!)
    }
}
