/*
 * Ranking rows use TxtBookListAdapter with the ranking row layout and showContent false, so no
 * intro view is looked up or filled.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtGetRankBean;

import java.util.List;

/**
 * 小说排行榜列表适配器
 */
public class RankingListAdapter extends TxtBookListAdapter<TxtGetRankBean.Book> {

    public RankingListAdapter(Context context, List<TxtGetRankBean.Book> list) {
        super(context, list, R.layout.activity_txt_ranking_list_item, false);
    }
}
