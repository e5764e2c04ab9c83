/*
 * Fills one book row in a list: an optional spacer above the first row, an optional rank icon and
 * grade, the cover, name, content, sub-content, and a row of tag chips built from a
 * space-separated tag string. Row layout and holder reuse come from CommonAdapter, which calls
 * bindData for each row. The last tag string drawn is stored on the chip container's view tag. A
 * rebind with the same string skips the chips, and one with the same word count reuses the
 * existing chips.
 */
package com.soltetia.cartoon.adapter.txt;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetSearchBookEntity;

public class NovelSearchAdapter extends CommonAdapter<GetSearchBookEntity> {
    private boolean showRank;
    private boolean showGrade;
    private boolean showTopSpace;

    public NovelSearchAdapter() {
        // By default the spacer above the first row is shown.
        this(true);
    }

    public NovelSearchAdapter(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_column_txt_item;
    }

    @Override
    protected void bindData(ViewHolder mHolder, GetSearchBookEntity getSearchBookEntity, int position) {
        View mViewSpace = mHolder.getViewById(R.id.v_space);
        LinearLayout mLlTag = mHolder.getViewById(R.id.ll_tag);
        SimpleDraweeView mIvCover = mHolder.getViewById(R.id.iv_cover);
        ImageView mIvRank = mHolder.getViewById(R.id.iv_rank);
        TextView mTvName = mHolder.getViewById(R.id.tv_name);
        TextView mTvContent = mHolder.getViewById(R.id.tv_content);
        TextView mTvAuthor = mHolder.getViewById(R.id.tv_author);
        TextView mTvRankNum = mHolder.getViewById(R.id.tv_rank_num);

        // The spacer appears only above position 0, and only when enabled.
        if (position == 0 && showTopSpace) {
            mViewSpace.setVisibility(View.VISIBLE);
        } else {
            mViewSpace.setVisibility(View.GONE);
        }

        // Positions 0 to 2 get the three rank icons. Resource 0 clears the icon for every later
        // row.
        if (showRank) {
            if (position == 0) {
                mIvRank.setImageResource(R.mipmap.h_icon_rank1);
            } else if (position == 1) {
                mIvRank.setImageResource(R.mipmap.h_icon_rank2);
            } else if (position == 2) {
                mIvRank.setImageResource(R.mipmap.h_icon_rank3);
            } else {
                mIvRank.setImageResource(0);
            }

            mIvRank.setVisibility(View.VISIBLE);

            mTvRankNum.setVisibility(View.VISIBLE);
            mTvRankNum.setText(StringUtils.toStringOrEmpty(getSearchBookEntity.getGrade()));
        }

        // showGrade shows the grade without a rank icon; with both flags on, the same text is set
        // twice.
        if (showGrade) {
            mTvRankNum.setVisibility(View.VISIBLE);
            mTvRankNum.setText(StringUtils.toStringOrEmpty(getSearchBookEntity.getGrade()));
        }

        mIvCover.setController(DrawableHierarchyFactory.buildController(getSearchBookEntity.getCoverUrl()));
        mTvName.setText(StringUtils.toStringOrEmpty(getSearchBookEntity.getName()));
        mTvContent.setText(StringUtils.toStringOrEmpty(getSearchBookEntity.getContent()));
        mTvAuthor.setText(StringUtils.toStringOrEmpty(getSearchBookEntity.getSubContent()));


        // needToSetText ends up false only when the container already carries a String tag equal
        // to the new tag.
        String tag = getSearchBookEntity.getTag();
        String lastTag = "";
        boolean needToSetText = true;
        if (mLlTag.getTag() != null && mLlTag.getTag() instanceof String) {
            lastTag = (String) mLlTag.getTag();
            needToSetText = !StringUtils.equalsNullSafe(lastTag, tag);
        }

        if (needToSetText) {
            // Reuse the existing tag views when the tag count matches
            if (!StringUtils.isBlank(lastTag) && tag != null) {
                String[] split = tag.split(" ");
                // The fast path needs the same word count. For example, "A B" replacing "C D"
                // rewrites two chips, while "A B C" falls through to a full rebuild.
                if (split.length == mLlTag.getChildCount()) {
                    for (int i = 0; i < mLlTag.getChildCount(); i++) {
                        View childAt = mLlTag.getChildAt(i);
                        if (childAt instanceof TextView) {
                            ((TextView) childAt).setText(StringUtils.toStringOrEmpty(split[i]));
                        }
                    }
                    mLlTag.setTag(tag);
                    // Returning here is harmless only because every other view was bound above;
                    // anything placed after the tag block would be skipped on this path.
                    return;
                }
            }

            mLlTag.removeAllViews();
            // The new string is stored even when it is blank, so an unchanged blank tag skips this
            // work on the next bind.
            mLlTag.setTag(tag);

            if (!StringUtils.isBlank(tag)) {
                // Each space-separated word becomes one chip, so two spaces in a row produce an
                // empty chip. Padding and margins are raw pixels, while the 11 text size is in sp.
                String[] split = tag.split(" ");
                for (String aSplit : split) {
                    TextView mTv = new TextView(mHolder.getContext());
                    mTv.setPadding(20, 0, 20, 0);
                    mTv.setText(StringUtils.toStringOrEmpty(aSplit));
                    mTv.setBackgroundResource(R.mipmap.icon_txt_read_rectangle);
                    mTv.setTextSize(11);
                    mTv.setGravity(Gravity.CENTER);
                    mTv.setTextColor(mHolder.getContext().getResources().getColor(R.color.color_front2));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 0, 0);

                    mLlTag.addView(mTv, params);
                }
            }
        }
    }

    public void setShowGrade(boolean showGrade) {
        this.showGrade = showGrade;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }
}
