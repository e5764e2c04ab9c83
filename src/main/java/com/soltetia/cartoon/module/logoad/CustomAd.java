/*
 * Shows a custom start-page ad: the image from getAdsImageUrl is loaded into iv_ad with Fresco,
 * and the image size is only known once the final image is set. Then the view is resized to screen
 * width, the skip button and countdown start, a click handler is attached, and impressions are
 * reported. A load failure goes to onLoadFailed, and a missing view or blank URL calls jumpToNext
 * directly. Vendors 15 and 25 get a different layout and no click handler.
 */
package com.soltetia.cartoon.module.logoad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

// 自定义广告
public class CustomAd extends BaseAd {

    /**
     * Its descriptor supplies the touch-down and touch-up coordinates that are reported with a
     * click.
     */
    private ClickXYSimpleDraweeView adImageView;
    private RecycledImageView adTagView;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public CustomAd(Activity activity, String placeId, boolean canJump, Callback callback) {
        super(activity, placeId, canJump, callback);
        // Both views are looked up once. A null adImageView makes loadImage jump on and layoutAd
        // return.
        adTagView = activity.findViewById(R.id.iv_ad_tag);
        adImageView = this.activity.findViewById(R.id.iv_ad);
    }

    @Override
    public void loadAd(GetStartPageAdsBean ads, GetStartPageAdsBean.Ads adsById) {
        loadImage(ads, adsById);
    }

    /**
     * isYAO is always false here, so the YAO exclusions in layoutAd depend only on the vendor
     * codes.
     */
    private void layoutAdDefault(int imageWidth, int imageHeight, final GetStartPageAdsBean adsCache, final GetStartPageAdsBean.Ads ads) {
        layoutAd(imageWidth, imageHeight, adsCache, ads, false);
    }

