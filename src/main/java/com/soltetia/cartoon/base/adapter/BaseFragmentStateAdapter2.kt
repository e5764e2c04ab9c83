/*
 * ViewPager2 FragmentStateAdapter hosted by the given fragment; the item count and each created
 * fragment come straight from the supplied list, reusing its instances.
 */
package com.soltetia.cartoon.base.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class BaseFragmentStateAdapter2(fragment: Fragment, private val fragmentList: MutableList<Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
