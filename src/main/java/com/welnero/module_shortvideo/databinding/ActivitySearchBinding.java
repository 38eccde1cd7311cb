/*
 * Holds direct references to the search screen's views: a search box, back and delete icons, two
 * FlowLayouts, a banner, a history section, a hot label and a RecyclerView. The constructor
 * receives the views in a fixed positional order and stores eleven of them in final fields.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_common.widget.FlowLayout;
import com.youth.banner.Banner;

public abstract class ActivitySearchBinding extends ViewDataBinding {

	@NonNull
	public final Banner banner;

	@NonNull
	public final ConstraintLayout constraintLayout;

	@NonNull
	public final EditText etSearch;

	/**
	 * Filled from the constructor parameter flowLayout3.
	 */
	@NonNull
	public final FlowLayout flowHistory;

	/**
	 * Filled from flowLayout2; both FlowLayout arguments share a type, so swapping them still
	 * compiles but binds the wrong view.
	 */
	@NonNull
	public final FlowLayout flowSelected;

	/**
	 * Filled from the parameter named imageView.
	 */
	@NonNull
	public final ImageView imgBack;

	@NonNull
	public final ImageView imgDelete;

	@NonNull
	public final ImageView imgSearchDelete;

	@NonNull
	public final LinearLayout llHistory;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvHot;

	/**
	 * Arguments are matched by position only; several share a type (three ImageViews, three
	 * LinearLayouts, two TextViews), so a wrong order compiles and binds the wrong views.
	 */
	public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Banner banner,
			ConstraintLayout constraintLayout, EditText etSearch, FlowLayout flowLayout3,
			FlowLayout flowLayout2, ImageView imageView, ImageView imgDelete,
			ImageView imgSearchDelete, LinearLayout ll, LinearLayout llHistory,
			LinearLayout llSearch, RecyclerView recyclerView, TextView tv, TextView tvHot) {
		super(_bindingComponent, _root, _localFieldCount);
		this.banner = banner;
		this.constraintLayout = constraintLayout;
		this.etSearch = etSearch;
		this.flowHistory = flowLayout3;
		this.flowSelected = flowLayout2;
		this.imgBack = imageView;
		this.imgDelete = imgDelete;
		this.imgSearchDelete = imgSearchDelete;
		this.llHistory = llHistory;
		this.recyclerView = recyclerView;
		this.tvHot = tvHot;
	}

}
