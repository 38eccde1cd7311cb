/*
 * Binds the banner header with an ad row: mapBindings walks the root and fills a seven-slot array,
 * with slot 0 the root and slots 1 to 6 the views registered in sViewsWithIds. The private
 * constructor casts each slot to its widget type in the parent's argument order, which differs
 * from the slot order. After construction mDirtyFlags holds 0x1 until executeBindings clears it.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnero.module_shortvideo.R;

public class LayoutBannerHeadTopicBindingImpl extends LayoutBannerHeadTopicBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers here fix the indexes the private constructor reads; for example img_close is
    // slot 6 and arrives as the imgClose argument, right after imgAd from slot 4.
    sViewsWithIds.put(R.id.constraint, 1);
    sViewsWithIds.put(R.id.banner, 2);
    sViewsWithIds.put(R.id.ll_ad, 3);
    sViewsWithIds.put(R.id.img_ad, 4);
    sViewsWithIds.put(R.id.tv_ad, 5);
    sViewsWithIds.put(R.id.img_close, 6);
  }

  public LayoutBannerHeadTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private LayoutBannerHeadTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (com.welnero.lib_common.widget.MarqueeTextView) bindings[5]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes to mDirtyFlags hold the instance lock, as do the reads in hasPendingBindings and
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
