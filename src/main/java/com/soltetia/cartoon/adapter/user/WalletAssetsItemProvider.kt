/*
 * Binds the assets row of the wallet list, used for entities whose balance is 1.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.entity.user.WalletMultiEntity

class WalletAssetsItemProvider : BaseItemProvider<WalletMultiEntity>() {
    private val itemType = 1
    private val layoutResId = R.layout.item_wallet_assets
    /**
     * The value 1 must stay equal to WalletAdapter.ITEM_ASSETS, since the adapter routes rows by
     * that number.
     */
    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = layoutResId

    /**
     * The amount is formatted from rate through StringUtils, and the logo uses coins as an image
     * resource id. The recharge link is hidden whenever vip is false.
     */
    override fun convert(helper: BaseViewHolder, item: WalletMultiEntity) {
        helper?.setText(R.id.tv_title, item.points)
                ?.setText(R.id.tv_sub_title, item.bonus)
                ?.setText(R.id.tv_amount, StringUtils.floatToString(item.rate))
                ?.setImageResource(R.id.iv_logo, item.coins)
                ?.setGone(R.id.tv_go_recharge, !item.vip)
    }
}
