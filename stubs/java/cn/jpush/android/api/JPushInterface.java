// Stand-in for the JPush SDK (cn.jpush.android, not served): there is no push service here, so this only
// keeps the state the app asks about (initialised, stopped/resumed, alias) in memory and logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debug;
    private static boolean stopped;
    private static String registrationId = "";
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        log("init " + registrationId);
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("setAlias " + sequence + " " + newAlias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        log("deleteAlias " + sequence + " " + alias);
        alias = null;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    private static void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }
}
