/*
 * Renders a chapter's pages as horizontally swiped pages and splices placeholder and ad pages
 * between them. Two ViewPagers read one shared list, readEntities: rightPager shows it in index
 * order and leftPager in mirrored order, and setLeftRightMode shows one of them while keeping the
 * same entity on screen. shouldRefresh and reloadEntities rebuild the list from the descriptor's
 * items, putting a loadType 1 placeholder in front, a loadType 2 placeholder at the end and, if
 * enabled, loadType 4 inter-page and loadType 3 chapter-end ad pages between. Each selection goes
 * through dispatchPageSelected to the listeners, then refreshAdViews fills that position's ad slot
 * by trying the strategy's ads one vendor at a time.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.MultiAdRecContBean;
import com.soltetia.cartoon.bean.ad.MultiRecAdBean;
import com.soltetia.cartoon.bean.ad.RecVendorBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.AbstractAdvertiseListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadTouchUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.CustomProgressbarDrawable;
import com.soltetia.cartoon.common.view.HackyViewPager;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.custom.photodraweeview.PhotoDraweeView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.BaseAdLoader;
import com.soltetia.cartoon.module.ad.InterPageAdManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.branora.dm.applovin.ApplovinFactory;
import com.branora.dm.applovin.MaxNativeReadAdManager;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 阅读器的左右滚动view
 */
public class LeftRightReadView extends BaseCustomRlView {
    /**
     * Maps a key prefix plus pager position to the page view inflated for it, so refreshAdViews
     * can find the ad view for the newly selected position. Each destroyItem removes all three
     * keys of its prefix family for that position. Left and right prefixes are kept apart because
     * the same position holds different entities in the two pagers.
     */
    private HashMap<String, View> viewCache;
    /**
     * Options for the interstitial image: the view is cleared before each load, the file is cached
     * on disk and the bitmap is not scaled by the loader. adOptions below are used for ad images
     * and ad marks, fading them in over 800 ms on a black placeholder.
     */
    private DisplayImageOptions interstitialOptions;
    private DisplayImageOptions adOptions;

    /**
     * rightPager is used while leftRightMode is true and maps position i straight to
     * readEntities[i]. leftPager maps position i to readEntities[size - 1 - i]. Both always read
     * the same list, so any index computed for one pager must be mirrored before use in the other.
     */
    private HackyViewPager rightPager;
    private RightVpAdapter rightAdapter;

    private HackyViewPager leftPager;
    private LeftVpAdapter leftAdapter;

    private LeftRightReadViewDescriptor readDescriptor;
    private StrategyReadAd readAdBean;
    private IReadMangaCurrentListener currentListener;
    private IReadMangaTouchListener touchListener;
    private IReadRecommendListener recommendListener;
    private ReadActivity.IReadActivityListener activityListener;
    private IBeginLoadListener beginLoadListener;
    private InterstitialMangaBean interstitialBean;
    private GetRecommendEntity recommendEntity;

    /**
     * previousId and nextId start at -6 and are set from outside. bindItemView compares previousId
     * with -1 and nextId with -2 to choose the placeholder text; nextId of -2 also gates the
     * interstitial, the end-of-list chapter ad and the interstitial callback in
     * dispatchPageSelected.
     */
    private int previousId = -6;
    private int nextId = -6;
    /**
     * While true, every placeholder page built by bindItemView shows only the spinner, with no
     * text, recommendations or interstitial.
     */
    private boolean loadingSection = false;

    private ReadActivity readActivity;
    /**
     * Set each time a loadType 3 page goes into the list and cleared by resetAfterLastPage.
     * Together with interPageAdEnabled it forms hasPendingAds(), and when both are true
     * setReadAdBean skips its rebuild.
     */
    private boolean hasPendingAd;
    private boolean interPageAdEnabled;
    /**
     * interPageOffset counts the loadType 4 pages the last appendInterPageAds inserted;
     * shouldRefresh, reloadEntities and setPreviousSection shift pager indexes by it.
     * progressOffset holds that count only while resetAfterLastPage jumps back to a page, and is
     * zeroed afterwards.
     */
    private int interPageOffset;
    private int progressOffset;
    /**
     * Modes set from outside. Only value 1 of adRecommendMode shows the recommend ad block.
     * adCountMode 1 with adTypeMode 0 puts a chapter-end ad after every section; adCountMode 1
     * with adTypeMode 1 adds a single one before the next placeholder when nextId is -2.
     * adInterPageMode 1 allows inter-page ads.
     */
    private int adRecommendMode = 0; // 续阅推荐
    private int adCountMode = 0;
    private int adInterPageMode = 0; // 翻页广告
    private int adTypeMode = 0;
    /**
     * Both copied from the strategy in setReadAdBean. A value of 1 makes bindRemoveAdView show the
     * remove-ad entry; vipRemoveAfterLastPage also decides what setShowAd(false) does.
     */
    private int vipRemoveAfterLastPage; // vip是否去除广告
    private int vipRemoveRecommend;
    private int space;
    /**
     * Size of one of the three recommendation tiles, computed once in initViews from the screen
     * width.
     */
    private int itemWidth, itemHeight;
    /**
     * Until set true through setIsLoadSuccess, every page image that finishes or fails calls
     * beginLoadListener.onBeginLoad.
     */
    private boolean loadSuccess = false;
    private boolean leftRightMode = true;
    private boolean needsInitialLoad = false;
    /**
     * One-shot flags read and cleared by the adapters' getItemPosition. fullRefresh is set only
     * through the static setFullRefresh and, while true, makes every page be recreated on the next
     * notify.
     */
    private boolean recommendRefresh = false;
    private boolean interstitialRefresh = false;
    private boolean fullRefresh = false;
    /**
     * When true, programmatic page changes jump instead of scrolling smoothly and MyTransformer
     * turns swipes into a cross-fade. setCG and refreshAdView set it, forcing it on in CG mode and
     * otherwise taking ReadConfig.getRemoveAnimations().
     */
    private boolean noAnimation = false;
    /**
     * Gates inter-page ad insertion and picks which pager gets the offset correction in
     * reloadEntities.
     */
    private boolean readNext;
    private ApplovinFactory applovinFactory;
    /**
     * Entity of the last page selected through dispatchPageSelected; closeAfterLastPageAd jumps
     * back to it after the ads are removed.
     */
    private ReadMangaEntity currentEntity;
    /**
     * Working copies of the strategy's ad lists. They are refilled on each refresh and shrink as
     * AdControl drops vendors that fail or hit their device limit.
     */
    private ArrayList<MultiAdBean> afterLastPageAds = new ArrayList<>();
    private ArrayList<MultiRecAdBean> recommendAds = new ArrayList<>();
    private boolean cgMode;

    /**
     * Prefixes for viewCache keys, joined with the pager position, e.g. "right-recommend-" + 3.
     * Each adapter's destroyItem removes its plain, recommend and InterPage keys for the destroyed
     * position.
     */
    private final String leftKeyPrefix = "left-";
    private final String rightKeyPrefix = "right-";
    private final String leftRecommendKeyPrefix = "left-recommend-";
    private final String rightRecommendKeyPrefix = "right-recommend-";
    private final String leftInterPageKeyPrefix = "left-InterPage-";
    private final String rightInterPageKeyPrefix = "right-InterPage-";
    /**
     * Time of the last MaxNativeReadAdManager reset done by showMaxNativeAd, which uses it to act
     * at most once per second.
     */
    private long lastAdClickTime = 0;
    /**
     * Set by onPageScrolled to 1 or -1 from how the scroll offset moved; it stays 0 until the
     * first scroll is seen.
     */
    public int scrollDirection = 0;
    /**
     * 当前选中的翻页位置（pager 下标）
     */
    public int pageIndex = 0;
    /**
     * The only page list the adapters read. After setReadMangaEntities with a three-page chapter
     * and no ads it holds [placeholder 1, p1, p2, p3, placeholder 2]; both placeholders are clones
     * of the first and last page.
     */
    private final ArrayList<ReadMangaEntity> readEntities = new ArrayList<>();
    private final ImageLoader mangaImageLoader = ImageLoader.getInstance();

    public LeftRightReadView(Context context) {
        super(context);
    }

    public LeftRightReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftRightReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        // Built here and not in a constructor because the base class calls initViews to set up the
        // inflated layout.
        viewCache = new HashMap<>();
        interstitialOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();

        adOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(android.R.color.black)
                .displayer(new FadeInBitmapDisplayer(800, true, true, false)).build();
        //正序加载
        rightPager = findViewById(R.id.vp_right_read);
        // Both pagers get the same transformer and a listener created with their direction, so
        // dispatchPageSelected knows which index mapping applies to the reported position.
        rightAdapter = new RightVpAdapter();
        rightPager.setAdapter(rightAdapter);
        rightPager.setPageTransformer(true, new MyTransformer());
        rightPager.addOnPageChangeListener(createPageChangeListener(true));
        //倒序加载
        leftPager = findViewById(R.id.vp_left_read);
        leftAdapter = new LeftVpAdapter();
        leftPager.setAdapter(leftAdapter);
        leftPager.setPageTransformer(true, new MyTransformer());
        leftPager.addOnPageChangeListener(createPageChangeListener(false));
        // 推荐阅读列表项的宽高
        space = (int) context.getResources().getDimension(R.dimen.space_10);
        // Three tiles with four gaps of one space each; the height uses a 3:4 width to height
        // ratio. Example: a 1080 px screen and 30 px space give (1080 - 120) / 3 = 320 px wide and
        // 320 / 0.75 = 426 px high.
        itemWidth = (ManhuarenApplication.getScreenWidth() - 4 * space) / 3;
        itemHeight = (int) (itemWidth / 0.75f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_r_leftright;
    }

    @Override
    public LeftRightReadViewDescriptor getDescriptor() {
        // When no descriptor was set, a fresh one is returned each call and not stored, so changes
        // to it are lost.
        if (readDescriptor == null) {
            return new LeftRightReadViewDescriptor();
        }
        return readDescriptor;
    }


    // ===== Pager适配器 =====
    // loadType: 1 上一章占位页, 2 下一章占位页, 3 章节末广告页, 4 插页广告页

    public class LeftVpAdapter extends PagerAdapter {

        protected LeftVpAdapter() {
        }

        /**
         * Tells the pager after a notify which existing pages to keep. An empty list or
         * fullRefresh rebuilds every page. Otherwise the page's position tag picks the rule: a
         * missing tag or a position now past the list keeps the page, ad pages (3, 4) are always
         * rebuilt, placeholders are rebuilt unless a recommend refresh is pending, and page views
         * are kept only if the entity they show still sits at that position.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (readEntities == null || readEntities.size() == 0) {
                return POSITION_NONE;
            }

            if (fullRefresh) {
                return POSITION_NONE;
            }

            View current = (View) object;
            if (current == null) {
                return POSITION_UNCHANGED;
            }

            // The tag is the position given to instantiateItem; parseIntWithDefault yields -1 when
            // it is missing or not a number.
            int oldIndex = StringUtils.parseIntWithDefault(current.getTag(), -1);
            if (oldIndex == -1) {
                return POSITION_UNCHANGED;
            }

            if (oldIndex < readEntities.size()) {
                ReadMangaEntity oldEntity = (ReadMangaEntity) current.getTag(R.id.tag_left_right_read);
                if (oldEntity.getLoadType() == 3 || oldEntity.getLoadType() == 4) {
                    return POSITION_NONE;
                }

                if (oldEntity.getLoadType() == 1 || oldEntity.getLoadType() == 2) {
                    // Each flag is consumed by the first next-placeholder page checked.
                    // interstitialRefresh returns the same NONE as the fall-through, but being
                    // tested first it keeps a pending recommendRefresh from marking that page
                    // unchanged. recommendRefresh keeps the page as it is.
                    if (interstitialRefresh && oldEntity.getLoadType() == 2) {
                        interstitialRefresh = false;
                        return POSITION_NONE;
                    } else if (recommendRefresh && oldEntity.getLoadType() == 2) {
                        recommendRefresh = false;
                        return POSITION_UNCHANGED;
                    }
                    return POSITION_NONE;
                }

                // Equality goes through StringUtils.equalsNullSafe, so whatever equality
                // ReadMangaEntity defines decides whether a reshuffled list keeps this view.
                ReadMangaEntity viewEntity = oldEntity;
                ReadMangaEntity currentEntity = getReadManga(oldIndex);
                if (StringUtils.equalsNullSafe(viewEntity, currentEntity)) {
                    return POSITION_UNCHANGED;
                }
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        /**
         * Mirrors the index and clamps it to the list. With five entities: 0 gives
         * readEntities[4], 4 gives readEntities[0], -1 gives readEntities[4] and 7 gives
         * readEntities[0]. It returns null only when the list is empty.
         */
        public ReadMangaEntity getReadManga(int position) {
            if (readEntities == null) {
                return null;
            }
            // 倒序取数据
            if (position < readEntities.size() && position >= 0) {
                return readEntities.get(readEntities.size() - 1 - position);
            } else if (position < 0 && readEntities.size() > 0) {
                return readEntities.get(readEntities.size() - 1);
            } else if (position >= readEntities.size() && readEntities.size() > 0) {
                return readEntities.get(0);
            }
            return null;
        }

