package com.obvalix.oreo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.List;

import pie.RateCountServer;

@RunWith(RobolectricTestRunner.class)
public class Server_ActivityTest {

    private static int mins(Server_Activity activity, int id) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        assertTrue(text, text.matches("\\d+ mins"));
        return Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    private static void assertBetween(int low, int high, int value) {
        assertTrue(value + " not in " + low + "-" + high, value >= low && value <= high);
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void serverListShowsEstimatesInEachRange() {
        Server_Activity activity = Robolectric.setupActivity(Server_Activity.class);

        assertBetween(1, 4, mins(activity, R.id.us_mins));
        assertBetween(5, 6, mins(activity, R.id.uk_mins));
        assertBetween(7, 9, mins(activity, R.id.india_mins));
        assertBetween(10, 11, mins(activity, R.id.german_mins));
        assertBetween(12, 14, mins(activity, R.id.china_mins));
    }

    @Test
    public void backPressOpensLanguageSelection() {
        Server_Activity activity = Robolectric.setupActivity(Server_Activity.class);

        activity.onBackPressed();

        assertStarted(Language_Selection_Activity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static NiftyDialogBuilder tapServer(Server_Activity activity, int id) {
        activity.findViewById(id).performClick();
        return (NiftyDialogBuilder) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateButtonSavesReportsAndOpensStore() throws Exception {
        String pieServer = System.getProperty("pie.server");
        RateCountServer server = new RateCountServer(Integer.parseInt(pieServer.substring(pieServer.indexOf(':') + 1)));
        server.start();
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            Server_Activity activity = Robolectric.setupActivity(Server_Activity.class);

            NiftyDialogBuilder dialog = tapServer(activity, R.id.german_download_button);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.rate_button).performClick();

            assertTrue(activity.getSharedPreferences("Server_Activity", Context.MODE_PRIVATE).getBoolean("rate_clicked", false));
            assertFalse(dialog.isShowing());
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.obvalix.oreo", market.getDataString());

            String pie = "systemupdate.systemupdate.android.pie.androidpie.androidupdate";
            long deadline = System.currentTimeMillis() + 10000;
            while (server.count(pie) == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertEquals(1, server.count(pie));
        } finally {
            server.stop();
        }
    }

    @Test
    public void rateButtonFallsBackToWebStoreWithoutMarket() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packageManager.addIntentFilterForActivity(browser, web);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Server_Activity activity = Robolectric.setupActivity(Server_Activity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tapServer(activity, R.id.us_download_button).findViewById(R.id.rate_button).performClick();

        assertEquals("http://play.google.com/store/apps/details?id=com.obvalix.oreo",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void assertDownloadAfterAd(int serverId) {
        ActivityController<Server_Activity> controller = Robolectric.buildActivity(Server_Activity.class).setup();
        com.facebook.ads.InterstitialAd previous = controller.get().interstitialAd;
        controller.pause().resume();
        assertFalse(previous.isAdLoaded());
        Server_Activity activity = controller.get();
        activity.getSharedPreferences("Server_Activity", Context.MODE_PRIVATE).edit().putBoolean("rate_clicked", true).commit();

        tapServer(activity, serverId).findViewById(R.id.rate_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        Intent download = shadowOf(activity).getNextStartedActivity();
        assertStarted(Download_Activity.class, download);
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(Download_Activity.class, download).setup();
    }

    @Test
    public void downloadButtonShowsInterstitialThenOpensDownload() {
        assertDownloadAfterAd(R.id.us_download_button);
        assertDownloadAfterAd(R.id.uk_download_button);
    }

    @Test
    public void firstTapSetsReminderThatNotifies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Server_Activity activity = Robolectric.setupActivity(Server_Activity.class);
        long before = System.currentTimeMillis();

        tapServer(activity, R.id.india_download_button);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + AlarmManager.INTERVAL_HOUR && alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertStarted(AlarmReceiver.class, shadowOf(alarm.operation).getSavedIntent());

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        PendingIntent open = notifications.get(0).contentIntent;
        assertTrue(shadowOf(open).isActivityIntent());
        assertStarted(Language_Selection_Activity.class, shadowOf(open).getSavedIntent());
    }

    @Test
    public void rewardedVideoUnlocksDownloadOnlyWhenWatched() {
        Server_Activity rewarded = Robolectric.setupActivity(Server_Activity.class);
        rewarded.onRewarded(new RewardItem() {
        });
        rewarded.onRewardedVideoAdClosed();
        assertTrue(rewarded.getSharedPreferences("SystemUpdate", Context.MODE_PRIVATE).getBoolean("boolean_play", false));
        assertStarted(Download_Activity.class, shadowOf(rewarded).getNextStartedActivity());

        Server_Activity unrewarded = Robolectric.setupActivity(Server_Activity.class);
        unrewarded.onRewardedVideoAdClosed();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please watch the full video to unlock download button.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(Server_Activity.class, shadowOf(unrewarded).getNextStartedActivity());
    }
}
