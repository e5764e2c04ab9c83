/*
 * Response model that fastjson fills from the answer of public/getGlobalConfig; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Root of the configuration answer, holding one object per section; a section whose key is missing
 * from the JSON stays null, so each getter can return null and callers check it before reading
 * inside.
 */
public class GlobalConfigBean implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps accepting stored instances after fields are added or
     * removed; changing it makes earlier serialized copies fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The three nested section types are declared static, so a JSON library or Java serialization
     * can build them without an enclosing GlobalConfigBean instance.
     */
    private GlobalConfigBean.AdConfig adConfig;
    private GlobalConfigBean.GameConfig gameConfig;
    /**
     * GlobalConfig and MangaPayConfig are package-level types, not nested ones like the other
     * three sections, so their fields are declared in their own classes.
     */
    private GlobalConfig globalConfig;
    private MangaPayConfig mangaPayConfig;
    private GlobalConfigBean.OpinionConfig opinionConfig;

    public GlobalConfigBean.AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(GlobalConfigBean.AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public GlobalConfigBean.GameConfig getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(GlobalConfigBean.GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public MangaPayConfig getMangaPayConfig() {
        return mangaPayConfig;
    }

    public void setMangaPayConfig(MangaPayConfig mangaPayConfig) {
        this.mangaPayConfig = mangaPayConfig;
    }

    public GlobalConfigBean.OpinionConfig getOpinionConfig() {
        return opinionConfig;
    }

    public void setOpinionConfig(GlobalConfigBean.OpinionConfig opinionConfig) {
        this.opinionConfig = opinionConfig;
    }

    public static class AdConfig implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Int flag rather than boolean; a missing key leaves it at 0, the same value as an
         * explicit 0 from the server.
         */
        private int isTimelyLoadStartAd;

        public int getIsTimelyLoadStartAd() {
            return isTimelyLoadStartAd;
        }

        public void setIsTimelyLoadStartAd(int isTimelyLoadStartAd) {
            this.isTimelyLoadStartAd = isTimelyLoadStartAd;
        }

    }

    public static class GameConfig implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Both enable switches are ints that read 0 when their keys are absent, so a test written
         * as != 0 and one written as == 1 disagree for any other value, e.g. 2.
         */
        private int enableMyGameCenter;
        private int enableMyGrowthRecord;
        /**
         * Null when the key is absent, even if enableMyGameCenter is nonzero; the two are set
         * independently.
         */
        private String gameCenterUrl;

        public int getEnableMyGameCenter() {
            return enableMyGameCenter;
        }

        public void setEnableMyGameCenter(int enableMyGameCenter) {
            this.enableMyGameCenter = enableMyGameCenter;
        }

        public int getEnableMyGrowthRecord() {
            return enableMyGrowthRecord;
        }

        public void setEnableMyGrowthRecord(int enableMyGrowthRecord) {
            this.enableMyGrowthRecord = enableMyGrowthRecord;
        }

        public String getGameCenterUrl() {
            return gameCenterUrl;
        }

        public void setGameCenterUrl(String gameCenterUrl) {
            this.gameCenterUrl = gameCenterUrl;
        }

    }

    public static class OpinionConfig implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Read together with h5PageUrl below; nothing here ties the two, so the URL can be null
         * while this flag is nonzero.
         */
        private int isH5PageReady;
        private String h5PageUrl;

        public int getIsH5PageReady() {
            return isH5PageReady;
        }

        public void setIsH5PageReady(int isH5PageReady) {
            this.isH5PageReady = isH5PageReady;
        }

        public String getH5PageUrl() {
            return h5PageUrl;
        }

        public void setH5PageUrl(String h5PageUrl) {
            this.h5PageUrl = h5PageUrl;
        }

    }
}
