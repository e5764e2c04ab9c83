/*
 * Binds one bookmarked short video as a cover cell in a grid of three spans. The cover size comes
 * from ShortVideoHomeBookmarkAdapter, so the provider must be attached to that adapter. The column
 * is read from the ShortVideoBookmarkFragment's layout manager on every bind. Margins and size are
 * reset first and a 16dp outer margin is then added only to the first and last column, so a
 * recycled holder never keeps its previous column's margin.
 */
package com.soltetia.cartoon.adapter.video

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.getUpdateDesc
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.marginParams
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.fragments.video.ShortVideoBookmarkFragment

class ShortVideoHomeBookmarkItemProvider(
    private val fragment: ShortVideoBookmarkFragment
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    override val itemViewType: Int = 11

    override val layoutId: Int = R.layout.short_video_home_bookmark

    private fun getCoverGridItemWidthOrDefault() =
        (getAdapter() as ShortVideoHomeBookmarkAdapter).coverGridItemWidth

    private fun getCoverGridItemHeightOrDefault() =
        (getAdapter() as ShortVideoHomeBookmarkAdapter).coverGridItemHeight

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        // The cast relies on view type 11 being given only to ShortVideoHomeItemEntity rows; any
        // other entity throws ClassCastException.
        val itemEntity = item as ShortVideoHomeItemEntity
        val videoBean = itemEntity.itemBean

        val programName = videoBean?.playProgram?.programName ?: "未看"
        val desc = "${programName}/共${videoBean?.videoProgramCount}集"
        // The last item shows no update text and no description, and an empty update string also
        // hides its view below.
        val update = if (itemEntity.lastItem) {
            ""
        } else {
            videoBean?.getUpdateDesc() ?: ""
        }
        // tv_update is enabled only for finished videos (videoIsOver == 1); the mask and state
        // label are hidden when videoStatus is 1 and shown for any other or null status.
        helper
            .setText(R.id.tv_name, videoBean?.videoName)
            .setText(R.id.tv_desc, desc)
            .setText(R.id.tv_update, update)
            .setEnabled(R.id.tv_update, videoBean?.videoIsOver == 1)
            .setGone(R.id.tv_desc, itemEntity.lastItem)
            .setGone(R.id.tv_update, update.isEmpty())
            .setGone(R.id.view_mask, videoBean?.videoStatus == 1)
            .setGone(R.id.tv_state, videoBean?.videoStatus == 1)
            .setText(R.id.tv_state, videoBean?.videoStatusDesc)

        val ivImage = helper.getView<ImageView>(R.id.iv_image)

        // 重置样式
        var params: ViewGroup.MarginLayoutParams? = ivImage.marginParams()
        params?.leftMargin = 0
        params?.rightMargin = 0
        params?.width = getCoverGridItemWidthOrDefault()
        params?.height = getCoverGridItemHeightOrDefault()

        // 重新计算样式
        val spanIndex = fragment.getRecyclerLayoutManager()
            ?.spanSizeLookup
            ?.getSpanIndex(helper.bindingAdapterPosition, 3)
        "spanIndex: $spanIndex".logDebug()
        // A null layout manager gives a null index, so no edge margin is added; index 1, the
        // middle column, keeps both margins at zero from the reset.
        when (spanIndex) {
            0 -> {
                params = ivImage.marginParams()
                params?.leftMargin = dpToPx(16)
            }

            2 -> {
                params = ivImage.marginParams()
                params?.rightMargin = dpToPx(16)
            }
        }

        loadImage(fragment, videoBean?.videoImg, ivImage, 4)
    }
}
