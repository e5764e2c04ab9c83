/*
 * Binds the section title row (view type 2), showing the title and a "more" link that is hidden
 * when the entity's more value is 0. Tapping the link opens ShortVideoColumnListActivity with the
 * section's id and title.
 */
package com.soltetia.cartoon.adapter.video

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoColumnListActivity
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeTitleEntity

class ShortVideoHomeTitleProvider : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    init {
        // Taps on tv_more reach onChildClick only because the view is registered here.
        addChildClickViewIds(R.id.tv_more)
    }

    override val itemViewType: Int = 2

    override val layoutId: Int
        get() = R.layout.short_video_home_item_title

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        item as ShortVideoHomeTitleEntity
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_more, item.moreTitle)
            .setGone(R.id.tv_more, item.more == 0)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ShortVideoHomeBaseEntity,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.tv_more -> {
                // Only title rows are bound here, so this cast relies on the row's entity being a
                // ShortVideoHomeTitleEntity.
                val item = data as ShortVideoHomeTitleEntity
                val context: Context = view.context
                val intent = Intent(context, ShortVideoColumnListActivity::class.java)
                putSectionExtras(intent, item)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The column list screen gets the section id, and receives the row's title as the section name
     * under these two keys.
     */
    private fun putSectionExtras(intent: Intent, item: ShortVideoHomeTitleEntity) {
        intent.putExtra("key_section_id", item.sectionId)
        intent.putExtra("key_section_name", item.title)
    }
}
