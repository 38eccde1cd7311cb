package com.welnero.module_mine.question;

import android.content.Intent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listener.AdapterItemClickListener;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;
import com.welnero.module_shortvideo.screen.AllScreenItemActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item click listener shared by several screens; {@code type} selects which screen handles the click.
 */
public final class ItemClickListener implements AdapterItemClickListener {
   public final int type;
   public final Object target;

   /**
    * Kind 0 needs a QuestionListActivity and every other kind an AllScreenItemActivity. A mismatch
    * throws ClassCastException on the first click, not here.
    */
   public ItemClickListener(BaseActivity activity , int kind) {
      type = kind;
      target = activity;
   }
   @Override
   public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
      switch (type) {
         case 0 -> {
            final QuestionListActivity question = (QuestionListActivity)this.target;
            // Marked read before navigating, so the notifyItemChanged below redraws this row with
            // its new status.
            question.getAdapter().getData().get(position).setReadStatus(1);
            ExKt.navigate("/mine/QuestionListDetailActivity", new Function1<Intent, Unit>() {
               public Unit invoke(Intent intent) {
                  intent.putExtra("key_question_model", question.getAdapter().getData().get(position));
                  intent.putExtra("click_position", position);
                  return Unit.INSTANCE;
               }
            });
            question.getAdapter().notifyItemChanged(position);
         }
         default -> {
            // Every type other than 0 lands here.
            AllScreenItemActivity.onItemClick((AllScreenItemActivity)this.target, baseQuickAdapter, view, position);
         }
      }
   }
}
