/*
 * Feeds a vertical RecyclerView reader from a flat list of ReadMangaEntity rows, where each row's
 * load type picks its view: a chapter title row, an end-of-comic recommendation page, one of two
 * ad pages, or a comic image. Rows enter the list through the add, remove and clear methods, which
 * hold a shared lock and notify the view. getItemViewType, onCreateViewHolder and onBindViewHolder
 * then map each row to a holder. Image rows are sized from the entity's dimensions and the
 * reader's view size, then loaded through a Fresco controller whose listener drives a progress bar
 * and a retry button. The attach, detach and recycle callbacks request the next page near the end,
 * load ads once per attachment and release image and ad resources.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.adapter.InterPageAdViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.ImageDownloadListener;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CustomProgressbarDrawable;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.branora.dm.applovin.MaxNativeReadAdManager;

import java.util.ArrayList;

/**
 * 漫画上下章节列表控件 Adapter
 */
public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ordinals of these constants are the view type ints. getItemViewType returns them and
     * onCreateViewHolder compares against them, so reordering the constants changes the numbers
     * but keeps the two methods consistent.
     */
    public enum ITEM_TYPE {
        /**
         * 上一话标题界面
         */
        TYPE_FIRST,
        /**
         * 下一话标题界面
         */
        TYPE_LAST,

        /**
         * 最后一话推荐界面
         */
        TYPE_LAST_RECOMMEND,

        /**
         * 广告后一页界面
         */
        TYPE_AD_LAST_PAGE,

        /**
         * 漫画图片
         */
        TYPE_CONTENT,

        /**
         * 插页广告
         */
        TYPE_INTER_PAGE_AD,
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The row at position is fetched before the holder kind is checked. Each branch below
        // reads it in its own way, and the ad holder branch ignores it.
        ReadMangaEntity readMangaEntity = readMangaEntities.get(position);
        if (holder instanceof ContentViewHolder) {
            // 图片类型的变长Item
            ReadMangaEntity readMangaEntityNext = null;
            // The next row is looked up only when position + 1 is a valid index, so the last row
            // gets null and the down-line check below treats it as having no continuation.
            if (StringUtils.isIndexInRange(position + 1, readMangaEntities.size())) {
                readMangaEntityNext = readMangaEntities.get(position + 1);
            }
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // Holders are reused, so the top line is set in both branches. Otherwise a recycled
            // holder bound first at position 1 would keep its line when shown elsewhere.
            if (position == 1) {
                // 对于第二个加载加个顶部的横线
                ContentViewHolder.getTopLine(viewHolder).setVisibility(View.VISIBLE);
            } else {
                ContentViewHolder.getTopLine(viewHolder).setVisibility(View.GONE);
            }
            // Each bind resets the number text, the progress to 0 and the progress bar visibility,
            // because a reused holder may still carry the finished or failed state of an earlier
            // image.
            ContentViewHolder.getNumberText(viewHolder).setVisibility(View.INVISIBLE);
            ContentViewHolder.getNumberText(viewHolder).setText("100");
            ContentViewHolder.getProgressBar(viewHolder).setProgress(0);
            ContentViewHolder.getProgressBar(viewHolder).setShowText(StringUtils.toStringOrEmpty(readMangaEntity.getAppCurRead()));
            ContentViewHolder.getProgressBar(viewHolder).setVisibility(View.VISIBLE);
            ContentViewHolder.getProgressBar(viewHolder).setNumberVisible(true);

            // 下一张是同一张图切出的下半部分时不显示底部横线
            if (mTopDownRecycler.readWayFlag != 1 && readMangaEntity.getIsVerticalMangaSection() != 1 &&
                    !(readMangaEntityNext != null && readMangaEntityNext.getPicLocation() == ReadLocationType.TOP
                            && readMangaEntity.getSectionId() == readMangaEntityNext.getSectionId()
                            && readMangaEntityNext.getReadPic().equals(readMangaEntity.getReadPic()))) {
                // The down line shows only when all three checks pass: readWayFlag is not 1, the
                // row is not a vertical section, and the next row is not a TOP piece with the same
                // section id and the same readPic. For example, rows A and B from one picture,
                // with B marked TOP, leave A without a line.
                ContentViewHolder.getDownLine(viewHolder).setVisibility(View.VISIBLE);
            } else {
                ContentViewHolder.getDownLine(viewHolder).setVisibility(View.GONE);
            }
            // The container height is set before the image request starts, so the row takes its
            // final size even while the picture is still loading.
            setItemContentLayout(readMangaEntity, viewHolder);
            // Passes true to getReadPicUrl here. The retry path passes false to the same call.
            imageFrescoLoad(viewHolder, ContentViewHolder.getContentImage(viewHolder),
                    StringUtils.toStringOrEmpty(ReadLoadImageUtil.getReadPicUrl(readMangaEntity, true)), readMangaEntity);
        } else if (holder instanceof LoadPageViewHolder) {
            LoadPageViewHolder loadPageViewHolder = (LoadPageViewHolder) holder;
            // Title rows take their text from the row's load type and from the reader's prev and
            // next load states.
            loadPageViewHolder.bindEntity(readMangaEntity);
        } else if (holder instanceof LastRecommendPageViewHolder) {
            LastRecommendPageViewHolder lastRecommendPageViewHolder = (LastRecommendPageViewHolder) holder;
            // The recommendation page receives the icon display options and the reader, not the
            // row entity.
            lastRecommendPageViewHolder.bindView(activity, optionsIconVer, mTopDownRecycler);
        } else if (holder instanceof InterPageAdViewHolder) {
            InterPageAdViewHolder interPageAdViewHolder = (InterPageAdViewHolder) holder;
            Logger.warn("InterPageAdViewHolder bindView, position: " + position);
            // The inter-page ad is only bound here. Loading the ad happens in
            // onViewAttachedToWindow.
            interPageAdViewHolder.bindView();
        }
    }

    /**
     * An inner (non-static) class, because bindEntity reads the adapter's reader state and its
     * configurable text resource ids.
     */
    class LoadPageViewHolder extends RecyclerView.ViewHolder {

        private final TextView loadingText;
        private final View rootView;

        public LoadPageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            loadingText = itemView.findViewById(R.id.tv_loading_section);
        }

        public void bindEntity(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity != null) {
                // Load type 1 with prevLoadState -1 gives the first-chapter text, and load type 2
                // with nextLoadState -2 gives the last-chapter text. Every other case uses the up
                // or down loading text.
                if (readMangaEntity.getLoadType() == 1 && mTopDownRecycler.prevLoadState == -1) {
                    // 已经是第一话了
                    loadingText.setText(R.string.str_first_section);
                    rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                } else if (readMangaEntity.getLoadType() == 2 && mTopDownRecycler.nextLoadState == -2) {
                    // 已经是最后一话了
                    rootView.findViewById(R.id.ll_load).setVisibility(View.VISIBLE);
                    // This branch shows the ll_load view and leaves v_down_line as it was. All
                    // other branches make v_down_line visible.
                    loadingText.setText(R.string.str_last_section);
                } else {
                    // A row whose load type is neither 1 nor 2 keeps whatever text the reused view
                    // last had, but still shows the down line.
                    if (readMangaEntity.getLoadType() == 1) {
                        // 上一话
                        loadingText.setText(firstLoadTxtResId);
                    } else if (readMangaEntity.getLoadType() == 2) {
                        // 下一话
                        loadingText.setText(lastLoadTxtResId);
                    }
                    rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                }
            } else {
                // A null row shows the no-load text.
                loadingText.setText(R.string.str_section_no_load);
                rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A static nested class whose views are reached through static accessors taking the holder, so
     * the adapter and the image listeners read the fields the same way.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        private final View downLine;
        private final View topLine;
        private final TextView numberText;
        private final Button againButton;
        private final RoundProgressBarWidthNumber progressBar;
        private final SimpleDraweeView contentImage;
        private final RelativeLayout contentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            downLine = itemView.findViewById(R.id.v_down_line);
            topLine = itemView.findViewById(R.id.v_top_line);
            numberText = itemView.findViewById(R.id.tv_number);
            againButton = itemView.findViewById(R.id.btn_again);
            progressBar = itemView.findViewById(R.id.rpb_manga_progress);
            contentImage = itemView.findViewById(R.id.sdv_content);
            contentLayout = itemView.findViewById(R.id.rl_read_content);
        }

        /**
         * Called from onViewRecycled. It detaches the current Fresco controller first and then
         * clears it from the view, so the recycled view no longer holds the previous image
         * request.
         */
        public void destroy() {
            if (contentImage != null) {
                final DraweeController controller = contentImage.getController();
                if (controller != null) {
                    controller.onDetach();
                }
                contentImage.setController(null);
            }
        }

        static Button getAgainButton(ContentViewHolder holder) {
            return holder.againButton;
        }

        static View getDownLine(ContentViewHolder holder) {
            return holder.downLine;
        }

        static TextView getNumberText(ContentViewHolder holder) {
            return holder.numberText;
        }

        static RoundProgressBarWidthNumber getProgressBar(ContentViewHolder holder) {
            return holder.progressBar;
        }

        static RelativeLayout getContentLayout(ContentViewHolder holder) {
            return holder.contentLayout;
        }

        static SimpleDraweeView getContentImage(ContentViewHolder holder) {
            return holder.contentImage;
        }

        static View getTopLine(ContentViewHolder holder) {
            return holder.topLine;
        }

    }

    /**
     * The reading screen, used as the layout inflater context and handed to the ad and
     * recommendation holders.
     */
    protected ReadActivity activity;
    /**
     * The reader view whose state (readWayFlag, load states, recommendEntity, sizes, auto-read)
     * controls view types, layouts and paging.
     */
    protected TopDownRecyclerReadView mTopDownRecycler;
    protected DisplayImageOptions optionsVer;        // 加载图片的类
    /**
     * Used for the recommendation and ad-page holders. It caches in memory and on disk and fades
     * images in over 600 ms.
     */
    protected DisplayImageOptions optionsIconVer;    // 加载图片的类

    /**
     * Starts false and is set only by setDelayedLoadAd when the list is non-empty. Nothing shown
     * resets it to false.
     */
    private boolean delayedLoadAd;

    public VerticalRecyclerViewAdapter(ReadActivity activity, TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = activity;
        this.mTopDownRecycler = mTopDownRecycler;
        // Resets the view before loading, shows a transparent placeholder, caches on disk and
        // keeps the source image scale.
        optionsVer =
                new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .showImageOnLoading(android.R.color.transparent)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.NONE)
                        .build();
        optionsIconVer =
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageOnLoading(R.color.color_read_number_bg)
                        .displayer(new FadeInBitmapDisplayer(600, true, true, false))
                        .build();
    }

    /**
     * The text for a previous-chapter title row that is not the first chapter.
     * setFirstLoadTxtResId can replace it.
     */
    private int firstLoadTxtResId = R.string.str_section_up_load;

    /**
     * The text for a next-chapter title row that is not the last chapter. setLastLoadTxtResId can
     * replace it.
     */
    private int lastLoadTxtResId = R.string.str_section_down_load;

    /**
     * 所有的漫画阅读实体列表
     */
    private final ArrayList<ReadMangaEntity> readMangaEntities = new ArrayList<>();


    /**
     * The lock held by every method in this class that changes readMangaEntities. The read paths
     * (getItemCount, getItemViewType, bind) do not take it.
     */
    private final Object synMangaObject = new Object();

    @Override
    public int getItemCount() {
        // Counts every row type, including title, recommendation and ad rows, not only comic
        // images.
        return readMangaEntities.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Checks the load types in order: 4 inter-page ad, 3 ad page, 1 previous title, 2 next
        // title, and anything else is a comic image.
        ReadMangaEntity readMangaEntity = readMangaEntities.get(position);
        if (readMangaEntity.getLoadType() == 4) {
            return ITEM_TYPE.TYPE_INTER_PAGE_AD.ordinal();
        }
        if (readMangaEntity.getLoadType() == 3) {
            return ITEM_TYPE.TYPE_AD_LAST_PAGE.ordinal();
        }
        if (readMangaEntity.getLoadType() == 1) {
            // 上一话的标题界面
            return ITEM_TYPE.TYPE_FIRST.ordinal();
        } else if (readMangaEntity.getLoadType() == 2) {
            // 下一话的标题界面
            if (mTopDownRecycler.recommendEntity == null || mTopDownRecycler.recommendEntity.getMangas() == null
                    || mTopDownRecycler.recommendEntity.getMangas().size() == 0) {
                // 无推荐
                return ITEM_TYPE.TYPE_LAST.ordinal();
            }
            // Load type 2 becomes the recommendation page only when recommendations exist and
            // nextLoadState is -2. For example, with three recommended mangas and nextLoadState -2
            // it is TYPE_LAST_RECOMMEND, and with nextLoadState 0 it is TYPE_LAST.
            if (mTopDownRecycler.nextLoadState == -2) {
                return ITEM_TYPE.TYPE_LAST_RECOMMEND.ordinal();
            } else {
                return ITEM_TYPE.TYPE_LAST.ordinal();
            }
        } else {
            // 漫画图片
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_FIRST and TYPE_LAST share one layout and holder. LoadPageViewHolder tells them
        // apart by the row's load type at bind time.
        if (viewType == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new VerticalRecyclerViewAdapter.ContentViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.view_top_down_item_recycler, parent, false));
        }
        if (viewType == ITEM_TYPE.TYPE_FIRST.ordinal() || viewType == ITEM_TYPE.TYPE_LAST.ordinal()) {
            return new LoadPageViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.view_top_down_load, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_LAST_RECOMMEND.ordinal()) {
            return new LastRecommendPageViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.view_top_down_last_recommend, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_INTER_PAGE_AD.ordinal()) {
            return new InterPageAdViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_inter_page_ad, parent, false));
        } else {
            // TYPE_AD_LAST_PAGE ends up here, and so does any view type not matched above.
            return new AdLastPageViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.view_read_ad2, parent, false));
        }
    }

    // 开始绘制Item触发
    //
    // Called by RecyclerView when a view created by this adapter has been
    // attached to a window.
    //
    // This can be used as a reasonable signal that the view should be ready
    // to be seen by the user.
    // @param holder The ViewHolder containing the view that was attached
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // When position is at or past the last index, the reader is asked for the next page. On an
        // empty list the threshold is -1, so any position triggers it.
        int position = holder.getPosition();
        if (position >= readMangaEntities.size() - 1) {
            // 滑到最后一项
            mTopDownRecycler.requestNextPage();
        }

        // In auto-read mode, every attach also refreshes the current progress, since attaches
        // follow scrolling.
        if (mTopDownRecycler.isAutoRead()) {
            // 在自动阅读中更新进度
            mTopDownRecycler.updateCurrentProgress();
        }

        if (holder instanceof AdLastPageViewHolder) {
            // The index is range-checked before the row is read, because attach can run with a
            // position that no longer fits the list.
            if (StringUtils.isIndexInRange(position, readMangaEntities.size())) {
                ReadMangaEntity mangaEntity = readMangaEntities.get(position);
                AdLastPageViewHolder adLastPageViewHolder = (AdLastPageViewHolder) holder;
                // The attached flag lets the ad page bind only once per attachment.
                // onViewDetachedFromWindow clears it, so the next attach binds again.
                if (!adLastPageViewHolder.isAttachedToWindow()) {
                    adLastPageViewHolder.setAttachedToWindow(true);
                    Logger.info("adLastPageViewHolder, ----> onViewAttachedToWindow()");
                    adLastPageViewHolder.bingView(activity, mangaEntity, optionsIconVer, mTopDownRecycler);
                }
            }
        } else if (holder instanceof InterPageAdViewHolder) {
            InterPageAdViewHolder interPageAdViewHolder = (InterPageAdViewHolder) holder;
            // The same once-per-attachment guard applies to the inter-page ad, and loadAd runs
            // only on the first attach after a detach.
            if (!interPageAdViewHolder.getAttachedToWindow()) {
                interPageAdViewHolder.setAttachedToWindow(true);
                interPageAdViewHolder.loadAd();
            }
        }
    }

    // 滑出屏幕不绘制Item触发
    //
    // Called by RecyclerView when a view created by this adapter has been
    // detached from its window.
    //
    // Becoming detached from the window is not necessarily a permanent condition;
    // the consumer of an Adapter's views may choose to cache views
    // offscreen while they are not visible, attaching and detaching them as appropriate.
    // @param holder The ViewHolder containing the view that was being detached.
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only the two ad holder types track attachment. Clearing the flag here lets the next
        // attach bind or load again.
        if (holder instanceof AdLastPageViewHolder) {
            AdLastPageViewHolder adLastPageViewHolder = (AdLastPageViewHolder) holder;
            adLastPageViewHolder.setAttachedToWindow(false);
        } else if (holder instanceof InterPageAdViewHolder) {
            InterPageAdViewHolder adLastPageViewHolder = (InterPageAdViewHolder) holder;
            adLastPageViewHolder.setAttachedToWindow(false);
        }
    }

    // 滑出屏幕不绘制Item触发
    //
    // Called by the RecyclerView if and only if the ViewHolder was detached
    // and then holder was determined to be fully unused.
    //
    // You can back up everything needed to re-bind this ViewHolder in the
    // <ViewHolder>; however, you must clear everything that represents the
    // previous binding.
    //
    // @param holder The ViewHolder for the Item that is being recycled.
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Each holder type releases its own resources when it is recycled for good. Detach alone
        // does not do this, because detached views may be cached and reattached.
        if (holder instanceof AdLastPageViewHolder) {
            AdLastPageViewHolder adLastPageViewHolder = (AdLastPageViewHolder) holder;
            adLastPageViewHolder.onDestroy();
            // The ad manager's destroy runs before preload, so the recycled ad page is torn down
            // before the activity is used to prepare the next native ad.
            MaxNativeReadAdManager.destroy();
            MaxNativeReadAdManager.preload(activity);
            Logger.warn("adLastPageViewHolder, ----> onViewRecycled()");
        } else if (holder instanceof LastRecommendPageViewHolder) {
            LastRecommendPageViewHolder lastRecommendPageViewHolder = (LastRecommendPageViewHolder) holder;
            lastRecommendPageViewHolder.onDestroy();
        } else if (holder instanceof InterPageAdViewHolder) {
            InterPageAdViewHolder interPageAdViewHolder = (InterPageAdViewHolder) holder;
            interPageAdViewHolder.onDestroy();
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.destroy();
        }
    }

    @NonNull
    private BaseControllerListener getControllerListener(ContentViewHolder mContentViewHolder, final SimpleDraweeView simpleImageView, final ReadMangaEntity mangaEntity) {
        // The listener captures the holder, view and row, so a later failure can wire a retry for
        // this exact image.
        return new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                // The progress bar is hidden only once the final image is set. Intermediate
                // results leave it visible.
                ContentViewHolder.getProgressBar(mContentViewHolder).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure the retry button is shown and given a fresh click handler each time,
                // replacing any handler left from an earlier binding.
                ContentViewHolder.getAgainButton(mContentViewHolder).setVisibility(View.VISIBLE);
                ContentViewHolder.getAgainButton(mContentViewHolder).setOnClickListener(v -> {
                    retryLoad(mContentViewHolder, simpleImageView, mangaEntity, v);

                });
            }
        };
    }

    /**
     * 重新加载的点击操作
     */
    private void retryLoad(ContentViewHolder mContentViewHolder, SimpleDraweeView simpleImageView, final ReadMangaEntity mangaEntity, View v) {
        // 手动点重试，重新加载该图片
        imageFrescoLoad(mContentViewHolder, simpleImageView, StringUtils.toStringOrEmpty(ReadLoadImageUtil.getReadPicUrl(mangaEntity, false)), mangaEntity);
    }

    // 图片的加载
    private void imageFrescoLoad(ContentViewHolder mContentViewHolder, final SimpleDraweeView simpleImageView, String picUrl, final ReadMangaEntity verticalReadEntity) {
        // Does nothing for a blank URL or a null row, so no controller is set and the view keeps
        // its previous controller.
        if (StringUtils.isBlank(picUrl) || verticalReadEntity == null) {
            return;
        }
        // The retry button is hidden before each request, so a retry or rebind starts from the
        // loading state.
        ContentViewHolder.getAgainButton(mContentViewHolder).setVisibility(View.GONE);
        // 设置请求图片时使用的referer
        ManhuarenNetworkFetcher.setReferer(verticalReadEntity.getReferer());
        PipelineDraweeController finalController = null;
        // The picture location picks the post-process cut. For an 800x1200 row, LEFT passes 0, 0,
        // 400, 1200 and RIGHT passes 400, 0, 400, 1200.
        if (verticalReadEntity.getPicLocation() == ReadLocationType.LEFT) {
            finalController = ImageDraweeController.createPostprocessedController(Uri.parse(picUrl), verticalReadEntity.getWidth(), verticalReadEntity.getHeight(), getControllerListener(mContentViewHolder, simpleImageView, verticalReadEntity),
                    new CutProcess(0, 0, verticalReadEntity.getWidth() / 2, verticalReadEntity.getHeight()));
        } else if (verticalReadEntity.getPicLocation() == ReadLocationType.RIGHT) {
            finalController = ImageDraweeController.createPostprocessedController(Uri.parse(picUrl), verticalReadEntity.getWidth(), verticalReadEntity.getHeight(), getControllerListener(mContentViewHolder, simpleImageView, verticalReadEntity),
                    new CutProcess(verticalReadEntity.getWidth() / 2, 0, verticalReadEntity.getWidth() / 2, verticalReadEntity.getHeight()));
        } else if (verticalReadEntity.getPicLocation() == ReadLocationType.TOP) {
            // TOP passes 0, topY, the full width and bottomY - topY. For example, topY 100 and
            // bottomY 700 give a height of 600.
            finalController = ImageDraweeController.createPostprocessedController(Uri.parse(picUrl), verticalReadEntity.getWidth(), verticalReadEntity.getHeight(), getControllerListener(mContentViewHolder, simpleImageView, verticalReadEntity),
                    new CutProcess(0, verticalReadEntity.getTopY(), verticalReadEntity.getWidth(), verticalReadEntity.getBottomY() - verticalReadEntity.getTopY()));
        } else {
            // Any other location uses the plain controller with no cut.
            finalController = ImageDraweeController.createController(Uri.parse(picUrl), verticalReadEntity.getWidth(), verticalReadEntity.getHeight(), getControllerListener(mContentViewHolder, simpleImageView, verticalReadEntity));
        }
        final CustomProgressbarDrawable mProgressbarDrawable = new CustomProgressbarDrawable();
        // The drawable forwards download progress to the holder's numbered progress bar, which
        // onFinalImageSet later hides.
        mProgressbarDrawable.setDownloadListener(new ImageDownloadListener() {
            @Override
            public void onProgress(final int progress) {
                ContentViewHolder.getProgressBar(mContentViewHolder).setProgress(progress);
            }
        });
        simpleImageView.setController(finalController);
        // A fade duration of 0 makes the image appear at once when it is ready.
        simpleImageView.getHierarchy().setFadeDuration(0);
        simpleImageView.getHierarchy().setProgressBarImage(mProgressbarDrawable);
    }

    private void setItemContentLayout(ReadMangaEntity readMangaEntity, ContentViewHolder mContentViewHolder) {
        // 设置W/H
        int screenWidth = (int) mTopDownRecycler.recyclerView.getViewWidth();
        if (mTopDownRecycler.isVip()) {
            screenWidth = Math.max(screenWidth, (int) mTopDownRecycler.recyclerView.getViewHeight());
        }

        int width = readMangaEntity.getWidth();
        // LEFT and RIGHT pieces use half the entity width. A width of 0 falls back to the screen
        // width, which makes the scale factor 1.
        if (width != 0 && (readMangaEntity.getPicLocation() == ReadLocationType.LEFT || readMangaEntity.getPicLocation() == ReadLocationType.RIGHT)) {
            width = width / 2;
        }
        width = width == 0 ? screenWidth : width;
        int height = readMangaEntity.getHeight();
        // TOP pieces use bottomY - topY as their height, matching the cut applied in
        // imageFrescoLoad.
        if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
            height = readMangaEntity.getBottomY() - readMangaEntity.getTopY();
        }
        // Height = screenWidth / width * height, and a height of 0 uses the app's screen height.
        // For example, screen 1080, LEFT width 800 → 400, height 1200 gives 2.7 * 1200 = 3240.
        int h = (int) (((float) screenWidth / width) * (height == 0 ? ManhuarenApplication.getScreenHeight() : height));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ContentViewHolder.getContentLayout(mContentViewHolder).getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = h;
        ContentViewHolder.getContentLayout(mContentViewHolder).setLayoutParams(layoutParams);
    }

    /**
     * Replaces the previous-chapter title text that later binds will use.
     */
    public void setFirstLoadTxtResId(int firstLoadTxtResId) {
        this.firstLoadTxtResId = firstLoadTxtResId;
    }

    /**
     * Replaces the next-chapter title text that later binds will use.
     */
    public void setLastLoadTxtResId(int lastLoadTxtResId) {
        this.lastLoadTxtResId = lastLoadTxtResId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addReadMangaEntities(ArrayList<ReadMangaEntity> mangaEntities) {
        // Appends under the lock and redraws every row.
        synchronized (synMangaObject) {
            this.readMangaEntities.addAll(mangaEntities);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addReadMangaEntities(int position, ArrayList<ReadMangaEntity> mangaEntities) {
        // Inserts at position under the lock. addAll(position, ...) throws if position is outside
        // 0..size.
        synchronized (synMangaObject) {
            this.readMangaEntities.addAll(position, mangaEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * New items are always appended. position is where they start, the old item count.
     * Example: 10 items, 5 added at position 10 insert items 10 to 14.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addReadMangaEntitiesNotifyDataSetChanged(int position, ArrayList<ReadMangaEntity> mangaEntities) {
        // The lock keeps the append and the range notification together, so the announced range
        // matches what was added.
        synchronized (synMangaObject) {
            this.readMangaEntities.addAll(mangaEntities);
            // A full refresh is used until setDelayedLoadAd has been called. After that, only
            // the items from position onward are announced as inserted, so views before it are
            // not redrawn.
            if (isDelayedLoadAd() == false) {
                notifyDataSetChanged();
            } else {
                // 避免广告消失重新绘制黑屏，需要局部刷新
                notifyItemRangeInserted(position, mangaEntities.size());
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearReadMangaEntities() {
        // Empties the list under the lock and redraws.
        synchronized (synMangaObject) {
            this.readMangaEntities.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the first row only when it is a previous-chapter title row (load type 1). An empty
     * list or another row type is left unchanged. No notify call is made here.
     */
    public void removeFirstReadManga() {
        synchronized (synMangaObject) {
            if (StringUtils.isIndexInRange(0, this.readMangaEntities.size())) {
                ReadMangaEntity readMangaEntity = this.readMangaEntities.get(0);
                if (readMangaEntity != null && readMangaEntity.getLoadType() == 1) {
                    this.readMangaEntities.remove(readMangaEntity);
                }
            }
        }
    }

    /**
     * Only a trailing next-chapter title (load type 2) is removed. On an empty list the index is
     * -1, out of range, so nothing happens. A removal is notified.
     */
    public void removeLastReadManga() {
        synchronized (synMangaObject) {
            // Checks the last index (size - 1) before reading it.
            if (StringUtils.isIndexInRange(readMangaEntities.size() - 1, readMangaEntities.size())) {
                ReadMangaEntity readMangaEntity = readMangaEntities.get(readMangaEntities.size() - 1);
                if (readMangaEntity != null && readMangaEntity.getLoadType() == 2) {
                    readMangaEntities.remove(readMangaEntity);
                    // After the removal, size equals the index the row had, so that index is the
                    // one reported as removed.
                    notifyItemRemoved(readMangaEntities.size());
                }
            }
        }
    }

    /**
     * Returns the list the adapter renders from, not a copy.
     */
    public ArrayList<ReadMangaEntity> getReadMangaEntities() {
        return readMangaEntities;
    }


    /**
     * Tells addReadMangaEntitiesNotifyDataSetChanged whether to insert a range or refresh
     * everything.
     */
    public boolean isDelayedLoadAd() {
        return delayedLoadAd;
    }

    /**
     * Turns on range-only inserts, but only once rows exist. On an empty list the call has no
     * effect.
     */
    public void setDelayedLoadAd() {
        if (readMangaEntities.size() != 0) {
            delayedLoadAd = true;
        }
    }
}
