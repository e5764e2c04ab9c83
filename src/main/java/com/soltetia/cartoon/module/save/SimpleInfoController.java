/*
 * Forwards small keyed string-cache operations to SimpleInfoModel and fills in default values for
 * the save variants.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.SimpleInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleInfoController {
	/**
	 * 删除简单缓存，根据主Key
	 */
	public static void saveSimpleInfo(int keyId, String mSimpleField) {
		// Calls deleteStr with both the key id and the field, whereas deleteSimpleInfo passes only
		// the key id.
		SimpleInfoModel.deleteStr(keyId, mSimpleField);
	}
	
	/**
	 * 删除简单缓存，根据主Key
	 */
	public static void deleteSimpleInfo(int keyId) {
		SimpleInfoModel.deleteStrByKey(keyId);
	}
	
	/**
	 * 获取简单缓存
	 */
	public static String getSimpleInfo (int keyId, String keyString){
		return SimpleInfoModel.getStr(keyId, keyString);
	}
	
	public static ArrayList<HashMap<String, String>> getSimpleInfoList (int keyId){
		return SimpleInfoModel.getStrList(keyId);
		
	}
	
	/**
	 * 使用默认值保存简单缓存
	 */
	public static void saveSimpleInfoDefault (String keySaveString, int keySaveInt){
		// Stores the value "0" and also "0" as the fourth field, since String.valueOf(0) yields
		// that same string.
		SimpleInfoModel.saveStr(keySaveString, keySaveInt, "0", String.valueOf(0));
	}
	
	/**
	 * 指定值保存简单缓存
	 */
	public static void saveSimpleInfoValue (String keySaveString, int keySaveInt, String keyValueString){
		// Same as the default save but with the caller's value. The fourth field, named
		// keyIsLoadingString in saveSimpleInfoFull, is still "0".
		SimpleInfoModel.saveStr(keySaveString, keySaveInt, keyValueString, String.valueOf(0));
	}
	
	/**
	 * 指定值保存简单缓存
	 */
	public static void saveSimpleInfoFull (String keySaveString, int keySaveInt, String keyValueString, String keyIsLoadingString){
		// Only this variant lets the caller set the fourth field.
		SimpleInfoModel.saveStr(keySaveString, keySaveInt, keyValueString, keyIsLoadingString);
	}
}
