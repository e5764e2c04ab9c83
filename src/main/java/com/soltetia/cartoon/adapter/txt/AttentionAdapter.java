/*
 * Shows the user's followed novels in a RecyclerView, followed by one extra footer row that opens
 * the novel ranking. getItemCount adds one to the list size and getItemViewType marks the last
 * position as type 1. The create and bind methods use AttentionMoreViewHolder for that row and
 * AttentionViewHolder for each book. The first book row shows a label and hides its more button
 * and section line. Tapping a more button reports the row position to the listener from
 * setOnItemClickListener, and the host can use that position with getItemData and removeItemData.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

/**
 * 小说 -- 关注列表 -- adapter
 *
 */
public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context             mContext;
    /**
     * Null until notifyAdapter is called; a null or empty list gives zero rows, with no footer
     * either.
     */
    private List<TxtCollectInfo> list;

    public AttentionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * pos must be a book index below the list size; the footer is not a list entry. Redrawing all
     * rows rebinds every position, so the positions held by the click listeners match the list
     * again.
     */
    public void removeItemData(int pos) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        list.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Returns null when there is no data; otherwise pos must be a valid book index.
     */
    public TxtCollectInfo getItemData(int pos) {
        if (StringUtils.isListEmpty(list)) {
            return null;
        }
        return list.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: three books give four rows, and position 3 is type 1.
        if (getItemCount() - 1 == position) {
            return 1;
        }
        return 0;
    }

    public void notifyAdapter(List<TxtCollectInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With books present there is one extra row for the footer.
        return StringUtils.isListEmpty(list) ? 0 : list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View viewM = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_more, parent, false);
            return new AttentionMoreViewHolder(viewM);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention, parent, false);
        return new AttentionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttentionMoreViewHolder) {
            ((AttentionMoreViewHolder) holder).bindView(mContext);
        } else if (holder instanceof AttentionViewHolder) {
            ((AttentionViewHolder) holder).bingView(mContext, position, list.get(position));
        }
    }


    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        private       TextView     mTvNew;
        private ImageView           mImgTop;
        private ImageView           mImgMore;
        private TextView            mTvLable;
        private TextView            mTvTitle;
        private TextView            mSectionName;
        private TextView            mTvUpdate;
        private SimpleDraweeView mImgConver;

        public AttentionViewHolder(View view) {
            super(view);
            mImgConver = view.findViewById(R.id.iv_manga_conver);
            mTvNew = view.findViewById(R.id.tv_new);
            mImgTop = view.findViewById(R.id.img_top);
            mImgMore = view.findViewById(R.id.img_more);
            mTvLable = view.findViewById(R.id.tv_label);
            mTvTitle = view.findViewById(R.id.tv_title);
            mSectionName = view.findViewById(R.id.tv_section_name);
            mTvUpdate = view.findViewById(R.id.tv_update_time);
        }

        public void bingView(Context context, final int position, TxtCollectInfo bean) {
            if (bean == null) {
                return;
            }
            Logger.error("position " + position + "\n" + bean.toString());
            mTvTitle.setText(bean.getBookName());
            String nowSection = bean.getBookNewsectionName();
            mImgConver.setController(DrawableHierarchyFactory.createController(bean.getBookCoverimageUrl()));
            // Holders are reused between the top row and the others, so both branches set every
            // visibility rather than relying on a previous bind.
            if (position == 0) {
                mTvLable.setVisibility(View.VISIBLE);
                mImgMore.setVisibility(View.GONE);
                mSectionName.setVisibility(View.GONE);
                DrawViewUilt.setRoundedBackground(mTvLable, context.getResources().getColor(R.color.color_FF4F4B), ScreenUtils
                        .dpToPx(13f));
            } else {
                mTvLable.setVisibility(View.GONE);
                mImgMore.setVisibility(View.VISIBLE);
                mSectionName.setVisibility(View.VISIBLE);
                DrawViewUilt.setSolidBackground(mTvNew, context.getResources().getColor(R.color.color_F48723));
                // The section line is the newest section followed by the read-history section, or
                // the not-read string when there is no history. Without a newest section the line
                // is cleared.
                if (!StringUtils.isBlank(nowSection)) {
                    String readSectionName = bean.getReadHistorySection();
                    if (StringUtils.isBlank(readSectionName)) {
                        readSectionName = mContext.getResources().getString(R.string.str_not_read);
                    }
                    mSectionName.setText(nowSection + readSectionName);
                } else {
                    mSectionName.setText("");
                }
            }
            // The new badge shows only when the newest flag is 1 and TimerUtil.isAfter reports the
            // last update as later than the last read.
            boolean isUpdated = TimerUtil.isAfter(bean.getBookLastUpdateTime(), bean.getBookLastReadTime());
            mTvNew.setVisibility(bean.getBookIsNewest() == 1 && isUpdated ? View.VISIBLE : View.GONE);
            String updateTime=bean.getLastUpdateTimestamp();
            if (!StringUtils.isBlank(nowSection)) {
                String str="";
                if(!StringUtils.isBlank(updateTime)){
                    // updateTime must be a millisecond timestamp in digits for Long.parseLong. The
                    // line reads 更新于, then the formatted time, " . " and the section name.
                    str="更新于"+ TimerUtil.formatMillisAsGmt(Long.parseLong(updateTime))+" . ";
                }
                mTvUpdate.setText(str + nowSection);
            } else {
                mTvUpdate.setText("");
            }
            int isTop = bean.getIsTop();
            //是否置顶
            mImgTop.setVisibility(isTop == 1 ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so the position it holds matches the row
            // just bound; nothing happens while no listener is set.
            mImgMore.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });

            // Opens the detail screen for the bound book at any position.
            itemView.setOnClickListener(v -> {
                //跳转阅读详情界面
                TxtDetailActivity.intoActivity(mContext, bean.getBookId());
            });
        }
    }

    /**
     * Public and null until set; the more-button handler checks for null before calling it.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
