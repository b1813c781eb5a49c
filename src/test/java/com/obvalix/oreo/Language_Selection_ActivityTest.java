package com.obvalix.oreo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Language_Selection_ActivityTest {

    @Test
    public void englishButtonOpensServerActivity() {
        Language_Selection_Activity activity = Robolectric.setupActivity(Language_Selection_Activity.class);

        activity.findViewById(R.id.english_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Server_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
