package app.ai.module_ai;

import android.view.View;

import app.a.module_ai.databinding.ActivityAiClearBinding;

import c0.try__2;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tab click highlights the tab and moves the pager to the same position, keeping the two in
 * step. The page change is animated.
 */
public final class ClearItemClickListener implements try__2 {
	public final AiClearActivity activity;

	public ClearItemClickListener(AiClearActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void goto__3(BaseQuickAdapter adapter, View view, int position) {
		AiClearActivity activity = this.activity;
		activity.getTabAdapter().setSelectedIndex(position);
		((ActivityAiClearBinding)activity.getBinding()).viewPager.setCurrentItem(position);
	}
}
