/*
 * Lists VIP questions, binding each entry's title into its name text. A null entry sets the text
 * to null.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.OpenVipQaBean

class OpenVipQaAdapter : BaseQuickAdapter<OpenVipQaBean?, BaseViewHolder>(R.layout.item_open_vip_qa) {

    override fun convert(holder: BaseViewHolder, bean: OpenVipQaBean?) {
        holder.setText(R.id.tv_name, bean?.title)
    }

}
