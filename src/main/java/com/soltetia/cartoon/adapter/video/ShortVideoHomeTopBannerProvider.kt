/*
 * Binds the top banner row (view type 1). The row has an auto-looping image banner, the current
 * banner's title and description, and a progress bar that fills during each interval. convert sets
 * up the banner with the private image adapter, the fragment lifecycle, the loop interval and
 * click handling. On each page change it stores the position, restarts the countdown and rebinds
 * the texts. The progress bar, the position and the timer are provider fields, so they hold the
 * state of the most recently bound row. Both the pages and the description area open the detail
 * screen only for bannerType 0.
 */
package com.soltetia.cartoon.adapter.video

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.bean.video.ShortVideoHomeBannerBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeTopBannerEntity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class ShortVideoHomeTopBannerProvider(private val fragment: Fragment) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    /**
     * Set from the most recently bound row; the countdown writes its progress into this bar.
     */
    private var progressBar: ProgressBar? = null
    /**
     * The last selected page index, which the description click uses to find its banner.
     */
    private var currentPosition = 0

    /**
     * Holds at most one timer, because startCountDown cancels the old timer before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Given in milliseconds. It is used both as the loop interval and as the countdown length, so
     * the bar fills in step with each page change.
     */
    private val duration: Int
        get() = 5000

    override val itemViewType: Int = 1

    override val layoutId: Int
        get() = R.layout.short_video_home_top_banner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ShortVideoHomeTopBannerHolder(fragment, parent.getItemView(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        progressBar = helper.getView(R.id.time_indicator)
        val viewPager =
            helper.getView<BannerViewPager<ShortVideoHomeBannerBean>>(R.id.bannerViewPager)
        item as ShortVideoHomeTopBannerEntity
        val data: List<ShortVideoHomeBannerBean>? = item.banners
        viewPager?.let {
            val adapter = InnerAdapter(fragment)
            it.setAdapter(adapter)
            it.registerLifecycleObserver(fragment.lifecycle)
            // Stops the auto-loop while the row is off screen.
            it.stopLoopWhenDetachedFromWindow(true)
            it.setInterval(duration)
            it.setOnPageClickListener { clickedView, position ->
                onBannerClick(it, clickedView, position)
            }
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    startCountDown()
                    bindItemTexts(
                        helper,
                        item,
                        position
                    )
                }
            })
            it.create(data)
        }
        // getOrNull stops an out-of-range position from throwing. A null bean fails the type
        // check, so the tap does nothing.
        helper.getView<View>(R.id.view_desc_bg).setOnClickListener { clickedView ->
            val bean: ShortVideoHomeBannerBean? =
                (item as ShortVideoHomeTopBannerEntity).banners?.getOrNull(currentPosition)
            if (bean?.bannerType == 0) {
                val context: Context = clickedView.context
                ShortVideoDetailListActivity.startDetailActivity(context, bean.bannerId)
            }
        }
        // Starts the bar and shows the texts for page 0 at bind time.
        startCountDown()
        bindItemTexts(helper, item, 0)
    }

    private fun onBannerClick(
        viewPager: BannerViewPager<ShortVideoHomeBannerBean>,
        clickedView: View,
        position: Int
    ) {
        // Reads the banner's own data list rather than the entity's list.
        val bannerBean: ShortVideoHomeBannerBean = viewPager.data[position]
        if (bannerBean.bannerType == 0) {
            val context: Context = clickedView.context
            ShortVideoDetailListActivity.startDetailActivity(context, bannerBean.bannerId)
        }
    }

    private fun bindItemTexts(
        helper: BaseViewHolder,
        item: ShortVideoHomeTopBannerEntity,
        position: Int
    ) {
        // get throws if position is past the list's end. A null list leaves both texts null.
        val bannerBean = item.banners?.get(position)
        helper.setText(R.id.tv_title, bannerBean?.title)
            .setText(R.id.tv_desc, bannerBean?.desc)
    }

    /**
     * Binds each page by loading its bannerImgUrl into the iv_image view, through the fragment's
     * loadImage.
     */
    private class InnerAdapter(private val fragment: Fragment) :
        BaseBannerAdapter<ShortVideoHomeBannerBean>() {

        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<ShortVideoHomeBannerBean>?,
            data: ShortVideoHomeBannerBean?,
            position: Int,
            pageSize: Int
        ) {
            val imageView = holder?.findViewById<ImageView>(R.id.iv_image)
            fragment.loadImage(data?.bannerImgUrl, imageView)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.video_home_item_banner_image
        }
    }

    /**
     * Resets the bar to 0 and replaces any running timer with one that ticks every 10 ms. For
     * example, with 2000 ms left the bar shows (5000 - 2000) / 5000 * 100 = 60. onFinish does
     * nothing, so the bar stays at the last tick's value.
     */
    private fun startCountDown() {
        progressBar?.progress = 0
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration.toLong(), 10) {
            override fun onTick(millisUntilFinished: Long) {
                val progress =
                    ((duration - millisUntilFinished) / duration.toFloat() * 100).toInt()
                progressBar?.progress = progress
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Calling start() on the existing timer runs it again from the full 5000 ms.
        countDownTimer?.start()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancelling stops the ticks, so the bar keeps its last value until the timer starts
        // again.
        countDownTimer?.cancel()
    }
}
