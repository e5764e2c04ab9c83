/*
 * Holds a WatchersEntity and a separate total count for a watcher display.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.WatchersEntity;

/** 当前人数提示界面 */
public class LookingDetailViewDescriptor implements BaseDescriptor {

	private WatchersEntity arr;
	/**
	 * Set independently of arr, and nothing here keeps it consistent with the entity; it defaults
	 * to 0.
	 */
	private int allCount;

	public WatchersEntity getArr() {
		return arr;
	}

	public void setArr(WatchersEntity arr) {
		this.arr = arr;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
}
