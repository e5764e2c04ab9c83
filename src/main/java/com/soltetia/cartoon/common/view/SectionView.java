/*
 * Renders one chapter cell of a chapter list: a trimmed chapter label, a new-item dot, a download
 * status icon, a lock icon and a progress bar whose height follows download progress. A
 * SectionViewDescriptor arrives through setDescriptor, and shouldRefresh redraws everything from
 * it. refreshView copies the mode and status, applyMode picks the day or reading-mode resources,
 * updateStatusViews sets backgrounds and icons, and updateTopImage sizes the progress bar. Taps
 * and long presses on the label go to a SectionViewClick listener along with the section and its
 * two indices. The resource ids are static, so all cells share the set chosen by the latest
 * applyMode call.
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
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.OfflineMangaController;

import java.util.HashMap;

/**
 * 章节列表的一个子控件
 */

public class SectionView extends BaseCustomRlView implements View.OnClickListener, View.OnLongClickListener {

    public static final int MODE_DAY = 0;// 显示日间模式样式
    public static final int MODE_READ = 1;// 显示阅读模式样式

    public static final int STATUS_NORMAL = 10;// 普通(下载和打开)
    public static final int STATUS_DOWNLOAD = 11;// 下载
    public static final int STATUS_READ = 12;// 打开
    public static final int STATUS_OFFLINE = 13;// 离线

    /**
     * Resource ids that applyMode reassigns for the current mode; because they are static, every
     * SectionView shares them rather than holding its own.
     */
    private static int downloadingBg = R.drawable.bg_d_downloading;
    private static int downloadFinishBg = R.drawable.bg_d_download_finish;
    private static int normalBg = R.drawable.bg_d_normal;
    private static int normalTransparentBg = R.drawable.bg_d_normal_transparency;
    private static int downloadingTransparentBg=R.drawable.bg_d_downloading_transparency;
    private static int selectedBg = R.drawable.bg_d_selected;
    private static int doneIcon = R.mipmap.icon_s_done_s;
    private static int loadingIcon = R.mipmap.icon_s_loading;

    private static int colorNormal = R.color.color_3;
    private static int colorSelected = R.color.color_white;

    private static int lockRes = R.mipmap.icon_section_lock;
    private static int lockSelectedRes = R.mipmap.icon_section_lock_white;
    private static int unlockRes = R.mipmap.icon_section_unlock_red;
    private static int unlockSelectedRes = R.mipmap.icon_section_unlock_white;

    private TextView sectionText;
    private TextView topImage;
    private ImageView pointIcon, statusIcon;
    private ImageView lockView;

    /**
     * Set only through setSectionViewClick; while it is null, taps are ignored and long presses
     * are not consumed.
     */
    private SectionViewClick sectionViewClick;
    private SectionViewDescriptor descriptor;

    /**
     * Copied from the descriptor by refreshView; onClick branches on status.
     */
    public int mode;// 显示日间模式样式
    public int status;// 普通(下载和打开)


    /**
     * Each constructor sets day mode and normal status before binding the child views, so the
     * fields hold defined values before any descriptor is set.
     */
    public SectionView(Context context) {
        super(context);
        mode = 0;
        status = STATUS_NORMAL;
        initViews(context);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 0;
        status = STATUS_NORMAL;
        initViews(context);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mode = 0;
        status = STATUS_NORMAL;
        initViews(context);
    }

    /**
     * 刷新整个控件
     */
    private void refreshView() {
        // Nothing is drawn until a descriptor with a section is set; until then the previous
        // content stays.
        if (descriptor == null || descriptor.getSection() == null) return;
        setSection(StringUtils.toStringOrEmpty(descriptor.getSection().getSectionSubName()));
        // A section not marked newest never shows the dot.
        if (descriptor.getSection().getSectionIsNewest() == 0) pointIcon.setVisibility(View.GONE);
        else {
            //下载状态时不显示头顶上的红点
            if (descriptor.getStatus() == STATUS_DOWNLOAD || descriptor.getStatus() == STATUS_OFFLINE) {
                pointIcon.setVisibility(View.GONE);
            } else {
                pointIcon.setVisibility(View.VISIBLE);
            }
        }
        status = descriptor.getStatus();
        mode = descriptor.getMode();

        // applyMode must run before updateStatusViews, which reads the static resource ids it
        // assigns.
        applyMode();
        updateStatusViews();

        // updateStatusViews always hides the progress bar first, so in read status it stays
        // hidden; the other statuses recompute it here.
        if (status == STATUS_NORMAL || status == STATUS_DOWNLOAD || status == STATUS_OFFLINE) {
            updateTopImage();
        }
    }

