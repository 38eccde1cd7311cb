package com.welnero.lib_common.dialog;

import java.util.Comparator;

/**
 * SendVideoDialogEntity 比较器（type=0 委托 V2SendVideoDialog，type=1 按 order 数值排序）。
 */
public final class SendVideoOrderComparator implements Comparator {

    public static final SendVideoOrderComparator V2_COMPARE = new SendVideoOrderComparator(0);
    public static final SendVideoOrderComparator PARSED_ORDER = new SendVideoOrderComparator(1);

    public final int type;

    public SendVideoOrderComparator(int i) {
        super();
        type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // the V2SendVideoDialog confirm order: the same integer comparison as below
            default:
                // Orders are compared as integers, so "3" sorts before "10". A null or non-numeric
                // order throws NumberFormatException.
                return Integer.parseInt(((SendVideoDialogEntity) obj).getOrder()) - Integer.parseInt(((SendVideoDialogEntity) obj2).getOrder());
        }
    }

}
