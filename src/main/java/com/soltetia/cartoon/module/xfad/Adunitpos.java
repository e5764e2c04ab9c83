/*
 * Names the ad slot types as string constants; interface fields are implicitly public, static and
 * final.
 */
package com.soltetia.cartoon.module.xfad;

public interface Adunitpos {
	//开屏广告
	final String SPLASH_SCREEN="SplashScreen";
	//Banner广告
	final String BANNER="Banner";
	//按钮广告
	final String BUTTON="Button";
	//壁纸广告
	final String WALLPAPER="Wallpaper";
	//文字链广告
	final String TEXT_LINK="TextLink";
	
	//悬浮广告
	final String FLOATING="Floating";
}
