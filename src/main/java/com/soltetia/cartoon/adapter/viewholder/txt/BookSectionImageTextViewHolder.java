/*
 * Binds one home-page book section as a vertical list of image-and-text rows: a title bar that can
 * open the full section, the first three items, and a change-batch button that pages through the
 * rest three at a time. bindView fills the views and resets paging. The button's click then calls
 * changeBatch, which advances groupNumber, wraps back to the first page after the last, and pushes
 * the slice into the adapter created by that bind.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.BookSectionImageTextAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

public class BookSectionImageTextViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout mTitleRootRl;
    private TextView mBookSectionTitleTv;
    private TextView mBookSectionMoreTitleTv;
    private TextView mChangeBatchTv;
    private RecyclerView mBookSectionRecyclerView;

    private TxtHomeBookSectionBean mBookSection;

    private Context context;
    /**
     * Page size for changeBatch and the threshold for the change-batch button. bindView's first
     * page uses the literal 3, which must stay equal to this.
     */
    private int columnNumber = 3;//列数
    /**
     * Index of the page last shown. changeBatch advances it; bindView resets it to the first page.
     */
    private int groupNumber = 0;//组数
    private int id;

    public BookSectionImageTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleRootRl = itemView.findViewById(R.id.rl_title_root);
        // The listener reads mBookSection, context and id at click time, so it follows the latest
        // bind. It fires only while bindView has left the row clickable, which happens when
        // showMore is 1.
        mTitleRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookSection != null) {
                    TxtSkipUtil.openTxtByType(context, mBookSection.getMoreType(), StringUtils.toStringOrEmpty(mBookSection.getTitle()),id);
                }
            }
        });
        mBookSectionTitleTv = itemView.findViewById(R.id.tv_book_section_title);
        mBookSectionMoreTitleTv = itemView.findViewById(R.id.tv_book_section_more_title);
        mChangeBatchTv = itemView.findViewById(R.id.tv_change_batch);
        mBookSectionRecyclerView = itemView.findViewById(R.id.recycler_book_section);
    }

    public void bindView(Context context,TxtHomeBookSectionBean cartoonHomeBookSectionBean, int id) {
        this.id = id;
        this.context = context;
        this.mBookSection = cartoonHomeBookSectionBean;
        // Reset because the holder is reused; a leftover page index would make the first click
        // skip pages.
        this.groupNumber = 0;
        List<TxtHomeBookSectionBean.Item> itemList = cartoonHomeBookSectionBean.getItems();
        mBookSectionTitleTv.setText(StringUtils.toStringOrEmpty(cartoonHomeBookSectionBean.getTitle()));
        // When moreTitle is blank the text is not set, so the view keeps its previous text.
        if(!StringUtils.isBlank(cartoonHomeBookSectionBean.getMoreTitle())){
            mBookSectionMoreTitleTv.setText(StringUtils.toStringOrEmpty(cartoonHomeBookSectionBean.getMoreTitle()));
        }
        if(cartoonHomeBookSectionBean.getShowMore() == 1){
            mBookSectionMoreTitleTv.setVisibility(View.VISIBLE);
            mTitleRootRl.setClickable(true);
        }else{
            mBookSectionMoreTitleTv.setVisibility(View.GONE);
            mTitleRootRl.setClickable(false);
        }

        //换一批
        if (itemList.size() > columnNumber) {
            mChangeBatchTv.setVisibility(View.VISIBLE);
        } else {
            mChangeBatchTv.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mBookSectionRecyclerView.setLayoutManager(layoutManager);
        // Checked because bindView runs on every rebind; without the check the spacing decoration
        // would be added again each time.
        if (mBookSectionRecyclerView.getItemDecorationCount() < 1) {
            mBookSectionRecyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0,(int) context.getResources().getDimension(R.dimen.space_8),(int) context.getResources().getDimension(R.dimen.space_8)));
        }

        BookSectionImageTextAdapter bookSectionImageTextAdapter;
        // Only items 0 to 2 go into the fresh adapter; changeBatch later replaces its contents.
        if (itemList.size() > 3) {
            List<TxtHomeBookSectionBean.Item> subList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                subList.add(itemList.get(i));
            }
            bookSectionImageTextAdapter = new BookSectionImageTextAdapter(context, subList);
        } else {
            bookSectionImageTextAdapter = new BookSectionImageTextAdapter(context, itemList);
        }
        mBookSectionRecyclerView.setAdapter(bookSectionImageTextAdapter);


        DrawViewUilt.setRoundedBackgroundWithStroke(mChangeBatchTv,
                context.getResources().getColor(R.color.color_F8F8F8),
                context.getResources().getColor(R.color.color_F8F8F8),
                context.getResources().getDimension(R.dimen.space_19));

        BookSectionImageTextAdapter finalBookSectionImageTextAdapter = bookSectionImageTextAdapter;
        // Captures this bind's list and adapter; a later bind replaces the listener.
        mChangeBatchTv.setOnClickListener(v -> changeBatch(itemList,finalBookSectionImageTextAdapter));
    }

    /**
     * With 7 items, clicks show 3–5 (start 3, end 5), then 6 alone (start 6, end 8 past the end).
     * Next, start 9 is at least 7, so it wraps back to 0–2.
     */
    private void changeBatch(List<TxtHomeBookSectionBean.Item> itemList, BookSectionImageTextAdapter bookSectionImageTextAdapter) {
        List<TxtHomeBookSectionBean.Item> subList = new ArrayList<>();
        groupNumber = groupNumber + 1;
        int startIndex = (columnNumber) * (groupNumber);
        int endIndex = (columnNumber) * (groupNumber) + (columnNumber -1);
        if (startIndex >= itemList.size()) {
            groupNumber = 0;
            //说明起始位置已超出全部数据，回到第一组
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= 0 && i <= columnNumber - 1) {
                    subList.add(itemList.get(i));
                }
            }
        } else if (startIndex <= itemList.size() && endIndex >= itemList.size()){
            //说明第一的位置在全部数据内，但是结束的位置大于全部数据的大小
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= startIndex && i <= itemList.size() - 1) {
                    subList.add(itemList.get(i));
                }
            }
        } else {
            //说明第一的位置、结束的位置，都在全部数据内
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= startIndex && i <= endIndex) {
                    subList.add(itemList.get(i));
                }
            }
        }

        // An empty slice arises only from an empty list, and the adapter is then left unchanged.
        if (subList.size() > 0) {
            if (bookSectionImageTextAdapter != null) {
                bookSectionImageTextAdapter.notifyAdapter(subList);
            }
        }
    }
}
