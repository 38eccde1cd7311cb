/*
 * Routes an adapter item click to one of several screens chosen by type, casting target to the
 * class that branch needs. Most branches mark the clicked position as selected in that screen's
 * adapter and move its view pager to the same position. Type 2 passes the click on to a static
 * SearchActivity method instead, and type 1 also records the clicked item's pay type on the
 * dialog.
 */
package app.ai.module_ai;

import android.view.View;

import app.a.module_ai.databinding.FragmentAiBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.welnero.module_main.adapter.BaoInfoRecommendAdapter;
import com.welnero.module_mine.vip.PayDialog;
import com.welnero.module_shortvideo.databinding.FragmentVideoListBinding;
import com.welnero.module_shortvideo.search.SearchActivity;
import com.welnero.module_shortvideo.video.VideoListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cl.module_lottery.databinding.ActivityPrizePoolBinding;
import com.cl.module_lottery.prize.PrizePoolActivity;

public final class ItemClickDispatcher implements OnItemClickListener {
	/**
	 * Values 0 to 3 have their own branches; any other value takes the PrizePoolActivity branch.
	 */
	public final int type;
	public final Object target;

	public ItemClickDispatcher(Object target, int type) {
		super();
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		switch(this.type) {
		case 0:
			AiFragment aiFragment = (AiFragment)this.target;
			aiFragment.getAdapter().selectTab(position);
			((FragmentAiBinding)aiFragment.getBinding()).viewPager.setCurrentItem(position);
			break;
		case 1:
			PayDialog payDialog = (PayDialog)this.target;
			// The pay type is copied from the clicked data item before the adapter's selected
			// index changes.
			payDialog.type = payDialog.getAdapter().getData().get(position).getPayType();
			payDialog.getAdapter().setSelectedIndex(position);
			break;
		case 2:
			// Here target is the recommend adapter, passed first and followed by the click's own
			// arguments unchanged.
			SearchActivity.onItemClick((BaoInfoRecommendAdapter)this.target, adapter, view, position);
			break;
		case 3:
			VideoListFragment videoListFragment = (VideoListFragment)this.target;
			// The pager below jumps without a smooth scroll because the second argument is false,
			// unlike the AiFragment branch.
			videoListFragment.getTagAdapter().setSelectedIndex(position);
			((FragmentVideoListBinding)videoListFragment.getBinding()).viewPager.setCurrentItem(position, false);
			break;
		default:
			PrizePoolActivity prizePoolActivity = (PrizePoolActivity)this.target;
			// Selection updates first, then the pager jumps to the same position without smooth
			// scrolling.
			prizePoolActivity.getAdapter().updateSelection(position);
			((ActivityPrizePoolBinding)prizePoolActivity.getMBinding()).vp.setCurrentItem(position, false);
		}

	}
}
