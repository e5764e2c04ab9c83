/*
 * Shows a book topic's items as image-and-text rows with cover, name, a description line and the
 * book's content text. The description joins author, word count and categories. Items are copied
 * into an owned list in the constructor and by notifyAdapter, which clears, refills and redraws
 * every row. A tap opens the detail screen only for an item whose bookId is above zero.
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
 * TXT-首页-书籍专题-图文
 */
public class BookSectionImageTextAdapter extends RecyclerView.Adapter<BookSectionImageTextAdapter.MyViewHolder> {
    /**
     * Never null; the constructor and notifyAdapter both need a non-null argument, because
     * ArrayList.addAll throws on null.
     */
    private List<TxtHomeBookSectionBean.Item> list = new ArrayList<>();
    private Context context;

    public BookSectionImageTextAdapter(Context context, List<TxtHomeBookSectionBean.Item> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Because items are copied, later edits to the argument list do not reach the adapter until
     * this is called again.
     */
    public void notifyAdapter(List<TxtHomeBookSectionBean.Item> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_section_image_text_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverView;
        private TextView nameView, describeView, contentView;
        /**
         * Holds the latest bound item, so the one listener from the constructor always opens the
         * row's current book.
         */
        private TxtHomeBookSectionBean.Item item;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.iv_book_section_cover);
            this.nameView = itemView.findViewById(R.id.tv_book_section_name);
            this.describeView = itemView.findViewById(R.id.tv_book_section_describe);
            this.contentView = itemView.findViewById(R.id.tv_book_section_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到详情页
                    if (item != null && item.getBookId() > 0) {
                        // Items with a zero or negative id are ignored on tap.
                        TxtSkipUtil.openTxtDetail(context, item.getBookId());
                    }
                }
            });
        }

        public void bind(TxtHomeBookSectionBean.Item item) {
            this.item = item;
            // The cover URL text is parsed into a Uri for the drawee view to load.
            coverView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(item.getBookName()));
            // Author A, words 30万 and categories 都市 give "A · 30万 · 都市"; each part first goes
            // through StringUtils.toStringOrEmpty.
            String describe = StringUtils.toStringOrEmpty(item.getBookAuthor()) + " · " +
                    StringUtils.toStringOrEmpty(item.getBookAllWords()) + " · " +
                    StringUtils.toStringOrEmpty(item.getBookCategorys());
            describeView.setText(describe);
            contentView.setText(StringUtils.toStringOrEmpty(item.getBookContent()));
        }
    }
}
