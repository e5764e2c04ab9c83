package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ad.HotStartAdBean;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.stubserver.StubServer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ad jobs: splash ads, hot-start ad set-up, banner ads on screens, self-served ad click. The ad services answer "no fill",
 * so what runs is the app's own no-ad path and the server's house ads. The splash ads are the ones an earlier start kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private StubServer server;
    private JSONObject manga;
    /** the title the server's splash advertises */
    private JSONObject hottest;
    private String origin;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Jobs.freshDatabase();
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        JSONArray mangas = Jobs.catalog(dir).getJSONArray("mangas");
        manga = mangas.getJSONObject(1);
        hottest = manga;
        for (int k = 0; k < mangas.size(); k++) {
            if (mangas.getJSONObject(k).getIntValue("mangaHot") > hottest.getIntValue("mangaHot")) hottest = mangas.getJSONObject(k);
        }
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        while (!StartPageAdsUtil.popCachedAd()) {
            // an earlier test's splash ads, still in the util's rotation
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("server.adViews");
        System.clearProperty("server.startAdKind");
        server.stop();
    }

    /**
     * With the operator's splash placed on "start" (a slot of the house exchange), the start after the one that fetched
     * it shows the hottest title's banner; a tap on it, which the web view hands to the ad's link handler, opens home and
     * the ad's landing page in the in-app browser. (The plain house kind's image is drawn by Fresco, which needs native
     * libraries this host does not have.)
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void splashAdOfTheServerOpensItsLandingPage() throws Exception {
        System.setProperty("server.adViews", "start");
        System.setProperty("server.startAdKind", "integrated");
        LogoActivity logo = startAgainWithTheServersSplash();
        AdWebView[] ad = new AdWebView[1];
        Jobs.await("the splash shows the house ad", () -> (ad[0] = MoreShellJobsTest.find(logo.getWindow().getDecorView(), AdWebView.class,
                v -> String.valueOf(v.getDescriptor().getHtml()).contains("src=\"" + origin + "img/wide/m/"))) != null);
        assertTrue(ad[0].isShown());
        // the ad's skip button: shown, labelled, a finger's height, below the status bar
        android.widget.TextView skip = logo.findViewById(R.id.tv_skip_ad);
        Jobs.await("the skip button", () -> skip.isShown() && skip.getText().length() > 0);
        int[] at = new int[2];
        skip.getLocationOnScreen(at);
        android.content.res.Resources sys = android.content.res.Resources.getSystem();
        int bar = sys.getDimensionPixelSize(sys.getIdentifier("status_bar_height", "dimen", "android"));
        float dp = logo.getResources().getDisplayMetrics().density;
        assertTrue("the skip button lies in the status bar: top " + at[1] + " px, bar " + bar + " px",
                bar > 0 && at[1] >= bar && skip.getHeight() >= 32 * dp - 1);
        Jobs.screenshot(logo, "k1_splash_skip");
        tapTheAd(ad[0]);
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Jobs.open(HomeActivity.class, home);
        Intent page = nextScreen();
        assertEquals(MHRWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(landingOf(hottest), page.getStringExtra("webAdUrl"));
    }

    /**
     * With an AppLovin splash placed on "start" and app-open ads on "hotstart", the splash gets no fill and the start
     * goes on home; the hot-start ad manager it sets up holds the server's hot-start strategy.
     */
    @Test
    public void appLovinSplashSetsUpTheHotStartAds() throws Exception {
        System.setProperty("server.adViews", "start,hotstart");
        System.setProperty("server.startAdKind", "applovin");
        startAgainWithTheServersSplash();
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Jobs.open(HomeActivity.class, home);
        Jobs.await("the hot-start ad strategy", () -> ManhuarenApplication.getInstance().getAppOpenAdManager() != null
                && ManhuarenApplication.getInstance().getAppOpenAdManager().getHotStartAd() != null);
        HotStartAdBean hot = ManhuarenApplication.getInstance().getAppOpenAdManager().getHotStartAd();
        assertEquals(1, hot.getAdShow());
        assertEquals(76, hot.getAdHotStartSection().get(0).getVendors().get(0).getVendor());
    }

    /** The home banner row's house ad, tapped, opens the ad's landing page in the in-app browser. */
    @Test
    public void houseAdClickOpensItsLandingPage() throws Exception {
        System.setProperty("server.adViews", "home");
        SharedPreferencesController.putBoolean("web_user_privacy", true); // agreed at an earlier start: the home then asks for its ads
        HomeFragmentController.homeEntityCache.clear(); // a fresh process's: an earlier test's home left its rows in this static
        HomeActivity home = launchHome();
        AdWebView[] ad = new AdWebView[1];
        Jobs.await("the banner ad loaded", () -> (ad[0] = MoreShellJobsTest.find(home.getWindow().getDecorView(), AdWebView.class,
                v -> String.valueOf(v.getDescriptor().getHtml()).contains("src=\"" + origin + "img/wide/m/"))) != null);
        tapTheAd(ad[0]);
        Intent page = nextScreen();
        assertEquals(MHRWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webAdUrl").startsWith(origin + "img/wide/m/"));
    }

    /** An ad's landing page elsewhere, whose link names the app's site in its query, opens without the app's request headers. */
    @Test
    public void adLandingPageElsewhereGetsNoAppHeaders() throws Exception {
        String page = landingOf(manga) + "?from=www.comicbook.example";
        Intent intent = new Intent(app, MHRWebActivity.class).putExtra("webType", 3).putExtra("webAdUrl", page); // as AdWebView opens a tapped ad
        WebView web = Jobs.open(MHRWebActivity.class, intent).getReadWebWv();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(page));
        assertTrue(String.valueOf(shadowOf(web).getLastAdditionalHttpHeaders()), shadowOf(web).getLastAdditionalHttpHeaders() == null
                || shadowOf(web).getLastAdditionalHttpHeaders().isEmpty());
    }

    /** With the operator's house ads placed on home, the home banner row's first page is the ad exchange's banner (a server image). */
    @Test
    public void homeBannerRowShowsTheHouseAd() throws Exception {
        System.setProperty("server.adViews", "home");
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        HomeFragmentController.homeEntityCache.clear(); // a fresh process's: an earlier test's home left its rows in this static
        HomeActivity home = Jobs.open(HomeActivity.class);
        AdWebView[] ad = new AdWebView[1];
        Jobs.await("the banner ad loaded", () -> (ad[0] = MoreShellJobsTest.find(home.getWindow().getDecorView(), AdWebView.class,
                v -> String.valueOf(v.getDescriptor().getHtml()).contains("src=\"" + origin + "img/wide/m/"))) != null);
        assertEquals(View.VISIBLE, ad[0].getVisibility());
    }

    /**
     * With the operator's house ads placed on the detail page, the detail shows the ad exchange's banner (a server
     * image) above the chapters; the user's close hides it.
     */
    @Test
    public void detailPageShowsTheHouseBannerAdUntilClosed() throws Exception {
        System.setProperty("server.adViews", "comic");
        DetailActivity detail = MangaJobsTest.openDetail(manga);
        MangaDetailAdView ad = detail.findViewById(R.id.adview);
        Jobs.await("the banner ad loaded", () -> ad.findViewById(R.id.adwebview) != null);
        AdWebView web = ad.findViewById(R.id.adwebview);
        assertTrue(String.valueOf(web.getDescriptor().getHtml()).contains("src=\"" + origin + "img/wide/m/"));
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    /**
     * a start from the launcher (the intro seen before), which asks for the phone-state and storage permissions once the
     * privacy notice was agreed to (the person allows them)
     */
    private LogoActivity launch() {
        LogoActivity logo = Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest asked = shadowOf(logo).getLastRequestedPermission();
        if (asked != null) {
            Jobs.nextStarted(); // the system's permission prompt
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            logo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        return logo;
    }

    /** a start from the launcher to the home screen, where the person agrees to the privacy notice if it is not yet */
    private HomeActivity launchHome() throws Exception {
        boolean agreed = SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false);
        launch();
        Intent next = nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Jobs.open(HomeActivity.class, next);
        if (!agreed) {
            Jobs.await("the privacy notice", () -> ShadowDialog.getLatestDialog() instanceof UserPrivacyDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        }
        return home;
    }

    /** a first start whose home keeps the server's start-page ads, then the next start, which shows the splash */
    private LogoActivity startAgainWithTheServersSplash() throws Exception {
        launchHome();
        Jobs.await("the home kept the server's start-page ads", () -> StartPageAdsUtil.getTodayAds() != null
                && !StartPageAdsUtil.getTodayAds().getAds().isEmpty());
        while (Jobs.nextStarted() != null) {
            // what the home started on its own
        }
        return launch();
    }

    /** a finger's tap on the ad's image: the web view asks its client whether to follow the link the image sits in */
    private static void tapTheAd(AdWebView ad) {
        String html = ad.getDescriptor().getHtml();
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(html);
        assertTrue("the ad's image links nowhere: " + html, link.find());
        WebView web = MoreShellJobsTest.find(ad, WebView.class, v -> true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** where the house exchange's ad of a title lands */
    private String landingOf(JSONObject m) {
        return origin + "img/wide/m/" + m.getIntValue("mangaId") + ".png";
    }

    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        Jobs.await("a screen started", () -> (next[0] = Jobs.nextStarted()) != null);
        return next[0];
    }
}
