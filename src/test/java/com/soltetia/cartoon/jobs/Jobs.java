package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.stubserver.StubServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the job tests share: the replacement server, a signed-in user, screens opened and waited on as a person would. */
public final class Jobs {
    private Jobs() {
    }

    /** starts the replacement server on a free port with a fresh data folder and points the app's host settings at it */
    public static StubServer serve() throws Exception {
        return serve(Files.createTempDirectory("server"));
    }

    /** the same with the data folder dir, where the test reads the server's catalog */
    public static StubServer serve(Path dir) throws Exception {
        StubServer server = StubServer.start(0, dir);
        AppStart.pointAppAt(server);
        return server;
    }

    /** what each test's app starts from (AppStart.pointAppAt calls it): signed out, its own database and download managers */
    public static void freshApp() throws Exception {
        UserInfoController.clearUserInfo(); // the controller keeps the last test's user in memory
        UserInfoController.loadAnonyUser();
        AppConfig.isFirstLaunch = true; // per-process launch state that ApplicationObserver and ReadConfig set
        AppConfig.launchCount = -1;
        ManhuarenApplication.isFirstUpDateNovel = false; // the update guide not armed yet
        com.soltetia.cartoon.fragments.home.HomeFragmentController.homeEntityCache.clear(); // no home feed kept in memory
        freshDatabase();
    }

    /**
     * the database and download managers of this test's app: DbHelper, DatabaseManager and the download managers keep
     * the first helper or context they get, so in one JVM a later test's app would go on using (and find closed) the
     * database of an earlier test's app, and start its download service in that app
     */
    public static void freshDatabase() throws Exception {
        for (Class<?> c : new Class<?>[]{DbHelper.class, DatabaseManager.class, DownloadServiceManager.class,
                com.soltetia.cartoon.module.download.DownloadManager.class, MHRDownloadFileManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Method init = ManhuarenApplication.class.getDeclaredMethod("initDatabase");
        init.setAccessible(true);
        init.invoke(ManhuarenApplication.getInstance());
    }

    /** the server's generated catalog (catalog.json in its data folder: mangas, books, videos ...) */
    public static JSONObject catalog(Path dataDir) throws Exception {
        return JSON.parseObject(new String(Files.readAllBytes(dataDir.resolve("catalog.json")), StandardCharsets.UTF_8));
    }

    /** runs the main looper (and lets the request threads answer) until cond holds; fails after 30 s of real time */
    public static void await(String what, BooleanSupplier cond) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end; ) {
            if (cond.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
        assertTrue("timed out waiting for: " + what, cond.getAsBoolean());
    }

    /**
     * runs the main thread's tasks one at a time until cond holds, so what a later task would take in (another
     * request's answer) is not taken in yet; fails after 30 s of real time
     */
    public static void step(String what, BooleanSupplier cond) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.nanoTime() + 30_000_000_000L; !cond.getAsBoolean(); ) {
            assertTrue("timed out waiting for: " + what, System.nanoTime() < end);
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
    }

    /** lets pending requests and main-thread work run for about ms milliseconds */
    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 65) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** runs the jobs the app gave the JobScheduler, as the system's job scheduler would */
    public static void runPendingJobs() {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        com.soltetia.cartoon.services.JobSchedulerService service = Robolectric.setupService(com.soltetia.cartoon.services.JobSchedulerService.class);
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            service.onStartJob(new android.app.job.JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false,
                    false, null, null, null));
        }
    }

    /** the screen the app starts when entry runs from a screen, opened with the Intent it built */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T enter(java.util.function.Consumer<android.content.Context> entry) throws Exception {
        entry.accept(Robolectric.setupActivity(Activity.class));
        Intent i = nextStarted();
        assertTrue("nothing started", i != null);
        return open((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * the device on wifi (Robolectric's is on a mobile network): the app reads the network kind when it comes to the
     * foreground (ApplicationObserver) and allows some work only on wifi; call before the first screen opens
     */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * a later start from the launcher (intro already seen): the launch screen makes the device's guest account and
     * starts home, which is opened; no one is signed in
     */
    public static com.soltetia.cartoon.activities.HomeActivity launchAsGuest() throws Exception {
        com.soltetia.cartoon.module.save.SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        open(com.soltetia.cartoon.activities.LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] home = new Intent[1];
        await("home started", () -> (home[0] = nextStarted()) != null);
        assertTrue("no guest account", UserInfoController.getAnonymousUserId() != -1 && !UserInfoController.isLogin());
        return open(com.soltetia.cartoon.activities.HomeActivity.class, home[0]);
    }

    /** the activity the app asked to start last, or null */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * draws the screen as a person sees it (720x1280) into target/shots/name.png; the test class runs under
     * {@code @GraphicsMode(NATIVE)} for a real picture
     */
    public static void screenshot(Activity a, String name) throws java.io.IOException {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        com.soltetia.cartoon.launch.Screens.picture(root, name);
    }

    /** the visible texts of a screen */
    public static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }

    public static boolean shows(Activity a, String text) {
        for (String t : texts(a)) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    /** clicks the first visible view whose text is exactly text */
    public static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** what a callback got: a bean on success, the envelope's error code otherwise */
    public static class Got<T> extends MHRCallbackListener<T> {
        public T bean;
        public String code;
        public boolean done;

        @Override
        public void onSuccess(T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onCustomException(String code, String message) {
            this.code = code;
            done = true;
        }

        @Override
        public void onFailure(com.brinotor.http.exception.HttpException t) {
            code = "failure";
            done = true;
        }

        public Got<T> await() throws InterruptedException {
            Jobs.await("an answer", () -> done);
            return this;
        }
    }

    /**
     * calls the API client and waits for its answer; fails when the server refuses. got is an anonymous subclass
     * ({@code new Got<MHRUserBean>() {}}) so that the listener knows the bean type it parses into.
     */
    public static <T> T call(Got<T> got, Consumer<Got<T>> request) throws InterruptedException {
        request.accept(got);
        got.await();
        assertNull("server refused with " + got.code, got.code);
        return got.bean;
    }

    /** registers name (user name mode) and signs in as the login screen does: the user bean saved by UserInfoController */
    public static MHRUserBean signIn(String name, String password) throws InterruptedException {
        RegisterUserBean r = new RegisterUserBean();
        r.setMode(1);
        r.setUserName(name);
        r.setUserPassword(password);
        call(new Got<Object>() {}, l -> MHRApiClient.register(r, l));
        MHRUserBean user = call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login(name, password, 1, l));
        user.setUserType(1);
        UserInfoController.saveUserInfo(user);
        return user;
    }
}
