/*
 * Base LinearLayout for custom views whose subclasses supply a layout resource and an init hook.
 * Every constructor stores the context, inflates getLayoutId() into this view unless it returns
 * -1, and then calls initViews. This order lets subclasses look up their child views inside
 * initViews.
 */
package com.soltetia.cartoon.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * LinearLayout类型的自定义View基类
 */

public abstract class BaseCustomLlView extends LinearLayout implements BaseDescriptor {
    /**
     * The context given to whichever constructor ran, kept for subclasses.
     */
    protected Context context;

    /**
     * 二选一非必须实现
     */
    @TargetApi(11)
    public BaseCustomLlView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // getLayoutId and initViews run inside this superclass constructor, before subclass field
        // initializers, so they must not rely on subclass fields. Returning -1 skips inflation.
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    /**
     * Empty by default; subclasses override these to react when their page is shown or hidden.
     */
    public void onPageShown(){}

    public void onPageHidden(){}

    /**
     * 二选一 非必须实现
     *
     */
    public BaseCustomLlView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    /**
     * 通过代码创建的控件  必须实现
     */
    public BaseCustomLlView(final Context context) {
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
