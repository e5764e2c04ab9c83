/*
 * Binds the middle row (view type 4) of the detail list: a comment-count label and a horizontal
 * list of the author's other works. The full convert fills the label, shows or hides the author
 * block by whether any works exist, and builds the inner RecyclerView's layout manager, decoration
 * and adapter once per view. The payload convert refreshes only the label when payloadComment is
 * sent. Tapping the label opens the comment screen, and tapping a work finishes the current
 * DetailActivity and opens a new one for that work. hidePlaceholder is set from outside and read
 * on each full bind.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.DetailCommentActivity
import com.soltetia.cartoon.adapter.AuthorMangasAdapter
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration
import com.soltetia.cartoon.bean.AuthorManga
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

/**
 * 评论数、作者作品
 */
class DetailMiddleProvider : BaseItemProvider<DetailProviderMultiEntity>(), OnItemClickListener {
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.layout_detail_middle

    init {
        addChildClickViewIds(R.id.stv_comment_total)
    }

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        updateCommentTotal(helper, item)
        val authorBean = item.authorMangasEntity
        val mangas = authorBean?.mangas
        // With no works the comment label is hidden too, unless hidePlaceholder shows it again
        // below.
        if (mangas.isNullOrEmpty()) {
            helper.setGone(R.id.cl_author_title, true)
            helper.setGone(R.id.rv_author_mangas, true)
            helper.setGone(R.id.stv_comment_total, true)
        } else {
            helper.setVisible(R.id.cl_author_title, true)
            helper.setVisible(R.id.rv_author_mangas, true)
            helper.setVisible(R.id.stv_comment_total, true)

            helper.getView<RecyclerView>(R.id.rv_author_mangas)
                .apply {
                    setHasFixedSize(true)
                    // Layout manager and decoration are added only once per view, because adding
                    // the decoration on every rebind would stack its 16dp spacing.
                    if (layoutManager == null) {
                        layoutManager = LinearLayoutManager(
                            this@DetailMiddleProvider.context,
                            RecyclerView.HORIZONTAL, false
                        )
                        addItemDecoration(
                            LinearSpacesItemDecoration(ScreenUtils.dpToPx(16f), 0, 0, 0)
                        )
                    }
                    // The adapter is also created only once, so a reused view keeps the works list
                    // from its first bind; later lists are not applied here.
                    adapter ?: kotlin.run {
                        adapter = AuthorMangasAdapter().apply {
                            setList(item.authorMangasEntity?.mangas)
                            setOnItemClickListener(this@DetailMiddleProvider)
                        }
                    }
                }
        }

        // Comes after the branch above so it can override the hidden label when the author list is
        // empty.
        if (hidePlaceholder) {
            helper.setGone(R.id.iv_place_holder, true)
            helper.setVisible(R.id.stv_comment_total, true)
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: DetailProviderMultiEntity,
        payloads: List<Any>
    ) {
        // Any other payload, including payloadDetail, leaves this row unchanged.
        if (payloads.contains(payloadComment)) {
            updateCommentTotal(helper, item)
            helper.setVisible(R.id.stv_comment_total, true)
        }
    }

    private fun updateCommentTotal(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        // For example commentTotal 12 gives "12条评论等你参与～"; zero or a negative count gives the
        // invitation text.
        helper.setText(
            R.id.stv_comment_total,
            if (item.commentTotal > 0) "${item.commentTotal}条评论等你参与～"
            else "赶快来参与评论吧~"
        )
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: DetailProviderMultiEntity,
        position: Int
    ) {
        if (view.id == R.id.stv_comment_total) {
            // Without a detail entity the tap is ignored.
            val mangaDetailBean = data.getDetailEntity ?: return
            DetailCommentActivity.start(context, mangaDetailBean)
        }
    }

    var hidePlaceholder: Boolean = false
    /**
     * Finishes the current DetailActivity before starting the new one, so the context must be a
     * DetailActivity; an item that is not an AuthorManga only finishes the screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (context as DetailActivity).finish()
        val authorManga = adapter.getItem(position) as? AuthorManga
        authorManga?.run {
            val mangaId = authorManga.mangaId
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("mangaId", mangaId)
            context.startActivity(intent)

            ClickRecordUtil.recordDetailClick(context)
        }
    }

    companion object {
        @JvmField
        val payloadDetail = "payload_detail"
        @JvmField
        val payloadComment = "payload_comment"
    }
}
