/*
 * Hosts one of three message lists in its container and sets the toolbar title to match. The
 * choice comes from the "type" intent extra, and the back button closes the activity.
 */
package com.welnero.module_im.message

import com.blankj.utilcode.util.FragmentUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_im.R
import com.welnero.module_im.databinding.ActivityV2LikeOrCommentOrNoticeBinding

class V2LIkeOrCommentOrNoticeActivity:BaseActivity<CustomViewModel, ActivityV2LikeOrCommentOrNoticeBinding>() {
    override fun initView() {


    }

    override fun initData() {
        // A missing extra defaults to 0, which opens the like list.
        var type = intent.getIntExtra("type",0)

        // A type of 0 opens LikeFragment, 1 opens CommentFragment, and any other value, such as 2
        // or -1, opens NoticeFragment.
        when(type){
            0->{
                FragmentUtils.add(supportFragmentManager, LikeFragment(),R.id.container)
                mBinding.toolbar.tvTitle.text = "like"

            }
            1->{
                FragmentUtils.add(supportFragmentManager, CommentFragment(), R.id.container)
                mBinding.toolbar.tvTitle.text = "Comment"

            }
            else->{
                FragmentUtils.add(supportFragmentManager, NoticeFragment(), R.id.container)
                mBinding.toolbar.tvTitle.text = "notify"

            }
        }

        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
    }

    override fun initListeners() {
    }


    override fun getLayoutResId2(): Int {
       return R.layout.activity_v2_like_or_comment_or_notice
    }


}
