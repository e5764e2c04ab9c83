package com.soltetia.cartoon.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start, as the README's start command runs it: launcher -> home screen showing the server's data and covers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the covers are decoded and drawn
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start's screenshot
public class StartTest {
    @Test
    public void launcherReachesHomeWithTheServersFeed() throws Exception {
        AppStart s = AppStart.run(0, Files.createTempDirectory("server"), Duration.ofSeconds(90));
        try {
            assertEquals("LogoActivity", s.trail.get(0));
            assertTrue("stopped at " + s.trail, s.atHome());
            assertFalse(s.shownTitles().isEmpty());
            assertTrue("the home screen draws none of the server's covers", s.coversShown() > 0);
        } finally {
            s.server.stop();
        }
    }
}
