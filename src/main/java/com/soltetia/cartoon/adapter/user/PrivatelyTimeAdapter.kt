/*
 * Lists password time options and marks with a selected icon the one row whose needPasswordType
 * equals pwdTimeType.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.PasswordTimeBean

/**
 * pwdTimeType is read only while binding, so changing it shows nothing until the rows rebind.
 */
class PrivatelyTimeAdapter(var pwdTimeType: Int = -1) : BaseQuickAdapter<PasswordTimeBean, BaseViewHolder>(R.layout.item_privately_setting_time){
    override fun convert(holder: BaseViewHolder, item: PasswordTimeBean) {
        // Image resource 0 clears the icon on unmatched rows.
        holder.setText(R.id.tv_name, item.description)
                .setImageResource(R.id.iv_select, if (item.needPasswordType == pwdTimeType) R.drawable.icon_pay_selected else 0)
    }

}
