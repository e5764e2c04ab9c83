/*
 * Supplies the ViewPager2 pages of the short video home screen, one per tab bean in list; a null
 * or empty list gives zero pages.
 */
package com.soltetia.cartoon.adapter.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltetia.cartoon.bean.video.ShortVideoHomeTabBean
import com.soltetia.cartoon.fragments.video.ShortVideoBookmarkFragment
import com.soltetia.cartoon.fragments.video.ShortVideoHomeAllFragment

class ShortVideoHomeFragmentAdapter(
    activity: FragmentActivity,
    var list: List<ShortVideoHomeTabBean>? = null
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Type 1 builds the all-videos fragment; type 3, any other type, and a null list or null
        // type all build the bookmark fragment.
        return when (list?.get(position)?.type) {
            1 -> ShortVideoHomeAllFragment()
            3 -> ShortVideoBookmarkFragment()
            else -> ShortVideoBookmarkFragment()
        }
    }
}
