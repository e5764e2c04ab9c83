/*
 * Stores reader preferences as static get/set pairs over SaveSharedPerencesController, and each
 * getter passes its own default for when the key is absent. The download and update-alert getters
 * take that default from SavePropertiesController's entry for the same key. The orientation getter
 * derives its default from screen size. The two read-mode getters treat a stored 0 as unset,
 * derive a value from a legacy properties entry, and write it back so later calls read the new key
 * directly. ReadUtil writes the orientation flag when it rotates the screen and reads it back when
 * choosing which system bars to hide.
 */
package com.soltetia.cartoon.common.read;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * 漫画阅读配置
 */
public class ReadConfig {

    public static final int UNSET_VALUE = -2;
    /**
     * Default of getBrightnessSetting when no brightness has been saved, letting callers tell a
     * missing setting from a real level.
     */
    public static final int INVALID_VALUE = -1;

    public interface LeftRightGesture {
        int NONE = 0;
        int LEFT = 1;
        int RIGHT = 2;
    }

    /**
     * Values for horizontal_read_mode_config; getHorizontalReadMode returns only SECOND or THIRD,
     * because a stored or default 0 is replaced by migration.
     */
    public interface HorizontalReadMode {
        int HORIZONTAL_FIRST = 0;
        int HORIZONTAL_SECOND = 1;
        int HORIZONTAL_THIRD = 2;
    }

    /**
     * Values for vertical_read_mode_config; getVerticalReadMode returns only SECOND or THIRD for
     * the same reason, since VERTICAL_FIRST is 0.
     */
    public interface VerticalReadMode {
        int VERTICAL_FIRST = 0;
        int VERTICAL_SECOND = 1;
        int VERTICAL_THIRD = 2;
    }

    /**
     * 设置自动阅读时间
     */
    public static void setReadAutoTime(int type) {
        // Stored as given; getReadAutoTime falls back to 1 while nothing has been written.
        SaveSharedPerencesController.putInt("read_auto_time_config", type);
    }

    /**
     * 获取自动阅读时间
     */
    public static int getReadAutoTime() {
        return SaveSharedPerencesController.getIntOrDefault("read_auto_time_config", 1);
    }

    /**
     * 设置亮度是否跟随系统
     */
    public static void setBrightnessFollowSystem(boolean isLeftBrightness) {
        SaveSharedPerencesController.putBoolean("read_brightness_follow_system", isLeftBrightness);
    }

