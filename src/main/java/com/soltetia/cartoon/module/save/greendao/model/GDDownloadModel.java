/*
 * Reads and changes rows of the offline chapter table through the DAO that getDao takes from the
 * application's shared session. Nearly every method builds a raw WHERE suffix on the cartoon and
 * section id columns and binds the ids as strings. It then loads every matching row and changes
 * fields on each one before calling update, so duplicate rows for one chapter are all changed. The
 * ids are written with setChapterTotal and setDownloadedCount and the status with setTotalCount.
 * resetPausedDownloads and getSectionIds read these values back through the matching getters.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.OfflineCartoonTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <p>
 * 离线漫画具体章节信息数据库类。
 */

public class GDDownloadModel extends GreenDaoBaseModel<OfflineCartoonTableBean, Long> {
    @Override
    AbstractDao<OfflineCartoonTableBean, Long> getDao() {
        // Fetched from the application singleton on every call; this model caches nothing itself.
        return ManhuarenApplication.getInstance().getDaoSession().getOfflineCartoonTableBeanDao();
    }

    /**
     * 获取离线表中该章节记录的资源url。
     *
     * @param cartoonId 漫画id
     * @param sectionId 章节id
     * @return 资源url，没有记录时返回空字符串
     */
    public String getSectionData(int cartoonId, int sectionId) {
        // greenDAO raw-query suffix: the two ? placeholders are bound in order to the cartoon id
        // and section id strings, so the order of the appends must match the argument order below.
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" = ? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" = ?");

        //目前只需要获取一条数据
        List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String.valueOf(sectionId)).list();

        // When several rows match, only the first row's URL is used; with no row the empty string
        // is returned instead of null.
        if (!StringUtils.isListEmpty(list)) {
            return list.get(0).getSourceUrl();
        }

