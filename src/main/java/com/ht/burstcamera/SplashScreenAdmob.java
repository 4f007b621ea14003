/*
 * Shows a splash layout and then hands off to SelectBurstOptions. If the network check passes, an
 * interstitial is loaded and shown, and the menu opens once the ad closes or fails to load;
 * otherwise a background thread waits three seconds before opening the menu. openMenu is the exit
 * for each path, and it finishes the splash.
 */
package com.ht.burstcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenAdmob extends Activity {
	boolean boolean_network_check;
	public static String str_animal_name = "";
	public static int counter = 0;
	String adUnitId = "";
	private InterstitialAd interstitialAds = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash_screen_admob);
		IntentStatus n = new IntentStatus();
		boolean_network_check = n.networkStatus(this);
		// Set before ads_interstitials runs, because that method reads it.
		adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		if (boolean_network_check) {
			ads_interstitials();
		} else {
			// No network: show the splash for a moment, then continue
			new Thread(new Runnable() {
				public void run() {
					try {
						// The 3000 ms pause keeps the splash on screen when no ad will be shown.
						Thread.sleep(3000);
						openMenu();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

	}

	public void openMenu() {
		Intent go_intent = new Intent(this, SelectBurstOptions.class);
		// CLEAR_TOP plus finish() below keeps the splash out of the back stack.
		go_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(go_intent);
		finish();
	}

	public void ads_interstitials() {
		Log.e("ads_interstitials", "ads_interstitials");
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(adUnitId);

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAds.loadAd(adRequest);
		interstitialAds.setAdListener(new AdListener() {
			public void onAdClosed() {
				Log.e("onAdClosed", "onAdClosed");
				openMenu();
			}

			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("onAdLoaded", "onAdLoaded");
				if (interstitialAds.isLoaded()) {
					interstitialAds.show();
				}
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("onAdFailedToLoad", "onAdFailedToLoad");

				// A failed load also moves on, so the splash does not stay up waiting for an ad.
				openMenu();
			}
		});
	}
}
