/*
 * Sets each tab's text when a TabLayoutMediator attaches tabs, taking the title at the tab's
 * position in the given list and turning off the tab's long click. Type only selects which class's
 * constant is read; both branches otherwise do the same.
 */
package com.welnero.module_mine.pwd;

import kotlin.jvm.internal.Intrinsics;

import com.welnero.lib_common.ExKt;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    /**
     * Indexed by tab position, so it needs at least as many entries as there are tabs; for
     * example, position 2 with two titles throws IndexOutOfBoundsException.
     */
    public final ArrayList titles;

    public TabTitleConfigurator(ArrayList arrayList, int i) {
        this.type = i;
        this.titles = arrayList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.type) {
            case 0:
                ArrayList accountTitles = this.titles;
                int defaultTab = BindAccountActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(accountTitles, "$title");
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setText((CharSequence) accountTitles.get(position));
                ExKt.disableTabLongClick(tab);
                break;
            default:
                ArrayList phoneTitles = this.titles;
                int initialValue = FindPhoneActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(phoneTitles, "$title");
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setText((CharSequence) phoneTitles.get(position));
                ExKt.disableTabLongClick(tab);
                break;
        }
    }
}