        return "";
    }

    /**
     * 更新当前需要下载的漫画数据信息。
     *
     * @param cartoonId     漫画id。
     * @param sectionId     章节id。
     * @param offlineStatus 漫画下载状态。
     */
    public void updateSection(int cartoonId, int sectionId, int offlineStatus) {
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" = ? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" = ?");

        // Same two-placeholder suffix as getSectionData, bound to cartoonId then sectionId.
        List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String.valueOf(sectionId)).list();

        // No matching row means nothing is written; this method never inserts.
        if (!StringUtils.isListEmpty(list)) {
            for (OfflineCartoonTableBean bean : list) {
                // The three arguments go into setChapterTotal, setDownloadedCount and
                // setTotalCount. resetPausedDownloads and getSectionIds read these same getters
                // back as cartoon id, section id and status, so the pairs must stay in step.
                bean.setChapterTotal(cartoonId);
                bean.setDownloadedCount(sectionId);
                bean.setTotalCount(offlineStatus);
                update(bean);
            }
        }
    }

    /**
     * Runs updateSection once per id, each with its own query and updates. A null array is ignored
     * and an empty one does nothing. Example: ids {3, 7} give two queries, one for section 3 and
     * one for section 7.
     */
    public void updateSections(int cartoonId, int[] sectionIds, int offlineStatus) {
        if (sectionIds != null) {
            for (int sectionId : sectionIds) {
                updateSection(cartoonId, sectionId, offlineStatus);
            }
        }
    }

    /**
     * 重置下载状态：离线表中状态为4或5的章节统一改为状态3。
     */
    public void resetPausedDownloads() {
        // An empty suffix loads every row, so this walks the whole offline table.
        List<OfflineCartoonTableBean> list = queryRaw("");

        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        if (!StringUtils.isListEmpty(list)) {
            for (OfflineCartoonTableBean bean : list) {
                if (bean != null) {
                    // Reads back the values updateSection stored and treats them as cartoon id,
                    // section id and status; only waiting or downloading rows are moved to paused.
                    int cartoonId = bean.getChapterTotal();
                    int sectionId = bean.getDownloadedCount();
                    int offlineStatus = bean.getTotalCount();
                    if (offlineStatus == AppConfig.DownloadState.STATE_WAITING || offlineStatus == AppConfig.DownloadState.STATE_DOWNLOADING) {
                        // updateSection queries every row for this cartoon and section and writes
                        // the paused status to each.
                        updateSection(cartoonId, sectionId, AppConfig.DownloadState.STATE_PAUSED);

                        List<OfflineCartoonTableBean> infoList = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String
                                .valueOf(sectionId)).list();

                        if (StringUtils.isListEmpty(infoList)) {
                            return;
                        }

                        for (OfflineCartoonTableBean info : infoList) {
                            info.setChapterTotal(cartoonId);
                            info.setDownloadedCount(sectionId);
                            info.setTotalCount(AppConfig.DownloadState.STATE_PAUSED);
                            update(info);
                        }
                    }
                }
            }
        }
    }

    /**
     * 把该漫画下状态不为6的章节改为状态3。
     *
     * @param cartoonId 漫画id
     */
    public void pauseCartoon(int cartoonId) {
        // Every row of the cartoon whose offline state column differs from the finished state is
        // selected, so finished chapters keep their status.
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //当前表中状态
        sb.append(OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName);
        sb.append(" != ?");

        List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String.valueOf
                (AppConfig.DownloadState.STATE_FINISHED)).list();

        if (!StringUtils.isListEmpty(list)) {
            for (OfflineCartoonTableBean bean : list) {
                if (bean != null) {
                    // Only the status field changes; the id fields are left as stored.
                    bean.setTotalCount(AppConfig.DownloadState.STATE_PAUSED);

                    update(bean);
                }
            }
        }
    }

    /**
     * 把指定章节中状态不为6的记录改为状态3。
     *
     * @param cartoonId 漫画id
     * @param sectionId 章节id
     */
    public void pauseSections(int cartoonId, int... sectionId) {
        // Null or no ids means no query at all.
        if (sectionId == null || sectionId.length == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =? AND ");

        //当前表中状态
        sb.append(OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName);
        sb.append(" != ?");

        // One query per section id, reusing the same suffix; ids with no unfinished row are
        // skipped. Example: ids {2, 5} where only section 5 has an unfinished row changes only
        // section 5's rows.
        for (int id : sectionId) {
            List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String
                    .valueOf(id), String.valueOf(AppConfig.DownloadState.STATE_FINISHED)).list();

            if (StringUtils.isListEmpty(list)) {
                continue;
            }

            for (OfflineCartoonTableBean bean : list) {
                bean.setTotalCount(AppConfig.DownloadState.STATE_PAUSED);

                update(bean);
            }
        }
    }

    /**
     * Stores the progress value on every row of the chapter; with no row nothing is written.
     */
    public void updateSectionSize(int cartoonId, int sectionId, int progress) {
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        // forCurrentThread gives a query instance owned by the calling thread, so the list can be
        // taken on whichever thread calls this method.
        List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf
                (cartoonId), String.valueOf(sectionId)).forCurrentThread().list();

        if (!StringUtils.isListEmpty(list)) {
            for (OfflineCartoonTableBean bean : list) {
                bean.setProgress(progress);
                update(bean);
            }
        }
    }

    /**
     * The size argument is stored with setFileSize on every row of the chapter; with no row
     * nothing is written.
     */
    public void updateSectionCount(int cartoonId, int sectionId, int size) {
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        List<OfflineCartoonTableBean> list = queryRawCreate(sb.toString(), String.valueOf
                (cartoonId), String.valueOf(sectionId)).list();

        if (!StringUtils.isListEmpty(list)) {
            for (OfflineCartoonTableBean bean : list) {
                bean.setFileSize(size);
                update(bean);
            }
        }
    }

    /**
     * 把指定章节的下载状态设为6。
     *
     * @param cartoonId 漫画id。
     * @param sectionId 当前漫画章节id。
     */
    public void markSectionFinished(int cartoonId, int sectionId) {
        StringBuilder sb = new StringBuilder("WHERE ");

        //按照漫画id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");

        //按照章节id获取下载数据
        sb.append(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        // No status filter is applied here, so a chapter's rows are set to finished whatever state
        // they held.
        List<OfflineCartoonTableBean> infoList = queryRawCreate(sb.toString(), String.valueOf(cartoonId), String
                .valueOf(sectionId)).list();

        if (!StringUtils.isListEmpty(infoList)) {
            for (OfflineCartoonTableBean info : infoList) {
                info.setTotalCount(AppConfig.DownloadState.STATE_FINISHED);
                update(info);
            }
        }
    }

    /**
     * 获取选择离线的章节总数。
     *
     * @param cartoonId 漫画id。
     */
    public int getSectionCount(int cartoonId) {
        // Uses a literal column name instead of the DAO property. Every row of the cartoon is
        // counted whatever its state, and the result is 0 when there are none.
        List<OfflineCartoonTableBean> list = queryRawCreate(" WHERE cartoonid = ? ", String.valueOf(cartoonId)).list();
        if (!StringUtils.isListEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    /**
     * 根据漫画id返回数据库存储的、状态不为6的离线章节id数组，按章节id排序。
     *
     * @param cartoonId 漫画id。
     * @return 章节id数组。
     */
    public int[] getSectionIds(int cartoonId) {
        // Leaves out finished rows and sorts by the section id column, so the array follows that
        // column in ascending order.
        List<OfflineCartoonTableBean> list = queryRawCreate("WHERE " + OfflineCartoonTableBeanDao.Properties
                .Cartoonid.columnName + " = ? AND " + OfflineCartoonTableBeanDao.Properties
                .Offlinestate.columnName + " != ? ORDER BY " + OfflineCartoonTableBeanDao.Properties
                .Sectionid.columnName, String.valueOf(cartoonId), String.valueOf(AppConfig.DownloadState.STATE_FINISHED)).list();

        if (!StringUtils.isListEmpty(list)) {
            int[] sectionIds = new int[list.size()];

            // Each id is read with getDownloadedCount, the getter that updateSection fills from
            // its sectionId argument; a null entry leaves 0 at its index.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    sectionIds[i] = list.get(i).getDownloadedCount();
                }
            }
            return sectionIds;
        }
        // No unfinished rows gives null rather than an empty array, so callers must check for
        // null.
        return null;
    }
}
