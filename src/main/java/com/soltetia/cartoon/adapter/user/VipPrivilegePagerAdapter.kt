/*
 * Feeds an endlessly looping carousel of VIP privilege cards to a ViewPager. For a non-empty list
 * getCount reports Integer.MAX_VALUE, and every page position is folded back onto the list with a
 * modulo. Each page is inflated fresh and filled with a title, content, an icon chosen by night
 * mode and an image. The page is then added to the container and returned as its own key, which
 * isViewFromObject and destroyItem depend on.
 */
package com.soltetia.cartoon.adapter.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.VipPrivilegeItemBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.AppUtil

class VipPrivilegePagerAdapter(var list: List<VipPrivilegeItemBean>? = null) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        //无限轮播
        return if (list != null && list!!.isNotEmpty()) Integer.MAX_VALUE else 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_vip_privilege_carouse, container, false)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val ivImage = view.findViewById<ImageView>(R.id.iv_image)
        val itemBean = itemBean(position)
        tvTitle.text = itemBean?.title
        tvContent.text = itemBean?.content
        // Night mode swaps in darkIconUrl for the icon; the large image loads the same way in both
        // modes.
        if (AppUtil.isNightMode(view.context)) {
            loadImage(ivIcon, itemBean?.darkIconUrl, ivIcon, transType = 1)
        } else {
            loadImage(ivIcon, itemBean?.iconUrl, ivIcon, transType = 1)
        }
        loadImage(ivImage, itemBean?.imageUrl, ivImage, transType = 4, radius = 10)
        container.addView(view)
        return view
    }

    /**
     * Maps a pager position to a list entry; with three items, position 7 gives index 7 % 3 = 1.
     */
    private fun itemBean(position: Int): VipPrivilegeItemBean? {
        return list?.get(position % list!!.size)
    }

    /**
     * Gives callers the same folded index, for example to sync an indicator with the visible card.
     */
    fun getRealIndex(position: Int): Int {
        return position % (list?.size ?: 1)
    }
}
