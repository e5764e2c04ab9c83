/*
 * Feeds a book detail page built from sections, where each NovelDetailEntity carries its own view
 * type. The description section gets its own holder plus the page-wide click listener. The author,
 * same-category and like sections, and any unknown type, share one content holder with a fixed
 * title and receive the entity's book list. Tapping a book in those lists opens that book's detail
 * page and finishes the current activity. If the tapped book is the one the entity belongs to, a
 * toast is shown instead.
 */
package com.soltetia.cartoon.adapter.txt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.txt.NovelDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values stored in each entity and returned by getItemViewType.
     */
    public static final int TYPE_DESCRIBE = 0x01;
    public static final int TYPE_AUTHOR_ITEM = 0x02;
    public static final int TYPE_RECOMMEND_ITEM = 0x03;
    public static final int TYPE_LIKE_ITEM = 0x04;

    private Activity mContext;
    private View.OnClickListener mClickListener;
    private List<NovelDetailEntity> mDetailEntities;

    public NovelDetailAdapter(Activity context) {
        mContext = context;
        mDetailEntities = new ArrayList<>();
    }

    /**
     * A null list is ignored; otherwise the sections are added after the existing ones rather than
     * replacing them, and the whole list is redrawn.
     */
    public void append(List<NovelDetailEntity> list) {
        if (list == null) return;
        mDetailEntities.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Does not notify the adapter; the view updates on the next append, which redraws.
     */
    public void clear() {
        mDetailEntities.clear();
    }

    /**
     * Returns the live list, so edits made by the caller change what the adapter shows.
     */
    public List<NovelDetailEntity> getList() {
        return mDetailEntities;
    }

    /**
     * The listener is handed over during onBindViewHolder, so one set later reaches only rows
     * bound after that.
     */
    public void setItemListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDetailEntities.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mDetailEntities == null ? 0 : mDetailEntities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DESCRIBE:
                return new NovelDetailDescribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_describe, parent, false));
            case TYPE_AUTHOR_ITEM:
                return new NovelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_content, parent, false),
                        "\u4f5c\u5bb6\u4f5c\u54c1", true);
            case TYPE_RECOMMEND_ITEM:
                return new NovelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_content, parent, false),
                        "\u540c\u7c7b\u4e66\u63a8\u8350", true);
            case TYPE_LIKE_ITEM:
                return new NovelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_content, parent, false),
                        "\u4e66\u53cb\u8fd8\u559c\u6b22", true);
            // Unknown types fall back to the content layout with an empty title.
            default:
                return new NovelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_content, parent, false),
                        "", true);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The holder's class, not the view type at this position, chooses which bind path runs.
        if (viewHolder instanceof NovelDetailDescribeViewHolder) {
            ((NovelDetailDescribeViewHolder) viewHolder).bindView(mDetailEntities.get(position).getDescribeInfo(), mClickListener);
        } else if (viewHolder instanceof NovelDetailViewHolder) {
            ((NovelDetailViewHolder) viewHolder).bindView(
                    mContext,
                    mDetailEntities.get(position).getBookList(),
                    mDetailEntities.get(position).getViewType(),
                    new NovelDetailItemViewHolder.DetailItemCallback() {
                        @Override
                        public void onItemClick(TxtAuthorBooks book) {
                            // Uses the position captured at bind time to find the entity's own
                            // book id. For example, on the page for book 10, tapping book 10 shows
                            // the toast, while tapping book 12 opens book 12 and finishes this
                            // activity.
                            int mainId = mDetailEntities.get(position).getBookId();
                            // A null activity also falls through to the toast branch.
                            if (mContext != null && mainId != book.getBookId()) {
                                TxtDetailActivity.intoActivity(mContext, book.getBookId());
                                mContext.finish();
                            } else {
                                ToastUtils.showLayoutToast("\u5f53\u524d\u5df2\u7ecf\u662f\u8be5\u5c0f\u8bf4\u5594~", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        }
    }
}
