package com.soltetia.cartoon.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The send-code button's count-down (register, bind phone, retrieve password screens). */
@RunWith(RobolectricTestRunner.class)
public class SendCodeTimerTest {
    private static void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The button counts 60s down once a second, locked, then shows its own text again and unlocks */
    @Test
    public void countsDownEachSecondThenRestoresTheButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("Send code");
        SendCodeTimer timer = new SendCodeTimer(button);
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        assertTrue(timer.isCounting());
        pass(1);
        assertEquals("59s", button.getText().toString());
        pass(29);
        assertEquals("30s", button.getText().toString());
        pass(31);
        assertEquals("Send code", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(timer.isCounting());
    }

    /** Cancelling (the screen closes or the code was refused) restores the button and no tick follows */
    @Test
    public void cancelRestoresTheButtonAndStopsTheTicks() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("Get code");
        SendCodeTimer timer = new SendCodeTimer(button);
        timer.start();
        pass(5);
        assertEquals("55s", button.getText().toString());

        timer.cancelAndReset();
        pass(10);
        assertEquals("Get code", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(timer.isCounting());
    }
}
