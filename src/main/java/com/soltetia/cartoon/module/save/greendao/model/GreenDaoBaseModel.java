package com.soltetia.cartoon.module.save.greendao.model;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;

/**
 * greenDAO 表操作的基类：子类给出 DAO，这里提供增删改查
 * Base of the greenDAO models: the subclass names its DAO; inserts, updates, deletes and raw
 * WHERE queries (values bound as parameters) go through it.
 */
public abstract class GreenDaoBaseModel<T, K> {

    abstract AbstractDao<T, K> getDao();

    public long insert(T entity) {
        return getDao().insert(entity);
    }

    public long insertOrReplace(T entity) {
        return getDao().insertOrReplace(entity);
    }

    /**
     * @return false when the row could not be updated (e.g. it has no key)
     */
    public boolean update(T entity) {
        try {
            getDao().update(entity);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void delete(T entity) {
        getDao().delete(entity);
    }

    public void deleteAll() {
        getDao().deleteAll();
    }

    public List<T> queryAll() {
        return getDao().loadAll();
    }

    /**
     * @param where "WHERE ..." with ? placeholders, or empty for every row
     */
    public List<T> queryRaw(String where, String... selectionArg) {
        return getDao().queryRaw(where, selectionArg);
    }

    public Query<T> queryRawCreate(String where, Object... selectionArg) {
        return getDao().queryRawCreate(where, selectionArg);
    }
}
