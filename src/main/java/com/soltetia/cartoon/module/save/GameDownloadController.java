/*
 * Manages game download records stored through GDGameDownloadModel. It converts GameDownloadEntity
 * objects to GameDownloadBean, looks records up by game id, package name or install state, counts
 * them, and saves them. Each call builds a new GDGameDownloadModel, so no model instance is held
 * between calls. Install state is kept as a string code, and updateGameDownload rewrites some
 * codes before saving.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.model.GDGameDownloadModel;

import java.util.List;

/**
 * 游戏下载
 */
public class GameDownloadController {

    /**
     * Copies the entity field by field into a new bean, and a null entity yields null. The install
     * state goes through StringUtils.toStringOrEmpty before it is stored as a string.
     */
    public static GameDownloadBean toGameDownloadBean(GameDownloadEntity downloadEntity) {
        if (downloadEntity == null) {
            return null;
        }
        GameDownloadBean downloadBean = new GameDownloadBean();
        downloadBean.setGameId(downloadEntity.getGameId());
        downloadBean.setGameIcon(downloadEntity.getGameIcon());
        downloadBean.setGameName(downloadEntity.getGameName());
        downloadBean.setDownloadUrl(downloadEntity.getDownPath());
        downloadBean.setIsDownload(downloadEntity.isDownload());
        downloadBean.setIsDownloadStop(downloadEntity.isDownloadStop());
        downloadBean.setProgress(downloadEntity.getDownloadProgress());
        downloadBean.setApkIsInstalled(StringUtils.toStringOrEmpty(downloadEntity.getApkIsInstalled()));
        downloadBean.setIsInstalledRefresh(downloadEntity.isInstalledRefresh());
        downloadBean.setFileLength(downloadEntity.getFileLength());
        downloadBean.setDownloadFileLength(downloadEntity.getDownloadFileLength());
        downloadBean.setPackName(downloadEntity.getPackageName());
        downloadBean.setIsInstalledNoteClean(downloadEntity.isInstalledNoteClean());

        return downloadBean;
    }


    /**
     * Adds the number of records in install state "4" to the number returned by
     * getPendingGameDownloads. A list that isListEmpty reports as empty adds nothing; for example,
     * 2 records in state 4 and 3 pending give 5.
     */
    public static int countGameDownloads() {
        List<GameDownloadBean> beans = getGameDownloadsByState("4");
        List<GameDownloadBean> pendingBeans = getPendingGameDownloads();
        int downloadCount = 0;
        if (!StringUtils.isListEmpty(beans)) {
            downloadCount += beans.size();
        }
        if (!StringUtils.isListEmpty(pendingBeans)) {
            downloadCount += pendingBeans.size();
        }
        return downloadCount;
    }


    public static List<GameDownloadBean> getAllGameDownloads() {
        return new GDGameDownloadModel().getAll();
    }

    public static GameDownloadBean getGameDownloadById(String gameId) {
        return new GDGameDownloadModel().findByGameId(gameId);
    }

    /**
     * 待安装
     */
    public static List<GameDownloadBean> getPendingGameDownloads() {
        return new GDGameDownloadModel().getInstalledGames();
    }

    public static GameDownloadBean getGameDownloadByPackage(String packName) {
        return new GDGameDownloadModel().findByPackName(packName);
    }

    /**
     * 按安装状态查询
     */
    public static List<GameDownloadBean> getGameDownloadsByState(String gameState) {
        return new GDGameDownloadModel().findByInstallState(gameState);
    }

    public static void updateGameDownload(GameDownloadBean bean) {
        if (bean == null) {
            return;
        }
        // Before saving, state "2" is rewritten to "6", and state "4" clears the
        // installed-note-clean flag; any other state is saved as it is.
        if (StringUtils.toStringOrEmpty(bean.getApkIsInstalled()).equals("2")) {
            bean.setApkIsInstalled("6");
        } else if (StringUtils.toStringOrEmpty(bean.getApkIsInstalled()).equals("4")) {
            bean.setIsInstalledNoteClean(false);
        }
        new GDGameDownloadModel().saveOrUpdate(bean);
    }
}
