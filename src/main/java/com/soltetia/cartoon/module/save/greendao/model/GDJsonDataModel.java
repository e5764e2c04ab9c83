/*
 * Caches JSON text in a table keyed by a type key and an auxiliary value, both bound as strings in
 * a raw WHERE on two columns. saveJson replaces the rows for a key pair by deleting them and
 * inserting a new one, while updateJson only rewrites rows that already exist. The readers return
 * the value of the last matching row. Writes use setCount and setVersion for the key and auxiliary
 * value and setCacheKey for the cacheKey argument, and readers return getCacheKey as the JSON
 * text.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.JsonTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.JsonTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <p>
 * Json存储返回数据库类。
 */
public class GDJsonDataModel extends GreenDaoBaseModel<JsonTableBean, Long> {
    /**
     * 根据key获取json数据。
     *
     * @param jsonKey     json缓存类型id。
     * @param changeValue 辅助查询一些连续性数据存储。
     * @return json实体。
     */
    public JsonBean getJsonBean(int jsonKey, int changeValue) {
        // A fresh empty bean is returned when nothing matches, never null.
        JsonBean jsonBean = new JsonBean();

        StringBuilder sb = new StringBuilder(" WHERE ");

        //按照json类型键查询
        sb.append(JsonTableBeanDao.Properties.Jsonkey.columnName);
        sb.append(" = ? AND ");

        sb.append(JsonTableBeanDao.Properties.Jsonid.columnName);
        sb.append(" =?");

        List<JsonTableBean> jsonTableBeans = queryRaw(sb.toString(), String.valueOf(jsonKey), String.valueOf(changeValue));
        if (!StringUtils.isListEmpty(jsonTableBeans)) {
            for (JsonTableBean jsonTableBean : jsonTableBeans) {
                if (jsonTableBean != null) {
                    // JsonStr is filled from getCacheKey and time from getJsonData; with several
                    // rows the last non-null row wins.
                    jsonBean.setJsonStr(jsonTableBean.getCacheKey());
                    jsonBean.setTime(jsonTableBean.getJsonData());
                }
            }
        }

        return jsonBean;
    }

    /**
     * 保存json缓存，先删除同键的旧记录再插入。
     *
     * @param cacheKey    json缓存数据，为空时不设置。
     * @param jsonKey     json数据类型键，便于根据键名查询缓存数据。
     * @param changeValue 辅助字段，某些场景需要根据两个条件去查询。
     * @param jsonString  与缓存一起存储的字符串。
     */
    public void saveJson(String cacheKey, int jsonKey, int changeValue, String
            jsonString) {
        StringBuilder sb = new StringBuilder(" WHERE ");

        //按照json类型键查询
        sb.append(JsonTableBeanDao.Properties.Jsonkey.columnName);
        sb.append(" = ? AND ");

        sb.append(JsonTableBeanDao.Properties.Jsonid.columnName);
        sb.append(" =?");

        List<JsonTableBean> jsonTableBeans = queryRaw(sb.toString(), String.valueOf(jsonKey), String.valueOf(changeValue));

        if (!StringUtils.isListEmpty(jsonTableBeans)) {
            for (JsonTableBean jsonTableBean : jsonTableBeans) {
                if (jsonTableBean != null) {
                    // Every existing row for the pair is deleted first, so the insert below is the
                    // only row this call leaves for it.
                    delete(jsonTableBean);
                }
            }
        }

        JsonTableBean jsonBean = new JsonTableBean();
        jsonBean.setCount(jsonKey);
        // A blank cacheKey leaves that field unset on the new row.
        if (!StringUtils.isBlank(cacheKey)) {
            jsonBean.setCacheKey(cacheKey);
        }
        jsonBean.setVersion(changeValue);
        jsonBean.setJsonData(jsonString);

        insertOrReplace(jsonBean);
    }

    /**
     * 更新json缓存数据。
     *
     * @param cacheKey    json缓存数据，为空时不设置。
     * @param jsonKey     json数据类型键，便于根据键名查询缓存数据。
     * @param changeValue 辅助字段，某些场景需要根据两个条件去查询。
     * @param jsonString  与缓存一起存储的字符串。
     */
    public void updateJson(String cacheKey, int jsonKey, int changeValue, String jsonString) {
        StringBuilder sb = new StringBuilder(" WHERE ");

        //按照json类型键查询
        sb.append(JsonTableBeanDao.Properties.Jsonkey.columnName);
        sb.append(" = ? AND ");

        sb.append(JsonTableBeanDao.Properties.Jsonid.columnName);
        sb.append(" =?");

        List<JsonTableBean> jsonTableBeans = queryRaw(sb.toString(), String.valueOf(jsonKey),
                String.valueOf(changeValue));

        // No matching row means nothing is written, unlike saveJson, which always inserts.
        if (!StringUtils.isListEmpty(jsonTableBeans)) {
            for (JsonTableBean jsonTableBean : jsonTableBeans) {
                if (jsonTableBean != null) {
                    jsonTableBean.setCount(jsonKey);
                    // A blank cacheKey keeps the stored value instead of clearing it.
                    if (!StringUtils.isBlank(cacheKey)) {
                        jsonTableBean.setCacheKey(cacheKey);
                    }
                    jsonTableBean.setVersion(changeValue);
                    jsonTableBean.setJsonData(jsonString);

                    update(jsonTableBean);
                }
            }
        }

    }

    @Override
    AbstractDao<JsonTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getJsonTableBeanDao();
    }

    /**
     * 根据磁盘缓存类型获取json数据，辅助字段取0。
     *
     * @param jsonKey 当前缓存的类型。
     * @return json数据。
     */
    public String getJsonString(int jsonKey) {
        // Example: getJsonString(5) returns the same text as getJsonText(5, 0).
        return getJsonText(jsonKey, 0);
    }


    /**
     * 根据json类型键和辅助字段取出缓存表中的json数据。
     *
     * @param jsonKey     json数据类型id。
     * @param changeValue 辅助字段。
     */
    public String getJsonText(int jsonKey, int changeValue) {
        StringBuilder sb = new StringBuilder(" WHERE ");

        //按照json类型键查询
        sb.append(JsonTableBeanDao.Properties.Jsonkey.columnName);
        sb.append(" = ? AND ");

        sb.append(JsonTableBeanDao.Properties.Jsonid.columnName);
        sb.append(" =?");

        List<JsonTableBean> jsonTableBeans = queryRaw(sb.toString(), String.valueOf(jsonKey), String.valueOf(changeValue));
        // Starts empty so that a missing row yields an empty string rather than null; with several
        // rows the last row's value is returned.
        String json = "";
        if (!StringUtils.isListEmpty(jsonTableBeans)) {
            for (JsonTableBean jsonTableBean : jsonTableBeans) {
                if (jsonTableBean != null) {
                    //json数据
                    json = StringUtils.toStringOrEmpty(jsonTableBean.getCacheKey());
                }
            }
        }
        return json;
    }

    public JsonBean getJsonBeanByKey(int jsonKey) {
        // Same lookup as getJsonBean with the auxiliary value fixed at 0.
        return getJsonBean(jsonKey, 0);
    }

}
