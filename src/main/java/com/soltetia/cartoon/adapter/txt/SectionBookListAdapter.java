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
import com.soltetia.cartoon.bean.txt.TxtGetSectionBookListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说专栏书单列表适配器
 */
public class SectionBookListAdapter extends RecyclerView.Adapter<SectionBookListAdapter.MyViewHolder> {

    private List<TxtGetSectionBookListBean.Book> list;
    private final Context context;

    public SectionBookListAdapter(Context context, List<TxtGetSectionBookListBean.Book> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<TxtGetSectionBookListBean.Book>() : list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 换成新的列表并整体刷新
     */
    public void notifyAdapter(List<TxtGetSectionBookListBean.Book> list) {
        this.list = list == null ? new ArrayList<TxtGetSectionBookListBean.Book>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_txt_section_book_list_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TxtGetSectionBookListBean.Book book;

        private final SimpleDraweeView coverImage;
        private final TextView nameView;
        private final TextView describeView;
        private final TextView contentView;

        MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_book_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            describeView = view.findViewById(R.id.tv_book_describe);
            contentView = view.findViewById(R.id.tv_book_content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book != null) {
                        TxtSkipUtil.openTxtDetailById(context, book.getBookId());
                    }
                }
            });
        }

        void bind(TxtGetSectionBookListBean.Book book) {
            this.book = book;
            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(book.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(book.getBookName()));
            contentView.setText(StringUtils.toStringOrEmpty(book.getBookContent()));
            // 作者 · 字数 · 分类
            describeView.setText(StringUtils.toStringOrEmpty(book.getBookAuthor()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookAllWords()) + " · "
                    + StringUtils.toStringOrEmpty(book.getBookCategorys()));
        }
    }
}