    private void layoutAd(int imageWidth,
                          int imageHeight,
                          final GetStartPageAdsBean adsCache,
                          final GetStartPageAdsBean.Ads ads,
                          boolean isYAO) {
        if (adImageView == null) return;

        // Falls back to 3 seconds when showDuration is not positive, as in ApplovinMaxOpenAd.
        remainingSeconds = ads.getShowDuration() > 0 ? ads.getShowDuration() : 3;


        // The countdown starts before the view is resized, so the display time is counted from
        // here.
        setupSkipButton(ads, adsCache);
        startCountdown(adsCache, ads, true);

        // 去掉右边空白处黑底
        ImageView bottomImage = activity.findViewById(R.id.iv_bottom);
        if (bottomImage != null)
            bottomImage.setBackgroundColor(Color.WHITE);

        // 屏幕宽
        int screenWidth = ManhuarenApplication.getWidth();
        // 不是YAO --> 宽高等比缩放
        if ((ads.getVendor() != 15 && ads.getVendor() != 25)) {
            // 背景白色 去掉上方空白处黑底
            FrameLayout fl = activity.findViewById(R.id.fl_ad_content);
            if (fl != null) {
                fl.setBackgroundColor(Color.WHITE);
            }
            // 高度按比例放大
            int imageHeightScale = imageHeight * screenWidth / imageWidth;

            ViewGroup.LayoutParams params = adImageView.getLayoutParams();
            params.width = screenWidth;
            params.height = imageHeightScale;
            adImageView.setLayoutParams(params);
        }
        // YAO  --> 宽高等比缩放
        else {
            // 显示背景图
            ImageView yaoBg = activity.findViewById(R.id.iv_yahoo_bg);
            yaoBg.setVisibility(View.VISIBLE);

            FrameLayout fl = activity.findViewById(R.id.fl_ad_content);
            if (fl != null) {
                fl.setBackgroundResource(R.color.color_05white);
                // The cast expects fl_ad_content inside a RelativeLayout. Missing params are
                // replaced by match-parent ones before the ABOVE rule is added.
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) fl.getLayoutParams();
                if (rllp == null) {
                    rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                // 位于 iv_bottom 上方
                rllp.addRule(RelativeLayout.ABOVE, R.id.iv_bottom);
                fl.setLayoutParams(rllp);
            }
            // 高度按比例放大
            int imageHeightScale = imageHeight * screenWidth / imageWidth;

            // This cast expects iv_ad inside a FrameLayout, and centre gravity centres the scaled
            // image there.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adImageView.getLayoutParams();
            params.width = screenWidth;
            params.height = imageHeightScale;
            // 图片中心显示
            params.gravity = Gravity.CENTER;
            adImageView.setLayoutParams(params);
        }

        adImageView.setVisibility(View.VISIBLE);

        // Vendors 15 and 25 get no click handler, so their ad can only end by skip or countdown.
        if (ads.getVendor() != 15 && ads.getVendor() != 25 && !isYAO) {
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isClicked = true;
                    // A click counts both a show and a click, because leaving through this handler
                    // never reaches finishAd, which would otherwise count the show.
                    ads.setAppShowNum(ads.getAppShowNum() + 1);
                    ads.setAppClickNum(ads.getAppClickNum() + 1);
                    if (ads.getMaterial() != null) {
                        if (view instanceof ClickXYSimpleDraweeView) {
                            ClickXYSimpleDraweeView tempView = (ClickXYSimpleDraweeView) view;
                            ClickXYSimpleDraweeViewDescriptor desc = tempView.getDescriptor();
                            // Coordinates are reported only when all four click-point values were
                            // recorded.
                            if (desc.getValues().containsKey("IT_CLK_PNT_DOWN_X")
                                    && desc.getValues().containsKey("IT_CLK_PNT_DOWN_Y")
                                    && desc.getValues().containsKey("IT_CLK_PNT_UP_X")
                                    && desc.getValues().containsKey("IT_CLK_PNT_UP_Y")) {
                                XFConsumeUtil.reportClickWithCoords(ads.getMaterial(),
                                        (String) desc.getValues().get("IT_CLK_PNT_DOWN_X"),
                                        (String) desc.getValues().get("IT_CLK_PNT_DOWN_Y"),
                                        (String) desc.getValues().get("IT_CLK_PNT_UP_X"),
                                        (String) desc.getValues().get("IT_CLK_PNT_UP_Y"));
                            }
                        }
                    }
                    StartPageAdsUtil.saveAds(adsCache);
                    // This navigation bypasses jumpToNext, so the canJump and isLoading checks do
                    // not apply, and the activity is finished directly.
                    StartPageAdsUtil.openHomeWithAd(activity, ads);
                    ClickRecordUtil.recordMangaClick(activity, ads.getMangaId());
                    if (!StringUtils.isBlank(ads.getAdsId())) {
                        // With isGdt false the track id is adsId, and the call is skipped when
                        // that is blank.
                        reportClick(ads, false);
                    }
                    activity.finish();
                }
            });
        }

        if (ads.getMaterial() != null) {
            // Impression URLs are reported whenever material exists, whatever the vendor.
            XFConsumeUtil.reportUrls(ads.getMaterial().getImpr_url());
        }
        // Only vendor 15 is excluded from the show report, while vendor 25 is still reported.
        if (!StringUtils.isBlank(ads.getAdsId()) && ads.getVendor() != 15 && !isYAO) {
            reportShow(ads, false);
        }
        AdUtil.showGdtAdImage(adTagView, ads.getIsShowAdSign(), ads.getAdSignUrl(), imageLoader);
    }


    private void loadImage(final GetStartPageAdsBean adsCache, final GetStartPageAdsBean.Ads ads) {
        final String imageUrl = ads.getAdsImageUrl();
        // jumpToNext still applies its own checks, so if canJump is false nothing happens here.
        if (adImageView == null || StringUtils.isBlankObject(imageUrl)) {
            jumpToNext();
            return;
        }
        Logger.debug("imageUrl:" + imageUrl);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toStringOrEmpty(imageUrl)))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        isLoading = false;
                        // isLoadSuccess is set before the null check, so a null imageInfo ends
                        // with both success and failure flags true.
                        isLoadSuccess = true;
                        if (imageInfo == null) {
                            onLoadFailed(ads, adsCache);
                            return;
                        }
                        // The layout changes must run on the main thread: they are called directly
                        // there, and otherwise run via an Observable subscribed on the main
                        // thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            layoutAdFromImage(CustomAd.this, imageInfo.getWidth(), imageInfo.getHeight(), adsCache, ads);
                        } else {
                            Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    int imageWidth = imageInfo.getWidth();
                                    int imageHeight = imageInfo.getHeight();
                                    layoutAdFromImage(CustomAd.this, imageWidth, imageHeight, adsCache, ads);
                                }
                            })
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        onLoadFailed(ads, adsCache);
                    }
                }).build();

        // Set only once the controller is built and just before it is attached, so a resumeAd
        // during the load takes the immediate-jump path.
        isLoading = true;

        adImageView.setVisibility(View.VISIBLE);
        adImageView.setController(controller);
    }

    /**
     * This static helper only delegates to the default layout with isYAO false.
     */
    static void layoutAdFromImage(CustomAd self, int imageWidth, int imageHeight, GetStartPageAdsBean adsCache, GetStartPageAdsBean.Ads ads) {
        self.layoutAdDefault(imageWidth, imageHeight, adsCache, ads);
    }
}
