/*
 * Binds one recommended comic (view type 6) in the detail list: its name, a rounded cover image
 * with the system-mode alpha applied, and a finished badge. Tapping the row finishes the current
 * DetailActivity, opens a new one for the recommended comic and records the click.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.setRoundCorners
import com.soltetia.cartoon.config.SystemModeImageViewConfig
import com.soltetia.cartoon.entity.DetailProviderMultiEntity

class DetailRecommendProvider : BaseItemProvider<DetailProviderMultiEntity>() {
    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.item_detail_manga

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        // Rows without a recommendation keep their previous content.
        val mangaRecommendBean = item.mangaRecommendBean ?: return
        helper.setText(R.id.tv_cartoon_name, mangaRecommendBean.mangaName)
        val ivCartoonPic = helper.getView<SimpleDraweeView>(R.id.iv_cartoon_pic)
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, ivCartoonPic)
        ivCartoonPic.setRoundCorners(8)
        // A null cover URL becomes an empty string before parsing.
        ivCartoonPic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(mangaRecommendBean.mangaCoverimageUrl)))
        // The badge shows only when mangaIsOver equals 1.
        helper.setVisible(R.id.iv_is_over, (mangaRecommendBean.mangaIsOver == 1))
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: DetailProviderMultiEntity,
        position: Int
    ) {
        // The context must be a DetailActivity for the cast below; a row without a recommendation
        // ignores the tap.
        val mangaRecommendBean = data.mangaRecommendBean ?: return
        (context as DetailActivity).finish()
        val intent = Intent(context, DetailActivity::class.java)
        intent.putExtra("mangaId", mangaRecommendBean.mangaId)
        context.startActivity(intent)
        ClickRecordUtil.recordDetailClick(context)
    }
}
