/*
 * Orders SendVideoDialogEntity objects by their order string read as an integer. Types 0 and 1,
 * like any other type, compare the same way because every case falls through to one branch.
 */
package com.welnero.lib_common.dialog;

import java.util.Comparator;

/**
 * SendVideoDialogEntity 比较器，按 {@link #type} 选择比较方式
 */
public final class DialogOrderComparator implements Comparator {

    public static final DialogOrderComparator SAM_COMPARE = new DialogOrderComparator(0);
    public static final DialogOrderComparator COMPARE_BY_ORDER = new DialogOrderComparator(1);

    public final int type;

    public DialogOrderComparator(int i) {
        super();
        type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // the ChoosePicDialog selection order: the same integer comparison as below
            default:
                // Each order must parse as an int, or NumberFormatException is thrown; "3" against
                // "5" gives -2, so "3" sorts first.
                return Integer.parseInt(((SendVideoDialogEntity) obj).getOrder()) - Integer.parseInt(((SendVideoDialogEntity) obj2).getOrder());
        }
    }

}
