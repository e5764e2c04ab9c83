/*
 * Runs the app's start through AppStart against the stub server and checks that it ends on
 * HomeActivity. It then prints the activities passed, the home screen's texts, the catalog titles
 * shown and the covers drawn, and saves the screen as a PNG. The server is stopped however the
 * checks turn out.
 */
package com.soltetia.cartoon.launch;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (no *Test name): the body AppLauncher runs inside Robolectric. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, the screenshot's 720 x 1280
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        // The port and data folder come from system properties, defaulting to 8765 and
        // target/server-data; the 90 s limit to reach home is under AppLauncher's default 240 s
        // watchdog.
        AppStart s = AppStart.run(Integer.getInteger("server.port", 8765),
                Paths.get(System.getProperty("server.data", "target/server-data")), Duration.ofSeconds(90));
        try {
            System.out.println("activities: " + String.join(" -> ", s.trail));
            assertTrue("stopped at " + s.trail + ", not at HomeActivity", s.atHome());
            View root = s.current.getWindow().getDecorView();
            System.out.println("home screen texts: " + AppStart.texts(root));
            System.out.println("server titles shown: " + s.shownTitles());
            System.out.println("covers drawn: " + s.coversShown());
            // At xhdpi's density of 2, the 360 x 640 dp screen of the qualifiers is 720 x 1280 px.
            int w = 720, h = 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp)); // Fresco fades its pictures in from their first draw
            // One second of idling lets the fade-in run on before the second draw repaints the
            // same bitmap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(new Canvas(bmp));
            String out = System.getProperty("launch.png", "target/launch.png");
            try (FileOutputStream fo = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
            }
            System.out.println("screenshot: " + out);
            // These checks come after the PNG is written, so a screen without the feed still
            // leaves its picture.
            assertTrue("the home screen shows none of the server's titles", s.feedShown());
            assertTrue("the home screen draws none of the server's covers", s.coversShown() > 0);
        } finally {
            // Stopping the server here frees its port even when an assertion fails.
            s.server.stop();
        }
    }
}
