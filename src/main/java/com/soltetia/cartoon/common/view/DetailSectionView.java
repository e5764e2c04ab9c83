/*
 * Renders one chapter cell of a manga detail or download screen and passes taps and long presses
 * to a SectionViewClick listener. A SectionViewNewDescriptor set through setDescriptor supplies
 * the chapter entity, view type and style. shouldRefresh applies them in a fixed order: chapter
 * label, static style resources, status icons and flags, then a download-progress overlay sized
 * from the label's height. That height is cached in the label's tag after the first measurement
 * after layout, and the overlay's current height is kept in the overlay's tag.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.Date;

public class DetailSectionView extends BaseCustomRlView implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Either MODE_DOWNLOAD or MODE_READ, copied from the descriptor; any other value leaves the
     * style resources from the previous call in place.
     */
    public int style = 0;
    /**
     * One of the TYPE_ constants; it decides which states draw the progress overlay and which show
     * the unread highlight, and whether a tap toggles selection or only forwards the click.
     */
    public int viewType = TYPE_DOWNLOAD_MANAGE;
    public static final int MODE_DOWNLOAD = 0;//下载样式
    public static final int MODE_READ = 1;//阅读样式

    public static final int TYPE_DOWNLOAD_MANAGE = 10;
    public static final int TYPE_DOWNLOAD_SELECT = 11;
    public static final int TYPE_READ_LIST = 12;
    public static final int TYPE_READ_GRID = 13;
    /**
     * These resource ids are static, so every instance shares them; applyStyleResources rewrites
     * them on each refresh, and all cells read the values from the most recent refresh.
     */
    private static int bg_d_downloading = R.drawable.bg_d_downloading;
    private static int bg_d_normal = R.drawable.bg_d_normal;
    private static int bg_d_downloading_transparency = R.drawable.bg_d_downloading_transparency;
    private static int bg_d_selected = R.drawable.bg_d_selected;
    private static int icon_download_finish = R.mipmap.icon_s_done_s;//下载完成图标
    private static int icon_loading = R.mipmap.icon_s_loading;//下载中图标
    private static int text_color = R.color.color_3;
    private static int text_color_checked = R.color.color_white;
    private TextView mSectionView;
    private TextView mTopImage;
    private ImageView mIvStatus;
    private ImageView mIvLeftFlag;
    private ImageView mIvRightFlag;
    private SectionViewNewDescriptor descriptor;
    private SectionViewClick sectionViewClick;

    public DetailSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public DetailSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DetailSectionView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dview_section_gird_item2;
    }

    @Override
    protected void initViews(Context context) {
        mSectionView = findViewById(R.id.tv_section);
        mTopImage = findViewById(R.id.tv_top_image);
        mIvStatus = findViewById(R.id.iv_status);
        mIvLeftFlag = findViewById(R.id.iv_leftFlag);
        mIvRightFlag = findViewById(R.id.iv_rightFlag);
        // Clicks and long clicks come from the label view, not from the whole cell.
        mSectionView.setOnClickListener(this);
        mSectionView.setOnLongClickListener(this);
    }

    @Override
    public boolean shouldRefresh() {
        // The refresh work happens here, and the result is always false.
        applyDescriptor();
        return false;
    }

    /**
     * Does nothing when no descriptor or chapter entity is set. Style resources must be rewritten
     * before updateStatusViews and updateProgress read them, and viewType must be set before both
     * because each branches on it.
     */
    private void applyDescriptor() {
        if (descriptor != null && descriptor.getSectionEntity() != null) {
            setSection(StringUtils.toStringOrEmpty(descriptor.getSectionEntity().getSectionSubName()));
            this.viewType = descriptor.getViewType();
            if (descriptor != null && descriptor.getSectionEntity() != null) {
                style = descriptor.getStyle();
            }
            applyStyleResources();
            updateStatusViews();
            if (viewType == TYPE_DOWNLOAD_MANAGE || viewType == TYPE_DOWNLOAD_SELECT || viewType == TYPE_READ_GRID) {
                updateProgress();
            }
        }
    }

    /**
     * Scales the label height by the downloaded fraction: with 3 of 10 pages done and a 120 px
     * label, 3 * 120 / 10 = 36 px. Count must be non-zero; updateProgress checks this before
     * calling.
     */
    private int calcProgressHeight(float outHeight, MangaSectionEntity sectionBean) {
        return (int) (sectionBean.getCurCount() * outHeight / sectionBean.getCount());
    }

    /**
     * Hides the overlay, shows it full for a finished download, or sizes it to the progress; a
     * height of -1 passed to setProgressImage equals LayoutParams.MATCH_PARENT.
     */
    private void updateProgress() {
        MangaSectionEntity sectionBean = descriptor.getSectionEntity();
        // updateProgressFromHeight stores the measured label height in the label's tag; 0 means it
        // has not been measured yet.
        int outHeight = mSectionView.getTag() != null ? (int) mSectionView.getTag() : 0;
        // Returning here also keeps calcProgressHeight from dividing by a zero count.
        if (sectionBean.getCount() == 0 || sectionBean.getCurCount() == 0) {
            mTopImage.setVisibility(View.INVISIBLE);
            mTopImage.setBackgroundResource(bg_d_normal);
            setProgressImage(-1);
            return;
        }
        if (OfflineMangaController.STATE_FINISHED == sectionBean.getOfflineState()) {
            mTopImage.setVisibility(View.VISIBLE);
            mTopImage.setBackgroundResource(bg_d_normal);
            setProgressImage(-1);
            return;
        }
        mTopImage.setBackgroundResource(bg_d_downloading);
        // 已记录过文字区域高度时直接按比例计算
        if (outHeight != 0) {
            // Both branches end up applying the proportional height; the tag comparison only
            // decides which branch does it.
            if (mTopImage.getTag() != null) {
                int height = calcProgressHeight(outHeight, sectionBean);
                int lastHeight = (Integer) mTopImage.getTag();
                // 上次记录的Top图高度与按比例计算得出的高度不一样时，才更新top图区域
                if (height != lastHeight) {
                    setProgressImage(height);
                    mTopImage.setVisibility(View.VISIBLE);
                    return;
                }
            }
            int height = calcProgressHeight(outHeight, sectionBean);
            setProgressImage(height);
            mTopImage.setVisibility(View.VISIBLE);
            return;
        }
        // 在View下次布局并绘制时更新top图为正确的高度
        mSectionView.post(() -> updateProgressFromHeight(sectionBean));
    }

    /**
     * Caches the measured height in the label's tag so later refreshes of this view skip the post;
     * if the label still measures 0, the tag stays 0 and the overlay gets zero height.
     */
    private void updateProgressFromHeight(MangaSectionEntity sectionBean) {
        int outHeight = mSectionView.getHeight();
        mSectionView.setTag(outHeight);
        int height = calcProgressHeight(outHeight, sectionBean);
        setProgressImage(height);
        mTopImage.setVisibility(View.VISIBLE);
    }

    /**
     * The two modes differ in backgrounds and text colors; both use the same finish and loading
     * icons.
     */
    private void applyStyleResources() {
        if (style == MODE_DOWNLOAD) {
            bg_d_downloading = R.drawable.bg_d_downloading;
            bg_d_normal = R.drawable.d_bg_d_normal;
            bg_d_selected = R.drawable.d_bg_d_selected;
            bg_d_downloading_transparency = R.drawable.bg_d_downloading_transparency;
            icon_download_finish = R.mipmap.d_icon_download_finish;
            icon_loading = R.mipmap.d_icon_loading;
            text_color = R.color.color_front14;
            text_color_checked = R.color.color_front14;
        } else if (style == MODE_READ) {
            bg_d_downloading = R.drawable.bg_r_downloading;
            bg_d_downloading_transparency = R.drawable.bg_r_downloading_transparency;
            bg_d_normal = R.drawable.bg_r_normal;
            bg_d_selected = R.drawable.bg_r_selected;
            icon_download_finish = R.mipmap.d_icon_download_finish;
            icon_loading = R.mipmap.d_icon_loading;
            text_color = R.color.color_white;
            text_color_checked = R.color.color_front1;
        }
    }

    /**
     * Resets the overlay, status icon and both flags so nothing from an earlier refresh remains.
     * It then picks one of three cases. The first is in progress: downloading, waiting or paused,
     * for the grid, select and manage types only. The second is finished. Anything else draws
     * normal or selected colors and is the only case that computes flags.
     */
    private void updateStatusViews() {
        mTopImage.setVisibility(View.INVISIBLE);
        mIvStatus.setVisibility(View.GONE);
        mIvLeftFlag.setImageResource(0);
        mIvRightFlag.setImageResource(0);
        MangaSectionEntity sectionBean = descriptor.getSectionEntity();
        boolean needShowReadStatus = false;
        if ((sectionBean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING
                || sectionBean.getOfflineState() == OfflineMangaController.STATE_WAITING
                || sectionBean.getOfflineState() == OfflineMangaController.STATE_PAUSED)
                && (viewType == TYPE_READ_GRID || viewType == TYPE_DOWNLOAD_SELECT || viewType == TYPE_DOWNLOAD_MANAGE)) {
            mIvStatus.setVisibility(View.VISIBLE);
            mSectionView.setTextColor(getContext().getResources().getColor(text_color));
            mSectionView.setBackgroundResource(bg_d_downloading_transparency);
            mIvStatus.setImageResource(icon_loading);
        } else if (sectionBean.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(icon_download_finish);
            mSectionView.setTextColor(getContext().getResources().getColor(text_color));
        } else {
            mSectionView.setBackgroundResource(bg_d_normal);
            mSectionView.setTextColor(getContext().getResources().getColor(text_color));
            if (sectionBean.isSelect()) {
                mSectionView.setBackgroundResource(bg_d_selected);
                mSectionView.setTextColor(getContext().getResources().getColor(text_color_checked));
            }
            needShowReadStatus = true;
        }
        // getDescriptor never returns null, but the detail entity can be null, which is why each
        // lookup below checks model.
        GetDetailEntity model = getDescriptor().getDetailEntity();
        if (needShowReadStatus) {
            int typeRightFlag = 0;//0不显示 -1 加锁 1 已解锁 2 借阅中 3 网络播放
            int typeLeftFlag = 0;//0不显示 1 免费 2 优惠 3 最新章节
            // Bit 1 or bit 2 of authority, or isMustPay equal to 1, marks a chapter that needs
            // unlocking; only those get a right-hand state, and all others keep 0 (no icon).
            if ((sectionBean.getAuthority() & 2) == 2
                    || (sectionBean.getAuthority() & 1) == 1
                    || sectionBean.getIsMustPay() == 1) {
                // The payed list is keyed by the section id as a string, while the pay-section and
                // promotion maps are looked up with the id itself.
                if (model != null && model.getPayedList() != null && model.getPayedList().containsKey(sectionBean.getSectionId() + "")) {//已经购买过
                    // 借阅的章节在借阅时间之前显示借阅标识
                    if (model.getPayMangaSections() != null) {
                        PayMangaSectionBean payMangaSectionBean = model.getPayMangaSections().get(sectionBean.getSectionId());
                        // A borrowed chapter shows the rent icon while comparing the synced
                        // current time, formatted as yyyy-MM-dd HH:mm:ss, with the borrow time
                        // gives a negative result; otherwise it shows unlocked.
                        if (payMangaSectionBean != null && payMangaSectionBean.getIsBorrowReading() == 1 && TimerUtil.compareDateTimes(TimerUtil.formatWithPattern((new Date(SyncTimeUtil.getSyncedNowMillis())), "yyyy-MM-dd HH:mm:ss"), payMangaSectionBean.getBorrowReadingTime()) < 0) {
                            typeRightFlag = 2;
                        } else {
                            typeRightFlag = 1;
                        }
                    } else {
                        typeRightFlag = 1;
                    }
                } else {
                    if (sectionBean.getSectionSign() == 1) {
                        typeRightFlag = 3;
                    } else {
                        typeRightFlag = -1;
                    }
                }
                if (model != null && model.getPromotionList() != null) {
                    PromotionBean promotion = model.getPromotionList().get(sectionBean.getSectionId());
                    // The discount badge is only chosen for chapters that need unlocking and have
                    // a promotion with a non-zero coin price.
                    if (promotion != null && promotion.getMangaCoin() != 0) {
                        typeLeftFlag = 2;
                    }
                }
            }
            // A zero-coin promotion marks the chapter free and overrides a discount badge; this
            // check runs for every chapter in this branch, paid or not.
            if (model != null && model.getPromotionList() != null) {
                PromotionBean promotion = model.getPromotionList().get(sectionBean.getSectionId());
                if (promotion != null && promotion.getMangaCoin() == 0) {
                    typeLeftFlag = 1;
                }
            }
            // The newest-chapter badge appears only when neither free nor discount was chosen; a
            // newest chapter with a zero-coin promotion shows free.
            if (typeLeftFlag == 0 && sectionBean.getSectionIsNewest() == 1) {
                typeLeftFlag = 3;
            }

            switch (typeLeftFlag) {
                case 0:
                    mIvLeftFlag.setImageResource(0);
                    break;
                case 1:
                    mIvLeftFlag.setImageResource(R.drawable.icon_section_free);
                    break;
                case 2:
                    mIvLeftFlag.setImageResource(R.drawable.icon_section_off);
                    break;
                case 3:
                    mIvLeftFlag.setImageResource(R.drawable.icon_section_update);
                    break;
            }
            switch (typeRightFlag) {
                case -1:
                    mIvRightFlag.setImageResource(R.drawable.icon_section_lock);
                    break;
                case 1:
                    mIvRightFlag.setImageResource(R.drawable.icon_section_unlock);
                    break;
                case 2:
                    mIvRightFlag.setImageResource(R.drawable.icon_section_rent);
                    break;
                case 3:
                    mIvRightFlag.setImageResource(R.drawable.icon_section_video);
                    break;
                case 0:
                    mIvRightFlag.setImageResource(0);
                    break;
            }
        }
        //未读
        if ((viewType == TYPE_DOWNLOAD_MANAGE || viewType == TYPE_READ_LIST) && sectionBean.getIsRead() == 0) {
            mTopImage.setVisibility(View.INVISIBLE);
            mIvStatus.setVisibility(View.GONE);
            mSectionView.setBackgroundResource(R.drawable.bg_r_selected);
            mSectionView.setTextColor(getContext().getResources().getColor(R.color.color_ff7224_ffac34));
        }
    }

    /**
     * Stores the height in the overlay's tag, which updateProgress compares on the next refresh.
     */
    private void setProgressImage(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopImage.getLayoutParams();
        layoutParams.height = height;
        mTopImage.setLayoutParams(layoutParams);
        mTopImage.setTag(height);
    }

    /**
     * Blank input returns without setting text, so the label keeps what it showed before.
     * Otherwise the text is trimmed, one leading 第 is dropped if more text follows, and one
     * trailing 话, 卷 or 回 is dropped, so "第12话" becomes "12".
     */
    private void setSection(String num) {
        if (StringUtils.isBlank(num)) {
            return;
        }
        num = num.trim();
        if (num.startsWith("第") && num.length() > 1) {
            num = num.substring(1, num.length());
        }
        if (num.endsWith("话") || num.endsWith("卷") || num.endsWith("回")) {
            num = num.substring(0, num.length() - 1);
        }
        mSectionView.setText(num);
    }

    @Override
    public void onClick(View v) {
        if (descriptor == null || descriptor.getSectionEntity() == null) {
            return;
        }
        int status = descriptor.getSectionEntity().getOfflineState();
        switch (viewType) {
            case TYPE_DOWNLOAD_MANAGE:
            case TYPE_READ_LIST:
                if (sectionViewClick != null) {
                    sectionViewClick.onSectionClick(descriptor.getSectionEntity(), descriptor.getPage(), descriptor.getPosition());
                }
                break;
            // Finished, downloading and waiting chapters forward the click without changing
            // selection. Other states flip isSelect, redraw the status views so the selected
            // colors show at once, then forward. Without a listener the selection does not change.
            case TYPE_DOWNLOAD_SELECT:
            case TYPE_READ_GRID:
                //下载完成或在下载状态中不进行选中操作
                if (status == OfflineMangaController.STATE_FINISHED || status == OfflineMangaController.STATE_DOWNLOADING || status == OfflineMangaController.STATE_WAITING) {
                    // 点击下载完成的章节
                    if (status == OfflineMangaController.STATE_FINISHED) {
                        if (sectionViewClick != null) {
                            sectionViewClick.onSectionClick(descriptor.getSectionEntity(), descriptor.getPage(), descriptor.getPosition());
                        }
                    } else if (status == OfflineMangaController.STATE_DOWNLOADING || status == OfflineMangaController.STATE_WAITING) {
                        if (sectionViewClick != null) {
                            sectionViewClick.onSectionClick(descriptor.getSectionEntity(), descriptor.getPage(), descriptor.getPosition());
                        }
                    }
                } else {
                    if (sectionViewClick != null) {
                        descriptor.getSectionEntity().setIsSelect(!descriptor.getSectionEntity().isSelect());
                        updateStatusViews();
                        sectionViewClick.onSectionClick(descriptor.getSectionEntity(), descriptor.getPage(), descriptor.getPosition());
                    }

                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true, consuming the event, only when a listener and a chapter entity exist.
        if (sectionViewClick != null && descriptor.getSectionEntity() != null) {
            sectionViewClick.onSectionLongClick(descriptor.getSectionEntity(), descriptor.getPage(), descriptor.getPosition());
            return true;
        }
        return false;

    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Throws ClassCastException for a descriptor that is not a SectionViewNewDescriptor; null
        // is stored as is.
        this.descriptor = (SectionViewNewDescriptor) descriptor;
    }

    @Override
    public SectionViewNewDescriptor getDescriptor() {
        // While none is set, each call returns a fresh empty descriptor without storing it, so
        // changes made to it are lost.
        return descriptor == null ? new SectionViewNewDescriptor() : descriptor;
    }

    public void setSectionViewClick(SectionViewClick sectionViewClick) {
        this.sectionViewClick = sectionViewClick;
    }

    /**
     * Receives the chapter entity with the descriptor's page and position so the caller can locate
     * the cell.
     */
    public interface SectionViewClick {
        void onSectionClick(MangaSectionEntity mangaSectionEntity, int page, int position);

        void onSectionLongClick(MangaSectionEntity mangaSectionEntity, int page, int position);
    }
}
