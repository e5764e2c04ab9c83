/*
 * Wraps one inflated list item and caches its child views by id, so an adapter looks each view up
 * only once per item view. createWithListener inflates a new item and runs the optional init
 * listener only when there is no view to recycle. Otherwise it returns the holder stored in the
 * recycled view's tag.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView item的缓存
 * （可向该类添加其他封装过的方法）
 */
public class ViewHolder {

    // 用来存放convertView中的视图的容器
    private final SparseArray<View> viewCache;

    // convertView 的引用
    private View itemView;

    // context 引用
    private Context context;


    /**
     * private constructor
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.viewCache = new SparseArray<>();
        this.context = context;
        // With attachToRoot false, the parent supplies the layout params while the list still
        // attaches the view itself.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets createWithListener recover it from a recycled
        // convertView.
        itemView.setTag(this);
    }

    /**
     * 创建一个holder，在adapter的getView里面调用
     */
    public static ViewHolder create(Context context, View convertView, ViewGroup parent, int layoutId) {
        ViewHolder holder = createWithListener(context, convertView, parent, layoutId, null);
        return holder;
    }

    /**
     * 创建一个holder，在adpter的getView里面调用
     */
    public static ViewHolder createWithListener(Context context, View convertView, ViewGroup parent, int layoutId, IAdapterInitListener initListener) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId);
            // Runs once for each newly inflated view and never on reuse, so one-time setup belongs
            // here.
            if (initListener != null) {
                initListener.onInit(holder);
            }
        } else {
            // The convertView must have been built by this class, or the cast throws.
            holder = (ViewHolder) convertView.getTag();
        }

        return holder;
    }

    public Context getContext() {
        return context;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 通过view的id来获取对应的控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // 集合中添加viewId和该viewId对应的View
            viewCache.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }


    /**
     * adapter的初始化回调接口
     */
    public interface IAdapterInitListener {
        void onInit(ViewHolder holder);
    }
}
