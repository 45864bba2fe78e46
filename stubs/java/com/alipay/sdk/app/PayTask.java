// Stand-in for the Alipay SDK's PayTask (billing; no registry serves it): there is no payment service,
// so pay(orderInfo) always answers that the order is unpaid (resultStatus 6001). Only a test may change
// the answer, through setAnswerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";

    private static volatile String answer = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the order: answers in the SDK's "resultStatus={..};memo={..};result={..}" form. */
    public String pay(String orderInfo) {
        return answer;
    }

    /** For tests only: the answer pay() gives from now on (null restores "unpaid"). */
    public static void setAnswerForTest(String rawResult) {
        answer = rawResult != null ? rawResult : UNPAID;
    }
}
