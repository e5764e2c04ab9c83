/*
 * Lists the books of a category in a RecyclerView, one row per book with cover, name, a joined
 * description line and content text. Tapping a row opens that book's detail screen. The list
 * passed in is kept by reference, not copied, and notifyAdapter swaps the reference and redraws
 * every row.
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
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBookBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.List;

/**
 * TXT-小说分类（全部分类）
 */
public class AllClassifyAdapter extends RecyclerView.Adapter<AllClassifyAdapter.MyViewHolder> {
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<TxtGetCategoryBookBean.Book> list;
    private Context context;

    public AllClassifyAdapter(Context context, List<TxtGetCategoryBookBean.Book> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only the reference is stored, so later edits to the caller's list appear on the next redraw.
     */
    public void notifyAdapter(List<TxtGetCategoryBookBean.Book> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_txt_all_classify_item, parent, false);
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
         * Holds the last bound book. The click listener is attached once in the constructor and
         * reads this field, so a recycled holder opens the book it shows now.
         */
        private TxtGetCategoryBookBean.Book book;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.iv_book_cover);
            this.nameView = itemView.findViewById(R.id.tv_book_name);
            this.describeView = itemView.findViewById(R.id.tv_book_describe);
            this.contentView = itemView.findViewById(R.id.tv_book_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到详情页
                    if (book != null) {
                        TxtDetailActivity.intoActivity(context, book.getBookId());
                    }
                }
            });
        }

        public void bind(TxtGetCategoryBookBean.Book book) {
            this.book = book;
            // The cover URL text is parsed into a Uri for the drawee view to load.
            coverView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));
            // Joins author, word count and categories with " · ", each first passed through
            // StringUtils.toStringOrEmpty; for example author A, words 12万 and categories 玄幻 give
            // "A · 12万 · 玄幻".
            String describe = StringUtils.toStringOrEmpty(book.getBookAuthor()) + " · " +
                    StringUtils.toStringOrEmpty(book.getBookAllWords()) + " · " +
                    StringUtils.toStringOrEmpty(book.getBookCategorys());
            describeView.setText(describe);
            contentView.setText(StringUtils.toStringOrEmpty(book.getBookContent()));
        }
    }
}
