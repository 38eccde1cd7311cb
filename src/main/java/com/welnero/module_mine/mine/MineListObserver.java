/*
 * Casts each value it observes to a List; a value of any other type throws ClassCastException.
 */
package com.welnero.module_mine.mine;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MineListObserver implements Observer {

    public static final MineListObserver instance = new MineListObserver();

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int defaultValue = MineFragment.defaultValue;
    }
}
