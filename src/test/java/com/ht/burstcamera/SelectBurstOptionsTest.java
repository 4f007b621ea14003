/*
 * Robolectric tests of the main menu, opened with the intent the splash starts once its
 * interstitial closes. click() presses a view, idles the main looper and returns the next started
 * activity, or null when none was started. The tests cover the four banner slots, the capture
 * screen, viewing the last saved image, share, rate, the exit dialog from both the button and the
 * back key, the apps search, and the interstitial's load and close logging.
 */
package com.ht.burstcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectBurstOptionsTest {
    SelectBurstOptions menu;

    /** Opens the menu as the splash does: the splash's own intent, after its interstitial closes. */
    @Before
    public void openMenuFromSplash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashScreenAdmob splash = Robolectric.buildActivity(SplashScreenAdmob.class).setup().get();
        // InterstitialAd posts onAdLoaded to the main looper, and show() posts onAdClosed, so
        // idling runs both and the splash starts the menu.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        menu = Robolectric.buildActivity(SelectBurstOptions.class, intent).setup().get();
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachBannerSlotGetsAnAdView() {
        // Each of the four slots must hold exactly one AdView with the unit id shown and
        // SMART_BANNER.
        for (int slot : new int[] {R.id.r1, R.id.linearLayout2, R.id.linearLayout3, R.id.linearLayout4}) {
            ViewGroup layout = (ViewGroup) menu.findViewById(slot);
            assertEquals(1, layout.getChildCount());
            AdView ad = (AdView) layout.getChildAt(0);
            assertEquals("YOUR_BANNER_AD_UNIT_ID", ad.getAdUnitId());
            assertSame(AdSize.SMART_BANNER, ad.getAdSize());
        }
    }

    @Test
    public void captureOpensTheCameraScreen() {
        assertEquals(BurstCameraCaputures.class.getName(),
                click(R.id.btn_capture).getComponent().getClassName());
    }

    @Test
    public void sdFolderViewsTheLastSavedImage() {
        // This is the same preference key the camera screen writes after a burst.
        menu.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putString("galleryimageuri", "/sdcard/BurstCameraMode/IMG_1.jpg").commit();

        Intent view = click(R.id.btn_sd_folder);

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file:///sdcard/BurstCameraMode/IMG_1.jpg", view.getDataString());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void sdFolderToastsWhenNothingIsSavedOrStorageIsNotMounted() {
        // With no saved image, and separately with storage removed, nothing starts and a toast
        // explains why.
        assertNull(click(R.id.btn_sd_folder));
        assertEquals("@@No Burst Images are Available", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(click(R.id.btn_sd_folder));
        assertEquals("SdCard Unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent send = click(R.id.btn_share);

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Burst Camera", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // endsWith allows any text before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.ht.burstcamera"));
    }

    @Test
    public void rateOpensTheMarketAndFinishes() {
        Intent market = click(R.id.btn_rate);

        // Rate opens the market page, finishes the menu and shows a toast.
        assertEquals("market://details?id=com.ht.burstcamera", market.getDataString());
        assertTrue(menu.isFinishing());
        assertEquals("Thanks For Providing Ratting", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idling after the click lets any work the button posted run before the checks.
     */
    private AlertDialog pressInExitDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exitButtonsDialogYesEndsTheProcess() {
        click(R.id.btn_back);
        pressInExitDialog(AlertDialog.BUTTON_POSITIVE);

        // ShadowProcess records killProcess, so the positive button is expected to end the
        // process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeysDialogOffersOurAppsAndNo() {
        // The back key shows the same exit dialog. Its negative button opens a market search, and
        // its neutral button only dismisses, without finishing or killing.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pressInExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://search?q=pub:\"Example Apps Studio\"",
                shadowOf(menu).getNextStartedActivity().getDataString());

        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(pressInExitDialog(AlertDialog.BUTTON_NEUTRAL).isShowing());
        assertFalse(menu.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ourAppsOpensTheMarketSearchAndFinishes() {
        menu.ourapps();

        assertEquals("market://search?q=pub:\"Example Apps Studio\"",
                shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        // Clearing the log first means the counts come from this call alone: one load and one
        // close, both delivered when the looper idles.
        ShadowLog.clear();
        menu.ads_interstitials();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ShadowLog.getLogsForTag("onAdLoaded").size());
        assertEquals(1, ShadowLog.getLogsForTag("onAdClosed").size());
    }
}
