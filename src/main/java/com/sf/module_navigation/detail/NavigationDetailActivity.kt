/*
 * Shows one product's detail screen. initView fills detailLiveData from a ShortVideoItem JSON
 * extra. If that extra is missing or empty, it asks the view model to load the item by the "id"
 * extra. startObserve attaches observers to uiState, errorState and detailLiveData. bindItem is a
 * static helper that writes an item's download count, texts, images and a pay-dependent action
 * button into the binding. That button runs productClick directly for free items and otherwise
 * only after checkVip allows it.
 */
package com.sf.module_navigation.detail

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.checkVip
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.highlightKeyword
import com.welnero.lib_common.productClick
import com.welnero.lib_common.setSingleClickListener
import android.view.View
import com.welnero.lib_common.loadImage
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.welnero.module_mine.vip.MultiObserver
import com.welnero.module_shortvideo.detail.DetailObserver
import com.sf.module_navigation.NavigationViewModel
import com.sf.module_navigation.R
import com.sf.module_navigation.databinding.ActivityNavigationDetailBinding

class NavigationDetailActivity : BaseActivity<NavigationViewModel, ActivityNavigationDetailBinding>() {
    /**
     * Set only when the item arrives as JSON and stays null when it is loaded by id.
     */
    var videoItem:ShortVideoItem?=null
    override fun getLayoutResId2(): Int = R.layout.activity_navigation_detail

    override fun initView() {
        mBinding.view.visibility = View.GONE
        mBinding.imgBack.setSingleClickListener { finish() }
        // Pushes the back button down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.imgBack)
        val json = intent.getStringExtra("data")
        // The "data" extra takes priority over "id". If both are absent, nothing is requested and
        // the screen stays unfilled.
        if(!json.isNullOrEmpty()){
            videoItem = GsonUtils.fromJson(json, ShortVideoItem::class.java)
            viewModel.detailLiveData.value = videoItem
        }else{
            intent.getStringExtra("id")?.also {
                viewModel.getDetail(it)
            }
        }
    }

    override fun initData() {

    }

    override fun startObserve() {
        viewModel.uiState.observe(this,MultiObserver(this,18))

        viewModel.errorState.observe(this,DetailObserver(this,15))

        viewModel.detailLiveData.observe(this,LiveDataDispatcher(this,17))
    }

    companion object{
        const val unsetValue =0

        @JvmStatic
        fun bindItem(activity: NavigationDetailActivity, item:ShortVideoItem){
            item.apply {
                // Items without a product return before any view is touched.
                if(this.product==null){
                    return
                }
                // The shown count adds the real and fake view counts, so 1200 and 300 give 1500
                // before formatting.
                val playCount = item.viewCount+item.fakeViewCount
                val formatCount = formatCount(playCount)
                val spanText = "下载次数："+formatCount
                // Only the formatted number inside the label is coloured with the accent colour,
                // not the prefix.
                highlightKeyword(activity.mBinding.tvDownloadNum, formatCount, spanText, activity.resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                activity.mBinding.tvTitle.text = item.product?.productName
                activity.mBinding.tvDetail.text = item.product?.productDetail
                activity.mBinding.imgLogo.loadImage(item.product?.productIcon)
                activity.mBinding.img.loadImage(item.product?.productIcon)
                // Button text depends on payType: 1 is a free download, 2 shows goldPayUnit with
                // the coin-unlock text, 3 names the required userLevel, and 4 is VIP unlock. Any
                // other value leaves the text blank, but the button is still clickable.
                val doText = when(item.payType){
                    1->"免费下载"
                    2->item.goldPayUnit.toString()+"金币解锁"
                    3->"用户等级Lv${item.userLevel}"+"可解锁"
                    4->"VIP可解锁"
                    else->""
                }
                activity.mBinding.tvDo.text = doText
                activity.mBinding.tvDo.setSingleClickListener {
                    // Only type 1 opens the detail without checkVip. Type 2 passes the gold
                    // cost, type 3 the required level, and others pass no amount. Every checked
                    // path opens the detail only when checkVip returns true.
                    when(payType){
                        1->{
                            activity.productClick(this)
                        }
                        2->{
                            if(checkVip(activity, goldPayUnit, type = 6, payType = payType)){
                                activity.productClick(this)
                            }
                        }
                        3->{
                            if(checkVip(activity, userLevel, type = 6, payType = payType)){
                                activity.productClick(this)
                            }
                        }
                        else->{
                            if (checkVip(activity, type = 6, payType = payType)) {
                                activity.productClick(this)
                            }
                        }
                    }

                }
            }
        }
    }

}
