/*
 * ViewModel base that exposes UI channels to observers: a UiLoadingChange holder with a toast text
 * stream and a loading flag, and a generic message LiveData. Each channel is created lazily on the
 * first getter call. The same instance is returned afterwards, so the view and the model share one
 * object.
 */
package com.soltetia.cartoon.base;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public class BaseViewModel extends ViewModel {

    /**
     * 封装 loading 回调
     */
    @NotNull
    private final Lazy loadingChangeDelegate = LazyKt.lazy(() -> new UiLoadingChange());

    /**
     * The element type is inferred as Object to match getMessageData.
     */
    @NotNull
    private final Lazy messageDataDelegate = LazyKt.lazy(() -> new UnPeekLiveData<>());

    @NotNull
    public final UiLoadingChange getLoadingChange() {
        return (UiLoadingChange) this.loadingChangeDelegate.getValue();
    }

    @NotNull
    public final UnPeekLiveData<Object> getMessageData() {
        return (UnPeekLiveData<Object>) this.messageDataDelegate.getValue();
    }

    /**
     * 描述：ui 消息通知 各种状态
     */
    public static final class UiLoadingChange {
        /**
         * The nested holder creates its two LiveData objects lazily as well, through the static
         * factory methods below.
         */
        @NotNull
        private final Lazy toastData$delegate = LazyKt.lazy(() -> createToastData());
        @NotNull
        private final Lazy loadingStateData$delegate = LazyKt.lazy(() -> createLoadingStateData());

        @NotNull
        public final UnPeekLiveData<String> getToastData() {
            return (UnPeekLiveData<String>) this.toastData$delegate.getValue();
        }

        @NotNull
        public final UnPeekLiveData<Boolean> getLoadingStateData() {
            return (UnPeekLiveData<Boolean>) this.loadingStateData$delegate.getValue();
        }

        /**
         * Raw-typed factories whose results the getters cast to String and Boolean streams.
         */
        private static final UnPeekLiveData createToastData() {
            return new UnPeekLiveData();
        }

        private static final UnPeekLiveData createLoadingStateData() {
            return new UnPeekLiveData();
        }
    }
}
