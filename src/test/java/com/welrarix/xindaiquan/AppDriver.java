package com.welrarix.xindaiquan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.IMCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would: starts the backend replacement, points the JVM proxy at it,
 * launches activities under Robolectric and follows the ones they start, with a back stack
 * (results go back to the caller, the activity below restarts when the top one finishes).
 */
public class AppDriver {

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Entry caller;
        Intent intent;
        int requestCode;
        boolean stopped;
    }

    public final BackendServer server;
    public Activity current;
    private final List<Entry> stack = new ArrayList<>();

    public AppDriver() {
        try { // ButterKnife ignores clicks until a posted runnable runs: one left by a failed test would block the next ones
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        IMCloud.reset();
        cn.jpush.android.api.JPushCloud.reset();
        MemoryData.newInstance().destory();
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void stop() {
        server.stop();
    }

    /** Launches an activity as the launcher would (a new task) and follows what it starts until the screen settles. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        Intent start = intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent;
        open(null, new ShadowActivity.IntentForResult(start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), -1, null));
        return follow();
    }

    /** Runs the main looper (and waits for answers from the network) while activities start and finish others. */
    public Activity follow() {
        long deadline = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1200) {
                break;
            } else {
                sleep(20);
            }
        }
        return current;
    }

    private boolean step() {
        // Robolectric logs every start twice, in two app-wide last-in-first-out lists (with and without request
        // code) that do not name the starter: open each start once, in start order, as started by the top screen.
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult n; (n = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            started.add(0, n);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        if (!started.isEmpty()) {
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            for (ShadowActivity.IntentForResult n : started) open(top, n);
            return true;
        }
        for (Entry e : new ArrayList<>(stack)) {
            if (e.controller.get().isFinishing()) {
                close(e);
                return true;
            }
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.stopped) {
            top.stopped = false;
            top.controller.restart().resume();
            return true;
        }
        return false;
    }

    private void open(Entry caller, ShadowActivity.IntentForResult next) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            return; // an intent for another app (system picker, settings, dialer ...)
        }
        Entry onTop = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (onTop != null && !onTop.stopped && onTop.controller.get().getClass() == cls && singleTop(cls)) {
            onTop.controller.newIntent(next.intent); // as on a device: a singleTop activity on top gets the intent
            return;
        }
        if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) {
                stack.remove(e);
                if (!e.controller.get().isDestroyed()) e.controller.pause().stop().destroy();
            }
        } else if (!stack.isEmpty() && !stack.get(stack.size() - 1).stopped) {
            Entry top = stack.get(stack.size() - 1);
            top.controller.pause().stop();
            top.stopped = true;
        }
        Entry e = new Entry();
        e.caller = caller;
        e.intent = next.intent;
        e.requestCode = next.requestCode;
        stack.add(e);
        e.controller = Robolectric.buildActivity(cls, next.intent);
        current = e.controller.get();
        // as on a device, an activity that finishes in onCreate is not started or resumed
        if (!e.controller.create().get().isFinishing()) e.controller.start().postCreate(null).resume().visible();
    }

    private static boolean singleTop(Class<? extends Activity> cls) {
        try {
            android.content.ComponentName name = new android.content.ComponentName(RuntimeEnvironment.getApplication(), cls);
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void close(Entry e) {
        Activity activity = e.controller.get();
        stack.remove(e);
        if (e.requestCode >= 0 && e.caller != null && stack.contains(e.caller)) {
            shadowOf(e.caller.controller.get()).receiveResult(e.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (!activity.isDestroyed()) e.controller.pause().stop().destroy();
        if (!stack.isEmpty()) current = stack.get(stack.size() - 1).controller.get();
    }

    /** Clicks a view of the current screen and follows what happens. */
    public Activity click(int id) {
        current.findViewById(id).performClick();
        return follow();
    }

    /** Clicks a view of the dialog shown last and follows what happens. */
    public Activity clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return follow();
    }

    public Activity back() {
        current.onBackPressed();
        return follow();
    }

    public void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
    }

    /** The text of the last toast (the app's toasts carry their text in a custom view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Turns the guide to its last page and taps it. */
    public Activity tapLastGuidePage() {
        android.support.v4.view.ViewPager pager = current.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
        return follow();
    }

    /** The screen: activity name and visible texts. */
    public String screen() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return current.getClass().getSimpleName() + " " + texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    /** Posts a form to the backend replacement as another client would; returns the JSON answer. */
    public String post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs account in on another client (a second phone); returns that client's token. */
    public String login(String account, String password) {
        String token = post("/Home/Login/generateToken", "").replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        post("/Home/Login/login", "token=" + token + "&account=" + account + "&password=" + password);
        return token;
    }

    /** Lets seconds pass on the main looper (count-downs, delayed closes) and follows what happens. */
    public Activity pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        return follow();
    }

    /** Clicks the view of the current screen that shows text (e.g. a button of an overlay) and follows what happens. */
    public Activity clickText(String text) {
        List<View> views = new ArrayList<>();
        withText(current.getWindow().getDecorView(), text, views);
        views.get(0).performClick();
        return follow();
    }

    private static void withText(View view, String text, List<View> into) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withText(((ViewGroup) view).getChildAt(i), text, into);
        }
    }

    /** Runs the service of class cls that the app started (services do not run on their own here). */
    public <T extends android.app.Service> org.robolectric.android.controller.ServiceController<T> runService(Class<T> cls) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(cls.getName())) return Robolectric.buildService(cls, started).create().startCommand(0, 1);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Runs the push registration that the sign-in started: JpushManager.RegisterService binds the alias after 3 s. */
    public void registerPush() {
        runService(com.welrarix.xindaiquan.managers.JpushManager.RegisterService.class);
        pass(3);
    }

    /** Pulls the list (a SwipeRefreshLayout, or a view holding one first) down to refresh and follows what happens. */
    public Activity pull(View list) {
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout)
                (list instanceof android.support.v4.widget.SwipeRefreshLayout ? list : ((ViewGroup) list).getChildAt(0));
        try { // the user's pull: the layout shows the spinner and tells its listener
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return follow();
    }

    /** Starts the app from the splash and signs account in on the login screen; returns the screen reached. */
    public Activity signIn(String account, String password) {
        launch(com.welrarix.xindaiquan.activitys.SplashActivity.class, null);
        type(R.id.et_phone, account);
        type(R.id.et_pw, password);
        return click(R.id.tv_login);
    }
}
