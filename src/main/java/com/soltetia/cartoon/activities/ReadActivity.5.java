package com.soltetia.cartoon.activities;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MHRImageInciseBean;
import com.soltetia.cartoon.bean.MHRImgSliceInfoBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.image.GlideFunctionsKt;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadActivity extends BaseActivity {

    private ArrayList<ReadMangaEntity> readMangaEntities;
    private int previousId;
    private int previousChapterId;
    private ImageView mBeginLoadIv;
    private ProgressBar mBeginLoadPb;
    private View mBeginLoadVi;
    private Runnable beginRunnable;
    private TextView mTitleTv;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private ReadBottomView mReadBottomView;
    private ReadTipModule mReadTipModule;
    private LeftRightReadView mLeftRightRv;
    private SliceReadView mSliceReadView;
    private TopDownRecyclerReadView mTopDownRv;
    private ReadMangaEntity currentReadMangaEntity;
    private int isVerticalMangaSection;
    private int interstitialRealPre;
    private int interstitialRealNext;
    private int interstitialPreviousId;
    private int interstitialNextId;
    private boolean interstitialPreIsWai;

    private boolean isLoadTopDownInterstitial;
    private boolean isRecordDislike;
    private boolean interstitialNextIsWai;

    private void getMangaH5Config(final int mangaId) {

        MHRApiClient.getMangaPromotionActivity(mangaId, new MHRCallbackListener<GetMangaPromotionActivityBean>() {
            @Override
            public void onSuccess(GetMangaPromotionActivityBean response) {
                if(response == null) return;
                if(response.getMangaActivity() != null){
                    // The buy button follows the bottom bar's visibility, so it shows only while
                    // the bar is open.
                    if(ReadActivity.getReadBottomView(ReadActivity.this).getVisibility() == View.VISIBLE){
                        ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.VISIBLE);
                    }else{
                        ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                    }
                    // The tag keeps the activity object for use when the button is tapped.
                    // Failures leave the button as it was.
                    ReadActivity.getBuyBook(ReadActivity.this).setTag(response.getMangaActivity());
                    ReadActivity.getBuyBook(ReadActivity.this).setImageURI(Uri.parse(response.getMangaActivity().getImageUrl()));
                }else{
                    ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

        });
    }

    private void getIncentiveVideoAdStrategy(final int mangaId){
        // Sends the last saved strategy version, which is empty before the first success.
        MHRApiClient.getIncentiveVideoAdStrategy(mangaId,SharedPreferencesController.getStringWithDefault("key_read_strategy_version",""),5,new MHRCallbackListener <GetAdStrategyBean>(){
            @Override
            public void onFailure(HttpException e){
                Logger.error("getIncentiveVideoAdStrategy onFailure " + e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("getIncentiveVideoAdStrategy onCustomException  errorCode " + errorCode + " errorMessage " + errorMessage );
            }

            @Override
            public void onSuccess (GetAdStrategyBean response) {
                super.onSuccess(response);
                if (response == null){
                    return;
                }

                ReadActivity.setAdStrategyBean(ReadActivity.this, response);
                // Storing the returned version makes the next request send it.
                SharedPreferencesController.putString("key_read_strategy_version",response.getVersion());
            }
        });

        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            // This stays empty until onAsyncPreRequest finds a cached bean and copies its version.
            String version = "";
            InterstitialMangaBean comicInterstitialMangaBean;
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> prePostParams = super.onAsyncPreParams();
                prePostParams.put("version", version);
                HashMap<Integer, InterstitialMangaBean> tempComicInterstitialMangaBean = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readObject("interstitialManga_recommend");
                if(tempComicInterstitialMangaBean != null){
                    ArrayList<Map> interstitialRecommendRecordList = new ArrayList<>();
                    Set<Integer> ltd = tempComicInterstitialMangaBean.keySet();
                    for(int mangaId:ltd){
                        InterstitialMangaBean comicInterstitialMangaBean = tempComicInterstitialMangaBean.get(mangaId);
                        // Only entries that have been shown at least once are reported back.
                        // Entries with a last show time of 0 are skipped.
                        if(comicInterstitialMangaBean != null && comicInterstitialMangaBean.getLastShowTime() > 0){
                            Map<String,Object> interstitialRecommendRecord = new HashMap<>();
                            int sectionId = comicInterstitialMangaBean.getMangaSectionId();
                            ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), comicInterstitialMangaBean.getMangaId());
                            // A section id of -1 in the read history means it cannot be used, so
                            // the stored section id is kept.
                            if(readhistoryInfoEntity != null && -1 != readhistoryInfoEntity.getSectionId()){
                                sectionId = readhistoryInfoEntity.getSectionId();
                            }
                            interstitialRecommendRecord.put("mangaId",comicInterstitialMangaBean.getMangaId());
                            interstitialRecommendRecord.put("mangaSectionId",sectionId);
                            interstitialRecommendRecord.put("lastShowTime",comicInterstitialMangaBean.getLastShowTime());
                            // The count defaults to 0 when there are no show counts or no entry
                            // for this section.
                            int showCount = 0;
                            if(comicInterstitialMangaBean.getShowRatio() != null){
                                if(comicInterstitialMangaBean.getShowRatio().get(sectionId) != null){
                                    showCount = comicInterstitialMangaBean.getShowRatio().get(sectionId);
                                }
                            }
                            interstitialRecommendRecord.put("showCount",showCount);
                            interstitialRecommendRecord.put("version",comicInterstitialMangaBean.getVersion());
                            interstitialRecommendRecordList.add(interstitialRecommendRecord);
                        }
                    }
                    prePostParams.put("recommendRecord",interstitialRecommendRecordList);
                }
                return prePostParams;
            }

            @Override
            public GetRecommendBean onAsyncPreRequest() {
                GetRecommendBean recommendBean = (GetRecommendBean) SaveCacheController.readObject("readactivity_recommend" + mangaId);
                if(recommendBean != null) version = recommendBean.getVersion();
                return recommendBean;
            }

            @Override
            public void onAsyncPreSuccess(GetRecommendBean response) {
                // The cached bean is rewritten only when the server sends a different version.
                // This keeps the cache and the version sent in later requests in step.
                if (response != null && !version.equals(response.getVersion())){
                    SaveCacheController.saveObject(response, "readactivity_recommend" + mangaId);
                }
                if(response != null && response.getInterstitialMangas() != null && response.getInterstitialMangas().size() > 0){
                    // The map is rebuilt from the server list alone. Saving it at the end drops
                    // stored entries the server no longer returns.
                    ReadActivity.setInterstitialMangaBean(ReadActivity.this, new HashMap <Integer, InterstitialMangaBean>());
                    HashMap <Integer, InterstitialMangaBean> tempInterstitialMangaBean = (HashMap <Integer, InterstitialMangaBean>) SaveCacheController.readObject("interstitialManga_recommend");
                    List <InterstitialMangaBean> netInterstitialMangas = response.getInterstitialMangas();
                    if (tempInterstitialMangaBean == null) {
                        for (InterstitialMangaBean interstitialMangaBean : netInterstitialMangas){
                            if(interstitialMangaBean != null ){
                                ReadActivity.getInterstitialMangaBean(ReadActivity.this).put(interstitialMangaBean.getMangaId(),interstitialMangaBean);
                                // With no stored map, the first entry that is not this manga and
                                // not in the user's collection becomes the interstitial. No
                                // show-count check applies.
                                if(comicInterstitialMangaBean == null && mangaId != interstitialMangaBean.getMangaId() && !CollectController.isCollected(UserInfoController.getUserId(), interstitialMangaBean.getMangaId())){
                                    comicInterstitialMangaBean = interstitialMangaBean;
                                }
                            }
                        }
                    }else{
                        for (InterstitialMangaBean interstitialMangaBean : netInterstitialMangas){
                            if(interstitialMangaBean != null ){
                                InterstitialMangaBean tempInterstitialMangaBeanItem = tempInterstitialMangaBean.get(interstitialMangaBean.getMangaId());
                                // Section, last show time and show counts carry over only when the
                                // stored entry has the same version as the server entry. Otherwise
                                // the server values stand.
                                if(tempInterstitialMangaBeanItem != null && StringUtils.equalsNullSafe(tempInterstitialMangaBeanItem.getVersion(),interstitialMangaBean.getVersion())){
                                    interstitialMangaBean.setMangaSectionId(tempInterstitialMangaBeanItem.getMangaSectionId());
                                    interstitialMangaBean.setLastShowTime(tempInterstitialMangaBeanItem.getLastShowTime());
                                    interstitialMangaBean.setShowRatio(tempInterstitialMangaBeanItem.getShowRatio());
                                }

                                if(comicInterstitialMangaBean == null && mangaId != interstitialMangaBean.getMangaId() && !CollectController.isCollected(UserInfoController.getUserId(), interstitialMangaBean.getMangaId())){
                                    int sectionId = interstitialMangaBean.getMangaSectionId();
                                    ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), interstitialMangaBean.getMangaId());
                                    if(readhistoryInfoEntity != null && -1 != readhistoryInfoEntity.getSectionId()){
                                        sectionId = readhistoryInfoEntity.getSectionId();
                                    }

                                    if(tempInterstitialMangaBeanItem != null){
                                        HashMap <Integer, Integer> showRatio = tempInterstitialMangaBeanItem.getShowRatio();
                                        // A candidate qualifies while its stored show count for
                                        // the section the user is on is below its dislike ratio. A
                                        // missing count also qualifies. For example, with a
                                        // dislike ratio of 3, a count of 2 qualifies and a count
                                        // of 3 does not.
                                        if(showRatio == null || showRatio.get(sectionId) == null || showRatio.get(sectionId) < interstitialMangaBean.getDislikeRatio()){
                                            comicInterstitialMangaBean = interstitialMangaBean;
                                        }
                                    }else{
                                        comicInterstitialMangaBean = interstitialMangaBean;
                                    }
                                }

                                ReadActivity.getInterstitialMangaBean(ReadActivity.this).put(interstitialMangaBean.getMangaId(),interstitialMangaBean);
                            }
                        }
                    }
                    SaveCacheController.saveObject(ReadActivity.getInterstitialMangaBean(ReadActivity.this),"interstitialManga_recommend");
                }
            }

            @Override
            public void onSuccess(GetRecommendBean response, boolean fromCache) {
                if(response != null){
                    GetRecommendEntity recommendEntity = new GetRecommendEntity(response);
                    // Fresh data always reaches both readers. Cached data reaches them only when
                    // its version differs from the one recorded.
                    if (!fromCache || !version.equals(recommendEntity.getVersion())){
                        ReadActivity.getTopDownRv(ReadActivity.this).setRecommendEntity(recommendEntity);
                        ReadActivity.getLeftRightRv(ReadActivity.this).setRecommendEntity(recommendEntity);
                    }
                    // The chosen interstitial is handed to the left-right reader only on the cache
                    // pass.
                    if(fromCache && comicInterstitialMangaBean != null){
                        ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentInterstitial(comicInterstitialMangaBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

        });
    }

    @NonNull
    private MHRCallbackListener<ReadChapterBean> getReadCallBackListener(final boolean isForward, final int mangaId, final int sectionId, final boolean isBackRead, final int needRefreshWhenError, final int readWayModeType, final int autoChapterCount, final boolean isAutoChapter) {
        return new MHRCallbackListener<ReadChapterBean>() {
            @Override
            public void onSuccess(ReadChapterBean response) {
                if (response == null) return;

                // The entities reach the readers through the side effects of getReadMangaEntities.
                // The returned list is not used here, and a null response is ignored.
                getReadMangaEntities(mangaId, response, isForward, isBackRead);
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        };
    }

    private ArrayList<ReadMangaEntity> getReadMangaEntities(int mangaId, ReadChapterBean bean, boolean isForward, boolean isBackRead) {

        // Returns null only when the chapter or its image list is null. An empty image list gives
        // an empty list, but the interstitial fields or shared list are still updated.
        if (bean == null || bean.getMangaSectionImages() == null) {
            return null;
        }

        int readWay = 0;
        int sectionId = bean.getMangaSectionId();
        String referer = bean.getHostKey();
        String mangaName = bean.getMangaName();
        String sectionName = bean.getMangaSectionName();
        String sectionTitle = bean.getMangaSectionTitle();

        String readLocalBase = MangaLookup.getLocalSectionPath(mangaId, sectionId);
        String readLocalPic = "";
        String readOldLocalPic = "";
        String readPic = "";

        int serverReadCount = bean.getMangaSectionImages().size();
        int serverCurRead = 0;
        List <MHRImgSliceInfoBean> imgSliceInfo = bean.getImgSliceInfo();
        int cutPicCount = 0;
        if (imgSliceInfo != null) {
            cutPicCount = imgSliceInfo.size();
        }
        List <MHRImageInciseBean> inciseInfo = bean.getInciseInfo();
        int inciseInfoCount = 0;
        if (inciseInfo != null) {
            inciseInfoCount = inciseInfo.size();
        }

        int type = 0;
        int coordinateInfo = 0;
        int division = 0;
        int width = 0;
        int height = 0;
        int curReadProgress = 0;
        int isMustPay = 0;
        ArrayList<ReadMangaEntity> list = new ArrayList<>();
        MHRImageInciseBean imageInciseBean;

        inciseInfo = bean.getInciseInfo();
        ReadMangaEntity entity;
        for (int i = 0; i < serverReadCount; i++) {
            isMustPay = bean.getIsMustPay();
            entity = new ReadMangaEntity();
            entity.setReferer(referer);
            entity.setIsVerticalMangaSection(bean.getIsVerticalMangaSection());
            entity.setShareIcon(bean.getShareIcon());
            entity.setShareUrl(bean.getShareUrl());
            entity.setShareContent(bean.getShareContent());
            entity.setMangaId(mangaId);
            entity.setMangaName(mangaName);
            entity.setSectionId(sectionId);
            entity.setSectionName(sectionName);
            entity.setSectionTitle(sectionTitle);

            entity.setReadLocalExist(!StringUtils.isBlankObject(readLocalBase));
            entity.setReadLocalBase(readLocalBase);
            readLocalPic = MangaLookup.getLocalPicPath(mangaId, sectionId, serverCurRead);
            entity.setReadLocalPic(readLocalPic);
            readOldLocalPic = MangaLookup.getOldLocalPicPath(mangaId, sectionId, serverCurRead);
            entity.setReadOldLocalPic(readOldLocalPic);
            entity.setServerCurRead(serverCurRead);
            entity.setServerReadCount(serverReadCount);
            // serverCurRead rises with i, so entity n always takes the nth image URL and the nth
            // local paths.
            readPic = (String) bean.getMangaSectionImages().get(serverCurRead);
            entity.setReadPic(readPic);
            entity.setHostCurCount(0);
            entity.setHostList(bean.getHostList());
            entity.setQuery(bean.getQuery());
            entity.setPicLocation(ReadLocationType.NORMAL);
            entity.setIsMustPay(isMustPay);

            // Slice info can be shorter than the image list. Images past its end get no type or
            // coordinate info set on their entity.
            if (serverCurRead < cutPicCount) {
                type = imgSliceInfo.get(serverCurRead).getType();
                entity.setType(type);
                coordinateInfo = imgSliceInfo.get(serverCurRead).getCoordinateInfo();
                entity.setCoordinateInfo(coordinateInfo);
            }
            // Incise info can also be shorter than the image list. Those images get no size or
            // division and are always added whole.
            if (serverCurRead < inciseInfoCount) {
                imageInciseBean = inciseInfo.get(serverCurRead);
                width = imageInciseBean.getWidth();
                entity.setWidth(width);
                height = imageInciseBean.getHeight();
                entity.setHeight(height);
                division = imageInciseBean.getPageType();
                entity.setDivision(division);

                // A page type of 1 turns one server image into two entities, one for each half.
                // Read ways 0 and 2 add the right half first, read way 1 adds the left half first,
                // and read way 3 cuts the image top-down. Any other read way keeps the image
                // whole. For example, 10 images where one has page type 1 and read way 0 give 11
                // entities.
                if (imageInciseBean.getPageType() == 1) {
                    entity.setReadWay(bean.getReadWay());
                    readWay = bean.getReadWay();

                    switch (readWay) {
                        case 0:
                        case 2:
                            entity.setPicLocation(ReadLocationType.RIGHT);
                            list.add(entity);
                            // The second half must be a clone. If the same object were added
                            // twice, setting LEFT here would also change the RIGHT entity already
                            // in the list.
                            entity = (ReadMangaEntity) entity.clone();
                            entity.setPicLocation(ReadLocationType.LEFT);
                            list.add(entity);
                            break;
                        case 1:
                            entity.setPicLocation(ReadLocationType.LEFT);
                            list.add(entity);
                            entity = (ReadMangaEntity) entity.clone();
                            entity.setPicLocation(ReadLocationType.RIGHT);
                            list.add(entity);
                            break;
                        case 3:
                            addCutTopDown(entity, list);
                            break;
                        default:
                            list.add(entity);
                            break;
                    }
                } else {
                    // A vertical section sets the activity-wide flag, so getReadMode(false)
                    // returns 1 from now on. Cut type 0 switches the top-down reader's read way
                    // flag and splits the image. Any other cut type keeps the image whole.
                    if(bean.getIsVerticalMangaSection() == 1){
                        isVerticalMangaSection = 1;
                        if(bean.getVerticalMangaCutType() == 0){
                            mTopDownRv.setReadWayFlag(1);
                        }
                        if(bean.getVerticalMangaCutType() == 0){
                            addCutTopDown(entity, list);
                        }else{
                            list.add(entity);
                        }
                    }else{
                        list.add(entity);
                    }
                }
            } else {
                list.add(entity);
            }

            serverCurRead++;
        }

        // Entities read backwards are numbered here and their neighbour chapter data goes into the
        // interstitial fields. They are not passed to addReadMangaEntities, and the previous and
        // next ids are not updated. For example, 12 entities get appCurRead 1 to 12 and
        // curReadProgress 0 to 11.
        if (isBackRead) {
            int len = list.size();
            //应用阅读下的，总页数、已阅读页数
            for (int i = 0; i < len; i++) {
                entity = list.get(i);
                entity.setAppReadCount(len);
                entity.setAppCurRead(i + 1);
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(curReadProgress);
                curReadProgress++;
            }
            this.interstitialPreIsWai = bean.isReadPreIsWai();
            this.interstitialRealPre = bean.getRealPreChapter();
            this.interstitialNextIsWai = bean.isReadNextIsWai();
            this.interstitialRealNext = bean.getRealNextChapter();
            this.interstitialPreviousId = bean.getPreviousId();
            this.interstitialNextId = bean.getNextId();

        } else {
            // In forward or ordinary reading, the entities join the shared list and the neighbour
            // ids move to this chapter.
            addReadMangaEntities(list, isForward);
            initUpDownId(bean, isForward, false);
        }
        return list;
    }

    private int getReadMode(final boolean horizontal) {
        int read_way = 1;
        // Only a configured mode of 2 is used. Every other value falls back to read way 1.
        if (horizontal) {
            int horizontalReadMode = ReadConfig.getHorizontalReadMode();
            if (horizontalReadMode == 2) {
                read_way = horizontalReadMode;
            }
        } else {
            // A vertical section always reads with way 1, whatever the vertical setting says.
            if(isVerticalMangaSection == 1){
                return 1;
            }
            int verticalReadMode = ReadConfig.getVerticalReadMode();
            if (verticalReadMode == 2) {
                read_way = verticalReadMode;
            }
        }
        return read_way;
    }

    private void goneAllBottom() {
        goneAllBottom(null);
    }

    private void goneBeginLoad() {
        // Hiding the loading view while an interstitial is loaded in the visible top-down reader
        // marks that it should be recorded as disliked.
        if(isLoadTopDownInterstitial && mTopDownRv.getReadVisibility() == View.VISIBLE){
            isRecordDislike = true;
        }
        // Tag 1 marks the loading view as dismissed.
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.GONE);
        if (mLeftRightRv != null) {
            mLeftRightRv.setIsLoadSuccess(true);
        }

        if (mSliceReadView != null) {
            mSliceReadView.setIsLoadSuccess(true);
        }
        
        GlideFunctionsKt.clearImage(this, mBeginLoadIv);
        // Removes a pending beginRunnable so it cannot run after loading has finished.
        mBeginLoadPb.removeCallbacks(beginRunnable);
    }

    /**
     * 隐藏底部相关视图控件
     */
    private synchronized void goneBottom() {
        goneAllBottom();
        showSimpleInfo();
    }

    // Accessors used by callbacks in the other parts of this class
    static int getPreviousChapterId(ReadActivity activity) {
        return activity.previousChapterId;
    }

    static void callHttpRead(ReadActivity activity, int sectionId, int position, boolean isForward, boolean needFilterAlert) {
        activity.getHttpRead(sectionId, position, isForward, needFilterAlert);
    }

    static int getPreviousId(ReadActivity activity) {
        return activity.previousId;
    }

    static void callHttpReadFull(ReadActivity activity, boolean isRefresh, int sectionId, int position, boolean needFilterAlert, int cacheArg1, int cacheArg2, int cacheArg3, boolean isSecond) {
        activity.getHttpRead(isRefresh, sectionId, position, needFilterAlert, cacheArg1, cacheArg2, cacheArg3, isSecond);
    }

    private void initBeginLoad() {
        mBeginLoadVi = findViewById(R.id.ll_begin_load);
        // On Android, setting even a null listener makes the view clickable. The loading overlay
        // then takes taps instead of the reader underneath.
        mBeginLoadVi.setOnClickListener(null);
        mBeginLoadIv = (ImageView) findViewById(R.id.iv_begin_load);
        mBeginLoadPb = (ProgressBar) findViewById(R.id.pb_begin_load);
        showBeginLoad();
    }

    private void initCurrentView(ReadMangaEntity currentReadMangaEntity) {
        if (currentReadMangaEntity == null) {
            return;
        }
        boolean isAutoRead = false;
        if (isVerticalMangaSection != currentReadMangaEntity.getIsVerticalMangaSection()) {
            isVerticalMangaSection = currentReadMangaEntity.getIsVerticalMangaSection();
            // a vertical section is always shown in the top-down reader
            if (mTopDownRv.getReadVisibility() != View.VISIBLE && currentReadMangaEntity.getIsVerticalMangaSection() == 1) {
                mLeftRightRv.setVisibility(View.GONE);
                mSliceReadView.setVisibility(View.GONE);
                mTopDownRv.setReadVisibility(View.VISIBLE);
                int progress = 0;
                if (readMangaEntities != null && readMangaEntities.size() > 0) {
                    showBeginLoad();
                    removeAllViews();
                    progress = mReadBottomView.getProgress();
                    topDownNotify(null, true, progress + 1);
                }
                // progress is only -1 if the bottom view reports it. With no entities loaded, it
                // stays 0 and the reader scrolls to page 1.
                if (progress != -1) {
                    final int position = progress;
                    // The scroll waits for layout because the rebuilt list has no pages to scroll
                    // to before then.
                    mTopDownRv.runAfterLayout(new Runnable() {
                        @Override
                        public void run() {
                            ReadActivity.getTopDownRv(ReadActivity.this).scrollToPage(position + 1);
                        }
                    });
                }
                mReadBottomView.updateReadMode(false, 1);
            }
        }
        this.currentReadMangaEntity = currentReadMangaEntity;
        mReadBottomInfoModule.setSectionProgress(mReadBottomView.getSectionProgress());
        if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            if (mReadBottomView.isShowing()) {
                mReadBottomInfoModule.hide();
            } else {
                mReadBottomInfoModule.show();
            }
        }
        mReadBottomInfoModule.setSectionName(StringUtils.emptyIfNull(currentReadMangaEntity.getSectionName()));
        mTitleTv.setText(StringUtils.emptyIfNull(currentReadMangaEntity.getSectionName()) + "  "
                + StringUtils.emptyIfNull(currentReadMangaEntity.getSectionTitle()));
        mTitleTv.setTag(currentReadMangaEntity.getMangaName());
        // Interstitial ads are considered only for chapters that do not require payment.
        if (currentReadMangaEntity.getIsMustPay() == 0) {
            if (mTopDownRv.getReadVisibility() == View.VISIBLE) {
                int pageIndex = mTopDownRv.pageIndex;
                // A top-down page index of 0 is not recorded, so the manager keeps the last
                // non-zero index.
                if (pageIndex != 0) {
                    ReadInterstitialAdManager.setPageIndex(pageIndex);
                }
            } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
                ReadInterstitialAdManager.setPageIndex(mLeftRightRv.pageIndex);
            }
            ReadInterstitialAdManager.setSectionId(currentReadMangaEntity.getSectionId());
            if (ReadInterstitialAdManager.isEnabled()) {
                if (mTopDownRv.getReadVisibility() == View.VISIBLE && mTopDownRv.isAutoReading()) {
                    isAutoRead = true;
                }
                Logger.debug("isAutoReadModel: " + isAutoRead);
                // No interstitial is loaded while the top-down reader is auto reading.
                if (!isAutoRead && ReadInterstitialAdManager.shouldShow(1)) {
                    loadInterstitialAdWhenReadNextChapter();
                }
            }
        }
    }

    private void initReadTipModule() {
        mReadTipModule = new ReadTipModule(this, findViewById(R.id.v_read_tip));
    }

    private void initTip() {
        // The slice reader shares the top-down tip, and the left-right tip follows its read
        // direction.
        if (mTopDownRv.getReadVisibility() == View.VISIBLE || mSliceReadView.getVisibility() == View.VISIBLE) {
            mReadTipModule.showTopDownTip(ReadConfig.getReadTipType());
        } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            mReadTipModule.showLeftRightTip(mLeftRightRv.getReadDirection());
        }
    }

}
