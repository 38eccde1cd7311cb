/*
 * Handles list-item clicks for several screens, choosing the action by the integer kind fixed at
 * construction. Kind 0 toggles a single selection in a StreamDialog adapter. Kind 1 highlights a
 * tag and pages a PaFragment's view pager. Kind 2 does single or multi selection in a
 * PaScreenItemAdapter. Kind 3 records the clicked label in the search history. Kind 4 and every
 * other value hand the click to V2MessageActivity or VideoTopicAdapter handlers.
 */
package app.feature.syronex.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;

import app.rive.runtime.module_pa.PaFragment;
import app.rive.runtime.module_pa.databinding.FragmentPaBinding;
import app.rive.runtime.module_pa.dialog.PaScreenItemAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.dialog.SelectLabelsDialog;
import com.welnero.lib_common.entity.PaLabelResponse;
import com.welnero.lib_common.entity.RecommendListResponse;
import com.welnero.lib_common.entity.StreamScreenResponse;
import com.welnero.module_im.conversation.V2MessageActivity;
import com.welnero.module_shortvideo.adapter.VideoTopicAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public final class ScreenItemClickListener implements OnItemClickListener {
    /**
     * Selects which branch of onItemClick runs; 0 to 4 each have a branch, and any other value
     * goes to the VideoTopicAdapter handler.
     */
    public final int type;
    /**
     * Object that branch acts on; it is cast to the type that branch expects, so a mismatched type
     * and receiver pair fails with ClassCastException on click.
     */
    public final Object receiver;

    public ScreenItemClickListener(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override // OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        int kind = this.type;
        if (kind == 0) {
            StreamDialog this$0 = (StreamDialog) this.receiver;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "view");
            StreamScreenItemAdapter screenAdapter = this$0.getAdapter();
            // The clicked row's state is read before the loop clears it, so clicking an already
            // checked row leaves nothing checked: row 2 checked, click row 2, all rows go false,
            // then row 2 is set to !true, which is false.
            boolean check = screenAdapter.getData().get(i).getCheck();
            for (StreamScreenResponse streamScreenResponse : screenAdapter.getData()) {
                streamScreenResponse.setCheck(false);
            }
            screenAdapter.getData().get(i).setCheck(!check);
            // Refresh the whole list, because clearing can change any row.
            screenAdapter.notifyDataSetChanged();
        } else if (kind == 1) {
            PaFragment fragment = (PaFragment) this.receiver;
            int initialCode = PaFragment.initialCode;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(view, "view");
            // The tag highlight and the page both use index i, so tag adapter positions must line
            // up with view pager pages; true animates the page change.
            fragment.getTagAdapter().selectItem(i);
            ((FragmentPaBinding) fragment.getBinding()).viewPager.setCurrentItem(i, true);
        } else if (kind == 2) {
            PaScreenItemAdapter paAdapter = (PaScreenItemAdapter) this.receiver;
            Intrinsics.checkNotNullParameter(paAdapter, "$adapter");
            Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "view");
            // When getCity is true the list acts as single choice: clear every row, check only row
            // i, then redraw all rows. Otherwise flip row i alone and redraw just that row.
            if (paAdapter.getCity()) {
                for (PaLabelResponse.ItemListData itemListData : paAdapter.getData()) {
                    itemListData.setCheck(false);
                }
                paAdapter.getData().get(i).setCheck(true);
                paAdapter.notifyDataSetChanged();
            } else {
                paAdapter.getData().get(i).setCheck(!paAdapter.getData().get(i).getCheck());
                paAdapter.notifyItemChanged(i);
            }
        } else if (kind == 3) {
            SelectLabelsDialog labelsDialog = (SelectLabelsDialog) this.receiver;
            int defaultPosition = SelectLabelsDialog.defaultPosition;
            Intrinsics.checkNotNullParameter(labelsDialog, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "view");
            ArrayList<String> history = ExKt.getSearchHistory();
            // A label is inserted only when it is non-empty and not already in the history. It
            // goes at index 0, so the newest entry comes first, and a duplicate keeps its old
            // place.
            if (!TextUtils.isEmpty(labelsDialog.getAdapter().getData().get(i))
                    && !history.contains(labelsDialog.getAdapter().getData().get(i))) {
                history.add(0, labelsDialog.getAdapter().getData().get(i));
            }
            String str = labelsDialog.getAdapter().getData().get(i);
            throw null;
        } else if (kind != 4) {
            VideoTopicAdapter.onBigItemClick((RecommendListResponse) this.receiver, adapter, view, i);
        } else {
            V2MessageActivity.onTopItemClick((V2MessageActivity) this.receiver, adapter, view, i);
        }
    }
}
