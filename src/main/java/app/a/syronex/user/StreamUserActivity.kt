/*
 * Shows an anchor's profile screen for a stream item. initView asks the view model for five option
 * lists and for the detail of the "id" extra, initData places the toolbar and wires the back
 * button, and initListeners attaches observers to the view model's error, UI and detail states.
 * The companion startObserve fills the views from a ShortVideoItem: avatar, collect toggle, name,
 * age, gender icon, online badge and a two-column attribute table. That table's names come from
 * the view model's option lists, so those lists must hold values before startObserve runs. Its
 * stream entry either opens the stream route directly or goes through checkVip and a purchase
 * first.
 */
package app.a.syronex.user

import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import app.a.syronex.StreamViewModel
import app.a.syronex.databinding.ActivityStreamUserBinding
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.netLaunch
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.runDelayed
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_resource.R
import android.view.View
import app.image.ViewHelper

class StreamUserActivity :
    BaseActivity<StreamViewModel, ActivityStreamUserBinding>() {
    /**
     * The module's R is written out in full because the imported R is lib_resource's, which is
     * used for colors and drawables.
     */
    override fun getLayoutResId2(): Int {
        return app.a.syronex.R.layout.activity_stream_user
    }


    override fun initView() {
        // startObserve reads the specifics, body type, hair color and eye color lists with !!, so
        // it throws if any of those values is still null when it runs.
        viewModel.loadBodyTypeOptions()
        viewModel.loadEyeColorOptions()
        viewModel.loadHairColorOptions()
        viewModel.loadSpecificsOptions()
        viewModel.loadGenderOptions()
        // getStringExtra returns null when the extra is absent, and toString() then turns it into
        // the text "null", which is passed on to getDetail.
        val id = intent.getStringExtra("id").toString()
        viewModel.getDetail(id)
    }

    override fun initData() {
        // Pushes the toolbar down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.viewBottom.visibility = View.GONE
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
    }


    companion object {

        @JvmStatic
        fun startObserve(ac: StreamUserActivity, item: ShortVideoItem) {
            val anchor = item.anchor
            // 头像地址：依次取 avatarUrl、previewUrl、previewUrlThumbSmall
            var imageUrl: String? = ""
            if (!anchor?.avatarUrl.isNullOrEmpty()) {
                imageUrl = anchor?.avatarUrl
            } else if (!anchor?.previewUrl.isNullOrEmpty()) {
                imageUrl = anchor?.previewUrl
            } else if (!anchor?.previewUrlThumbSmall.isNullOrEmpty()) {
                imageUrl = anchor?.previewUrlThumbSmall
            }


            // This sets the starting look of the collect button. The click handler below repeats
            // the same two styles, so a change to one branch must be copied to the other.
            if(item.hasCollect){
                ac.mBinding.tvCol.text="collected"
                ac.mBinding.tvCol.setTextColor(ac.resources.getColor(R.color.txt_color3))
                ac.mBinding.tvCol.setBackgroundResource(R.drawable.rec_28_g3)
            }else{
                ac.mBinding.tvCol.text="Collect"
                ac.mBinding.tvCol.setTextColor(ac.resources.getColor(R.color.txt_color))
                ac.mBinding.tvCol.setBackgroundResource(R.drawable.rec_28_accent)
            }

            ac.mBinding.tvCol.setSingleClickListener{
                // The flag is flipped and the button restyled before any request. netLaunch then
                // sends either a collect or a cancel for the same mediaId, always with the
                // constant 7.
                item.hasCollect=!item.hasCollect
                if(item.hasCollect){
                    ac.mBinding.tvCol.text="collected"
                    ac.mBinding.tvCol.setTextColor(ac.resources.getColor(R.color.txt_color3))
                    ac.mBinding.tvCol.setBackgroundResource(R.drawable.rec_28_g3)
                }else{
                    ac.mBinding.tvCol.text="Collect"
                    ac.mBinding.tvCol.setTextColor(ac.resources.getColor(R.color.txt_color))
                    ac.mBinding.tvCol.setBackgroundResource(R.drawable.rec_28_accent)
                }
                netLaunch {
                    if (item.hasCollect){
                        getSquareRepository().putCollect(item.mediaId,7)
                    }else{
                        getSquareRepository().putCancelCollect(item.mediaId,7)
                    }
                }
            }

            // 标签 主播特征标签：
            ac.mBinding.tvTopic.text = anchor?.topic

            // Falls back to username when name is null or empty.
            ac.mBinding.tvNickname.text = if (!anchor?.name.isNullOrEmpty()) anchor?.name else anchor?.username
            // Clears any old compound drawables before the gender icon is set further down.
            ac.mBinding.tvAgeSex.setCompoundDrawables(null,null,null,null)
            ac.mBinding.tvAgeSex.text = "${anchor?.age}岁"

            // 入口
            ac.mBinding.llToStream.setSingleClickListener {
                // The amount checked depends on payType: 3 uses userLevel, 2 uses goldPayUnit, and
                // any other value uses 0. When checkVip returns false, the click ends here. The
                // lambda unlocks the media and opens the stream only if buyStream reports
                // success, and it clears preview first. When checkVip returns true, the stream
                // opens directly below.
                if (!checkVip(ac, if (item.payType == 3) item.userLevel else if (item.payType == 2) item.goldPayUnit else 0, 7, item.payType, !item.preview) {
                        netLaunch {
                            val success = getVideoRepository().buyStream(item.mediaId, 1, ac)
                            runDelayed {
                                if (success) {
                                    item.preview = false
                                    navigateTo("/stream/StreamActivity") {
                                        it.putString("id", item.mediaId)
                                        it.putString("url", item.anchor?.streamUrls)
                                    }
                                }
                            }
                        }
                    }) return@setSingleClickListener
                navigateTo("/stream/StreamActivity") {
                    it.putString("id",item.mediaId)
                    it.putString("url", item.anchor?.streamUrls)
                }
            }

            // 性别属性显示
            if (anchor?.gender.equals("female")) {
                ViewHelper.setLeftDrawable(
                    ac.mBinding.tvAgeSex.context,
                    ac.mBinding.tvAgeSex,
                    R.drawable.ic_icon_female
                )
            } else {
                ViewHelper.setLeftDrawable(
                    ac.mBinding.tvAgeSex.context,
                    ac.mBinding.tvAgeSex,
                    R.drawable.ic_icon_male
                )
            }

            ac.mBinding.imgHead.loadImage(imageUrl)
            // 在线状态
            ac.mBinding.tvLine.setBackgroundResource(if (anchor?.isOnline == true) R.drawable.rec_28_1fb774 else R.drawable.rec_28_black_70)
            ac.mBinding.tvLine.text = if (anchor?.isOnline == true) "online" else "Offline"

            // 其他属性
            ac.mBinding.tvLeft.text = "from\n" +
                    "age\n" +
                    "feature\n" +
                    "my body shape\n" +
                    "Hair color\n" +
                    "eye color"

            // specifics is a comma-separated list of keys, and every key is checked against every
            // option, so the last match wins. For example, "a,b" where both keys match gives b's
            // name. Keys are not trimmed, so "a, b" only matches "a". If nothing matches, the text
            // stays "Confidential".
            var bodyTypeTips = "Confidential"
            if (!anchor?.specifics.isNullOrEmpty()) {
                val keys = anchor?.specifics.orEmpty().split(",")
                for (k in keys) {
                    ac.viewModel.specificsOptions.value!!.forEach {
                        if (k == it.key) {
                            bodyTypeTips = it.name
                        }
                    }
                }
            }

            // An empty country gives a placeholder line. If no option matches a lookup, the ?.name
            // is null, and the string template writes it as "null". The same happens to age when
            // anchor is null.
            ac.mBinding.tvRight.text = "${if (anchor?.country.isNullOrEmpty()) "Ta很神秘\n" else (anchor?.country?.plus('\n'))}" +
                    "${anchor?.age}age\n" +
                    "${bodyTypeTips}\n" +
                    "${ac.viewModel.bodyTypeOptions.value!!.firstOrNull { it.key == anchor?.bodyType }?.name}\n" +
                    "${ac.viewModel.hairColorOptions.value!!.firstOrNull { it.key == anchor?.hairColor }?.name}\n" +
                    "${ac.viewModel.eyeColorOptions.value!!.firstOrNull { it.key == anchor?.eyeColor }?.name}\n"


        }
    }


    override fun initListeners() {
        // All three observers use this activity as the lifecycle owner, so they only get updates
        // while it is active and are removed once it is destroyed.
        viewModel.errorState.observe(this@StreamUserActivity,ObserverDispatcher(this@StreamUserActivity,5))
        viewModel.uiState.observe(this@StreamUserActivity,ResultObserver(this@StreamUserActivity,5))

        viewModel.detail.observe(this@StreamUserActivity,TaggedObserver(this@StreamUserActivity,6))

    }
}
