package com.alrarix.septatrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    @Test
    public void tabsSwitchPagesAndAddOpensThePagesPicker() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(0, activity.pager.getCurrentItem());

        activity.findViewById(R.id.addButton).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(AddRouteActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        activity.findViewById(R.id.busesTab).performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        activity.findViewById(R.id.addButton).performClick();
        started = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseBusRouteActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        activity.findViewById(R.id.trainsTab).performClick();
        assertEquals(0, activity.pager.getCurrentItem());
    }
}
