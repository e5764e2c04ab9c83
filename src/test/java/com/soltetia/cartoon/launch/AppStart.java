package com.soltetia.cartoon.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.stubserver.StubServer;
import com.alibaba.fastjson.JSON;
import com.basis.common.util.LogRecord;
import com.alibaba.fastjson.JSONObject;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start under Robolectric (its host here), shared by the README's start command and its test: starts
 * the replacement server, points the app's own host settings at it, launches the manifest's launcher activity with
 * the real Application, and follows the activities the app starts until HomeActivity is up with its feed loaded.
 */
public final class AppStart {
    public final List<String> trail = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    public StubServer server;
    public Activity current;

    public static AppStart run(int port, Path data, Duration timeout) throws Exception {
        AppStart s = new AppStart();
        s.server = StubServer.start(port, data);
        JSONObject catalog = JSON.parseObject(new String(Files.readAllBytes(data.resolve("catalog.json")), StandardCharsets.UTF_8));
        for (Object m : catalog.getJSONArray("mangas")) s.titles.add(((JSONObject) m).getString("mangaName"));
        for (Object b : catalog.getJSONArray("books")) s.titles.add(((JSONObject) b).getString("bookName"));
        pointAppAt(s.server);

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        s.open(launch);
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            s.actAsUser();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                s.open(next);
            }
            if (s.atHome() && s.feedShown() && s.coversShown() > 0) {
                // the screen's other pictures, a little longer
                for (long more = System.nanoTime() + 10_000_000_000L; s.images(false) > 0 && System.nanoTime() < more; Thread.sleep(20)) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                return s;
            }
        }
        return s;
    }

    /** writes the settings the app reads its hosts and public key from (URLs, MHRApiClient, RsaHelper); a fresh app state */
    public static void pointAppAt(StubServer server) {
        String origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        SaveSharedPerencesController.putString("set_manga_baseurl_config", origin + "api/");
        SaveSharedPerencesController.putString("base_url_config", origin + "api/");
        SaveSharedPerencesController.putString("set_sub_account_baseurl_config", origin + "wallet/");
        SaveSharedPerencesController.putString("set_pay_baseurl_config", origin + "pay/");
        SaveSharedPerencesController.putString("set_ads_baseurl_config", origin + "ads/");
        SaveSharedPerencesController.putString("short_video_url_config", origin + "video/");
        SaveSharedPerencesController.putString("set_club_baseurl_config", origin + "club/");
        SaveSharedPerencesController.putString("java_video_url_config", origin + "java/v/");
        SaveSharedPerencesController.putString("big_data_url_config", origin + "bi/");
        SaveSharedPerencesController.putString("rsa_public_key_config", server.publicKey());
        URLs.reloadBaseUrls();
        // ApplicationObserver's ON_CREATE set the big-data logger up inside Application.onCreate, before these settings
        // were written, so with the default outside address: set it to this one, as HttpAgent.init does (and only the
        // logger: a second HttpAgent.init would also make the launch time just stored the "last launch")
        LogRecord.getInstance().init(RuntimeEnvironment.getApplication(), origin + "bi/", new HashMap<>());
        try {
            com.soltetia.cartoon.jobs.Jobs.freshApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        trail.add(c.getSimpleName());
        System.out.println("activity: " + c.getName());
        current = Robolectric.buildActivity(c, intent).setup().visible().get();
    }

    /** what a person does on the screens before home: pages through the first-use intro and confirms it */
    private void actAsUser() {
        if (current == null || current.isFinishing()) return;
        if (current.getClass().getSimpleName().equals("IntroActivity")) {
            ViewPager pager = current.findViewById(R.id.vp_intro);
            if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                // the last page's confirm button as a person sees it: shown, a finger's height, labelled; tapped where
                // it is drawn, it must be what the finger lands on (not the pager)
                View confirm = current.findViewById(R.id.ll_confirm);
                TextView label = current.findViewById(R.id.tv_confirm);
                float dp = current.getResources().getDisplayMetrics().density;
                if (!confirm.isShown() || confirm.getHeight() < 40 * dp || confirm.getWidth() < 40 * dp
                        || !label.isShown() || label.getText().toString().trim().isEmpty()) {
                    throw new AssertionError("the intro's confirm button is not shown, sized and labelled");
                }
                try {
                    com.soltetia.cartoon.jobs.Jobs.screenshot(current, "a3_intro_last_page");
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                tap(current.getWindow().getDecorView(), confirm);
            }
        }
    }

    /** a finger down and up on the middle of the view as drawn, handed to the window's root as the screen does */
    public static void tap(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public boolean atHome() {
        return current != null && current.getClass().getSimpleName().equals("HomeActivity");
    }

    /** true once the home screen shows a title of the server's catalog (its generated mangas and novels). */
    public boolean feedShown() {
        return !shownTitles().isEmpty();
    }

    /** the titles of the server's catalog (catalog.json in its data folder) that the current screen shows */
    public List<String> shownTitles() {
        List<String> shown = new ArrayList<>();
        List<String> visible = texts(current.getWindow().getDecorView());
        for (String t : titles) {
            if (visible.contains(t)) shown.add(t);
        }
        return shown;
    }

    /** how many pictures (covers, banners) the current screen's Fresco views draw */
    public int coversShown() {
        return images(true);
    }

    /** the Fresco views on screen that asked for a picture and draw it (drawn) or still wait for it */
    private int images(boolean drawn) {
        return images(current.getWindow().getDecorView(), drawn);
    }

    private static int images(View v, boolean drawn) {
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v instanceof SimpleDraweeView && ((SimpleDraweeView) v).getController() != null && v.getGlobalVisibleRect(new Rect())
                && ((SimpleDraweeView) v).getHierarchy().hasImage() == drawn ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += images(((ViewGroup) v).getChildAt(i), drawn);
        }
        return n;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
