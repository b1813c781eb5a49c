package com.obvalix.oreo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
