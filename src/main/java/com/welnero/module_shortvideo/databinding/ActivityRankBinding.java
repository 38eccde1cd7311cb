/*
 * Holds direct references to the views of the rank screen: a RelativeLayout, a TabLayout, an
 * included toolbar binding, a bottom view and a ViewPager2. A subclass locates these views and the
 * constructor stores them in final fields for direct access.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRankBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout relativeLayout;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final LayoutToolbarBinding toolbar;

	@NonNull
	public final View bottomView;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * _localFieldCount is handed to ViewDataBinding as the number of observed slots; the Impl
	 * passes 1 for the toolbar binding.
	 */
	public ActivityRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RelativeLayout relativeLayout, TabLayout tabLayout, LayoutToolbarBinding toolbar,
			View bottomView, ViewPager2 viewPager) {
		super(_bindingComponent, _root, _localFieldCount);

		this.relativeLayout = relativeLayout;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.bottomView = bottomView;
		this.viewPager = viewPager;
	}

}
