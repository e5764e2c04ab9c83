/*
 * Builds a Visible from a JSON object by reading type and list_id, with both defaulting to 0 when
 * absent. A null object gives null.
 */
package com.soltetia.cartoon.module.share.weibo.models;

import org.json.JSONObject;

public class Visible {
	
	public static final int VISIBLE_ALL = 0;
	public static final int VISIBLE_FOLLOWERS = 1;
	public static final int VISIBLE_FRIENDS = 2;
	public static final int VISIBLE_SELF = 3;

	/**
	 * 可见性类型，对应JSON中的type字段，默认为0。
	 */
	public int type;
	
	/**
	 * 分组的组id，对应JSON中的list_id字段，默认为0。
	 */
	public int listId;

	public static Visible fromJson(JSONObject jsonObj) {
		if (null == jsonObj) {
			return null;
		}
		
		Visible visible = new Visible();
		
		visible.type = jsonObj.optInt("type", VISIBLE_ALL);
		visible.listId = jsonObj.optInt("list_id", 0);
		
		return visible;
	}
}
