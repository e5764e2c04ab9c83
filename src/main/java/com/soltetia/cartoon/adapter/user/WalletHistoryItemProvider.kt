/*
 * Binds the history row of the wallet list, showing points as the title and bonus as the subtitle.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.user.WalletMultiEntity

class WalletHistoryItemProvider : BaseItemProvider<WalletMultiEntity>() {
    private val itemType = 2
    private val layoutResId = R.layout.item_wallet_history
    /**
     * Must stay equal to WalletAdapter.ITEM_HISTORY, which is 2, for rows to reach this provider.
     */
    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = layoutResId

    override fun convert(helper: BaseViewHolder, item: WalletMultiEntity) {
        helper?.setText(R.id.tv_title,item.points)
                ?.setText(R.id.tv_sub_title,item.bonus)

    }
}
