/*
 * Reacts to a tap on one effect tab. It walks every tab view in the effect container together with
 * the activity's effect items, restyles the tapped tab as selected and any other selected tab as
 * unselected, and applies the tapped position's filter to the preview surface.
 */
package com.welnero.module_main;

import android.view.View;
import android.widget.TextView;

import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.utils.ConfigUtils;

import com.welnero.module_main.effect.EffectItem;

public final class EffectTabClickListener implements View.OnClickListener {
    public final TrimVideoActivity activity;
    public final int position;

    public EffectTabClickListener(TrimVideoActivity trimVideoActivity, int position) {
        this.activity = trimVideoActivity;
        this.position = position;
    }

    // Selects the tapped effect tab, deselects the others and applies the chosen filter.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrimVideoActivity activity = this.activity;
        int position = this.position;
        int childCount = activity.getBinding().mLlEffectContainer.getChildCount();
        // The child index i also indexes effectItems and filterTypes, so all three must share
        // order and cover at least childCount entries.
        for (int i = 0; i < childCount; i++) {
            View childAt = activity.getBinding().mLlEffectContainer.getChildAt(i);
            TextView textView = (TextView) childAt.findViewById(R.id.tv);
            EffectItem effectItem = activity.effectItems.get(i);
            if (i == position) {
                if (!effectItem.selected) {
                    activity.updateTabStyle(textView, effectItem, true);
                }
                // The filter type is set on the shared ConfigUtils instance before getFilter is
                // called, and it is reapplied even when the tapped tab was already selected.
                ConfigUtils decoder = ConfigUtils.getInstance();
                MagicFilterType[] filterTypes = activity.filterTypes;
                decoder.setMagicFilterType(filterTypes[i]);
                activity.getBinding().mSurfaceView.setFilter(MagicFilterFactory.getFilter());
            } else if (effectItem.selected) {
                activity.updateTabStyle(textView, effectItem, false);
            }
        }
    }
}
