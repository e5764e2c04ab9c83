/*
 * Lists VIP payment channels with a selection mark, a name and an icon. The selected row is the
 * channel whose name equals payType, and setting payType redraws all rows. Icons come from the
 * channel's iconUrl when it is present; otherwise a bundled icon is chosen by channel name.
 */
package com.soltetia.cartoon.adapter.user

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

class OpenVipPaymentAdapter :
    BaseQuickAdapter<GetVipOpenPayInfoBean.VipOpenPayChannelDto?, BaseViewHolder>(R.layout.item_vip_pay_type) {

    /**
     * Name of the chosen channel. Null marks no row as selected, unless a channel's name is also
     * null.
     */
    var payType: String? = null
        set(value) {
            field = value
            // Every assignment redraws all rows, even when the value has not changed.
            notifyDataSetChanged()
        }

    private fun showPayView(view: ImageView, dto: GetVipOpenPayInfoBean.VipOpenPayChannelDto?) {
        // A remote icon takes priority over the name-based fallbacks below.
        if (!TextUtils.isEmpty(dto?.iconUrl)) {
            // Clears the reused row's old image before loading the new one.
            view.setImageBitmap(null)
            loadImageWithListeners(view, dto?.iconUrl, view)
            return
        }
        // Known channel names map to bundled icons. The comparison is exact and case-sensitive.
        if ("alipay" == dto?.name) {
            view.setImageResource(R.mipmap.icon_alipay)
        } else if ("paypal" == dto?.name) {
            view.setImageResource(R.mipmap.icon_paypal)
        } else if ("mycard" == dto?.name) {
            view.setImageResource(R.mipmap.icon_mycard)
        } else if ("onepaid-sqcode" == dto?.name) {
            view.setImageResource(R.mipmap.icon_onepaid_sqcode)
        } else if ("onepaid-sqbarcode" == dto?.name) {
            view.setImageResource(R.mipmap.icon_onepaid_sqbarcode)
        } else if ("onepaid-netatm" == dto?.name) {
            view.setImageResource(R.mipmap.icon_onepaid_netatm)
        } else if ("onepaid-etatm" == dto?.name) {
            view.setImageResource(R.mipmap.icon_onepaid_etatm)
        } else if ("onepaid-credit" == dto?.name) {
            view.setImageResource(R.mipmap.icon_onepaid_credit)
        } else if ("wxpay" == dto?.name) {
            view.setImageResource(R.mipmap.icon_wxpay)
        } else if ("huaweipay" == dto?.name) {
            view.setImageResource(R.mipmap.icon_huawei)
        } else {
            // Unknown names, or a null dto, leave the icon empty rather than showing an image from
            // an earlier binding.
            view.setImageBitmap(null)
        }
    }

    override fun convert(holder: BaseViewHolder, dto: GetVipOpenPayInfoBean.VipOpenPayChannelDto?) {
        // The select mark follows payType, so it refreshes whenever payType is set.
        holder.getView<View>(R.id.iv_select).isSelected = payType == dto?.name
        val screenWidth = ScreenUtils.getScreenWidth()
        val view = holder.getView<TextView>(R.id.tv_name)
        view.text = dto?.displayName
        // The name width scales with screen width on a 375-unit design. For example, a 1080-pixel
        // screen gives 1080 * 254 / 375 = 731 pixels, using integer division.
        view.layoutParams.width = screenWidth * 254 / 375
        showPayView(holder.getView<ImageView>(R.id.iv_image), dto)
    }

}
