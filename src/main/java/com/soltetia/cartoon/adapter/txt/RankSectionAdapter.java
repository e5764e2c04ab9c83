/*
 * Adapter for one rank list's books on the novel home page. Each row shows the cover, name, author
 * and a 1-based rank number, and a tap opens that book's detail by id. The holder stores the bound
 * book. Its click listener is set once per holder and reads that book at tap time, so after
 * recycling a tap targets the newly bound book.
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
import com.soltetia.cartoon.bean.txt.TxtHomeRankSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说首页排行榜模块中一个榜单的书目（三列网格），序号从 1 开始。
 */
public class RankSectionAdapter extends RecyclerView.Adapter<RankSectionAdapter.MyViewHolder> {

    private final Context context;
    private final List<TxtHomeRankSectionBean.Item.RankBook> list;

    public RankSectionAdapter(Context context, List<TxtHomeRankSectionBean.Item.RankBook> list) {
        this.context = context;
        // A null list becomes an empty one. A non-null list is kept by reference, so later changes
        // to it need a notify call on this adapter.
        this.list = list == null ? new ArrayList<TxtHomeRankSectionBean.Item.RankBook>() : list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_rank_section_item_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passes the position so that the rank number follows the adapter position.
        holder.bind(list.get(position), position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TxtHomeRankSectionBean.Item.RankBook book;
        private final SimpleDraweeView coverImage;
        private final TextView nameView;
        private final TextView authorView;
        private final TextView numberView;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_rank_list_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            authorView = view.findViewById(R.id.tv_book_author);
            numberView = view.findViewById(R.id.tv_rank_list_number);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive before any bind, while book is still null.
                    if (book != null) {
                        TxtSkipUtil.openTxtDetailById(context, book.getBookId());
                    }
                }
            });
        }

        void bind(TxtHomeRankSectionBean.Item.RankBook book, int position) {
            this.book = book;
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));
            authorView.setText(StringUtils.toStringOrEmpty(book.getBookAuthor()));
            // Position 0 shows "1" and position 9 shows "10".
            numberView.setText(String.valueOf(position + 1));
        }
    }
}
