/*
 * Stores reading records per user, cartoon and section, and copies them from one user to another.
 * loadReadBeans reads a user's rows together with rows stored under user id -1 into plain
 * HadReadBean objects. syncReadRecords matches those objects against the target user's rows by
 * cartoon and section. The other methods find rows by user, cartoon and section in order to update
 * them, return the two stored page numbers or build a map from section to read state.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.util.SparseIntArray;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.HadReadBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.HadReadTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.HadReadTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <p>
 * 阅读记录表数据库类。
 */

public class GDHadReadModel extends GreenDaoBaseModel<HadReadTableBean, Long> {

    /**
     * 获取该用户及用户id为-1的阅读记录集合。
     *
     * @param userId 用户id。
     * @return 阅读记录集合。
     */
    private ArrayList<HadReadBean> loadReadBeans(int userId) {
        // This list is returned in every case, empty when nothing matches, never null.
        ArrayList<HadReadBean> hadReadBeanList = new ArrayList<HadReadBean>();
        StringBuilder sb = new StringBuilder();
        sb.append(" WHERE ");
        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        // Two bound ids joined by OR: the given user and -1. Example: userId 42 loads rows for
        // user 42 and for user -1.
        sb.append(" = ? OR ");
        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        sb.append(" =?");
        List<HadReadTableBean> hadReadTableBeans = queryRawCreate(sb.toString(),
                String.valueOf(userId), String.valueOf(-1)).list();

        if (StringUtils.isListEmpty(hadReadTableBeans)) {
            return hadReadBeanList;
        }


        for (HadReadTableBean hadReadTableBean : hadReadTableBeans) {
            if (hadReadTableBean != null) {
                // Each row is copied into a detached HadReadBean; the table key is not copied.
                HadReadBean hadReadBean = new HadReadBean();
                hadReadBean.setUserId(hadReadTableBean.getUserId());
                hadReadBean.setCartoonId(hadReadTableBean.getCartoonId());
                hadReadBean.setIsRead(hadReadTableBean.getIsRead());
                hadReadBean.setReadAppPage(hadReadTableBean.getReadAppPage());
                hadReadBean.setRemoteReadPage(hadReadTableBean.getRemoteReadPage());
                hadReadBean.setSectionId(hadReadTableBean.getSectionId());

                hadReadBeanList.add(hadReadBean);
            }
        }

        return hadReadBeanList;
    }


