// Stand-in for TimeSelector's TextUtil (no registry serves TimeSelector): empty-text test.
package org.feezu.liuli.timeselector.utils;

public class TextUtil {

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
