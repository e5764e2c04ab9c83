/*
 * Shows a list of book items in a RecyclerView, each row displaying cover, name, author and
 * content text, and opens the book's detail screen when a row is tapped. The adapter keeps the
 * caller's list by reference and binds rows by position. Each view holder remembers the last item
 * bound to it, so the single click listener set when the holder is created acts on whatever row
 * the holder currently shows after recycling. Null text fields become empty strings before
 * display.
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

import java.util.List;

/**
 * 书版块拼接样式
 */
public class BookSectionSplicingAdapter extends RecyclerView.Adapter<BookSectionSplicingAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes made by the caller appear only after the caller
     * notifies the adapter.
     */
    private List<TxtHomeBookSectionBean.Item> list;
    private Context context;

    public BookSectionSplicingAdapter(Context context, List<TxtHomeBookSectionBean.Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.fragment_txt_home_book_section_splicing_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private TextView name;
        private TextView author;
        private TextView content;
        /**
         * Replaced on every bind so the listener registered in the constructor works on the row's
         * current item.
         */
        private TxtHomeBookSectionBean.Item item;

        public MyViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_section_cover);
            name = itemView.findViewById(R.id.tv_book_section_name);
            author = itemView.findViewById(R.id.tv_book_section_author);
            content = itemView.findViewById(R.id.tv_book_section_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive before any bind and items whose id is zero or
                    // negative.
                    if (null == item || item.getBookId() <= 0) {
                        return;
                    }
                    TxtSkipUtil.openTxtDetail(context, item.getBookId());
                }
            });
        }

        public void bind(TxtHomeBookSectionBean.Item item) {
            this.item = item;
            // toStringOrEmpty keeps a null cover URL from reaching Uri.parse.
            cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookPicimageUrl())));
            name.setText(StringUtils.toStringOrEmpty(item.getBookName()));
            author.setText(StringUtils.toStringOrEmpty(item.getBookAuthor()));
            content.setText(StringUtils.toStringOrEmpty(item.getBookContent()));
        }
    }
}
