/*
 * Binds the detail card layout, which declares no variables and no includes, so the binding only
 * resolves views and tracks one dirty bit. mapBindings fills a twenty-one slot array: the root
 * FrameLayout at 0 and the twenty id-mapped views at 1 to 20. The constructor casts those slots
 * into the parent's fields. When this card is included in the detail screen, that screen's binding
 * calls invalidateAll and executes pending bindings on it, so this mask is also driven from
 * outside.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.rive.runtime.module_pa.R;

public class LayoutQinglouDetailBindingImpl extends LayoutQinglouDetailBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot its view lands in, and the constructor reads slots by these
        // numbers. For example, R.id.banner at 10 feeds the banner parameter, and R.id.banner_top
        // at 1 feeds bannerTop.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_top, 1);
        sViewsWithIds.put(R.id.tv_reserve_num, 2);
        sViewsWithIds.put(R.id.tv_watch_num, 3);
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_price_ql, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.img_lock, 11);
        sViewsWithIds.put(R.id.tv_lock_tips, 12);
        sViewsWithIds.put(R.id.flow, 13);
        sViewsWithIds.put(R.id.tv_location, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_sign, 16);
        sViewsWithIds.put(R.id.ll_like, 17);
        sViewsWithIds.put(R.id.img_like, 18);
        sViewsWithIds.put(R.id.tv_like, 19);
        sViewsWithIds.put(R.id.img_head, 20);
    }

    public LayoutQinglouDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: one root plus twenty ids. It must grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private LayoutQinglouDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, so onFieldChange returns false for
        // all input.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[10]
            , (com.youth.banner.Banner) bindings[1]
            , (com.welnero.lib_common.widget.FlowLayout) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x1, replacing whatever was there, including the all-ones value
                // the field starts with.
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
        // Clears the mask without touching any view, since the layout binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
