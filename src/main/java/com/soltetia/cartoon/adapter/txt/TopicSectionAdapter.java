/*
 * Adapter for the home page's topic strip, where each item shows only its image. A tap hands the
 * item's skip type, skip URL, skip id, route URL and route params to TxtSkipUtil.openTxtTarget.
 * The holder keeps the bound item, so the single click listener made in its constructor acts on
 * the current one.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtHomeTopicSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说首页专题横条：每项一张图，点击按跳转类型（或 router）打开目标页。
 */
public class TopicSectionAdapter extends RecyclerView.Adapter<TopicSectionAdapter.MyViewHolder> {

    private final Context context;
    private final List<TxtHomeTopicSectionBean.Item> list;

    public TopicSectionAdapter(Context context, List<TxtHomeTopicSectionBean.Item> list) {
        this.context = context;
        // A null list becomes an empty one; otherwise the caller's list is used directly.
        this.list = list == null ? new ArrayList<TxtHomeTopicSectionBean.Item>() : list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_topic_section_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TxtHomeTopicSectionBean.Item item;
        private final SimpleDraweeView coverImage;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_topic_section_cover);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind do nothing.
                    if (item != null) {
                        TxtSkipUtil.openTxtTarget(context, item.getSkipType(), item.getSkipUrl(), item.getSkipId(),
                                item.getRouteUrl(), item.getRouteParams());
                    }
                }
            });
        }

        void bind(TxtHomeTopicSectionBean.Item item) {
            this.item = item;
            // Only the image is rebound here, and the click target follows the item field set just
            // above.
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getImageUrl())));
        }
    }
}
