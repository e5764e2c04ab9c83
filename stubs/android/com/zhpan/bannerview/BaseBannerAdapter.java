/*
 * Stand-in for zhpan's com.zhpan.bannerview.BaseBannerAdapter (BannerViewPager, JitPack only):
 * the pages' RecyclerView adapter. Subclasses give the page layout (getLayoutId) and fill a page
 * (bindData with the item, its position and the page count); a tap on a page goes to the
 * banner's page click listener.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    final List<T> data = new ArrayList<>();
    PageClickCallback pageClickCallback;

    interface PageClickCallback {
        void onPageClick(View clickedView, int position);
    }

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pageClickCallback != null && pos != RecyclerView.NO_POSITION) {
                pageClickCallback.onPageClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
