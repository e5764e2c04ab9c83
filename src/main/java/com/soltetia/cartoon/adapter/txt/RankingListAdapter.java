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
import com.soltetia.cartoon.bean.txt.TxtGetRankBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说排行榜列表适配器
 */
public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.MyViewHolder> {

    private List<TxtGetRankBean.Book> list;
    private final Context context;

    public RankingListAdapter(Context context, List<TxtGetRankBean.Book> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<TxtGetRankBean.Book>() : list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 换成新的列表并整体刷新
     */
    public void notifyAdapter(List<TxtGetRankBean.Book> list) {
        this.list = list == null ? new ArrayList<TxtGetRankBean.Book>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_txt_ranking_list_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TxtGetRankBean.Book book;

        private final SimpleDraweeView coverImage;
        private final TextView nameView;
        private final TextView describeView;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_book_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            describeView = view.findViewById(R.id.tv_book_describe);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book != null) {
                        TxtSkipUtil.openTxtDetailById(context, book.getBookId());
                    }
                }
            });
        }

        void bind(TxtGetRankBean.Book book) {
            this.book = book;
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));

            // 作者 · 字数 · 分类
            describeView.setText(StringUtils.toStringOrEmpty(book.getBookAuthor()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookAllWords()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookCategorys()));
        }
    }
}
