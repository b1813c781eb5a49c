package com.obvalix.oreo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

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

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Language_Selection_Activity.class.getName(), next.getComponent().getClassName());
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

            assertTrue(activity.getSharedPreferences("Server_Activity", 0).getBoolean("rate_clicked", false));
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
}
