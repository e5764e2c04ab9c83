/*
 * Binds the ad row (view type 3) in the comic detail list and reports clicks on it. convert casts
 * the item view to DetailCommentAdView, hands it the hosting Activity, fills its descriptor from
 * the item's hotCommentEntity and refreshes it. The click listener passes the row's current
 * adapter position to reportAdClick. reportAdClick reads the descriptor's current ad and branches
 * on its integrated flag and vendor to route the click and send counting reports, choosing the
 * hot-comment or plain-comment report by the descriptor flag.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.third.DplusAdCountUtil
import com.soltetia.cartoon.common.utils.AdClickUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.view.adview.DetailCommentAdView
import com.soltetia.cartoon.entity.DetailProviderMultiEntity

/**
 * 漫画详情热门评论【广告】
 */
class DetailCommentAdProvider : BaseItemProvider<DetailProviderMultiEntity>() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.lv_md_comment_ad

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        // Rows without a hotCommentEntity keep whatever the view showed before.
        val commentAdEntity = item.hotCommentEntity ?: return
        val descriptor = (helper.itemView as DetailCommentAdView).run {
            setActivity(this@DetailCommentAdProvider.context as Activity)
            this.descriptor
        }
        // The ads are bound only once per ad list; a recycled view showing other ads is bound again
        if (!descriptor.getAds().isNullOrEmpty() && descriptor.getAds() === commentAdEntity.ad?.ads) {
            return
        }

        descriptor.setAds(commentAdEntity.ad?.ads)
        // Uses position 0 when no adapter is attached.
        descriptor.setPosition(getAdapter()?.getItemPosition(item) ?: 0)
        // Display starts from the first ad in the list on each fresh bind.
        descriptor.setAdIndex(0)
        descriptor.setShowLine(commentAdEntity.isShowLine)
        descriptor.setHotComment(commentAdEntity.isHotComment)

        helper.itemView.run {
            this as DetailCommentAdView
            this.descriptor = descriptor
            refresh()
            // Closing the ad removes the adapter row at the position the view passes back.
            setCloseAdCallback { getAdapter()?.removeAt(it) }
            // The position is looked up again at click time, so it reflects rows added or removed
            // since binding.
            setOnClickListener { onAdClicked(item, it!!) }
        }
    }

    private fun onAdClicked(entity: DetailProviderMultiEntity, view: View) {
        reportAdClick(view, getAdapter()?.getItemPosition(entity) ?: 0)
    }

    /**
     * Does nothing when the descriptor has no current ad; the position is used only in reports and
     * in the route source tag.
     */
    fun reportAdClick(view: View, position: Int) {
        val descriptor = (view as DetailCommentAdView).descriptor
        val ads = descriptor.getCurrentAd() ?: return
        // isIntergrated 1 opens no route here: it only sends a counting report with the joined
        // place ids of the whole ad list and fixed labels.
        if (ads.isIntergrated == 1) {
            if (descriptor.isHotComment()) {
                DplusAdCountUtil.reportClickMangaDetailHotComments(
                    view.context,
                    DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAds())),
                    position, "manyPlatformAd", "api"
                )
            } else {
                DplusAdCountUtil.reportClickMangaDetailComments(
                    view.context,
                    DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAds())),
                    position, "manyPlatformAd", "api"
                )
            }
        } else if (ads.isIntergrated == 0) {
            // Only vendor 1 is handled, and only when it has an ad item: the route gets a source
            // tag of section plus position, e.g. "mangaDetailHotComments-3" for position 3, then
            // the vendor pid and title are reported. Other vendors and other isIntergrated values
            // do nothing.
            when (ads.vendor) {
                1 -> {
                    val item = ads.getAditem ?: return
                    if (descriptor.isHotComment()) {
                        AdClickUtil.routeAdClick(
                            view.context,
                            "" + ads.adId,
                            item.adRouteUrl,
                            item.adRouteParams,
                            "mangaDetailHotComments-" + position, ads.vendorName
                        )

                        DplusAdCountUtil.reportClickMangaDetailHotComments(
                            view.context,
                            ads.vendorPid, position,
                            item.adTitle, StringUtils.toStringOrEmpty(ads.vendorName)
                        )
                    } else {
                        AdClickUtil.routeAdClick(
                            view.context,
                            "" + ads.adId,
                            item.adRouteUrl,
                            item.adRouteParams,
                            "mangaDetailComments-" + position, ads.vendorName
                        )

                        DplusAdCountUtil.reportClickMangaDetailComments(
                            view.context,
                            ads.vendorPid, position,
                            item.adTitle, StringUtils.toStringOrEmpty(ads.vendorName)
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
