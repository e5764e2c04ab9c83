/*
 * Binds recommended-manga beans to item_recommend_manga rows and registers itself as its own item
 * click listener. Tapping a row opens DetailActivity with that row's mangaId and then records the
 * click through ClickRecordUtil. Binding a row loads the cover image and fills in the name, author
 * and theme text.
 */
package com.soltetia.cartoon.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.bean.MangaRecommendBean
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.StringUtils

/**
 * 看了还看
 *
  */
class RecommendMangaAdapter(list: List<MangaRecommendBean>?): BaseQuickAdapter<MangaRecommendBean, BaseViewHolder>(R.layout.item_recommend_manga, list as MutableList<MangaRecommendBean>?), OnItemClickListener {

    init {
        // Done at construction, so every row is clickable without the caller attaching a listener.
        setOnItemClickListener(this)
    }



    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val i = Intent(context, DetailActivity::
        class.java)
        // The detail screen receives the manga through the "mangaId" extra, read from the bean at
        // the tapped position.
        i.putExtra(
            "mangaId",
             data[position].mangaId
        )
        context.startActivity(i)
        // The click is recorded only after startActivity returns normally.
        ClickRecordUtil.recordRecommendMangaClick(context)
    }

    override fun setOnItemChildClick(view: View, position: Int) {
        super.setOnItemChildClick(view, position)
    }

    override fun convert(helper: BaseViewHolder, item: MangaRecommendBean) {
        // The iv_manga_cover view must be a SimpleDraweeView, or the cast throws; the cover URL
        // goes through StringUtils.toStringOrEmpty before Uri.parse.
        helper.getView<View>(R.id.iv_manga_cover).apply {
            (this as SimpleDraweeView).setImageURI(
                Uri.parse( StringUtils.toStringOrEmpty( item.mangaCoverimageUrl))
            )
        }

        helper.setText(R.id.tv_manga_name, item.mangaName)
        helper.setText(R.id.tv_manga_author, item.mangaAuthor)
        // The tag view shows the manga's theme value.
        helper.setText(R.id.tv_manga_tag, item.mangaTheme)
    }
}
