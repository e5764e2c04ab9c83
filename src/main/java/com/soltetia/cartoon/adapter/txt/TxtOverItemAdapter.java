/*
 * Fills a RecyclerView with book rows from a list of GetOverBena.OverZone.Book items.
 * onCreateViewHolder inflates one row layout and onBindViewHolder passes the item at that position
 * to the holder's bind. bind sets the cover, name, content and a joined description line. Each
 * holder sets one click listener when it is created; that listener opens the detail screen,
 * through TxtSkipUtil, for whichever book was bound last.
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
import com.soltetia.cartoon.bean.txt.GetOverBena;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.List;

public class TxtOverItemAdapter extends RecyclerView.Adapter<TxtOverItemAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. It must not be null, because getItemCount calls size on it.
     */
    private List<GetOverBena.OverZone.Book> list;
    private Context context;

    public TxtOverItemAdapter(Context context, List<GetOverBena.OverZone.Book> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list and there are no per-item change animations.
     */
    public void notifyAdapter(List<GetOverBena.OverZone.Book> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_txt_over_item_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set again on every bind, so the listener created once in the constructor acts on the
         * row's current book and not on the first one it showed.
         */
        private GetOverBena.OverZone.Book book;

        private SimpleDraweeView coverImage;
        private TextView nameView, describeView, contentView;

        public MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_book_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            describeView = view.findViewById(R.id.tv_book_describe);
            contentView = view.findViewById(R.id.tv_book_content);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks that arrive before bind has run for this holder.
                    if (book != null) {
                        TxtSkipUtil.openTxtDetailById(context, StringUtils.parseIntSafe(book.getBookId()));
                    }
                }
            });
        }

        public void bind(GetOverBena.OverZone.Book book) {
            this.book = book;

            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));
            contentView.setText(StringUtils.toStringOrEmpty(book.getBookContent()));

            // Joins author, word count and categories with " · ". For example, author "A", words
            // "12" and categories "C" give "A · 12 · C". The separators are added even when a part
            // is empty.
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.toStringOrEmpty(book.getBookAuthor()));
            builder.append(" · ");
            builder.append(StringUtils.toStringOrEmpty(book.getBookAllWords()));
            builder.append(" · ");
            builder.append(StringUtils.toStringOrEmpty(book.getBookCategorys()));
            describeView.setText(builder.toString());
        }
    }
}
