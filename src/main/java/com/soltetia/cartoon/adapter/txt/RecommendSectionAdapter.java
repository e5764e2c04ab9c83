/*
 * Adapter for the novel home page's recommend block. It keeps the given items, inflates one layout
 * per row and binds an item's cover and text fields into the holder. The holder remembers its
 * item, and its click listener, created once in the constructor, opens the book detail for
 * whatever item is bound at tap time.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtHomeRecommendSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说首页推荐模块：每本书显示封面、书名、推荐语、简介与“作者 · 分类”。
 */
public class RecommendSectionAdapter extends RecyclerView.Adapter<RecommendSectionAdapter.MyViewHolder> {

    private final Context context;
    private final List<TxtHomeRecommendSectionBean.Item> list;

    public RecommendSectionAdapter(Context context, List<TxtHomeRecommendSectionBean.Item> list) {
        this.context = context;
        // A null list is replaced by an empty one so that getItemCount returns 0. A non-null list
        // is used as given, not copied.
        this.list = list == null ? new ArrayList<TxtHomeRecommendSectionBean.Item>() : list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_recommend_section_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binding goes by position only, since there is a single view type.
        holder.bind(list.get(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TxtHomeRecommendSectionBean.Item item;
        private final SimpleDraweeView coverImage;
        private final TextView nameView;
        private final TextView recommendTitleView;
        private final TextView contentView;
        private final TextView describeView;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_recommend_section_cover);
            nameView = view.findViewById(R.id.tv_recommend_section_name);
            recommendTitleView = view.findViewById(R.id.tv_recommend_section_recommend_title);
            contentView = view.findViewById(R.id.tv_recommend_section_content);
            describeView = view.findViewById(R.id.tv_recommend_section_describe);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive before the first bind do nothing.
                    if (item != null) {
                        TxtSkipUtil.openTxtDetailById(context, item.getBookId());
                    }
                }
            });
        }

        void bind(TxtHomeRecommendSectionBean.Item item) {
            this.item = item;
            // Every view is rewritten on each bind, so a recycled row never keeps text or an image
            // from its previous book.
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(item.getBookName()));
            recommendTitleView.setText(StringUtils.toStringOrEmpty(item.getRecommendStr()));
            contentView.setText(StringUtils.toStringOrEmpty(item.getBookContent()));
            // Joins author and categories with " · ", so author X and categories Y read "X · Y".
            describeView.setText(StringUtils.toStringOrEmpty(item.getBookAuthor()) + " · "
                    + StringUtils.toStringOrEmpty(item.getBookCategorys()));
        }
    }
}
