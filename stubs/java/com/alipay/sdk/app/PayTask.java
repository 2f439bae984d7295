// Stand-in for the Alipay SDK (com.alipay.sdk, not served): there is no Alipay app or cashier here, so payV2
// answers "unpaid": resultStatus "6001" (user cancelled). Only a test may change the answer, through
// setResultStatus (e.g. "9000" to drive the app's paid path, with the Alipay server's notice to the backend);
// the app itself never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PayTask {

    public static final String CANCELLED = "6001";
    private static volatile String resultStatus = CANCELLED;
    private static volatile Consumer<String> notice;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores "6001". */
    public static void setResultStatus(String status) {
        setResultStatus(status, null);
    }

    /** For tests only: as above; notice gets each orderInfo answered "9000" (the Alipay server notifying the merchant). */
    public static void setResultStatus(String status, Consumer<String> notice) {
        resultStatus = status == null ? CANCELLED : status;
        PayTask.notice = notice;
    }

    /** Blocking, like the real call (the app runs it on an io thread). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        if ("9000".equals(status) && notice != null) notice.accept(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
