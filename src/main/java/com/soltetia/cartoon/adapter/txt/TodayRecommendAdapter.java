/*
 * Adapter for the novel today-recommend list; its constructor only passes the context, the books,
 * the activity_txt_today_recommend_item row layout and a true flag to TxtBookListAdapter.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtGetTodayRecommendBooks;

import java.util.List;

/**
 * 小说今日推荐列表适配器
 */
public class TodayRecommendAdapter extends TxtBookListAdapter<TxtGetTodayRecommendBooks.Book> {

    public TodayRecommendAdapter(Context context, List<TxtGetTodayRecommendBooks.Book> list) {
        super(context, list, R.layout.activity_txt_today_recommend_item, true);
    }
}
