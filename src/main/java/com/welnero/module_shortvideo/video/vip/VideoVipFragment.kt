/*
 * Fragment on the shared VideoViewModel that inflates fragment_video_vip; its view and data hooks
 * are empty, and its listener hook only looks up the paramKey string when arguments exist.
 */
package com.welnero.module_shortvideo.video.vip

import com.welnero.lib_common.base.BaseFragment
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.databinding.FragmentVideoVipBinding
import com.welnero.module_shortvideo.video.VideoViewModel

class VideoVipFragment : BaseFragment<VideoViewModel, FragmentVideoVipBinding>() {
    override fun getLayoutResId() = R.layout.fragment_video_vip

    val paramKey = "param1"


    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListeners() {
        arguments?.let {
            it.getString(paramKey)
        }
    }

}
