/*
 * Lists videos by name and cover in the short_video_inaccessible_item layout, binding nothing else
 * from ShortVideoItemBean.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.image.loadImageWithListeners

class ShortVideoInaccessibleAdapter(
    private val fragment: Fragment,
) : BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_inaccessible_item) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
        holder.setText(R.id.tv_name, item.videoName)
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        // The cover loads through the fragment given at construction, using the same helper as the
        // home providers.
        loadImageWithListeners(fragment, item.videoImg, imageView, 4)
    }
}
