/*
 * Pages HomeModularFragment instances from a list supplied through setFragments, which must be
 * called before the pager asks for a count or an item. Pages are created and destroyed through
 * FragmentStatePagerAdapter.
 */
package com.soltetia.cartoon.fragments.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomePageAdapter extends FragmentStatePagerAdapter {
    private List<HomeModularFragment> fragments;

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    /**
     * POSITION_NONE makes the ViewPager drop and re-instantiate every page on each
     * notifyDataSetChanged, so a replaced fragment list is picked up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException from the base commit is caught and ignored.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {

        }
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.destroyItem(container, position, object);
    }

    public List<HomeModularFragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<HomeModularFragment> fragments){
        this.fragments = fragments;
    }
}
