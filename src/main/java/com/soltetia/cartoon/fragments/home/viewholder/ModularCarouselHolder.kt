/*
 * Binds a home carousel section: a pager adapter built from the section's item list drives a
 * ViewPager that opens on its middle page, and the two text views below show the title and content
 * of whichever page is selected. On a recycled holder, bindView may run many times, so it keeps
 * the one page listener it registered and replaces it on each bind. resetBottomData is the only
 * place that writes the two text views.
 */
package com.soltetia.cartoon.fragments.home.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.home.HomeCarousePagerAdapter
import com.soltetia.cartoon.bean.ModularMangaSectionBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.transformer.PagerCardTransformer
import com.soltetia.cartoon.entity.HomeMangaSectionEntity

class ModularCarouselHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mViewPager = itemView.findViewById<View>(R.id.carousel_viewPager) as? ViewPager
    private val mTvTitle = itemView.findViewById<View>(R.id.tv_title) as? TextView
    private val mTvSubTitle = itemView.findViewById<View>(R.id.tv_sub_title) as? TextView

    /**
     * The listener registered by the last bind; it is kept so the next bind can remove it before
     * adding a new one.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    fun bindView(entity: HomeMangaSectionEntity?) {
        // A null entity gives the adapter a null list and turns fast read off.
        val adapter = HomeCarousePagerAdapter(entity?.list, entity?.isSupportFastRead ?: false)

        mViewPager?.run {
            setAdapter(adapter)
            pageMargin = 18.dpToPx()//设置item的间距
            offscreenPageLimit = 3
            setPageTransformer(true, PagerCardTransformer())
            // Integer division rounds down, so 5 pages open on index 2 and 4 pages also open on
            // index 2.
            val middle = adapter.count / 2
            currentItem = middle
            resetBottomData(adapter.getItemBean(middle))

            // Without this removal, each rebind would stack another listener that still points at
            // an earlier adapter and writes stale text.
            mPageChangeListener?.let { removeOnPageChangeListener(it) }
            mPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    resetBottomData(adapter.getItemBean(position))
                }
            }
            addOnPageChangeListener(mPageChangeListener!!)
        }
    }

    fun resetBottomData(item: ModularMangaSectionBean.MangaSectionItem?) {
        mTvTitle?.text = item?.mangaName
        mTvSubTitle?.text = item?.mangaContent
    }
}
