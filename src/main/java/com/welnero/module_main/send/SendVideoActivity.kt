/*
 * Hosts a form fragment chosen by the "type" intent extra and wires the shared toolbar around it.
 * Only type 1 builds a fragment: SendBaoFragment is added to the container, the title is set, and
 * the right toolbar button forwards clicks to that fragment's submit button. The back button
 * finishes the activity, and the right button is shown with the label "release" for every type.
 */
package com.welnero.module_main.send

import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_main.R
import com.welnero.module_main.databinding.ActivitySendVideoBinding

class SendVideoActivity : BaseActivity<SendVideoViewModel, ActivitySendVideoBinding>() {
    private var list: ArrayList<String> = ArrayList()
    override fun initView() {
    }

    override fun initData() {
        // A missing extra defaults to 0, which matches no branch, so the container stays empty and
        // the title is left unset.
        when (intent.getIntExtra("type", 0)) {
            1 -> {
                val fragment = SendBaoFragment()
                list = arrayListOf("blackening material")
                mBinding.toolbar.tvTitle.text = list[0]
                FragmentUtils.add(supportFragmentManager, fragment, R.id.container)
                // The toolbar's right button submits the embedded form
                mBinding.toolbar.tvRight.setSingleClickListener {
                    fragment.binding.btnSubmit.performClick()
                }
            }
        }
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
        mBinding.toolbar.tvRight.visibility = View.VISIBLE
        mBinding.toolbar.tvRight.text = "release"
    }

    override fun initListeners() {
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_send_video
    }
}
