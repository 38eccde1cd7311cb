/*
 * Handles taps on list items for two screens, choosing the handler from the integer fixed at
 * construction. Type 0 treats the stored activity as a QuestionListActivity; every other value
 * treats it as an AllScreenItemActivity.
 */
package com.welnero.module_mine.question;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;
import com.welnero.module_shortvideo.screen.AllScreenItemActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item click listener shared by several screens; {@code type} selects which screen handles the click.
 */
public final class ItemClickListener implements OnItemClickListener {
   /**
    * Set once by the constructor. It must agree with the runtime class of target, or the cast in
    * onItemClick throws ClassCastException.
    */
   public final int type;
   public final Object target;

   public ItemClickListener(BaseActivity activity , int kind) {
      type = kind;
      target = activity;
   }
   @Override
   public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
      switch (type) {
         case 0 -> {
            final QuestionListActivity question = (QuestionListActivity)this.target;
            // The item is marked read (status 1) before navigating. notifyItemChanged then redraws
            // only that row, so the new status shows when the user comes back.
            question.getAdapter().getData().get(position).setReadStatus(1);
            ExKt.navigateTo("/mine/QuestionListDetailActivity", new ParentIdBundleSetter(question, position));
            question.getAdapter().notifyItemChanged(position);
         }
         default -> {
            AllScreenItemActivity.onItemClick((AllScreenItemActivity)this.target, baseQuickAdapter, view, position);
         }
      }
   }
}
