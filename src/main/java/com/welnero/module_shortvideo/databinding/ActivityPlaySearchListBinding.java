/*
 * Holds direct references to the views of a list screen: a SmartRefreshLayout, a RecyclerView, an
 * included toolbar binding and a bottom view. A subclass finds these views once and hands them to
 * the constructor, which fixes them in final fields so callers reach them without any view lookup.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPlaySearchListBinding extends ViewDataBinding {

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final LayoutToolbarBinding toolbar;

	@NonNull
	public final View bottomView;

	/**
	 * _localFieldCount goes to ViewDataBinding as the number of observed slots; the Impl subclass
	 * passes 1 because it observes the toolbar binding.
	 */
	public ActivityPlaySearchListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
			LayoutToolbarBinding toolbar, View bottomView) {
		super(_bindingComponent, _root, _localFieldCount);

		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
		this.bottomView = bottomView;
	}
}
