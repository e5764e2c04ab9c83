/*
 * Binds one comment row of a detail list and handles the actions a reader can take on it: delete,
 * open the reply thread, like or unlike, report, and admin moderation. convert fills the row from
 * the entity's hotCommentEntity and attaches click listeners that call the private helpers below.
 * Deleting and liking go through MHRApiClient, and their callbacks then change the adapter's list
 * or the entity itself. The provider instance holds a cached user profile and a praising flag that
 * are shared by every row it binds. ViewHolder is a single object whose fields are overwritten on
 * each bind, so they point at the row currently being converted.
 */
package com.soltetia.cartoon.adapter.provider.detail

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.MangaCommentDialogActivity
import com.soltetia.cartoon.adapter.MangaDetailCommentAdapter
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GetUserInfoBean
import com.soltetia.cartoon.bean.PraiseCommentBean
import com.soltetia.cartoon.common.dialog.SimpleDialog
import com.soltetia.cartoon.common.report.ReportUtil
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.ContentParser
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.ReportPopupUntil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.TimerUtil
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.common.utils.UserTagUtil
import com.soltetia.cartoon.common.view.ExpandableTextView
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import com.soltetia.cartoon.entity.HotCommentEntity
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.SaveCacheController
import com.soltetia.cartoon.module.save.UserInfoController
import com.brinotor.http.exception.HttpException

import java.util.HashMap

/**
 * Both callbacks are optional. delCallback is told after a server delete succeeds or after a
 * reported comment is removed locally. adminDelCallback is only passed on to the activity's admin
 * listeners.
 */
