/*
 * Holds payment-related switches as ints plus three strings, each exposed through a plain getter
 * and setter. Field initializers give a new instance googlePluginFromStore 1, isUseGooglePlugin 0,
 * empty strings for the plugin icon, package name and action, and 0 for enableAutoPayPrompt and
 * enableReward. The strings are therefore never null unless a setter is handed null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaPayConfig implements Serializable {

	private static final long serialVersionUID = 6795861566808261674L;
	
	private int enableAutoPayPrompt;
	private int googlePluginFromStore = 1;
	private int isUseGooglePlugin = 0;
	private String googlePluginIcon = "";
	private String googlePluginPackageName = "";
	private String googlePluginAction = "";
	private int enableReward;
	
	/**
	 * The body is empty because Java runs the field initializers before it, so no assignment is
	 * needed here to get the defaults.
	 */
	public MangaPayConfig()
	{
		
	}

	public int getEnableAutoPayPrompt() {
		return enableAutoPayPrompt;
	}

	public void setEnableAutoPayPrompt(int enableAutoPayPrompt) {
		this.enableAutoPayPrompt = enableAutoPayPrompt;
	}

	public int getGooglePluginFromStore() {
		return googlePluginFromStore;
	}

	public void setGooglePluginFromStore(int googlePluginFromStore) {
		this.googlePluginFromStore = googlePluginFromStore;
	}

	public int getIsUseGooglePlugin() {
		return isUseGooglePlugin;
	}

	public void setIsUseGooglePlugin(int isUseGooglePlugin) {
		this.isUseGooglePlugin = isUseGooglePlugin;
	}

	public String getGooglePluginIcon() {
		return googlePluginIcon;
	}

	public void setGooglePluginIcon(String googlePluginIcon) {
		this.googlePluginIcon = googlePluginIcon;
	}

	public String getGooglePluginPackageName() {
		return googlePluginPackageName;
	}

	public void setGooglePluginPackageName(String googlePluginPackageName) {
		this.googlePluginPackageName = googlePluginPackageName;
	}

	public String getGooglePluginAction() {
		return googlePluginAction;
	}

	public void setGooglePluginAction(String googlePluginAction) {
		this.googlePluginAction = googlePluginAction;
	}

	public int getEnableReward() {
		return enableReward;
	}

	public void setEnableReward(int enableReward) {
		this.enableReward = enableReward;
	}

	/**
	 * Static, so it reports the class constant and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	
}
