/*
 * Steps the fragment through a list of banner items, one dialog per item, as each dialog is
 * dismissed.
 */
package app.a.module_ai.fragment;

import android.content.DialogInterface;

import java.util.List;

// onDismiss回调
public final class AiClearDismissListener implements DialogInterface.OnDismissListener {
  public final AiClearFragment fragment;

  public final List items;

  public AiClearDismissListener(AiClearFragment fragment, List items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public final void onDismiss(DialogInterface it) {
    // 关闭后若还有剩余条目, 继续展示下一条
    if (++fragment.bannerIndex < items.size()) {
      fragment.showBanner(items);
    }
  }
}
