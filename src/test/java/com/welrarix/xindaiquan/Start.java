package com.welrarix.xindaiquan;

import com.welrarix.xindaiquan.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches SplashActivity as the launcher would and prints the screen reached.
 * -Dguide=seen starts as on a device where the guide has already been seen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        try {
            app.launch(SplashActivity.class, null);
            if ("seen".equals(System.getProperty("guide"))) {
                System.out.println("SCREEN: " + app.screen());
                app.tapLastGuidePage();
                app.launch(SplashActivity.class, null);
            }
            System.out.println("SCREEN: " + app.screen());
        } finally {
            app.stop();
        }
    }
}
