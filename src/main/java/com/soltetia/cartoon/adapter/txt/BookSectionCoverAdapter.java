/*
 * Shows a book topic's items as cover cards with name and author, and tapping a card opens that
 * book's detail screen when its id is positive. Items are copied into the adapter's own list in
 * the constructor and in notifyAdapter. Edits the caller makes to its list later have no effect
 * until notifyAdapter runs again.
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
import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TXT-首页-书籍专题-封面图
 */
public class BookSectionCoverAdapter extends RecyclerView.Adapter<BookSectionCoverAdapter.MyViewHolder> {
    /**
     * Owned copy that is never null; the caller's list must not be null, because ArrayList.addAll
     * throws on null.
     */
    private List<TxtHomeBookSectionBean.Item> list = new ArrayList<>();
    private Context context;

    public BookSectionCoverAdapter(Context context, List<TxtHomeBookSectionBean.Item> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object, then redraws every row.
     */
    public void notifyAdapter(List<TxtHomeBookSectionBean.Item> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_section_cover_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverView;
        private TextView nameView, describeView;
        /**
         * Holds the last bound item. The listener is set once in the constructor and reads this
         * field, so a recycled holder opens the item it shows now.
         */
        private TxtHomeBookSectionBean.Item item;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.iv_book_section_cover);
            this.nameView = itemView.findViewById(R.id.tv_book_section_name);
            this.describeView = itemView.findViewById(R.id.tv_book_section_describe);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到详情页
                    if (item != null && item.getBookId() > 0) {
                        // Items with a zero or negative id do nothing when tapped.
                        TxtSkipUtil.openTxtDetail(context, item.getBookId());
                    }
                }
            });
        }

        public void bind(TxtHomeBookSectionBean.Item item, int position) {
            this.item = item;
            coverView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(item.getBookName()));
            // In this layout the description line holds only the author, unlike the image-text
            // layout.
            describeView.setText(StringUtils.toStringOrEmpty(item.getBookAuthor()));
        }
    }
}
