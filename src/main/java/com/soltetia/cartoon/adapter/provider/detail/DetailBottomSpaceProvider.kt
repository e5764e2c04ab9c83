/*
 * Supplies the view type 7 row of the detail list, an empty spacer inflated from its layout;
 * convert binds no item data, so every such row looks the same.
 */
package com.soltetia.cartoon.adapter.provider.detail

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.DetailProviderMultiEntity

class DetailBottomSpaceProvider : BaseItemProvider<DetailProviderMultiEntity>() {
    override val itemViewType: Int
        get() = 7
    override val layoutId: Int
        get() = R.layout.layout_detail_bottom_space

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {

    }
}
