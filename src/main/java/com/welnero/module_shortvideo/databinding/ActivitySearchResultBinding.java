/*
 * Holds direct references to the search result screen's views: a search text view, a back icon, a
 * search row, a TabLayout and a ViewPager2, stored by the constructor in final fields.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {

	/**
	 * Declared as a TextView, not an EditText.
	 */
	@NonNull
	public final TextView etSearch;

	@NonNull
	public final ImageView imgBack;

	@NonNull
	public final LinearLayout llSearch;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Arguments bind by position; ll and llSearch are both LinearLayouts, so swapping them
	 * compiles but stores the wrong view as llSearch.
	 */
	public ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView etSearch, ImageView imgBack, LinearLayout ll,
			LinearLayout llSearch, TabLayout tabLayout,
			ViewPager2 viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.etSearch = etSearch;
		this.imgBack = imgBack;
		this.llSearch = llSearch;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
