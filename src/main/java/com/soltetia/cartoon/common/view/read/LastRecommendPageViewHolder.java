/*
 * Builds the last page of the top-down reader: a row of recommended manga with back, collect,
 * comment and share buttons, plus a recommendation ad slot for non-VIP readers. bindView takes its
 * shared state from the TopDownRecyclerReadView: the VIP flag, the recommendation list, the ad
 * strategy and the section index. It then lays out either the four-tile horizontal section or the
 * three-tile section, and only the three-tile section gets the ad slot. For the ad, the strategy's
 * candidate list is copied into multiRecAdBeans and tried head first: changeReadRecMultiAd checks
 * the frequency cap and hands off to a vendor loader, and each failure goes through
 * nextRecommendAds, which removes that vendor and tries the new head. AdControl counters and
 * DplusAdCountUtil reports are written at request, load and click.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.MultiAdRecContBean;
import com.soltetia.cartoon.bean.ad.MultiRecAdBean;
import com.soltetia.cartoon.bean.ad.RecVendorBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.branora.dm.applovin.ApplovinFactory;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读页最后一页推荐布局
 */

public class LastRecommendPageViewHolder extends RecyclerView.ViewHolder{
    /**
     * Tile size and gap for the three-tile section; set in the non-VIP branch of bindView and read
     * by initLastSection and by the ad padding in initAdRecommend.
     */
    private int lastHeight,lastWidth,lastMargin;
    /**
     * Tile size and gap for the four-tile horizontal section; set only in the VIP branch of
     * bindView and read by initLastHorizontalSection.
     */
    private int lastHWidth,lastHHeight,lastHMargin;
    /**
     * Factory from the latest requestApplovinAd call; null until that branch runs, and both
     * onDestroy and the next request call init() on it.
     */
    private ApplovinFactory applovinFactory;
    private ReadActivity activity;
    private DisplayImageOptions optionsIconVer;
    private View LastSectionVi;
    private View LastHSectionVi;
    private TopDownRecyclerReadView mTopDownRecycler;
    private HashMap<Integer, GetAditemBean> getAditemMap;
    /**
     * Ad strategy taken from the recycler on every bind; when it or its ad list is null or empty,
     * the slot is shown without resizing and getAdRecommend loads nothing.
     */
    private StrategyReadAd readingAdBean;
    /**
     * Working queue of ad candidates; the head is the one being tried, and nextRecommendAds
     * replaces the whole list with what removeVendorFromRecAds returns.
     */
    private ArrayList<MultiRecAdBean> multiRecAdBeans = new ArrayList<>();

    /**
     * Both section roots are looked up once here; bindView only toggles which one is visible on
     * each bind.
     */
    public LastRecommendPageViewHolder(View view) {
        super(view);
        LastSectionVi = view.findViewById(R.id.rl_last_section);
        LastHSectionVi = view.findViewById(R.id.rl_last_h_section);
    }

    /**
     * Must run before any click reaches this holder, because every listener calls through
     * mTopDownRecycler. recommendEntity must be non-null, since getMangas() is called on it
     * directly in both branches.
     */
    public void bindView(ReadActivity activity, DisplayImageOptions optionsIconVer, TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = activity;
        this.optionsIconVer = optionsIconVer;
        this.mTopDownRecycler = mTopDownRecycler;
        getAditemMap = mTopDownRecycler.adItems;
        readingAdBean = mTopDownRecycler.strategy;

        if (mTopDownRecycler.isVip()) {
            LastHSectionVi.setVisibility(View.VISIBLE);

            LastSectionVi.setVisibility(View.GONE);
            lastHMargin =  (int) activity.getResources().getDimension(R.dimen.space_40);
            // Uses the longer screen side so the four tiles fit landscape width: four tiles and
            // five gaps of space_40. For example, a longer side of 1920 with a 40 px gap gives
            // (1920 - 200) / 4 = 430 wide and 430 / 0.75 = 573 tall.
            lastHWidth = (int) ((((ManhuarenApplication.getScreenWidth() > ManhuarenApplication.getScreenHeight()
                    ? ManhuarenApplication.getScreenWidth() : ManhuarenApplication.getScreenHeight()) -
                    activity.getResources().getDimension(R.dimen.space_40) * 5.0f) / 4.0f));
            lastHHeight = (int) (lastHWidth / 0.75f);
            initLastHorizontalSection(LastHSectionVi, mTopDownRecycler.recommendEntity.getMangas());
        }else {
            LastSectionVi.setVisibility(View.VISIBLE);

            LastHSectionVi.setVisibility(View.GONE);
            lastMargin = (int) activity.getResources().getDimension(R.dimen.space_10);
            // Three tiles and four gaps span the screen width; for example, 1080 wide with a 10 px
            // margin gives (1080 - 40) / 3 = 346 wide and 346 / 0.75 = 461 tall after the int
            // cast.
            lastWidth = (ManhuarenApplication.getScreenWidth() - lastMargin * 4) / 3;
            lastHeight = (int) (lastWidth / 0.75f);
            initLastSection(LastSectionVi, mTopDownRecycler.recommendEntity.getMangas());
            //非会员才有广告推荐
            initAdRecommend(LastSectionVi);
        }
    }

