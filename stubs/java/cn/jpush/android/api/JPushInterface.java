// Stand-in for the JPush SDK (cn.jpush.android, not served): there is no push service here, so this keeps
// the state the app asks about (initialised, stopped/resumed, alias) in memory and logs each call; the
// messages that JPushCloud (the server side) pushes to the alias reach the app as the SDK's custom-message
// broadcast (ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE and EXTRA_EXTRA).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static boolean debug;
    static boolean stopped;
    private static String registrationId = "";
    static String alias;
    static Context context;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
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
