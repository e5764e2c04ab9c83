/*
 * Base RelativeLayout for custom views, built the same way as the LinearLayout variant. Each
 * constructor stores the context, inflates getLayoutId() into this view unless it is -1, and then
 * calls initViews. An extra Activity constructor also records the activity; with the other
 * constructors the activity field stays null.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * 自定义父View
 */

public abstract class BaseCustomRlView extends RelativeLayout implements BaseDescriptor {
    protected Context context;
    /**
     * Set only by the Activity constructor. It is null for views created from a plain Context or
     * from XML.
     */
    protected Activity activity;

    /**
     * 二选一非必须实现
     */
    public BaseCustomRlView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    public void onPageShown(){}

    public void onPageHidden(){}

    /**
     * 二选一 非必须实现
     *
     */
    public BaseCustomRlView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    public BaseCustomRlView(final Activity activity) {
        super(activity);
        this.context = activity;
        this.activity = activity;
        // getLayoutId is read here before subclass fields are initialized, just as in the other
        // constructors.
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initViews(context);
    }

    /**
     * 通过代码创建的控件  必须实现
     */
    public BaseCustomRlView(final Context context) {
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
     * 按当前 descriptor 重新绑定控件
     */
    public void refresh() {
        // refresh only invokes shouldRefresh and discards its boolean result, so any rebinding has
        // to happen inside the subclass's shouldRefresh.
        shouldRefresh();
    }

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
