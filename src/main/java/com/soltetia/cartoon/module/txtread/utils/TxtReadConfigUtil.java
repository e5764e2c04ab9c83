/*
 * Reads and writes the text reader's settings as static calls on SaveSharedPerencesController,
 * each setting under its own fixed key. Getters supply the default used when the key was never
 * written, and setters store the value as given. Because a getter and its setter repeat the same
 * key literal, changing it in only one place makes the getter fall back to its default.
 */
package com.soltetia.cartoon.module.txtread.utils;

import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * TXT阅读相关配置
 */
public class TxtReadConfigUtil {
    /**
     * The three first-time tip flags default to true, so a fresh install reads true for each until
     * its setter stores false.
     */
    public static boolean isTipFirstHorizontal(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_tip_first_horizontal", true);
	}
	public static boolean isTipFirstLeftRight(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_tip_first_left_right", true);
	}
	public static boolean isTipFirstVertical(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_tip_first_vertical", true);
	}
	public static boolean isShowBottomInfo(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_is_show_bottom_info", true);
	}
	/**
	 * These two options default to false, unlike the four flags above.
	 */
	public static boolean isShowStartBarConfig(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_is_show_start_bar_config", false);
	}
	public static boolean isVolumePageConfig(){
		return SaveSharedPerencesController.getBooleanOrDefault("txtread_is_volume_page_config", false);
	}
	public static void setTipFirstHorizontal(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_tip_first_horizontal",isPageStart);
	}
	public static void setTipFirstLeftRight(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_tip_first_left_right",isPageStart);
	}
	public static void setTipFirstVertical(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_tip_first_vertical",isPageStart);
	}
	public static void setShowBottomInfo(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_is_show_bottom_info",isPageStart);
	}
	public static void setShowStartBarConfig(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_is_show_start_bar_config",isPageStart);
	}
	public static void setVolumePageConfig(boolean isPageStart){
		SaveSharedPerencesController.putBoolean("txtread_is_volume_page_config",isPageStart);
	}
	/**
	 * 阅读模式，默认0
	 */
	public static int getReadModel() {
		return SaveSharedPerencesController.getIntOrDefault("txt_read_read_model", 0);
	}

	/**
	 * 阅读模式
	 */
	public static void setReadModel(int value) {
		SaveSharedPerencesController.putInt("txt_read_read_model", value);
	}
	/**
	 * Defaults to 2 when never set, unlike the read model, which defaults to 0.
	 */
	public static int getScreenShutTimeType(){
		return SaveSharedPerencesController.getIntOrDefault("txtread_screen_shut_timetype", 2);
	}
	public static void setScreenShutTimeType(int value){
		SaveSharedPerencesController.putInt("txtread_screen_shut_timetype",value);
	}
}
