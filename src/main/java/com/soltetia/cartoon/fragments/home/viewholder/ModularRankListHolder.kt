/*
 * Binds a ranking section of tabs: each entry in the section list becomes a tab title and a
 * HomeRankItemFragment page in a ViewPager. The pages are held by a fragment state adapter on the
 * host fragment's child fragment manager. bindView must fill tabTitleArray before
 * initMagicIndicator runs, because the navigator adapter reads its count and titles from that
 * shared list. The tab strip and the pager stay in step in two ways: a click on a title sets the
 * pager's page, and the one-time ViewPagerHelper binding carries page changes back to the
 * indicator.
 */
package com.soltetia.cartoon.fragments.home.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.RankingActivity
import com.soltetia.cartoon.base.adapter.BaseFragmentStateAdapter
import com.soltetia.cartoon.common.view.CustomSimplePagerTitleView
import com.soltetia.cartoon.entity.HomeRankSectionEntity
import com.soltetia.cartoon.fragments.home.HomeRankItemFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ModularRankListHolder(var activity: Activity, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mViewPager = itemView.findViewById<ViewPager>(R.id.rank_viewPager)
    private val mMagicIndicator = itemView.findViewById<MagicIndicator>(R.id.magicIndicator)
    private val mIvMore = itemView.findViewById<View>(R.id.iv_more)
    /**
     * bindView refills this list and the navigator adapter reads it; it is cleared on each bind so
     * a recycled holder does not add the new titles to the old ones.
     */
    private val tabTitleArray = arrayListOf<String>()
    /**
     * This guards ViewPagerHelper.bind, since calling it again on a recycled holder would register
     * the indicator with the same pager a second time.
     */
    private var isPagerBound = false

    /**
     * Each bind builds a new navigator; the indicator is bound to the pager once, so tab
     * selection and page scrolling stay in step.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitleArray.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY uses lineWidth as a fixed underline width instead of the width
                    // of the title text.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = resources.getDimension(R.dimen.space_24)
                    lineHeight = resources.getDimension(R.dimen.space_6)
                    // Half the line height gives fully rounded ends; for example, a height of 6
                    // gives a radius of 3.
                    roundRadius = lineHeight / 2
                    yOffset = resources.getDimension(R.dimen.space_16)
                    val colorList = ContextCompat.getColor(activity, R.color.color_ff7224_ff9692)
                    setColors(colorList)
                }
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                // A selected title grows from 16f to 32f and its bottom padding shrinks from
                // space_26 to space_20, while the left and right padding stay the same.
                val simpleTitleView = object : CustomSimplePagerTitleView(context, position) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        textSize = 16f
                        val leftEndPadding = resources.getDimensionPixelSize(R.dimen.space_16)
                        val rightEndPadding = resources.getDimensionPixelSize(R.dimen.space_8)
                        setPadding(leftEndPadding, 0, rightEndPadding, resources.getDimensionPixelSize(R.dimen.space_26))
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        textSize = 32f
                        val leftEndPadding = resources.getDimensionPixelSize(R.dimen.space_16)
                        val rightEndPadding = resources.getDimensionPixelSize(R.dimen.space_8)
                        setPadding(leftEndPadding, 0, rightEndPadding, resources.getDimensionPixelSize(R.dimen.space_20))
                    }
                }.apply {
                    // Here position indexes tabTitleArray directly, so the list must hold one
                    // title per page before the navigator asks for views.
                    text = tabTitleArray[position]
                    typeface = Typeface.DEFAULT_BOLD
                    normalColor = ContextCompat.getColor(activity, R.color.color_a7a49d)
                    selectedColor = ContextCompat.getColor(activity, R.color.color_231c0a)
                    // The click only changes the pager's page; the indicator then follows through
                    // its binding to the pager.
                    setOnClickListener {
                        mViewPager.currentItem = position
                    }
                }
                return simpleTitleView
            }

        }
        mMagicIndicator.navigator = commonNavigator
        if (!isPagerBound) {
            ViewPagerHelper.bind(mMagicIndicator, mViewPager)
            isPagerBound = true
        }
    }

    fun bindView(fragment: Fragment, entity: HomeRankSectionEntity?) {
        tabTitleArray.clear()
        val fragmentList = arrayListOf<Fragment>()
        // A null entity or list leaves both lists empty, so the pager gets an adapter with no
        // pages and the strip shows no tabs.
        entity?.list?.run {
            forEachIndexed { _, homeRankSectionBean ->
                tabTitleArray.add(homeRankSectionBean?.title ?: "")
                fragmentList.add(HomeRankItemFragment.newInstance(homeRankSectionBean))
            }
        }
        // The child fragment manager ties the page fragments to the host fragment that is passed
        // in, not to the activity.
        mViewPager?.adapter = BaseFragmentStateAdapter(fragment.childFragmentManager, fragmentList, 0)
        // This call comes after the lists are filled, because the navigator reads tabTitleArray
        // when it builds its tabs.
        initMagicIndicator()

        // The listener is set again on each bind; it only opens the ranking screen and uses no
        // state from the section.
        mIvMore.setOnClickListener {
            RankingActivity.start(it?.context)
        }
    }
}
