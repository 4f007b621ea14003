/*
 * Builds the app's menu screen, whose five buttons open the capture activity, view the last saved
 * burst image, share a store link as text, open the store rating page, or raise an exit
 * confirmation dialog. The gallery button first passes an SD card check, then reads a path stored
 * under "galleryimageuri" in the "PREFS" preferences, and launches an image viewer only if that
 * path is non-empty. onCreate wires the listeners and then calls ads(), which chains through ads2,
 * ads3 and ads4 to put one smart banner in each of four layout containers.
 */
package com.ht.burstcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectBurstOptions extends Activity {
    /**
     * Assigned in onCreate; each must be found before its listener is attached, since findViewById
     * returns null for an id missing from the layout.
     */
    Button btn_capture, btn_sd_folder, btn_share, btn_rate, btn_back;

    SharedPreferences sp;
    String str_sp_check;

    /**
     * Field initializers run in declaration order, so this must stay above the two links built
     * from it; for package com.ht.burstcamera the share link ends in "?id=com.ht.burstcamera".
     */
    String str_package = SelectBurstOptions.class.getPackage().getName();
    String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
    String str_app_link = "https://play.google.com/store/apps/details?id="
            + str_package;
    /**
     * The market scheme opens the store app directly and is used by ratting().
     */
    String str_rate = "market://details?id=" + str_package;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold every button id below plus the containers r1, linearLayout2,
        // linearLayout3 and linearLayout4 that the ad methods look up.
        setContentView(R.layout.selectscreen);
        btn_capture = (Button) findViewById(R.id.btn_capture);
        btn_sd_folder = (Button) findViewById(R.id.btn_sd_folder);
        btn_share = (Button) findViewById(R.id.btn_share);
        btn_rate = (Button) findViewById(R.id.btn_rate);
        btn_back = (Button) findViewById(R.id.btn_back);

        btn_capture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),
                        BurstCameraCaputures.class);
                startActivity(in);

            }
        });
        btn_sd_folder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SdcardAvailability sca = new SdcardAvailability();
                boolean sdcheck = sca.sdcardavailablity();
                if (sdcheck) {
                    try {
                        // Preferences are re-read on each click, so an image saved after this
                        // screen opened is still found.
                        sp = getSharedPreferences("PREFS", MODE_PRIVATE);

                        // The "" default means the key was never written, which the length check
                        // turns into the "no images" toast.
                        str_sp_check = sp.getString("galleryimageuri", "");
                        Log.e("str_sp_check", str_sp_check);

                        if (str_sp_check.length() > 0) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(
                                    Uri.parse("file://" + str_sp_check),
                                    "image/*");
                            // If no app can view the image this throws, and the catch below shows
                            // the same message; the "@@" and "##" prefixes tell the two branches
                            // apart.
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "@@No Burst Images are Available",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e("eeee", "" + e);
                        Toast.makeText(getApplicationContext(),
                                "##No Burst Images are Available", Toast.LENGTH_LONG)
                                .show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "SdCard Unavailable",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareViaEmail();
            }
        });
        btn_rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ratting();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button and the back key both go through the same dialog id, so both give the
                // same exit prompt.
                showDialog(EXIT_ALERT_DIALOG);
            }
        });
        sp = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Must run after setContentView, because the ad chain looks up its containers in this
        // layout.
        ads();
    }

    /**
     * Starts a chain of four calls, ads → ads2 → ads3 → ads4, each adding one banner AdView with
     * the shared adUnitId to its own container and loading it.
     */
    public void ads() {
        Log.e("ads", "ads");

        RelativeLayout layout_add2 = (RelativeLayout) findViewById(R.id.r1);
        AdView adView2 = new AdView(this);
        adView2.setAdUnitId(adUnitId);
        adView2.setAdSize(AdSize.SMART_BANNER);
        layout_add2.addView(adView2);
        AdRequest request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);
        ads2();
    }

    public void ads2() {
        Log.e("ads", "ads");

        RelativeLayout layout_add2 = (RelativeLayout) findViewById(R.id.linearLayout2);
        AdView adView2 = new AdView(this);
        adView2.setAdUnitId(adUnitId);
        adView2.setAdSize(AdSize.SMART_BANNER);
        layout_add2.addView(adView2);
        AdRequest request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);
        ads3();
    }

    public void ads3() {
        Log.e("ads", "ads");

        RelativeLayout layout_add2 = (RelativeLayout) findViewById(R.id.linearLayout3);
        AdView adView2 = new AdView(this);
        adView2.setAdUnitId(adUnitId);
        adView2.setAdSize(AdSize.SMART_BANNER);
        layout_add2.addView(adView2);
        AdRequest request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);
        ads4();
    }

    /**
     * Last link of the chain, so it calls nothing further.
     */
    public void ads4() {
        Log.e("ads", "ads");

        RelativeLayout layout_add2 = (RelativeLayout) findViewById(R.id.linearLayout4);
        AdView adView2 = new AdView(this);
        adView2.setAdUnitId(adUnitId);
        adView2.setAdSize(AdSize.SMART_BANNER);
        layout_add2.addView(adView2);
        AdRequest request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);
    }

    /**
     * Sends plain text with ACTION_SEND; the receiving app decides how to use the subject and the
     * body that carries str_app_link.
     */
    public void shareViaEmail() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Burst Camera");
        // Add data to the intent, the receiving app will decide what to do with
        // it.
        sendIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        "Hi \n Just click on below this link to get this good app \n"
                                + str_app_link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens the store rating page and finishes this screen; the toast uses the application
     * context, so it still shows after finish().
     */
    public void ratting() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse(str_rate));
        startActivity(goToMarket);
        finish();
        Toast.makeText(getApplicationContext(), "Thanks For Providing Ratting",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Same store search as the dialog's "Our Apps" button, but it also finishes this screen.
     */
    public void ourapps() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:\"Example Apps Studio\""));
        startActivity(goToMarket);
        finish();
    }

    /**
     * Passed to showDialog; the Activity calls onCreateDialog only the first time and reuses the
     * built dialog after that.
     */
    private final int EXIT_ALERT_DIALOG = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(EXIT_ALERT_DIALOG);
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Stays null for any id other than EXIT_ALERT_DIALOG, so no dialog is shown for other ids.
        AlertDialog dialog = null;
        switch (id) {
            case EXIT_ALERT_DIALOG:
                final AlertDialog.Builder ab = new AlertDialog.Builder(this);
                // Back and outside touches do not dismiss it, so the user has to choose one of the
                // three buttons.
                ab.setCancelable(false);
                ab.setTitle(" Conformation");
                ab.setMessage("\t Do you want to Exit?");
                ab.setIcon(R.drawable.ic_launcher);
                ab.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // "Yes" ends the whole process at once instead of finishing only
                                // this activity.
                                android.os.Process.killProcess(android.os.Process
                                        .myPid());
                            }
                        });
                // "Our Apps" opens a store publisher search and leaves this screen and the dialog
                // as they are.
                ab.setNegativeButton("Our Apps",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:\"Example Apps Studio\""));
                                startActivity(goToMarket);
                            }
                        });
                ab.setNeutralButton("No",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                dialog = ab.create();
                break;
        }

        return dialog;
    }

    /**
     * Builds an interstitial with the same adUnitId and starts loading it; the listener shows it
     * as soon as it has loaded.
     */
    public void ads_interstitials() {
        Log.e("ads_interstitials", "ads_interstitials");
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new AdListener() {
            public void onAdClosed() {
                Log.e("onAdClosed", "onAdClosed");

            }

            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("onAdLoaded", "onAdLoaded");
                // The isLoaded check guards show() so it runs only on a loaded ad.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("onAdFailedToLoad", "onAdFailedToLoad");
            }
        });
    }

    private InterstitialAd interstitialAds = null;
}
