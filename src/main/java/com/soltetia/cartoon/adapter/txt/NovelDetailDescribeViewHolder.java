/*
 * Binds a book's detail summary into one list row: word count, collect count, intro, latest
 * section name and its time. It also lets a tap on the intro switch it between a four-line
 * ellipsized view and the full text. The constructor looks up the views once, and bindView fills
 * them and attaches both click listeners on every bind. The intro's expanded state is stored in
 * the intro view's own tag, not in the holder, so it stays with the view across binds.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;

public class NovelDetailDescribeViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout mDirectoryRoot;
    private LinearLayout mTxtNumber;
    private TextView mTvNumber;
    private TextView mCollectNumber;
    private TextView mIntroTv;
    private TextView mTvSection;
    private TextView mTvTime;

    private Context mContext;

    public NovelDetailDescribeViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        mTxtNumber = view.findViewById(R.id.ll_txt_number);
        mDirectoryRoot = view.findViewById(R.id.rl_directory_root);
        mTvNumber = view.findViewById(R.id.tv_txt_number);
        mCollectNumber = view.findViewById(R.id.tv_collect_number);
        mIntroTv = view.findViewById(R.id.tv_intro);
        mTvSection = view.findViewById(R.id.tv_section);
        mTvTime = view.findViewById(R.id.tv_time);
    }

    // Toggles the intro between collapsed (4 lines) and fully expanded
    private View.OnClickListener btnOnClickListener() {
        // A missing tag is treated as collapsed, so the first tap always expands. Every tap flips
        // the Boolean tag and then records the click.
        return v -> {
            if (v.getId() == R.id.tv_intro) {
                if (mIntroTv.getTag() == null) {
                    mIntroTv.setTag(false);
                }
                // A true tag means the intro is currently expanded, so this branch collapses it
                // back to four lines ending in an ellipsis.
                if ((boolean) mIntroTv.getTag()) {
                    mIntroTv.setLines(4);
                    mIntroTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    mIntroTv.setTag(false);
                } else {
                    // Expanding turns multi-line mode back on and drops the ellipsis so the whole
                    // intro can show.
                    mIntroTv.setSingleLine(false);
                    mIntroTv.setEllipsize(null);
                    mIntroTv.setTag(true);
                }
                ClickRecordUtil.recordIntroClick(mContext);
            }
        };
    }

    public void bindView(GetTxtDetailEntity entity, View.OnClickListener onClickListener) {
        // With a null entity nothing is rebound, so the views keep whatever an earlier bind put in
        // them.
        if (entity == null) {
            return;
        }
        Logger.error("NovelDetailAdapter " + entity.getBookAllWords() + " " + entity.getBookCollects());

        mTxtNumber.setVisibility(View.VISIBLE);
        mTvNumber.setText(StringUtils.toStringOrEmpty(entity.getBookAllWords()));
        mCollectNumber.setText(StringUtils.toStringOrEmpty(entity.getBookCollects()));

        // A blank intro leaves the intro view's visibility and text untouched, so they stay as the
        // layout or a previous bind set them.
        if (!StringUtils.isBlank(entity.getBookIntro())) {
            mIntroTv.setVisibility(View.VISIBLE);
            mIntroTv.setText(entity.getBookIntro());
        }

        mTvSection.setText(entity.getBookNewsectionName());
        mTvTime.setText(entity.getBookNewestTime());


        // The directory row uses the caller's listener, while the intro uses the local toggle. A
        // new toggle listener is made on each bind, but the state it reads lives in the view tag.
        mDirectoryRoot.setOnClickListener(onClickListener);
        mIntroTv.setOnClickListener(btnOnClickListener());
    }
}