    /**
     * 把被处理用户的阅读记录同步到目标用户：目标用户已有同一漫画同一章节的记录时原样更新该记录，没有时按被处理用户的记录插入。
     *
     * @param processUserId 被处理的用户id。
     * @param toUserId      用户id。
     * @return 始终返回-1。
     */
    public int syncReadRecords(int processUserId, int toUserId) {
        int result = -1;

        // The source records include the -1 rows as well as processUserId's own rows.
        ArrayList<HadReadBean> hadReadBeans = loadReadBeans(processUserId);


        if (hadReadBeans == null || hadReadBeans.size() == 0) {
            return result;
        }

        StringBuilder sb = new StringBuilder(" WHERE ");
        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        sb.append(" =? AND ");
        sb.append(HadReadTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");
        sb.append(HadReadTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        for (HadReadBean hadReadBean : hadReadBeans) {

            // Looks for rows of the target user at the same cartoon and section as the source
            // record.
            List<HadReadTableBean> hadReadTableBeans = queryRawCreate(sb.toString(), String
                    .valueOf(toUserId), String.valueOf(hadReadBean.getCartoonId()),
                    String.valueOf(hadReadBean.getSectionId())).list();

            if (!StringUtils.isListEmpty(hadReadTableBeans)) {

                for (HadReadTableBean hadReadTableBean : hadReadTableBeans) {
                    update(hadReadTableBean);
                }

            } else {

                // With no target row, a new row gets the target user id plus the source record's
                // cartoon, section, both page numbers and read state.
                HadReadTableBean hadReadTableBean = new HadReadTableBean();

                hadReadTableBean.setUserId(toUserId);
                hadReadTableBean.setCartoonId(hadReadBean.getCartoonId());
                hadReadTableBean.setSectionId(hadReadBean.getSectionId());
                hadReadTableBean.setReadAppPage(hadReadBean.getReadAppPage());
                hadReadTableBean.setRemoteReadPage(hadReadBean.getRemoteReadPage());
                hadReadTableBean.setIsRead(hadReadBean.getIsRead());

                insertOrReplace(hadReadTableBean);

            }

        }

        return result;
    }

    /**
     * 更新阅读记录表中已有的阅读记录，没有记录时不做处理。
     *
     * @param userId       用户id。
     * @param cartoonId    漫画id。
     * @param sectionId    章节id。
     * @param appReadPage  客户端阅读页数。
     * @param remoteReadPa 服务端阅读页数。
     * @param isRead       阅读状态
     */
    public void updateReadRecord(int userId, int cartoonId, int sectionId, int appReadPage, int remoteReadPa, boolean isRead) {

        StringBuilder sb = new StringBuilder("WHERE ");

        //按照用户id查询
        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        sb.append(" =? AND ");

        //按照漫画id查询
        sb.append(HadReadTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =? AND ");
        //章节id
        sb.append(HadReadTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        List<HadReadTableBean> hadReadTableBeans = queryRawCreate(sb.toString(), String.valueOf(userId),
                String.valueOf(cartoonId), String.valueOf(sectionId)).list();

        // No existing row means nothing is written; this method never inserts.
        if (!StringUtils.isListEmpty(hadReadTableBeans)) {
            for (HadReadTableBean hadReadTableBean : hadReadTableBeans) {
                hadReadTableBean.setUserId(userId);
                hadReadTableBean.setCartoonId(cartoonId);
                hadReadTableBean.setSectionId(sectionId);
                hadReadTableBean.setReadAppPage(appReadPage);
                hadReadTableBean.setRemoteReadPage(remoteReadPa);
                // Stores 0 when isRead is true and 1 when it is false; getReadStates returns the
                // stored value unchanged, so readers must follow the same convention.
                hadReadTableBean.setIsRead(isRead ? 0 : 1);

                update(hadReadTableBean);
            }
        }

    }

    @Override
    AbstractDao<HadReadTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getHadReadTableBeanDao();
    }

    /**
     * 根据用户id，章节id，漫画id，返回查询阅读记录表中，客户端和服务端的阅读记录数。
     *
     * @param userId    用户id。
     * @param cartoonId 当前漫画id。
     * @param sectionId 当前章节id。
     * @return 阅读记录数组
     */
    public int[] getReadPages(int userId, int cartoonId, int sectionId) {
        // Both entries stay -1 when no row matches. Index 0 holds the app-side page and index 1
        // the remote page, and only the first matching row is read.
        int[] pages = new int[]{-1, -1};

        StringBuilder sb = new StringBuilder(" WHERE ");

        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        sb.append(" = ? AND ");

        sb.append(HadReadTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" = ? AND ");

        sb.append(HadReadTableBeanDao.Properties.Sectionid.columnName);
        sb.append(" =?");

        List<HadReadTableBean> hadReadTableBeans = queryRawCreate(sb.toString(), String
                .valueOf(userId), String.valueOf(cartoonId), String.valueOf(sectionId)).list();

        HadReadTableBean hadReadTableBean = null;
        if (!StringUtils.isListEmpty(hadReadTableBeans)) {

            hadReadTableBean = hadReadTableBeans.get(0);

            pages[0] = hadReadTableBean.getReadAppPage();
            pages[1] = hadReadTableBean.getRemoteReadPage();
        }

        return pages;
    }

    /**
     * 获取某部漫画的所有章节的阅读状态，返回键为章节id，值为阅读状态的数组。
     *
     * @param userId    用户id。
     * @param cartoonId 漫画id。
     * @return 阅读状态键值对。
     */
    public SparseIntArray getReadStates(int userId, int cartoonId) {

        StringBuilder sb = new StringBuilder(" WHERE ");

        sb.append(HadReadTableBeanDao.Properties.Userid.columnName);
        sb.append(" = ? AND ");

        sb.append(HadReadTableBeanDao.Properties.Cartoonid.columnName);
        sb.append(" =?");

        List<HadReadTableBean> hadReadTableBeans = queryRawCreate(sb.toString(), String.valueOf
                (userId), String.valueOf(cartoonId)).list();

        // If two rows share a section id, the later row overwrites the earlier one in the map.
        // With no rows the method returns null rather than an empty map.
        if (!StringUtils.isListEmpty(hadReadTableBeans)) {
            SparseIntArray sparseIntArray = new SparseIntArray();
            for (HadReadTableBean hadReadTableBean : hadReadTableBeans) {
                if (hadReadTableBean != null) {
                    sparseIntArray.put(hadReadTableBean.getSectionId(), hadReadTableBean.getIsRead());
                }
            }
            return sparseIntArray;
        }
        return null;
    }
}
