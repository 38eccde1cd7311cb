/*
 * Handles tab clicks for two hosts picked by type: type 0 drives an AiListVideoPicFragment's pager
 * with the tab position directly, while any other type selects the tab in MainActivity's adapter
 * and moves its pager to the page whose tag matches the tab's expand value.
 */
package app.a.module_ai.fragment;

import android.view.View;

import app.a.module_ai.adapter.AiTabAdapter;
import app.a.module_ai.databinding.FragmentAiListVideoPicBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import sellazo.fa88976u3n.aggg.MainActivity;
import sellazo.fa88976u3n.aggg.databinding.ActivityMainBinding;

import com.welnero.lib_common.base.BaseFragment;
import com.welnero.lib_common.entity.FragmentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Objects;

// 标签点击: 0 为 AiListVideoPicFragment, 其余为 MainActivity
public final class TabClickListener implements OnItemClickListener {
  public final int type;//0: AiListVideoPicFragment  1:MainActivity

  /**
   * object and data are untyped and are cast by type: adapter and fragment for 0, activity and
   * fragment list for anything else.
   */
  public final Object object;

  public final Object data;

  public TabClickListener(Object object, Object data, int type) {
    this.type = type;
    this.object = object;
    this.data = data;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    switch (type) {
      case 0: {
        AiTabAdapter tabAdapter = (AiTabAdapter) object;
        BaseFragment fragment = (AiListVideoPicFragment) data;
        tabAdapter.selectTab(i);
        ((FragmentAiListVideoPicBinding) fragment.getBinding()).viewPager.setCurrentItem(i, false);
        break;
      }
      default: {
        MainActivity activity = (MainActivity) object;
        ArrayList fragmentList = (ArrayList) data;
        activity.getAdapter().selectTab(i);
        // 查找 tag 与所点标签 expand 相同的第一个页面
        Integer target = null;
        for (int index = 0; index < fragmentList.size(); index++) {
          if (Objects.equals(((FragmentEntity) fragmentList.get(index)).getTag(),
              activity.getAdapter().getData().get(i).getExpand())) {
            target = index;
            break;
          }
        }
        // With no matching tag the pager stays where it is, though the tab is already marked
        // selected.
        if (target != null) {
          ((ActivityMainBinding) activity.getMBinding()).viewPager.setCurrentItem(target.intValue(), false);
        }
        break;
      }
    }
  }
}
