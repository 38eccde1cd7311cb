/*
 * Holds direct references to the video detail screen's views, among them a banner, a FlowLayout, a
 * custom video player, a refresh layout, a RecyclerView, an ad view and numbered groups of images,
 * linear layouts and text views. The constructor receives the views in one long positional list
 * and copies 24 of them into final fields, so a subclass must supply them in exactly that order.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_common.widget.FlowLayout;
import com.welnero.lib_common.widget.VideoDetailAdView;
import com.welnero.lib_jzvideo.custom.JzvdStdCustom;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {

	@NonNull
	public final Banner banner;

	@NonNull
	public final FlowLayout flowLayout;

	/**
	 * Numbered fields keep the order of their parameters, so firstImage is the first ImageView
	 * argument and thirdImage the third.
	 */
	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	@NonNull
	public final ImageView thirdImage;

	/**
	 * The four LinearLayout fields likewise follow parameter order, first to fourth.
	 */
	@NonNull
	public final LinearLayout firstLinearLayout;

	@NonNull
	public final LinearLayout secondLinearLayout;

	@NonNull
	public final LinearLayout thirdLinearLayout;

	@NonNull
	public final LinearLayout fourthLinearLayout;

	@NonNull
	public final JzvdStdCustom videoPlayer;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * Assigned from the parameter relativeLayout, which follows firstRelativeLayout; both are
	 * RelativeLayouts, so swapping the two arguments compiles and stores the wrong view.
	 */
	@NonNull
	public final RelativeLayout relativeLayout;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Ten TextView fields follow their parameters first to tenth; since all share one type, only
	 * argument order keeps each field on the right view.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	@NonNull
	public final TextView fourthText;

	@NonNull
	public final TextView fifthText;

	@NonNull
	public final TextView sixthText;

	@NonNull
	public final TextView seventhText;

	@NonNull
	public final TextView eighthText;

	@NonNull
	public final TextView ninthText;

	@NonNull
	public final TextView tenthText;

	/**
	 * Comes from the last constructor argument, after the ten text views.
	 */
	@NonNull
	public final VideoDetailAdView adView;

	/**
	 * _localFieldCount is forwarded to ViewDataBinding; every other argument is matched by
	 * position, and many share a type, so an order slip compiles silently.
	 */
	public ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppBarLayout appBar, Banner banner, CollapsingToolbarLayout collapsingToolbar,
			FlowLayout flowLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
			ImageView imgClick, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
			LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout,
			JzvdStdCustom videoPlayer, SmartRefreshLayout refreshLayout, RelativeLayout firstRelativeLayout,
			RelativeLayout relativeLayout, RecyclerView recyclerView, TextView firstText,
			TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
			TextView sixthText, TextView seventhText, TextView eighthText,
			TextView ninthText, TextView tenthText, VideoDetailAdView adView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.banner = banner;
		this.flowLayout = flowLayout;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.thirdImage = thirdImage;
		this.firstLinearLayout = firstLinearLayout;
		this.secondLinearLayout = secondLinearLayout;
		this.thirdLinearLayout = thirdLinearLayout;
		this.fourthLinearLayout = fourthLinearLayout;
		this.videoPlayer = videoPlayer;
		this.refreshLayout = refreshLayout;
		this.relativeLayout = relativeLayout;
		this.recyclerView = recyclerView;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
		this.tenthText = tenthText;
		this.adView = adView;
	}

}
