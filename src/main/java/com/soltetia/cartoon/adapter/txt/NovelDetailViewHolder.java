/*
 * Shows a titled horizontal strip or a four-column grid of related books, at most four at a time.
 * An optional button either opens a full list or rotates to the next batch. bindView copies the
 * whole source list into entityList, and the inner adapter reads entityList directly. changeBatch
 * refills entityList with a different window of the source list and refreshes. groupNumber is the
 * index of the current window and is reset to zero by every bindView. The adapter is a non-static
 * inner class, so it sees the holder's entityList and callback without copies.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailMoreActivity;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

public class NovelDetailViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView mRecyclerView;

    private TextView mTvTitle;

    private TextView mTvReplace;

    private NovelDetailItemViewHolder.DetailItemCallback mCallback;

    private NovelDetailItemAdapter mAdapter;

    /**
     * Batch size: window n starts at index columnNumber * n.
     */
    private int columnNumber = 4;//可以设置前4个数据,列表显示一页

    private int groupNumber = 0;//第几组数据

    private ArrayList<TxtAuthorBooks> entityList;

    public NovelDetailViewHolder(View view, String title) {
        this(view, title, false, false);
    }

    public NovelDetailViewHolder(View view, String title, boolean isSetGridLayoutManage) {
        this(view, title, isSetGridLayoutManage, false);
    }

    public NovelDetailViewHolder(View view, String title, boolean isSetGridLayoutManage, boolean isSetItemDecorator) {
        super(view);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Nested scrolling is disabled so this inner list does not join its parent's nested
        // scroll.
        mRecyclerView.setNestedScrollingEnabled(false);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvReplace = view.findViewById(R.id.tv_replace);

        LinearLayoutManager manager;
        SpacesItemDecoration decoration;

        // Grid mode places four items per row; otherwise the items form one horizontal row. Both
        // use 10dp spacing.
        if (isSetGridLayoutManage) {
            manager = new GridLayoutManager(view.getContext(), 4);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), 0, false);
        } else {
            manager = new MyLinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), 0);
        }

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new NovelDetailItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTvTitle.setText(title);
    }


    /**
     * Advances to the next window of datas and copies that window into entityList, clamping it at
     * the end of the list and wrapping to the first window once the start runs past the end. With
     * 10 books and a size of 4: the first call takes indices 4 to 7, the second 8 to 9 (end 11 is
     * clamped), and the third has start 12 ≥ 10, so it resets groupNumber to 0 and takes 0 to 3.
     */
    private void changeBatch(ArrayList<TxtAuthorBooks> datas, NovelDetailItemAdapter mAdapter) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        // The list is cleared in place, and the adapter reads this same list, so the old items are
        // gone before the refresh.
        entityList.clear();
        groupNumber++;
        int firstNumber = columnNumber * groupNumber;//从第几个开始显示
        int end = groupNumber * columnNumber + (columnNumber - 1);//从第几个结束

        if (firstNumber >= datas.size()) {//如果数量不够，第一组数据重新显示
            groupNumber = 0;
            end = columnNumber - 1;
            for (int i = 0; i < datas.size(); i++) {
                if (i >= 0 && i <= end) {
                    entityList.add(datas.get(i));
                }
            }
        } else if (firstNumber <= datas.size() && end >= datas.size()) {
            for (int i = 0; i < datas.size(); i++) {
                if (i >= firstNumber && i <= (datas.size() - 1)) {
                    entityList.add(datas.get(i));
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (i >= firstNumber && i <= end) {
                    entityList.add(datas.get(i));
                }
            }
        }

        if (entityList.size() > 0 && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Item adapter that reads the outer holder's entityList and callback. It passes viewType to
     * each item, where 2 hides the author.
     */
    public class NovelDetailItemAdapter extends RecyclerView.Adapter<NovelDetailItemViewHolder> {
        private int viewType;

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public NovelDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_content_child, parent, false);
            return new NovelDetailItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NovelDetailItemViewHolder holder, final int position) {
            Logger.error("onBindViewHolder position " + position);
            holder.bindView(NovelDetailViewHolder.this.entityList.get(position), viewType, NovelDetailViewHolder.this.mCallback);
        }

        @Override
        public int getItemCount() {

            // The count is capped at four, so after bindView puts the whole list into entityList,
            // only its first four items show until a batch change.
            if (StringUtils.isListEmpty(entityList)) {
                return 0;
            }

            if (entityList.size() < 4) {
                return entityList.size();
            }

            return 4;
        }

        /**
         * Every position gets its own view type, so holders are never shared across positions.
         * onCreateViewHolder ignores the type and inflates the same layout for all of them.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Resets the strip to its first batch: the callback is stored, groupNumber goes back to 0, and
     * entityList becomes a copy of datas. An empty datas returns early and leaves the previous
     * items, listener and button as they were.
     */
    public void bindView(final Context context, final ArrayList<TxtAuthorBooks> datas, final int viewType, NovelDetailItemViewHolder.DetailItemCallback mCallback) {

        if (StringUtils.isListEmpty(datas)) {
            return;
        }
        this.mCallback = mCallback;
        groupNumber = 0;

        if (StringUtils.isListEmpty(entityList)) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        for (int i = 0; i < datas.size(); i++) {
            entityList.add(datas.get(i));
        }
        if (datas.size() > 4) {//控制显示更多或者换一批
            mTvReplace.setVisibility(View.VISIBLE);
            // For type 2 the button never calls changeBatch, so entityList still holds the whole
            // list when it is handed to the more screen.
            if (viewType == 2) {
                mTvReplace.setText("更多");
            } else {
                mTvReplace.setText("换一批");
            }
            mTvReplace.setOnClickListener(view -> {
                if (viewType == 2) {
                    TxtDetailMoreActivity.intoActivity(context, entityList);
                } else {
                    // The lambda passes the captured source list, not entityList, so each window
                    // is cut from the full data.
                    changeBatch(datas, mAdapter);
                }

            });
        } else {
            mTvReplace.setVisibility(View.GONE);
        }

        // The view type is set before the refresh so that the rebound items see it.
        mAdapter.setViewType(viewType);
        mAdapter.notifyDataSetChanged();
    }

}