class DetaiCommentProvider (
    val delCallback: MangaDetailCommentAdapter.DelCallback? = null,
    val adminDelCallback: AdminDelCallback? = null
    ) : BaseItemProvider<DetailProviderMultiEntity>() {

    /**
     * Loaded lazily in convert from the save cache and kept for the life of this provider. Once it
     * is non-null it is not re-read, so a later change to the cached profile is not picked up
     * here.
     */
    var userInfo: GetUserInfoBean? = null

    override val layoutId: Int
        get() = R.layout.layout_detail_comment_item

    /**
     * The multi-type adapter sends rows whose item type equals this value to this provider.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: DetailProviderMultiEntity) {
        // Rows without a hotCommentEntity are left unbound. This is also why the listeners below
        // can assume the entity is non-null.
        item.hotCommentEntity?.let {
            val holder = ViewHolder.bind(helper)
            // A null avatar URL becomes an empty string before parsing, so the image view still
            // gets a Uri.
            holder.headSdv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.hotCommentEntity.userHeadimageUrl)))
            holder.userNameTv.text = StringUtils.toStringOrEmpty(item.hotCommentEntity.userName)
            holder.timeTv.text = TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(item.hotCommentEntity.commentTime))
            // A count of zero or less shows the "click nice" label instead of a number. For
            // example, 0 shows the label and 12 shows "12".
            if (item.hotCommentEntity.commentHots <= 0) {
                holder.commentNiceTv.text =
                    context.getResources().getString(R.string.str_d_comment_click_nice)
            } else {
                holder.commentNiceTv.text = "" + item.hotCommentEntity.commentHots
            }
            // Only isPraise == 1 counts as liked. Any other value gets the unselected state and
            // the normal text color.
            if (item.hotCommentEntity.isPraise == 1) {
                holder.commentNiceTv.isSelected = true
                holder.commentNiceTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff7224_ffcd52
                    )
                )
            } else {
                holder.commentNiceTv.isSelected = false
                holder.commentNiceTv.setTextColor(ContextCompat.getColor(context, R.color.color_front2))
            }

            if (StringUtils.isBlank(item.hotCommentEntity.sectionTopicName)) {
                holder.sectionTopicNameTv.visibility = View.GONE
            } else {
                holder.sectionTopicNameTv.visibility = View.VISIBLE
                val sectionTopicName: String =
                    item.hotCommentEntity.sectionTopicName
                holder.sectionTopicNameTv.text = sectionTopicName
            }

            holder.commentContentTv.text = ContentParser.parse(
                context, StringUtils.toStringOrEmpty(
                    item.hotCommentEntity.commentContent
                )
            )
            // The delete icon needs a non-blank author id, and the viewer must either be that
            // author or have getIsAdmin() == 1. For example, author "42" viewed by user 42 shows
            // it, and viewed by user 7 who is not an admin hides it.
            if (StringUtils.isBlank(item.hotCommentEntity.userId)) {
                holder.delCommentIv.visibility = View.GONE
            } else if ("" + UserInfoController.getUserId() != item.hotCommentEntity.userId
                && UserInfoController.getIsAdmin() != 1
            ) {
                holder.delCommentIv.visibility = View.GONE
            } else {
                holder.delCommentIv.visibility = View.VISIBLE
            }
            // Viewers cannot report their own comments, so the report icon is hidden when the ids
            // match.
            if (UserInfoController.getUserId().toString() == item.hotCommentEntity.userId) {
                holder.reportIv.setVisibility(View.GONE)
            } else {
                holder.reportIv.setVisibility(View.VISIBLE)
            }

            //被回复内容
            holder.beReplyContent.text = ""
            // The quoted reply block is shown only when the comment answers a named user. The name
            // and text below are still written to it while it is hidden.
            if (StringUtils.isBlank(item.hotCommentEntity.toUserName)) {
                holder.commentCite.visibility = View.GONE
            } else {
                holder.commentCite.visibility = View.VISIBLE
            }
            holder.beReplyNameTv.text =
                StringUtils.toStringOrEmpty(item.hotCommentEntity.toUserName) + ":"
            holder.beReplyTagTv.visibility = View.GONE
            holder.beReplyContent.text =
                StringUtils.toStringOrEmpty(item.hotCommentEntity.toCommentContent)
            // Any value other than 0 shows the "look at dialogue" entry.
            if (item.hotCommentEntity.isShowDialog == 0) {
                holder.lookDialogueTv.visibility = View.GONE
            } else {
                holder.lookDialogueTv.visibility = View.VISIBLE
            }

            // Listeners are reattached on every bind because views are recycled. Each lambda
            // captures this row's item, not the position.
            holder.delCommentIv.setOnClickListener {
                showDeleteDialog(item, it)
            }
            holder.lookDialogueTv.setOnClickListener {
                openCommentDialog(item, it)
            }
            holder.commentNiceTv.setOnClickListener {
                onPraiseClick(item, it)
            }
            holder.reportIv.setOnClickListener {
                onReportClick(item, it)
            }

            // isShowLine decides between two layouts: the divider plus its spacing, or a plain
            // space. Exactly one of the two is visible.
            holder.line.visibility = if (item.hotCommentEntity.isShowLine) View.VISIBLE else View.GONE
            holder.lineSpace.visibility = if (item.hotCommentEntity.isShowLine) View.VISIBLE else View.GONE
            holder.space.visibility = if (item.hotCommentEntity.isShowLine) View.GONE else View.VISIBLE

            // This must run before the visibility checks below, because spaceNum is computed from
            // the visibility that this call sets on the VIP icons.
            UserTagUtil.bindVipIcons(
                item.hotCommentEntity.vip,
                holder.vipHat,
                holder.vipLevel,
                holder.vipLevelYear
            )
            // Shift the user tag by the width of the visible VIP icons
            var spaceNum = if (holder.vipLevel.visibility == View.VISIBLE) {
                // For example, with both the level and the yearly icon visible, the offset is the
                // space_35 dimension plus the space_36 dimension, each truncated to whole pixels.
                ManhuarenApplication.getInstance().resources.getDimension(R.dimen.space_35).toInt()
            } else {
                0
            }
            if (holder.vipLevelYear.visibility == View.VISIBLE) {
                spaceNum += ManhuarenApplication.getInstance().resources.getDimension(R.dimen.space_36).toInt()
            }
            UserTagUtil.bindUserTagWithLayout(
                item.hotCommentEntity.idTags,
                holder.userNameTv,
                holder.userTagTv,
                holder.tagLl,
                spaceNum
            )

            // The cache key is "my_material" followed by the user id. If no profile is cached, the
            // value stays null and the lookup is tried again on the next bind.
            if (userInfo == null) {
                userInfo = SaveCacheController.getSerializable("my_material" + UserInfoController.getUserId()) as? GetUserInfoBean
            }

            // For auditors the praise button is made INVISIBLE, not GONE, so it keeps its space in
            // the layout while the admin bar is shown.
            if (userInfo?.isAudit == 1) {
                holder.adminLl.visibility = View.VISIBLE
                holder.adminMoreOpTv.visibility = View.VISIBLE
                holder.commentNiceTv.visibility = View.INVISIBLE
            } else {
                holder.adminLl.visibility = View.GONE
                holder.adminMoreOpTv.visibility = View.GONE
                holder.commentNiceTv.visibility = View.VISIBLE
            }

            // The admin listeners come from BaseActivity, so the four buttons are wired only when
            // the context is one. Each button gets its own listener built from the same comment
            // id, topic id, parsed author id, name, callback and entity.
            if (context is BaseActivity) {
                holder.adminMoreOpTv.setOnClickListener (
                    (context as BaseActivity).adminOnClickListenerManga(
                        item.hotCommentEntity.commentId,
                        item.hotCommentEntity.topicId,
                        StringUtils.parseIntSafe(item.hotCommentEntity.userId),
                        item.hotCommentEntity.userName,
                        adminDelCallback,
                        item.hotCommentEntity
                    )
                )
                holder.adminDelPushTv.setOnClickListener (
                    (context as BaseActivity).adminOnClickListenerManga(
                        item.hotCommentEntity.commentId,
                        item.hotCommentEntity.topicId,
                        StringUtils.parseIntSafe(item.hotCommentEntity.userId),
                        item.hotCommentEntity.userName,
                        adminDelCallback,
                        item.hotCommentEntity
                    )
                )
                holder.adminDelTv.setOnClickListener (
                    (context as BaseActivity).adminOnClickListenerManga(
                        item.hotCommentEntity.commentId,
                        item.hotCommentEntity.topicId,
                        StringUtils.parseIntSafe(item.hotCommentEntity.userId),
                        item.hotCommentEntity.userName,
                        adminDelCallback,
                        item.hotCommentEntity
                    )
                )
                holder.adminPassTv.setOnClickListener (
                    (context as BaseActivity).adminOnClickListenerManga(
                        item.hotCommentEntity.commentId,
                        item.hotCommentEntity.topicId,
                        StringUtils.parseIntSafe(item.hotCommentEntity.userId),
                        item.hotCommentEntity.userName,
                        adminDelCallback,
                        item.hotCommentEntity
                    )
                )
            }

        }
    }

    /**
     * A new dialog is built on each tap, and the delete-click event is recorded once the dialog is
     * shown. Cancel and confirm both dismiss the dialog before recording their own event.
     */
    private fun showDeleteDialog(item: DetailProviderMultiEntity, v: View) {
        val dialog = SimpleDialog(v.context)
        dialog.setMessageText(v.context.getString(R.string.str_comment_delete))
        dialog.setLeftButtonDefaultColor(v.context.getString(R.string.str_cancel)) {
            onDeleteCancel(dialog, it)
        }
        dialog.setRightButtonDefaultColor(v.context.getString(R.string.str_confirm_d)) {
            onDeleteConfirm(dialog, item, it)
        }
        if (!dialog.isShowing()) {
            dialog.show()
        }
        ClickRecordUtil.recordCommentDelete(v.context)
    }

    private fun onDeleteCancel(dialog: SimpleDialog, v: View) {
        dialog.dismiss()
        ClickRecordUtil.recordCommentDeleteCancel(v.context)
    }

    private fun onDeleteConfirm(dialog: SimpleDialog, item: DetailProviderMultiEntity, v: View) {
        dialog.dismiss()
        // Safe to assert non-null, because this listener is only attached by convert inside the
        // non-null branch.
        val commentId = item.hotCommentEntity!!.commentId
        val topicId = item.hotCommentEntity!!.topicId
        // The position is looked up when confirm is tapped, but on success the row is found again
        // by commentId, since the list may have changed while the request was in flight.
        postDeletePost(commentId, topicId, getAdapter()?.getItemPosition(item) ?: 0)
        ClickRecordUtil.recordCommentDeleteConfirm(v.context)
    }

    /**
     * 删除评论
     */
    private fun postDeletePost(commentId: Int, topicId: Int, position: Int) {
        // Requires the provider's context to be a BaseActivity. Otherwise the cast throws before
        // the request is sent.
        val activity = (context as BaseActivity)
        // The progress indicator is shown before the request, and each of the three outcomes below
        // dismisses it.
        activity.showCircularProgress()
        MHRApiClient.deleteMangaComment(commentId, topicId,
            object : MHRCallbackListener<HashMap<String, String>>() {
                // Server-side errors show their message as a failure toast. The list is left
                // unchanged.
                override fun onCustomException(errorCode: String, errorMessage: String) {
                    activity?.dismissCircularProgress()
                    ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE
                    )
                }

                override fun onFailure(e: HttpException?) {
                    activity?.dismissCircularProgress()
                    // A null exception dismisses the progress indicator without showing any toast.
                    if (e != null) {
                        ToastUtils.showAppTypedToast(
                            StringUtils.toStringOrEmpty(e.errorMessage),
                            ToastUtils.ToastPersonType.FAILURE
                        )
                    }
                }

                override fun onSuccess(map: HashMap<String, String>?) {
                    activity?.dismissCircularProgress()
                    // A null response body means no toast, no removal and no delCallback.
                    map?.let {
                        ToastUtils.showAppTypedToast(
                            StringUtils.toStringOrEmpty(it["message"]),
                            ToastUtils.ToastPersonType.SUCCEED
                        )
                        // The row is found by matching commentId. For example, if rows above it
                        // were removed while the request ran, so that the comment moved from index
                        // 5 to 3, index 3 is removed. If the comment is already gone, index is -1
                        // and nothing is removed.
                        val index = getAdapter()?.data?.indexOfFirst { row -> row.hotCommentEntity?.commentId == commentId } ?: -1
                        if (index >= 0) getAdapter()?.removeAt(index)
                        delCallback?.onDeleteSuccess()
                    }
                }

            })
    }

    /**
     * The comment, topic, author, replied-to user and manga ids go into extras under the "manga…"
     * keys. The receiving activity must read these exact keys.
     */
    private fun openCommentDialog(item: DetailProviderMultiEntity, v: View) {
        val intent = Intent(context, MangaCommentDialogActivity::class.java)
        intent.putExtra("mangaCommentId", item.hotCommentEntity!!.commentId)
        intent.putExtra("mangaTopicId", item.hotCommentEntity!!.topicId)
        intent.putExtra("mangaUserId", item.hotCommentEntity!!.userId)
        intent.putExtra("mangaToUserId", item.hotCommentEntity!!.toUserId)
        intent.putExtra("mangaId", item.hotCommentEntity!!.mangaId)
        context.startActivity(intent)
    }

    /**
     * A single flag shared by every row of this provider. While one like or unlike request is
     * pending, taps on any row's praise button are ignored. Each callback path clears it.
     */
    var praising: Boolean = false
    private fun onPraiseClick(item: DetailProviderMultiEntity, v: View) {
        if (praising) {
            return
        }
        praising = true
        // The current isPraise value picks the direction: a liked comment (1) is unliked, and
        // anything else is liked. The click is recorded either way.
        if (item.hotCommentEntity!!.isPraise == 1) {
            unpraiseComment(item.hotCommentEntity)
        } else {
            praiseComment(item.hotCommentEntity)
        }
        ClickRecordUtil.recordCommentPraise(context)
    }

    private fun praiseComment(hotCommentEntity: HotCommentEntity?) {
        if (hotCommentEntity == null) {
            return
        }
        MHRApiClient.praiseMangaComment(
            hotCommentEntity.commentId,
            object : MHRCallbackListener<PraiseCommentBean>() {
                // The entity is changed in place and the whole adapter is redrawn, so convert
                // shows the new count and color. For example, commentHots 0 becomes 1, and the
                // label changes from the "click nice" text to "1".
                override fun onSuccess(bean: PraiseCommentBean?) {
                    praising = false
                    bean?.let {
                        hotCommentEntity.commentHots += 1
                        hotCommentEntity.isPraise = 1
                        getAdapter()?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(e: HttpException?) {
                    praising = false
                    e?.let {
                        ToastUtils.showAppTypedToast(
                            StringUtils.toStringOrEmpty(it.errorMessage),
                            ToastUtils.ToastPersonType.FAILURE
                        )
                    }
                }

                override fun onCustomException(
                    errorCode: String,
                    errorMessage: String
                ) {
                    praising = false
                    ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE
                    )
                }

                // Only logs the raw response text at debug level.
                override fun onAsyncPreOriginal(result: String) {
                    Logger.debug(result)
                }

            })
    }

    private fun unpraiseComment(hotCommentEntity: HotCommentEntity?) {
        if (hotCommentEntity == null) {
            return
        }
        MHRApiClient.cancelMangaCommentPraise(hotCommentEntity.commentId,
            object : MHRCallbackListener<PraiseCommentBean>() {
                // Reverses the like locally. For example, commentHots 1 becomes 0, which makes
                // convert show the "click nice" label again and switch back to the normal color.
                override fun onSuccess(bean: PraiseCommentBean?) {
                    praising = false
                    bean?.let {
                        hotCommentEntity.commentHots -= 1
                        hotCommentEntity.isPraise = 0
                        getAdapter()?.notifyDataSetChanged()
                    }
                }

                // Like praiseComment, the entity is left untouched on failure, so the row keeps
                // its previous state.
                override fun onFailure(e: HttpException?) {
                    praising = false
                    e?.let {
                        ToastUtils.showAppTypedToast(
                            StringUtils.toStringOrEmpty(it.errorMessage),
                            ToastUtils.ToastPersonType.FAILURE
                        )
                    }
                }

                override fun onCustomException(
                    errorCode: String,
                    errorMessage: String
                ) {
                    praising = false
                    ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE
                    )
                }

                // Only logs the raw response text at debug level.
                override fun onAsyncPreOriginal(result: String) {
                    Logger.debug(result)
                }

            }
        )
    }

    /**
     * The popup gets the author id and two actions. The first files a report, and the second hides
     * the comment from this list.
     */
    private fun onReportClick(item: DetailProviderMultiEntity, v: View) {
        ReportPopupUntil.showReportWindow(
            v.context,
            v,
            item.hotCommentEntity!!.userId,
            {
                reportComment(item, v)
            },
            {
                removeComment(item)
            })
    }

    /**
     * The topic and comment ids are passed as strings, and a null comment text becomes empty.
     */
    private fun reportComment(item: DetailProviderMultiEntity, v: View) {
        ReportUtil.reportPost(
            v.context,
            item.hotCommentEntity!!.userId,
            item.hotCommentEntity!!.userName,
            0,
            "" + item.hotCommentEntity!!.topicId,
            "" + item.hotCommentEntity!!.commentId,
            StringUtils.toStringOrEmpty(item.hotCommentEntity!!.commentContent)
        )
    }

    /**
     * Removes the row from the local list only, with no request to the server, and then notifies
     * delCallback the same way a successful delete does.
     */
    private fun removeComment(item: DetailProviderMultiEntity) {
        getAdapter()?.removeAt(getAdapter()?.getItemPosition(item) ?: 0)
        delCallback?.onDeleteSuccess()
    }

    /**
     * Holds the views of the row currently being bound. bind replaces every field, so values read
     * after a later bind belong to that later row.
     */
    object ViewHolder {
        lateinit var headSdv: SimpleDraweeView
        lateinit var userNameTv: TextView
        lateinit var timeTv: TextView
        lateinit var delCommentIv: ImageView
        lateinit var lookDialogueTv: TextView
        lateinit var userTagTv: TextView
        lateinit var commentNiceTv: TextView
        lateinit var reportIv: ImageView
        lateinit var commentContentTv: ExpandableTextView
        lateinit var sectionTopicNameTv: TextView
        lateinit var commentCite: LinearLayout
        lateinit var beReplyNameTv : TextView
        lateinit var beReplyTagTv : TextView
        lateinit var beReplyContent : ExpandableTextView
        lateinit var line: View
        lateinit var space: View
        lateinit var lineSpace: View
        lateinit var tagLl: LinearLayout
        lateinit var vipHat: ImageView
        lateinit var vipLevel: ImageView
        lateinit var vipLevelYear: ImageView
        lateinit var adminLl: LinearLayout
        lateinit var adminDelTv: TextView
        lateinit var adminDelPushTv: TextView
        lateinit var adminPassTv: TextView
        lateinit var adminMoreOpTv: TextView

        /**
         * Returns the same singleton, so callers can chain holder.x access right after binding.
         */
        fun bind(helper: BaseViewHolder): ViewHolder {
            headSdv = helper.getView(R.id.sdv_head)
            userNameTv = helper.getView(R.id.tv_user_name)
            timeTv = helper.getView(R.id.tv_time)
            delCommentIv = helper.getView(R.id.iv_delete_comment)
            lookDialogueTv = helper.getView(R.id.tv_dialogue_look)
            userTagTv = helper.getView(R.id.tv_user_tag)
            commentNiceTv = helper.getView(R.id.tv_comment_nice)
            reportIv = helper.getView(R.id.iv_report)
            commentContentTv = helper.getView(R.id.text_view_expandable)
            sectionTopicNameTv = helper.getView(R.id.tv_section_topic_name)
            commentCite = helper.getView(R.id.ll_comment_cite)
            beReplyNameTv  = helper.getView(R.id.tv_be_replyname)
            beReplyTagTv  = helper.getView(R.id.tv_be_replyname_tag)
            beReplyContent = helper.getView(R.id.etv_be_replyname_context)
            line = helper.getView(R.id.line)
            space = helper.getView(R.id.space)
            lineSpace = helper.getView(R.id.line_space)
            tagLl = helper.getView(R.id.ll_tag)
            vipHat = helper.getView(R.id.iv_vip_hat)
            vipLevel = helper.getView(R.id.iv_level)
            vipLevelYear = helper.getView(R.id.iv_level_year)
            adminLl = helper.getView(R.id.ll_admin)
            adminDelTv = helper.getView(R.id.tv_admin_del)
            adminDelPushTv = helper.getView(R.id.tv_admin_del_push)
            adminPassTv = helper.getView(R.id.tv_admin_pass)
            adminMoreOpTv = helper.getView(R.id.tv_admin_more_op)

            // Assigning flags replaces the whole paint flag set with just the underline. That is
            // why anti-aliasing is switched back on right after each assignment.
            adminDelTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            adminDelTv.paint.isAntiAlias = true
            adminDelPushTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            adminDelPushTv.paint.isAntiAlias = true
            adminPassTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            adminPassTv.paint.isAntiAlias = true
            adminMoreOpTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            adminMoreOpTv.paint.isAntiAlias = true

            return this
        }
    }
}
