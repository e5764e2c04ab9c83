/*
 * Tests the countdown that writes hours, minutes and seconds into three TextViews and then calls a
 * finish listener. It drives the countdown with Robolectric's paused main looper: idle runs what
 * is due now, and idleFor advances the clock.
 */
package com.soltetia.cartoon.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The limited-time-free countdown (BookClassifyView): hours, minutes and seconds, then the finish callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HourMinuSecTimeCountUtilTest {

    @Test
    public void countsDownInThreeFieldsAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        TextView h = new TextView(app), m = new TextView(app), s = new TextView(app);
        boolean[] finished = {false};
        // 3,725,000 ms is 1 h 2 min 5 s, counted down in steps of 1000 ms.
        HourMinuSecTimeCountUtil timer = new HourMinuSecTimeCountUtil(app, 3_725_000L, 1000L, h, m, s);
        timer.setFinishListener(() -> finished[0] = true);
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", h.getText() + ":" + m.getText() + ":" + s.getText());

        // After 3,720 more seconds about 5 s remain, so the hours and minutes both read 00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3_600 + 120));
        assertEquals("00:00", h.getText() + ":" + m.getText());

        // Ten more seconds pass the end, so the finish callback has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(finished[0]);
    }

    @Test
    public void hoursAreNotWrappedAndMillisecondsAreCut() {
        Application app = RuntimeEnvironment.getApplication();
        TextView h = new TextView(app), m = new TextView(app), s = new TextView(app);
        HourMinuSecTimeCountUtil timer = new HourMinuSecTimeCountUtil(app, 1, 1, h, m, s);
        // Called directly, onTick with 360,000,999 ms shows 100 hours rather than wrapping at 24,
        // and the extra 999 ms are cut instead of rounding up to a second.
        timer.onTick(100L * 3600 * 1000 + 999);
        assertEquals("100:00:00", h.getText() + ":" + m.getText() + ":" + s.getText());
    }
}
