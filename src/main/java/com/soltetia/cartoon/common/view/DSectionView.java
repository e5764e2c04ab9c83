/*
 * Base view for a manga's section lists, driven by a DSectionViewDescriptor that carries the manga
 * detail, the selected index and the read history. On shouldRefresh it first flags, in the words,
 * rolls and episode lists, the section whose id equals the selected index as read and attaches the
 * read history, then lets the subclass load its sections. Taps go from SectionClickListener to
 * MangaSectionClickController.clickSection. Once the controller reports the section ready,
 * handleSectionClick either hands off to the adult-content dialog or opens the reader, a web page
 * or an app, by section type. The default listener clears the controller's static isProcessing
 * flag on both outcomes.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;

import java.util.ArrayList;

public abstract class DSectionView extends BaseCustomRlView {
    /**
     * Set through setDescriptor. Most code reads it via getDescriptor, which never returns null,
     * but SectionClickListener reads this field directly, so it must be set before any tap reaches
     * the controller.
     */
    protected DSectionViewDescriptor descriptor;
    protected RelativeLayout sectionLayout;
    /**
     * Optional replacement for defaultClickListener. When non-null, getSectionClickListener
     * returns it instead, and the isProcessing reset done by the default listener is then not
     * performed by this class.
     */
    protected MangaSectionClickController.MangaSectionClickListener clickListener;
    /**
     * Clears MangaSectionClickController.isProcessing in both callbacks: after the ready section
     * has been handled, and when the flow is dismissed without a section.
     */
    private final MangaSectionClickController.MangaSectionClickListener defaultClickListener = new MangaSectionClickController.MangaSectionClickListener() {
        @Override
        public void onSectionReady(MangaSectionEntity sectionEntity) {
            handleSectionClick(sectionEntity);
            MangaSectionClickController.isProcessing = false;
        }

        @Override
        public void onDismiss() {
            MangaSectionClickController.isProcessing = false;
        }
    };

    public DSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSectionView(Context context) {
        super(context);
    }

    public DSectionView(Activity context) {
        super(context);
    }


    public abstract void reset();

    @Override
    protected int getLayoutId() {
        return R.layout.dview_section_gird_view;
    }

    @Override
    protected void initViews(Context context) {
        sectionLayout = findViewById(R.id.rl_section);

        initContent();
    }

    protected abstract void initContent();

    @Override
    public boolean shouldRefresh() {
        markReadSections();
        loadSections();
        return false;
    }

    protected abstract void loadSections();

    public abstract void refreshSections();

    public abstract void setSectionView(int visibility);

    public abstract void scrollToSection(int position);

    /**
     * Does nothing without a detail. Each non-empty list is scanned separately, so an id present
     * in more than one list is marked in each of them.
     */
    private void markReadSections() {
        if (getDescriptor().getDetail() != null) {
            if (!StringUtils.isListEmpty(getDescriptor().getDetail().getMangaWords())) {
                markReadSection(getDescriptor().getDetail().getMangaWords(), getDescriptor().getSelectedIndex());
            }

            if (!StringUtils.isListEmpty(getDescriptor().getDetail().getMangaRolls())) {
                markReadSection(getDescriptor().getDetail().getMangaRolls(), getDescriptor().getSelectedIndex());
            }

            if (!StringUtils.isListEmpty(getDescriptor().getDetail().getMangaEpisode())) {
                markReadSection(getDescriptor().getDetail().getMangaEpisode(), getDescriptor().getSelectedIndex());
            }
        }
    }

    protected MangaSectionClickController.MangaSectionClickListener getSectionClickListener() {
        if (clickListener != null) {
            return clickListener;
        }
        return defaultClickListener;
    }

    /**
     * Package-level entry that runs the post-ready handling directly, bypassing
     * MangaSectionClickController and its isProcessing flag.
     */
    static void dispatchSectionClick(DSectionView sectionView, MangaSectionEntity sectionEntity) {
        sectionView.handleSectionClick(sectionEntity);
    }

    private void handleSectionClick(MangaSectionEntity sectionEntity) {
        // The && chain short-circuits: the adult dialog helper is only called when a detail exists
        // and getMangaIsVulgar() is 1, with both page arguments fixed at 0. When it returns true,
        // nothing else is opened here; a manga with any other vulgar value goes straight to the
        // type dispatch.
        boolean showAdult = getDescriptor().getDetail() != null
                && getDescriptor().getDetail().getMangaIsVulgar() == 1
                && ReadPatternUtil.showAdultDialogForEntry(context,
                        getDescriptor().getDetail().getMangaId(),
                        sectionEntity.getSectionId(),
                        getDescriptor().getDetail().getMangaName(),
                        getDescriptor().getDetail().getMangaSectionType(),
                        sectionEntity.getSectionUrl(),
                        0,
                        0,
                        getDescriptor().getDetail().getIsFrameApp() == 1,
                        getDescriptor().getDetail().getFrameAppUrl(),
                        getDescriptor().getDetail().getMangaIsOver(),
                        getDescriptor().getDetail().getMangaVulgarDescription(),
                        getDescriptor().getDetail().getMangaVulgarImage(),
                        getDescriptor().getDetail().getMangaVulgarTitle(),
                        getDescriptor().getDetail().getAppDiversion());
        if (!showAdult) {
            // Types 0 and 1 open ReadActivity, 4 a web page or frame app, and 5 an app or URL. Any
            // other section type does nothing.
            if (sectionEntity.getSectionType() == 0 || sectionEntity.getSectionType() == 1) {
                Intent intent = new Intent(context, ReadActivity.class);
                intent.putExtra("mangaId", getDescriptor().getDetail().getMangaId());
                intent.putExtra("mangaName", getDescriptor().getDetail().getMangaName());
                // Both pages default to 0 and are overwritten only for a section that
                // markReadSection flagged: isRead 0 with history attached. For example, a selected
                // index of 57 matches the section with id 57, so tapping that section resumes at
                // the history's app and remote pages.
                intent.putExtra("appReadPage", 0);
                intent.putExtra("remoteReadPage", 0);
                intent.putExtra("sectionId", sectionEntity.getSectionId());
                if (sectionEntity.getIsRead() == 0 && sectionEntity.getReadHistoryEntity() != null) {
                    intent.putExtra("appReadPage", sectionEntity.getReadHistoryEntity().getSectionApppage());
                    intent.putExtra("remoteReadPage", sectionEntity.getReadHistoryEntity().getSectionPage());
                }
                intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(getDescriptor().getDetail().getMangaId()));
                context.startActivity(intent);
                // Recorded on the shared detail object, which the descriptor holds, right after
                // the reader is started.
                getDescriptor().getDetail().setGoToReadActivity(true);
            } else if (sectionEntity.getSectionType() == 4) {
                ReadPatternUtil.openWebPageOrApp(
                        context,
                        getDescriptor().getDetail().getMangaName(),
                        sectionEntity.getSectionUrl(),
                        getDescriptor().getDetail().getIsFrameApp() == 1,
                        getDescriptor().getDetail().getFrameAppUrl());
            } else if (sectionEntity.getSectionType() == 5) {
                ReadPatternUtil.openAppOrUrl(
                        context,
                        sectionEntity.getSectionUrl(),
                        getDescriptor().getDetail().getIsFrameApp() == 1,
                        getDescriptor().getDetail().getFrameAppUrl());
            }
        }
    }

    /**
     * Linear scan that stops at the first section whose id equals sectionId, and is skipped
     * entirely for an empty list or -1. The match gets isRead 0 and the descriptor's read history,
     * and true is returned. With no match it returns false.
     */
    private boolean markReadSection(ArrayList<MangaSectionEntity> sections, int sectionId) {
        boolean needRefreshData = false;
        if (!StringUtils.isListEmpty(sections) && sectionId != -1) {
            for (int i = 0; i < sections.size(); i++) {
                MangaSectionEntity sectionEntity = sections.get(i);
                if (sectionEntity.getSectionId() == sectionId) {
                    needRefreshData = true;
                    sectionEntity.setIsRead(0);
                    sectionEntity.setReadHistoryEntity(getDescriptor().getReadHistory());
                    break;
                }
            }
        }
        return needRefreshData;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (DSectionViewDescriptor) descriptor;
    }

    @Override
    public DSectionViewDescriptor getDescriptor() {
        // A fresh empty descriptor is returned, and not stored, when none is set, so callers can
        // chain getDetail() and get null instead of failing.
        if (descriptor == null)
            return new DSectionViewDescriptor();
        return descriptor;
    }

    public abstract void setScrollViewCanScrolling(boolean canScroll);

    protected void onViewClick(View view) {
    }


    protected class SectionClickListener implements DetailSectionView.SectionViewClick {

        String sectionTag;

        public SectionClickListener(String sectionTag) {
            this.sectionTag = sectionTag;
        }

        @Override
        public void onSectionClick(MangaSectionEntity sectionEntity, int visibility, int shadowVisibility) {
            // A null entity is dropped before the controller is involved.
            if (sectionEntity == null) {
                return;
            }
            // The view's context must be a BaseActivity for this cast. The descriptor's pageIndex
            // and the current click listener are handed to the controller, which later calls back
            // onSectionReady or onDismiss.
            MangaSectionClickController.clickSection(
                    (BaseActivity) context,
                    descriptor.getPageIndex(),
                    sectionEntity,
                    getSectionClickListener(),
                    ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
        }

        @Override
        public void onSectionLongClick(MangaSectionEntity sectionEntity, int visibility, int shadowVisibility) {
        }
    }

}
