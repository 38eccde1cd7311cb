package com.welnero.lib_common.dialog;

import java.util.Comparator;
import java.util.List;


/**
 * 通用排序比较器（type=0 按 order 数值，1 按条目数值，2 按列表首元素，3 委托默认比较）。
 */
public final class SortComparator implements Comparator {

    public static final SortComparator ORDER = new SortComparator(0);
    public static final SortComparator ITEM_VALUE = new SortComparator(1);
    public static final SortComparator LIST_FIRST = new SortComparator(2);
    public static final SortComparator DEFAULT_SORT = new SortComparator(3);

    public final int type;

    public SortComparator(int i) {
        super();
        type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The type fixes which cast is applied. Sorting elements of another kind with that
        // constant throws ClassCastException.
        switch (this.type) {
            case 0:
                // Orders are compared numerically, so "3" comes before "10". A non-numeric order
                // throws NumberFormatException.
                return Integer.parseInt(((SendVideoDialogEntity) obj).getOrder()) - Integer.parseInt(((SendVideoDialogEntity) obj2).getOrder());
            default:
                // Types 1-3 were library comparators merged into this class (track-info and item
                // ordering); the app only uses ORDER.
                throw new UnsupportedOperationException("SortComparator type " + this.type);
        }
    }

}
