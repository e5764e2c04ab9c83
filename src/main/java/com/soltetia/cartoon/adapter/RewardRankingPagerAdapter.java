/*
 * Serves a fixed list of ranking fragments to a pager, and pushes one Ranking's lists into them by
 * index. Index 0 gets the weekly list, 1 gets the monthly list and any later index gets the final
 * list.
 */
package com.soltetia.cartoon.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltetia.cartoon.bean.reward.Ranking;
import com.soltetia.cartoon.fragments.RewardRankingFragment;

import java.util.List;

public class RewardRankingPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragment列表
     */
    private List<Fragment> fragments;

    public RewardRankingPagerAdapter( FragmentManager supportFragmentManager, List<Fragment> mfragments) {
        super(supportFragmentManager);
        fragments = mfragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 返回数量
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 返回对应位置的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The index counts every fragment, so an entry that is not a RewardRankingFragment is skipped
     * but still takes up its slot in the week, month and final order.
     */
    public void refreshDate(Ranking ranking) {
        for(int i=0;i<fragments.size();i++){
            Fragment fragment = fragments.get(i);
            if (fragment instanceof RewardRankingFragment) {
                RewardRankingFragment rf = (RewardRankingFragment) fragment;
                if(i==0){
                    rf.refreshData(ranking.getWeekRanking());
                } else if (i==1) {
                    rf.refreshData(ranking.getMonthRanking());
                }else{
                    rf.refreshData(ranking.getFinalRanking());
                }

            }
        }
    }
}
