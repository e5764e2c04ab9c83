/*
 * Binds each column item's name and cover image into short_video_column_item.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoColumnListActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.image.loadImage

class ShortVideoColumnItemAdapter(val activity: ShortVideoColumnListActivity) :
    BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_column_item) {
    /**
     * Sets only the name and cover; the activity is passed to loadImage as the context for the
     * image load.
     */
    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
        holder.setText(R.id.tv_name, item.videoName)
        loadImage(
            activity,
            item.videoImg,
            holder.getView<ImageView>(R.id.iv_image),
            4,
        )
    }
}