    /**
     * Sets the collect icon from the current collected state, wires the four buttons to the shared
     * listener, and fills up to three slots. Slots are only ever made VISIBLE here, so a slot with
     * no entry keeps whatever visibility the layout or an earlier bind gave it.
     */
    private void initLastSection(View convertView, ArrayList<MangaRecommendEntity> recommendEntities) {
        ImageButton backRead = convertView.findViewById(R.id.btn_back_read);
        ImageButton collectRead = convertView.findViewById(R.id.btn_collect_read);
        ImageButton commentRead = convertView.findViewById(R.id.btn_comment_read);
        ImageButton shareRead = convertView.findViewById(R.id.btn_share_read);
        if (mTopDownRecycler.isCurrentCollected()) {
            collectRead.setImageResource(R.mipmap.icon_collect_read);
        } else {
            collectRead.setImageResource(R.mipmap.icon_collect_no_read);
        }
        backRead.setOnClickListener(recommendClickListener);
        collectRead.setOnClickListener(recommendClickListener);
        commentRead.setOnClickListener(recommendClickListener);
        shareRead.setOnClickListener(recommendClickListener);

        // Counts filled slots rather than list positions, so null entries are skipped without
        // leaving a gap.
        int nei = 0;
        for (MangaRecommendEntity entity : recommendEntities) {
            if (entity == null) {
                continue;
            }
            View rlManga = null;
            ImageView ivCartoonPic = null;
            TextView tvCartoonName = null;
            if (nei == 0) {
                rlManga = convertView.findViewById(R.id.rl_manga1);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_cartoon_pic1);
                tvCartoonName = convertView.findViewById(R.id.tv_cartoon_name1);
            } else if (nei == 1) {
                rlManga = convertView.findViewById(R.id.rl_manga2);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_cartoon_pic2);
                tvCartoonName = convertView.findViewById(R.id.tv_cartoon_name2);
            } else if (nei == 2) {
                rlManga = convertView.findViewById(R.id.rl_manga3);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_cartoon_pic3);
                tvCartoonName = convertView.findViewById(R.id.tv_cartoon_name3);
            }
            // A fourth non-null entry matches no slot and leaves ivCartoonPic null, which ends the
            // loop.
            if (ivCartoonPic == null) {
                break;
            }
            // Margins go left on slot 0, both sides on slot 1 and right on slot 2. That gives the
            // four gaps of lastMargin that the width formula in bindView reserves.
            LinearLayout.LayoutParams recommendMangaParam = new LinearLayout.LayoutParams(rlManga.getLayoutParams());
            if (nei == 0) {
                recommendMangaParam.leftMargin = lastMargin;
            } else if (nei == 1) {
                recommendMangaParam.rightMargin = recommendMangaParam.leftMargin = lastMargin;
            } else {
                recommendMangaParam.rightMargin = lastMargin;
            }
            recommendMangaParam.width = lastWidth;
            recommendMangaParam.height = lastHeight;
            rlManga.setLayoutParams(recommendMangaParam);
            // The manga id rides on the tile view, and that same view is what the listener passes
            // to onRecommendClick.
            rlManga.setTag(entity.getMangaId());
            rlManga.setOnClickListener(recommendClickListener);
            ivCartoonPic.setTag(entity.getMangaCoverimageUrl());
            // Null URLs and names go through toStringOrEmpty before reaching the image loader and
            // the TextView.
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(entity.getMangaCoverimageUrl()), ivCartoonPic);
            tvCartoonName.setText(StringUtils.toStringOrEmpty(entity.getMangaName()));
            nei = nei + 1;
        }
    }

    /**
     * Shared by both sections and dispatched by view id, so the ids of the three-tile and
     * horizontal layouts map to the same recycler callbacks. The collect branch passes the clicked
     * ImageButton itself.
     */
    View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_collect_read || i == R.id.btn_h_collect_read) {
                mTopDownRecycler.onCollectClick((ImageButton) v);

            } else if (i == R.id.btn_back_read || i == R.id.btn_h_back_read) {
                mTopDownRecycler.onBackClick();

            } else if (i == R.id.btn_comment_read || i == R.id.btn_h_comment_read) {
                mTopDownRecycler.onCommentClick();

            } //分享
            else if (i == R.id.btn_share_read || i == R.id.btn_h_share_read) {
                mTopDownRecycler.onShareClick();

            } //漫画推荐点击
            else if (i == R.id.rl_manga1 || i == R.id.rl_manga2
                    || i == R.id.rl_manga3 ||
                    i == R.id.rl_h_manga1 || i == R.id.rl_h_manga2
                    || i == R.id.rl_h_manga3 || i == R.id.rl_h_manga4) {
                mTopDownRecycler.onRecommendClick(v);
            }
        }
    };

    /**
     * Horizontal counterpart of initLastSection, with four slots and the horizontal icon set; null
     * entries are skipped and a fifth non-null entry ends the loop.
     */
    private void initLastHorizontalSection(View convertView,
                                           ArrayList<MangaRecommendEntity> readRecommendationList) {
        ImageButton shareRead = null;
        ImageButton backRead = convertView.findViewById(R.id.btn_h_back_read);
        ImageButton collectRead = convertView.findViewById(R.id.btn_h_collect_read);
        ImageButton commentRead = convertView.findViewById(R.id.btn_h_comment_read);
        shareRead = convertView.findViewById(R.id.btn_h_share_read);
        if (mTopDownRecycler.isCurrentCollected()) {
            collectRead.setImageResource(R.mipmap.icon_collect_h_read);
        } else {
            collectRead.setImageResource(R.mipmap.icon_collect_no_h_read);
        }
        backRead.setOnClickListener(recommendClickListener);
        collectRead.setOnClickListener(recommendClickListener);
        commentRead.setOnClickListener(recommendClickListener);
        shareRead.setOnClickListener(recommendClickListener);
        int nei = 0;

        for (MangaRecommendEntity entity : readRecommendationList) {
            if (entity == null) {
                continue;
            }
            View rlManga = null;
            ImageView ivCartoonPic = null;
            TextView tvCartoonName = null;

            if (nei == 0) {
                rlManga = convertView.findViewById(R.id.rl_h_manga1);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_h_cartoon_pic1);
                tvCartoonName = convertView.findViewById(R.id.tv_h_cartoon_name1);
            } else if (nei == 1) {
                rlManga = convertView.findViewById(R.id.rl_h_manga2);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_h_cartoon_pic2);
                tvCartoonName = convertView.findViewById(R.id.tv_h_cartoon_name2);
            } else if (nei == 2) {
                rlManga = convertView.findViewById(R.id.rl_h_manga3);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_h_cartoon_pic3);
                tvCartoonName = convertView.findViewById(R.id.tv_h_cartoon_name3);
            } else if (nei == 3) {
                rlManga = convertView.findViewById(R.id.rl_h_manga4);
                rlManga.setVisibility(View.VISIBLE);
                ivCartoonPic = convertView.findViewById(R.id.iv_h_cartoon_pic4);
                tvCartoonName = convertView.findViewById(R.id.tv_h_cartoon_name4);
            }
            if (ivCartoonPic == null) {
                break;
            }
            // The parameters are copied from the cover image's params but applied to the tile
            // container. Margins: left on slots 0 and 1, both sides on slot 2, right on slot 3.
            LinearLayout.LayoutParams recommendMangaParam = new LinearLayout.LayoutParams(
                    ivCartoonPic.getLayoutParams());
            if (nei == 0) {
                recommendMangaParam.leftMargin = lastHMargin;
            } else if (nei == 1) {
                recommendMangaParam.leftMargin = lastHMargin;
            } else if (nei == 2) {
                recommendMangaParam.rightMargin = recommendMangaParam.leftMargin = lastHMargin;
            } else if (nei == 3) {
                recommendMangaParam.rightMargin = lastHMargin;
            }
            recommendMangaParam.width = lastHWidth;
            recommendMangaParam.height = lastHHeight;
            rlManga.setLayoutParams(recommendMangaParam);

            // The title gets the same side margins and width as its tile so the name lines up
            // under the cover; its height wraps the text.
            LinearLayout.LayoutParams recommenMangaTitleParam = new LinearLayout.LayoutParams(
                    tvCartoonName.getLayoutParams());
            if (nei == 0) {
                recommenMangaTitleParam.leftMargin = lastHMargin;
            } else if (nei == 1) {
                recommenMangaTitleParam.leftMargin = lastHMargin;
            } else if (nei == 2) {
                recommenMangaTitleParam.rightMargin = recommenMangaTitleParam.leftMargin = lastHMargin;
            } else if (nei == 3) {
                recommenMangaTitleParam.rightMargin = lastHMargin;
            }
            recommenMangaTitleParam.width = lastHWidth;
            recommenMangaTitleParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvCartoonName.setLayoutParams(recommenMangaTitleParam);
            rlManga.setTag(entity.getMangaId());
            rlManga.setOnClickListener(recommendClickListener);
            ivCartoonPic.setTag(entity.getMangaCoverimageUrl());
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(entity.getMangaCoverimageUrl()), ivCartoonPic);
            tvCartoonName.setText(StringUtils.toStringOrEmpty(entity.getMangaName()));
            nei = nei + 1;
        }
    }

    /**
     * The slot is shown only while AdConfig.showBannerAd is true and the section index is 1; every
     * shown path returns early, so the GONE at the end runs only when one of those checks fails.
     */
    private void initAdRecommend(View convertView) {
        RelativeLayout viewAdRecommend = null;
        viewAdRecommend = convertView.findViewById(R.id.view_ad_recommend);
        if (AdConfig.showBannerAd) {
            if (1 == mTopDownRecycler.sectionIndex) {
                // Shows the remove-ads entry only when the recycler's removeAdRecommend flag is 1.
                initVipRemoveAd(convertView, mTopDownRecycler.removeAdRecommend);

                ImageView closeAdRecommend = null;//广告关闭
                ImageView ivAdMark = null;
                ImageView ivAdRecommend = null;
                closeAdRecommend = viewAdRecommend.findViewById(R.id.iv_ad_close);
                ivAdMark = (ImageView) viewAdRecommend.findViewById(R.id.iv_ad_mark);//广告标签
                ivAdRecommend = viewAdRecommend.findViewById(R.id.iv_ad_recommend);//广告图片

                LinearLayout llMangaName = convertView.findViewById(R.id.ll_manga_name);
                RelativeLayout rlContent = convertView.findViewById(R.id.rl_last_content);
                // Adds twice the tile margin under the manga names and above the content to make
                // room around the ad.
                llMangaName.setPadding(0, 0, 0, lastMargin * 2);
                rlContent.setPadding(0, lastMargin * 2, 0, 0);

                //广告关闭
                closeAdRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the static flag makes later binds in this process skip the ad.
                        // The close time is stored under its preference key.
                        AdConfig.showBannerAd = false;
                        convertView.findViewById(R.id.view_ad_recommend).setVisibility(View.GONE);
                        SaveSharedPerencesController.putLong("read_read_recommend_close_config",
                                System.currentTimeMillis());
                    }
                });

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewAdRecommend.getLayoutParams();
                // Without a strategy or candidates, the slot is shown at its layout size and
                // getAdRecommend returns without loading anything.
                if (readingAdBean == null || readingAdBean.getAds() == null ||  StringUtils.isListEmpty(readingAdBean.getAds().getAdRecommend())) {
                    viewAdRecommend.setVisibility(View.VISIBLE);
                    getAdRecommend(viewAdRecommend, ivAdRecommend);
                    return;
                }
                // Only the first candidate decides the ad mark, the close button and the slot
                // size, even if later candidates are the ones that end up loading.
                MultiRecAdBean entity = readingAdBean.getAds().getAdRecommend().get(0);
                if (entity == null) {
                    viewAdRecommend.setVisibility(View.VISIBLE);
                    getAdRecommend(viewAdRecommend, ivAdRecommend);
                    return;
                }
                // The mark image is only loaded when the sign flag is 1 and its URL is not blank;
                // otherwise the mark keeps its previous image.
                if (1 == entity.getIsShowAdSign()) {
                    ivAdMark.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(readingAdBean.getAds().getAdRecommend().get(0).getAdSignUrl())) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.
                                        toStringOrEmpty(readingAdBean.getAds().getAdRecommend().get(0).getAdSignUrl()),
                                ivAdMark, optionsIconVer);
                    }
                }//广告关闭按钮
                if (1 == readingAdBean.getAds().getAdRecommend().get(0).getShouldShowClose()) {
                    closeAdRecommend.setVisibility(View.VISIBLE);
                }

                int adImageWidth = readingAdBean.getAds().getAdRecommendWidth();
                int adImageHeight = readingAdBean.getAds().getAdRecommendHeight();
                // A non-positive width or height from the strategy falls back to 710 by 440.
                adImageWidth = adImageWidth <= 0 ? 710:adImageWidth;
                adImageHeight = adImageHeight <= 0 ? 440:adImageHeight;

                int adViewWidth = ManhuarenApplication.getScreenWidth()-lastMargin*2;
                // Keeps the image's aspect ratio across the margin-inset screen width, multiplying
                // before dividing. With the defaults and a 1060 wide view: 440 * 1060 / 710 = 656.
                int adViewHeight = adImageHeight*adViewWidth/adImageWidth;

                // The slot may have no params yet; the width and height are then set on whichever
                // params object is used.
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(adViewWidth,adViewHeight);
                }
                params.width = adViewWidth;
                params.height = adViewHeight;
                viewAdRecommend.setLayoutParams(params);

                viewAdRecommend.setVisibility(View.VISIBLE);
                getAdRecommend(viewAdRecommend, ivAdRecommend);
                return;
            }
        }
        viewAdRecommend.setVisibility(View.GONE);
    }

    /**
     * Nothing happens unless removeAd is 1; the entry opens the recharge dialog through the
     * recycler.
     */
    private void initVipRemoveAd(View convertView, int removeAd) {
        if (removeAd == 1) {
            final View rlRemoveAd = convertView.findViewById(R.id.tv_vip_removead);
            rlRemoveAd.setVisibility(View.VISIBLE);
            rlRemoveAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTopDownRecycler.showRechargeDialog();
                }
            });
        }
    }

    /**
     * 获取广告以及推荐位
     */
    private void getAdRecommend(final View adRecommend, final ImageView ivAdRecommend) {
        // getManyPlatformAd stores its pending request under this tag. A rebind cancels it and
        // clears the tag before the candidate list is rebuilt.
        Request recommendRequest = (Request) adRecommend.getTag(R.id.tag_recomment_request);
        if (recommendRequest != null) {
            recommendRequest.cancel();
            adRecommend.setTag(R.id.tag_recomment_request, null);
        }

        // Guarantees a non-null list, then empties it, so every call starts from a fresh queue.
        if (StringUtils.isListEmpty(multiRecAdBeans)) {
            multiRecAdBeans = new ArrayList<>();
        }
        multiRecAdBeans.clear();

        if (readingAdBean == null || readingAdBean.getAds() == null
                || StringUtils.isListEmpty(readingAdBean.getAds().getAdRecommend())) {
            return;
        }
        ArrayList<MultiRecAdBean> temp = readingAdBean.getAds().getAdRecommend();
        int size = temp.size();
        // Each candidate is wrapped in a new MultiRecAdBean inside a separate ArrayList, so
        // removing entries from the queue does not change the strategy's own list.
        for (int i = 0; i < size; i++) {
            MultiRecAdBean tempData =  new MultiRecAdBean(temp.get(i));
            multiRecAdBeans.add(tempData);
        }

        if (!StringUtils.isListEmpty(multiRecAdBeans)) {
            // The first attempt enters through nextRecommendAds with vendor 0 and an empty pid,
            // the same path that every later retry uses.
            nextRecommendAds(adRecommend, ivAdRecommend, 0, "");//创建广告布局
        }
    }

    /**
     * Tries the queue head. A null head ends the chain with nothing loaded. The fl_adplaceholder
     * container is emptied first if the slot has one.
     */
    private void loadOtherRecommend(View adRecommend, ImageView ivAdRecommend) {
        if (!StringUtils.isListEmpty(multiRecAdBeans)) {
            MultiRecAdBean recItem = multiRecAdBeans.get(0);
            if (recItem == null) return;

            FrameLayout mContainer = (FrameLayout) adRecommend
                    .findViewById(R.id.fl_adplaceholder);
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            changeReadRecMultiAd(adRecommend, ivAdRecommend, recItem);
        }

    }

    /**
     * Every failure or skip path calls this with the vendor and pid that just failed. The chain
     * ends once the filtered list is empty. Frequency-capped and unknown vendors call back in
     * synchronously, so a queue of only such candidates is drained in a single call.
     */
    private void nextRecommendAds(View adRecommend, ImageView ivAdRecommend, int vendor, String vendorPid) {
        multiRecAdBeans = AdControl.removeVendorFromRecAds(vendor, vendorPid, multiRecAdBeans);

        if (StringUtils.isListEmpty(multiRecAdBeans)) {
            return;
        }

        loadOtherRecommend(adRecommend, ivAdRecommend);
    }

    /**
     * Only the first vendor of the candidate is considered. The frequency key uses the ad id as a
     * string for vendor 1 and the vendor pid otherwise; addAdControl below is given the same key.
     */
    private void changeReadRecMultiAd(View adRecommend, ImageView ivAdRecommend, MultiRecAdBean recBean) {
        if (recBean == null || StringUtils.isListEmpty(recBean.getVendors())) {
            return;
        }
        MultiAdRecContBean strategy = recBean.getFrequencyControl(); // 频控策略
        int adId = recBean.getAdId();
        int adType = recBean.getAdType();
        RecVendorBean recVendorBean = recBean.getVendors().get(0);
        int vendor = recVendorBean.getVendor();
        int isIntergrated = recVendorBean.getIsIntergrated();
        String vendorPid = recVendorBean.getVendorPid();
        String vendorName = recVendorBean.getVendorName();
        // A candidate whose device limit is reached is dropped without any request or report.
        boolean bool = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(vendor, vendor == 1 ? "" + adId : vendorPid, strategy));
        Logger.error("AdControl bool " + bool);
        if (bool) {
            nextRecommendAds(adRecommend, ivAdRecommend, vendor, vendorPid);
        } else {
            // Event 1 is recorded before any loading starts; loaders record event 2 on a
            // successful load and event 3 on click.
            addAdControl(1, strategy, vendor, vendor == 1 ? "" + adId : vendorPid);
            // The integrated flag is checked before the vendor number, so any integrated vendor
            // goes through the multi-platform request.
            if (isIntergrated == 1) {//聚合广告
                getManyPlatformAd(adRecommend, ivAdRecommend, recBean);
            } else {
                if (1 == vendor) {//直客
                    initAdItem(adRecommend, ivAdRecommend, recBean);
                } else if (7 == vendor) {//讯飞
                    // The extra mark is hidden before the request for this vendor is made.
                    View iv = adRecommend.findViewById(R.id.iv_gdt_mark);
                    if (iv != null) {
                        iv.setVisibility(View.GONE);
                    }
                    getXFAds(adRecommend, ivAdRecommend, recBean.getWidth(), recBean.getHeight(), recBean);
                    // The request report is sent right after the request is started, with the
                    // vertical-mode flag set.
                    requestAdMangaReadingRecommend(adId, vendorPid, vendorName, true);
                } else if (24 == vendor || 60 == vendor || 70 == vendor) {
                    //不处理
                } else if (vendor == 76) {//applovin
                    requestApplovinAd(adRecommend, ivAdRecommend, recBean);
                } else if (53 == vendor || 63 == vendor || 74 == vendor || 46 == vendor) {
                    //不处理
                } else {//跳到下一个广告
                    // Vendors with no branch move on to the next candidate, while the listed no-op
                    // vendors above end the chain with nothing loaded and the slot left as it is.
                    nextRecommendAds(adRecommend, ivAdRecommend, vendor, vendorPid);
                }
            }
        }
    }

    /**
     * Requests one ad for the vendor pid at the given size. A failure, a null body, an rc other
     * than "1000" or an empty material list moves on to the next candidate. On success it fills
     * the image view and reports the impression.
     */
    public void getXFAds(View adRecommend, ImageView ivAdmap, int adViewImgWidth, int adViewImgHeight, MultiRecAdBean recBean) {
        MultiAdRecContBean strategy = recBean.getFrequencyControl(); // 频控策略
        RecVendorBean recVendorBean = recBean.getVendors().get(0);
        int vendor = recVendorBean.getVendor();
        int adId = recBean.getAdId();
        int adType = recBean.getAdType();
        String vendorPid = recVendorBean.getVendorPid();
        String vendorName = recVendorBean.getVendorName();

        MHRApiClient.getXfAds(vendorPid, adViewImgWidth, adViewImgHeight, String.valueOf(System.currentTimeMillis()), 0, 1,
                new MHRCallbackListener<XFAdBean>() {
                    @Override
                    public void onFailure(HttpException e) {
                        nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                    }

                    @Override
                    public void onCustomException(String status, String message) {
                        nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                    }

                    @Override
                    public void onSuccess(XFAdBean mangaReadingAd) {
                        if (mangaReadingAd == null || !StringUtils.equalsNullSafe(mangaReadingAd.getRc(), "1000") ||
                                StringUtils.isListEmpty(mangaReadingAd.getBatch_ma())) {
                            nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                            return;
                        } else {
                            // Load and show are recorded before the material is checked, so a null
                            // first material still counts as loaded but shows nothing.
                            addAdControl(2, strategy, vendor, vendorPid);
                            showAdMangaReadingRecommend(vendor, adId, vendorPid, vendorName, true);
                            final MaterialBean mb = mangaReadingAd.getBatch_ma().get(0);
                            if (mb == null) {
                                return;
                            }
                            // The source label is only set and shown when the material carries a
                            // non-blank source mark; otherwise the view keeps its previous state.
                            TextView tvAdSource = adRecommend.findViewById(R.id.tv_ad_source);
                            if (tvAdSource != null && !StringUtils.isBlankObject(mb.getAd_source_mark())) {
                                tvAdSource.setText(StringUtils.toStringOrEmpty(mb.getAd_source_mark()));
                                tvAdSource.setVisibility(View.VISIBLE);
                            }
                            ivAdmap.setScaleType(ImageView.ScaleType.FIT_XY);
                            ivAdmap.setBackgroundResource(R.color.color_white);
                            String imageUrl = mb.getImage();
                            // The material and the pid are kept on the slot view under their tags.
                            adRecommend.setTag(R.id.tag_afterlastpage_xunfei, mb);
                            adRecommend.setTag(R.id.tag_afterlastpage_xunfeiid, vendorPid);
                            ivAdmap.setVisibility(View.VISIBLE);
                            // The impression URLs of the first material are reported as soon as it
                            // is bound, before its image has loaded.
                            XFConsumeUtil.reportUrls(mangaReadingAd.getBatch_ma().get(0).getImpr_url());
                            ManhuarenApplication.getInstance().imageLoader.displayImage(imageUrl, ivAdmap, optionsIconVer);
                            ivAdmap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    addAdControl(3, strategy, vendor, vendorPid);
                                    // The click report goes out only on the first click of each
                                    // material, because the flag is set right after it;
                                    // handleAdClick still runs on every click.
                                    if (!mb.isClickFlag()) {
                                        XFConsumeUtil.reportClick(mb);
                                    }
                                    mb.setClickFlag(true);
                                    XFConsumeUtil.handleAdClick(activity, vendorPid, mb);
                                    DplusAdCountUtil.reportClickReadingRecommend(activity, vendorPid, "上下模式-推荐未广告", vendorName);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 按广告位id获取广告
     */
    private void initAdItem(View adRecommend, ImageView iv, final MultiRecAdBean recBean) {
        // Used for vendor 1 ads. The request report goes out before fetchAditem, and its counters
        // are keyed by the ad id as a string, matching the key used in changeReadRecMultiAd.
        final MultiAdRecContBean strategy = recBean.getFrequencyControl(); // 频控策略
        RecVendorBean recVendorBean = recBean.getVendors().get(0);
        final int vendor = recVendorBean.getVendor();
        final int adId = recBean.getAdId();
        final String vendorPid = recVendorBean.getVendorPid();
        final String vendorName = recVendorBean.getVendorName();

        requestAdMangaReadingRecommend(adId, vendorPid, vendorName, false);
        AdControl.fetchAditem(adId, new AdControl.AditemCallback() {
            @Override
            public void onAdItemLoaded(GetAditemBean adBean) {
                // Records the load, hides the extra mark, stores the candidate on the slot and
                // shows the fetched image.
                addAdControl(2, strategy, vendor, adId + "");
                View gdtMark = adRecommend.findViewById(R.id.iv_gdt_mark);
                if (gdtMark != null) {
                    gdtMark.setVisibility(View.GONE);
                }
                adRecommend.setTag(R.id.tag_recomment_comm_ad, recBean);
                ManhuarenApplication.getInstance().imageLoader.displayImage(adBean.getAdImage(), iv, optionsIconVer);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.warn("AdControl default onAdClicked=====");
                        // Each click records event 3, reports it, opens the ad's route and tells
                        // the recycler which route URL was started.
                        addAdControl(3, strategy, vendor, adId + "");

                        DplusAdCountUtil.reportClickReadingRecommend(activity, adId + "", "左右模式-推荐未广告", vendorName);
                        AdClickUtil.openAdRoute(activity, adId + "", adBean.getAdRouteUrl(), adBean.getAdRouteParams());
                        mTopDownRecycler.onActivityStarted(adBean.getAdRouteUrl());
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                // A failed fetch moves on to the next candidate, passing the vendor pid to the
                // queue filter.
                nextRecommendAds(adRecommend, iv, vendor, vendorPid);
            }
        });
    }

    /**
     * Asks for an ad from the vendor maps that the recycler builds from this candidate. An empty
     * map list returns before any request, which ends the chain with nothing loaded.
     */
    private void getManyPlatformAd(final View adRecommend, final ImageView ivAdmap, final MultiRecAdBean recBean) {
        RecVendorBean recVendorBean = recBean.getVendors().get(0);
        final int adType = recBean.getAdType();
        final MultiAdRecContBean strategy = recBean.getFrequencyControl(); // 频控策略
        final int vendor = recVendorBean.getVendor();
        final int adId = recBean.getAdId();
        final String vendorPid = recVendorBean.getVendorPid();
        final String vendorName = recVendorBean.getVendorName();
        ArrayList<HashMap<String, Object>> arrayAdVendors = mTopDownRecycler.buildRecAdVendorMaps(recBean);

        if (StringUtils.isListEmpty(arrayAdVendors)) {
            return;
        }
        requestAdMangaReadingRecommend(adId, vendorPid, vendorName, true);
        // The returned Request is stored on the slot at the end of this method, so the next
        // getAdRecommend can cancel it.
        Request request = MHRApiClient.requestAdsV12(arrayAdVendors, "0", "0", "0", StringUtils.toStringOrEmpty(System.currentTimeMillis()),
                new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onFailure(HttpException e) {
                        nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                    }

                    @Override
                    public void onCustomException(String status, String message) {
                        nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                    }

                    @Override
                    public void onSuccess(MangaPlatformAdBean mangaPlatformAd) {
                        // The same validation as the single-vendor path: a null body, an rc other
                        // than "1000" or no material moves on to the next candidate.
                        if (mangaPlatformAd == null || !StringUtils.equalsNullSafe(mangaPlatformAd.getRc(), "1000") || StringUtils.isListEmpty(mangaPlatformAd.getBatch_ma())) {
                            nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                            return;
                        } else {
                            // Without the placeholder there is nowhere to put the web view, so the
                            // next candidate is tried instead.
                            RelativeLayout mContainer = adRecommend.findViewById(R.id.rl_adplaceholder);
                            if (mContainer == null) {
                                nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
                                return;
                            }
                            View iv = adRecommend.findViewById(R.id.iv_gdt_mark);
                            if (iv != null) {
                                iv.setVisibility(View.GONE);
                            }
                            // Both marks are hidden because the HTML ad is drawn in the
                            // placeholder on its own.
                            RecycledImageView ivAdMark = adRecommend.findViewById(R.id.iv_ad_mark);
                            if (ivAdMark != null) {
                                ivAdMark.setVisibility(View.GONE);
                            }
                            adRecommend.setVisibility(View.VISIBLE);
                            mContainer.removeAllViews();
                            final MangaPlatformAdBean.MaterialBean materialBean = mangaPlatformAd.getBatch_ma().get(0);
                            addAdControl(2, strategy, vendor, vendorPid);
                            showAdMangaReadingRecommend(vendor, adId, vendorPid, vendorName, true);
                            AdWebView adWebView = new AdWebView(activity);
                            adWebView.getDescriptor().setHtml(materialBean.getHtml());
                            adWebView.getDescriptor().setMaterial(materialBean);
                            adWebView.getDescriptor().setVendorPid(vendorPid);
                            adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                            // The height is set at 1200/800 of the app width; for example, a width
                            // of 1080 gives 1080 * 1200 / 800 = 1620.
                            int adHright = ManhuarenApplication.getWidth() * 1200 / 800;
                            adWebView.getDescriptor().setHeight(adHright);
                            adWebView.setVisibility(View.VISIBLE);

                            adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                                @Override
                                public void onClick() {
                                    addAdControl(3, strategy, vendor, vendorPid);
                                    // Clicks always record event 3, but the click report is sent
                                    // only when the candidate's ad type is 1.
                                    if (adType == 1) {
                                        DplusAdCountUtil.reportClickReadingRecommend(activity, vendorPid, "左右模式-推荐未广告", vendorName);
                                    }
                                }
                            });

                            mContainer.addView(adWebView, new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                            // The web view is added to the container at full size before
                            // shouldRefresh is called.
                            adWebView.shouldRefresh();

                            // The first material's impression URLs are passed along with its
                            // client-report value to reportUrlsIfEnabled.
                            ManyPlatformConsumeUtil.reportUrlsIfEnabled(mangaPlatformAd.getBatch_ma().get(0).getImpr_url(),
                                    mangaPlatformAd.getBatch_ma().get(0).getClient_report());
                            return;
                        }
                    }
                });
        adRecommend.setTag(R.id.tag_recomment_request, request);
    }

    /**
     * Calls init() on the current factory, the same call requestApplovinAd makes before it
     * replaces the factory; nothing happens if the vendor 76 branch never ran.
     */
    public void onDestroy() {
        if (applovinFactory != null) {
            applovinFactory.init();
        }

    }

    /**
     * 请求AppLovin广告
     */
    private void requestApplovinAd(final View adRecommend, final ImageView ivAdmap, final MultiRecAdBean recBean) {
        // The placeholder is looked up before loading and used when the banner arrives; the load
        // callback does not null-check it.
        final RelativeLayout mContainer = adRecommend.findViewById(R.id.rl_adplaceholder);
        // A new factory is created on every call; the one it replaces is released first.
        if (applovinFactory != null) {
            applovinFactory.init();
        }
        applovinFactory= new ApplovinFactory(activity);
        final MultiAdRecContBean strategy = recBean.getFrequencyControl(); // 频控策略
        RecVendorBean recVendorBean = recBean.getVendors().get(0);
        final int vendor = recVendorBean.getVendor();
        final String vendorPid = recVendorBean.getVendorPid();
        final String vendorName = recVendorBean.getVendorName();
        //请求广告
        CommonAdBean adBean = AdListTransformUtils.recommendConversion(recBean);
        applovinFactory.loadBannerAd(adBean, new CommonAdListener() {
            @Override
            public void onAdLoaded(View view) {
                // On load the banner replaces whatever the placeholder held and the static image
                // view is hidden; a failure moves on to the next candidate.
                addAdControl(2, strategy, vendor, vendorPid);
                ivAdmap.setVisibility(View.GONE);
                mContainer.removeAllViews();//每次add之前移除之前添加的广告视图
                RelativeLayout.LayoutParams mConParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mContainer.addView(view, mConParams);
            }

            @Override
            public void onAdFailed() {
                nextRecommendAds(adRecommend, ivAdmap, vendor, vendorPid);
            }

            @Override
            public void onAdClicked() {
                // Clicks record event 3 and are reported under the vendor pid.
                addAdControl(3, strategy, vendor, vendorPid);
                DplusAdCountUtil.reportClickReadingRecommend(activity, vendorPid, "上下模式-推荐未广告", vendorName);
            }
        });
    }

    /**
     * Builds the same vendor, pid and strategy key that isDeviceLimitReached checks. In this file
     * event 1 is recorded at request, 2 on load and 3 on click.
     */
    private void addAdControl(int event, Object strategy, int vendor, String vendorPid) {
        AdControl.addAdControl(event, AdControl.buildStrategyPre(vendor, vendorPid, strategy));
    }

    /**
     * Builds the page label from the second and third arguments and the mode flag through the
     * recycler, then reports a show with the fourth argument.
     */
    private void showAdMangaReadingRecommend(int adVendor, int adVendorId, String adVendorName,String adPid, boolean isTopDown) {
        String newAdPID = mTopDownRecycler.formatPageLabel(adVendorId, adVendorName, isTopDown);
        DplusAdCountUtil.reportShowReadingRecommend(activity, newAdPID, "上下模式-推荐未广告", adPid);
    }

    /**
     * Request counterpart of the show report: the label comes from the first two arguments and the
     * flag, and the third argument is reported alongside it.
     */
    private void requestAdMangaReadingRecommend(int adVendorId, String adVendorName,String adPid, boolean isTopDown) {
        String newAdPID = mTopDownRecycler.formatPageLabel(adVendorId, adVendorName, isTopDown);
        DplusAdCountUtil.reportRequestReadingRecommend(activity, newAdPID, "上下模式-推荐未广告", adPid);

    }
}
