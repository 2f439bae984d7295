// Stand-in for the Alipay SDK (com.alipay.sdk, not served): there is no Alipay app or cashier here, so payV2
// answers "unpaid": resultStatus "6001" (user cancelled). Only a test may change the answer, through
// setResultStatus (e.g. "9000" to drive the app's paid path); the app itself never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String CANCELLED = "6001";
    private static volatile String resultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores "6001". */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? CANCELLED : status;
    }

    /** Blocking, like the real call (the app runs it on an io thread). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
