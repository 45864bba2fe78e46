// Stand-in for TimeSelector's TextUtil under the short name some callers use: a(text) = TextUtil.isEmpty.
package org.feezu.liuli.timeselector.a;

import org.feezu.liuli.timeselector.utils.TextUtil;

public class c {

    public static boolean a(String text) {
        return TextUtil.isEmpty(text);
    }
}
