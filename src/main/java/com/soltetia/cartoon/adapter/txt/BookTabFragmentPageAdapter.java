/*
 * Feeds a fixed list of fragments to a pager by index, with the page count equal to the list size;
 * as a FragmentStatePagerAdapter it may drop and later restore the state of off-screen pages.
 */
package com.soltetia.cartoon.adapter.txt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BookTabFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> allFragmentList;

    public BookTabFragmentPageAdapter(FragmentManager fm, List<Fragment> allFragmentList) {
        super(fm);
        this.allFragmentList = allFragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return allFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return allFragmentList.size();
    }

}
