package com.obvalix.oreo;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

/**
 * Screen with five rows, each showing a random number of minutes. Tapping any row schedules a
 * one-hour reminder, but only on the first tap of this instance. It then shows one of two dialogs.
 * The rate dialog appears until its button has been pressed once, which is stored in the
 * "Server_Activity" preferences. After that the download dialog appears, and it leads to
 * Download_Activity, through an interstitial when one is loaded. The class also listens to the
 * rewarded video ad.
 */
public class Server_Activity extends AppCompatActivity implements  RewardedVideoAdListener {
    RelativeLayout relative_us, relative_uk, relative_india, relative_german, relative_china;
    TextView us_text, uk_text, india_text, german_text, china_text;
    /**
     * Set only in onRewarded. onRewardedVideoAdClosed reads it to choose between the retry dialog
     * and Download_Activity. It is held per instance and is not persisted.
     */
    boolean rewarded_true = false;
    boolean notify_boolean, notify_us, notify_uk, notify_german, notify_india, notify_china = false;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Values are drawn once per onCreate. Their ranges are us 1–4, uk 5–6, india 7–9, german 10–11
     * and china 12–14. The ranges do not overlap, so us < uk < india < german < china on every
     * draw.
     */
    int us, uk, india, german, china;
    InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       // Back opens Language_Selection_Activity as a new start and finishes this screen, so
       // leaving that screen does not return here.
       startActivity(new Intent(Server_Activity.this, Language_Selection_Activity.class));
        finish();

    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }

    /**
     * Returns true only when a running process whose name equals this package has
     * IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Ad objects are rebuilt on every resume, including the first resume right after onCreate.
     * Their listeners hold the navigation to Download_Activity, so each new instance needs its own
     * listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
        loadRewardedVideoAd();

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


        // Create ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {


                Log.e("check", "Check Run inside destroy " );


            }

            // Starts loading the next ad, then moves on. Closing the ad is the only way the ad
            // branch reaches Download_Activity.
            public void onAdClosed() {
                interstitial.loadAd(adRequest);

                startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                finish();
            }


        });



        // Releases the instance made in onCreate or in an earlier resume before it is replaced, so
        // only one listener can navigate.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
                Log.e("ad", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                Log.e("ad", "Interstitial ad dismissed.");

                // Starts loading the next ad before leaving, then opens Download_Activity and
                // finishes this screen.
                interstitialAd.loadAd();
                startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                finish();

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e("ad", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ad", "Interstitial ad is loaded and ready to be displayed!");

            }


            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d("ad", "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d("ad", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();





    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content; calling this later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_test);


        relative_us = findViewById(R.id.us_download_button);
        relative_uk = findViewById(R.id.uk_download_button);
        relative_india = findViewById(R.id.india_download_button);
        relative_german = findViewById(R.id.german_download_button);
        relative_china = findViewById(R.id.china_download_button);
        us_text = findViewById(R.id.us_mins);
        uk_text = findViewById(R.id.uk_mins);
        india_text = findViewById(R.id.india_mins);
        german_text = findViewById(R.id.german_mins);
        china_text = findViewById(R.id.china_mins);
        // onResume runs straight after onCreate and destroys and replaces this instance, so the
        // onResume copy is the one the rows use.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
                Log.e("ad", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                Log.e("ad", "Interstitial ad dismissed.");

                // Same flow as in onResume: start reloading, open Download_Activity, finish.
                interstitialAd.loadAd();
                startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                finish();

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e("ad", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ad", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d("ad", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d("ad", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
        loadRewardedVideoAd();


        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


        // Create ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {


                Log.e("check", "Check Run inside destroy " );


            }

            public void onAdClosed() {
                // Same flow as in onResume: start reloading, open Download_Activity, finish.
                interstitial.loadAd(adRequest);

                startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                finish();
            }


        });



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        Random rand = new Random();

        // nextInt((max - min) + 1) + min yields min..max inclusive. For us, nextInt(4) gives 0–3,
        // and adding 1 gives 1–4. For uk, nextInt(2) gives 0–1, and adding 5 gives 5–6.
        us = rand.nextInt((4 - 1) + 1) + 1;
        uk = rand.nextInt((6 - 5) + 1) + 5;
        india = rand.nextInt((9 - 7) + 1) + 7;
        german = rand.nextInt((11 - 10) + 1) + 10;
        china = rand.nextInt((14 - 12) + 1) + 12;


        us_text.setText(us + " mins");
        uk_text.setText(uk + " mins");
        india_text.setText(india + " mins");
        german_text.setText(german + " mins");
        china_text.setText(china + " mins");


        relative_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                          notify_boolean = true;
                // The five notify flags act as one guard. Whichever row is tapped first sets its
                // flag, and no row schedules an alarm again until the activity is recreated. The
                // fields start false because they are fields, not because of the "= false", which
                // only applies to notify_china.
                if (notify_us == false && notify_uk == false && notify_india == false && notify_german == false && notify_china == false) {

                    Log.e("us", "press");
                    notify_us = true;

                    Intent intentAlarm =new Intent(Server_Activity.this, AlarmReceiver.class);
                    System.out.println("calling Alarm receiver ");
                    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

                    // Every row builds the same intent with request code 0 and
                    // FLAG_UPDATE_CURRENT, so all rows share one PendingIntent. A later set()
                    // replaces the pending alarm instead of adding a second one. RTC uses
                    // wall-clock time and does not wake the device, so the alarm fires about
                    // 3,600,000 ms (one hour) after the tap, or at the next wake-up after that.
                    // From API 19 on, set() is inexact, so delivery may be deferred further.
                    PendingIntent pi = PendingIntent.getBroadcast(Server_Activity.this,0,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);


                }


                // The flag is false until the rate button is pressed once, and from then on every
                // row goes straight to the download dialog. It lives in the "Server_Activity"
                // preferences file, which is separate from the "SystemUpdate" file written in
                // onRewarded.
                boolean rate_clicked = getSharedPreferences("Server_Activity", MODE_PRIVATE).getBoolean("rate_clicked",false);

                if (rate_clicked == false){
                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.rate_dialognew, Server_Activity.this)
                            .show();
                    // The button can only be looked up after setCustomView has inflated the
                    // layout. Both rate_dialognew and server_download must contain a view with id
                    // rate_button, or this call returns null and setting the listener throws.
                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences("Server_Activity", MODE_PRIVATE).edit();
                            editor.putBoolean("rate_clicked",true);
                            // commit() writes synchronously, so the flag is stored before the
                            // store page takes over the screen.
                            editor.commit();
                            String pie_packagename = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
                            String unique_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                            HttpGetAsyncTask_phoneupdate httpGetAsyncTask_phoneupdate  = new HttpGetAsyncTask_phoneupdate();
                            // The report runs on a background thread. Its result is not used, and
                            // a failure there does not stop the store page from opening.
                            httpGetAsyncTask_phoneupdate.execute(unique_id,pie_packagename);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store page out of the back stack once the user
                            // leaves it. NEW_DOCUMENT together with MULTIPLE_TASK opens it in a
                            // task of its own rather than on top of this screen.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            // A market: URI throws ActivityNotFoundException when no app on the
                            // device handles it. The fallback opens the same details page over
                            // http, usually in a browser.
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    });
                    // The rate dialog, with the store page as its only action.
                    dialog.show();


                    // On API 19 and above the dialog window gets a transparent background, so only
                    // the custom layout's own drawing is visible. Below that, the default window
                    // background stays.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    }

                }
                else {


                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.server_download, Server_Activity.this)
                            .show();


                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Handler is created on the UI thread, so the runnable runs there
                            // 800 ms after the tap. The dialog is dismissed right away, below, and
                            // its exit animation runs before the ad or the next screen appears.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    // The US and India rows use the interstitial from
                                    // com.google.android.gms.ads, while the UK, German and China
                                    // rows use the com.facebook.ads one. When the ad is loaded,
                                    // moving to Download_Activity is left to that ad's close or
                                    // dismiss callback. When it is loaded but the app is not in
                                    // the foreground, neither the ad nor the navigation happens.
                                    if (interstitial.isLoaded()) {
                                        if (isAppOnForeground(Server_Activity.this)){
                                            interstitial.show();

                                        }
                                    }  else {


                                        startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                                        finish();

                                    }

                                }
                            }, 800);



                            dialog.dismiss();
                        }
                    });


                    // Any of the five rows reaches this dialog once rate_clicked is true.
                    dialog.show();

                }



            }

        });



        relative_uk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notify_us == false && notify_uk == false && notify_india == false && notify_german == false && notify_china == false) {

                    Log.e("uk", "press");
                    notify_uk = true;

                    Intent intentAlarm =new Intent(Server_Activity.this, AlarmReceiver.class);
                    System.out.println("calling Alarm receiver ");
                    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

                    PendingIntent pi = PendingIntent.getBroadcast(Server_Activity.this,0,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);

                }


                boolean rate_clicked = getSharedPreferences("Server_Activity", MODE_PRIVATE).getBoolean("rate_clicked",false);

                if (rate_clicked == false){
                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.rate_dialognew, Server_Activity.this)
                            .show();
                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences("Server_Activity", MODE_PRIVATE).edit();
                            editor.putBoolean("rate_clicked",true);
                            editor.commit();
                            String pie_packagename = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
                            String unique_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                            HttpGetAsyncTask_phoneupdate httpGetAsyncTask_phoneupdate  = new HttpGetAsyncTask_phoneupdate();
                            httpGetAsyncTask_phoneupdate.execute(unique_id,pie_packagename);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    }

                }
                else {

                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.server_download, Server_Activity.this)
                            .show();


                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (interstitialAd.isAdLoaded()) {

                                        if (isAppOnForeground(Server_Activity.this)){
                                            interstitialAd.show();

                                        }
                                    }  else {


                                        startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                                        finish();

                                    }


                                }
                            }, 800);

                            dialog.dismiss();
                        }
                    });


                    dialog.show();


                }





            }

        });

        relative_india.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notify_us == false && notify_uk == false && notify_india == false && notify_german == false && notify_china == false) {

                    Log.e("india", "press");
                    notify_india = true;

                    Intent intentAlarm =new Intent(Server_Activity.this, AlarmReceiver.class);
                    System.out.println("calling Alarm receiver ");
                    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

                    PendingIntent pi = PendingIntent.getBroadcast(Server_Activity.this,0,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);


                }

                boolean rate_clicked = getSharedPreferences("Server_Activity", MODE_PRIVATE).getBoolean("rate_clicked",false);

                if (rate_clicked == false){
                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.rate_dialognew, Server_Activity.this)
                            .show();
                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences("Server_Activity", MODE_PRIVATE).edit();
                            editor.putBoolean("rate_clicked",true);
                            editor.commit();
                            String pie_packagename = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
                            String unique_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                            HttpGetAsyncTask_phoneupdate httpGetAsyncTask_phoneupdate  = new HttpGetAsyncTask_phoneupdate();
                            httpGetAsyncTask_phoneupdate.execute(unique_id,pie_packagename);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    }

                }
                else {

                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.server_download, Server_Activity.this)
                            .show();


                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (interstitial.isLoaded()) {
                                        if (isAppOnForeground(Server_Activity.this)){
                                            interstitial.show();

                                        }
                                    }  else {


                                        startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                                        finish();

                                    }


                                }
                            }, 800);



                            dialog.dismiss();
                        }
                    });


                    dialog.show();


                }
           }

        });

        relative_german.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notify_us == false && notify_uk == false && notify_india == false && notify_german == false && notify_china == false) {

                    Log.e("german", "press");
                    notify_german = true;

                    Intent intentAlarm =new Intent(Server_Activity.this, AlarmReceiver.class);
                    System.out.println("calling Alarm receiver ");
                    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

                    PendingIntent pi = PendingIntent.getBroadcast(Server_Activity.this,0,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);


                }
                boolean rate_clicked = getSharedPreferences("Server_Activity", MODE_PRIVATE).getBoolean("rate_clicked",false);

                if (rate_clicked == false){
                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.rate_dialognew, Server_Activity.this)
                            .show();
                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences("Server_Activity", MODE_PRIVATE).edit();
                            editor.putBoolean("rate_clicked",true);
                            editor.commit();
                            String pie_packagename = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
                            String unique_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                            HttpGetAsyncTask_phoneupdate httpGetAsyncTask_phoneupdate  = new HttpGetAsyncTask_phoneupdate();
                            httpGetAsyncTask_phoneupdate.execute(unique_id,pie_packagename);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    }

                }
                else {

                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.server_download, Server_Activity.this)
                            .show();


                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (interstitialAd.isAdLoaded()) {

                                        if (isAppOnForeground(Server_Activity.this)){
                                            interstitialAd.show();

                                        }
                                    }  else {


                                        startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                                        finish();

                                    }


                                }
                            }, 800);



                            dialog.dismiss();
                        }
                    });


                    dialog.show();


                }
            }

        });

        relative_china.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notify_us == false && notify_uk == false && notify_india == false && notify_german == false && notify_china == false) {

                    Log.e("china", "press");
                    notify_china = true;

                    Intent intentAlarm =new Intent(Server_Activity.this, AlarmReceiver.class);
                    System.out.println("calling Alarm receiver ");
                    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

                    PendingIntent pi = PendingIntent.getBroadcast(Server_Activity.this,0,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pi);

                }

                boolean rate_clicked = getSharedPreferences("Server_Activity", MODE_PRIVATE).getBoolean("rate_clicked",false);

                if (rate_clicked == false){
                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.rate_dialognew, Server_Activity.this)
                            .show();
                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences("Server_Activity", MODE_PRIVATE).edit();
                            editor.putBoolean("rate_clicked",true);
                            editor.commit();
                            String pie_packagename = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
                            String unique_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                            HttpGetAsyncTask_phoneupdate httpGetAsyncTask_phoneupdate  = new HttpGetAsyncTask_phoneupdate();
                            httpGetAsyncTask_phoneupdate.execute(unique_id,pie_packagename);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    }

                }
                else {

                    final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(Server_Activity.this);
                    Effectstype effect = Effectstype.SlideBottom;
                    dialog.setCancelable(false);
                    dialog.isCancelableOnTouchOutside(false)
                            .withTitle(null)
                            .withMessage(null)
                            .withEffect(effect)
                            .setCustomView(R.layout.server_download, Server_Activity.this)
                            .show();


                    Button dialogButtonOk = dialog.findViewById(R.id.rate_button);
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (interstitialAd.isAdLoaded()) {

                                        if (isAppOnForeground(Server_Activity.this)){
                                            interstitialAd.show();

                                        }
                                    }  else {


                                        startActivity(new Intent(Server_Activity.this,Download_Activity.class));
                                        finish();

                                    }

                                }
                            }, 800);



                            dialog.dismiss();
                        }
                    });


                    dialog.show();


                }            }

        });






    }




    @Override
    public void onRewardedVideoAdLeftApplication() {

    }




    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * The next rewarded ad starts loading whatever the outcome. Without a reward, OK starts a
     * fresh Server_Activity on top, and this instance stays in the back stack. With a reward, the
     * user moves on to Download_Activity.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
        if (rewarded_true == false) {
            final AlertDialog alertDialog = new AlertDialog.Builder(Server_Activity.this).create();
            alertDialog.setTitle("");
            alertDialog.setMessage("Please watch the full video to unlock download button.");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(Server_Activity.this, Server_Activity.class);
                    startActivity(intent);


                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        } else {
            startActivity(new Intent(Server_Activity.this, Download_Activity.class));
            finish();
        }


    }

    /**
     * The SDK delivers this before the close callback, and the close callback relies on the flag
     * being set by then. "boolean_play" is stored in the "SystemUpdate" preferences, so it
     * outlives this activity, unlike rewarded_true.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded_true = true;
        // commit() is synchronous, so the value is on disk before the close callback runs.
        SharedPreferences.Editor editor = getSharedPreferences("SystemUpdate", MODE_PRIVATE).edit();
        editor.putBoolean("boolean_play",true);
        editor.commit();

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Background request. params[0] is the device id and params[1] is a package name, and both are
     * required, or indexing throws. It returns the response body with line breaks removed, or null
     * after a MalformedURLException or IOException.
     */
    class HttpGetAsyncTask_phoneupdate extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String paramPhoneID = params[0];
            String paramPackageName = params[1];
            // The server host comes from the "pie.server" system property when that is set,
            // otherwise from the default given here. Both values go into the query string as they
            // are, while the POST body below carries them URL-encoded.
            String rate_count_url = "http://" + System.getProperty("pie.server", "203.0.113.10") + "/pie/pie_rate_count.php?android_phone_id="+paramPhoneID+"&package_name="+paramPackageName;

            Log.e("android_phone_id"," ads"+paramPackageName+paramPhoneID);
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(rate_count_url);
                httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                String get_data = URLEncoder.encode("paramPhoneID","UTF-8") +"="+URLEncoder.encode(paramPhoneID,"UTF-8");
                String get_data1 = URLEncoder.encode("paramAds","UTF-8") +"="+URLEncoder.encode(paramPackageName,"UTF-8");
                bufferedWriter.write(get_data);
                bufferedWriter.write("&");
                bufferedWriter.write(get_data1);

                bufferedWriter.flush();
                // Closing the writer finishes the request body. The body must be complete before
                // getInputStream() sends the request and reads the reply.
                bufferedWriter.close();
                outputStream.close();

                InputStream inputStream = httpURLConnection.getInputStream();
                // ISO-8859-1 maps each byte to one character, so no input makes the decoder fail.
                // readLine() drops the terminators, so a reply of "a\nb" comes back as "ab".
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"));
                String line = "", result ="";
                while ((line = bufferedReader.readLine()) != null){
                    result += line;
                }
                bufferedReader.close();
                inputStream.close();

                return result;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after success and after both caught exceptions, so the connection is
                // released on every path.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The result, including null on failure, is discarded.
            super.onPostExecute(result);



        }
    }


}
