// Stand-in for the Alipay SDK's PayTask under the short name some callers use: delegates to PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

public class b {

    private final PayTask task;

    public b(Activity activity) {
        task = new PayTask(activity);
    }

    public String a(String orderInfo) {
        return task.pay(orderInfo);
    }
}
