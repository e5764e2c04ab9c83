/*
 * Binds each PrivacyMenuEntity row of item_privacy_option by showing its title in tv_title; no
 * click handling is set here.
 */
package com.soltetia.cartoon.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R

class PrivacyListAdapter: BaseQuickAdapter<PrivacyMenuEntity, BaseViewHolder>(R.layout.item_privacy_option) {

    override fun convert(holder: BaseViewHolder, item: PrivacyMenuEntity) {
        holder.setText(R.id.tv_title, item.title)
    }
}
