/*
 * Base ScrollView for custom views. Each constructor stores the context, inflates getLayoutId()
 * into the scroll view unless it is -1, and then calls initViews so subclasses can find children
 * after inflation. It declares no page visibility hooks.
 */
package com.soltetia.cartoon.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

public abstract class BaseCustomSlView extends ScrollView implements BaseDescriptor {
    protected Context context;

    /**
     *	二选一
     */
    @TargetApi(11)
    public BaseCustomSlView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A ScrollView accepts only one direct child, so the inflated layout must add a single
        // root view, or addView throws.
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        // initViews also runs when inflation was skipped, so it must cope with having no inflated
        // children.
        initViews(context);
    }

    /**
     * 二选一
     *
     */
    public BaseCustomSlView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    public BaseCustomSlView(final Context context) {
        super(context);
        this.context = context;
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    /**
     * 控件初始化
     */
    protected abstract void initViews(Context context);

    /**
     * 是否需要刷新
     */
    public abstract boolean shouldRefresh();

    /**
     * 内部控件的逻辑处理
     *
     * @param descriptor 逻辑控制器
     */
    public abstract void setDescriptor(BaseDescriptor descriptor);

    /**
     * 内部控件的逻辑处理
     */
    public abstract BaseDescriptor getDescriptor();

    /**
     * 布局文件
     */
    protected abstract int getLayoutId();
}
