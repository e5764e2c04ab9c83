/*
 * Converts dimension resources, read through the application instance, into pixel heights for a
 * section grid and for title bars.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class MDRangingUtil {

	//---------------------------------各种高度-----begin--------------------------------//
	/**
	 * 章节列表高度
	 * */
	public static int getSectionGirdViewHeight(int sectionLine){
		// Sums one leading space_5, one space_45 per line and one space_5 between lines, then
		// truncates to int: three lines give 3*space_5 + 3*space_45, and zero lines give zero.
		int height = (int)(ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5) + ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45)*sectionLine
				+ ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5)*(sectionLine-1));
		return height;
	}

	/**
	 * 各种顶部文字高度
	 * */
	public static int getMDTitleHeight(){
		int height = (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_44);
		return height;
	}
}
