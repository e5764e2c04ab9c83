/*
 * Single-method callback interface that receives the deleted item as an untyped Object.
 */
package com.soltetia.cartoon.module.admin.callback;

/**
 * 管理员删除评论/帖子成功后的回调，target 为被删除的数据
 */
public interface AdminDelCallback {
    void onDeleted(Object target);
}
