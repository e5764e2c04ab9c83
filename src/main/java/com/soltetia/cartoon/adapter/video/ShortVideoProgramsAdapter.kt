/*
 * Feeds a ViewPager2 with one fragment per episode group in list. The page count follows the list
 * size, and is zero while it is null. Each page fragment is created from its position alone, not
 * from the group object.
 */
package com.soltetia.cartoon.adapter.video

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltetia.cartoon.bean.video.ShortVideoProgramGroupBean
import com.soltetia.cartoon.fragments.video.ShortVideoProgramItemFragment

class ShortVideoProgramsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * There is no custom setter, so assigning a new list does not notify the pager; callers must
     * notify changes themselves.
     */
    var list: MutableList<ShortVideoProgramGroupBean>? = null

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return ShortVideoProgramItemFragment.newInstance(position)
    }
}
