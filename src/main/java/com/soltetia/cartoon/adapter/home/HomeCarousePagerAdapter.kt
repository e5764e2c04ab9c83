/*
 * ViewPager adapter for a looping image carousel. It reports Int.MAX_VALUE pages whenever the list
 * has items and maps each page onto the list by modulo. Each page inflates a cover image, and a
 * tap opens the quick-read screen or the detail screen depending on supportFastRead.
 */
package com.soltetia.cartoon.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.QuickReadActivity
import com.soltetia.cartoon.bean.ModularMangaSectionBean
import com.soltetia.cartoon.common.image.loadImageWithListeners

class HomeCarousePagerAdapter(var list: ArrayList<ModularMangaSectionBean.MangaSectionItem>? = null, var supportFastRead: Boolean) : PagerAdapter() {

    /**
     * A null or empty list gives 0 pages, so getItemBean is never asked to index an empty list.
     */
    override fun getCount(): Int = list?.let { if (it.isNotEmpty()) Int.MAX_VALUE else 0 } ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun getItemBean(position: Int): ModularMangaSectionBean.MangaSectionItem? {
        // Wraps the page index. With 5 items, page 12 shows item 2. The fallback of 1 is reached
        // only when the list is null, and then the result is null anyway.
        return list?.get(position % (list?.size ?: 1))
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(container.context).inflate(R.layout.item_home_carouse_image, container, false)
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val itemBean = getItemBean(position)
        imageView.loadImageWithListeners(itemBean?.mangaCoverimageUrl, imageView, 4, 0)
        // itemBean is captured when the page is created; a missing bean or id opens the screen
        // with id 0.
        imageView.setOnClickListener {
            if (supportFastRead) {
                QuickReadActivity.intoActivity(it?.context, itemBean?.mangaId ?: 0)
            } else {
                DetailActivity.intoActivity(it?.context, itemBean?.mangaId ?: 0)
            }
        }
        container.addView(view)
        // The inflated view itself is the page key, which is why isViewFromObject compares it
        // directly and destroyItem casts it back to View.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


}
