/*
 * Binds the ranking module header: a fixed ranking title and a "more" view that is always shown
 * and opens RankingActivity from the given activity.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.RankingActivity;

/**
 * Home 排行榜模块标题ViewHolder：标题与“更多”，点击进入排行榜页
 */
public class ModularRankTableViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final View mIvMore;

    public ModularRankTableViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_content);
        mIvMore = itemView.findViewById(R.id.iv_more);
    }

    /**
     * No row data is used; the title comes from a string resource. The click listener is replaced
     * on every bind.
     */
    public void bindView(final Activity activity) {
        title.setText(R.string.str_ranking);
        mIvMore.setVisibility(View.VISIBLE);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingActivity.start(activity);
            }
        });
    }
}
