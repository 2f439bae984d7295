package com.welrarix.xindaiquan;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home / Moments / personal page tests: two users near each other, rows of the lists shown. */
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: the lists lay out every row the tests post
public abstract class SocialTestBase {

    protected AppDriver app;
    protected String a, b, tokenB;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        a = app.server.addUser("13800000001", "123456", "张三", "110105", "1");
        b = app.server.addUser("13800000002", "123456", "李四", "110105", "1");
        tokenB = app.login("13800000002", "123456");
        // this phone is in Beijing, 李四 a few hundred metres away
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    protected MainActivity signIn() {
        return (MainActivity) app.signIn("13800000001", "123456");
    }

    /** 李四 posts from his phone next to this one; returns the answer. */
    protected String postByB(String form) {
        return app.post("/Home/Moments/pubMoments", "token=" + tokenB + "&longitude=116.401&latitude=39.901&" + form);
    }

    /** The shown list row that shows text. */
    protected View row(String text) {
        List<View> rows = new ArrayList<>();
        rows(app.current.getWindow().getDecorView(), text, rows);
        assertNotNull(text + " not in " + app.screen(), rows.isEmpty() ? null : rows.get(0));
        return rows.get(0);
    }

    /** Clicks a view of the main screen's tab (fragment) and follows what happens; tabs share view ids. */
    protected void clickInTab(Class<? extends Fragment> tab, int id) {
        for (Fragment f : ((MainActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) f.getView().findViewById(id).performClick();
        }
        app.follow();
    }

    /** Whether a shown list row shows text. */
    protected boolean listShows(String text) {
        List<View> rows = new ArrayList<>();
        rows(app.current.getWindow().getDecorView(), text, rows);
        return !rows.isEmpty();
    }

    /** Clicks the view id in the list row that shows text and follows what happens. */
    protected void tapIn(String text, int id) {
        row(text).findViewById(id).performClick();
        app.follow();
    }

    protected String textIn(String rowText, int id) {
        return ((TextView) row(rowText).findViewById(id)).getText().toString();
    }

    private static void rows(View view, String text, List<View> into) {
        if (!view.isShown()) return;
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (contains(rv.getChildAt(i), text)) into.add(rv.getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), text, into);
        }
    }

    private static boolean contains(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
