/*
 * Robolectric tests of the splash screen's two paths, both ending with SelectBurstOptions started
 * and the splash finishing. While a network is reported, one idle of the main looper loads and
 * closes the interstitial, which opens the menu and logs onAdClosed once. With no active network,
 * nothing starts at first, and the menu opens only after at least three seconds of wall-clock
 * time.
 */
package com.ht.burstcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenAdmobTest {

    @Test
    public void withNetworkTheInterstitialShowsAndItsCloseOpensTheMenu() {
        SplashScreenAdmob splash = Robolectric.buildActivity(SplashScreenAdmob.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals(SelectBurstOptions.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("onAdClosed").size());
    }

    @Test
    public void withoutNetworkTheMenuOpensAfterThreeSeconds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo makes IntentStatus.networkStatus return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        SplashScreenAdmob splash = Robolectric.buildActivity(SplashScreenAdmob.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // peek leaves the queue untouched, so a later get still sees the start.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The wait runs in real time, so the test polls isFinishing every 20 ms and gives up after
        // 10 s.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(20);
        }

        // The start must come no sooner than 3000 ms after the launch began.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(SelectBurstOptions.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
