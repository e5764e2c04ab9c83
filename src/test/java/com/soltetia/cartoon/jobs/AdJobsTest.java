package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.stubserver.StubServer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad jobs: K1 (splash ads), K2 (hot-start ad set-up), K3 (banner ads on screens), K5 (self-served ad click). The ad services answer "no fill",
 * so what runs is the app's own no-ad path and its house / XF ads. The splash ads are the ones an earlier start cached.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private StubServer server;
    private JSONObject manga;
    private String origin;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Jobs.freshDatabase();
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        manga = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(1);
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        while (!StartPageAdsUtil.popCachedAd()) {
            // an earlier test's splash ads, still in the util's rotation
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("server.adViews");
        server.stop();
    }

    /**
     * K1: a tapped house splash ad is carried to home (as CustomAd's click hands it on), which opens the advertised manga.
     * The splash image itself is drawn by Fresco, which needs native libraries this host does not have.
     */
    @Test
    public void tappedSplashAdOpensTheAdvertisedManga() throws Exception {
        GetStartPageAdsBean.Ads ad = ad(0);
        ad.setSkipType(9); // manga detail
        ad.setMangaId(manga.getIntValue("mangaId"));
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        Jobs.signIn("splashreader", "secret123");
        Intent home = new Intent(app, HomeActivity.class);
        home.putExtra("obj_Ads", ad);
        Jobs.open(HomeActivity.class, home);
        Intent detail = nextScreen();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(manga.getIntValue("mangaId"), detail.getIntExtra("mangaId", -1));
    }

    /** K1, K2: an AppLovin splash gets no fill, the start goes on home, and the hot-start ad manager is set up. */
    @Test
    public void noFillSplashGoesHomeAndSetsUpHotStartAds() throws Exception {
        GetStartPageAdsBean.Ads ad = ad(76);
        ad.setVendorPid("splash-unit");
        cacheSplash(ad);
        Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(ManhuarenApplication.getInstance().getAppOpenAdManager());
    }

    /** K5: a tapped XF ad (landing-page type) carried to home opens its landing page in the in-app browser. */
    @Test
    public void xfAdClickOpensItsLandingPage() throws Exception {
        MaterialBean m = new MaterialBean();
        m.setAdtype("redirect");
        m.setLanding_url(origin + "img/wide/m/" + manga.getIntValue("mangaId") + ".png");
        m.setTitle("house promotion");
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        Jobs.signIn("adreader", "secret123");
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("obj_xf", m);
        intent.putExtra("string_xfid", "xf-1");
        Jobs.open(HomeActivity.class, intent);
        Intent web = nextScreen();
        assertEquals(MHRWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(m.getLanding_url(), web.getStringExtra("webAdUrl"));
    }

    /** K3: with the operator's house ads placed on home, the home banner row's first page is the ad exchange's banner (a server image). */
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
     * K3: with the operator's house ads placed on the detail page, the detail shows the ad exchange's banner (a server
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

    private static GetStartPageAdsBean.Ads ad(int vendor) {
        GetStartPageAdsBean.Ads ad = new GetStartPageAdsBean.Ads();
        ad.setAdsId("a" + vendor);
        ad.setVendor(vendor);
        ad.setShowLimitNum(5);
        ad.setShowDuration(1);
        ad.setWeight(1);
        return ad;
    }

    /** the splash ads an earlier start kept (StartPageAdsUtil's cache, dated today) */
    private static void cacheSplash(GetStartPageAdsBean.Ads ad) {
        GetStartPageAdsBean bean = new GetStartPageAdsBean();
        ArrayList<GetStartPageAdsBean.Ads> ads = new ArrayList<>();
        ads.add(ad);
        bean.setAds(ads);
        bean.setVersion("1");
        bean.setRefreshVersion("1");
        bean.setSaveDate(TimerUtil.getCurrentDate());
        StartPageAdsUtil.saveAds(bean);
    }

    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        Jobs.await("a screen started", () -> (next[0] = Jobs.nextStarted()) != null);
        return next[0];
    }
}
