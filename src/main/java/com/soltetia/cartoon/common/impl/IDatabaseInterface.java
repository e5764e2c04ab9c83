/*
 * Generic data-access contract for an entity type M keyed by K, built on greenDAO query types.
 * Single, batch and list writes each return a boolean for success. Reads return one entity, a
 * list, or a greenDAO Query or QueryBuilder. runInTx runs the given action inside a database
 * transaction.
 */
package com.soltetia.cartoon.common.impl;

import androidx.annotation.NonNull;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public interface IDatabaseInterface<M, K> {

    boolean insert(M m);

    boolean insertOrReplace(M m);

    boolean update(M m);

    boolean delete(M m);

    boolean deleteByKey(K key);

    boolean deleteByKeys(K... keys);

    boolean deleteEntities(M... m);

    boolean deleteAll();

    boolean save(@NonNull M m);

    boolean insertList(final List<M> list);

    boolean updateList(final List<M> list);

    boolean deleteList(final List<M> list);

    boolean saveList(final List<M> list);

    M load(K key);

    List<M> loadAll();

    List<M> queryList(String sql, String... objects);

    Query<M> query(String sql, Object... objects);

    QueryBuilder<M> queryBuilder();

    /**
     * 更新操作完全在数据库事务中执行
     */
    void runInTx(Runnable action);
}
