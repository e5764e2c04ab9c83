/*
 * Binds the top block of a manga detail screen inside a multi-type RecyclerView adapter. That
 * block holds the title, author, grade, intro, labels, ad, promotion countdown, a horizontal strip
 * of chapters, uploaders and a weekly reward ranking. A full convert fills every part from the
 * item's detail entity. The payload overload redraws only the part named by one of the companion
 * keys. Taps on the ids registered in init arrive in onChildClick, which opens activities, the
 * grade dialog or a search. The provider keeps one promotion timer and one ad view across binds,
 * and several steps cast context to DetailActivity and read its reading history.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.DetailCommentActivity
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.activities.NewSearchActivity
import com.soltetia.cartoon.activities.RewardRankingActivity
import com.soltetia.cartoon.adapter.DetailSectionAdapter
import com.soltetia.cartoon.adapter.UploadUserAdapter
import com.soltetia.cartoon.bean.MDGradeBean
import com.soltetia.cartoon.bean.reward.RankingInfo
import com.soltetia.cartoon.common.dialog.MDGradeDialog
import com.soltetia.cartoon.common.ext.logError
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.utils.StringDesignUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.TimerUtil
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.common.view.HorizontalListView
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import com.soltetia.cartoon.entity.MangaSectionEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.sync.SyncTimeUtil
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.brinotor.http.exception.HttpException

import java.text.DateFormat
import java.text.SimpleDateFormat

class DetailTopProvider : BaseItemProvider<DetailProviderMultiEntity>() {
    /**
     * When 0, renderChapters turns a reversed word, roll or episode list back into forward order
     * before showing it; any other value leaves the list as the entity holds it.
     */
    var order = 0
    /**
     * Created on the first grade tap by a logged-in user and reused afterwards, so its callback
     * keeps the helper and item captured at that first tap.
     */
    private var gradeDialog: MDGradeDialog? = null
    /**
     * Only one timer is held. bindPromotion cancels it before it may start a new one, and
     * cancelTimer stops it from outside.
     */
    private var promotionTimer: PromotionCountDownTimer? = null
    /**
     * Reassigned on every full bind by bindAdView, so pauseAd, resumeAd and destroyAd act on the
     * view bound last, and do nothing before the first bind.
     */
    var adView : MangaDetailAdView? = null
    /**
     * Handed to each DetailSectionAdapter built in renderChapters; it may be null.
     */
    var activity : AppCompatActivity? = null

    /** label标签图片尺寸 */
    val labelWidth = ScreenUtils.dpToPx(42f)
    /**
     * Together with labelWidth, this gives the fixed size of every label image made in bindLabels.
     */
    val labelHeight = ScreenUtils.dpToPx(18f)
    /**
     * Left margin placed before every label image, the first one included.
     */
    private val labelSpacing = ScreenUtils.dpToPx(5f)
    /**
     * Width available to the intro text: screen width minus 32 dp. convert compares the measured
     * one-line intro width with three times this value to guess whether the intro needs more than
     * three lines.
     */
    private val contentWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32f)


    init {
        // Registers these view ids so that taps on them are delivered to onChildClick.
        addChildClickViewIds(
            R.id.tv_manga_intro,
            R.id.stv_manga_chapter,
            R.id.stv_comment_size,
            R.id.rl_grade,
            R.id.rl_week_fan_list,
            R.id.tv_manga_author
        )
    }

    /**
     * The owning multi-type adapter routes items whose type is 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.layout_detail_top

    /**
     * Casts to GridLayoutManager.LayoutParams, so the list must use a grid layout manager or this
     * cast throws. The top margin offsets the block by the distance DetailActivity reports.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        (viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams).also {
            it.topMargin = DetailActivity.getTopViewDistance()
        }
    }

    /**
     * Full bind. With no detail entity, only the placeholder image is shown, and the form, chapter
     * button and hot comment title are hidden.
     */
    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        val detailEntity = item.getDetailEntity
        if (null != detailEntity) {
            // Hides the placeholder and fills the text fields. The grade gets a unit suffix, and
            // the status text depends on whether mangaIsOver is 1. The fighting row is hidden
            // unless isShowFighting is 1.
            helper.setGone(R.id.iv_default_info,true)
                .setText(R.id.tv_manga_name, detailEntity.mangaName ?: "")
                .setText(R.id.tv_manga_author, StringUtils.toStringOrEmpty(detailEntity.mangaAuthor))
                .setText(R.id.tv_manga_theme, StringUtils.toStringOrEmpty(detailEntity.mangaTheme))
                .setText(R.id.tv_hot, detailEntity?.mangaFightingCapacity ?: "")
                .setText(R.id.tv_grade, (detailEntity.mangaGrade ?: "") + "分")
                .setText(R.id.tv_time, TimerUtil.formatRelativeDay(detailEntity.mangaNewestTime))
                .setText(R.id.tv_manga_update_info, if (detailEntity.mangaIsOver == 1) "已完结" else "连载中")
                .setVisible(R.id.ll_form,true)
                .setVisible(R.id.stv_manga_chapter,true)
                .setVisible(R.id.cl_hot_comment_title,true)
                .setText(R.id.stv_manga_chapter, "更新至${detailEntity.mangaNewsectionName}")
                .setGone(R.id.rl_hot, detailEntity.isShowFighting != 1)
            bindPromotion(helper,item)

            // The intro view's tag holds its expand state. Null means the text is short and cannot
            // toggle, false means collapsed, and true means expanded. Once the tag is set, later
            // binds of the same view do not recompute it.
            val textView = helper.getView<TextView>(R.id.tv_manga_intro)
            if (null == textView.tag) {
                val paint = textView.paint
                // Example: with contentWidth 1000 px, an intro measuring 3200 px on one line
                // exceeds 3000 and starts collapsed. One measuring 2500 px leaves the tag null, so
                // updateIntroExpansion changes nothing.
                if (paint.measureText(detailEntity.mangaIntro ?: "").toInt() > contentWidth * 3) textView.tag =
                    false
            }
            updateIntroExpansion(helper,textView)
            helper.setText(R.id.tv_manga_intro, detailEntity.mangaIntro ?: "")
            bindCommentCount(helper,item)
            bindLabels(helper,item)
            // bindAdView returns early once the ad view already holds ads, so repeated full binds
            // do not reload it.
            bindAdView(helper,item)
            // When the entity asks to hide the interactive area, the binders for the chapters,
            // uploaders and reward ranking are not run at all.
            if (detailEntity.hideInteractiveArea()) {
                helper.setGone(R.id.ll_form,true)
                helper.setGone(R.id.cl_sections,true)
                helper.setGone(R.id.iv_default_section,true)
                helper.setGone(R.id.rv_chapters,true)
                helper.setGone(R.id.cl_upload_user,true)
                helper.setGone(R.id.rl_week_fan_list,true)
                helper.setGone(R.id.cl_hot_comment_title,true)
                helper.setGone(R.id.space_bottom,true)
            } else {
                // Shows the interactive parts again, because a recycled view may carry the hidden
                // state from an earlier bind.
                helper.setVisible(R.id.ll_form,true)
                helper.setVisible(R.id.stv_manga_chapter,true)
                helper.setVisible(R.id.cl_hot_comment_title,true)
                renderChapters(helper,item)
                bindUploadUsers(helper,item)
                bindRewardRanking(helper,item)
                // When renderChapters finds no chapters it sets no adapter, so a null adapter
                // counts as zero and hides the section area. The count of a set adapter includes
                // its header and footer views.
                helper.setGone(R.id.cl_sections,(helper.getView<RecyclerView>(R.id.rv_chapters).adapter?.itemCount ?: 0) == 0)
            }
        } else helper.setGone(R.id.ll_form,true)
            .setGone(R.id.stv_manga_chapter,true)
            .setGone(R.id.cl_hot_comment_title,true)
            .setVisible(R.id.iv_default_info,true)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: DetailProviderMultiEntity, position: Int) {
        when (view.id) {
            // Only intros whose tag was set in convert, that is long ones, can toggle; short
            // intros ignore the tap.
            R.id.tv_manga_intro -> if (null != view.tag) {
                view.tag = !(view.tag as Boolean)
                updateIntroExpansion(helper,view as TextView)
            }
            // Opens the full section list. This cast throws if the context is not a
            // DetailActivity.
            R.id.stv_manga_chapter -> (context as DetailActivity).initSections()
            R.id.stv_comment_size -> DetailCommentActivity.start(context, data.getDetailEntity)
            R.id.rl_grade -> {
                // A user id of -1 is treated as logged out and opens the login screen instead of
                // the grade dialog.
                if (UserInfoController.getUserId() == -1) {
                    val intent = Intent(context, LoginRegisterActivity::class.java)
                    context.startActivity(intent)
                } else {
                    if (gradeDialog == null) gradeDialog = MDGradeDialog(context).also {
                        // The index chosen in the dialog is passed to mangaGrade as its first
                        // argument, together with the current manga id.
                        it.setGradeCallback { index -> data.getDetailEntity?.let {
                            mangaGrade(helper,index,it.mangaId)
                        } }
                    }
                        gradeDialog?.show()
                }
            }
            R.id.rl_week_fan_list -> {
                val detailDto = data.getDetailEntity
                // Opens the ranking only when both the detail entity and the reward settings are
                // loaded; otherwise the tap does nothing.
                if (detailDto != null && data.rewardSettingsBean != null) {
                    RewardRankingActivity.startActivityForResult(context as Activity,detailDto.mangaId,detailDto.mangaCoverimageUrl,data.rewardSettingsBean)
                }
            }
            R.id.tv_manga_author -> {
                // Searches using the author text shown on screen; blank text does nothing.
                val text = helper.getView<TextView>(R.id.tv_manga_author).text.toString()
                if (!StringUtils.isBlank(text)) NewSearchActivity.intoActivity(context, 0, text)
            }
        }
    }

    /**
     * Partial bind. Only the first key found, in this order, is handled, so a payload list holding
     * several keys redraws only one part. A list with none of the keys changes nothing.
     */
    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity, payloads: List<Any>) {
        if (payloads.contains(UPDATE_CHAPTER)) {
            renderChapters(helper,item)
            helper.setGone(R.id.cl_sections,(helper.getView<RecyclerView>(R.id.rv_chapters).adapter?.itemCount ?: 0) == 0)
        } else if (payloads.contains(UPDATE_PROMOTION)) {
            bindPromotion(helper,item)
        } else if (payloads.contains(UPDATE_COMMENT_COUNT)) {
            bindCommentCount(helper,item)
        } else if (payloads.contains(UPDATE_REWARD_SET)) {
            bindRewardRanking(helper,item)
        }
    }

    /**
     * Picks the first non-empty list among words, rolls and episodes and restores forward order
     * when order is 0. It then shows a window of chapters around the last read one, with "more"
     * views at any cut end. A new DetailSectionAdapter is built on each call.
     */
    private fun renderChapters(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        val detailEntity = data.getDetailEntity
        detailEntity ?: return
        val listView = holder.getView<RecyclerView>(R.id.rv_chapters)
        listView.setHasFixedSize(true)
        if (listView.layoutManager == null) listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DetailSectionAdapter(detailEntity)
        adapter.activity = activity
        var fullList = detailEntity.getMangaWords()
        if (fullList != null && fullList.isNotEmpty()) {
            // Reversing flips the entity's own list and clears its flag, so the forward order
            // persists for later binds and for anyone else reading the entity.
            if (order == 0) if (detailEntity.isMangaWordReverse) {
                detailEntity.mangaWords?.reverse()
                detailEntity.isMangaWordReverse = false
            }
            // Re-read after the reversal, so fullList refers to what the entity now holds.
            fullList = detailEntity.getMangaWords()
        } else {
            fullList = detailEntity.getMangaRolls()
            if (fullList != null && fullList.isNotEmpty()) {
                if (order == 0) if (detailEntity.isMangaRollsReverse) {
                    detailEntity.mangaRolls?.reverse()
                    detailEntity.isMangaRollsReverse = false
                }
                fullList = detailEntity.getMangaRolls()
            } else {
                fullList = detailEntity.getMangaEpisode()
                if (fullList != null && fullList.isNotEmpty()) {
                    if (order == 0) if (detailEntity.isMangaEpisodeReverse) {
                        detailEntity.mangaEpisode?.reverse()
                        detailEntity.isMangaEpisodeReverse = false
                    }
                    fullList = detailEntity.getMangaEpisode()
                }
            }
        }
        var haveMoreIcon = false
        var haveMore = false
        var selectIndex = -1
        // Lists of 10 or fewer chapters are shown whole, with no "more" views.
        if (fullList != null && fullList.isNotEmpty()) {
            val currentSubList: MutableList<MangaSectionEntity> = ArrayList()
            val sections: List<MangaSectionEntity>
            // 章节过多时只截取阅读位置附近的章节
            if (fullList.size > 10) {
                // First pass: from the last read chapter on, add that chapter and those after it.
                // The size check runs before each add, so up to 11 are kept, and haveMore is set
                // only when a 12th exists.
                var lastIndex = -1
                for (i in fullList.indices) {
                    if (currentSubList.size > 10) {
                        haveMore = true
                        break
                    }
                    val sectionInfoEntity = fullList[i]
                    if ((context as DetailActivity).readHistoryInfoEntity != null && sectionInfoEntity.sectionId == (context as DetailActivity).readHistoryInfoEntity!!.sectionId) {
                        lastIndex = i
                    }
                    if (lastIndex >= 0) currentSubList.add(sectionInfoEntity)
                }
                // Second pass: prepend up to 10 chapters before the read one, and flag the left
                // "more" header when any remain before those. Example: 30 chapters, read index 15.
                // The first pass keeps 15..25 and stops at 26 with haveMore. This pass adds 14
                // down to 5 and stops at 4 with haveMoreIcon, giving a window of 5..25. With read
                // index 10, all of 9..0 fit and no header is added.
                if (lastIndex >= 0) {
                    var count = 0
                    var i = lastIndex - 1
                    while (i >= 0) {
                        if (count >= 10) {
                            haveMoreIcon = true
                            break
                        }
                        currentSubList.add(0, fullList[i])
                        count++
                        --i
                    }
                } else {
                    // With no read chapter found, the first 10 chapters are shown, and haveMore is
                    // set only if an 11th exists.
                    for (item in fullList) {
                        if (currentSubList.size >= 10) {
                            haveMore = true
                            break
                        }
                        currentSubList.add(item)
                    }
                }
                sections = currentSubList
            } else {
                sections = fullList
            }
            // Position of the read chapter inside the window, used to mark it and scroll to it. It
            // stays -1 when the read chapter is not in the window.
            for (i in sections.indices) {
                val sectionInfoEntity: MangaSectionEntity = sections[i]
                if ((context as DetailActivity).readHistoryInfoEntity != null && sectionInfoEntity.sectionId == (context as DetailActivity).readHistoryInfoEntity!!.sectionId) {
                    selectIndex = i
                    break
                }
            }
            // The header goes first (index 0) and the footer is appended (index -1). Both are laid
            // out horizontally to match the strip.
            if (haveMoreIcon) adapter.addHeaderView(createLeftMoreView(detailEntity.showListType),0,LinearLayout.HORIZONTAL)
            if (haveMore) adapter.addFooterView(createRightMoreView(detailEntity.showListType),-1,LinearLayout.HORIZONTAL)
            holder.setGone(R.id.iv_default_section,true)
            adapter.setList(sections)
            adapter.readIndex = selectIndex
            // Replacing the adapter on each call keeps headers and footers from earlier calls from
            // stacking up.
            listView.adapter = adapter
            if (selectIndex >= 0) listView.scrollToPosition(selectIndex)
        }
    }

    /**
     * The activity and position type are set on every bind, but loading is skipped when the
     * descriptor already holds ads. Otherwise the view is marked as loading, given the manga id
     * when known, and asked to refresh.
     */
    private fun bindAdView(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        adView = holder.getView(R.id.adview)
        adView?.setActivity(context as Activity)
        adView?.setPositionType(0)
        val ids = adView?.descriptor?.adBeans
        if (null != ids && ids.isNotEmpty()) return
        adView?.descriptor?.setLoadingAds(true)
        val detailEntity = data.getDetailEntity
        detailEntity?.mangaId?.let { mangaId -> adView?.descriptor?.setMangaId(mangaId) }
        adView?.shouldRefresh()
    }

    /**
     * The view is inflated without a parent because it becomes an adapter header. Type 2 uses the
     * alternate icon. Type 0 adds a right margin, but only when the icon sits in a FrameLayout.
     */
    @SuppressLint("InflateParams")
    private fun createLeftMoreView(showListType: Int): View {
        val sectionView = LayoutInflater.from(context).inflate(R.layout.item_section_more_left,null,false)
        val imageView = sectionView.findViewById<ImageView>(R.id.iv_more)
        imageView.setImageResource(
            if (showListType == 2) R.drawable.icon_detail_section_more_left2 else R.drawable.icon_detail_section_more_left)
        if (showListType == 0) {
            val params = imageView.layoutParams
            if (params is FrameLayout.LayoutParams)  params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.space_3)
        }
        sectionView.setOnClickListener { (context as DetailActivity).initSections() }
        return sectionView
    }

    /**
     * Footer counterpart of createLeftMoreView. Type 2 gets the alternate icon and a wider start
     * margin, applied only when the icon sits in a LinearLayout.
     */
    @SuppressLint("InflateParams")
    fun createRightMoreView(showListType: Int): View {
        val sectionView = LayoutInflater.from(context).inflate(R.layout.item_section_more,null,false)
        val imageView = sectionView.findViewById<ImageView>(R.id.iv_more)
        imageView.setImageResource(
            if (showListType == 2) R.drawable.icon_detail_section_more_right2 else R.drawable.icon_detail_section_more_right)
        val spaceRes = if (showListType == 2) R.dimen.space_15 else R.dimen.space_11
        val params = imageView.layoutParams
        if (params is LinearLayout.LayoutParams) {
            params.marginStart = context.resources.getDimensionPixelSize(spaceRes)
        }
        sectionView.setOnClickListener { (context as DetailActivity).initSections() }
        return sectionView
    }

    /**
     * Returns silently at each failed check. This method only ever shows the ranking row and never
     * hides it.
     */
    private fun bindRewardRanking(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        val detailEntity = data.getDetailEntity
        detailEntity ?: return
        if (data.rewardSettingsBean != null && data.rewardSettingsBean!!.rewardSettingsDto != null) {
            // Copies the manga name and reward rank into the settings bean, which the row's click
            // passes to RewardRankingActivity.
            if (data.rewardSettingsBean != null) data.rewardSettingsBean!!.mangaName = detailEntity.mangaName
            if (data.rewardSettingsBean != null) data.rewardSettingsBean!!.mangaRewardNo = detailEntity.rewardRank
        } else return
        // Needs a non-empty props list and a validity equal to the string "0"; anything else stops
        // here.
        if (StringUtils.isListEmpty(data.rewardSettingsBean!!.rewardSettingsDto!!.rewardSettingsPropsDtos) || ("0" != data.rewardSettingsBean!!.rewardSettingsDto!!.validity)) return
        // Entities whose section type or manga type is 2 never reach the ranking display.
        if (detailEntity.mangaSectionType == 2) return
        if (detailEntity.mangaType == 2) return
        holder.setVisible(R.id.rl_week_fan_list,true)
        val rl = data.rewardSettingsBean!!.ranking
        // With no ranking data, the row stays visible with whatever text and avatars it already
        // showed.
        if (rl == null) return
        var hightStr = String.format("本周共%d打赏值", rl.weekTotalMangaCoinAmount)
        // The coin total is highlighted in white inside the sentence built just above.
        holder.setText(R.id.tv_fans_count, StringDesignUtil.highlightHtml(
            hightStr,
            "" + rl.weekTotalMangaCoinAmount,
            "#FFFFFF"
        ))
        if (!StringUtils.isListEmpty(rl.weekRanking)) {
            val rankingInfoDtos: List<RankingInfo> = rl.weekRanking
            // Shows one avatar slot per ranked entry, up to three; a list longer than three still
            // shows only the first three.
            if (rankingInfoDtos.size == 1) {
                holder.setVisible(R.id.rl_num_1,true)
                    .setGone(R.id.rl_num_2,true)
                    .setGone(R.id.rl_num_3,true)
                    .getView<SimpleDraweeView>(R.id.sdv_cover_1).setImageURI(rankingInfoDtos[0].headerImgUrl)
            } else if (rankingInfoDtos.size == 2) {
                holder.setVisible(R.id.rl_num_1,true)
                    .setVisible(R.id.rl_num_2,true)
                    .setGone(R.id.rl_num_3,true)
                    .getView<SimpleDraweeView>(R.id.sdv_cover_1).setImageURI(rankingInfoDtos[0].headerImgUrl)
                holder.getView<SimpleDraweeView>(R.id.sdv_cover_2).setImageURI(rankingInfoDtos[1].headerImgUrl)
            } else {
                holder.setVisible(R.id.rl_num_1,true)
                    .setVisible(R.id.rl_num_2,true)
                    .setVisible(R.id.rl_num_3,true)
                    .getView<SimpleDraweeView>(R.id.sdv_cover_1).setImageURI(rankingInfoDtos[0].headerImgUrl)
                holder.getView<SimpleDraweeView>(R.id.sdv_cover_2).setImageURI(rankingInfoDtos[1].headerImgUrl)
                holder.getView<SimpleDraweeView>(R.id.sdv_cover_3).setImageURI(rankingInfoDtos[2].headerImgUrl)
            }
        } else {
            holder.setGone(R.id.rl_num_1,true)
                .setGone(R.id.rl_num_2,true)
                .setGone(R.id.rl_num_3,true)
        }
    }

    /**
     * Counts above 999 show as 999+ followed by the suffix; a count of zero or less hides the
     * label. Example: 1500 shows 999+ and 42 shows 42.
     */
    private fun bindCommentCount(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        holder.setText(R.id.stv_comment_size,
            if (data.commentTotal > 999) "999+评论" else "${data.commentTotal}评论")
            .setVisible(R.id.stv_comment_size,data.commentTotal > 0)
    }

    /**
     * The row is rebuilt only when labels exist; with a null or empty list, label views from an
     * earlier bind stay in place.
     */
    private fun bindLabels(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        val tagLayout = holder.getView<LinearLayout>(R.id.ll_tag)
        val labels = data.getDetailEntity?.mangaLabel
        if (!labels.isNullOrEmpty()) {
            tagLayout.removeAllViews()
            for (label in labels) {
                val labelView = SimpleDraweeView(context)
                labelView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                // Each label is a fixed 42×18 dp image, cropped to fill and set 5 dp to the right
                // of the one before it.
                val params = LinearLayout.LayoutParams(labelWidth, labelHeight)
                params.setMargins(labelSpacing, 0, 0, 0)
                labelView.layoutParams = params
                labelView.setImageURI(label.baseIconUrl)
                tagLayout.addView(labelView)
            }
        }
    }

    /**
     * Once the uploader list has an adapter, it is kept, so later binds do not replace the list
     * even if the users change. With no users, the block is hidden.
     */
    private fun bindUploadUsers(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        val detailEntity = data.getDetailEntity
        detailEntity ?: return
        val users = detailEntity.uploadUsers
        var listView: HorizontalListView?
        if (!users.isNullOrEmpty()) {
            holder.setVisible(R.id.cl_upload_user,true)
            listView = holder.getView<HorizontalListView>(R.id.lv_upload_user)
            if (null != listView.adapter) return
        } else {
            holder.setGone(R.id.cl_upload_user,true)
            return
        }
        val adapter = UploadUserAdapter()
        adapter.replaceItems(users)
        listView!!.adapter = adapter
    }

    /** 处理简介文本的展开与收起 */
    fun updateIntroExpansion(holder: BaseViewHolder, textView: TextView) {
        // A null tag, meaning a short intro, leaves the view untouched. Expanded shows every line
        // and hides the expand icon; collapsed limits the text to three lines and shows the icon.
        if (null != textView.tag) {
            val expanded  = textView.tag as Boolean
            if (expanded) {
                textView.maxLines = Int.MAX_VALUE
                holder.setGone(R.id.iv_expand,true)
            } else {
                textView.maxLines = 3
                holder.setVisible(R.id.iv_expand,true)
            }
        }
    }

    /**
     * Sends the rating request. On status 1 the grade text on the captured holder is updated, and
     * the server message is shown as a toast in every non-null success. Failures show their
     * message only when it is not blank.
     */
    fun mangaGrade(holder: BaseViewHolder,showListType: Int,mangaId: Int) {
        MHRApiClient.rateManga(showListType, mangaId, object : MHRCallbackListener<MDGradeBean?>() {
            override fun onSuccess(bean: MDGradeBean?) {
                if (bean == null) return
                if (bean.status == 1) holder.setText(R.id.tv_grade, bean.mangaGrade + "分")
                ToastUtils.showAppToast(bean.msg)
            }

            override fun onFailure(e: HttpException?) {
                if (e == null) return
                if (!StringUtils.isBlank(e.errorMessage)) ToastUtils.showAppToast(e.errorMessage)
            }

            override fun onCustomException(errorCode: String, errorMessage: String) {
                if (!StringUtils.isBlank(errorMessage)) ToastUtils.showAppToast(errorMessage)
            }
        })
    }

    fun cancelTimer() {
        logInfo("cancel timer")
        promotionTimer?.cancel()
    }

    /**
     * Always cancels the running timer first, so only one timer writes into the time text.
     * Promotion types 1 and 2 pick an icon and any other value clears it. Time type 0 hides the
     * block, 1 counts down to the end time and 2 shows the end date. Other values or a missing
     * bean leave visibility unchanged.
     */
    private fun bindPromotion(holder: BaseViewHolder, data: DetailProviderMultiEntity) {
        promotionTimer?.cancel()
        holder.setText(R.id.tv_promTitle,data.getMangaPromotionBean?.promotionDescription)
        val promotionType = data.getMangaPromotionBean?.promotionType
        val drawable = when (promotionType) {
            1 -> ContextCompat.getDrawable(context, R.drawable.icon_time_limit_free)
            2 -> ContextCompat.getDrawable(context, R.drawable.icon_time_limit_promotion)
            else -> null
        }
        holder.getView<TextView>(R.id.tv_promTitle).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
        when (data.getMangaPromotionBean?.showPromotionTimeType) {
            0 -> holder.setGone(R.id.cl_topPromotion,true)
            1 -> {
                holder.setVisible(R.id.cl_topPromotion,true)
                try {
                    // The end time must match yyyy-MM-dd HH:mm:ss and is read in the device's
                    // default time zone. Parse errors are only logged, and the block stays
                    // visible.
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = df.parse(data.getMangaPromotionBean?.promotionEndTime ?: "")
                    // Example: an end time 2 h 30 min after the synced clock gives 9,000,000 ms. A
                    // past end time gives a negative value, and the timer then finishes at once,
                    // clearing the text.
                    val remained = (date?.time ?: 0L) - SyncTimeUtil.getSyncedNowMillis()
                    promotionTimer = PromotionCountDownTimer(holder.getView<TextView>(R.id.tv_promTime),remained)
                    promotionTimer?.start()
                } catch (e: Exception) { logError("parse failed: $e") }
            }
            2 -> {
                holder.setVisible(R.id.cl_topPromotion,true)
                try {
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = df.parse(data.getMangaPromotionBean?.promotionEndTime ?: "")
                    val format = SimpleDateFormat("yyyy年MM月dd日")
                    // A null parse result throws here and ends up in the same logged catch.
                    holder.setText(R.id.tv_promTime,"截止时间：${format.format(date!!)}")
                } catch (e: Exception) { logError("parse failed: $e") }
            }
        }
    }

    /**
     * Passes the host's pause to the last bound ad view; resume and destroy below follow the same
     * pattern.
     */
    fun pauseAd() {
        adView?.onPause()
    }

    fun resumeAd() {
        adView?.onResume()
    }

    fun destroyAd() {
        adView?.onDestroy()
    }

    /**
     * 简易倒计时 Timer
     */
    class PromotionCountDownTimer(private val textView: TextView?, millisInFuture: Long = 60000L, countDownInterval: Long = 60000L) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Splits the remaining time into days, hours and whole minutes, leaving out parts that are
         * zero and dropping seconds. Example: 93,780,000 ms is 1 day, 2 hours and 3 minutes. Under
         * one minute gives an empty string. bindPromotion passes only the duration, so ticks come
         * every 60,000 ms.
         */
        override fun onTick(millisUntilFinished: Long) {

            val days = millisUntilFinished / (1000 * 60 * 60 * 24)
            val hours = (millisUntilFinished - days * 1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val minutes = (millisUntilFinished - days * 1000 * 60 * 60 * 24 - hours * 1000 * 60 * 60) / (1000 * 60)

            var dateTime = ""
            if (days >0) dateTime += "${days}天"
            if (hours > 0) dateTime += "${hours}小时"
            if (minutes > 0) dateTime += "${minutes}分钟"
            logInfo("time: $dateTime")
            textView?.text = dateTime
        }

        /**
         * Clears the time text when the countdown ends.
         */
        override fun onFinish() {
            textView?.text = null
        }
    }

    /**
     * Payload keys read by the partial convert; each selects one part of the block to redraw.
     */
    companion object {
        const val UPDATE_CHAPTER = "update_chapter"
        const val UPDATE_PROMOTION = "update_promotion"
        const val UPDATE_COMMENT_COUNT = "update_comment_count"
        const val UPDATE_REWARD_SET = "update_reward_set"
    }
}
