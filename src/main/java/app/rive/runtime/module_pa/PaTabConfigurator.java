/*
 * Holds one list and serves two roles. As a TabLayoutMediator strategy, it titles each tab from
 * the matching MediaLabelResponse and installs gesture handling on the tab's view. As an ExoPlayer
 * ListenerSet event, it passes the same list to a Player.Listener's onCues. An instance is
 * therefore only usable in the role its list suits.
 */
package app.rive.runtime.module_pa;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.MediaLabelResponse;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.exoplayer2.util.ListenerSet;
import com.welnero.module_shortvideo.like.TabGestureListener;
import com.welnero.module_shortvideo.like.TabTouchListener;

import java.util.List;

public final class PaTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, ListenerSet.Event {
    public final List items;

    public PaTabConfigurator(List list) {
        this.items = list;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        List list = this.items;
        ((Player.Listener) obj).onCues(list);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        List list = this.items;
        int i2 = PaFragment.initialCode;
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position i indexes items directly, so the list needs an entry for every tab the mediator
        // creates, or get(i) throws.
        tab.setText(((MediaLabelResponse) list.get(i)).getThirdCategoryName());
        ExKt.disableTabLongClick(tab);
        View view = tab.view;
        // Each tab gets its own detector, bound to its view and position, which is handed to a
        // TabTouchListener; setOnTouchListener replaces any touch listener the view had before.
        GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(view.getContext(), new TabGestureListener(view, i));
        view.setOnTouchListener(new TabTouchListener(gestureDetectorCompat));
    }
}
