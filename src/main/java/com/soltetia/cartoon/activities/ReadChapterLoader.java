/*
 * Loads one manga chapter for the reader screen and feeds it into whichever reader view is
 * showing. onAsyncPreRequest first looks for the chapter in a per-user section cache, then in
 * three kinds of files on disk, and onAsyncPreSuccess caches whatever it found. onAsyncCustomData
 * turns the chapter into a map under "key_..." strings that onCustomData reads back. Along the way
 * it updates shared ReadActivity state: neighbour ids, image and host caches, the page-entity list
 * and read history. continueRead then either opens payment or loads pages into the top-down,
 * left-right or slice view, and offers a redraw dialog when a chapter's images or hosts differ
 * from the cached strings. onPreExecute and onOver bracket each load by toggling the activity's
 * loading flag and the top-down view's load text; isLoadFailure decides whether onOver shows
 * failure text.
 */
package com.soltetia.cartoon.activities;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.SectionReadCountController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.ACGDownloadService;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ReadChapterLoader extends MHRCallbackListener<ReadChapterBean> {
    /**
     * The two read-page values go to accessHistoryPage to work out which page to reopen; clipPage
     * is only passed on to the slice view when it is positioned.
     */
    final int appReadPage;
    final int clipPage;
    final boolean isHttpInterstitial;
    final boolean isNetWork;
    final boolean isNext;
    final int mangaId;
    final int remoteReadPage;
    final ReadActivity readActivity;
    final int sectionId;

    /**
     * Guards the page-entity fetch so it runs at most once per loader instance, even if
     * onAsyncCustomData runs more than once.
     */
    boolean isAppend = false;
    /**
     * Once true, continueRead skips both the view switch and the page insertion, so pages from
     * this loader are inserted into a view at most once.
     */
    boolean isRefresh = false;
    /**
     * Set in onAsyncPreRequest and reset to false there when no local data is found; while true it
     * suppresses caching of images and hosts, the no-wifi toast and the error toasts.
     */
    boolean isLocal = false;
    /**
     * Sent as the "version" request parameter; each chapter passed to onAsyncCustomData replaces
     * it, and a null chapter resets it to empty.
     */
    String version = "";
    /**
     * Starts true and is cleared when pages are fetched, when the payment flow opens, or when a
     * type 2 or 3 section is handled; onOver shows load text 2 while it is still true.
     */
    boolean isLoadFailure = true;

    /**
     * Reset in onPreExecute and cleared after the first read-section report, so each execution
     * reports the chapter at most once.
     */
    boolean needReportData = true;

    ReadChapterLoader(ReadActivity readActivity, boolean isNext, int mangaId, int sectionId, boolean isHttpInterstitial, boolean isNetWork, int appReadPage, int remoteReadPage, int clipPage) {
        this.readActivity = readActivity;
        this.isNext = isNext;
        this.mangaId = mangaId;
        this.sectionId = sectionId;
        this.isHttpInterstitial = isHttpInterstitial;
        this.isNetWork = isNetWork;
        this.appReadPage = appReadPage;
        this.remoteReadPage = remoteReadPage;
        this.clipPage = clipPage;
    }

    /**
     * Returns the constructor flag unchanged; the callback base class decides what a false value
     * means for the request.
     */
    @Override
    public boolean onAsyncIsNetWork() {
        return this.isNetWork;
    }

    @Override
    public Map<String, Object> onAsyncPreParams() {
        // Adds the last seen chapter version to the base parameters; it stays empty until a
        // chapter has been processed.
        Map<String, Object> params = super.onAsyncPreParams();
        params.put("version", version);
        return params;
    }

    @Override
    public Object onAsyncCustomData(ReadChapterBean obj, boolean isNetData) {
        boolean isChapterAlert = false;
        int isNowPay = 0;
        ReadChapterBean readChapter = null;
        int isServerMaintain = 0;
        int isVipFrozen = 0;
        ArrayList<ReadMangaEntity> readMangaCache = null;
        // A non-empty entity list means an earlier chapter is already on screen, so this load is a
        // chapter switch; the flag later controls the "switched chapter" toast.
        if (ReadActivity.getReadMangaEntitiesOf(this.readActivity) != null && ReadActivity.getReadMangaEntitiesOf(this.readActivity).size() > 0) {
            isChapterAlert = true;
        }
        Logger.info("section is not null : " + (obj != null) + ", isNetWork: " + isNetData);
        if (obj != null) {
            ReadActivity.setPreviousChapterId(this.readActivity, obj.getPreviousId());
            ReadActivity.setNextChapterId(this.readActivity, obj.getNextId());
            // A first-section id of -1 means none is recorded yet, so only the first chapter of
            // the session sets the first id and its start time.
            if (ReadActivity.getFirstSectionId(this.readActivity) == -1) {
                ReadActivity.setFirstSectionId(this.readActivity, obj.getMangaSectionId());
                ReadActivity.setFirstSectionTime(this.readActivity, System.currentTimeMillis());
            }
            // Only non-network data that is not local is snapshotted, as strings keyed by section
            // id; continueRead compares these strings with later data to decide on the redraw
            // dialog.
            if (!isNetData && !isLocal) {
                if (!StringUtils.isBlankObject(obj.getMangaSectionImages()) && obj.getMangaSectionImages().size() > 0) {
                    ReadActivity.getCacheSections(this.readActivity).put(obj.getMangaSectionId(), StringUtils.toStringOrEmpty(obj.getMangaSectionImages()));
                    ReadActivity.getCacheHosts(this.readActivity).put(obj.getMangaSectionId(), StringUtils.toStringOrEmpty(obj.getHostList()));
                }
            }

            Logger.info("getHasPayed : " + obj.getHasPayed() + ", authority: " + obj.getAuthority());
            // A chapter counts as paid when it is not marked paid and the lowest authority bit is
            // set; authority 3 gives 3 & 1 = 1 (paid), while authority 2 gives 0 (free).
            if (obj.getHasPayed() == 0 && (obj.getAuthority() & 1) == 1) {
                // 付费章节：检查本地记录中是否已购买
                HashMap<String, Integer> chapterPaidSections = null;
                boolean isHasPayed = false;
                // The paid-sections record is looked up by this loader's manga id and then by its
                // section id as a string; only a stored value of 1 marks the chapter as bought. A
                // chapter in this branch never reaches the entity fetch below, even when the
                // record marks it bought.
                if (MangaSectionClickController.getUserPaidSections() != null) {
                    chapterPaidSections = (HashMap<String, Integer>) MangaSectionClickController.getUserPaidSections().get(this.mangaId);
                    if (chapterPaidSections != null
                            && chapterPaidSections.get("" + sectionId) != null
                            && 1 == chapterPaidSections.get("" + sectionId)) {
                        isHasPayed = true;
                    }
                }

                Logger.info("section isHasPayed : " + isHasPayed);

                if (!isHasPayed) {
                    isNowPay = 1;
                }

                // The VIP-frozen flag needs both isVip 1 and vipStatus 2.
                if (obj.getVip() != null && obj.getVip().getIsVip() == 1 && obj.getVip().getVipStatus() == 2) {
                    isVipFrozen = 1;
                }

            } else {
                // Section type 2 never gets page entities here. The fetch uses the chapter's own
                // manga id when it is positive and falls back to the activity's id otherwise.
                if (!this.isAppend && obj.getSectionType() != 2) {
                    this.isAppend = true;
                    Logger.warn("section append");
                    if (obj.getMangaId() > 0) {
                        readMangaCache = ReadActivity.fetchReadMangaEntities(this.readActivity, obj.getMangaId(), obj, this.isNext, this.isHttpInterstitial);
                    } else {
                        readMangaCache = ReadActivity.fetchReadMangaEntities(this.readActivity, ReadActivity.getMangaId(this.readActivity), obj, this.isNext, this.isHttpInterstitial);
                    }
                    isLoadFailure = false;

                    // Read count and history are saved only together with the first successful
                    // page fetch.
                    SectionReadCountController.setSectionReadCount(UserInfoController.getUserId(), obj.getMangaId(), obj.getMangaSectionId());
                    ReadActivity.invokeSaveReadHistory(this.readActivity);
                }
            }

            // The pay-section report goes out only for network data that does not require payment
            // now.
            if (isNowPay != 1 && isNetData) {
                ReadActivity.invokeReportPaySectionData(this.readActivity, obj);
            }

            // When this is the chapter last opened for payment, its neighbour ids are copied to
            // the activity's payment fields.
            if (this.readActivity.lastPaySectionId == obj.getMangaSectionId()) {
                this.readActivity.lastPaySectionPreId = obj.getPreviousId();
                this.readActivity.lastPaySectionNextId = obj.getNextId();
            }
        }

        // Chapters waiting for payment are not reported as read.
        if (isNowPay != 1) {
            if (obj != null && needReportData) {
                needReportData = false;
                ReadActivity.invokeReportReadSectionData(this.readActivity, obj);
            }
        }

        readChapter = obj;
        version = obj != null ? StringUtils.toStringOrEmpty(obj.getVersion()) : "";

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("key_chapterBean", readChapter);
        hashMap.put("key_isChargeVersion", isServerMaintain);
        hashMap.put("key_isNowPay", isNowPay);
        hashMap.put("key_isVipFrozen", isVipFrozen);
        // Only a fetch in this call fills readMangaCache, and the fetch needs a non-null chapter,
        // so obj is non-null inside this block. The manga id is kept unchanged for interstitial
        // loads.
        if (readMangaCache != null) {
            hashMap.put("key_readMangaCache", readMangaCache);
            hashMap.put("key_readMangaCacheSize", readMangaCache.size());
            hashMap.put("key_isChapterAlert", isChapterAlert);

            if (obj.getMangaId() > 0 && !this.isHttpInterstitial) {
                ReadActivity.setMangaId(this.readActivity, obj.getMangaId());
            }

            // Reads the activity's manga id after the possible update above, so the section click
            // is recorded against the resolved manga.
            int mangaId = ReadActivity.getMangaId(this.readActivity);
            SectionController.recordSectionClick(mangaId, this.sectionId);
        }
        return hashMap;
    }

    @Override
    public void onCustomData(Object dataObj, boolean isNetData) {
        if (dataObj == null) {
            return;
        }

        // Shows the no-wifi toast at most once: when the activity's flag is set, the data is not
        // local, networkType is not 1 and a network is available, it shows the toast and clears
        // the flag.
        boolean isNetShow = ReadActivity.isNetShow(this.readActivity);
        if (isNetShow) {
            if (!this.isLocal) {
                if (AppConfig.networkType != 1) {
                    boolean isNetworkAvailable = AppUtil.isNetworkAvailable(ManhuarenApplication.getInstance());
                    if (isNetworkAvailable) {
                        ToastUtils.showResourceDurationToast(R.string.str_r_no_wifi, 1);
                        ReadActivity.setNetShow(this.readActivity, false);
                    }
                }
            }
        }

        // The map is the one built by onAsyncCustomData; missing keys fall back to the given
        // defaults.
        HashMap<String, Object> obj = (HashMap<String, Object>) dataObj;
        boolean isChapterAlert = StringUtils.parseBooleanWithDefault(obj.get("key_isChapterAlert"), false);
        ReadChapterBean readChapter = (ReadChapterBean) obj.get("key_chapterBean");
        StringUtils.parseIntWithDefault(obj.get("key_isChargeVersion"), 0);
        int isNowPay = StringUtils.parseIntWithDefault(obj.get("key_isNowPay"), 0);
        StringUtils.parseIntWithDefault(obj.get("key_isVipFrozen"), 0);

        // Left-right view is told whether the chapter is marked CG (isCG equal to 1) before any
        // pages are loaded into it.
        if (ReadActivity.getLeftRightRv(this.readActivity) != null && readChapter != null) {
            ReadActivity.getLeftRightRv(this.readActivity).setCG(readChapter.getIsCG() == 1);
        }


        // Starts the other-section download only for network data with a non-blank URL.
        if (isNetData) {
            if (readChapter != null && !StringUtils.isBlank(readChapter.getOtherSectionUrl())) {
                ACGDownloadService.startDownload(readActivity, readChapter.getOtherSectionUrl());
            }
        }

        continueRead(obj, isChapterAlert, readChapter, isNowPay, isNetData);
    }

    private void continueRead(HashMap<String, Object> obj, boolean isChapterAlert, ReadChapterBean readChapter, int isNowPay, boolean isNetData) {
        Logger.warn("isNowPay: " + isNowPay + ", readChapter not null: " + (readChapter != null));
        // A chapter that needs payment opens the payment flow and returns before any view is
        // touched; clearing isLoadFailure keeps onOver from showing failure text.
        if (isNowPay == 1 && readChapter != null) {
            ReadActivity.callPayMangaSection(readActivity, sectionId, readChapter.getAuthority(), readChapter.getMangaSectionName(), readChapter.getMangaSectionTitle(), isNext);
            isLoadFailure = false;
            return;
        }

        Logger.info("------->continueRead<-----");

        // Hides the begin-load view only for non-network data.
        if (!isNetData) {
            ReadActivity.runGoneBeginLoad(this.readActivity);
        }

        // Size defaults to 0 and the list to null when no pages were fetched in this load.
        int readMangaCacheSize = StringUtils.parseIntWithDefault(obj.get("key_readMangaCacheSize"), 0);
        ArrayList<ReadMangaEntity> readMangaCache = (ArrayList<ReadMangaEntity>) obj.get("key_readMangaCache");

        boolean isAdult = false;

        if (readChapter != null) {
            IBeginLoadListener beginLoadListener = readActivity.beginLoadListener;
            if (beginLoadListener != null) {
                beginLoadListener.onBeginLoad();
            }

            // 提示自动购买成功
            if (readChapter.getPayStatus() == 4) {
                GlobalConfigBean globalConfig = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                if (globalConfig != null && globalConfig.getMangaPayConfig() != null
                        && globalConfig.getMangaPayConfig().getEnableAutoPayPrompt() == 1) {
                    Logger.warn("提示自动购买成功");
                    this.readActivity.showToast(R.string.str_dialog_pay_success);
                }
            }

            // For a paid chapter after a pending unlock or payment, both flags are cleared before
            // the reload so it happens once, and only the visible view (top-down first) is
            // refreshed; visibility 0 is View.VISIBLE.
            if ((readChapter.getAuthority() & 1) == 1) {
                if (AdConfig.pendingUnlockRefresh || AdConfig.pendingPayRefresh) {
                    AdConfig.pendingPayRefresh = false;
                    AdConfig.pendingUnlockRefresh = false;
                    if (ReadActivity.getTopDownRv(readActivity) != null && ReadActivity.getTopDownRv(readActivity).getVisibility() == 0) {
                        ReadActivity.getTopDownRv(readActivity).reloadDescriptorEntities();
                    } else if (ReadActivity.getLeftRightRv(readActivity) != null && ReadActivity.getLeftRightRv(readActivity).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(readActivity).shouldRefresh();
                    }
                }
            }

            // isLastSection is true when the activity holds no entities, or when its first and
            // last entities both belong to this chapter. Section ids [12, 12, 12] with chapter 12
            // give true; [11, 12] give false.
            boolean isLastSection = ReadActivity.getReadMangaEntitiesOf(readActivity) == null || ReadActivity.getReadMangaEntitiesOf(readActivity).size() == 0;
            if (!isLastSection) {
                int lastBeanSectionId = ((ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(readActivity).get(ReadActivity.getReadMangaEntitiesOf(readActivity).size() - 1)).getSectionId();
                int currentBeanSectionId = ((ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(readActivity).get(0)).getSectionId();
                if (lastBeanSectionId == readChapter.getMangaSectionId()
                        && currentBeanSectionId == readChapter.getMangaSectionId()) {
                    isLastSection = true;
                }
            }

            int mangaId = readChapter.getMangaId() > 0 ? readChapter.getMangaId() : ReadActivity.getMangaId(this.readActivity);

            // 章节触发漫画限制提示
            boolean isAdultDialog = ReadPatternUtil.showAdultDialog(
                    this.readActivity,
                    mangaId,
                    readChapter.getMangaIsVulgar(),
                    readChapter.getSectionType(),
                    readChapter.getMangaHideReason(),
                    readChapter.getMangaName(),
                    readChapter.getSectionUrl(),
                    true,
                    readChapter.getIsFrameApp() == 1,
                    readChapter.getFrameAppUrl(),
                    readChapter.getMangaVulgarDescription(),
                    readChapter.getMangaVulgarImage(),
                    readChapter.getMangaVulgarTitle(),
                    readChapter.getAppDiversion()
            );

            // Type 2 and 3 sections are handled only when showAdultDialog returns false.
            // applyUpDownId moves to a neighbour, and isLoadFailure is cleared. handleDiversion's
            // result is kept as isAdult, which later suppresses the chapter-switch toast.
            if (!isAdultDialog) {
                if (readChapter.getSectionType() == 2
                        || readChapter.getSectionType() == 3) {
                    ReadActivity.applyUpDownId(this.readActivity, readChapter, isNext, true);
                    isLoadFailure = false;
                }

                isAdult = ReadPatternUtil.handleDiversion(this.readActivity,
                        readChapter.getSectionType(), readChapter.getMangaHideReason(),
                        readChapter.getMangaName(), readChapter.getSectionUrl(),
                        isLastSection, readChapter.getIsFrameApp() == 1, readChapter.getFrameAppUrl());
            }
        }

        // Result from accessHistoryPage; a positive value is a page to jump to, and zero or less
        // means no history jump.
        int notifyFirstCurrent = ReadActivity.accessHistoryPage(this.readActivity, readMangaCache, this.appReadPage, this.remoteReadPage);

        // A vertical chapter arriving while the left-right view shows switches the reader to
        // top-down: the other two views are hidden and the automatic button is updated.
        if (!isRefresh && ReadActivity.getLeftRightRv(this.readActivity).getVisibility() == View.VISIBLE
                && readChapter != null && (readChapter.getIsVerticalMangaSection() == 1)) {
            ReadActivity.getLeftRightRv(this.readActivity).setVisibility(View.GONE);
            ReadActivity.getSliceReadView(this.readActivity).setVisibility(View.GONE);
            ReadActivity.getTopDownRv(this.readActivity).setVisibility(View.VISIBLE);
            ReadActivity.getReadBottomView(this.readActivity).updateAutomaticButton(false, 1);

            // With a history page, the views are only cleared and isRefresh stays false, so the
            // insertion block below adds the pages to the now visible top-down view and seeks
            // there.
            if (notifyFirstCurrent > 0) {
                ReadActivity.invokeRemoveAllViews(this.readActivity);
            } else {
                // Without a history page, the view is rebuilt at the bottom bar's progress. When
                // reading backwards, that index is shifted by the new pages minus one: progress 5
                // with 8 prepended pages gives 12, and the notify gets 13.
                int currentIndex = 0;

                if (ReadActivity.getReadMangaEntitiesOf(this.readActivity) != null && ReadActivity.getReadMangaEntitiesOf(this.readActivity).size() > 0) {
                    ReadActivity.invokeShowBeginLoad(this.readActivity);

                    ReadActivity.invokeRemoveAllViews(this.readActivity);

                    currentIndex = ReadActivity.getReadBottomView(this.readActivity).getProgress();
                    if (!isNext && readMangaCache != null) {
                        currentIndex += readMangaCache.size() - 1;
                    }

                    ReadActivity.invokeTopDownNotify(this.readActivity, null, true, (currentIndex + 1));
                }

                // Seeking is posted to the top-down view as a task, and skipped when the index is
                // -1.
                if (-1 != currentIndex) {
                    ReadActivity.getTopDownRv(this.readActivity).postRunnable(new ReadChapterSeekTask(this, currentIndex));
                }

                // Marks the load as refreshed, so the insertion block below is skipped for this
                // load.
                isRefresh = true;
            }
        }

        // Pages go in only when they were fetched in this load and no earlier step has refreshed
        // the view.
        if (!isRefresh && readChapter != null && readMangaCache != null) {
            isRefresh = true;
            // The loading flag is cleared and mirrored to the left-right view before the pages are
            // inserted.
            ReadActivity.setLoadMangaSection(this.readActivity, false);
            ReadActivity.getLeftRightRv(this.readActivity).setIsLoadMangaSection(ReadActivity.isLoadMangaSection(this.readActivity));

            if (ReadActivity.getTopDownRv(this.readActivity).getVisibility() == 0) {
                // A top-down view still at position 0 before the notify is moved to position 1
                // afterwards; a positive history page takes priority and is sought instead.
                boolean isHistoryIndex = false;
                if (ReadActivity.getTopDownRv(this.readActivity).getCurrentPosition() == 0) {
                    isHistoryIndex = true;
                }

                int index = notifyFirstCurrent > 0 ? notifyFirstCurrent : 1;

                ReadActivity.invokeTopDownNotify(this.readActivity, readMangaCache, isNext, index);

                if (notifyFirstCurrent > 0) {
                    ReadActivity.getTopDownRv(this.readActivity).seekToPosition(notifyFirstCurrent);
                } else {
                    if (isHistoryIndex) {
                        ReadActivity.getTopDownRv(this.readActivity).seekToPosition(1);
                    }
                }
            } else if (ReadActivity.getLeftRightRv(this.readActivity).getVisibility() == View.VISIBLE) {
                // Left-right view gets the new pages as primary items and the read direction
                // before notifyLeftRight, then its first current page when a history page exists.
                ReadActivity.getLeftRightRv(this.readActivity).getDescriptor().setPrimaryItems(readMangaCache);

                int index = notifyFirstCurrent > 0 ? notifyFirstCurrent : 1;

                ReadActivity.getLeftRightRv(this.readActivity).setReadNext(isNext);
                ReadActivity.notifyLeftRight(this.readActivity, readMangaCache, readMangaCacheSize, isNext, isHttpInterstitial, index);

                if (notifyFirstCurrent > 0) {
                    ReadActivity.getLeftRightRv(this.readActivity).setFirstCurrent(notifyFirstCurrent);
                }
            } else if (ReadActivity.getSliceReadView(this.readActivity).getVisibility() == View.VISIBLE) {
                ReadActivity.invokeSliceNotify(this.readActivity, readMangaCache, isNext);

                // The slice view is positioned only when notifyFirstCurrent is at least 2; a
                // history page of 4 gives index 3, which is passed with clipPage.
                int index = notifyFirstCurrent - 1;
                if (index > 0) {
                    ReadActivity.invokeSetSliceCurrent(this.readActivity, index, clipPage);
                }
            }

            // The record-read flag and the optional toast apply only to chapter switches; the
            // toast also needs the chapter-alert setting and no diversion.
            if (isChapterAlert) {
                ReadActivity.setRecordRead(this.readActivity, true);

                if (!isAdult) {
                    if (ReadConfig.getChapterAlert()) {
                        if (isNext) {
                            this.readActivity.showToast(R.string.str_next_section_success);
                        } else {
                            this.readActivity.showToast(R.string.str_previous_section_success);
                        }
                    }
                }
            }
        }

        // 弹框提示是否重刷
        boolean isContains = false;
        boolean isHostsContains = false;
        // Redraw check: the cached image string is compared with the current images, and hosts are
        // compared only when the images match. With no cache entry, or when both match, the method
        // returns without a dialog.
        if (readChapter != null) {
            if (ReadActivity.getCacheSections(this.readActivity).get(readChapter.getMangaSectionId()) != null) {
                if (!ReadActivity.getCacheSections(this.readActivity).get(readChapter.getMangaSectionId()).equals(readChapter.getMangaSectionImages().toString())) {
                    isContains = true;
                }
            }

            if (!isContains && ReadActivity.getCacheHosts(this.readActivity).get(readChapter.getMangaSectionId()) != null) {
                if (!ReadActivity.getCacheHosts(this.readActivity).get(readChapter.getMangaSectionId()).equals(readChapter.getHostList().toString())) {
                    isHostsContains = true;
                }
            }

            if (!isContains && !isHostsContains) {
                return;
            }

            // Caches are updated before the dialog is built, so the same difference does not
            // prompt again on the next load.
            ReadActivity.getCacheSections(this.readActivity).put(readChapter.getMangaSectionId(), readChapter.getMangaSectionImages().toString());
            ReadActivity.getCacheHosts(this.readActivity).put(readChapter.getMangaSectionId(), readChapter.getHostList().toString());

            final SimpleDialog dialog = new SimpleDialog(this.readActivity);

            dialog.setTitleText(StringUtils.toStringOrEmpty(readChapter.getMangaName()));
            dialog.setMessageText(this.readActivity.getString(R.string.str_r_redraw, StringUtils.emptyToDefault(readChapter.getMangaSectionName(), "")));
            dialog.setRightButtonDefaultColor(this.readActivity.getString(R.string.str_confirm), new ReadChapterRetryListener(this, dialog));
            // The dialog is shown only while the activity is not finishing.
            if (!this.readActivity.isFinishing()) {
                dialog.show();
            }
        }

    }

    @Override
    public void onCustomException(String errorCode, String errorMsg) {
        // Error code "00002" is ignored entirely. Any other code closes the reader when nothing is
        // loaded yet and always shows the error message.
        Logger.debug("onCustomException==============" + StringUtils.toStringOrEmpty(errorMsg));
        if (!"00002".equals(errorCode)) {
            if (ReadActivity.getReadMangaEntitiesOf(this.readActivity) == null || ReadActivity.getReadMangaEntitiesOf(this.readActivity).size() == 0) {
                this.readActivity.finish();
            }
            this.readActivity.showToast(StringUtils.toStringOrEmpty(errorMsg));
        }
    }

    /**
     * Deliberately empty; per-load handling happens in the custom-data callbacks and in the
     * single-argument onSuccess.
     */
    @Override
    public void onSuccess(ReadChapterBean body, boolean isNetData) {

    }

    /**
     * For a non-null chapter, the next-section id is set to this loader's section and the read ad
     * is shown. Repeated successes for the same section therefore trigger the ad only once.
     */
    @Override
    public void onSuccess(ReadChapterBean body) {
        if (body != null) {
            int nextSectionId = ReadActivity.getNextSectionId(this.readActivity);
            if (nextSectionId != sectionId) {
                ReadActivity.setNextSectionId(this.readActivity, sectionId);
                ReadActivity.invokeShowReadAd(this.readActivity);
            }
        }
    }

    /**
     * A null error shows the generic toast only when a network is available and the data is not
     * local. Otherwise the server message is shown unless the data is local. Either way the reader
     * closes if it holds no pages.
     */
    @Override
    public void onFailure(HttpException error) {
        if (error == null) {
            if (AppUtil.isNetworkAvailable(ManhuarenApplication.getInstance())) {
                if (!isLocal) {
                    this.readActivity.showToast(R.string.str_apperr);
                }
            }
        } else {
            if (!isLocal) {
                this.readActivity.showToast(StringUtils.toStringOrEmpty(error.getErrorMessage()));
            }
        }

        if (ReadActivity.getReadMangaEntitiesOf(this.readActivity) == null || ReadActivity.getReadMangaEntitiesOf(this.readActivity).size() == 0) {
            this.readActivity.finish();
        }
    }

    /**
     * Runs at the end of each load: it clears the loading flag, mirrors it to the left-right view
     * and sets the top-down load text.
     */
    @Override
    public void onOver() {
        ReadActivity.setLoadMangaSection(this.readActivity, false);
        ReadActivity.getLeftRightRv(this.readActivity).setIsLoadMangaSection(ReadActivity.isLoadMangaSection(this.readActivity));

        if (ReadActivity.getTopDownRv(this.readActivity) != null && ReadActivity.getTopDownRv(this.readActivity).getVisibility() == 0) {
            if (isLoadFailure) {
                ReadActivity.getTopDownRv(this.readActivity).setLoadTextResId(2, isNext);
            } else {
                // After a load that did not fail, text 0 is set when loading backwards or when the
                // next id is zero or above; otherwise the text is left unchanged.
                if (ReadActivity.getNextId(this.readActivity) >= 0 || !isNext) {
                    ReadActivity.getTopDownRv(this.readActivity).setLoadTextResId(0, isNext);
                }
            }
        }
    }

    /**
     * Tries sources in order: the per-user section cache, a serialized section file, a section
     * data file, then a download record converted to a chapter. Each step runs only when the
     * earlier ones found nothing, and the three file sources mark the data local.
     */
    @Override
    public ReadChapterBean onAsyncPreRequest() {
        ReadChapterBean readChapterBean = null;
        String sectionsDirPath = "";
        String sectionDirPath;
        String serializeFilePath;

        // The activity is told the download flag before the file fallbacks can change isLocal.
        isLocal = OfflineMangaController.isSectionDownloaded(mangaId, sectionId);
        ReadActivity.setLoaclManga(this.readActivity, isLocal);

        if (MangaLookup.hasCachedSection(UserInfoController.getUserId(), mangaId, sectionId)) {
            readChapterBean = MangaLookup.getCachedSection(UserInfoController.getUserId(), mangaId, sectionId);
            Logger.debug("section data-1 : " + (readChapterBean != null));
        }

        // The directory path is computed only on a cache miss; the later file lookups reuse it.
        if (readChapterBean == null) {
            sectionsDirPath = MangaLookup.getSectionsDirPath(mangaId, sectionId);
            sectionDirPath = MangaLookup.getSectionFilePath(sectionsDirPath, mangaId, sectionId);
            serializeFilePath = sectionDirPath;

            if (MangaLookup.fileExists(serializeFilePath)) {
                readChapterBean = MangaLookup.readSectionFile(serializeFilePath);
                Logger.debug("section data-2 : " + (readChapterBean != null));
                isLocal = true;
            }
        }

        if (readChapterBean == null) {
            sectionDirPath = MangaLookup.getSectionDataPath(sectionsDirPath, mangaId, sectionId);

            if (MangaLookup.fileExists(sectionDirPath)) {
                readChapterBean = MangaLookup.readSectionData(sectionDirPath);
                Logger.debug("section data-3 : " + (readChapterBean != null));
                isLocal = true;
            }
        }

        if (readChapterBean == null) {
            sectionDirPath = MangaLookup.getDownloadFilePath(sectionsDirPath, mangaId, sectionId);

            if (MangaLookup.fileExists(sectionDirPath)) {
                CartoonDownloadBean cartoonDown = MangaLookup.readDownloadFile(sectionDirPath);
                if (cartoonDown != null) {
                    readChapterBean = cartoonDown.toReadChapterBean();
                    Logger.debug("section data-4 : " + (readChapterBean != null));
                    isLocal = true;
                }
            }
        }

        // When nothing is found, isLocal is forced to false even if the section was recorded as
        // downloaded, so the network data is treated as non-local.
        if (readChapterBean != null) {
            if (readChapterBean.getMangaId() > 0 && !isHttpInterstitial) {
                ReadActivity.setMangaId(this.readActivity, readChapterBean.getMangaId());
            }
        } else {
            isLocal = false;
        }

        return readChapterBean;
    }

    @Override
    public void onAsyncPreSuccess(ReadChapterBean obj) {
        if (obj != null) {
            if (obj.getMangaId() > 0 && !isHttpInterstitial) {
                ReadActivity.setMangaId(this.readActivity, obj.getMangaId());
            }

            if (sectionId == -1) {
                MangaLookup.cacheSection(obj, UserInfoController.getUserId(), mangaId, -1);
            }
            if (obj.getMangaId() > 0) {
                MangaLookup.cacheSection(obj, UserInfoController.getUserId(), obj.getMangaId(), obj.getMangaSectionId());
            }
        }
    }

    /**
     * Resets the per-execution report flag and marks a load in progress. The top-down view, when
     * visible, shows load text 1, and the flag is mirrored to the left-right view before the base
     * class runs.
     */
    @Override
    public void onPreExecute() {
        needReportData = true;

        ReadActivity.setLoadMangaSection(this.readActivity, true);

        if (ReadActivity.getTopDownRv(this.readActivity) != null && ReadActivity.getTopDownRv(this.readActivity).getVisibility() == 0) {
            ReadActivity.getTopDownRv(this.readActivity).setLoadTextResId(1, isNext);
        }

        ReadActivity.getLeftRightRv(this.readActivity).setIsLoadMangaSection(ReadActivity.isLoadMangaSection(this.readActivity));
        super.onPreExecute();
    }
}