    /**
     * 获取亮度是否跟随系统
     */
    public static boolean getBrightnessFollowSystem() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_brightness_follow_system", true);
    }

    /**
     * 设置下载设置
     */
    public static void setDownloadConfig(boolean isAutoUpdate) {
        // Copies the flag into the in-memory AppConfig.isFirstLaunch before persisting it;
        // getDownloadConfig reads only the stored key, not that field.
        AppConfig.isFirstLaunch = isAutoUpdate;
        SaveSharedPerencesController.putBoolean("download_config", isAutoUpdate);
    }

    /**
     * 获取下载设置
     */
    public static boolean getDownloadConfig() {
        // With no stored preference, the default comes from SavePropertiesController's entry for
        // the same key, so that entry decides until a value is saved here.
        return SaveSharedPerencesController.getBooleanOrDefault("download_config", SavePropertiesController.getBooleanTrueByDefault("download_config"));
    }

    /**
     * 隐私模式。首次启动进入:true/非首次启动:false.
     *
     */
    public static void setFirstGoPrivatelyReadingPage(boolean isFirstGoPrivatelyReadingPage) {
        // Until this is called, getFirstGoPrivatelyReadingPage reports true.
        SaveSharedPerencesController.putBoolean("first_go_privately_reading_page", isFirstGoPrivatelyReadingPage);
    }

    /**
     * 隐私模式。
     *
     */
    public static boolean getFirstGoPrivatelyReadingPage() {
        return SaveSharedPerencesController.getBooleanOrDefault("first_go_privately_reading_page", true);
    }

    /**
     * 隐私模式。
     *
     */
    public static void setFirstPrivatelyReading(boolean isFirstPrivatelyReading) {
        // Until this is called, getFirstPrivatelyReading reports true.
        SaveSharedPerencesController.putBoolean("first_privately_reading", isFirstPrivatelyReading);
    }

    /**
     * 隐私模式。
     *
     */
    public static boolean getFirstPrivatelyReading() {
        return SaveSharedPerencesController.getBooleanOrDefault("first_privately_reading", true);
    }

    /**
     * 设置横版阅读时的翻页模式
     */
    public static void setHorizontalReadMode(int type) {
        SaveSharedPerencesController.putInt("horizontal_read_mode_config", type);
    }

    /**
     * 获取横版阅读时的翻页模式
     */
    public static int getHorizontalReadMode() {
        // A missing key gives 0, the same as a stored 0, so both cases fall into the migration
        // below.
        int mode = SaveSharedPerencesController.getIntOrDefault("horizontal_read_mode_config", 0);
        if(0 == mode){
            //未设置时从旧配置迁移
            int orientation = SavePropertiesController.getIntOrDefault("read_hor_mode_config",0);
            if(orientation == 1){
                mode = HorizontalReadMode.HORIZONTAL_THIRD;
            } else {
                mode = HorizontalReadMode.HORIZONTAL_SECOND;
            }
            // Persisting 1 or 2 means the next call skips migration; HORIZONTAL_FIRST is never
            // returned because it equals 0.
            setHorizontalReadMode(mode);
        }
        return mode;
    }

    /**
     * 设置是否显示章节提示
     */
    public static void setChapterAlert(boolean isCachArert) {
        SaveSharedPerencesController.putBoolean("read_is_chpater_alert_config", isCachArert);
    }

    /**
     * 获取是否显示章节提示 默认不显示
     */
    public static boolean getChapterAlert() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_chpater_alert_config", false);
    }

    /**
     * 设置是否有裁剪全白页面
     */
    public static void setClipWhite(boolean isShowAlert) {
        SaveSharedPerencesController.putBoolean("read_clip_white_config", isShowAlert);
    }

    /**
     * 获取是否有裁剪全白页面
     */
    public static boolean getClipWhite() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_clip_white_config", false);
    }

    /**
     * 设置是否有分集数据
     */
    public static void setFilterEpisode(boolean isFilterEpisode) {
        // Turns the first-episode alert off before saving the filter, so after any call, whatever
        // the value, getFirstEpisodeAlert returns false.
        resetFirstEpisodeAlert();
        SaveSharedPerencesController.putBoolean("read_is_filter_episode_config", isFilterEpisode);
    }

    /**
     * 关闭第一次分集的提示框
     */
    public static void resetFirstEpisodeAlert() {
        // No method in this class writes this key back to true, so once reset the alert stays off.
        SaveSharedPerencesController.putBoolean("read_is_first_episode_alert_config", false);
    }

    /**
     * 获取是否分集
     */
    public static boolean getFilterEpisode() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_filter_episode_config", false);
    }

    /**
     * 是否显示第一次分集的提示框
     */
    public static boolean getFirstEpisodeAlert() {
        // True until resetFirstEpisodeAlert or setFilterEpisode has run once.
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_first_episode_alert_config", true);
    }

    /**
     * 横版是否第一次显示
     */
    public static boolean getTipFirstHorizontal() {
        // Each of the three tip flags reads true until its matching setTipFirst setter stores
        // false.
        return SaveSharedPerencesController.getBooleanOrDefault("tip_first_horizontal_config", true);
    }

    /**
     * 左右模式是否第一次显示
     */
    public static boolean getTipFirstLeftRight() {
        return SaveSharedPerencesController.getBooleanOrDefault("tip_first_left_right_config", true);
    }

    /**
     * 上下模式是否第一次显示
     */
    public static boolean getTipFirstVertical() {
        return SaveSharedPerencesController.getBooleanOrDefault("tip_first_vertical_config", true);
    }

    /**
     * 设置横版是否第一次显示
     */
    public static void setTipFirstHorizontal(boolean flag) {
        SaveSharedPerencesController.putBoolean("tip_first_horizontal_config", flag);
    }


    /**
     * 设置左右模式是否第一次显示
     */
    public static void setTipFirstLeftRight(boolean flag) {
        SaveSharedPerencesController.putBoolean("tip_first_left_right_config", flag);
    }

    /**
     * 设置上下模式是否第一次显示
     */
    public static void setTipFirstVertical(boolean flag) {
        SaveSharedPerencesController.putBoolean("tip_first_vertical_config", flag);
    }

    /**
     * 设置是否横竖屏,true为横屏
     *
     */
    public static void setModeScreen(boolean isChangeScreen) {
        // Read by getModeScreen and by ReadUtil.applyBarsOnFocus. If never written, getModeScreen
        // defaults to true when either screen side is at most 480 px, so 480x800 gives true and
        // 720x1280 gives false.
        SaveSharedPerencesController.putBoolean("read_mode_screen_config", isChangeScreen);
    }

    /**
     * 获取上次退出阅读界面时屏幕是横屏还是竖屏
     */
    public static boolean getModeScreen() {
        //屏幕较小时默认横屏
        return SaveSharedPerencesController.getBooleanOrDefault("read_mode_screen_config",
                ManhuarenApplication.getScreenHeight() <= 480 || ManhuarenApplication.getScreenWidth() <= 480);
    }

    /**
     * 设置是否移除动画
     */
    public static void setRemoveAnimations(boolean isRemoveAnimations) {
        SaveSharedPerencesController.putBoolean("read_is_remove_animations_config", isRemoveAnimations);
    }

    /**
     * 是否移除动画
     */
    public static boolean getRemoveAnimations() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_remove_animations_config", false);
    }

    /**
     * 设置是否是显示夜间模式
     */
    public static void setShowNightMode(boolean isShowNightMode) {
        SaveSharedPerencesController.putBoolean("read_is_show_night_mode_config", isShowNightMode);
    }

    /**
     * 是否是显示夜间模式
     */
    public static boolean getShowNightMode() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_show_night_mode_config", false);
    }

    /**
     * 设置是否显示批注
     */
    public static void setShowScrawl(boolean isShowNightMode) {
        SaveSharedPerencesController.putBoolean("read_is_show_scrawl_config", isShowNightMode);
    }

    /**
     * 是否是显示批注
     */
    public static boolean getShowScrawl() {
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_show_scrawl_config", false);
    }

    /**
     * 设置是否显示章节
     */
    public static void setShowSection(boolean isShowSection) {
        SaveSharedPerencesController.putBoolean("read_is_show_section_config", isShowSection);
    }

    /**
     * 是否是显示章节名称
     */
    public static boolean getShowSection() {
        // Unlike the status bar and immersive toggles, section names default to shown.
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_show_section_config", true);
    }

    /**
     * 设置是否显示状态栏 true显示
     */
    public static void setShowStartBar(boolean isShow) {

        SaveSharedPerencesController.putBoolean("read_is_show_start_bar_config", isShow);
    }

    /**
     * 获取是否显示状态栏 true显示
     */
    public static boolean getShowStartBar() {

        // Defaults to false, so the status bar stays hidden until enabled;
        // ReadUtil.applyBarsOnFocus reads it when focus is lost.
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_show_start_bar_config", false);
    }

    /**
     * 设置是否是沉浸模式 true显示
     */
    public static void setSteepMode(boolean isShow) {

        SaveSharedPerencesController.putBoolean("read_is_steep_mode_config", isShow);
    }

    /**
     * 是否是显示沉浸模式
     */
    public static boolean getSteepMode() {
        // ReadUtil.applyBarsOnFocus reads this value as whether the navigation bar stays visible
        // in portrait.
        return SaveSharedPerencesController.getBooleanOrDefault("read_is_steep_mode_config", false);
    }

    /**
     * 设置是否显示系统时间电池电量等信息
     */
    public static void setShowTimePower(boolean isShow) {

        SaveSharedPerencesController.putBoolean("is_show_time_power", isShow);
    }

    /**
     * 是否是显示时间电池信息
     */
    public static boolean getShowTimePower() {
        return SaveSharedPerencesController.getBooleanOrDefault("is_show_time_power", true);
    }

    /**
     * 设置是否用音量键翻页
     */
    public static void setVolumePage(boolean isShow) {

        SaveSharedPerencesController.putBoolean("read_is_volume_page_config", isShow);
    }

    /**
     * 获取是否用音量键翻页
     */
    public static boolean getVolumePage() {

        return SaveSharedPerencesController.getBooleanOrDefault("read_is_volume_page_config", true);
    }

    /**
     * 设置阅读时的阅读模式
     */
    public static void setReadMode(int type) {
        // Plain int stored as given; getReadMode falls back to 1 while nothing has been written.
        SaveSharedPerencesController.putInt("read_mode_config", type);
    }

    /**
     * 获取阅读时的阅读模式
     */
    public static int getReadMode() {
        return SaveSharedPerencesController.getIntOrDefault("read_mode_config", 1);
    }

    /**
     * 设置阅读时的亮度
     */
    public static void setBrightnessSetting(int value) {
        // ReadUtil.setBrightness calls this after applying the level to the window.
        SaveSharedPerencesController.putInt("read_brightness_setting_new", value);
    }

    /**
     * 获取阅读时的亮度
     */
    public static int getBrightnessSetting() {
        return SaveSharedPerencesController.getIntOrDefault("read_brightness_setting_new",
                INVALID_VALUE);
    }

    /**
     * 设置是否检查漫画更新提示
     */
    public static void setUpdateAlert(boolean isUpdateAlert) {
        SaveSharedPerencesController.putBoolean("update_alert_config", isUpdateAlert);
    }

    /**
     * 获取是否检查漫画更新提示
     */
    public static boolean getUpdateAlert() {
        // Same fallback as getDownloadConfig: the properties entry for update_alert_config decides
        // until a preference is saved.
        return SaveSharedPerencesController.getBooleanOrDefault("update_alert_config", SavePropertiesController.getBooleanTrueByDefault("update_alert_config"));
    }

    /**
     * 设置纵版阅读时的翻页模式
     */
    public static void setVerticalReadMode(int type) {
        SaveSharedPerencesController.putInt("vertical_read_mode_config", type);
    }

    /**
     * 获取纵版阅读时的翻页模式
     */
    public static int getVerticalReadMode() {
        // VERTICAL_FIRST is 0, so a missing key and a stored VERTICAL_FIRST both trigger the
        // migration.
        int mode = SaveSharedPerencesController.getIntOrDefault("vertical_read_mode_config", ReadConfig.VerticalReadMode.VERTICAL_FIRST);
        if(VerticalReadMode.VERTICAL_FIRST == mode) {
            //未设置时从旧配置迁移
            boolean isPortrait = SavePropertiesController.getFlag("read_is_portrait_config");
            if(isPortrait){
                mode = VerticalReadMode.VERTICAL_SECOND;
            } else {
                mode = VerticalReadMode.VERTICAL_THIRD;
            }
            // Writing 1 or 2 back makes later calls skip migration, so this getter never returns
            // VERTICAL_FIRST.
            setVerticalReadMode(mode);
        }

        return mode;
    }

}
