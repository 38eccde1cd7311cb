/*
 * Keeps AiClearActivity's tab list and view pager in step: a clicked item becomes the selected
 * tab, and the pager moves to the same position.
 */
package app.ai.module_ai;

import android.view.View;

import app.a.module_ai.databinding.ActivityAiClearBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ClearItemClickListener implements OnItemClickListener {
	public final AiClearActivity activity;

	public ClearItemClickListener(AiClearActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		AiClearActivity activity = this.activity;
		// One position serves as both tab index and page index, so the adapter's items and the
		// pager's pages must be in the same order.
		activity.getAdapter().selectTab(position);
		((ActivityAiClearBinding)activity.getMBinding()).viewPager.setCurrentItem(position);
	}
}
