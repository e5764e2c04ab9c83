/*
 * Holds one subject-banner row and keeps the fragment it was built for, so that the banner's
 * observer on that fragment's lifecycle can be removed when the row is recycled.
 */
package com.soltetia.cartoon.adapter.video

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoHomeBannerBean
import com.zhpan.bannerview.BannerViewPager

class ShortVideoHomeSubjectHolder(private val fragment: Fragment, view: View) : BaseViewHolder(view) {
    fun onViewRecycled() {
        getView<BannerViewPager<ShortVideoHomeBannerBean>>(R.id.bannerViewPager).removeLifecycleObserver(fragment.lifecycle)
    }
}
