/*
 * Reads, writes and syncs manga read history, with storage done by ReadhistoryModel. Local saves
 * can be queued for upload; getReadhistoryBeans collects the queued records, and saveReadhistories
 * marks them uploaded once the server accepts them. Incoming server changes are applied by
 * saveReadhistoryBean with upload disabled, so they are not sent back. Server beans and local
 * entities are converted by matching property names through fastjson, rather than copied field by
 * field.
 */
package com.soltetia.cartoon.module.save;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.ReadhistoryModel;

import java.util.ArrayList;

/**
 * 漫画阅读历史：本地记录（history_table）与服务器同步
 * Manga read history: the local rows and their sync with the server (user/saveReadhistory,
 * user/getReadhistory). Beans that travel to and from the server are converted through their json
 * form, with the keys of ReadhistoryInfoEntity.
 */
public class ReadHisotryController {

    private ReadHisotryController() {
    }

    /**
     * 保存阅读记录；isAddRemoteRecord 为 true 时等待上传
     */
    public static void addReadHistory(ReadhistoryInfoEntity entity, int userId, boolean isAddRemoteRecord) {
        // With isAddRemoteRecord false the record is only stored locally; server-applied changes
        // use false so they are not queued for upload again.
        ReadhistoryModel.saveHistory(userId, entity, isAddRemoteRecord);
    }

    public static ReadhistoryInfoEntity getReadHistory(int userId, int mangaId) {
        return ReadhistoryModel.getHistory(userId, mangaId);
    }

    public static ReadhistoryInfoEntity getReadHistoryEntity(int userId, int mangaId) {
        return getReadHistory(userId, mangaId);
    }

    /**
     * 当前用户的阅读记录
     */
    public static ReadhistoryInfoEntity getReadhistoryEntity(int sectionId, int mangaId) {
        // Looks up by mangaId under the id from UserInfoController.
        return getReadHistory(UserInfoController.getUserId(), mangaId);
    }

    public static ArrayList<ReadhistoryInfoEntity> getReadHistories(int userId) {
        return ReadhistoryModel.getHistories(userId, false, 0);
    }

    public static boolean hasReadHistory(int userId) {
        return ReadhistoryModel.hasHistory(userId);
    }

    public static void removeHistories(int userId, ArrayList<Integer> mangaIds) {
        ReadhistoryModel.deleteHistories(userId, mangaIds);
    }

    public static void clearHistories(int userId) {
        ReadhistoryModel.clearHistories(userId);
    }

    public static void mergeReadHistory(int fromUserId, int toUserId) {
        ReadhistoryModel.mergeHistories(fromUserId, toUserId);
    }

    public static void saveMangaDetails(ArrayList<MangaDetailBean> details, int userId) {
        ReadhistoryModel.updateMangaDetails(details, userId);
    }

    /**
     * 下载列表显示各漫画的阅读进度
     */
    public static void fillDownloadReadHistories(int userId, ArrayList<MangaDownloadBean> downloads) {
        // A null list is ignored. A null entry, or a manga with no history, is skipped and keeps
        // its existing read fields.
        if (downloads == null) {
            return;
        }
        for (MangaDownloadBean bean : downloads) {
            if (bean == null) {
                continue;
            }
            // One history lookup is made per download entry.
            ReadhistoryInfoEntity history = getReadHistory(userId, bean.getMangaId());
            if (history == null) {
                continue;
            }
            bean.setReadHistorySection(history.getSectionName());
            bean.setReadHistorySectionId(history.getSectionId());
            bean.setReadHistorySectionTitle(history.getSectionTitle());
            bean.setReadHistorySectionPage(history.getSectionPage());
            bean.setReadHistorySectionAppPage(history.getSectionApppage());
            bean.setClipPage(history.getClippage());
            bean.setMangaLastReadTime(history.getLastUpdatetime());
        }
    }

    // ------------------------------------------------------------------ sync

    /**
     * 待上传的记录（最新的在前，最多 limit 条）
     */
    public static ArrayList<SaveReadhistoryBean> getReadhistoryBeans(int userId, int limit) {
        ArrayList<SaveReadhistoryBean> list = new ArrayList<SaveReadhistoryBean>();
        // The true flag selects the records waiting for upload, up to limit. Each one is copied
        // into a SaveReadhistoryBean by matching json property names.
        for (ReadhistoryInfoEntity entity : ReadhistoryModel.getHistories(userId, true, limit)) {
            list.add(((JSONObject) JSON.toJSON(entity)).toJavaObject(SaveReadhistoryBean.class));
        }
        return list;
    }

    /**
     * 上传成功：这些记录不再上传
     */
    public static void saveReadhistories(int userId, ArrayList<SaveReadhistoryBean> uploaded) {
        if (uploaded == null) {
            return;
        }
        // Only manga ids are passed on: ReadhistoryModel.markUploaded identifies the records to
        // clear by user and manga.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (SaveReadhistoryBean bean : uploaded) {
            JSONObject json = (JSONObject) JSON.toJSON(bean);
            // Beans whose json has no mangaId key are skipped rather than being marked as manga 0.
            if (json != null && json.containsKey("mangaId")) {
                ids.add(json.getIntValue("mangaId"));
            }
        }
        ReadhistoryModel.markUploaded(userId, ids);
    }

    public static void saveChangedReadhistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changes) {
        ReadhistoryModel.saveChangedReadhistories(userId, changes);
    }

    /**
     * 下载服务器上的阅读记录（user/getReadhistory）
     */
    public static void saveReadhistoryBean(GetReadhistoryBean bean, int userId) {
        if (bean == null) {
            return;
        }
        // The bean is read through its json form. A missing changedReadhistoryInfo list means
        // there is nothing to apply.
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        JSONArray changes = json == null ? null : json.getJSONArray("changedReadhistoryInfo");
        if (changes == null) {
            return;
        }
        for (int i = 0; i < changes.size(); i++) {
            JSONObject change = changes.getJSONObject(i);
            // The record is looked for under mangaReadhistory first, then under readhistoryInfo; a
            // change with neither key is skipped.
            JSONObject info = change.getJSONObject("mangaReadhistory");
            if (info == null) {
                info = change.getJSONObject("readhistoryInfo");
            }
            if (info == null) {
                continue;
            }
            ReadhistoryInfoEntity entity = info.toJavaObject(ReadhistoryInfoEntity.class);
            // An updateType of 1 deletes the local record for that manga; any other value saves
            // the record.
            if (change.getIntValue("updateType") == 1) {
                ArrayList<Integer> ids = new ArrayList<Integer>();
                ids.add(entity.getMangaId());
                removeHistories(userId, ids);
            } else {
                // Saved with upload disabled, since the record came from the server.
                addReadHistory(entity, userId, false);
            }
        }
    }

    /**
     * 书架收藏的漫画信息更新到阅读记录
     */
    public static void saveChangedHistoryEntities(int userId, ArrayList<ChangedCollectEntity> collects) {
        if (collects == null) {
            return;
        }
        ArrayList<MangaDetailBean> details = new ArrayList<MangaDetailBean>();
        for (ChangedCollectEntity collect : collects) {
            // Entries without collect info are skipped. Each remaining one is turned into a
            // MangaDetailBean by matching json property names, and the whole batch is applied in
            // one updateMangaDetails call.
            if (collect == null || collect.getMangaCollectInfo() == null) {
                continue;
            }
            details.add(((JSONObject) JSON.toJSON(collect.getMangaCollectInfo())).toJavaObject(MangaDetailBean.class));
        }
        saveMangaDetails(details, userId);
    }
}
