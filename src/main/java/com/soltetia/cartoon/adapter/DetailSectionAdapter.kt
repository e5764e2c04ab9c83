/*
 * Lists a manga's chapters on the detail page in one of two layouts, chosen by
 * detail.showListType, and opens the tapped chapter. A tap goes to MangaSectionClickController,
 * which calls sectionClickListener back when the chapter is ready. sectionClick then applies the
 * adult-content check and opens a reader, a web page or an app according to sectionType. convert
 * fills each row and calls setLock, which picks left and right badge icons from the chapter's
 * payment flags and the detail's paid, borrow and promotion maps.
 */
package com.soltetia.cartoon.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.ReadActivity
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.read.ReadPatternUtil
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil
import com.soltetia.cartoon.common.utils.TimerUtil
import com.soltetia.cartoon.entity.GetDetailEntity
import com.soltetia.cartoon.entity.MangaSectionEntity
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.sync.SyncTimeUtil
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import java.util.Date

/**
 * 详情中的漫画下拉列表
 */
class DetailSectionAdapter(val detail: GetDetailEntity, var readIndex: Int = -1) :
    BaseQuickAdapter<MangaSectionEntity, BaseViewHolder>(
        if (detail.showListType == 2) R.layout.item_detail_section_with_image else R.layout.item_detail_section_no_image
    ), OnItemClickListener {

    /**
     * Used for dialogs and opening pages when set; otherwise the adapter's context is used.
     */
    var activity: AppCompatActivity? = null

    init {
        setOnItemClickListener(this)
    }

    /**
     * Both callbacks clear the shared MangaSectionClickController.isProcessing flag, so it is
     * reset whether the chapter opens or the flow is dismissed.
     */
    var sectionClickListener = object : MangaSectionClickController.MangaSectionClickListener {
        override fun onSectionReady(entity: MangaSectionEntity) {
            sectionClick(entity)
            MangaSectionClickController.isProcessing = false
        }

        override fun onDismiss() {
            MangaSectionClickController.isProcessing = false
        }
    }

    private fun sectionClick(entity: MangaSectionEntity) {
        val detail = this.detail
        if (detail.mangaIsVulgar == 1) {//18禁漫画
            // When this returns true, nothing below is opened; when it returns false, adult
            // chapters continue like any other.
            if (ReadPatternUtil.showAdultDialogForEntry(
                    activity ?: context,
                    detail.mangaId,
                    entity.sectionId,
                    detail.mangaName,
                    detail.mangaSectionType,
                    entity.sectionUrl,
                    0,
                    0,
                    detail.isFrameApp == 1,
                    detail.frameAppUrl,
                    detail.mangaIsOver,
                    detail.mangaVulgarDescription,
                    detail.mangaVulgarImage,
                    detail.mangaVulgarTitle,
                    detail.appDiversion
                )
            ) {//已弹出提示，直接返回
                return
            }
        }
        if (entity.sectionType == 0 || entity.sectionType == 1) {//进入阅读页
            // The activity starts from the application context, so FLAG_ACTIVITY_NEW_TASK is added
            // below; Android refuses a non-activity start without it.
            val intent = Intent(ManhuarenApplication.getInstance(), ReadActivity::class.java)
            intent.putExtra("mangaId", detail.mangaId)
            intent.putExtra("mangaName", detail.mangaName)
            // Both page extras default to 0. They are replaced by the saved app and remote pages
            // only when isRead is 0 and a read history exists.
            intent.putExtra("appReadPage", 0)
            intent.putExtra("remoteReadPage", 0)
            intent.putExtra("sectionId", entity.sectionId)
            val readHistory = entity.readHistoryEntity
            if (entity.isRead == 0 && readHistory != null) {
                intent.putExtra("appReadPage", readHistory.sectionApppage)
                intent.putExtra("remoteReadPage", readHistory.sectionPage)
            }
            intent.putExtra(
                "isMustPay",
                SkipReadActivityUtil.getMangaMustPay(detail.mangaId)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ManhuarenApplication.getInstance().startActivity(intent)
            detail.isGoToReadActivity = true
        } else if (entity.sectionType == 4) {
            // Type 4 goes through openWebPageOrApp and type 5 through openAppOrUrl; any other
            // sectionType opens nothing.
            ReadPatternUtil.openWebPageOrApp(
                activity ?: context,
                detail.mangaName,
                entity.sectionUrl,
                detail.isFrameApp == 1,
                detail.frameAppUrl
            )
        } else if (entity.sectionType == 5) {
            ReadPatternUtil.openAppOrUrl(
                activity ?: context,
                entity.sectionUrl,
                detail.isFrameApp == 1,
                detail.frameAppUrl
            )
        }
    }

    private fun setLock(
        entity: MangaSectionEntity,
        leftImageView: ImageView,
        rightImageView: ImageView,
        vBorder: View?
    ) {
        // leftType picks icon_section_free (1), _off (2) or _update (3), and 0 clears the icon.
        // rightType picks _lock (-1), _unlock (1), _rent (2) or _video (3), and 0 clears it. The
        // image layout uses the "2" drawable variants.
        var leftType: Int

        var rightType: Int
        // A chapter counts as paid content when authority has the bit value 2 or 1 set, or when
        // isMustPay is 1.
        var noPayState = (entity.authority and 2) == 2
        noPayState = noPayState || (entity.authority and 1) == 1
        if (entity.isMustPay == 1) {
            noPayState = true
        }
        if (noPayState) {
            val payedList = detail.payedList
            // payedList is keyed by the section id as a string, while payMangaSections and
            // promotionList are looked up with the id itself.
            if (payedList?.containsKey(entity.sectionId.toString()) == true) {
                //借阅中且未到期时显示借阅标记
                val payMangaSection = detail.payMangaSections?.get(entity.sectionId)
                // Gives 2 (rented) only while borrowing and while comparing the synced current
                // time (yyyy-MM-dd HH:mm:ss) with borrowReadingTime gives a negative result;
                // otherwise 1.
                rightType =
                    if (payMangaSection != null && payMangaSection.isBorrowReading == 1 && TimerUtil.compareDateTimes(
                            TimerUtil.formatWithPattern(
                                Date(SyncTimeUtil.getSyncedNowMillis()),
                                "yyyy-MM-dd HH:mm:ss"
                            ), payMangaSection.borrowReadingTime
                        ) < 0
                    ) {
                        2
                    } else {
                        1
                    }
            } else {
                // Unpaid chapters get the video badge when sectionSign is 1, otherwise the lock.
                if (entity.sectionSign == 1) {
                    rightType = 3
                } else {
                    rightType = -1
                }
            }
            val promotionBean = detail.promotionList?.get(entity.sectionId)
            if (promotionBean != null && promotionBean.mangaCoin == 0) {
                leftType = 0
            } else {
                leftType = 2
            }
        } else {
            rightType = 0
            leftType = 0
        }

        // A zero-coin promotion forces leftType 1 in both branches, overriding the 0 or 2 set
        // above.
        val pb = detail.promotionList?.get(entity.sectionId)
        if (pb != null && pb.mangaCoin == 0) {
            leftType = 1
        }

        // The newest badge fills the left slot only when nothing else took it. For example,
        // authority 0, isMustPay 0 and sectionIsNewest 1 give rightType 0 and leftType 3.
        // Authority 2 with no payedList entry, sectionSign 0 and no promotion gives the lock and
        // off icons.
        if (leftType == 0 && entity.sectionIsNewest == 1) {
            leftType = 3
        }
        val isNewText = detail.showListType == 2 //是 有图标显示列表
        when (leftType) {
            1 -> leftImageView.setImageResource(if (isNewText) R.drawable.icon_section_free2 else R.drawable.icon_section_free)
            2 -> leftImageView.setImageResource(if (isNewText) R.drawable.icon_section_off2 else R.drawable.icon_section_off)
            3 -> leftImageView.setImageResource(if (isNewText) R.drawable.icon_section_update2 else R.drawable.icon_section_update)
            else -> leftImageView.setImageResource(0)
        }
        // Rows are recycled, so the border is hidden first and shown again only for the video case
        // in the image layout, where the video icon itself is cleared.
        vBorder?.isVisible = false
        when (rightType) {
            -1 -> rightImageView.setImageResource(if (isNewText) R.drawable.icon_section_lock2 else R.drawable.icon_section_lock)
            1 -> rightImageView.setImageResource(if (isNewText) R.drawable.icon_section_unlock2 else R.drawable.icon_section_unlock)
            2 -> rightImageView.setImageResource(if (isNewText) R.drawable.icon_section_rent2 else R.drawable.icon_section_rent)
            3 -> {
                rightImageView.setImageResource(if (isNewText) 0 else R.drawable.icon_section_video)
                vBorder?.isVisible = isNewText
            }

            else -> rightImageView.setImageResource(0)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The host is cast to BaseActivity for the controller, which also receives the tapped
        // chapter, the listener and the login toast text.
        val activity = activity ?: context
        MangaSectionClickController.clickSection(
            activity as BaseActivity,
            detail.mangaId,
            getItem(position),
            sectionClickListener,
            ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1)
        )
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        if (detail.showListType == 2) {//是 有图标显示列表
            // Image-layout cells are 33% of the screen wide, so a 1080 px screen gives 356 px.
            viewHolder.itemView.layoutParams.width = (ScreenUtils.getScreenWidth() * 0.33f).toInt()
        }
    }

    override fun convert(helper: BaseViewHolder, item: MangaSectionEntity) {
        if (detail.showListType == 2) {//是 有图标显示列表
            val sdv = helper.getView<SimpleDraweeView>(R.id.sdv_cover)
            sdv.setImageURI(item.imageUrl)
            helper.setText(R.id.tv_section, "${item.sectionName} ${item.sectionTitle}")
            helper.setText(R.id.tv_date_time, item.releaseTime.orEmpty())
        } else {
            helper.setText(R.id.tv_section, item.sectionSubName.orEmpty())
            // Highlights the row at readIndex; the default of -1 matches no row.
            helper.itemView.isSelected = getItemPosition(item) == readIndex
        }
        // stv_ad_lock is fetched with getViewOrNull, so a layout without it passes null and
        // setLock skips the border.
        setLock(
            item,
            helper.getView(R.id.iv_leftFlag),
            helper.getView(R.id.iv_rightFlag),
            helper.getViewOrNull(R.id.stv_ad_lock)
        )
    }
}
