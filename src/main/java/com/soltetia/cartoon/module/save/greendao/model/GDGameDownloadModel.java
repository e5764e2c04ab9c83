/*
 * Keeps a table of game download records, looked up by game id, package name or install state
 * through the shared session DAO. The lookups build a raw WHERE on one column and take the first
 * match. saveOrUpdate uses findByGameId to choose between updating the stored row and inserting a
 * new one. Before an update it carries some stored fields over to the incoming bean.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.dao.GameDownloadBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * <p>
 * 游戏下载表数据库。
 */

public class GDGameDownloadModel extends GreenDaoBaseModel<GameDownloadBean, Long> {

    @Override
    AbstractDao<GameDownloadBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getGameDownloadBeanDao();
    }

    /**
     * 根据游戏包名获取对应游戏详细信息。
     *
     * @return 游戏信息实体。
     */
    public GameDownloadBean findByPackName(String packName) {
        Property gameId = GameDownloadBeanDao.Properties.PackName;
        // The query runs twice, once to test for a match and once to return the first matching
        // row; null is returned when nothing matches.
        if (StringUtils.isListEmpty(queryRaw("WHERE " + gameId.columnName + " = ?", packName))) {
            return null;
        }
        return queryRaw("WHERE " + gameId.columnName + " = ?", packName).get(0);
    }

    /**
     * 根据安装状态获取数据。
     *
     * @return 游戏数据。
     */
    public List<GameDownloadBean> findByInstallState(String installState) {
        // installState is bound as a string against the install-state column; forCurrentThread
        // ties the query to the calling thread.
        return queryRawCreate("WHERE " + GameDownloadBeanDao.Properties.ApkIsInstalled.columnName + " = ?",
                        installState).forCurrentThread().list();
    }

    /**
     * 保存或者更新数据库信息，保存前现根据gameId是否存在相应数据，如果存在则更新，如果不存在则插入
     *
     * @param e {@link GameDownloadBean}
     */
    public void saveOrUpdate(GameDownloadBean e) {

        // A null bean or a blank game id is ignored, since the game id is the lookup key.
        if (e == null) {
            return;
        }

        if (StringUtils.isBlank(e.getGameId())) {
            return;
        }

        GameDownloadBean gameDownloadBean = findByGameId(e.getGameId());

        if (gameDownloadBean != null) {
            // Copying the stored primary key makes update target the existing row. File lengths,
            // package name and the install-note flag are taken from the stored row and override
            // what the caller set.
            e.set_id(gameDownloadBean.get_id());
            e.setFileLength(gameDownloadBean.getFileLength());
            e.setDownloadFileLength(gameDownloadBean.getDownloadFileLength());
            e.setPackName(gameDownloadBean.getPackName());
            e.setIsInstalledNoteClean(gameDownloadBean.getIsInstalledNoteClean());

            // If update reports failure, insertOrReplace writes the bean by its key instead.
            if (!update(e)) {
                insertOrReplace(e);
            }
        } else {
            // No stored record: plain insert of the caller's bean.
            insert(e);
        }
    }

    /**
     * 根据游戏id获取当前游戏下载信息。
     *
     * @return 游戏信息实体。
     */
    public GameDownloadBean findByGameId(String gameId) {
        // Blank ids return null without touching the database.
        if (StringUtils.isBlank(gameId)) {
            return null;
        }
        Property gameIdBean = GameDownloadBeanDao.Properties.GameId;
        if (StringUtils.isListEmpty(queryRaw("WHERE " + gameIdBean.columnName + " = ?", gameId))) {
            return null;
        }
        return queryRaw("WHERE " + gameIdBean.columnName + " = ?", gameId).get(0);
    }

    /**
     * 获取全部游戏列表。
     *
     * @return 全部游戏列表。
     */
    public List<GameDownloadBean> getAll() {
        // Empty suffix selects every row.
        return queryRaw("");
    }

    /**
     * 获取安装状态为5、8、6、2、3的游戏列表。
     *
     * @return 游戏列表。
     */
    public List<GameDownloadBean> getInstalledGames() {
        // The install-state values are literals written into the SQL, not bound parameters.
        return queryRaw("WHERE " + GameDownloadBeanDao.Properties.ApkIsInstalled.columnName + " "
                + "IN (5,8,6,2,3)");
    }
}
