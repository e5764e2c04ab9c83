/*
 * Drives the recent-updates list. Ordinary items render as a grid cell when style is 0 and as a
 * list row when style is 1. Items whose viewType is 2 always become ad rows. For ordinary items,
 * getDefItemViewType maps the item and style to a view type, onCreateDefViewHolder picks the
 * layout or ad holder for it, and convert fills it. Ad rows each own a loader that bindData loads
 * into and onViewRecycled releases.
 */
package com.soltetia.cartoon.adapter.home

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.ad.HomeAdBean
import com.soltetia.cartoon.bean.home.HomeUpdateItemBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.TimerUtil
import com.soltetia.cartoon.module.ad.HomeNewestAdLoader
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 首页最近更新列表
 *
 */
class HomeUpdateListAdapter(private val activity: FragmentActivity, private val type: Int = 0, var style: Int = 0) :
    BaseQuickAdapter<HomeUpdateItemBean, BaseViewHolder>(R.layout.item_home_update) {

    /**
     * Example: with style 1, an item with viewType 0 maps to 1 and one with viewType 2 stays 2.
     * Any style other than 0 or 1 maps every item, ads included, to -1.
     */
    override fun getDefItemViewType(position: Int): Int {
        val viewType = this.getItem(position).viewType
        // 广告条目(2)保留原类型
        return when (style) {
            0 -> {
                when (viewType) {
                    2 -> viewType
                    else -> 0
                }
            }
            1 -> {
                when (viewType) {
                    2 -> viewType
                    else -> 1
                }
            }
            else -> -1
        }
    }

    /**
     * View type -1, or any unknown value, falls back to the item_empty layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> createBaseViewHolder(parent, R.layout.item_home_update_grid)
            1 -> createBaseViewHolder(parent, R.layout.item_home_update)
            2 -> AdViewHolder(activity, parent.getItemView(R.layout.item_home_update_ad))
            else -> createBaseViewHolder(parent, R.layout.item_empty)
        }
    }

    /**
     * Ad holders are matched by class; every other holder is filled according to style, which must
     * agree with the layout chosen for its view type.
     */
    override fun convert(holder: BaseViewHolder, item: HomeUpdateItemBean) {
        when (holder) {
            is AdViewHolder -> holder.bindData(item.homeAdBean)
            else -> {
                if (style == 0) {
                    val updateContent = if (item.mangaIsOver == 1) "已完结" else "更新至${item.mangaNewestContent}"
                    // type 0 formats the newest-update time with the 更新 label; any other type uses
                    // the creation time with 上架.
                    val isUpdate = type == 0
                    val updateTime = if (isUpdate) "更新" else "上架"
                    val timeContent = TimerUtil.formatRecentDateTime(if (isUpdate) item.mangaNewestTime else item.mangaCreateTime, updateTime)
                    // The time view is hidden when the formatter returns null or empty text.
                    holder.setText(R.id.tv_name, item.mangaName)
                        .setText(R.id.tv_updateDesc, updateContent)
                        .setText(R.id.tv_time, timeContent)
                        .setGone(R.id.tv_time, timeContent.isNullOrEmpty())
                    val ivImage = holder.getView<ImageView>(R.id.iv_image)
                    ivImage.loadImage(item.mangaPicimageUrl, ivImage, 4, placeDrawableRes = R.drawable.icon_loading_default)
                } else {
                    // Only the first two space-separated theme entries become labels, and a
                    // missing or empty one hides its view.
                    val mangaTheme = item.mangaTheme?.split(" ")
                    val label1 = mangaTheme?.getOrNull(0)
                    val label2 = mangaTheme?.getOrNull(1)
                    val collectNumber = item.collectCounts
                    // Example: 12345 becomes 1.2345, truncated to 1.2, giving 1.2W人收藏. 20000 gives
                    // 2.0, which is stripped to 2W人收藏. 9999 stays 9999人收藏.
                    val collectContent = if (collectNumber > 9999) {//大于1W
                        "${BigDecimal(collectNumber / 10000.0).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()}W人收藏"
                    } else "${collectNumber}人收藏"
                    val updateContent = if (item.mangaIsOver == 1) "已完结" else "更新至${item.mangaNewestContent}"
                    holder.setText(R.id.tv_name, item.mangaName)
                        .setText(R.id.tv_label1, label1).setText(R.id.tv_label2, label2)
                        .setGone(R.id.tv_label1, label1.isNullOrEmpty()).setGone(R.id.tv_label2, label2.isNullOrEmpty())
                        .setText(R.id.tv_updateDesc, updateContent)
                        .setText(R.id.tv_collectDesc, collectContent)
                    val ivImage = holder.getView<ImageView>(R.id.iv_image)
                    ivImage.loadImage(item.mangaCoverimageUrl, ivImage, 4, placeDrawableRes = R.drawable.icon_loading_default)
                }
            }
        }
    }

    /**
     * Recycling an ad row releases its loader's ad factory; other rows need no cleanup.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is AdViewHolder -> holder.destroy()
            else -> {

            }
        }
    }

    /**
     * Each ad holder creates one loader tied to its fl_ad_container and keeps it for the holder's
     * lifetime.
     */
    class AdViewHolder(activity: FragmentActivity?, view: View) : BaseViewHolder(view) {
        private val adContainer: FrameLayout = view.findViewById(R.id.fl_ad_container)
        private val adLoader = HomeNewestAdLoader(activity, adContainer)
        /**
         * Every bind passes the new ad data to the loader before loading, so rebinding the holder
         * triggers another load.
         */
        fun bindData(data: HomeAdBean?) {
            adLoader.bindNewestAds(data)
            adLoader.loadNewestAd()
        }

        /**
         * Called from onViewRecycled.
         */
        fun destroy() {
            adLoader.releaseAdFactory()
        }
    }
}
