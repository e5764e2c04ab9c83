/*
 * Displays a reward ranking list in a RecyclerView whose layout manager disables vertical
 * scrolling. refreshData may be called before or after the view exists: it always stores the list
 * and forwards it only once the adapter has been created, and initView pushes the stored list into
 * the new adapter, so a list set early is not lost.
 */
package com.soltetia.cartoon.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RewardRankingAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.reward.RankingInfo;

import java.util.List;

public class RewardRankingFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RewardRankingAdapter adapter;
    private List<RankingInfo> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_ranking;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new RewardRankingAdapter();
        recyclerView.setAdapter(adapter);
        // mList is still null here if refreshData was never called first.
        adapter.refreshData(mList);
    }

    @Override
    protected void initListeners() {

    }

    public void refreshData(List<RankingInfo> list){
        this.mList = list;
        // adapter is null until initView runs; the stored list is applied there instead.
        if (adapter!=null){
            adapter.refreshData(mList);
        }
    }
}
