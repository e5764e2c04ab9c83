/*
 * FragmentPagerAdapter over a caller-supplied fragment list: getCount and getItem read the list
 * directly and return the stored instance for each position; by default only the current page is
 * resumed.
 */
package com.soltetia.cartoon.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class BaseFragmentAdapter(fm: FragmentManager, private val fragmentList: MutableList<Fragment>, behavior:Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentPagerAdapter(fm,behavior) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
}
