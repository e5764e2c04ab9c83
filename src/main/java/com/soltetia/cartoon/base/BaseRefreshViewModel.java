/*
 * Adds a refresh-status LiveData to BaseViewModel. It is created on the first call to
 * getRefreshState and reused afterwards.
 */
package com.soltetia.cartoon.base;

import com.soltetia.cartoon.entity.RefreshStatusEntity;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：封装 基础刷新 ViewModel
 */
public class BaseRefreshViewModel extends BaseViewModel {
    /**
     * kotlin.LazyKt.lazy defaults to synchronized initialization, so concurrent first calls still
     * get one instance.
     */
    @NotNull
    private final Lazy refreshStateDelegate = LazyKt.lazy(
            () -> new UnPeekLiveData<RefreshStatusEntity>());

    @NotNull
    public final UnPeekLiveData<RefreshStatusEntity> getRefreshState() {
        return (UnPeekLiveData<RefreshStatusEntity>) this.refreshStateDelegate.getValue();
    }
}
