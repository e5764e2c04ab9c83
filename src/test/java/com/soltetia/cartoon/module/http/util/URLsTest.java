/*
 * Checks the order in which URLs picks the manga host from stored preferences, and where the club
 * host comes from. A putString only takes effect once reloadBaseUrls or resetHost rereads the
 * settings, so each change is followed by one of them before its assertion.
 */
package com.soltetia.cartoon.module.http.util;

import static org.junit.Assert.assertEquals;

import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Host choice: a manual setting beats the host the server delivered, which beats the built-in one. */
@RunWith(RobolectricTestRunner.class)
public class URLsTest {

    @Test
    public void manualSettingThenDeliveredValueThenDefault() {
        URLs.reloadBaseUrls();
        // Read with no settings stored, so the last step can check that the fallback returns this
        // same value.
        String builtIn = URLs.mangaBaseUrl;

        SaveSharedPerencesController.putString("manga_baseurl_config", "http://delivered.test/");
        URLs.reloadBaseUrls();
        assertEquals("http://delivered.test/", URLs.mangaBaseUrl);

        SaveSharedPerencesController.putString("set_manga_baseurl_config", "http://manual.test/");
        URLs.reloadBaseUrls();
        assertEquals("http://manual.test/", URLs.mangaBaseUrl);

        // setMangaBaseUrl gives way to the manual setting
        URLs.setMangaBaseUrl("http://other.test/");
        assertEquals("http://manual.test/", URLs.mangaBaseUrl);

        // Empty strings count as unset: blanking both keys and reloading restores the built-in
        // host.
        SaveSharedPerencesController.putString("set_manga_baseurl_config", "");
        SaveSharedPerencesController.putString("manga_baseurl_config", "");
        URLs.reloadBaseUrls();
        assertEquals(builtIn, URLs.mangaBaseUrl);
    }

    @Test
    public void clubHostComesFromItsSettingAndIsEmptyWithout() {
        URLs.reloadBaseUrls();
        assertEquals("", URLs.emptyHost);
        SaveSharedPerencesController.putString("set_club_baseurl_config", "http://club.test/");
        // The assertion relies on this call to reread the club setting.
        URLs.resetHost();
        assertEquals("http://club.test/", URLs.emptyHost);
    }
}
