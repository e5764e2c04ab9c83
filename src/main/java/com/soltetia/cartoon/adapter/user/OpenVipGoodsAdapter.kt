/*
 * Renders the VIP goods cards of a pay channel. The card at selectIndex is highlighted, and each
 * card shows name, price, a struck-through original price and an optional tag.
 */
package com.soltetia.cartoon.adapter.user

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean

class OpenVipGoodsAdapter :
    BaseQuickAdapter<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto?, BaseViewHolder>(R.layout.item_open_vip_goods) {

    /**
     * Position of the highlighted card, 0 by default. Setting it does not itself refresh the rows.
     */
    var selectIndex = 0

    override fun convert(holder: BaseViewHolder, dto: GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto?) {
        // The highlight is decided by the item's position in the data list, not by the holder's
        // position.
        holder.getView<View>(R.id.view_bg).isSelected = selectIndex == getItemPosition(dto)
        holder.getView<TextView>(R.id.tv_originalPrice).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Only the first tag is shown. The tag view is visible only when that tag is non-null and
        // non-empty.
        val tagText = dto?.tags?.getOrNull(0)
        holder.setText(R.id.tv_name, dto?.goodsName)
            .setText(R.id.tv_symbol, dto?.amountSymbol)
            .setText(R.id.tv_price, dto?.amountString)
            .setText(R.id.tv_originalPrice, dto?.originalAmountText)
            .setText(R.id.tv_tag, tagText)
            .setVisible(R.id.tv_tag, tagText?.isNotEmpty() == true)
    }

}
