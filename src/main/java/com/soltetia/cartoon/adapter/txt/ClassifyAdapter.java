/*
 * Shows category tiles with cover, name and a count followed by a fixed suffix. Tapping a tile
 * opens the category listing screen with that category's id, the constant 2 and the adapter's
 * channel type. Unlike the sibling adapters, this one copies the incoming list into its own
 * ArrayList, both in the constructor and in notifyAdapter, so later changes to the caller's list
 * do not affect it. The channel type starts from the app-wide current channel and can be replaced
 * with setChannel.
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
import com.soltetia.cartoon.activities.txt.TxtAllClassifyActivity;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分 类
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.MyViewHolder> {

    private List<TxtGetCategoryBean.Category> list;
    private Context context;
    /**
     * Read when a tile is clicked, not when it is bound, so setChannel affects rows already on
     * screen without rebinding them.
     */
    private int channelType;

    public ClassifyAdapter(Context context, List<TxtGetCategoryBean.Category> list) {
        this.list = new ArrayList<>();
        this.channelType = AppConfig.TxtChannelType.currentChannelType;
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents with a copy of the given list and redraws every row; a null list makes
     * addAll throw a NullPointerException.
     */
    public void notifyAdapter(List<TxtGetCategoryBean.Category> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setChannel(int channelType) {
        this.channelType = channelType;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.activity_txt_classify_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
         private SimpleDraweeView cover;
         private TextView categoryName;
         private TextView wordCount;
         TxtGetCategoryBean.Category category;

        public MyViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_cover);
            categoryName = itemView.findViewById(R.id.tv_book_categorys);
            wordCount = itemView.findViewById(R.id.tv_word_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against taps that arrive before the holder's first bind.
                    if (null != category) {
                        TxtAllClassifyActivity.intoActivity(context, category.getCategoryId(), 2, channelType);
                    }
                }
            });
        }

        public void bind(TxtGetCategoryBean.Category category) {
            this.category = category;
            cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(category.getCategoryPicUrl())));
            categoryName.setText(StringUtils.toStringOrEmpty(category.getCategoryName()));
            // The suffix is always appended, so a null count shows only the suffix.
            wordCount.setText(StringUtils.toStringOrEmpty(category.getWordCount()) + "部");
        }
    }
}
