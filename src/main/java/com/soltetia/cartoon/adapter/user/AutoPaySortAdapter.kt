/*
 * Shows the auto-pay types as a plain list, binding only each item's desc into its name text.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.AutoPayTypeInfoBean

class AutoPaySortAdapter :
    BaseQuickAdapter<AutoPayTypeInfoBean, BaseViewHolder>(R.layout.item_auto_pay_sort) {

    override fun convert(holder: BaseViewHolder, item: AutoPayTypeInfoBean) {
        holder.setText(R.id.tv_name, item.desc)
    }

}
