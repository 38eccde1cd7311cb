/*
 * Dispatches list item clicks for three hosts chosen by type: for 0 it opens a filter dialog for a
 * StreamListFragment, for 1 it forwards to ChatRoomActivity's static handler, and for any other
 * value it shows the clicked position as a toast.
 */
package app.a.syronex;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.feature.syronex.dialog.StreamDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.lxj.xpopup.core.PopupInfo;

import com.welnero.lib_common.base.BaseFragment;
import com.welnero.module_im.chat.ChatRoomActivity;
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/*
作为[OnItemClickListener]的实现类
目的: 用于处理
0.直播筛选条件点击事件
1.聊天室条目点击事件
2.搜索视频条目点击事件*/
public final class StreamItemClickListener implements OnItemClickListener {
  public final int type;//0:StreamListFragment   1:ChatRoomActivity  2.SearchVideoListItemFragment

  public final Object object;

  public StreamItemClickListener(Object object, int type) {
    this.type = type;
    this.object = object;
  }

  @Override
  public final void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
    switch (type) {
      case 0: {
        StreamListFragment fragment = (StreamListFragment) object;
        Context context = fragment.requireContext();
        StreamDialog dialog = new StreamDialog(context);
        fragment.requireContext();
        dialog.popupInfo = new PopupInfo();
        dialog.show();
        // The position picks the option list from the view model: 0 category, 1 body type, 2
        // specifics, and any higher position passes null; for example, i = 1 loads
        // getBodyTypeOptions().getValue().
        dialog.setData(i != 0
            ? i != 1 ? i != 2 ? null : ((StreamViewModel) fragment.getViewModel()).getSpecificsOptions().getValue()
            : ((StreamViewModel) fragment.getViewModel()).getBodyTypeOptions().getValue()
            : ((StreamViewModel) fragment.getViewModel()).getCategoryOptions().getValue());
        // The callback is built from the fragment and the clicked position, the same index used to
        // choose the options above.
        dialog.setOnCheckListener(new FilterSelectCallback(fragment, i));
        break;
      }
      case 1:
        ChatRoomActivity.onItemClick((ChatRoomActivity) object, baseQuickAdapter, view, i);
        break;
      default: {
        BaseFragment fragment = (SearchVideoListItemFragment) object;
        fragment.showToast(String.valueOf(i));
        break;
      }
    }
  }
}
