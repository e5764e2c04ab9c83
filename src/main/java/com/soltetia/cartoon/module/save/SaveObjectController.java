/*
 * Caches app data as serializable objects. Each kind of bean is mapped to a fixed string key, or
 * to a prefix plus an int or a boolean-chosen key, and saving, loading and removing are all passed
 * to ObjectSaveController. Getters cast whatever is stored under a key back to the expected type,
 * so each key must only be written with the type its getter reads. Manga chapter data takes a
 * separate route: MangaLookup builds a key and paths from the manga and chapter ids, and writes go
 * either to a document-tree Uri taken from shared preferences or to a plain file path. Theme
 * lists, text-reading chapters and downloads are read by file path instead of by key.
 */
package com.soltetia.cartoon.module.save;

import android.net.Uri;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.DownInfoBean;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetCategoryBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.HomeItemBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.bean.TabbarThemeBean;
import com.soltetia.cartoon.bean.UserBean;
import com.soltetia.cartoon.bean.VisiterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBean;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBookBean;
import com.soltetia.cartoon.bean.txt.TxtGetHotKeyBean;
import com.soltetia.cartoon.bean.txt.TxtGetRankBean;
import com.soltetia.cartoon.bean.txt.TxtHomeBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.SharedPreferencesUtil;
import com.soltetia.cartoon.entity.HomeInterstitialActivityEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;
import com.soltetia.cartoon.module.sync.SyncTimeBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveObjectController {

    /**
     * The key comes from the caller, unlike most getters here, so the caller chooses which stored
     * theme list it reads back.
     */
    public static ArrayList<TabbarThemeBean> getTabbarThemes(String cacheKey) {
        return ObjectSaveController.getList(cacheKey);
    }

    /**
     * 读取下载的底栏主题包中的 theme.json
     */
    public static ArrayList<TabbarThemeBean> readTabbarTheme(String themeJsonPath) {
        // Reads the whole file as UTF-8 in one call and parses it as a JSON array of
        // TabbarThemeBean. Any exception, from a missing file to bad JSON, is swallowed and
        // becomes null, so callers must check for null.
        try {
            String json = new String(java.nio.file.Files.readAllBytes(new java.io.File(themeJsonPath).toPath()), "UTF-8");
            return com.brinotor.http.util.FastJsonTools.parseArrayList(json, TabbarThemeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Anonymous and signed-in users live under two separate keys, so saving or clearing one leaves
     * the other in place.
     */
    public static boolean saveAnonyUser(MHRAnonyUserBean user) {
        return ObjectSaveController.saveObject(user, "mhr_anony_user");
    }

    public static MHRAnonyUserBean getAnonyUser() {
        return (MHRAnonyUserBean) ObjectSaveController.getObject("mhr_anony_user");
    }

    public static void clearAnonyUser() {
        ObjectSaveController.removeObject("mhr_anony_user");
    }

    public static boolean saveUser(MHRUserBean user) {
        return ObjectSaveController.saveObject(user, "mhr_user");
    }

    public static MHRUserBean getUser() {
        // A stored object of another type under this key would throw ClassCastException at this
        // cast, which, unlike getMessage, this method does not catch.
        return (MHRUserBean) ObjectSaveController.getObject("mhr_user");
    }

    public static void clearUser() {
        ObjectSaveController.removeObject("mhr_user");
    }

    /**
     * 保存用户地址信息
     */
    public static boolean saveUserLocation(Serializable addressBean) {
        // Typed only as Serializable, so any serializable object can be stored, and
        // getUserLocation returns it uncast; the caller must cast it to the type it saved.
        return ObjectSaveController.saveObject(addressBean, "getUserLocation");
    }

    public static Serializable getUserLocation() {
        return ObjectSaveController.getObject("getUserLocation");
    }

    public static boolean saveHomeV2Book(GetHomeV2Bean getHomeV2Book) {
        // The whole home bean and a single home item use two different keys, so each can be
        // refreshed without touching the other.
        return ObjectSaveController.saveObject(getHomeV2Book, "new_getHomeV2_book");
    }

    public static GetHomeV2Bean getHomeV2Book() {
        return (GetHomeV2Bean) ObjectSaveController.getObject("new_getHomeV2_book");
    }

    public static boolean saveHomeV2Item(HomeItemBean homeItem) {
        return ObjectSaveController.saveObject(homeItem, "getHomeV2Item");
    }

    public static HomeItemBean getHomeV2Item() {
        return (HomeItemBean) ObjectSaveController.getObject("getHomeV2Item");
    }

    public static TxtHomeBean getBoyHomeV3() {
        // Boy and girl home pages use distinct keys, so each audience keeps its own cached copy;
        // each save and get pair must use the identical key string.
        return (TxtHomeBean) ObjectSaveController.getObject("new_boy_getHomeV3_book");
    }

    public static boolean saveBoyHomeV3(TxtHomeBean homeBean) {
        return ObjectSaveController.saveObject(homeBean, "new_boy_getHomeV3_book");
    }

    public static TxtHomeBean getGirlHomeV3() {
        return (TxtHomeBean) ObjectSaveController.getObject("new_girl_getHomeV3_book");
    }

    public static boolean saveGirlHomeV3(TxtHomeBean homeBean) {
        return ObjectSaveController.saveObject(homeBean, "new_girl_getHomeV3_book");
    }

    public static boolean saveHotKey(TxtGetHotKeyBean txtGetHotKeyBean) {
        return ObjectSaveController.saveObject(txtGetHotKeyBean, "key_get_hot_key_v3");
    }

    public static TxtGetHotKeyBean getHotKey() {
        return (TxtGetHotKeyBean) ObjectSaveController.getObject("key_get_hot_key_v3");
    }

    public static boolean saveCategory(CategoryBean categoryBean) {
        return ObjectSaveController.saveObject(categoryBean, "key_category");
    }

    public static CategoryBean getCategory() {
        return (CategoryBean) ObjectSaveController.getObject("key_category");
    }

    public static void clearCategory() {
        ObjectSaveController.removeObject("key_category");
    }

    /**
     * The boy-side text data is split over three keys for all-category books, the category list
     * and the rank; the girl-side methods mirror them with a girl prefix.
     */
    public static boolean saveBoyAllCategory(TxtGetCategoryBookBean categoryBookBean) {
        return ObjectSaveController.saveObject(categoryBookBean, "key_boy_get_book_all_category_v3");
    }

    public static TxtGetCategoryBookBean getBoyAllCategory() {
        return (TxtGetCategoryBookBean) ObjectSaveController.getObject("key_boy_get_book_all_category_v3");
    }

    public static boolean saveBoyCategory(TxtGetCategoryBean txtGetCategoryBean) {
        return ObjectSaveController.saveObject(txtGetCategoryBean, "key_boy_get_book_Category_v3");
    }

    public static TxtGetCategoryBean getBoyCategory() {
        return (TxtGetCategoryBean) ObjectSaveController.getObject("key_boy_get_book_Category_v3");
    }

    public static boolean saveBoyRank(TxtGetRankBean txtGetRankBean) {
        return ObjectSaveController.saveObject(txtGetRankBean, "key_boy_get_book_rank_v3");
    }

    public static TxtGetRankBean getBoyRank() {
        return (TxtGetRankBean) ObjectSaveController.getObject("key_boy_get_book_rank_v3");
    }


    public static boolean saveGirlAllCategory(TxtGetCategoryBookBean categoryBookBean) {
        return ObjectSaveController.saveObject(categoryBookBean, "key_girl_get_book_all_category_v3");
    }

    public static TxtGetCategoryBookBean getGirlAllCategory() {
        return (TxtGetCategoryBookBean) ObjectSaveController.getObject("key_girl_get_book_all_category_v3");
    }

    public static boolean saveGirlCategory(TxtGetCategoryBean txtGetCategoryBean) {
        return ObjectSaveController.saveObject(txtGetCategoryBean, "key_girl_get_book_Category_v3");
    }

    public static TxtGetCategoryBean getGirlBookCategory() {
        return (TxtGetCategoryBean) ObjectSaveController.getObject("key_girl_get_book_Category_v3");
    }

    public static boolean saveBalance(GetBalanceBean getBalanceBean, int refresh) {
        // The int is appended to the key, so each refresh value keeps its own balance; for example
        // refresh 1 stores under getBalance_1 and refresh 0 under getBalance_0.
        return ObjectSaveController.saveObject(getBalanceBean, "getBalance_" + refresh);
    }

    public static GetBalanceBean getBalance(int refresh) {
        return (GetBalanceBean) ObjectSaveController.getObject("getBalance_" + refresh);
    }

    public static boolean saveGirlRank(TxtGetRankBean txtGetRankBean) {
        return ObjectSaveController.saveObject(txtGetRankBean, "key_girl_get_book_rank_v3");
    }

    public static TxtGetRankBean getGirlBookRank() {
        return (TxtGetRankBean) ObjectSaveController.getObject("key_girl_get_book_rank_v3");
    }

    public static boolean saveGetCategory(boolean isBook, GetCategoryBean categoryBean) {
        // One flag chooses between two keys, so book and manga category lists are cached side by
        // side; getCategoryByType must be given the same flag to read the matching list back.
        return ObjectSaveController.saveObject(categoryBean, isBook ? "key_get_category_book" : "key_get_category_manga");
    }

    public static GetCategoryBean getCategoryByType(boolean isBook) {
        return (GetCategoryBean) ObjectSaveController.getObject(isBook ? "key_get_category_book" : "key_get_category_manga");
    }

    public static boolean saveStartPageAds(GetStartPageAdsBean startPageAdsBean) {
        return ObjectSaveController.saveObject(startPageAdsBean, "key_get_start_page_ads");
    }

    public static GetStartPageAdsBean getStartPageAds() {
        return (GetStartPageAdsBean) ObjectSaveController.getObject("key_get_start_page_ads");
    }

    public static void clearStartPageAds() {
        ObjectSaveController.removeObject("key_get_start_page_ads");
    }

    public static HomeInterstitialActivityEntity getInterstitialActivity(int activityFlag) {
        // The flag is appended with no separator, so flag 2 reads key_interstitial_activity2; the
        // matching save below builds the key the same way.
        return (HomeInterstitialActivityEntity) ObjectSaveController.getObject("key_interstitial_activity"+activityFlag);
    }

    public static boolean saveInterstitialActivity(HomeInterstitialActivityEntity activity,int activityFlag) {
        return ObjectSaveController.saveObject(activity, "key_interstitial_activity"+activityFlag);
    }


    public static boolean saveGlobalConfig(Serializable cache) {
        // Stored and returned as plain Serializable, so callers cast the result to their own
        // config type.
        return ObjectSaveController.saveObject(cache, "GlobalConfigBean");
    }

    public static Serializable getGlobalConfig() {
        return ObjectSaveController.getObject("GlobalConfigBean");
    }


    public static boolean saveRedPointConfig(Serializable cache) {
        // Red-point config and red-point cache are two separate keys; getWelfareCenterRedPoint
        // reads only the cache one.
        return ObjectSaveController.saveObject(cache, "redPointConfig");
    }

    public static Serializable getRedPointConfig() {
        return ObjectSaveController.getObject("redPointConfig");
    }

    public static boolean saveRedPointCache(Serializable cache) {
        return ObjectSaveController.saveObject(cache, "redPointCache");
    }

    public static Serializable getRedPointCache() {
        return ObjectSaveController.getObject("redPointCache");
    }

    public static WelfareCenterRedPointBean getWelfareCenterRedPoint(){
        Serializable serializable = SaveObjectController.getRedPointCache();
        // When nothing is stored, a fresh empty bean is returned instead of null. Otherwise the
        // stored value is cast, which assumes saveRedPointCache was only ever given a
        // WelfareCenterRedPointBean.
        WelfareCenterRedPointBean welfareCenterRedPointBean = (serializable != null ? (WelfareCenterRedPointBean) serializable : new WelfareCenterRedPointBean());
        return welfareCenterRedPointBean;
    }


    public static boolean saveDownInfo(DownInfoBean downInfoBean) {
        // A null bean is turned away before storage and reported as false, leaving any earlier
        // cached download info in place.
        if (downInfoBean == null) {
            return false;
        }
        return ObjectSaveController.saveObject(downInfoBean, "key_downinfo_cache");
    }

    public static DownInfoBean getDownInfo() {
        return (DownInfoBean) ObjectSaveController.getObject("key_downinfo_cache");
    }

    public static void clearDownInfo() {
        ObjectSaveController.removeObject("key_downinfo_cache");
    }


    public static void saveMessage(GetMessageBean bean, int refresh) {
        // The key is only the decimal refresh value, for example refresh 3 stores under "3", and
        // the save's boolean result is not returned.
        ObjectSaveController.saveObject(bean, "" + refresh);
    }

    public static GetMessageBean getMessage(int refresh) {
        // A ClassCastException is caught and turned into null, so if this bare numeric key holds
        // an object of another type, the caller sees the same result as an empty cache.
        try {
            return (GetMessageBean) ObjectSaveController.getObject("" + refresh);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * 保存弹窗活动数据
     */
    public static void savePopActivity(GetStartUpMessageBean.PopActivity activity, int refresh) {
        // Keyed by home_pop_activity plus the refresh value; for example refresh 1 gives
        // home_pop_activity1, which getPopActivity reads with the same refresh.
        ObjectSaveController.saveObject(activity, "home_pop_activity" + refresh);
    }

    /**
     * 根据刷新类型获取弹窗活动数据
     */
    public static GetStartUpMessageBean.PopActivity getPopActivity(int refresh) {
        return (GetStartUpMessageBean.PopActivity) ObjectSaveController.getObject("home_pop_activity" + refresh);
    }

    /**
     * 保存阅读章节
     *
     */
    @Deprecated
    public static boolean saveChapterLegacy(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        // Writes through the object-save calls to the chapter cache location, the location
        // getChapterCache reads.
        return saveChapterOnStorage(readChapterBean, mangaId, chapterId);
    }

    public static boolean saveChapter(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        // Writes through the write calls, whose plain-path branch targets
        // MangaLookup.getChapterFilePath, the same path getChapterFile reads.
        return saveChapterViaUri(readChapterBean, mangaId, chapterId);
    }

    public static GetTxtReadBean getTxtRead(int bookId, long chapterId) {
        // DownloadBookChanger resolves the file path for this book chapter, and the object is read
        // from that path rather than looked up by key.
        String filePathSerializable = DownloadBookChanger.getInstance().getTxtReadPath(ManhuarenApplication.getInstance(), bookId, chapterId);
        return ObjectSaveController.readTxtObject(filePathSerializable);
    }

    public static SubcategoryBean getSubcategory(int sort) {
        // The sort value is appended directly, so each sort order caches its own subcategory; sort
        // 2 uses key_subcategory2.
        return (SubcategoryBean) ObjectSaveController.getObject("key_subcategory" + sort);
    }

    public static boolean saveSubcategory(int sort, SubcategoryBean subcategoryBean) {
        return ObjectSaveController.saveObject(subcategoryBean, "key_subcategory" + sort);
    }

    public static void clearSubcategory(int sort) {
        ObjectSaveController.removeObject("key_subcategory" + sort);
    }

    public static SyncTimeBean getSyncTime() {
        return (SyncTimeBean) ObjectSaveController.getObject("sync_time_bean");
    }

    public static void saveSyncTime(SyncTimeBean synctime) {
        ObjectSaveController.saveObject(synctime, "sync_time_bean");
    }

    public static CartoonDownloadBean getCartoonDownload(String path) {
        // Reads from a file path the caller supplies, not from a key.
        return (CartoonDownloadBean) ObjectSaveController.getObjectByPath(path);
    }

    public static ReadChapterBean getChapterCache(int mangaId, int chapterId) {
        // Rebuilds the cache key from the ids and derives the cache path from it, the same path
        // the legacy save's plain-path branch writes. This method takes no document-tree Uri.
        String chapterCachePath = MangaLookup.getChapterCachePath(MangaLookup.getCacheKey(mangaId, chapterId), mangaId, chapterId);
        return (ReadChapterBean) ObjectSaveController.getObjectByPath(chapterCachePath);
    }

    public static ReadChapterBean getChapterCacheByKey(String chapterCachePath) {
        // Takes a path already built by the caller, skipping the key and path derivation done by
        // getChapterCache.
        return (ReadChapterBean) ObjectSaveController.getObjectByPath(chapterCachePath);
    }

    public static ReadChapterBean getChapterFile(int mangaId, int chapterId) {
        String cacheKey = MangaLookup.getCacheKey(mangaId, chapterId);
        // Uses the chapter file path rather than the cache path, matching the plain-path branch of
        // saveChapter, and reads it with readObjectByPath instead of getObjectByPath.
        String chapterCachePath = MangaLookup.getChapterFilePath(cacheKey, mangaId, chapterId);
        return (ReadChapterBean) ObjectSaveController.readObjectByPath(chapterCachePath);
    }

    public static ReadChapterBean getChapterFileByKey(String chapterCachePath) {
        return (ReadChapterBean) ObjectSaveController.readObjectByPath(chapterCachePath);
    }

    @Deprecated
    public static UserBean getUserCache() {
        // Only reading and clearing exist in this class for user_cache and visitor_cache.
        return (UserBean) ObjectSaveController.getObject("user_cache");
    }

    @Deprecated
    public static VisiterBean getVisitorCache() {
        return (VisiterBean) ObjectSaveController.getObject("visitor_cache");
    }

    @Deprecated
    public static void clearUserCache() {
        ObjectSaveController.removeObject("user_cache");
    }

    @Deprecated
    public static void clearVisitorCache() {
        ObjectSaveController.removeObject("visitor_cache");
    }

    @Deprecated
    private static boolean saveChapterOnStorage(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        String cacheKey = MangaLookup.getCacheKey(mangaId, chapterId);
        // The document tree used is whichever Uri was most recently stored in shared preferences.
        Uri treeDir = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        // Use the document tree only when it belongs to the same cache key
        if (cacheKey.equals(MangaDocumentFile.getLastCacheKey(treeDir)) && AppUtil.supportsDocumentUri()) {
            // Writes to the chapter cache document for these ids inside the tree.
            return ObjectSaveController.saveObjectByUri(readChapterBean, MangaDocumentFile.getChapterCacheDocument(treeDir, mangaId, chapterId).getUri());
        }
        // Reached when the tree's last cache key differs from this chapter's key or document Uris
        // are unsupported; the path comes from the same cache key.
        return ObjectSaveController.saveObjectByPath(readChapterBean, MangaLookup.getChapterCachePath(cacheKey, mangaId, chapterId));
    }

    private static boolean saveChapterViaUri(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        String cacheKey = MangaLookup.getCacheKey(mangaId, chapterId);
        Uri treeDir = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        MangaDocumentFile.getLastCacheKey(treeDir);
        // A missing tree, or no document Uri support, sends the write to the chapter file path.
        // Unlike the legacy save, this condition does not compare the tree's last cache key with
        // this chapter's key, so any stored tree is used.
        if (treeDir == null || !AppUtil.supportsDocumentUri()) {
            return ObjectSaveController.writeObjectByPath(readChapterBean, MangaLookup.getChapterFilePath(cacheKey, mangaId, chapterId));
        }
        // Writes to the chapter document for these ids under the stored tree.
        return ObjectSaveController.writeObjectByUri(readChapterBean, MangaDocumentFile.getChapterDocument(treeDir, mangaId, chapterId).getUri());

    }

}
