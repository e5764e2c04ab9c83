/*
 * Uploads locally stored collections and reading history to the server in capped batches, writes
 * the server's answer back to local storage, and also offers a screen-on check. Each sync passes
 * an anonymous MHRApiClient listener whose fields hold the batch for that one request.
 * onAsyncPreRequest fills the manga, novel and soman lists and decides whether anything needs
 * sending. onAsyncPrePostParams puts those same lists into the request, and onAsyncPreSuccess
 * saves them along with the server's changed records under the user id taken from the request.
 * Because the other hooks read the lists, they depend on onAsyncPreRequest having filled them
 * first.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.PowerManager;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.bean.TxtSaveReadhistoryBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.bean.event.CartoonCollectEventBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CacheController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.SomanReadHisotryController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Map;

public class ServiceUtil {
    public static boolean isScreenOn(Context c) {
        // Returns false when there is no context, and also when the power service is unavailable.
        if (c == null) {
            return false;
        }

        PowerManager pm;
        boolean screenOn = false;
        if ((pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE)) != null) {
            screenOn = pm.isScreenOn();
        }
        return screenOn;
    }

    /**
     * Five minutes, 300000 ms; CHECK_INTERVAL_MILLIS has the same value.
     */
    public static final long SYNC_INTERVAL_MILLIS = 5 * 60 * 1000L;
    public static final long CHECK_INTERVAL_MILLIS = 5 * 60 * 1000L;
    /**
     * Ten minutes, 600000 ms.
     */
    public static final long MAX_INTERVAL_MILLIS = 600 * 1000L;
    /**
     * Cap on records per category in one sync request. It is used both for each store query and
     * for topping up the manga list.
     */
    public static final int MAX_SYNC_COUNT = 20;

    /**
     * 同步收藏数据到服务器
     */
    public static void syncCollects(final JobSchedulerService.Callback callback) {
        MHRApiClient.saveCollect(new MHRCallbackListener<SaveCollectParentBean>() {
            ArrayList<SaveCollectBean> mangaList;//本地及缓存的漫画收藏数据
            ArrayList<TxtSaveCollectBean> txtList;//本地小说收藏数据
            ArrayList<UpSomanCollectInfo> somanList;//本地的soman收藏数据
            // Starts true and is recomputed in onAsyncPreRequest once the lists are known.
            boolean isNewWork = true;//是否需要发起网络请求
            @Override
            public boolean onAsyncIsNetWork() {
                return isNewWork;
            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                params.put("mangaCollectInfo", mangaList);
                params.put("bookCollectInfo", txtList);
                params.put("somanCollectInfo", somanList);
                return params;
            }

            @Override
            public void onSuccess(SaveCollectParentBean result, boolean isOldData) {
                // Only a non-null result flagged isOldData goes on. It tracks every manga in the
                // batch as a success and starts the upload job.
                if (result == null || !isOldData) {
                    return;
                }
                trackCollectEvent(true);
                JobSchedulerUtil.startUploadTask(ManhuarenApplication.getInstance());
            }

            @Override
            public void onFailure(HttpException e) {
                // Every manga in the batch is tracked as failed.
                trackCollectEvent(false);
            }

            @Override
            public void onOver() {
                super.onOver();
                // The job callback is optional and is only notified when one was passed in.
                if(callback!=null){
                    callback.onComplete();
                }
            }

            @Override
            public void onCustomException(String code, String error) {
            }

            @Override
            public SaveCollectParentBean onAsyncPreRequest() {
                somanList = SomanCollectController.getUpCollectInfos(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                // Cached manga records come first and the database only tops them up. For example,
                // 15 cached records leave lessCount 5, so at most 5 more are read from
                // CollectController; with 20 or more cached, nothing is added.
                mangaList = CacheController.loadCaches(UserInfoController.getUserId(), MAX_SYNC_COUNT); //先取缓存的漫画数据
                if (StringUtils.isListEmpty(mangaList)) { //如果缓存没数据，直接取数据库
                    mangaList = CollectController.getCollectBeans(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                } else { //如果缓存有数据，取不够的数量
                    int lessCount = MAX_SYNC_COUNT - mangaList.size();
                    if (lessCount > 0) {
                        mangaList.addAll(CollectController.getCollectBeans(UserInfoController.getUserId(), lessCount));
                    }
                }
                txtList = TxtCollectController.getTxtCollects(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                Logger.error("somanRead size " + somanList.size());
                // A request is needed when any of the three lists has items. When all are empty,
                // an empty parent bean is returned instead of null and onAsyncIsNetWork reports
                // false.
                isNewWork = !(StringUtils.isListEmpty(mangaList) && StringUtils.isListEmpty(txtList) && StringUtils.isListEmpty(somanList));
                return isNewWork ? null : new SaveCollectParentBean();
            }

            @Override
            public void onAsyncPreSuccess(SaveCollectParentBean result) {
                if (result == null) {
                    return;
                }
                // The user id comes from the request's gui parameter, with -1 as the default, and
                // every save below is keyed by it.
                int userId = StringUtils.parseIntWithDefault(params.getString("gui"), -1);
                //根据服务器返回结果更新本地数据
                CacheController.saveCaches(userId, mangaList);
                CollectController.saveCollects(userId, mangaList);
                // The same changed-record list from the server is handed to the soman, manga and
                // novel stores.
                SomanCollectController.saveChangedCollects(userId, result.getChangedCollectInfo());
                SomanCollectController.saveUpCollectInfos(userId, somanList);
                CollectController.saveChangedCollects(userId, result.getChangedCollectInfo());
                TxtCollectController.saveChangedTxtCollects(userId, result.getChangedCollectInfo());
                TxtCollectController.saveTxtCollects(userId, txtList);
            }

            /**
             * 收藏同步结果打点
             * */
            private void trackCollectEvent(boolean isSuccess){
                // Nothing is tracked when the batch is null or empty.
                if (mangaList != null && mangaList.size() > 0) {
                    for (SaveCollectBean bean : mangaList) {
                        // One event 138 is sent per manga. The third argument is 1 when updateType
                        // is 0 and 2 otherwise, and the fourth is 1 for success and 2 for failure,
                        // so updateType 0 with success gives 1 and 1.
                        HttpAgent.trackEvent(138, new CartoonCollectEventBean(bean.getMangaName(), bean.getMangaId(),
                                bean.getUpdateType() == 0 ? 1 : 2, isSuccess ? 1 : 2));
                    }
                }
            }
        });
    }

    /**
     * 同步阅读历史数据到服务器
     */
    public static void syncReadHistory(final JobSchedulerService.Callback callback) {
        MHRApiClient.saveReadHistory(new MHRCallbackListener<SaveReadhistoryParentBean>() {
            ArrayList<SaveReadhistoryBean> mangaList; //本地及缓存的漫画阅读历史数据
            ArrayList<TxtSaveReadhistoryBean> bookList; //本地的小说阅读历史数据
            ArrayList<UpSomanHistoryInfo> somanList;//本地的soman阅读历史数据
            boolean isNewWork = true;//是否需要发起网络请求

            @Override
            public boolean onAsyncIsNetWork() {
                return isNewWork;
            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                params.put("mangaReadhistoryInfo", mangaList);
                params.put("bookReadhistoryInfo", bookList);
                params.put("somanReadhistoryInfo", somanList);
                return params;
            }

            @Override
            public void onSuccess(SaveReadhistoryParentBean result, boolean isOldData) {
                // Same gate as in syncCollects, but no event is tracked and the fallback upload
                // task is started instead.
                if (result == null || !isOldData) {
                    return;
                }
                JobSchedulerUtil.startUploadTaskFallback(ManhuarenApplication.getInstance());
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onOver() {
                super.onOver();
                if(callback!=null){
                    callback.onComplete();
                }
            }

            @Override
            public void onCustomException(String code, String error) {
            }

            @Override
            public SaveReadhistoryParentBean onAsyncPreRequest() {
                // Same top-up rule as for collections: cached history comes first, then at most
                // MAX_SYNC_COUNT minus the cached count is read from ReadHisotryController.
                mangaList = CacheController.loadReadHistoryCaches(UserInfoController.getUserId(), MAX_SYNC_COUNT); //先取缓存的漫画数据
                somanList=SomanReadHisotryController.getUpHistoryInfos(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                //如果缓存没数据，直接取数据库
                if (StringUtils.isListEmpty(mangaList)) {
                    mangaList = ReadHisotryController.getReadhistoryBeans(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                } else {//如果缓存有数据，取不够的数量
                    int lessCount = MAX_SYNC_COUNT - mangaList.size();
                    if (lessCount > 0) {
                        mangaList.addAll(ReadHisotryController.getReadhistoryBeans(UserInfoController.getUserId(), lessCount));
                    }
                }
                Logger.error("somanRead size " + somanList.size());
                bookList = TxtReadHisotryController.getTxtReadhistories(UserInfoController.getUserId(), MAX_SYNC_COUNT);
                // Same rule as for collections: any non-empty list means a request, while all
                // empty lists give an empty result bean and make onAsyncIsNetWork return false.
                isNewWork = !(StringUtils.isListEmpty(mangaList) && StringUtils.isListEmpty(bookList) && StringUtils.isListEmpty(somanList));
                return isNewWork ? null : new SaveReadhistoryParentBean();
            }

            @Override
            public void onAsyncPreSuccess(SaveReadhistoryParentBean result) {
                if (result == null) {
                    return;
                }
                // Saves below are keyed by the gui-derived user id, the same way as in
                // syncCollects.
                int userId = StringUtils.parseIntWithDefault(params.getString("gui"), -1);
                //根据服务器返回结果更新本地数据
                CacheController.saveReadHistoryCaches(userId, mangaList);
                SomanReadHisotryController.saveChangedReadhistories(userId, result.getChangedReadhistoryInfo());
                SomanReadHisotryController.saveSomanHistories(userId, somanList);
                ReadHisotryController.saveReadhistories(userId, mangaList);
                ReadHisotryController.saveChangedReadhistories(userId, result.getChangedReadhistoryInfo());
                TxtReadHisotryController.saveTxtReadhistories(userId, bookList);
                TxtReadHisotryController.saveChangedTxtReadhistories(userId, result.getChangedReadhistoryInfo());

            }
        });
    }
}
