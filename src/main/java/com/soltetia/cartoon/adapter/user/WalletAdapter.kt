/*
 * Builds a multi-type wallet list that registers one provider per row kind. Each row's provider is
 * chosen by the entity's balance value, which has to equal ITEM_TITLE, ITEM_ASSETS or
 * ITEM_HISTORY.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.soltetia.cartoon.entity.user.WalletMultiEntity

class WalletAdapter : BaseProviderMultiAdapter<WalletMultiEntity>() {
    companion object {
        const val ITEM_TITLE = 0
        const val ITEM_ASSETS = 1
        const val ITEM_HISTORY = 2
    }

    init {
        addItemProvider(WalletTitleItemProvider())
        addItemProvider(WalletAssetsItemProvider())
        addItemProvider(WalletHistoryItemProvider())
    }

    /**
     * A balance of 1, for example, routes the row to the assets provider.
     */
    override fun getItemType(data: List<WalletMultiEntity>, position: Int): Int {
        return data[position].balance
    }


}
