/*
 * Binds the title row of the wallet list, showing only the entity's points text.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.user.WalletMultiEntity

class WalletTitleItemProvider : BaseItemProvider<WalletMultiEntity>() {
    private var itemType = 0
    private val layoutResId = R.layout.item_wallet_title
    /**
     * Returns 0, matching WalletAdapter.ITEM_TITLE, so rows whose balance is 0 are bound here.
     */
    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = layoutResId

    override fun convert(helper: BaseViewHolder, item: WalletMultiEntity) {
        helper?.setText(R.id.tv_title,item.points)
    }
}