    /**
     * 计算下载进度
     */
    private int calcProgress(float maxHeight, final MangaSectionEntity entity) {
        // Scales pages done over total pages to the label height; for example, 3 of 10 pages with
        // a 120 px label gives 36. updateTopImage returns early when the count is zero, so the
        // division only runs with a nonzero count.
        return (int) (entity.getCurCount() * maxHeight / entity.getCount());
    }

    /**
     * 更新下载进度条
     */
    private void updateTopImage() {
        final MangaSectionEntity entity = descriptor.getSection();
        int maxHeight = 0;
        // The label's measured height is cached in its tag; 0 means it has not been measured yet.
        if (sectionText.getTag() != null) maxHeight = (int) sectionText.getTag();

        // With no page count or no pages done there is nothing to show, so the bar is hidden and
        // reset to the parent's height (-1 is MATCH_PARENT).
        if (entity.getCount() == 0 || entity.getCurCount() == 0) {
            topImage.setVisibility(View.INVISIBLE);
            topImage.setBackgroundResource(normalBg);
            setProgressImage(-1);
            return;
        }

        // A finished download shows the full-height bar on the plain background.
        if (OfflineMangaController.STATE_FINISHED == entity.getOfflineState()) {//下载完成
            topImage.setVisibility(View.VISIBLE);
            topImage.setBackgroundResource(normalBg);
            setProgressImage(-1);
            return;
        }

        topImage.setBackgroundResource(downloadingBg);
        if (maxHeight != 0) {
            // The bar's tag holds the last height applied by setProgressImage; a changed value is
            // applied and the method returns, otherwise the same calculation is applied again
            // below.
            if (topImage.getTag() != null) {
                int tag = (int) topImage.getTag();
                int currHeight = calcProgress(maxHeight, entity);
                if (currHeight != tag) {
                    setProgressImage(currHeight);
                    topImage.setVisibility(View.VISIBLE);
                    return;
                }
            }

            //只更新进度条的高度
            setProgressImage(calcProgress(maxHeight, entity));
            topImage.setVisibility(View.VISIBLE);
        } else {
            // Before layout the label height is 0, so the calculation is posted to run after
            // layout, when the height is real; the measured height is cached for later refreshes.
            sectionText.post(new Runnable() {
                @Override
                public void run() {
                    int maxHeight = sectionText.getHeight();
                    sectionText.setTag(maxHeight);
                    int currHeight = calcProgress(maxHeight, entity);
                    setProgressImage(currHeight);
                    topImage.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 应用模式
     */
    private void applyMode() {
        // Mode 0 selects the day resources and mode 1 the reading-mode ones; any other value
        // leaves the static ids as the last call set them.
        if (mode == 0) {
            downloadingBg = R.drawable.bg_d_downloading;
            downloadFinishBg = R.drawable.bg_d_download_finish;
            normalBg = R.drawable.bg_d_normal;
            selectedBg = R.drawable.bg_d_selected;
            normalTransparentBg = R.drawable.bg_d_normal_transparency;
            downloadingTransparentBg = R.drawable.bg_d_downloading_transparency;
            doneIcon = R.mipmap.icon_s_done_s;
            loadingIcon = R.mipmap.icon_s_loading;

            colorNormal = R.color.color_3;
            colorSelected = R.color.color_white;

            lockRes = R.mipmap.icon_section_lock;
            lockSelectedRes = R.mipmap.icon_section_lock_white;
            unlockRes = R.mipmap.icon_section_unlock_red;
            unlockSelectedRes = R.mipmap.icon_section_unlock_white;

        } else if (mode == 1) {
            downloadingBg = R.drawable.bg_r_downloading;
            downloadingTransparentBg = R.drawable.bg_r_downloading_transparency;
            downloadFinishBg = R.drawable.bg_r_download_finish;
            normalBg = R.drawable.bg_r_normal;
            selectedBg = R.drawable.bg_r_selected;
            doneIcon = R.mipmap.icon_s_done_read;
            loadingIcon = R.mipmap.icon_s_loading_read;

            colorNormal = R.color.color_white;
            colorSelected = R.color.color_black;

            lockRes = R.mipmap.icon_section_lock;
            lockSelectedRes = R.mipmap.icon_section_lock_white;
            unlockRes = R.mipmap.icon_section_unlock_red;
            unlockSelectedRes = R.mipmap.icon_section_unlock_white;

        }
    }

    /**
     * 更新下载状态
     */
    private void updateStatusViews() {
        // Starts from a hidden bar and icon; later blocks override earlier ones, so their order
        // decides the final look.
        topImage.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.GONE);
        MangaSectionEntity entity = descriptor.getSection();
        // Cleared when a download style is applied, which skips the plain or selected styling and
        // the lock icon.
        boolean shouldProcessTitle = true;

        //Loading
        if (entity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING
                || entity.getOfflineState() == OfflineMangaController.STATE_WAITING
                || entity.getOfflineState() == OfflineMangaController.STATE_PAUSED) {
            // Downloading, waiting and paused sections show the loading icon only in normal,
            // download and offline statuses.
            if (status == STATUS_OFFLINE || status == STATUS_DOWNLOAD || status == STATUS_NORMAL) {
                statusIcon.setVisibility(View.VISIBLE);
                sectionText.setTextColor(getContext().getResources().getColor(colorNormal));
                sectionText.setBackgroundResource(downloadingTransparentBg);
                statusIcon.setImageResource(loadingIcon);
                shouldProcessTitle = false;
            }
        }
        //下载完成
        if (entity.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
            statusIcon.setVisibility(View.VISIBLE);
            // Finished sections always get the done icon; outside normal, download and offline
            // statuses the background is the transparent one.
            if (status == STATUS_DOWNLOAD || status == STATUS_OFFLINE || status == STATUS_NORMAL) {
                sectionText.setBackgroundResource(downloadFinishBg);
            } else {
                sectionText.setBackgroundResource(normalTransparentBg);
            }
            statusIcon.setImageResource(doneIcon);
            sectionText.setTextColor(getContext().getResources().getColor(colorNormal));
            shouldProcessTitle = false;
        }

        //其他状态
        if (shouldProcessTitle) {
            sectionText.setBackgroundResource(normalBg);
            sectionText.setTextColor(getContext().getResources().getColor(colorNormal));
            if (entity.isSelect()) {
                sectionText.setBackgroundResource(selectedBg);
                sectionText.setTextColor(getContext().getResources().getColor(colorSelected));
            }
        }

        //处理所有没读的显示样式
        if ((status == STATUS_NORMAL || status == STATUS_READ) && entity.getIsRead() == 0) {
            topImage.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.GONE);
            sectionText.setBackgroundResource(selectedBg);
            sectionText.setTextColor(getContext().getResources().getColor(colorSelected));
        }

        // The lock icon is considered only when either of the two low authority bits is set and no
        // download style was applied; otherwise the lock image is cleared.
        if (shouldProcessTitle && ((entity.getAuthority() & 0x2) == 0x2 || (entity.getAuthority() & 0x1) == 0x1)) {
            // Without any paid-section data, every such section shows a locked icon, white when
            // selected, and the dated variant when getHasUnlockDate() is 1.
            if (null == MangaSectionClickController.getUserPaidSections()) {
                if (entity.isSelect()) {
                    if (entity.getHasUnlockDate() == 1) {
                        lockView.setImageResource(R.mipmap.icon_section_lockdate_white);
                    } else {
                        lockView.setImageResource(lockSelectedRes);
                    }
                } else {
                    if (entity.getHasUnlockDate() == 1) {
                        lockView.setImageResource(R.mipmap.icon_section_lockdate);
                    } else {
                        lockView.setImageResource(lockRes);
                    }
                }
            } else {
                // Paid data is keyed first by comic id, then by the section id as a string.
                HashMap<String, Integer> paidSectionMap = (HashMap<String, Integer>) MangaSectionClickController.getUserPaidSections().get(descriptor.getComicId());
                // A section counts as paid only when its entry equals 1; a missing comic map, a
                // missing entry or any other value falls back to the locked icons.
                if (null == paidSectionMap || (null != paidSectionMap && (null == paidSectionMap.get(entity.getSectionId() + "") || 1 != paidSectionMap.get(entity.getSectionId() + "")))) {
                    if (entity.isSelect()) {
                        if (entity.getHasUnlockDate() == 1) {
                            lockView.setImageResource(R.mipmap.icon_section_lockdate_white);
                        } else {
                            lockView.setImageResource(lockSelectedRes);
                        }
                    } else {
                        if (entity.getHasUnlockDate() == 1) {
                            lockView.setImageResource(R.mipmap.icon_section_lockdate);
                        } else {
                            lockView.setImageResource(lockRes);
                        }
                    }
                } else {
                    // Paid sections show the unlock icon, in white when selected or unread, to
                    // match the selected background those states use.
                    if (entity.isSelect() || entity.getIsRead() == 0) {
                        lockView.setImageResource(unlockSelectedRes);
                    } else {
                        lockView.setImageResource(unlockRes);
                    }
                }
            }
        } else {
            lockView.setImageBitmap(null);
        }
    }

    /**
     * 设置进度条尺寸处理
     */
    private void setProgressImage(int height) {
        // Expects the bar to sit in a RelativeLayout; the applied height is stored in the tag so
        // that updateTopImage can compare against it later.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        lp.height = height;
        topImage.setLayoutParams(lp);
        topImage.setTag(height);
    }

    /**
     * 设置章节空白出现问题异常处理
     */
    private void setSection(String sectionString) {
        // A blank name leaves the label's previous text unchanged.
        if (StringUtils.isBlank(sectionString)) return;
        sectionString = sectionString.trim();
        // Strips a leading 第 and one trailing 话, 卷 or 回, so 第12话 becomes 12; the length check
        // keeps a lone 第.
        if (sectionString.startsWith("第") && sectionString.length() > 1) {
            sectionString = sectionString.substring(1, sectionString.length());
        }

        if (sectionString.endsWith("话") || sectionString.endsWith("卷") || sectionString.endsWith("回"))
            sectionString = sectionString.substring(0, sectionString.length() - 1);

        sectionText.setText(sectionString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_d_section;
    }

    @Override
    protected void initViews(Context context) {
        sectionText = findViewById(R.id.tv_section);
        topImage = findViewById(R.id.tv_top_image);
        pointIcon = findViewById(R.id.iv_point);
        statusIcon = findViewById(R.id.iv_status);
        lockView = findViewById(R.id.iv_lock);

        sectionText.setOnClickListener(this);
        sectionText.setOnLongClickListener(this);
    }

    @Override
    public boolean shouldRefresh() {
        // Redraws from the current descriptor and returns false.
        refreshView();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (descriptor == null || descriptor.getSection() == null) return;
        int offlineStatus = descriptor.getSection().getOfflineState();
        // In download and offline lists, downloading, waiting or finished sections are only
        // reported. Any other state, including paused, toggles selection and redraws before
        // reporting, and only when a listener is set.
        switch (status) {
            case STATUS_OFFLINE:
            case STATUS_DOWNLOAD:
                if (offlineStatus == OfflineMangaController.STATE_DOWNLOADING || offlineStatus == OfflineMangaController.STATE_WAITING) {
                    //下载中
                    if (sectionViewClick != null) {
                        sectionViewClick.onSectionClick(descriptor.getSection(), descriptor.getSectionIndex(), descriptor.getChapterIndex());
                    }
                } else if (offlineStatus == OfflineMangaController.STATE_FINISHED) {
                    //下载完成
                    if (sectionViewClick != null) {
                        sectionViewClick.onSectionClick(descriptor.getSection(), descriptor.getSectionIndex(), descriptor.getChapterIndex());
                    }
                } else {
                    if (sectionViewClick != null) {
                        //普遍情况
                        descriptor.getSection().setIsSelect(!descriptor.getSection().isSelect());
                        applyMode();
                        updateStatusViews();
                        sectionViewClick.onSectionClick(descriptor.getSection(), descriptor.getSectionIndex(), descriptor.getChapterIndex());
                    }
                }
                break;
            // Normal and read lists report the tap without changing selection.
            case STATUS_NORMAL:
            case STATUS_READ:
                if (sectionViewClick != null) {
                    sectionViewClick.onSectionClick(descriptor.getSection(), descriptor.getSectionIndex(), descriptor.getChapterIndex());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long press only when it is forwarded to a listener.
        if (sectionViewClick != null) {
            if (descriptor.getSection() != null) {
                sectionViewClick.onSectionLongClick(descriptor.getSection(), descriptor.getSectionIndex(), descriptor.getChapterIndex());
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any other BaseDescriptor type throws ClassCastException; the view is not redrawn until
        // shouldRefresh is called.
        this.descriptor = (SectionViewDescriptor) descriptor;
    }

    public void setSectionViewClick(SectionViewClick sectionViewClick) {
        this.sectionViewClick = sectionViewClick;
    }

    @Override
    public SectionViewDescriptor getDescriptor() {
        // Returns a new empty descriptor, which is not stored, when none is set, so callers never
        // receive null.
        return descriptor == null ? new SectionViewDescriptor() : descriptor;
    }

    /**
     * Callback for taps and long presses; it receives the section plus the descriptor's section
     * and chapter indices.
     */
    public interface SectionViewClick {
        void onSectionLongClick(MangaSectionEntity entity, int sectionIndex, int chapterIndex);

        void onSectionClick(MangaSectionEntity entity, int sectionIndex, int chapterIndex);
    }

}
