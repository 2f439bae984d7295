package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would: starts the backend replacement, points the JVM proxy at it,
 * launches activities under Robolectric and follows the ones they start.
 */
public class AppDriver {

    public final BackendServer server;
    public Activity current;

    public AppDriver() {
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

    /** Launches an activity and follows what it starts until the screen settles. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        current = Robolectric.buildActivity(cls, intent).setup().get();
        return follow();
    }

    /** Runs the main looper (and waits for answers from the network) while activities start others. */
    public Activity follow() {
        long deadline = System.currentTimeMillis() + 8000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next == null) {
                Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (fromApp != null) next = new ShadowActivity.IntentForResult(fromApp, -1, null);
            }
            if (next != null) {
                open(next);
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            } else {
                sleep(20);
            }
        }
        return current;
    }

    private void open(ShadowActivity.IntentForResult next) {
        Activity caller = current;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            return; // an intent for another app (system picker, settings ...)
        }
        Activity started = Robolectric.buildActivity(cls, next.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (started.isFinishing() && next.requestCode >= 0) {
            shadowOf(caller).receiveResult(next.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        } else {
            current = started;
        }
    }

    /** Clicks a view of the current screen and follows what happens. */
    public Activity click(int id) {
        current.findViewById(id).performClick();
        return follow();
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

    public void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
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
}