        /**
         * Drops this position's cached views before removing the page, so refreshAdViews cannot
         * reach a detached view. The remaining steps read the entity tag, and any exception here
         * is swallowed so the pager's removal flow goes on.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                View view = (View) object;
                viewCache.remove(leftKeyPrefix + position);
                viewCache.remove(leftRecommendKeyPrefix + position);
                viewCache.remove(leftInterPageKeyPrefix + position);
                container.removeView(view);
                //释放插页广告
                releaseInterPageAd(view);

                // For a loadType 3 page this resets and preloads MaxNativeReadAdManager, throttled
                // to once per second.
                showMaxNativeAd(view);
            } catch (Exception ignored) {
            }
        }


        /**
         * Counts placeholder and ad pages too, as they are entries of readEntities.
         */
        @Override
        public int getCount() {
            return readEntities == null ? 0 : readEntities.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Returns false so the long press is not marked as handled; the scrawl request goes out
         * only when a touch listener exists and ReadConfig allows it.
         */
        private boolean onLongPressEntity(ReadMangaEntity entity, final View view) {
            if (touchListener != null && ReadConfig.getShowScrawl()) {
                touchListener.onScrawlRequested(entity);
            }
            return false;
        }


        @Override
        @SuppressLint("InflateParams")
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page gets its own GestureDetector over the shared gestureListener. Every branch
            // adds the view at container index 0 and tags it with the position and entity, which
            // getItemPosition, destroyItem, releaseInterPageAd and showMaxNativeAd read back.
            final GestureDetector clickDetector = new GestureDetector(context, gestureListener);
            final ReadMangaEntity entity = readEntities.get(readEntities.size() - 1 - position);
            View root = LayoutInflater.from(context).inflate(R.layout.view_left_right_item, null);
            if (entity != null && entity.getLoadType() != 1 && entity.getLoadType() != 2) {
                if (entity.getLoadType() == 3) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View adItemView = inflater.inflate(R.layout.view_read_ad2, null);
                    // The remove-ad entry follows vipRemoveAfterLastPage, and the chapter-end ad
                    // is bound with false so its view is cached under the left prefix.
                    bindRemoveAdView(adItemView, vipRemoveAfterLastPage);
                    View readAfterAdView = adItemView.findViewById(R.id.view_read_ad2);
                    readAfterAdView.setVisibility(VISIBLE);
                    bindAfterLastPageAd(position, readAfterAdView, entity, false);
                    adItemView.setTag(position);
                    adItemView.setTag(R.id.tag_left_right_read, entity);
                    container.addView(adItemView, 0);
                    return adItemView;
                } else if (entity.getLoadType() == 4) {
                    return createInterPageAdView(container, position, entity, false);
                } else {
                    // A normal page: the placeholder layers are hidden and the page number stays
                    // visible until the image finishes loading.
                    View load1 = root.findViewById(R.id.view_load_section);
                    load1.setVisibility(GONE);
                    View recommend2 = root.findViewById(R.id.view_load_recommend);
                    recommend2.setVisibility(GONE);
                    View view3 = root.findViewById(R.id.view_load_page);
                    view3.setVisibility(VISIBLE);
                    view3.setOnTouchListener(createTouchListener(clickDetector));
                    final PhotoDraweeView photoDraweeView = root.findViewById(R.id.pv_read);
                    photoDraweeView.setOnLongClickListener(view25 -> onLongPressEntity(entity, view25));
                    TextView numberText = root.findViewById(R.id.tv_number);
                    numberText.setVisibility(VISIBLE);
                    numberText.setText(StringUtils.toStringOrEmpty(entity.getAppCurRead()));
                    // The first attempt uses getImageUrl(entity, true); a failed load's reload
                    // button retries with false.
                    loadPageImage(root, numberText, photoDraweeView, StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(entity, true)), entity);
                    root.setTag(position);
                    root.setTag(R.id.tag_left_right_read, entity);
                    container.addView(root, 0);
                    return root;
                }
            } else {
                // A null entity and both placeholder types get the placeholder layout from
                // bindItemView, which adds the view itself.
                bindItemView(container, position, clickDetector, entity, root);
                return root;
            }
        }

    }

    public class RightVpAdapter extends PagerAdapter {

        protected RightVpAdapter() {
        }

        /**
         * Same rules as the left adapter's getItemPosition, with the entity looked up through this
         * adapter's forward mapping.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (readEntities == null || readEntities.size() == 0) {
                return POSITION_NONE;
            }

            if (fullRefresh) {
                return POSITION_NONE;
            }

            View current = (View) object;
            if (current == null) {
                return POSITION_UNCHANGED;
            }

            int oldIndex = StringUtils.parseIntWithDefault(current.getTag(), -1);
            if (oldIndex == -1) {
                return POSITION_UNCHANGED;
            }

            if (oldIndex < readEntities.size()) {
                ReadMangaEntity oldEntity = (ReadMangaEntity) current.getTag(R.id.tag_left_right_read);
                if (oldEntity.getLoadType() == 3 || oldEntity.getLoadType() == 4) {
                    return POSITION_NONE;
                }

                if (oldEntity.getLoadType() == 1 || oldEntity.getLoadType() == 2) {
                    if (interstitialRefresh && oldEntity.getLoadType() == 2) {
                        interstitialRefresh = false;
                        return POSITION_NONE;
                    } else if (recommendRefresh && oldEntity.getLoadType() == 2) {
                        recommendRefresh = false;
                        return POSITION_UNCHANGED;
                    }
                    return POSITION_NONE;
                }

                ReadMangaEntity viewEntity = oldEntity;
                ReadMangaEntity currentEntity = getReadManga(oldIndex);
                if (StringUtils.equalsNullSafe(viewEntity, currentEntity)) {
                    return POSITION_UNCHANGED;
                }
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        /**
         * Forward index with clamping: negative positions give the first entity and positions past
         * the end give the last. With five entities, 7 gives readEntities[4]. It returns null only
         * when the list is empty.
         */
        public ReadMangaEntity getReadManga(int position) {
            if (readEntities == null) {
                return null;
            }

            if (position < readEntities.size() && position >= 0) {
                return readEntities.get(position);
            } else if (position < 0 && readEntities.size() > 0) {
                return readEntities.get(0);
            } else if (position >= readEntities.size() && readEntities.size() > 0) {
                return readEntities.get(readEntities.size() - 1);
            }
            return null;
        }

        /**
         * Same teardown as the left adapter's destroyItem, using the right-pager keys.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                View view = (View) object;
                viewCache.remove(rightKeyPrefix + position);
                viewCache.remove(rightRecommendKeyPrefix + position);
                viewCache.remove(rightInterPageKeyPrefix + position);

                container.removeView(view);

                // 释放插页广告
                releaseInterPageAd(view);

                showMaxNativeAd(view);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getCount() {
            return readEntities == null ? 0 : readEntities.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        private boolean onLongPressEntity(ReadMangaEntity entity, final View view) {
            if (touchListener != null && ReadConfig.getShowScrawl()) {
                touchListener.onScrawlRequested(entity);
            }
            return false;
        }

        @SuppressLint("InflateParams")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Same build as the left adapter's instantiateItem, but the entity comes from
            // readEntities[position] and views are cached under the right prefixes.
            final GestureDetector clickDetector = new GestureDetector(context, gestureListener);
            final ReadMangaEntity entity = readEntities.get(position);
            View root = LayoutInflater.from(context).inflate(R.layout.view_left_right_item, null);
            if (entity != null && entity.getLoadType() != 1 && entity.getLoadType() != 2) {
                if (entity.getLoadType() == 3) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View adItemView = inflater.inflate(R.layout.view_read_ad2, null);
                    bindRemoveAdView(adItemView, vipRemoveAfterLastPage);
                    View readAfterAdView = adItemView.findViewById(R.id.view_read_ad2);
                    readAfterAdView.setVisibility(VISIBLE);
                    bindAfterLastPageAd(position, readAfterAdView, entity, true);
                    adItemView.setTag(position);
                    adItemView.setTag(R.id.tag_left_right_read, entity);
                    container.addView(adItemView, 0);
                    return adItemView;
                } else if (entity.getLoadType() == 4) {
                    return createInterPageAdView(container, position, entity, true);
                } else {
                    View load1 = root.findViewById(R.id.view_load_section);
                    load1.setVisibility(GONE);
                    View recommend2 = root.findViewById(R.id.view_load_recommend);
                    recommend2.setVisibility(GONE);
                    View view3 = root.findViewById(R.id.view_load_page);
                    view3.setVisibility(VISIBLE);
                    view3.setOnTouchListener(createTouchListener(clickDetector));
                    final PhotoDraweeView photoDraweeView = root.findViewById(R.id.pv_read);
                    photoDraweeView.setOnLongClickListener(view2 -> onLongPressEntity(entity, view2));
                    TextView numberText = root.findViewById(R.id.tv_number);
                    numberText.setVisibility(VISIBLE);
                    numberText.setText(StringUtils.toStringOrEmpty(entity.getAppCurRead()));
                    loadPageImage(root, numberText, photoDraweeView, StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(entity, true)), entity);
                    root.setTag(position);
                    root.setTag(R.id.tag_left_right_read, entity);
                    container.addView(root, 0);
                    return root;
                }
            } else {
                bindItemView(container, position, clickDetector, entity, root);
                return root;
            }
        }
    }

    // ===== 工具方法 =====
    private void releaseInterPageAd(View container) {
        // The InterPageAdManager comes from the activity and is shared, so destroying any
        // inter-page ad page calls onDestroy on the one manager in use.
        ReadMangaEntity entity = (ReadMangaEntity) container.getTag(R.id.tag_left_right_read);
        if (entity.getLoadType() == 4) {
            InterPageAdManager manager = readActivity.getInterPageAdManager();
            if (manager != null) {
                manager.onDestroy();
            }
        }
    }

    private void showMaxNativeAd(View container) {
        // The destroyed view's tag must hold an entity; destroyItem swallows the exception if it
        // does not.
        ReadMangaEntity entity = (ReadMangaEntity) container.getTag(R.id.tag_left_right_read);
        // 1秒内只处理一次
        if (entity.getLoadType() == 3 && System.currentTimeMillis() - lastAdClickTime > 1000) {
            lastAdClickTime = System.currentTimeMillis();
            MaxNativeReadAdManager.destroy();
            MaxNativeReadAdManager.preload(readActivity);
        }
    }


    // ===== 事件回调 =====
    View.OnClickListener clickListener = this::onViewClicked;

    /**
     * Builds a Fresco controller for one page and hooks up the progress ring and reload button. A
     * blank URL or a null entity returns at once and leaves the page on its number text.
     */
    private void loadPageImage(final View rootView, final TextView numberText, final PhotoDraweeView photoView, final String url, final ReadMangaEntity entity) {
        if (StringUtils.isBlank(url) || entity == null) {
            return;
        }

        RoundProgressBarWidthNumber progressBar = rootView.findViewById(R.id.rpb_manga_progress);
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        View reloadButton = rootView.findViewById(R.id.btn_again);
        if (reloadButton != null) {
            reloadButton.setVisibility(GONE);
        }

        // The entity's referer is passed to the network fetcher before the controller is created.
        ManhuarenNetworkFetcher.setReferer(entity.getReferer());

        PipelineDraweeController controller;
        // LEFT and RIGHT show half of a double-page image, TOP a horizontal band from topY to
        // bottomY, anything else the whole image. Example: a 1600 x 1200 image gives CutProcess(0,
        // 0, 800, 1200) for LEFT and CutProcess(800, 0, 800, 1200) for RIGHT.
        if (entity.getPicLocation() == ReadLocationType.LEFT) {
            controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), entity.getWidth(), entity.getHeight(),
                    createImageListener(rootView, numberText, photoView, entity),
                    new CutProcess(0, 0, entity.getWidth() / 2, entity.getHeight()));
        } else if (entity.getPicLocation() == ReadLocationType.RIGHT) {
            controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), entity.getWidth(), entity.getHeight(),
                    createImageListener(rootView, numberText, photoView, entity),
                    new CutProcess(entity.getWidth() / 2, 0, entity.getWidth() / 2, entity.getHeight()));
        } else if (entity.getPicLocation() == ReadLocationType.TOP) {
            controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), entity.getWidth(), entity.getHeight(),
                    createImageListener(rootView, numberText, photoView, entity),
                    new CutProcess(0, entity.getTopY(),
                            entity.getWidth(), entity.getBottomY() - entity.getTopY()));
        } else {
            controller = ImageDraweeController.createController(Uri.parse(url), entity.getWidth(), entity.getHeight(),
                    createImageListener(rootView, numberText, photoView, entity));
        }

        // The custom drawable reports load progress, which is shown on the page's
        // RoundProgressBarWidthNumber.
        CustomProgressbarDrawable progressbarDrawable = new CustomProgressbarDrawable();
        progressbarDrawable.setProgressListener(p -> {
            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(p);
            }
        });

        // Photo taps go to onPhotoTapped, which splits them into tap zones through ReadTouchUtil.
        photoView.setOnViewTapListener((view, x, y) -> onPhotoTapped(view, x, y));

        photoView.setController(controller);
        // Fade is set to 0 so a finished image replaces the progress layer at once.
        photoView.getHierarchy().setFadeDuration(0);
        photoView.getHierarchy().setProgressBarImage(progressbarDrawable);
    }

    @NonNull
    private BaseControllerListener createImageListener(final View rootView, final TextView numberText, final PhotoDraweeView photoView, final ReadMangaEntity entity) {
        return new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                numberText.setVisibility(GONE);
                RoundProgressBarWidthNumber progressBar = rootView.findViewById(R.id.rpb_manga_progress);
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
                if (imageInfo != null) {
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }

                notifyLoadBegin();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                notifyLoadBegin();

                View reloadButton = rootView.findViewById(R.id.btn_again);
                if (reloadButton != null) {
                    reloadButton.setVisibility(VISIBLE);
                    reloadButton.setOnClickListener(v -> loadPageImage(rootView, numberText, photoView,
                            StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(entity, false)),
                            entity));
                }
            }
        };
    }

    /**
     * Always works on the head of recommendAds; failed vendors are dropped by loadRecommendAd, so
     * each call tries the next candidate. The placeholder is cleared first so a previous vendor's
     * view does not stay under the new one.
     */
    private void loadRecommendAdList(final View itemView, final ImageView adImage) {
        if (!StringUtils.isListEmpty(recommendAds)) {
            MultiRecAdBean recAdBean = recommendAds.get(0);
            if (recAdBean == null) {
                return;
            }
            //移除当前的推荐阅读广告view，
            FrameLayout layout = itemView.findViewById(R.id.fl_adplaceholder);
            if (layout != null) {
                layout.removeAllViews();
            }
            // 加载列表中的第一个广告
            loadRecommendAdItem(itemView, adImage, recAdBean);
        }
    }

    /**
     * Takes the first vendor of the ad. If AdControl says the device limit is reached, the vendor
     * is dropped and the chain moves on without a request. Otherwise a request event is recorded
     * and loading goes by type: integrated ads through the platform API, vendor 1 through
     * loadCommRecommendAd, vendor 7 through loadXunfeiAd, vendor 76 through
     * loadApplovinRecommendAd; any other vendor is skipped.
     */
    private void loadRecommendAdItem(final View itemView, final ImageView adImage, MultiRecAdBean recommendAdBean) {
        if (recommendAdBean == null || StringUtils.isListEmpty(recommendAdBean.getVendors())) {
            return;
        }
        MultiAdRecContBean contBean = recommendAdBean.getFrequencyControl();
        int adId = recommendAdBean.getAdId();
        int adType = recommendAdBean.getAdType();
        RecVendorBean recVendorBean = recommendAdBean.getVendors().get(0);
        int integrated = recVendorBean.getIsIntergrated();
        final int vendor = recVendorBean.getVendor();
        final String vendorPid = recVendorBean.getVendorPid();
        final String vendorName = recVendorBean.getVendorName();
        //获取本地校验
        boolean bool = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(vendor, vendor == 1 ? ("" + adId) : vendorPid, contBean));
        if (bool) {
            //攻略没有通过，继续下一个
            loadRecommendAd(itemView, adImage, vendor, vendorPid);
            return;
        }
        // Action 1 is recorded before loading; the code records 2 when an ad is shown and 3 when
        // it is clicked.
        recordAdEvent(1, contBean, vendor, vendor == 1 ? ("" + adId) : vendorPid);
        // 加载广告
        if (integrated == 1) {
            //聚合广告
            loadIntegratedRecommendAd(itemView, adImage, recommendAdBean);
        } else {
            if (1 == vendor) {
                loadCommRecommendAd(itemView, adImage, recommendAdBean);
            } else if (7 == vendor) {
                if (itemView.findViewById(R.id.iv_gdt_mark) != null) {
                    itemView.findViewById(R.id.iv_gdt_mark).setVisibility(GONE);
                }
                loadXunfeiAd(true, itemView, adImage, vendorPid, recommendAdBean.getWidth(), recommendAdBean.getHeight(), adType, vendor, adId, vendorName, contBean);
                reportRecommendImpression(adId, vendorPid, vendorName, true);

            } else if (76 == vendor) {
                loadApplovinRecommendAd(itemView, adImage, recommendAdBean);
            } else {
                // A vendor with no branch here is treated as failed, so the list moves to its next
                // entry.
                loadRecommendAd(itemView, adImage, vendor, vendorPid);
            }
        }
    }


    /**
     * Bounds check used before every index into readEntities or an adapter.
     */
    private boolean isInRange(int position, int size) {
        return position >= 0 && position < size;
    }

    /**
     * Only the visible pager is moved; the smooth scroll is skipped when noAnimation is set.
     */
    private void setCurrentItem(int position) {
        Logger.warn("setCurrentItem, position: " + position);

        if (leftRightMode) {
            if (rightPager != null) {
                rightPager.setCurrentItem(position, !noAnimation);
            }
        } else if (leftPager != null) {
            leftPager.setCurrentItem(position, !noAnimation);
        }
    }

    /**
     * Stats key: the vendor pid for integrated ads, the adId otherwise.
     */
    private String formatAdKey(int adId, String pid, boolean isIntegrated) {
        String idText = StringUtils.toStringOrEmpty(adId);
        return isIntegrated ? StringUtils.toStringOrEmpty(pid) : idText;
    }


    /**
     * pageIndex is updated before any early return. A page flagged isChangeManga swaps in the
     * prefetched manga: the flag is cleared, the list is rebuilt from the secondary items,
     * interstitial and recommendation state are dropped and a RESET goes out. Otherwise the edge
     * positions go to their own callbacks and every other position to onCurrentMangaChanged. The
     * entity is used without a null check, so the list must not be empty here.
     */
    private void dispatchPageSelected(int position, boolean isRightToLeft) {
        pageIndex = position;
        if (currentListener == null || readEntities.size() == 0) {
            return;
        }

        if (isRightToLeft) {
            ReadMangaEntity entity = rightAdapter.getReadManga(position);
            currentEntity = entity;

            // The flag is cleared first so selecting this entity again later does not repeat the
            // swap.
            if (entity.isChangeManga()) {
                entity.setIsChangeManga(false);
                needsInitialLoad = false;
                readEntities.clear();
                readDescriptor.setPrimaryItems(readDescriptor.getSecondaryItems());
                setCurrentInterstitial(null);
                setRecommendEntity(null);
                shouldRefresh();
                if (recommendListener != null) {
                    recommendListener.onRecommendClick(IReadRecommendListener.ClickType.RESET, entity.getMangaId());
                }
                readDescriptor.getSecondaryItems().clear();
                return;
            }

            // In forward order index 0 is the previous placeholder and the last index the next
            // placeholder. When an interstitial exists and nextId is -2, the last index reports
            // the interstitial instead of the page.
            if (position == 0) {
                currentListener.onMangaLoaded(entity);
                return;
            }

            if (position == rightAdapter.getCount() - 1) {
                if (interstitialBean != null && nextId == -2) {
                    currentListener.onInterstitialShown(interstitialBean, false);
                } else {
                    currentListener.onMangaPageSelected(entity);
                }
                return;
            }

            currentListener.onCurrentMangaChanged(entity);
        } else {
            // Mirrored case: the previous placeholder sits at the last position and the next
            // placeholder at position 0, so the edge callbacks are swapped compared to the forward
            // branch.
            ReadMangaEntity entity = leftAdapter.getReadManga(position);
            currentEntity = entity;

            if (entity.isChangeManga()) {
                entity.setIsChangeManga(false);
                needsInitialLoad = false;
                readEntities.clear();
                readDescriptor.setPrimaryItems(readDescriptor.getSecondaryItems());
                readDescriptor.getSecondaryItems().clear();
                setCurrentInterstitial(null);
                setRecommendEntity(null);
                shouldRefresh();

                if (recommendListener != null) {
                    recommendListener.onRecommendClick(IReadRecommendListener.ClickType.RESET, entity.getMangaId());
                }
                return;
            }

            if (position == 0) {
                if (interstitialBean != null && nextId == -2) {
                    currentListener.onInterstitialShown(interstitialBean, false);
                } else {
                    currentListener.onMangaPageSelected(entity);
                }
                return;
            }

            if (position == leftAdapter.getCount() - 1) {
                currentListener.onMangaLoaded(entity);
                return;
            }

            currentListener.onCurrentMangaChanged(entity);
        }
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageChangeListener(final boolean isRightToLeft) {
        return new ViewPager.OnPageChangeListener() {
            private int lastOffset;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (touchListener != null) {
                    touchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero or unchanged offset leaves scrollDirection as it was. In forward order a
                // growing offset gives 1; in mirrored order a shrinking one does, and anything
                // else gives -1.
                if (positionOffsetPixels != lastOffset && positionOffsetPixels > 0) {
                    boolean isIncreasing = isRightToLeft
                            ? positionOffsetPixels > lastOffset
                            : positionOffsetPixels < lastOffset;
                    scrollDirection = isIncreasing ? 1 : 0;
                    if (scrollDirection == 0) {
                        scrollDirection = -1;
                    } else {
                        scrollDirection = 1;
                    }
                    lastOffset = positionOffsetPixels;
                }

                if (touchListener != null) {
                    touchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selection is dispatched first because it can rebuild the list; the ad views
                // are refreshed for the position afterwards.
                dispatchPageSelected(position, isRightToLeft);
                // 刷新位置相关广告视图
                refreshAdViews(position, isRightToLeft);
            }
        };
    }

    /**
     * Shared handler for the buttons and tiles of the recommendation placeholder.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_collect_read) {
            onCollectClicked((ImageButton) view);
        } else if (id == R.id.btn_back_read) {
            onBackClicked();
        } else if (id == R.id.btn_comment_read) {
            onCommentClicked();
        } else if (id == R.id.btn_share_read) {
            onShareClicked();
        } else if (id == R.id.rl_manga1 || id == R.id.rl_manga3 || id == R.id.rl_manga2) {
            onMangaClicked(view);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    private View.OnTouchListener createTouchListener(final GestureDetector clickDetector) {
        return (view, motionEvent) -> handleTouch(clickDetector, view, motionEvent);
    }

    /**
     * Returns true so the view keeps receiving the whole gesture and the detector can confirm
     * single taps.
     */
    private boolean handleTouch(GestureDetector clickDetector, View view, MotionEvent motionEvent) {
        if (touchListener != null) {
            touchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
        }
        clickDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Uses the last entity of readEntities, the next placeholder, for the manga id; an empty list
     * or a negative id does nothing. The icon is switched before the save or remove so the button
     * reacts at once.
     */
    private void onCollectClicked(ImageButton collectButton) {
        ReadMangaEntity entity = readEntities != null && isInRange(readEntities.size() - 1, readEntities.size())
                ? readEntities.get(readEntities.size() - 1)
                : null;
        if (entity == null) {
            return;
        }

        int mangaId = entity.getMangaId();
        if (mangaId < 0) {
            return;
        }

        if (!isMangaCollected(mangaId)) {
            collectButton.setImageResource(R.mipmap.icon_collect_read);
            CollectInfoBean collectInfo = new CollectInfoBean();
            collectInfo.setMangaId(StringUtils.parseIntSafe(entity.getMangaId()));
            collectInfo.setMangaName(StringUtils.toStringOrEmpty(entity.getMangaName()));
            collectInfo.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedNowMillis()));
            CollectController.saveCollectInfo(UserInfoController.getUserId(), collectInfo);
        } else {
            collectButton.setImageResource(R.mipmap.icon_collect_no_read);
            CollectController.removeCollect(UserInfoController.getUserId(), mangaId, false);
        }

        // After either change an upload task is scheduled and the click is counted.
        JobSchedulerUtil.startUploadTask(context);
        ClickRecordUtil.onReadRecommendCollect(getContext());
    }

    private void onBackClicked() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.BACK, -1);
        }
        ClickRecordUtil.onReadRecommendBack(getContext());
    }

    private void onCommentClicked() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.COMMENT, -1);
        }
        ClickRecordUtil.onReadRecommendComment(getContext());
    }

    private void onShareClicked() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.SHARE, -1);
        }
        ClickRecordUtil.onReadRecommendShare(getContext());
    }

    /**
     * Tiles carry their manga id as tag. A valid id goes to the listener as a MANGA click; the
     * click-count call is only reached when the tag does not parse.
     */
    private void onMangaClicked(View view) {
        int mangaId = StringUtils.parseIntWithDefault(view.getTag(), -1);
        if (mangaId != -1) {
            if (recommendListener != null) {
                recommendListener.onRecommendClick(IReadRecommendListener.ClickType.MANGA, mangaId);
            }
        } else {
            ClickRecordUtil.onReadRecommendManga(getContext());
        }
    }

    /**
     * x and y are the photo view's tap coordinates, passed on with false to ReadTouchUtil for zone
     * handling.
     */
    private void onPhotoTapped(View view, float x, float y) {
        if (touchListener != null) {
            touchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
        }
        ReadTouchUtil.dispatchTouchArea(x, y, false, touchListener);
    }

    /**
     * Layout used without the recommend ad: the ad block is hidden, the like text shown and
     * paddings widened to four and eight spaces.
     */
    private void showRecommendLastPage(RelativeLayout recommendLayer, TextView likeText, LinearLayout nameLayout, RelativeLayout lastContentLayer) {
        recommendLayer.setVisibility(GONE);
        likeText.setVisibility(VISIBLE);
        nameLayout.setPadding(0, 0, 0, space * 4);
        lastContentLayer.setPadding(0, space * 8, 0, 0);
    }

    /**
     * Looks up the collection state under the current user id.
     */
    private boolean isMangaCollected(int mangaId) {
        return CollectController.isCollected(UserInfoController.getUserId(), mangaId);
    }

    /**
     * Runs the selection dispatch for this placeholder's position again, in the current pager's
     * mapping, which repeats the edge callback for that placeholder.
     */
    private void retryLoadSection(int position, View view) {
        dispatchPageSelected(position, leftRightMode);
    }

    /**
     * Repeats on every load or failure until loadSuccess is set true from outside.
     */
    private void notifyLoadBegin() {
        if (!loadSuccess && beginLoadListener != null) {
            beginLoadListener.onBeginLoad();
        }
    }

    /**
     * List for a previous-chapter load: [clone of first as loadType 1, main items, clone of last
     * as loadType 2 flagged as current interstitial, prefetched items]. No ads are inserted and
     * interPageOffset is not reset. An empty main list skips the placeholders and the prefetch
     * list entirely.
     */
    private void setEntitiesWithInterstitial(ArrayList<ReadMangaEntity> mainList, ArrayList<ReadMangaEntity> prefetchList) {
        readEntities.clear();
        if (mainList.size() > 0) {
            ReadMangaEntity previousEntity = (ReadMangaEntity) mainList.get(0).clone();
            if (previousEntity != null) {
                previousEntity.setLoadType(1);
            }
            readEntities.add(previousEntity);
            readEntities.addAll(mainList);

            ReadMangaEntity lastEntity = (ReadMangaEntity) mainList.get(mainList.size() - 1).clone();
            if (lastEntity != null) {
                lastEntity.setIsCurrentInterstitial(true);
                lastEntity.setLoadType(2);
            }
            readEntities.add(lastEntity);

            // The first prefetched entity is flagged so that selecting it triggers the manga swap
            // in dispatchPageSelected.
            if (prefetchList.size() > 0) {
                prefetchList.get(0).setIsChangeManga(true);
            }
            readEntities.addAll(prefetchList);
        } else {
            readEntities.addAll(mainList);
        }
    }

    /**
     * Inserts loadType 4 copies every perPages pages of the last section, ahead of the reader's
     * position and at least three entries short of the list end. Example: no other section, 20
     * pages, position 0, chapterPages 5, perPages 5: ads go in at 5, 11 and 17, the list grows to
     * 23 and interPageOffset ends at 3. The caller must pass a non-empty list.
     */
    private ArrayList<ReadMangaEntity> appendInterPageAds(ArrayList<ReadMangaEntity> entities) {
        resetInterPageState();

        int entitySize = entities.size();
        ReadMangaEntity tailEntity = entities.get(entitySize - 1);
        boolean supportsInterPage = tailEntity.getIsVerticalMangaSection() != 1 && tailEntity.getReadWay() != 3;
        Logger.warn("addInterPageAdData, flag: " + supportsInterPage
                + ", vertical: " + tailEntity.getIsVerticalMangaSection()
                + ", readWay: " + tailEntity.getReadWay()
                + ", readNext: " + readNext);

        ArrayList<ReadMangaEntity> interPageEntities = new ArrayList<>();
        List<Integer> adInsertIndexes = new ArrayList<>();
        // Insertion needs readNext, a section that is not vertical with readWay other than 3, the
        // global AdConfig flag and adInterPageMode 1. Otherwise no clones are made and the input
        // list is returned unchanged.
        if (readNext && supportsInterPage && AdConfig.showInterPageAd && adInterPageMode == 1) {
            int currentSectionId = tailEntity.getSectionId();
            int currentChapterCount = 0;
            // Every entity is cloned, so flags set below never touch the descriptor's items;
            // currentChapterCount counts the entities of the tail's section.
            for (ReadMangaEntity item : entities) {
                if (currentSectionId == item.getSectionId()) {
                    currentChapterCount++;
                }
                interPageEntities.add((ReadMangaEntity) item.clone());
            }
            int totalSize = interPageEntities.size();
            int otherSize = totalSize - currentChapterCount;
            Logger.info("addInterPageAdData, totalSize: " + totalSize + ", lastSize: " + otherSize + ", newMangaSize: " + currentChapterCount);
            int position = getDescriptor().getPosition();

            // readAdBean and its inter-page settings must be set once insertion is allowed.
            // calcDistance is how many pages of the section lie ahead of the descriptor's
            // position.
            int adLimit = readAdBean.getAdInterPageSetting().getChapterPages();
            int intervalPages = readAdBean.getAdInterPageSetting().getPerPages();
            int calcDistance = currentChapterCount - position;
            Logger.debug("阈值: " + adLimit + ", 频次: " + intervalPages
                    + ", 新章节数据: " + currentChapterCount + ", position: " + position + ", unReadSize: " + calcDistance);

            // Inserts only when more pages lie ahead than both the chapterPages threshold and the
            // perPages interval.
            if (calcDistance > adLimit && calcDistance > intervalPages) {
                int end = interPageEntities.size() - 3;
                int calcInterval = position / intervalPages + 1;
                int start = calcInterval * intervalPages + otherSize;
                Logger.debug("start: " + start + ", end: " + end);
                // Each ad is a clone of the page it pushes forward. The next start adds one more
                // to interPageOffset to account for the entry just inserted, and end is measured
                // again on the grown list.
                while (start <= end) {
                    Logger.info("InterPageAd expectIndex: " + (start - interPageOffset) + ", realIndex: " + start);
                    ReadMangaEntity adItem = (ReadMangaEntity) interPageEntities.get(start).clone();
                    adItem.setLoadType(4);
                    interPageEntities.add(start, adItem);
                    adInsertIndexes.add(start);

                    calcInterval++;
                    start = calcInterval * intervalPages + ++interPageOffset + otherSize;
                    end = interPageEntities.size() - 3;
                    Logger.warn("Looping, start: " + start + ", end: " + end);
                }
                interPageAdEnabled = interPageOffset > 0;
                Logger.debug("InterPageAd adCount: " + interPageOffset);
            }
        }

        // Pages after each ad are numbered with how many ads precede them (1, 2, ...); in the
        // example pages 5–10 get 1, 11–16 get 2 and 17–22 get 3. Entities of the last section also
        // get the total ad count, all others 0.
        if (interPageAdEnabled) {
            for (int index = 0; index < adInsertIndexes.size(); index++) {
                int start = adInsertIndexes.get(index);
                int end = (index + 1 < adInsertIndexes.size()) ? adInsertIndexes.get(index + 1) : interPageEntities.size();
                for (int i = start; i < end; i++) {
                    ReadMangaEntity item = interPageEntities.get(i);
                    item.setAdCountAdded(index + 1);
                }
            }

            int adCount = adInsertIndexes.size();
            int lastSectionId = tailEntity.getSectionId();
            for (int i = 0; i < interPageEntities.size(); i++) {
                ReadMangaEntity item = interPageEntities.get(i);
                item.setInterPageAdCount(item.getSectionId() == lastSectionId ? adCount : 0);
            }
        }

        return interPageEntities.size() > 0 ? interPageEntities : entities;
    }

    /**
     * Rebuilds readEntities for a forward load: inter-page ads first, then the optional
     * chapter-end ads, then the placeholders around the result, and finally the listener gets the
     * whole list. An empty input leaves the list empty and skips the placeholders.
     */
    private void setReadMangaEntities(ArrayList<ReadMangaEntity> entities) {
        readEntities.clear();
        if (entities.size() > 0) {
            ArrayList<ReadMangaEntity> items = appendInterPageAds(entities);

            // Adds a loadType 3 clone of the last page of each section wherever the section id
            // changes, plus one after the final page. Example: sections A (3 pages) and B (2)
            // become A1 A2 A3 adA B1 B2 adB.
            if (AdConfig.showAfterLastPageAd && adCountMode == 1 && adTypeMode == 0) {
                ArrayList<ReadMangaEntity> newItems = new ArrayList<>();
                ReadMangaEntity previousEntity = null;
                int previousCount = 0;
                for (int i = 0; i < items.size(); i++) {
                    boolean needsInsert = false;
                    if (previousEntity != null && previousEntity.getSectionId() != items.get(i).getSectionId()) {
                        hasPendingAd = true;

                        ReadMangaEntity adEntity = (ReadMangaEntity) previousEntity.clone();
                        adEntity.setLoadType(3);
                        newItems.add(adEntity);
                        needsInsert = true;
                    }
                    previousEntity = items.get(i);
                    if (needsInsert) {
                        previousCount = newItems.size();
                    }
                    // From the first section change on, seeReadLen becomes the index of the
                    // section's first page in the new list, and the original is kept once in
                    // seeOriginalReadLen. In the example B1 and B2 both get 4; scrollToSection
                    // adds the chapter page to it and setCurrentProgressItem adds 1 for the
                    // placeholder.
                    if (previousCount > 0) {
                        if (previousEntity.getSeeOriginalReadLen() == 0) {
                            previousEntity.setSeeOriginalReadLen(previousEntity.getSeeReadLen());
                        }

                        previousEntity.setSeeReadLen(previousCount);
                    }
                    newItems.add(previousEntity);
                }

                // The trailing ad always follows the last page of this block, without a nextId
                // check.
                ReadMangaEntity adEntity = (ReadMangaEntity) newItems.get(newItems.size() - 1).clone();
                if (adEntity != null) {
                    hasPendingAd = true;

                    adEntity.setLoadType(3);
                    newItems.add(adEntity);
                }

                items = newItems;
            }

            // Placeholders are clones, so marking their loadType leaves the real first and last
            // pages as they are.
            ReadMangaEntity previousEntity = (ReadMangaEntity) items.get(0).clone();
            if (previousEntity != null) {
                previousEntity.setLoadType(1);
            }
            readEntities.add(previousEntity);

            readEntities.addAll(items);
            // The single-ad mode adds its chapter-end ad only when nextId is -2, before the next
            // placeholder.
            if (nextId == -2 && AdConfig.showAfterLastPageAd && adCountMode == 1 && adTypeMode == 1) {
                ReadMangaEntity adEntity = (ReadMangaEntity) items.get(items.size() - 1).clone();
                if (adEntity != null) {
                    hasPendingAd = true;
                    adEntity.setLoadType(3);
                    readEntities.add(adEntity);
                }
            }

            ReadMangaEntity lastEntity = (ReadMangaEntity) items.get(items.size() - 1).clone();
            if (lastEntity != null) {
                // The next placeholder carries the interstitial flag only when nextId is -2.
                if (nextId == -2) {
                    lastEntity.setIsCurrentInterstitial(true);
                }
                lastEntity.setLoadType(2);
            }
            readEntities.add(lastEntity);
        } else {
            readEntities.addAll(entities);
        }

        if (currentListener != null) {
            currentListener.onMangaListLoaded(readEntities);
        }
    }

    private void resetInterPageState() {
        interPageAdEnabled = false;
        interPageOffset = 0;
    }

    /**
     * Turns off inter-page and chapter-end ads globally, rebuilds the list without them and jumps
     * to the page the entity stood for. The saved interPageOffset goes into progressOffset for
     * that one jump. Example: seeOriginalReadLen 4 and appCurRead 2 give
     * setCurrentProgressItem(5), the entry after the first page of that section.
     */
    private void resetAfterLastPage(ReadMangaEntity targetEntity) {
        progressOffset = interPageOffset;
        resetInterPageState();
        AdConfig.showInterPageAd = false;
        hasPendingAd = false;
        AdConfig.showAfterLastPageAd = false;
        shouldRefresh();
        if (targetEntity == null) {
            return;
        }

        setCurrentProgressItem((targetEntity.getSeeOriginalReadLen() > 0
                        ? targetEntity.getSeeOriginalReadLen()
                        : targetEntity.getSeeReadLen())
                + targetEntity.getAppCurRead() - 1);
        progressOffset = 0;
    }

    /**
     * Takes the manga id from the last entry, the next placeholder; an empty list leaves -1.
     */
    private boolean isCurrentMangaCollected() {
        int mangaId = -1;
        if (readEntities != null) {
            if (isInRange(readEntities.size() - 1, readEntities.size())) {
                mangaId = readEntities.get(readEntities.size() - 1).getMangaId();
            } else if (isInRange(0, readEntities.size())) {
                mangaId = readEntities.get(0).getMangaId();
            }
        }

        return CollectController.isCollected(UserInfoController.getUserId(), mangaId);
    }

    /**
     * The action codes used in this class are 1 for a request, 2 for a shown ad and 3 for a click,
     * keyed as built by AdControl.buildStrategyPre.
     */
    private void recordAdEvent(int action, Object contBean, int vendor, String id) {
        AdControl.addAdControl(action, AdControl.buildStrategyPre(vendor, id, contBean));
    }

    private void onDetailActivityOpened(String detailActivity) {
        // Only a route to exactly this activity class closes the reader through onFinish.
        if (activityListener != null && !StringUtils.isBlank(detailActivity)
                && "com.soltetia.cartoon.activities.DetailActivity".equals(detailActivity)) {
            // Called after an ad route is opened from a click, with the route URL as the activity
            // name.
            activityListener.onFinish();
        }
    }

    public void setReadActivityListener(ReadActivity.IReadActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    // ===== 公共API =====

    public void setActivity(ReadActivity readActivity) {
        // The activity supplies the shared InterPageAdManager and the context used by ad views.
        this.readActivity = readActivity;
    }

    /**
     * Returns null when no descriptor was set, unlike getDescriptor.
     */
    public LeftRightReadViewDescriptor getViewDescriptor() {
        return readDescriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null descriptor is ignored, leaving the previous one in place.
        if (descriptor != null) {
            readDescriptor = (LeftRightReadViewDescriptor) descriptor;
        }
    }

    public void setAdInterPage(int adInterPage) {
        this.adInterPageMode = adInterPage;
    }

    public void setAdRecommend(int adRecommend) {
        this.adRecommendMode = adRecommend;
    }

    /**
     * True while a chapter-end ad page or inter-page ads are in the list.
     */
    public boolean hasPendingAds() {
        return hasPendingAd || interPageAdEnabled;
    }

    public void previousPage() {
        // Steps back in the visible pager. At index 0 nothing moves; the callback for the first
        // entry fires instead, onMangaLoaded in forward order and onMangaPageSelected in mirrored
        // order.
        if (leftRightMode) {
            int position = rightPager.getCurrentItem() - 1;
            if (isInRange(position, rightAdapter.getCount())) {
                setCurrentItem(position);
                return;
            }
            if (currentListener != null && rightAdapter.getCount() > 0) {
                currentListener.onMangaLoaded(rightAdapter.getReadManga(0));
            }
        } else {
            int position = leftPager.getCurrentItem() - 1;
            if (isInRange(position, leftAdapter.getCount())) {
                setCurrentItem(position);
                return;
            }
            if (currentListener != null && leftAdapter.getCount() > 0) {
                currentListener.onMangaPageSelected(leftAdapter.getReadManga(0));
            }
        }
    }

    public void nextPage() {
        // Steps forward in the visible pager. At the last index nothing moves and the callback for
        // the last entry fires: onMangaPageSelected in forward order, onMangaLoaded in mirrored
        // order.
        if (leftRightMode) {
            int position = rightPager.getCurrentItem() + 1;
            if (isInRange(position, rightAdapter.getCount())) {
                setCurrentItem(position);
                return;
            }
            if (currentListener != null && rightAdapter.getCount() > 0) {
                currentListener.onMangaPageSelected(rightAdapter.getReadManga(rightAdapter.getCount() - 1));
            }
        } else {
            int position = leftPager.getCurrentItem() + 1;
            if (isInRange(position, leftAdapter.getCount())) {
                setCurrentItem(position);
                return;
            }
            if (currentListener != null && leftAdapter.getCount() > 0) {
                currentListener.onMangaLoaded(leftAdapter.getReadManga(leftAdapter.getCount() - 1));
            }
        }
    }

    public void refreshAdView() {
        // Brings noAnimation up to date before refreshing the ad views of the current position.
        if (cgMode) {
            noAnimation = true;
        } else {
            noAnimation = ReadConfig.getRemoveAnimations();
        }
        refreshAdViews(leftRightMode ? rightPager.getCurrentItem() : leftPager.getCurrentItem(), leftRightMode);
    }

    /**
     * Looks up the cached views of this position and, for each slot that is visible and configured
     * in the strategy, starts a fresh load. Only positions whose view was cached on creation are
     * found, so pages without ads do nothing.
     */
    private void refreshAdViews(int position, boolean isRightToLeft) {
        View view;
        if (isRightToLeft) {
            view = viewCache.get(rightKeyPrefix + position);
        } else {
            view = viewCache.get(leftKeyPrefix + position);
        }
        if (view != null) {
            if (readAdBean != null && readAdBean.getAds() != null && !StringUtils.isListEmpty(readAdBean.getAds().getAdAfterLastPage())) {
                View afterLastPagePlaceView = view.findViewById(R.id.view_read_ad2);
                if (afterLastPagePlaceView != null && afterLastPagePlaceView.getVisibility() == VISIBLE) {
                    ImageView afterAdImage = view.findViewById(R.id.iv_ad2);
                    if (afterAdImage != null) {
                        // The old click handler is cleared before the reload so a click during the
                        // new request does not act on the previous ad.
                        afterAdImage.setOnClickListener(null);
                        refreshAfterLastPageAd(afterLastPagePlaceView, afterAdImage);
                    }
                }
            }
        }

        if (isRightToLeft) {
            view = viewCache.get(rightRecommendKeyPrefix + position);
        } else {
            view = viewCache.get(leftRecommendKeyPrefix + position);
        }
        if (view != null) {
            if (readAdBean != null && readAdBean.getAds() != null && readAdBean.getAds().getAdRecommend() != null) {
                View recommendAdLayer = view.findViewById(R.id.view_ad_recommend);
                if (recommendAdLayer != null && recommendAdLayer.getVisibility() == VISIBLE) {
                    ImageView recommendAdImage = recommendAdLayer.findViewById(R.id.iv_ad_recommend);
                    if (recommendAdImage != null) {
                        refreshRecommendAd(recommendAdLayer, recommendAdImage);
                    }
                }
            }
        }

        if (isRightToLeft) {
            view = viewCache.get(rightInterPageKeyPrefix + position);
        } else {
            view = viewCache.get(leftInterPageKeyPrefix + position);
        }
        if (view != null) {
            if (readAdBean != null && readAdBean.getAds() != null && !StringUtils.isListEmpty(readAdBean.getAds().getAdInterPage())) {
                // The shared manager is pointed at this page's container; the load callback hides
                // the placeholder image while an ad view is ready and shows it again when the ad
                // stops.
                final ViewGroup container = view.findViewById(R.id.fl_ad_container);
                final View placeholder = view.findViewById(R.id.iv_ad_place_holder);
                if (container != null) {
                    InterPageAdManager manager = readActivity.getInterPageAdManager();
                    if (manager != null) {
                        manager.setContainer(container);
                        manager.setAdPosition(14);
                        manager.setLoadCallback(new BaseAdLoader.AdLoaderCallback() {
                            @Override
                            public void onViewReady(@Nullable View adView) {
                                if (placeholder != null) {
                                    placeholder.setVisibility(GONE);
                                }
                            }

                            @Override
                            public void onStopped() {
                                if (placeholder != null) {
                                    placeholder.setVisibility(VISIBLE);
                                }
                            }
                        });
                        manager.showAdIfReady();
                    }
                }
            }
        }
    }

    public void notifyAdUpdate(int position, GetAditemBean bean) {
        // Both parameters are ignored; both adapters are told to rebuild their pages.
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();
    }

    public void closeAfterLastPageAd() {
        resetAfterLastPage(currentEntity);
    }

    @Override
    public void removeAllViews() {
        needsInitialLoad = false;
        readEntities.clear();
        rightPager.setAdapter(rightAdapter);
        leftPager.setAdapter(leftAdapter);
    }

    /**
     * position is 0-based among the real entries. Forward order adds 1 for the front placeholder.
     * Mirrored order counts back from the end: with 10 entries and position 0 the index is 10 - 2
     * - 0 = 8, which maps to readEntities[1], the first page. A negative position does nothing.
     */
    public void setCurrentProgressItem(int position) {
        if (position < 0) {
            return;
        }
        if (leftRightMode) {
            rightPager.setCurrentItem(position + 1, !noAnimation);
        } else {
            if (leftAdapter.getCount() > 1 && position < leftAdapter.getCount()) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2 - position - progressOffset, !noAnimation);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1 - position, !noAnimation);
            }
        }
    }

    /**
     * Takes a 1-based page, e.g. 1 shows the first page after the placeholder.
     */
    public void setFirstCurrent(int position) {
        setCurrentProgressItem(position - 1);
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setReadNext(boolean readNext) {
        this.readNext = readNext;
    }

    public void setPreviousId(int previousId) {
        this.previousId = previousId;
    }

    public void setPreviousSection(int offset) {
        // Moves by offset without animation; in mirrored order the inter-page ad count is added
        // too.
        if (leftRightMode) {
            rightPager.setCurrentItem(rightPager.getCurrentItem() + offset, false);
            return;
        }
        leftPager.setCurrentItem(leftPager.getCurrentItem() + offset + interPageOffset, false);
    }

    /**
     * Copies the VIP flags and the inter-page on/off setting, then rebuilds the list unless
     * chapter-end and inter-page ads are both already in it.
     */
    public void setReadAdBean(StrategyReadAd readAdBean) {
        this.readAdBean = readAdBean;
        if (readAdBean != null && readAdBean.getAds() != null) {
            vipRemoveAfterLastPage = readAdBean.getAds().getIsVipRemoveAdAfterLastPage();
            vipRemoveRecommend = readAdBean.getAds().getIsVipRemoveAdRecommend();
        }
        if (readAdBean != null && readAdBean.getAdInterPageSetting() != null) {
            setAdInterPage(readAdBean.getAdInterPageSetting().isOpen());
        }
        if (hasPendingAd && interPageAdEnabled) {
            return;
        }
        Logger.warn("setReadAdBean...");
        shouldRefresh();
    }

    /**
     * Marks the last entry, the next placeholder, when nextId is -2. The adapter is only notified
     * when the reader is within two pages of either end, e.g. positions 0, 1, 18 or 19 out of 20,
     * so mid-chapter pages are not rebuilt. A null bean just clears the field.
     */
    public void setCurrentInterstitial(InterstitialMangaBean interstitialMangaBean) {
        interstitialBean = interstitialMangaBean;
        if (interstitialBean != null) {
            if (readEntities != null && readEntities.size() > 0) {
                ReadMangaEntity lastEntity = readEntities.get(readEntities.size() - 1);
                if (lastEntity != null && nextId == -2) {
                    lastEntity.setIsCurrentInterstitial(true);
                }
            }

            if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 3)) {
                interstitialRefresh = true;
                rightAdapter.notifyDataSetChanged();
            } else if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 3)) {
                interstitialRefresh = true;
                leftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebuilds readEntities from the descriptor's primary items and notifies both adapters. On the
     * first load it selects the first page: index 1 in forward order, count - 2 in mirrored order.
     * Otherwise it reports the current page again. Returns false only when the descriptor or its
     * primary items are missing.
     */
    @Override
    public boolean shouldRefresh() {
        if (readDescriptor == null || readDescriptor.getPrimaryItems() == null) {
            Logger.error("Manga List is empty...");
            return false;
        }

        // needsInitialLoad is set when the list is empty before this rebuild and cleared once the
        // first page has been selected.
        if (!needsInitialLoad && readEntities.size() == 0) {
            needsInitialLoad = true;
        }

        setReadMangaEntities(readDescriptor.getPrimaryItems());
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();

        if (needsInitialLoad && leftRightMode && readEntities.size() > 0 && readEntities.get(0).getLoadType() == 1) {
            needsInitialLoad = false;
            rightPager.setCurrentItem(1, false);
            dispatchPageSelected(1, leftRightMode);
        } else if (needsInitialLoad && !leftRightMode && readEntities.size() > 0 && readEntities.get(0).getLoadType() == 1) {
            needsInitialLoad = false;
            if (readEntities.size() > 1) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2, false);
                dispatchPageSelected(leftPager.getCurrentItem(), leftRightMode);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1, false);
                dispatchPageSelected(leftPager.getCurrentItem(), leftRightMode);
            }
        } else if (currentListener != null) {
            if (leftRightMode) {
                currentListener.onCurrentMangaChanged(rightAdapter.getReadManga(rightPager.getCurrentItem()));
            } else {
                // The mirrored pager is moved by the inter-page ad count plus one; with current
                // item 5 and an offset of 2 it goes to 8.
                int newPosition = leftPager.getCurrentItem() + interPageOffset + 1;
                Logger.debug("getCurrentItem: " + leftPager.getCurrentItem() + ", offset: " + interPageOffset + ", newPosition: " + newPosition);
                leftPager.setCurrentItem(newPosition);
                currentListener.onCurrentMangaChanged(leftAdapter.getReadManga(newPosition));
            }
        }

        return true;
    }

    /**
     * Like shouldRefresh, but isPrevious builds the previous-chapter layout with the prefetched
     * items and no ads. The inter-page count is read before the rebuild, since a forward rebuild
     * resets it and starts a new count.
     */
    public boolean reloadEntities(boolean isPrevious) {
        if (readDescriptor == null || readDescriptor.getPrimaryItems() == null) {
            return false;
        }

        if (!needsInitialLoad && readEntities.size() == 0) {
            needsInitialLoad = true;
        }

        int currentInterPageOffset = interPageOffset;
        if (isPrevious) {
            setEntitiesWithInterstitial(readDescriptor.getPrimaryItems(), readDescriptor.getSecondaryItems());
        } else {
            setReadMangaEntities(readDescriptor.getPrimaryItems());
        }

        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();

        if (needsInitialLoad && leftRightMode && readEntities.size() > 0 && readEntities.get(0).getLoadType() == 1) {
            needsInitialLoad = false;
            rightPager.setCurrentItem(1);

            // For a previous-chapter load index 1 is dispatched with the mirrored mapping even
            // though the forward pager is visible.
            if (isPrevious) {
                dispatchPageSelected(1, false);
            } else {
                dispatchPageSelected(1, leftRightMode);
            }
        } else if (needsInitialLoad && !leftRightMode && readEntities.size() > 0 && readEntities.get(0).getLoadType() == 1) {
            needsInitialLoad = false;
            if (readEntities.size() > 1) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2);
                dispatchPageSelected(leftPager.getCurrentItem(), leftRightMode);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1);
                dispatchPageSelected(leftPager.getCurrentItem(), leftRightMode);
            }
        } else if (currentListener != null) {
            if (leftRightMode) {
                // Forward order with readNext moves back by the old inter-page ad count; mirrored
                // order does so only without readNext. Example: current item 12 with an old offset
                // of 3 becomes 9.
                int offset = readNext ? currentInterPageOffset : 0;
                int newPosition = rightPager.getCurrentItem() - offset;

                Logger.debug("getCurrentItem: " + rightPager.getCurrentItem() + ", offset: " + offset + ", newPosition: " + newPosition);

                rightPager.setCurrentItem(newPosition);
                currentListener.onCurrentMangaChanged(rightAdapter.getReadManga(newPosition));
            } else {
                int offset = readNext ? 0 : currentInterPageOffset;
                int newPosition = leftPager.getCurrentItem() - offset;
                Logger.debug("getCurrentItem: " + leftPager.getCurrentItem() + ", offset: " + offset + ", newPosition: " + newPosition);
                leftPager.setCurrentItem(newPosition);
                currentListener.onCurrentMangaChanged(leftAdapter.getReadManga(newPosition));
            }
        }

        return true;
    }

    public void setMangaCurrentListener(IReadMangaCurrentListener currentListener) {
        this.currentListener = currentListener;
    }

    public void setMangeTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setRecommendEntity(GetRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
        // Notifies only within two pages of the start or on the last page, e.g. positions 0, 1 or
        // 19 out of 20; recommendRefresh then lets the next placeholder keep its view.
        if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 2)) {
            recommendRefresh = true;
            rightAdapter.notifyDataSetChanged();
        } else if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 2)) {
            recommendRefresh = true;
            leftAdapter.notifyDataSetChanged();
        }
    }

    public void setReadRecommendListener(IReadRecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void setBeginLoadListener(IBeginLoadListener beginloadListener) {
        this.beginLoadListener = beginloadListener;
    }

    public void setIsLoadSuccess(boolean isLoadSuccess) {
        loadSuccess = isLoadSuccess;
    }

    public void setLeftRightMode(boolean leftRightMode) {
        // Switching mirrors the current index so the same entity stays visible: with 10 entries,
        // left index 8 becomes right index 10 - 1 - 8 = 1. Nothing changes if the requested pager
        // is already visible.
        this.leftRightMode = leftRightMode;
        if (leftRightMode && rightPager.getVisibility() != VISIBLE) {
            if (leftPager.getVisibility() == VISIBLE) {
                rightPager.setCurrentItem(readEntities.size() - 1 - leftPager.getCurrentItem(), false);
            }
            rightPager.setVisibility(VISIBLE);
            leftPager.setVisibility(GONE);
        } else if (!leftRightMode && leftPager.getVisibility() != VISIBLE) {
            if (rightPager.getVisibility() == VISIBLE) {
                leftPager.setCurrentItem(readEntities.size() - 1 - rightPager.getCurrentItem(), false);
            }
            leftPager.setVisibility(VISIBLE);
            rightPager.setVisibility(GONE);
        }
    }

    public boolean isLeftRightMode() {
        return leftRightMode;
    }

    /**
     * 列表首项是否为上一话的加载页（loadType 1）
     */
    public boolean hasTopLoad() {
        return readEntities.size() > 0 && readEntities.get(0).getLoadType() == 1;
    }

    /**
     * 当前是否停在第一页（跳过加载页）。右翻模式下标 0 为加载页，左翻模式为镜像。
     */
    public boolean isFirstPage() {
        // One step in is the first page when the list starts with a placeholder: forward order
        // index 1 or less, mirrored order count - 2 or more.
        int first = hasTopLoad() ? 1 : 0;
        if (leftRightMode) {
            return rightPager.getCurrentItem() <= first;
        }
        return leftPager.getCurrentItem() >= leftAdapter.getCount() - 1 - first;
    }

    /**
     * 充值成功后去掉当前章节的广告并回到当前页（LeftRightRechargeListener）
     */
    void resetCurrentChapterAds() {
        // Goes back to the entity on screen in whichever pager is visible.
        if (leftRightMode) {
            resetAfterLastPage(rightAdapter.getReadManga(rightPager.getCurrentItem()));
        } else {
            resetAfterLastPage(leftAdapter.getReadManga(leftPager.getCurrentItem()));
        }
    }

    // ===== LeftRightRechargeListener 使用的访问方法 =====
    static void setFullRefresh(LeftRightReadView view, boolean fullRefresh) {
        // Static accessors give other classes of this package access to private state without
        // widening the fields.
        view.fullRefresh = fullRefresh;
    }

    static int getVipRemoveAfterLastPage(LeftRightReadView view) {
        return view.vipRemoveAfterLastPage;
    }

    static boolean getInterPageAdEnabled(LeftRightReadView view) {
        return view.interPageAdEnabled;
    }

    static ReadActivity getActivity(LeftRightReadView view) {
        return view.readActivity;
    }

    static boolean getLeftRightMode(LeftRightReadView view) {
        return view.leftRightMode;
    }

    static RightVpAdapter getRightAdapter(LeftRightReadView view) {
        return view.rightAdapter;
    }

    static LeftVpAdapter getLeftAdapter(LeftRightReadView view) {
        return view.leftAdapter;
    }

    public void scrollToSection(int sectionId, int chapterPage) {
        // Uses the seeReadLen of the first entry of that section, which after chapter-end ad
        // insertion is the section's start index. An unknown section falls back to 0, so the jump
        // goes to chapterPage itself.
        int page = 0;
        for (ReadMangaEntity entity : readEntities) {
            if (sectionId == entity.getSectionId()) {
                page = entity.getSeeReadLen();
                break;
            }
        }
        setCurrentProgressItem(page + chapterPage);
    }

    public void setShowAd(boolean hasAd) {
        // The three AdConfig flags are global, so this affects every reader view that reads them.
        AdConfig.showRecommendAd = hasAd;
        AdConfig.showAfterLastPageAd = hasAd;
        AdConfig.showInterPageAd = hasAd;
        // With ads off and vipRemoveAfterLastPage set: the value 1, or inter-page ads in the list,
        // rebuilds without ads via closeAfterLastPageAd. Any other nonzero value returns without
        // notifying. A zero value, or ads on, only notifies the visible adapter.
        if (!hasAd) {
            if (vipRemoveAfterLastPage != 0) {
                if (vipRemoveAfterLastPage != 1 && !interPageAdEnabled) {
                    return;
                }
                closeAfterLastPageAd();
                return;
            }
        }
        if (leftRightMode && rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
            return;
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    public void setIsLoadMangaSection(boolean isLoadMangaSection) {
        loadingSection = isLoadMangaSection;
        // Notifies only near the edges, where the placeholder pages that show the spinner are.
        if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 2)) {
            rightAdapter.notifyDataSetChanged();
        } else if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 2)) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    public void setAdModes(int adCountMode, int adTypeMode) {
        this.adCountMode = adCountMode;
        this.adTypeMode = adTypeMode;
    }

    public void releaseApplovin() {
        // Calls init on the factory in use before loadApplovinRecommendAd replaces it.
        if (applovinFactory != null) {
            applovinFactory.init();
        }
    }

    /**
     * Cancels the request stored on the view from an earlier integrated load, clears the AppLovin
     * container and restarts the chain from a fresh copy of the strategy's list. readAdBean must
     * be set; refreshAdViews checks that before calling.
     */
    private void refreshAfterLastPageAd(View adRootView, ImageView adImage) {
        Request requestAd = (Request) adRootView.getTag(R.id.tag_afterlastpage_request);
        if (requestAd != null) {
            requestAd.cancel();
            adRootView.setTag(R.id.tag_afterlastpage_request, null);
        }
        FrameLayout flContainer = adRootView.findViewById(R.id.fl_adplaceholder);
        flContainer.removeAllViews();

        // Each MultiAdBean is copied with its copy constructor, so dropping vendors later does not
        // change the strategy's list.
        if (StringUtils.isListEmpty(afterLastPageAds)) {
            afterLastPageAds = new ArrayList<>();
        }
        afterLastPageAds.clear();
        ArrayList<MultiAdBean> adsAfterLastPage = readAdBean.getAds().getAdAfterLastPage();
        for (int i = 0; i < adsAfterLastPage.size(); i++) {
            MultiAdBean adBean = adsAfterLastPage.get(i);
            MultiAdBean adNewBean = new MultiAdBean(adBean);
            afterLastPageAds.add(adNewBean);
        }
        if (!StringUtils.isListEmpty(afterLastPageAds)) {
            loadAfterLastPageAd(adRootView, adImage, 0, "");
        }
    }

    /**
     * 刷新续阅推荐
     */
    private void refreshRecommendAd(View container, ImageView view) {
        // Same restart as refreshAfterLastPageAd for the recommend slot, using its own request tag
        // and recommendAds.
        Request requestAd = (Request) container.getTag(R.id.tag_recomment_request);
        if (requestAd != null) {
            requestAd.cancel();
            container.setTag(R.id.tag_recomment_request, null);
        }

        if (StringUtils.isListEmpty(recommendAds)) {
            recommendAds = new ArrayList<>();
        }
        recommendAds.clear();
        ArrayList<MultiRecAdBean> adsRecommend = readAdBean.getAds().getAdRecommend();
        for (int i = 0; i < adsRecommend.size(); i++) {
            MultiRecAdBean recAdBean = adsRecommend.get(i);
            MultiRecAdBean recNewAdBean = new MultiRecAdBean(recAdBean);
            recommendAds.add(recNewAdBean);
        }

        if (!StringUtils.isListEmpty(recommendAds)) {
            loadRecommendAd(container, view, 0, "");
        }
    }

    // ===== 异步流程 =====
    private void loadRecommendAd(final View itemView, final ImageView adImage, int failedVendor, String name) {
        // Each failure path calls this with the vendor and pid that failed; the first call passes
        // 0 and "". AdControl returns the list to continue with, and an empty result ends the
        // chain with the slot unfilled.
        recommendAds = AdControl.removeVendorFromRecAds(failedVendor, name, recommendAds);
        if (StringUtils.isListEmpty(recommendAds)) {
            return;
        }
        // 加载广告
        loadRecommendAdList(itemView, adImage);
    }

    private void loadAfterLastPageAd(final View itemView, final ImageView adImage, int failedVendor, String name) {
        afterLastPageAds = AdControl.removeVendorFromAds(failedVendor, name, afterLastPageAds);
        if (StringUtils.isListEmpty(afterLastPageAds)) {
            return;
        }
        // Uses the ad image's current size; before layout this is 0, and applyAdImageSize then
        // leaves the view's size alone.
        loadAfterLastPageAdList(itemView, adImage, adImage.getWidth(), adImage.getHeight(), afterLastPageAds);
    }

    /**
     * Same flow as loadRecommendAdItem for the chapter-end slot: device-limit check, request
     * record, then the integrated, vendor 1, 7 or 76 branch, with any other vendor skipped. An
     * empty or null head entry ends the chain.
     */
    private void loadAfterLastPageAdList(final View itemView, final ImageView adImage, int width, final int height, ArrayList<MultiAdBean> afterLastPageAdBean) {
        if (!StringUtils.isListEmpty(afterLastPageAdBean)) {
            MultiAdBean adBean = afterLastPageAdBean.get(0);
            if (adBean == null) {
                return;
            }
            ArrayList<VendorBean> vendors = adBean.getVendors();
            if (StringUtils.isListEmpty(vendors)) {
                return;
            }
            MultiAdControlBean contBean = adBean.getFrequencyControl();
            VendorBean vendorBean = vendors.get(0);
            final int adId = adBean.getAdId();
            final int adType = adBean.getAdType();
            final String vendorPid = vendorBean.getVendorPid();
            final String vendorName = vendorBean.getVendorName();
            final int vendor = vendorBean.getVendor();
            int integrated = vendorBean.getIsIntergrated();
            //获取本地校验
            boolean bool = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(vendor, vendor == 1 ? ("" + adId) : vendorPid, contBean));
            Logger.error("AdControl bool " + bool);
            if (bool) {
                //攻略没有通过，继续下一个
                loadAfterLastPageAd(itemView, adImage, vendor, vendorPid);
                return;
            }
            recordAdEvent(1, contBean, vendor, vendor == 1 ? ("" + adId) : vendorPid);
            if (integrated == 1) {
                //聚合广告
                loadIntegratedAfterLastPageAd(itemView, adImage, adBean);
            } else {
                if (vendor == 1) {
                    loadCommAfterLastPageAd(itemView, adImage, adBean);
                } else if (vendor == 7) {
                    loadXunfeiAd(false, itemView, adImage, vendorPid, width, height, adType, vendor, adId, vendorName, contBean);
                    reportAfterLastPageImpression(adId, vendorPid, vendorName, true);
                } else if (vendor == 76) {
                    loadMaxAfterLastPageAd(itemView, adImage, adBean);
                    reportAfterLastPageImpression(adId, vendorPid, vendorName, true);
                } else {
                    loadAfterLastPageAd(itemView, adImage, vendor, vendorPid);
                }
            }
        }
    }

    /**
     * Requests one material from the platform API. On a usable response the image is shown,
     * impression URLs are reported and clicks record the event, report the click once and open it;
     * chapter-end ads are also sized. A response that is not rc "1000" or has no material ends the
     * chain without trying the next vendor; for chapter-end ads the reader touch handler is put
     * back on the view first. An HTTP failure moves on to the next vendor.
     */
    public void loadXunfeiAd(final boolean isRecommend, final View itemView, final ImageView adImage, final String
            vendorPid, final int width, final int height, final int adType, final int vendor, final int adId, final String
                                      vendorName, final Object contBean) {
        MHRApiClient.getXfAds(vendorPid, width, height, String.valueOf(System.currentTimeMillis()), 0, 1, new MHRCallbackListener<XFAdBean>() {
            @Override
            public void onSuccess(XFAdBean response) {
                if (response == null || !StringUtils.equalsNullSafe(response.getRc(), "1000") || StringUtils.isListEmpty(response.getBatch_ma())) {
                    if (!isRecommend) {
                        GestureDetector clickDetector = new GestureDetector(context, gestureListener);
                        itemView.setOnTouchListener(createTouchListener(clickDetector));
                    }
                    return;
                }
                recordAdEvent(2, contBean, vendor, vendorPid);
                final MaterialBean bean = response.getBatch_ma().get(0);
                if (bean == null) {
                    return;
                }
                TextView textView = itemView.findViewById(R.id.tv_ad_source);
                if (textView != null && !StringUtils.isBlankObject(bean.getAd_source_mark())) {
                    textView.setText(StringUtils.toStringOrEmpty(bean.getAd_source_mark()));
                    textView.setVisibility(VISIBLE);
                }
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                adImage.setBackgroundResource(R.color.color_white);
                //显示广告基本图像
                String imageUrl = bean.getImage();
                // The material and pid are stored on the view so code holding the view can find
                // the loaded ad.
                itemView.setTag(R.id.tag_afterlastpage_xunfei, bean);
                itemView.setTag(R.id.tag_afterlastpage_xunfeiid, vendorPid);
                adImage.setVisibility(VISIBLE);

                // 上报广告曝光
                if (isRecommend) {
                    reportRecommendAdShow(vendor, adId, vendorPid, vendorName, true);
                } else {
                    reportAfterLastPageAdShow(vendor, adId, vendorPid, vendorName, true);
                    // 广告尺寸
                    applyAdImageSize(adImage, (RelativeLayout.LayoutParams) adImage.getLayoutParams(), width, height);
                }
                XFConsumeUtil.reportUrls(response.getBatch_ma().get(0).getImpr_url());
                ManhuarenApplication.getInstance().imageLoader.displayImage(imageUrl, adImage, adOptions);
                adImage.setOnClickListener(view -> {
                    recordAdEvent(3, contBean, vendor, vendorPid);

                    // clickFlag makes the click report go out once per material, while
                    // handleAdClick runs on every click.
                    if (!bean.isClickFlag()) {
                        XFConsumeUtil.reportClick(bean);
                    }

                    bean.setClickFlag(true);
                    XFConsumeUtil.handleAdClick(context, vendorPid, bean);
                    if (isRecommend) {
                        DplusAdCountUtil.reportClickReadingRecommend(context, "" + vendorPid,
                                "左右模式-推荐未广告", vendorName);
                    } else {
                        reportAfterLastPageClick(vendor, adId, vendorPid, vendorName, true);
                    }
                });
            }

            @Override
            public void onFailure(HttpException e) {
                if (isRecommend) {
                    loadRecommendAd(itemView, adImage, vendor, vendorPid);
                } else {
                    GestureDetector clickDetector = new GestureDetector(context, gestureListener);
                    itemView.setOnTouchListener(createTouchListener(clickDetector));
                    loadAfterLastPageAd(itemView, adImage, vendor, vendorPid);
                }
            }

            @Override
            public void onCustomException(String url, String sign) {
            }
        });
    }

    /**
     * CG mode always turns animations off; otherwise the reader setting decides.
     */
    public void setCG(boolean cgMode) {
        this.cgMode = cgMode;
        if (cgMode) {
            noAnimation = true;
        } else {
            noAnimation = ReadConfig.getRemoveAnimations();
        }
    }

    /**
     * Fits the image to the screen width and scales the height to the ad's ratio. Example: a 640 x
     * 100 ad on a 1080 px screen gives 100 * 1080 / 640 = 168 px. A non-positive width or height
     * leaves the view alone.
     */
    private void applyAdImageSize(ImageView adImage, RelativeLayout.LayoutParams layoutParams, int width, int height) {
        if (width > 0 && height > 0) {
            int screenWidth = ManhuarenApplication.getScreenWidth();
            int viewHeight = height * screenWidth / width;
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(screenWidth, viewHeight);
            }
            layoutParams.width = screenWidth;
            layoutParams.height = viewHeight;
            adImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds the chapter-end page: the close button, the image size from the strategy, and the ad
     * mark and close button when the first ad asks for them. The root is cached only when the
     * strategy has chapter-end ads, so refreshAdViews loads nothing for pages built without them.
     */
    private void bindAfterLastPageAd(final int position, final View adRootView, final ReadMangaEntity entity, boolean rightOrLeft) {
        final ImageView afterLastPageImage = adRootView.findViewById(R.id.iv_ad2);
        ImageView closeBtn = adRootView.findViewById(R.id.iv_ad_close);
        closeBtn.setOnClickListener(v -> onCloseAfterLastPageAd(entity, v));
        ImageView afterLastPageTag = adRootView.findViewById(R.id.iv_ad_mark);
        RelativeLayout.LayoutParams afterLastPageParams = (RelativeLayout.LayoutParams) afterLastPageImage.getLayoutParams();
        if (readAdBean != null && !StringUtils.isListEmpty(readAdBean.getAds().getAdAfterLastPage())) {
            applyAdImageSize(afterLastPageImage, afterLastPageParams, readAdBean.getAds().getAdAfterLastPageWidth(), readAdBean.getAds().getAdAfterLastPageHeight());
            if (rightOrLeft) {
                viewCache.put(rightKeyPrefix + position, adRootView);
            } else {
                viewCache.put(leftKeyPrefix + position, adRootView);
            }
            MultiAdBean afterLastPageBean = readAdBean.getAds().getAdAfterLastPage().get(0);
            if (afterLastPageBean != null) {
                if (1 == afterLastPageBean.getIsShowAdSign()) {
                    afterLastPageTag.setVisibility(VISIBLE);
                    if (!StringUtils.isBlank(afterLastPageBean.getAdSignUrl())) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty((readAdBean.getAds().getAdAfterLastPage().get(0).getAdSignUrl())), afterLastPageTag, adOptions);
                    }
                }
                if (1 == afterLastPageBean.getShouldShowClose()) {
                    closeBtn.setVisibility(VISIBLE);
                }
            }
        }
        adRootView.setVisibility(VISIBLE);
    }

    /**
     * 章节末 AppLovin(Max) 原生广告
     */
    private void loadMaxAfterLastPageAd(final View adRootView, final ImageView adImage, MultiAdBean adBean) {
        // Shows the chapter-end AppLovin native ad. On load the view is put in the placeholder and
        // the image behind it is painted flat; a failure moves on to the next vendor.
        final FrameLayout flContainer = adRootView.findViewById(R.id.fl_adplaceholder);
        final MultiAdControlBean contBean = adBean.getFrequencyControl();
        final VendorBean vendorBean = adBean.getVendors().get(0);
        final int adId = adBean.getAdId();
        final int vendor = vendorBean.getVendor();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();
        CommonAdBean adBeanData = AdListTransformUtils.readPageListTransform(adBean);
        MaxNativeReadAdManager.show(readActivity, adBeanData, new CommonAdListener() {

            @Override
            public void onAdLoaded(View adView) {
                if (adView != null) {
                    final ViewGroup parent = (ViewGroup) adView.getParent();
                    // A View can have one parent only, so an ad view already attached somewhere
                    // else is skipped instead of added.
                    if (parent == null || parent == flContainer) {
                        recordAdEvent(2, contBean, vendor, vendorPid);
                        flContainer.removeAllViews();
                        flContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        flContainer.setVisibility(VISIBLE);
                        adImage.setImageResource(R.color.color_f5f5f5);
                    } else {
                        Logger.error("AdView already has a another parent...");
                    }
                }
            }

            @Override
            public void onAdClicked() {
                // 上报广告点击
                recordAdEvent(3, contBean, vendor, vendorPid);
                reportAfterLastPageClick(vendor, adId, vendorPid, vendorName, true);
            }

            @Override
            public void onAdFailed() {
                loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
            }
        });
    }

    /**
     * Loads an ad item for vendor 1 from AdControl and shows its image at the strategy size. A
     * click records the event, opens the ad route and closes the reader when the route is the
     * detail activity. A null item ends the chain; an error moves on to the next vendor.
     */
    private void loadCommAfterLastPageAd(final View adRootView, final ImageView adImage, MultiAdBean adBean) {
        MultiAdControlBean contBean = adBean.getFrequencyControl();
        VendorBean vendorBean = adBean.getVendors().get(0);
        final int vendor = vendorBean.getVendor();
        final int adId = adBean.getAdId();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();
        reportAfterLastPageImpression(adId, vendorPid, vendorName, false);
        AdControl.fetchAditem(adId, new AdControl.AditemCallback() {
            @Override
            public void onAdItemLoaded(GetAditemBean bean) {
                if (bean == null) {
                    return;
                }
                if (adRootView.findViewById(R.id.iv_gdt_mark) != null) {
                    adRootView.findViewById(R.id.iv_gdt_mark).setVisibility(GONE);
                }
                adRootView.setTag(R.id.tag_afterlastpage_comm_ad, adBean);
                adImage.setVisibility(VISIBLE);

                recordAdEvent(2, contBean, vendor, "" + adId);
                reportAfterLastPageAdShow(vendor, adId, vendorPid, vendorName, false);

                applyAdImageSize(adImage,
                        (RelativeLayout.LayoutParams) adImage.getLayoutParams(), adBean.getWidth(), adBean.getHeight());
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                adImage.setBackgroundResource(R.color.color_white);
                adRootView.findViewById(R.id.ll_text).setVisibility(GONE);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(bean.getAdImage()), adImage, adOptions);
                adImage.setOnClickListener(view -> {
                    recordAdEvent(3, contBean, vendor, "" + adId);
                    reportAfterLastPageClick(vendor, adId, vendorPid, vendorName, false);

                    AdClickUtil.openAdRoute(context, "" + bean.getAdId(), bean.getAdRouteUrl(), bean.getAdRouteParams());
                    onDetailActivityOpened(bean.getAdRouteUrl());
                });
            }

            @Override
            public void onError(String error) {
                loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
            }
        });
    }

    /**
     * Requests an integrated chapter-end ad and shows its HTML in an AdWebView inside
     * rl_adplaceholder. Every failure, an empty response or a missing placeholder moves on to the
     * next vendor. Empty parameters, which occur for a vendor that is not integrated, end the
     * chain. The request is stored on the view so a refresh or recharge can cancel it.
     */
    private void loadIntegratedAfterLastPageAd(final View adRootView, final ImageView adImage, final MultiAdBean
            multiAdBean) {
        if (multiAdBean == null) {
            return;
        }
        final ArrayList<HashMap<String, Object>> afterAdParams = buildAfterLastPageParams(multiAdBean);
        if (StringUtils.isListEmpty(afterAdParams)) {
            return;
        }
        final int adId = multiAdBean.getAdId();
        final MultiAdControlBean contBean = multiAdBean.getFrequencyControl();
        VendorBean vendorBean = multiAdBean.getVendors().get(0);
        final int vendor = vendorBean.getVendor();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();

        reportAfterLastPageImpression(adId, vendorPid, vendorName, true);

        Request afterRequest = MHRApiClient.requestAdsV12(
                afterAdParams, "0", "0", "0",
                StringUtils.toStringOrEmpty(System.currentTimeMillis()),
                new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onSuccess(MangaPlatformAdBean response) {
                        if (response == null || !StringUtils.equalsNullSafe(response.getRc(), "1000") ||
                                StringUtils.isListEmpty(response.getBatch_ma())) {
                            loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
                            return;
                        }
                        RelativeLayout lytAdPlaceholder = adRootView.findViewById(R.id.rl_adplaceholder);
                        if (lytAdPlaceholder == null) {
                            loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
                            return;
                        }

                        if (adRootView.findViewById(R.id.iv_gdt_mark) != null) {
                            adRootView.findViewById(R.id.iv_gdt_mark).setVisibility(GONE);
                        }
                        recordAdEvent(2, contBean, vendor, vendorPid);
                        reportAfterLastPageAdShow(vendor, adId, vendorPid, vendorName, true);

                        ImageView ivMarker = adRootView.findViewById(R.id.iv_ad_mark);
                        if (ivMarker != null) {
                            ivMarker.setVisibility(GONE);
                        }
                        adRootView.setVisibility(VISIBLE);

                        lytAdPlaceholder.removeAllViews();
                        MangaPlatformAdBean.MaterialBean materialBean = response.getBatch_ma().get(0);
                        AdWebView adWebView = new AdWebView(readActivity);
                        adWebView.getDescriptor().setHtml(materialBean.getHtml());
                        adWebView.getDescriptor().setMaterial(materialBean);
                        adWebView.getDescriptor().setVendorPid(vendorPid);
                        adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());

                        // The web view height is set in an 800:1200 ratio to the width, e.g. 1080
                        // px wide gives 1620 px.
                        int webHeight = ManhuarenApplication.getWidth() * 1200 / 800;
                        adWebView.getDescriptor().setHeight(webHeight);//设置广告高度
                        adWebView.setVisibility(VISIBLE);
                        adWebView.setAdWebViewClicklistener(() -> {
                            recordAdEvent(3, contBean, vendor, vendorPid);
                            reportAfterLastPageClick(vendor, adId, vendorPid, vendorName, true);
                        });
                        final int defaultAdWidth = 1080;//广告宽度
                        final int defaultAdHeight = 1530;//广告高度
                        // Without a configured size the ad is taken as 1080 x 1530 and fitted to
                        // the screen width; on a 720 px screen that gives 1530 * 720 / 1080 = 1020
                        // px.
                        int viewWidth = multiAdBean.getWidth() > 0 ? multiAdBean.getWidth() : defaultAdWidth;
                        int viewHeight = multiAdBean.getHeight() > 0 ? multiAdBean.getHeight() : defaultAdHeight;
                        int realWidth = ManhuarenApplication.getScreenWidth();
                        int realHeight = viewHeight * realWidth / viewWidth;
                        RelativeLayout.LayoutParams layoutParams;
                        // With client_center set to 1 the view uses the material's own size in dp,
                        // 320 x 480 when missing, multiplied by the density.
                        if (materialBean.getClient_center() == 1) {
                            layoutParams = new RelativeLayout.LayoutParams(
                                    (int) ((materialBean.getAdw() > 0 ? materialBean.getAdw() : 320)
                                            * ManhuarenApplication.getDensity()),
                                    (int) ((materialBean.getAdh() > 0 ? materialBean.getAdh() : 480)
                                            * ManhuarenApplication.getDensity()));
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
                        }
                        lytAdPlaceholder.addView(adWebView, layoutParams);
                        adWebView.shouldRefresh();
                        ManyPlatformConsumeUtil.reportUrlsIfEnabled(response.getBatch_ma().get(0).getImpr_url(), response.getBatch_ma().get(0).getClient_report());
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
                    }

                    @Override
                    public void onCustomException(String url, String error) {
                        loadAfterLastPageAd(adRootView, adImage, vendor, vendorPid);
                    }
                });
        adRootView.setTag(R.id.tag_afterlastpage_request, afterRequest);
    }

    /**
     * Recommend-slot version of the integrated flow: the HTML ad fills rl_adplaceholder at
     * MATCH_PARENT, and clicks are counted only when adType is 1. Empty parameters end the chain;
     * failures move to the next vendor.
     */
    private void loadIntegratedRecommendAd(
            final View adRootView,
            final ImageView adImage,
            final MultiRecAdBean multiAdBean) {

        final int adId = multiAdBean.getAdId();
        final int adType = multiAdBean.getAdType();
        final MultiAdRecContBean contBean = multiAdBean.getFrequencyControl();
        RecVendorBean vendorBean = multiAdBean.getVendors().get(0);
        final int vendor = vendorBean.getVendor();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();

        ArrayList<HashMap<String, Object>> recommendParams = buildRecommendParams(multiAdBean);
        if (StringUtils.isListEmpty(recommendParams)) {
            return;
        }

        reportRecommendImpression(adId, vendorPid, vendorName, true);

        Request recomRequest = MHRApiClient.requestAdsV12(recommendParams, "0", "0", "0",
                StringUtils.toStringOrEmpty(System.currentTimeMillis()), new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onSuccess(MangaPlatformAdBean response) {
                        if (response == null || !StringUtils.equalsNullSafe(response.getRc(), "1000")
                                || StringUtils.isListEmpty(response.getBatch_ma())) {
                            // 加载广告失败
                            loadRecommendAd(adRootView, adImage, vendor, vendorPid);
                            return;
                        }

                        RelativeLayout lytAdPlaceholder = adRootView.findViewById(R.id.rl_adplaceholder);
                        if (lytAdPlaceholder == null) {
                            // 加载广告失败
                            loadRecommendAd(adRootView, adImage, vendor, vendorPid);
                            return;
                        }
                        recordAdEvent(2, contBean, vendor, vendorPid);
                        reportRecommendAdShow(vendor, adId, vendorPid, vendorName, true);
                        ImageView ivMarker = adRootView.findViewById(R.id.iv_ad_mark);
                        if (ivMarker != null) {
                            ivMarker.setVisibility(View.GONE);
                        }
                        View gdtMark = adRootView.findViewById(R.id.iv_gdt_mark);
                        if (gdtMark != null) {
                            gdtMark.setVisibility(View.GONE);
                        }
                        // 显示广告区域
                        adRootView.setVisibility(View.VISIBLE);

                        lytAdPlaceholder.removeAllViews();
                        MangaPlatformAdBean.MaterialBean materialBean = response.getBatch_ma().get(0);
                        AdWebView adWebView = new AdWebView(readActivity);
                        adWebView.getDescriptor().setHtml(materialBean.getHtml());
                        adWebView.getDescriptor().setMaterial(materialBean);
                        adWebView.getDescriptor().setVendorPid(vendorPid);
                        adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());

                        // Same 800:1200 height ratio as the chapter-end web ad; 1080 px wide gives
                        // 1620 px.
                        final int ratioWid = 800;//广告宽度
                        final int ratioHei = 1200;//广告高度
                        int realWid = ManhuarenApplication.getWidth();
                        int realHei = realWid * ratioHei / ratioWid;
                        adWebView.getDescriptor().setHeight(realHei);//设置广告高度
                        adWebView.setVisibility(VISIBLE);
                        adWebView.setAdWebViewClicklistener(() -> {
                            recordAdEvent(3, contBean, vendor, vendorPid);
                            if (adType == 1) {
                                DplusAdCountUtil.reportClickReadingRecommend(context, vendorPid, "左右模式-推荐未广告", vendorName);
                            }
                        });
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lytAdPlaceholder.addView(adWebView, layoutParams);
                        adWebView.shouldRefresh();
                        ManyPlatformConsumeUtil.reportUrlsIfEnabled(response.getBatch_ma().get(0).getImpr_url(), response.getBatch_ma().get(0).getClient_report());
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadRecommendAd(adRootView, adImage, vendor, vendorPid);
                    }

                    @Override
                    public void onCustomException(String url, String error) {
                        loadRecommendAd(adRootView, adImage, vendor, vendorPid);
                    }
                });
        adRootView.setTag(R.id.tag_recomment_request, recomRequest);
    }

    /**
     * Loads a vendor 1 ad item into the recommend slot; the click opens the ad route and may close
     * the reader. A null item ends the chain and an error moves on to the next vendor.
     */
    private void loadCommRecommendAd(final View adRootView, final ImageView adImage, MultiRecAdBean recommendAdBean) {
        MultiAdRecContBean contBean = recommendAdBean.getFrequencyControl();
        RecVendorBean vendorBean = recommendAdBean.getVendors().get(0);
        final int vendor = vendorBean.getVendor();
        final int adId = recommendAdBean.getAdId();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();
        reportRecommendImpression(adId, vendorPid, vendorName, false);

        AdControl.fetchAditem(adId, new AdControl.AditemCallback() {
            @Override
            public void onAdItemLoaded(GetAditemBean bean) {
                if (bean == null) {
                    return;
                }
                recordAdEvent(2, contBean, vendor, "" + adId);
                if (adRootView.findViewById(R.id.iv_gdt_mark) != null) {
                    adRootView.findViewById(R.id.iv_gdt_mark).setVisibility(GONE);
                }
                adRootView.setTag(R.id.tag_recomment_comm_ad, recommendAdBean);

                // 加载广告图片
                ManhuarenApplication.getInstance().imageLoader.displayImage(bean.getAdImage(), adImage, adOptions);
                adImage.setOnClickListener(view -> {
                    recordAdEvent(3, contBean, vendor, "" + adId);
                    DplusAdCountUtil.reportClickReadingRecommend(context, "" + bean.getAdId(), "左右模式-推荐未广告", vendorBean.getVendorName());
                    // 打开广告链接
                    AdClickUtil.openAdRoute(context, "" + bean.getAdId(), bean.getAdRouteUrl(), bean.getAdRouteParams());
                    onDetailActivityOpened(bean.getAdRouteUrl());
                });
                reportRecommendAdShow(vendor, adId, vendorPid, vendorName, false);
            }

            @Override
            public void onError(String error) {
                loadRecommendAd(adRootView, adImage, vendor, vendorPid);
            }
        });
    }

    /**
     * Only inflates and caches an empty ad container; the ad is attached when the page is selected
     * and refreshAdViews hands the container to the shared InterPageAdManager.
     */
    private View createInterPageAdView(ViewGroup container, int position, ReadMangaEntity entity, boolean rightOrLeft) {
        View adItemView = LayoutInflater.from(context).inflate(R.layout.item_inter_page_ad_lr, null);
        adItemView.setTag(position);
        adItemView.setTag(R.id.tag_left_right_read, entity);
        container.addView(adItemView, 0);
        if (rightOrLeft) {
            viewCache.put(rightInterPageKeyPrefix + position, adItemView);
        } else {
            viewCache.put(leftInterPageKeyPrefix + position, adItemView);
        }

        return adItemView;
    }

    /**
     * Builds a placeholder page. The top part is either the recommend ad block or the plain
     * layout. The bottom shows a spinner while a section loads; otherwise it shows text for the
     * first or last section, the interstitial image, up to three recommended mangas, or a retry
     * link.
     */
    private void bindItemView(ViewGroup container, int position, GestureDetector clickDetector, ReadMangaEntity entity, View root) {
        View load1 = root.findViewById(R.id.view_load_section);
        root.setOnTouchListener(createTouchListener(clickDetector));
        //续阅推荐 - 未广告
        final RelativeLayout recommend = root.findViewById(R.id.view_ad_recommend);
        // The recommend ad needs both the global flag and adRecommendMode 1. The view is cached
        // for refreshAdViews only when the strategy has recommend ads, but the block is made
        // visible either way.
        if (AdConfig.showRecommendAd && 1 == adRecommendMode) {
            //续阅推荐广告去除按钮判断
            bindRemoveAdView(root, vipRemoveRecommend);
            final ImageView recommendClose = recommend.findViewById(R.id.iv_ad_close);
            ImageView recommendTag = recommend.findViewById(R.id.iv_ad_mark);
            TextView likeText = root.findViewById(R.id.tv_like);
            likeText.setVisibility(GONE);
            LinearLayout nameLayout = root.findViewById(R.id.ll_manga_name);
            RelativeLayout lastContentLayer = root.findViewById(R.id.rl_last_content);
            nameLayout.setPadding(0, 0, 0, space * 2);
            lastContentLayer.setPadding(0, space * 2, 0, 0);
            recommendClose.setOnClickListener(v -> onCloseRecommendAd(recommend, likeText, nameLayout, lastContentLayer, v));
            RelativeLayout.LayoutParams recommendParams = (RelativeLayout.LayoutParams) recommend.getLayoutParams();
            if (readAdBean != null && readAdBean.getAds() != null && !StringUtils.isListEmpty(readAdBean.getAds().getAdRecommend())) {
                if (leftRightMode) {
                    viewCache.put(rightRecommendKeyPrefix + position, root);
                } else {
                    viewCache.put(leftRecommendKeyPrefix + position, root);
                }
                //续阅推荐广告
                MultiRecAdBean multiRecAdBean = readAdBean.getAds().getAdRecommend().get(0);
                if (multiRecAdBean != null) {
                    if (1 == multiRecAdBean.getIsShowAdSign()) {
                        recommendTag.setVisibility(VISIBLE);
                        if (!StringUtils.isBlank(readAdBean.getAds().getAdRecommend().get(0).getAdSignUrl()))
                            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(readAdBean.getAds().getAdRecommend().get(0).getAdSignUrl()), recommendTag, adOptions);
                    }
                    if (1 == readAdBean.getAds().getAdRecommend().get(0).getShouldShowClose()) {
                        recommendClose.setVisibility(VISIBLE);
                    }

                    // Fits the block to the screen width minus two spaces, keeping the ad's ratio;
                    // without a size it uses 710 x 440. Example: 1080 px screen and 30 px space
                    // give 1020 px wide and 440 * 1020 / 710 = 632 px high.
                    int adPostWidth = readAdBean.getAds().getAdRecommendWidth();
                    int adPostHeight = readAdBean.getAds().getAdRecommendHeight();

                    int defaultAdWidth = 710;
                    int defaultAdHeight = 440;

                    if (adPostWidth <= 0) {
                        adPostWidth = defaultAdWidth;
                    }
                    if (adPostHeight <= 0) {
                        adPostHeight = defaultAdHeight;
                    }

                    int viewWidth = ManhuarenApplication.getScreenWidth() - space * 2;
                    int viewHeight = adPostHeight * viewWidth / adPostWidth;

                    if (recommendParams == null) {
                        recommendParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    }

                    recommendParams.width = viewWidth;
                    recommendParams.height = viewHeight;

                    recommend.setLayoutParams(recommendParams);
                }
            }
            recommend.setVisibility(VISIBLE);
        } else {
            // Any exception while switching to the plain layout is ignored so the rest of the page
            // still builds.
            try {
                TextView likeText = root.findViewById(R.id.tv_like);
                LinearLayout nameLayout = root.findViewById(R.id.ll_manga_name);
                RelativeLayout lastContentLayer = root.findViewById(R.id.rl_last_content);
                showRecommendLastPage(recommend, likeText, nameLayout, lastContentLayer);
            } catch (Exception ignored) {
            }
        }

        load1.setVisibility(VISIBLE);
        if (!loadingSection) {
            View recommend2 = root.findViewById(R.id.view_load_recommend);
            recommend2.setVisibility(GONE);
            TextView noMoreText = load1.findViewById(R.id.tv_loading_section);
            noMoreText.setVisibility(VISIBLE);
            noMoreText.setOnClickListener(null);
            // The first-section text needs a previous placeholder with previousId -1, the
            // last-section text a next placeholder with nextId -2. Any other placeholder gets the
            // retry text, whose click dispatches the selection again.
            if (entity.getLoadType() == 1 && previousId == -1) {
                noMoreText.setText(R.string.str_first_section);
            } else if (entity.getLoadType() == 2 && nextId == -2) {
                noMoreText.setText(R.string.str_last_section);
                if (interstitialBean != null && entity.isCurrentInterstitial()) {
                    noMoreText.setVisibility(GONE);
                    ImageView interstitial = root.findViewById(R.id.iv_interstitial);
                    interstitial.setVisibility(VISIBLE);

                    // A width of zero or less, or a negative height, falls back to the screen
                    // size. The image then fills the screen width, keeping its aspect. Example:
                    // 750×1334 on a 1080-px screen gives a height of 1920.
                    int interstitialWidth = -1;
                    if (interstitialBean.getPropagandaImageWidth() > 0) {
                        interstitialWidth = interstitialBean.getPropagandaImageWidth();
                    } else {
                        interstitialWidth = ManhuarenApplication.getScreenWidth();
                    }

                    int interstitialHeight = -1;
                    if (interstitialBean.getPropagandaImageHeight() >= 0) {
                        interstitialHeight = interstitialBean.getPropagandaImageHeight();
                    } else {
                        interstitialHeight = ManhuarenApplication.getScreenHeight();
                    }

                    int newWidth = ManhuarenApplication.getScreenWidth();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) interstitial.getLayoutParams();
                    params.width = newWidth;
                    params.height = (int) ((float) newWidth / interstitialWidth * interstitialHeight);
                    interstitial.setLayoutParams(params);
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(interstitialBean.getPropagandaImageUrl()), interstitial, interstitialOptions);
                } else if (recommendEntity != null && recommendEntity.getMangas() != null && recommendEntity.getMangas().size() > 0) {
                    View recommends = root.findViewById(R.id.view_load_recommend);
                    recommends.setVisibility(VISIBLE);

                    ImageView collectImgView;
                    TextView nameText;
                    View mangaLayout = null;
                    LinearLayout.LayoutParams itemParams;

                    ImageButton backButton = root.findViewById(R.id.btn_back_read);
                    ImageButton collectButton = root.findViewById(R.id.btn_collect_read);
                    ImageButton commentButton = root.findViewById(R.id.btn_comment_read);
                    ImageButton shareButton = root.findViewById(R.id.btn_share_read);

                    // The collect icon reflects the manga of the last entry in readEntities.
                    boolean isCollected = isCurrentMangaCollected();
                    if (isCollected) {
                        collectButton.setImageResource(R.mipmap.icon_collect_read);
                    } else {
                        collectButton.setImageResource(R.mipmap.icon_collect_no_read);
                    }

                    backButton.setOnClickListener(clickListener);
                    collectButton.setOnClickListener(clickListener);
                    commentButton.setOnClickListener(clickListener);
                    shareButton.setOnClickListener(clickListener);
                    int index = 0;
                    collectImgView = null;
                    nameText = null;
                    // Null entries are skipped without taking a tile, so up to three non-null
                    // mangas fill tiles 1–3 in order and the loop stops at a fourth.
                    for (MangaRecommendEntity mangaRecommendEntity : recommendEntity.getMangas()) {
                        if (mangaRecommendEntity == null) {
                            continue;
                        }
                        if (index == 0) {
                            mangaLayout = root.findViewById(R.id.rl_manga1);
                            mangaLayout.setVisibility(VISIBLE);
                            collectImgView = root.findViewById(R.id.iv_cartoon_pic1);
                            nameText = root.findViewById(R.id.tv_cartoon_name1);
                        } else if (index == 1) {
                            mangaLayout = root.findViewById(R.id.rl_manga2);
                            mangaLayout.setVisibility(VISIBLE);
                            collectImgView = root.findViewById(R.id.iv_cartoon_pic2);
                            nameText = root.findViewById(R.id.tv_cartoon_name2);
                        } else if (index == 2) {
                            mangaLayout = root.findViewById(R.id.rl_manga3);
                            mangaLayout.setVisibility(VISIBLE);
                            collectImgView = root.findViewById(R.id.iv_cartoon_pic3);
                            nameText = root.findViewById(R.id.tv_cartoon_name3);
                        }

                        if (index > 2 || collectImgView == null) {
                            break;
                        }
                        // Outer tiles get a margin on their outer side and the middle tile on
                        // both, matching the four gaps used for itemWidth.
                        itemParams = new LinearLayout.LayoutParams(mangaLayout.getLayoutParams());
                        if (index == 0) {
                            itemParams.leftMargin = space;
                        } else if (index == 1) {
                            itemParams.leftMargin = itemParams.rightMargin = space;
                        } else if (index == 2) {
                            itemParams.rightMargin = space;
                        }
                        itemParams.width = itemWidth;
                        itemParams.height = itemHeight;
                        mangaLayout.setLayoutParams(itemParams);
                        mangaLayout.setTag(mangaRecommendEntity.getMangaId());
                        mangaLayout.setOnClickListener(clickListener);
                        mangaImageLoader.displayImage(StringUtils.toStringOrEmpty(mangaRecommendEntity.getMangaCoverimageUrl()), collectImgView);
                        nameText.setText(StringUtils.toStringOrEmpty(mangaRecommendEntity.getMangaName()));
                        index++;
                    }
                }
            } else {
                noMoreText.setText(R.string.str_agin_load);
                noMoreText.setOnClickListener(v -> retryLoadSection(position, v));
            }
            load1.findViewById(R.id.pb_loading).setVisibility(GONE);

        } else {
            root.findViewById(R.id.view_load_recommend).setVisibility(GONE);
            load1.findViewById(R.id.tv_loading_section).setVisibility(GONE);
            load1.findViewById(R.id.pb_loading).setVisibility(VISIBLE);
        }
        // The page-image layer is hidden on placeholder pages, and the tags match those set for
        // normal pages so getItemPosition can compare them.
        root.findViewById(R.id.view_load_page).setVisibility(GONE);
        root.setTag(position);
        root.setTag(R.id.tag_left_right_read, entity);
        container.addView(root, 0);
    }

    /**
     * Only mode 1 shows the entry, placed above the ad placeholder; a click starts a recharge.
     */
    private void bindRemoveAdView(View root, int vipRemoveMode) {
        if (vipRemoveMode == 1) {
            View removeAdLayout = root.findViewById(R.id.include_remove_ad);
            removeAdLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams removeAdParams = (RelativeLayout.LayoutParams) removeAdLayout.getLayoutParams();
            removeAdParams.addRule(RelativeLayout.ABOVE, R.id.fl_adplaceholder);
            removeAdLayout.setLayoutParams(removeAdParams);
            removeAdLayout.setOnClickListener(v -> onRemoveAdClicked(root, v));
        }
    }

    /**
     * Any pay callback, whatever the status, cancels the page's pending ad requests, turns ads off
     * through setShowAd(false) and rebuilds both adapters.
     */
    private void onRemoveAdClicked(View rootView, View clickView) {
        RechargeController.startRecharge(context, 0, new AbstractAdvertiseListener() {
            @Override
            public void onPayHappened(int status) {
                // 去广告后取消本页未完成的广告请求并刷新
                Request requestAd = (Request) rootView.getTag(R.id.tag_afterlastpage_request);
                if (requestAd != null) {
                    requestAd.cancel();
                    rootView.setTag(R.id.tag_afterlastpage_request, null);
                }
                Request requestRecommend = (Request) rootView.getTag(R.id.tag_recomment_request);
                if (requestRecommend != null) {
                    requestRecommend.cancel();
                    rootView.setTag(R.id.tag_recomment_request, null);
                }
                setShowAd(false);
                notifyAdUpdate(0, null);
            }
        });
    }

    /**
     * The close time is saved under a fixed preference key and recommend ads are turned off
     * globally, then the page switches to the plain layout.
     */
    private void onCloseRecommendAd(RelativeLayout recommend, TextView likeText, LinearLayout nameLayout, RelativeLayout lastContentLayer, View view) {
        AdConfig.showRecommendAd = false;
        SaveSharedPerencesController.putLong("read_read_recommend_close_config", System.currentTimeMillis());
        showRecommendLastPage(recommend, likeText, nameLayout, lastContentLayer);
    }

    /**
     * The close time is saved under its own key, then all chapter-end and inter-page ads are
     * removed and the reader returns to the entity's page.
     */
    private void onCloseAfterLastPageAd(ReadMangaEntity entity, View view) {
        SaveSharedPerencesController.putLong("read_afterlastpage_close_config", System.currentTimeMillis());
        resetAfterLastPage(entity);
    }

    /**
     * Has effect only when noAnimation is set. Each page is then shifted back by its own offset so
     * it stays in place, and its alpha follows the offset: at 0.25 a page is 75% opaque. A swipe
     * becomes a cross-fade; pages at rest are reset to full opacity and no shift.
     */
    public class MyTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (!noAnimation) return;
            int pageWidth = page.getWidth();
            float alpha = 0.0F;
            if (0.0F <= position && position <= 1.0F) {
                alpha = 1.0F - position;
            } else if (-1.0F <= position && position < 0.0F) {
                alpha = 1.0F + position;
            } else {
                alpha = 0.0F;
            }
            ViewHelper.setAlpha(page, (float) alpha);

            if (position > 0.0F && position < 1.0F) {
                ViewHelper.setTranslationX(page, -pageWidth * position);
            } else if (position < 0.0F && position > -1.0F) {
                ViewHelper.setTranslationX(page, -pageWidth * position);
            } else {
                ViewHelper.setTranslationX(page, 0F);
                ViewHelper.setAlpha(page, 1.0F);
            }

        }
    }

    // 调用applovin广告
    public void loadApplovinRecommendAd(final View itemView, final ImageView adImage, final MultiRecAdBean recommendAdBean) {
        // Each call releases the previous factory and creates a new one, so only the latest banner
        // request is kept. A loaded banner replaces the slot's content; a failure moves on to the
        // next vendor.
        final MultiAdRecContBean contBean = recommendAdBean.getFrequencyControl();
        RecVendorBean vendorBean = recommendAdBean.getVendors().get(0);
        final String pid = vendorBean.getVendorPid();
        final int adId = recommendAdBean.getAdId();
        final int vendor = vendorBean.getVendor();
        final String vendorName = vendorBean.getVendorName();
        releaseApplovin();
        applovinFactory = new ApplovinFactory(readActivity);
        CommonAdBean commonAdBean = AdListTransformUtils.recommendConversion(recommendAdBean);
        applovinFactory.loadBannerAd(commonAdBean, new CommonAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                if (adView == null) {
                    return;
                }
                recordAdEvent(2, contBean, vendor, pid);
                reportRecommendAdShow(vendor, adId, pid, vendorName, true);

                ViewGroup lytAdPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
                lytAdPlaceholder.removeAllViews();
                lytAdPlaceholder.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdFailed() {
                loadRecommendAd(itemView, adImage, vendor, pid);
            }

            @Override
            public void onAdClicked() {
                recordAdEvent(3, contBean, vendor, pid);
                DplusAdCountUtil.reportClickReadingRecommend(context, pid, "左右模式-推荐未广告", vendorName);
            }
        });
    }

    /**
     * Shared by every page's GestureDetector. A confirmed single tap reports a touch, then passes
     * the tap point to the zone handler.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            photoTouchListener.onTap();
            photoTouchListener.onTapAt((int) e.getX(), (int) e.getY());
            return true;
        }
    };

    /**
     * Turns taps from GestureDetector into touch reports and ReadTouchUtil zone handling, the same
     * path onPhotoTapped uses.
     */
    PhotoViewAttacher.OnPhotoTouchListener photoTouchListener = new PhotoViewAttacher.OnPhotoTouchListener() {
        @Override
        public void onTapAt(int x, int y) {
            ReadTouchUtil.dispatchTouchArea(x, y, false, touchListener);
        }

        @Override
        public void onTap() {

            if (touchListener != null) {
                touchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
            }
        }
    };

    /**
     * 统计：续阅推荐广告请求
     */
    private void reportRecommendImpression(final int adId, final String pid, final String origin, final boolean isIntegrated) {
        // The five report methods share one key rule from formatAdKey and a fixed slot label;
        // recommend and chapter-end events go to separate DplusAdCountUtil calls.
        final String key = formatAdKey(adId, pid, isIntegrated);
        DplusAdCountUtil.reportRequestReadingRecommend(context, key, "左右模式-推荐未广告", origin);
    }

    /**
     * 统计：章节末广告请求
     */
    private void reportAfterLastPageImpression(final int adId, final String pid, final String origin, final boolean isIntegrated) {
        final String key = formatAdKey(adId, pid, isIntegrated);
        DplusAdCountUtil.reportRequestReadingLastPage(context, key, "左右模式-章节末广告", origin);
    }

    /**
     * 统计：章节末广告点击
     */
    private void reportAfterLastPageClick(final int vendor, final int adId, final String pid, final String origin, final boolean isIntegrated) {
        final String key = formatAdKey(adId, pid, isIntegrated);
        DplusAdCountUtil.reportClickReadingLastPage(context, key, "左右模式-章节末广告", origin);
    }

    /**
     * 统计：续阅推荐广告曝光
     */
    private void reportRecommendAdShow(final int vendor, final int adId, final String pid, final String origin, final boolean isIntegrated) {
        final String key = formatAdKey(adId, pid, isIntegrated);
        DplusAdCountUtil.reportShowReadingRecommend(context, key, "左右模式-推荐未广告", origin);
    }

    /**
     * 统计：章节末广告曝光
     */
    private void reportAfterLastPageAdShow(final int vendor, final int adId, final String pid, final String origin, final boolean isIntegrated) {
        final String key = formatAdKey(adId, pid, isIntegrated);
        DplusAdCountUtil.reportShowReadingLastPage(context, key, "左右模式-章节末广告", origin);
    }

    /**
     * 构建续阅推荐接口参数
     */
    public ArrayList<HashMap<String, Object>> buildRecommendParams(MultiRecAdBean recommendAdBean) {
        // Builds request parameters for the first vendor only, and only when it is integrated; any
        // other vendor yields an empty list, which ends the load chain. A null bean returns null,
        // which isListEmpty also treats as empty.
        if (recommendAdBean == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> params = new ArrayList<>();
        RecVendorBean vendor = recommendAdBean.getVendors().get(0);
        final int vendorId = recommendAdBean.getVendors().get(0).getVendor();
        // 集成广告组参数
        if (vendor.getIsIntergrated() == 1) {
            HashMap<String, Object> param = ManyPlatformUtil.createAdPlaceParams(vendorId,
                    vendor.getVendorPid(), recommendAdBean.getWidth(), recommendAdBean.getHeight());
            if (param != null) {
                params.add(param);
            }
        }
        return params;
    }

    /**
     * 构建漫画章节末页接口参数
     */
    public ArrayList<HashMap<String, Object>> buildAfterLastPageParams(MultiAdBean lastPageAdBean) {
        // Chapter-end counterpart of buildRecommendParams: one parameter map for an integrated
        // first vendor, an empty list otherwise, null for a null bean.
        if (lastPageAdBean == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> params = new ArrayList<>();
        VendorBean vendor = lastPageAdBean.getVendors().get(0);
        final int vendorId = vendor.getVendor();
        // 集成广告组参数
        if (vendor.getIsIntergrated() == 1) {
            HashMap<String, Object> param = ManyPlatformUtil.createAdPlaceParams(vendorId,
                    vendor.getVendorPid(), lastPageAdBean.getWidth(), lastPageAdBean.getHeight());
            if (param != null) {
                params.add(param);
            }
        }
        return params;
    }

}
