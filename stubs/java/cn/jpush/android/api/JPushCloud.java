// Not a class of the JPush SDK: the server side of the JPush stand-in, as com.tencent.IMCloud is for IM.
// A server (the backend replacement) pushes a custom message to an alias here; it reaches this device
// while the device has that alias set and push is not stopped, on the main thread, as the SDK's
// custom-message broadcast to the app's package. reset() forgets the device's push state (a new install).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class JPushCloud {

    private JPushCloud() {
    }

    /** Pushes a custom message (its content and extras, a JSON object) to alias; false when no device has it. */
    public static boolean push(String alias, String message, String extras) {
        final Context context;
        synchronized (JPushInterface.class) {
            if (alias == null || !alias.equals(JPushInterface.alias) || JPushInterface.stopped || JPushInterface.context == null) return false;
            context = JPushInterface.context;
        }
        final Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
        return true;
    }

    public static void reset() {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = null;
            JPushInterface.stopped = false;
        }
    }
}
