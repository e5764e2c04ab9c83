/*
 * Renders UI mode choices, showing a status icon and the first title color only on the row whose
 * modeValue equals mModeState. Other rows hide the icon and use the second color.
 */
package com.soltetia.cartoon.adapter.user

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R

class UiModeSettingAdapter(var mModeState: Int)
    : BaseQuickAdapter<UiModeEntity, BaseViewHolder>(R.layout.item_mode_setting) {

    override fun convert(holder: BaseViewHolder, item: UiModeEntity) {
        val b = mModeState == item.modeValue
        holder.setText(R.id.tv_title, item.modeName)
                .setVisible(R.id.iv_status, b)
                .setTextColor(R.id.tv_title, ContextCompat.getColor(context, if (b) R.color.color_231c0a_a7a49d else R.color.color_a7a49d_787878))

    }
}
