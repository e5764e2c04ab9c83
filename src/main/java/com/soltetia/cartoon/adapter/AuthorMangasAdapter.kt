/*
 * Shows one author's manga as fixed-width cards with the name, a rounded cover and a
 * finished-series marker. The width is set once per created holder, and convert fills the content
 * again each time a row is recycled.
 */
package com.soltetia.cartoon.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.AuthorManga
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.setRoundCorners
import com.soltetia.cartoon.config.SystemModeImageViewConfig
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

/**
 * 漫画作者的所有漫画
 */
class AuthorMangasAdapter : BaseQuickAdapter<AuthorManga, BaseViewHolder>(R.layout.item_detail_manga) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Each card is 34% of the screen wide, so a 1080 px screen gives 367 px (367.2 truncated
        // by toInt).
        viewHolder.itemView.layoutParams.width = (ScreenUtils.getScreenWidth() * 0.34f).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: AuthorManga) {
        helper.setText(R.id.tv_cartoon_name, item.mangaName)

        val sdv = helper.getView<SimpleDraweeView>(R.id.iv_cartoon_pic)
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, sdv)
        sdv.setRoundCorners(8)
        sdv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.mangaPicimageUrl)))
        // The marker shows only when mangaIsOver is exactly 1, and a null cover URL becomes an
        // empty string before Uri.parse.
        helper.setVisible(R.id.iv_is_over, item.mangaIsOver == 1)
    }
}
