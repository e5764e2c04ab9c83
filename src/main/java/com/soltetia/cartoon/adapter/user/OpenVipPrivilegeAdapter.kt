/*
 * Shows each VIP privilege as an icon and title. The dark icon URL is used in night mode and the
 * regular icon URL otherwise.
 */
package com.soltetia.cartoon.adapter.user

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.common.utils.AppUtil

class OpenVipPrivilegeAdapter :
    BaseQuickAdapter<GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto?, BaseViewHolder>(R.layout.item_open_vip_privilege) {

    override fun convert(holder: BaseViewHolder, dto: GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto?) {
        val view = holder.getView<ImageView>(R.id.iv_image)
        // Night mode is read from the view's context on every bind, so rows bound after a mode
        // switch use the matching icon.
        val isNightMode = AppUtil.isNightMode(view.context)
        if (isNightMode) {
            loadImageWithListeners(view, dto?.darkIconUrl, view)
        } else {
            loadImageWithListeners(view, dto?.iconUrl, view)
        }
        holder.setText(R.id.tv_name, dto?.title)
    }

}
