package com.soltetia.cartoon.launch;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.jobs.Jobs;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: launcher to home, each tab, and the screens a
 * tab's controls open. Each screen's views and picture go to the output and target/shots; the walk fails on a control
 * that is 0 px, off the screen, covered, or not reached by a touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {
    private final List<String> faults = new ArrayList<>();
    private Activity screen;

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        AppStart s = AppStart.run(0, Files.createTempDirectory("server"), Duration.ofSeconds(90));
        try {
            assertTrue("stopped at " + s.trail, s.atHome());
            Activity home = screen = s.current;
            View guide = find(screen.getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("MaskView"));
            if (guide != null) touch(guide); // the first start's guide: a tap anywhere
            look("home");
            touch(R.id.iv_search);
            if (follow("search")) look("search");
            screen = home;
            touch(R.id.mangaview1);
            if (follow("a comic")) {
                look("quick_read");
                touch(R.id.iv_manga_detail);
                if (follow("the comic's detail")) {
                    look("comic_detail");
                    touch(R.id.iv_more);
                    dialog("comic_more");
                }
            }
            for (String entry : new String[] {"Ranking", "Categories", "Updates", "Finished", "Short videos", "Book lists"}) {
                screen = home;
                touch(entry);
                if (follow(entry)) look("home_" + entry.replace(' ', '_'));
            }
            screen = home;
            int[] tabs = {R.id.rl_novel, R.id.rl_circle, R.id.rl_welfare, R.id.rl_book, R.id.rl_self};
            for (int tab : tabs) {
                if (!home.findViewById(tab).isShown()) continue; // a tab the server's settings leave out
                touch(tab);
                Jobs.settle(1500);
                look("tab_" + home.getResources().getResourceEntryName(tab));
            }
            touch(R.id.tv_login_reg);
            if (follow("Log in / Register")) look("sign_in");
            for (String row : new String[] {"Recharge", "Become a VIP", "Welfare", "Game centre", "My records", "Settings"}) {
                screen = home;
                touch(row);
                if (follow(row)) look("me_" + row.replace(' ', '_'));
            }
            screen = home;
            touch(R.id.tv_sign);
            if (follow("Check in")) look("check_in"); // a guest signs in first
            System.out.println("FAULTS\n" + String.join("\n", faults));
            assertTrue(String.join("\n", faults), faults.isEmpty());
        } finally {
            s.server.stop();
        }
    }

    /** prints the screen's views, draws it, and notes what a person can't use on it */
    private void look(String name) throws Exception {
        look(name, screen.getWindow().getDecorView());
    }

    private void look(String name, View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + ")\n" + Screens.dump(root));
        Screens.picture(root, "walk_" + name);
        for (String f : Screens.faults(root)) faults.add(name + ": " + f);
    }

    /** the shown view that reads that word */
    private void touch(String word) {
        touch(find(screen.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && v.isShown()
                && word.contentEquals(((android.widget.TextView) v).getText())));
    }

    /** the dialog the last touch showed, looked at and closed; a fault when it showed none */
    private void dialog(String name) throws Exception {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            faults.add(screen.getClass().getSimpleName() + ": a touch showed no " + name + " dialog");
            return;
        }
        look(name, d.getWindow().getDecorView());
        d.dismiss();
    }

    /** the shown view of that id (each tab's fragment has its own) */
    private void touch(int id) {
        touch(find(screen.getWindow().getDecorView(), v -> v.getId() == id && v.isShown()));
    }

    /** a finger on the middle of the view as drawn; it must land there */
    private void touch(View v) {
        assertTrue(v + " is not shown", v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        AppStart.tap(screen.getWindow().getDecorView(), v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list's row takes its tap after the pressed state
    }

    private static View find(View v, java.util.function.Predicate<View> which) {
        if (which.test(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), which);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** the screen the last touch started, opened with its Intent; a fault when the touch started none */
    @SuppressWarnings("unchecked")
    private boolean follow(String what) throws Exception {
        Intent i = Jobs.nextStarted();
        if (i == null || i.getComponent() == null) {
            faults.add(screen.getClass().getSimpleName() + ": a touch on " + what + " started no screen");
            return false;
        }
        screen = Jobs.open((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i);
        Jobs.settle(1500);
        return true;
    }
}
