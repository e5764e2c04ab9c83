/*
 * Generic list adapter for any TxtBookItemBean subtype. The subclass supplies the row layout and
 * says whether the row has an intro view. MyViewHolder is an inner class, so it reads those
 * settings and the context from its adapter. notifyAdapter swaps the whole list and redraws it.
 * Each bind rewrites the cover, name, describe line and, when enabled, the intro, and a tap opens
 * the bound book's detail by id.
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
import com.soltetia.cartoon.bean.txt.TxtBookItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说书目列表适配器（排行榜、专栏书单、今日推荐共用）
 * A novel list: cover, name, "author · words · categories" and, where the row shows it, the
 * intro; a tap opens the novel's detail. Each list gives its row layout.
 */
public class TxtBookListAdapter<T extends TxtBookItemBean> extends RecyclerView.Adapter<TxtBookListAdapter<T>.MyViewHolder> {

    /**
     * Not final because notifyAdapter replaces it; the given list is kept by reference rather than
     * copied.
     */
    private List<T> list;
    private final Context context;
    private final int itemLayout;
    /**
     * When false, the row layout need not contain tv_book_content, and the holder never looks it
     * up or writes to it.
     */
    private final boolean showContent;

    public TxtBookListAdapter(Context context, List<T> list, int itemLayout, boolean showContent) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
        this.itemLayout = itemLayout;
        this.showContent = showContent;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 换成新的列表并整体刷新
     */
    public void notifyAdapter(List<T> list) {
        // A null list clears the adapter. notifyDataSetChanged is used because no per-item
        // difference is computed.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private T book;

        private final SimpleDraweeView coverImage;
        private final TextView nameView;
        private final TextView describeView;
        private final TextView contentView;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_book_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            describeView = view.findViewById(R.id.tv_book_describe);
            // contentView stays null for layouts without an intro. bind checks showContent before
            // using it, so the flag and the layout must agree.
            contentView = showContent ? (TextView) view.findViewById(R.id.tv_book_content) : null;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // book is null until the first bind, so early taps are ignored.
                    if (book != null) {
                        TxtSkipUtil.openTxtDetailById(context, book.getBookId());
                    }
                }
            });
        }

        void bind(T book) {
            this.book = book;
            // Each field is rewritten on bind, so recycled rows keep nothing from earlier books.
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));
            if (showContent) {
                contentView.setText(StringUtils.toStringOrEmpty(book.getBookContent()));
            }
            // 作者 · 字数 · 分类
            describeView.setText(StringUtils.toStringOrEmpty(book.getBookAuthor()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookAllWords()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookCategorys()));
        }
    }
}
