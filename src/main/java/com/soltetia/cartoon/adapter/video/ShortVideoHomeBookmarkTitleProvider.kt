/*
 * Binds a section header row with a title and an optional more link that opens
 * ShortVideoBookmarkListActivity. The link is registered as a child click view at construction, so
 * taps on it reach onChildClick.
 */
package com.soltetia.cartoon.adapter.video

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoBookmarkListActivity
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeTitleEntity

class ShortVideoHomeBookmarkTitleProvider : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    override val itemViewType: Int = 2

    init {
        this.addChildClickViewIds(R.id.tv_more)
    }

    override val layoutId: Int = R.layout.short_video_home_item_title

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        // Padding is set on every bind, 28dp above and 16dp below, replacing whatever padding the
        // layout defines.
        helper.itemView.setPadding(0, dpToPx(28), 0, dpToPx(16))
        val titleEntity = item as ShortVideoHomeTitleEntity
        // The more link is hidden when more is 0 and shown for any other value.
        helper
            .setText(R.id.tv_title, titleEntity.title)
            .setText(R.id.tv_more, titleEntity.moreTitle)
            .setGone(R.id.tv_more, titleEntity.more == 0)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ShortVideoHomeBaseEntity,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        // Only tv_more is handled; the activity starts from the clicked view's context and
        // receives no data from the row.
        when (view.id) {
            R.id.tv_more -> {
                view.context.startActivity(
                    Intent(
                        view.context,
                        ShortVideoBookmarkListActivity::class.java
                    )
                )
            }
        }
    }
}
