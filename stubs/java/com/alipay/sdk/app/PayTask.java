// Plain stand-in for the Alipay SDK's PayTask (not served here). Nothing is paid: every payment
// answers resultStatus 6001, "cancelled by the user", unless a test has set another status with
// setResultStatusForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus later payments answer ("9000" is paid). */
    public static void setResultStatusForTests(String status) {
        resultStatus = status;
    }

    /**
     * isShowPayLoading is ignored and no loading view is shown, unlike Alipay's PayTask.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "not paid");
        return result;
    }
}
