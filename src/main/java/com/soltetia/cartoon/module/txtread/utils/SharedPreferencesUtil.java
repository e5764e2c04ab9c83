/*
 * Wraps one SharedPreferences file behind a process-wide singleton: getInstance lazily calls init
 * with the application context, which opens the file and keeps a single Editor that every write
 * method reuses. Each put, remove and clear commits synchronously before returning, and most
 * return the instance so calls can be chained. Objects are stored as Base64 text of their Java
 * serialization through putString, and getObject reverses that path. Reads go straight to the
 * preferences with either a fixed default or the caller's.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具类
 */
@SuppressWarnings("unchecked")
public class SharedPreferencesUtil {
	/**
	 * SharedPreferences实例
	 */
	public SharedPreferences preferences;
	/**
	 * SharedPreferences编辑实例
	 */
	public SharedPreferences.Editor editor;
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 实例
	 */
	private static SharedPreferencesUtil instance;
	/**
	 * 获取单例
	 */
	public static synchronized SharedPreferencesUtil getInstance(){
		// The file name is the package name plus "_preference", so for a package a.b the file is
		// a.b_preference; the multi-process flag is OR-ed into private mode.
		if(instance == null) {
			init(ManhuarenApplication.getInstance(), ManhuarenApplication.getInstance().getPackageName()+"_preference", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		}
		return instance;
	}
	
	/**
	 * Replaces any existing singleton outright, so a later call redirects every caller of
	 * getInstance to the new file and a fresh editor.
	 */
	public static void init(Context context, String preferenceName, int mode) {
		instance = new SharedPreferencesUtil();
		instance.context = context;
		instance.preferences = context.getSharedPreferences(preferenceName, mode);
		// One Editor is kept for the instance's lifetime, so edits staged by any caller are shared
		// and flushed by whichever commit runs next.
		instance.editor = instance.preferences.edit();
	}

	/**
	 * 删除所有
	 */
	public SharedPreferencesUtil clear() {
		// The commit is synchronous, so the file is emptied on disk before this returns.
		editor.clear();
		editor.commit();
		return this;
	}

	/**
	 * 保存以上修改的更新
	 */
	public void commit() {
		// Only needed after edits staged on the public editor field directly, since every put
		// method here already commits.
		editor.commit();
	}

	/**
	 * 是否存在；false 表示不存在，true 表示存在
	 */
	public boolean contains(String key) {
		return preferences.contains(key);
	}

	/**
	 * 获取所有 
	 */
	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	/**
	 * 获取boolean ,默认false
	 */
	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
	
	/**
	 * 获取boolean
	 * @param defValue 默认值
	 */
	public boolean getBooleanWithDefault(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * 获取float,默认0
	 */
	public float getFloat(String key) {
		return preferences.getFloat(key, 0);
	}
	
	/**
	 * 获取float
	 * @param defValue 默认值
	 */
	public float getFloatWithDefault(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	/**
	 * 获取interger,默认为0
	 */
	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}
	
	/**
	 * 获取interger
	 */
	public int getIntWithDefault(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}
	
	/**
	 * 获取long,默认为0
	 */
	public long getLong(String key) {
		return preferences.getLong(key, 0);
	}
	
	/**
	 * 获取long
	 */
	public long getLongWithDefault(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	/**
	 * 获取object
	 */
	public <T extends Object> T getObject(String key, Class<T> clazz) {
		// A missing key yields null without touching the decoder; a present value must be the
		// Base64 text written by putObject.
		if (preferences.contains(key)) {
			String objectVal = preferences.getString(key, null);
			byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
			// 一个流，用于反序列化
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = null;
			try {
				// A corrupt stream, I/O failure or unknown class is printed and falls through to
				// the null return; clazz only fixes T and the cast is unchecked, so a stored
				// object of another type surfaces as ClassCastException where the caller uses it.
				ois = new ObjectInputStream(bais);
				// 返回一个泛型对象
				@SuppressWarnings("unchecked")
				T t = (T) ois.readObject();
				return t;
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Both streams are closed whether deserialization succeeded or not; ois stays null
				// when its constructor failed on a bad header.
				try {
					bais.close();
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取string
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}
	
	/**
	 * 获取string
	 */
	public String getStringWithDefault(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
	
	/**
	 * 获取string set
	 */
	@TargetApi(11)
	public Set<String> getStringSet(String key) {
		// Returns null rather than an empty set when the key is absent.
		return preferences.getStringSet(key, null);
	}
	
	/**
	 * 获取string set
	 */
	@TargetApi(11)
	public Set<String> getStringSetWithDefault(String key, Set<String> defValue) {
		return preferences.getStringSet(key, defValue);
	}

	/**
	 * 存入boolean
	 */
	public SharedPreferencesUtil putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
		return this;
	}

	/**
	 * 存入float
	 */
	public SharedPreferencesUtil putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
		return this;
	}

	/**
	 * 存入interger
	 */
	public SharedPreferencesUtil putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
		return this;
	}
	
	/**
	 * 存入long
	 */
	public SharedPreferencesUtil putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
		return this;
	}
	
	/**
	 * 存入object
	 */
	public void putObject(String key, Object value) {
		// 创建字节输出流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 创建对象输出流，并封装字节流
		ObjectOutputStream oos = null;
		try {
			// The value must be Serializable; otherwise writeObject throws
			// NotSerializableException, an IOException, which is printed and nothing is stored.
			oos = new ObjectOutputStream(baos);
			// 将对象放入输出流
			oos.writeObject(value);
			String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			putString(key, objectVal);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// 关闭流
				baos.close();
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 存入string
	 */
	public SharedPreferencesUtil putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
		return this;
	}
	
	/**
	 * 存入string set
	 */
	@TargetApi(11)
	public SharedPreferencesUtil putStringSet(String key, Set<String> value) {
		editor.putStringSet(key, value);
		editor.commit();
		return this;
	}
	
	/**
	 * 删除该key值
	 */
	public SharedPreferencesUtil remove(String key) {
		editor.remove(key);
		editor.commit();
		return this;
	}
}
