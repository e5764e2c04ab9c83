/*
 * Binds the recommendation header row (view type 5). When the item carries a recommendation list,
 * the title, divider and more button are shown and the default image hidden; otherwise the
 * reverse. The more button opens RecommendMangaActivity with the list passed as a Serializable
 * extra.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.RecommendMangaActivity
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import java.io.Serializable

class DetailRecommendTitleProvider : BaseItemProvider<DetailProviderMultiEntity>() {
    override val itemViewType: Int
        get() = 5
    override val layoutId: Int
        get() = R.layout.layout_detail_recommend_title

    init {
        addChildClickViewIds(R.id.stv_more)
    }

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        // Only null is checked, so an empty list still shows the header and the more button.
        if (item.mangaRecommendList != null) {
            helper.setVisible(R.id.tv_recommend, true)
                .setVisible(R.id.view_line, true)
                .setVisible(R.id.stv_more, true)
                .setGone(R.id.iv_default_recommend, true)

        } else {
            helper.setGone(R.id.tv_recommend, true)
                .setGone(R.id.view_line, true)
                .setGone(R.id.stv_more, true)
                .setVisible(R.id.iv_default_recommend, true)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: DetailProviderMultiEntity,
        position: Int
    ) {
        if (view.id == R.id.stv_more) {
            if (data.mangaRecommendList != null) {
                val intent = Intent(context, RecommendMangaActivity::class.java)
                // The cast throws unless the list's runtime type is Serializable.
                intent.putExtra("obj_manga_recommend", data.mangaRecommendList as Serializable)
                context.startActivity(intent)
            }
        }
    }
}
