/*
 * Shows each VIP activity entry as an image plus its name. Items may be null, in which case a null
 * URL and null name are passed along.
 */
package com.soltetia.cartoon.adapter.user

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.OpenVipActivityItemBean
import com.soltetia.cartoon.common.image.loadImageWithListeners

class OpenVipActivityAdapter :
    BaseQuickAdapter<OpenVipActivityItemBean?, BaseViewHolder>(R.layout.item_open_vip_activity) {

    override fun convert(holder: BaseViewHolder, bean: OpenVipActivityItemBean?) {
        val view = holder.getView<ImageView>(R.id.iv_image)
        // The ImageView serves both as the context argument and as the load target.
        loadImageWithListeners(view, bean?.imageUrl, view)
        holder.setText(R.id.tv_more, bean?.activityName)
    }

}
