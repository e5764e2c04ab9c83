/*
 * Builds the home screen: a ViewPager of child pages with a RadioGroup tab bar above it. The tabs
 * come from a home-item list fetched through MHRApiClient. Child pages report their scroll back
 * through MyOffsetCallback. Each of the recommend, male and female tabs keeps its own scroll
 * distance, and that distance fades in the title bar background and switches the tab text between
 * white and dark. The fragment also runs the startup promotion chain when its host passes in a
 * GetStartUpMessageBean. An interstitial dialog is shown if its total and per-day show limits
 * allow. Otherwise the floating icon and the pop-activity dialogs are shown, and the chain ends
 * with the host activity's welfare tip.
 */
package com.soltetia.cartoon.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.HomeItemBean;
import com.soltetia.cartoon.bean.event.ActivityEventBean;
import com.soltetia.cartoon.common.dialog.HomeGuideDialog;
import com.soltetia.cartoon.common.dialog.InterstitialActivityDialog;
import com.soltetia.cartoon.common.dialog.PromotionDialog;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.HomeInterstitialActivityEntity;
import com.soltetia.cartoon.entity.HomeListScrollEventEntity;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.fragments.home.HomeUpdateFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shared state: homeFragments and the RadioGroup children are kept index-aligned, and currentTag
 * tells calculatePercent and changeColor which distance counter is active.
 */
public class HomeFragment extends BaseFragment {
    /**
     * One entry per tab position, read by the pager adapter. initHomeItem fills it with nulls
     * first, and initFragment then sets each slot by index.
     */
    private final List<Fragment> homeFragments = new ArrayList<>();
    private FragmentStatePagerAdapter homePageAdapter;
    private SimpleDraweeView mPromotionIv;
    private RadioGroup mNavRg;
    private ExternalViewPager mContainerVp;
    private HorizontalScrollView mScrollView;
    private ImageView mSearchIv;
    /**
     * The RGB parts of the title color are stored apart so that calculatePercent can rebuild the
     * color with any alpha.
     */
    private int red;
    private int green;
    private int blue;
    private RelativeLayout mTitleLayout;
    /**
     * Whether the tab text is currently white. Only changeColor flips it, and it is saved and
     * restored with the instance state.
     */
    private boolean mIsWhiteText;
    private InterstitialActivityDialog interstitialActivityDialog;
    private PromotionDialog mPromotionDialog;
    /**
     * Path part of the current interstitial image URL. It is compared with the cached entity's
     * path to decide whether stored bitmap bytes can be reused.
     */
    private String interstitialImagePath = "";
    /**
     * Refreshed by every getAty() call; methods that read this field directly see the value from
     * the most recent such call.
     */
    private Activity activity;
    /**
     * Gates the interstitial dialog. It is cleared in onStop, and nothing in this class sets it
     * back to true.
     */
    private boolean isHomePage = true;
    //0 3 199（首页 vip 更新）
    private int currentTag;
    private GetStartUpMessageBean getStartUpMessageBean;
    /**
     * Tag values stored on the tab buttons: 0 to 3 mirror the item type, and TAG_UPDATE marks
     * items whose page type is 1.
     */
    private final int TAG_HOME = 0;
    private final int TAG_MALE = 1;
    private final int TAG_FEMALE = 2;
    private final int TAG_VIP = 3;
    private final int TAG_UPDATE = 199;

    /**
     * Bundle keys used to keep the per-tab scroll distances and the text color across recreation.
     */
    private static final String KEY_RECOMMEND_DISTANCE = "key_recommend_distance";
    private static final String KEY_MAN_DISTANCE = "key_man_distance";
    private static final String KEY_WOMAN_DISTANCE = "key_woman_distance";
    private static final String KEY_IS_WHITE = "key_is_white";


    /**
     * Accumulated vertical scroll in pixels for the recommend, male and female tabs. It can go
     * negative, and calculatePercent clamps the resulting alpha.
     */
    int mReDistance = 0;
    int mManDistance = 0;
    int mWomanDistance = 0;
    /**
     * Set by initHomeItem so that the first modular page built at the pager's current position
     * starts its banner rolling; initFragment clears it after that.
     */
    boolean isUpdateBanner = false;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    protected void init() {
        // Split once so the title background can be faded by alpha alone while keeping this
        // color's RGB.
        int color = getResources().getColor(R.color.color_ffffff_333333);
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
    }

    @Override
    protected void initListeners() {
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the previously selected page, used to restore its tab style and to resume
            // its banner once scrolling settles.
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The nav bar can hold fewer buttons than there are pages, because buttons are
                // only added while an activity is available.
                if (mNavRg != null && mNavRg.getChildCount() > position) {
                    RadioButton radioButton = (RadioButton) mNavRg.getChildAt(position);
                    radioButton.setTextSize(30);
                    radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                    radioButton.setPadding(0, 0, ScreenUtils.dpToPx(24), 0);

                    // The previous tab goes back to the 18sp regular style with 3dp of bottom
                    // padding. If position equals lastPosition, this is the same button and this
                    // unselected style is the one left on it.
                    RadioButton sameTabButton = (RadioButton) mNavRg.getChildAt(lastPosition);
                    sameTabButton.setTextSize(18);
                    sameTabButton.setTypeface(Typeface.DEFAULT);
                    sameTabButton.setPadding(0, 0, ScreenUtils.dpToPx(24), ScreenUtils.dpToPx(3));

                    lastPosition = position;
                    // Every modular page stops its banner during the switch;
                    // onPageScrollStateChanged resumes only the selected one when the pager goes
                    // idle.
                    for (Fragment fragment : homeFragments) {
                        if (fragment instanceof HomeModularFragment) {
                            ((HomeModularFragment) fragment).setBannerRoll(false);
                        }
                    }
                    // Checking the button fires the RadioGroup listener, which centers the tab in
                    // the scroll view; its setCurrentItem call targets the page that is already
                    // current.
                    radioButton.performClick();
                    //此处需要重新校对颜色
                    currentTag = (int) radioButton.getTag();
                    // Update and VIP tabs keep an opaque title background, so the distance-based
                    // fade is skipped for them, as it is in calculatePercent.
                    if (currentTag == 199 || currentTag == 3) {
                        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff_333333));
                        return;
                    }
                    // Passing 0 adds no scroll; it only reapplies the alpha from the newly
                    // selected tab's stored distance.
                    calculatePercent(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On idle the text color is recomputed for the new tab, and the banner resumes on
                // the page at lastPosition, which by now is the selected page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    changeColor();
                    if (StringUtils.isIndexInRange(lastPosition, homeFragments.size())) {
                        Fragment fragment = homeFragments.get(lastPosition);
                        if (fragment instanceof HomeModularFragment) {
                            ((HomeModularFragment) fragment).setBannerRoll(true);
                        }
                    }
                }
            }
        });
        // checkedId doubles as a child index because initHomeItem sets each button's id to its
        // position.
        mNavRg.setOnCheckedChangeListener((group, checkedId) -> {
            View view = mNavRg.getChildAt(checkedId);
            if (view != null) {
                mContainerVp.setCurrentItem(checkedId);
                //居中显示
                int x = view.getLeft() + view.getWidth() / 2;
                // Scrolls so the tab's center lines up with the screen center. For example, a
                // button with left 500 and width 200 has center 600; on a 1080px screen it scrolls
                // to 600 - 540 = 60.
                int distance = x - ((ManhuarenApplication.getScreenWidth() / 2));
                mScrollView.smoothScrollTo(distance, 0);
            }
        });
        mSearchIv.setOnClickListener(v -> {
            if (getAty() == null || activity == null) {
                return;
            }
            Intent intent = new Intent(activity, NewSearchActivity.class);
            activity.startActivity(intent);
            HttpAgent.recordClick(1);
        });
        // The icon's tag holds the SuspensionActivity put there by setPromotion or by the
        // interstitial callback; without that tag a click does nothing.
        mPromotionIv.setOnClickListener(v -> {
            if (getAty() == null) {
                return;
            }
            if (v.getTag() != null && v.getTag() instanceof GetStartUpMessageBean.SuspensionActivity) {
                GetStartUpMessageBean.SuspensionActivity suspensionActivity = (GetStartUpMessageBean.SuspensionActivity) v.getTag();
                RouterUtil.route(getAty(), suspensionActivity.getRouteUrl(), suspensionActivity.getRouteParams());
                HttpAgent.recordClick(4);
            }
        });
    }

    /**
     * Starts or stops the banner of the page currently shown, falling back to index 0 if the pager
     * is not yet set. onPause and onResume call it.
     */
    private void onBannerState(boolean isRoll) {
        int position = 0;
        if (mContainerVp != null) {
            position = mContainerVp.getCurrentItem();
        }
        if (StringUtils.isIndexInRange(position, homeFragments.size())) {
            Fragment fragment = homeFragments.get(position);
            if (fragment instanceof HomeModularFragment) {
                ((HomeModularFragment) fragment).setBannerRoll(isRoll);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        mPromotionIv = view.findViewById(R.id.iv_promotion);
        mScrollView = view.findViewById(R.id.scrollView);
        mTitleLayout = view.findViewById(R.id.rl_title_layout);
        //拦截上层view
        mTitleLayout.setOnTouchListener((v, event) -> true);
        int statusHeight = ScreenUtils.getStatusBarHeight(getAty());
        // Top padding equal to the status bar height pushes the title content below the status
        // bar.
        mTitleLayout.setPadding(0, statusHeight, 0, 0);
        mContainerVp = view.findViewById(R.id.vp_container);
        //首页 ViewPager的Adapter
        homePageAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so the list that
                // initHomeItem replaces is actually shown.
                return POSITION_NONE;
            }

            @NotNull
            @Override
            public Fragment getItem(int position) {
                //这里可能出现IndexOutOfBoundsException异常
                return StringUtils.isIndexInRange(position, homeFragments.size()) ? homeFragments.get(position) : null;
            }

            @Override
            public int getCount() {
                return homeFragments.size();
            }

            @Override
            public void finishUpdate(@NotNull ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (NullPointerException nullPointerException) {
                }
            }
        };
        mContainerVp.setAdapter(homePageAdapter);
        mSearchIv = view.findViewById(R.id.iv_search);
        mNavRg = view.findViewById(R.id.rg_nav_content);
        // Runs after mSearchIv and mNavRg are assigned, because the success callback builds tabs
        // with both.
        getHomeItem();
    }

    /**
     * Loads the tab list. onAsyncPreRequest hands the client the copy saved by
     * SaveObjectController, and onSuccess saves the new result before building the tabs from it.
     */
    private void getHomeItem() {
        MHRApiClient.getHomeItem(new MHRCallbackListener<HomeItemBean>() {
            @Override
            public HomeItemBean onAsyncPreRequest() {
                return SaveObjectController.getHomeV2Item();
            }

            @Override
            public void onSuccess(HomeItemBean result) {
                if (result != null) {
                    SaveObjectController.saveHomeV2Item(result);
                    // Any exception while building tabs is swallowed, so the payment flag below is
                    // still checked.
                    try {
                        //初始化标题栏
                        initHomeItem(result.getItems());
                    } catch (Exception e) {
                    }
                    // A useToPay value of 1 records that the user has taken part in payment.
                    if (result.getUseToPay() == 1) {
                        SaveSharedPerencesController.setInvolvedInPayment();
                    }
                }
            }
        });
    }

    /**
     * Returns the current host activity and also stores it in the activity field that other
     * methods read.
     */
    private Activity getAty() {
        activity = getActivity();
        return activity;
    }

    /**
     * 初始化栏目信息
     */
    private void initHomeItem(ArrayList<HomeItemBean.HomeItem> home) {
        // A null or empty list leaves the existing tabs and pages untouched.
        if (StringUtils.isEmptyList(home)) return;
        int max = home.size();
        //reset
        homeFragments.clear();
        // Pre-sized with nulls so that initFragment can use set(index) and keep pages aligned with
        // their tab positions.
        for (int j = 0; j < max; j++) {
            homeFragments.add(null);
        }
        //标记 home页需 初始化数据
        isUpdateBanner = true;
        mNavRg.removeAllViews();
        boolean isWhite = false;
        int currentIndex = 0;
        //设置默认选中的导航文字颜色
        for (HomeItemBean.HomeItem item : home) {
            // Text starts white when the default tab is a recommend, male or female page.
            if (item.isDefaultSelect() && (item.getType() == 0 || item.getType() == 1 || item.getType() == 2)) {
                isWhite = true;
                break;
            }
        }
        // After this check isWhite always equals mIsWhiteText, so the restored or last applied
        // color is the one used.
        if (isWhite != mIsWhiteText) {
            isWhite = mIsWhiteText;
        }
        mSearchIv.setSelected(isWhite);
        for (int i = 0; i < home.size(); i++) {
            HomeItemBean.HomeItem item = home.get(i);
            if (item != null) {
                // Only the button depends on the activity being present; the page below is created
                // either way.
                if (getAty() != null) {
                    if (activity != null) {
                        RadioButton titleRb = (RadioButton) activity.getLayoutInflater().inflate(R.layout.ll_item_hfrg_title, null);
                        // The id equals the list index, which the RadioGroup listener relies on to
                        // pick the page.
                        titleRb.setId(i);
                        // A page type of 1 tags the tab as TAG_UPDATE whatever its type, so update
                        // tabs get the fixed opaque title.
                        if (item.getPageType() == 1) {
                            titleRb.setTag(TAG_UPDATE);
                        } else {
                            titleRb.setTag(item.getType());
                        }
                        titleRb.setText(StringUtils.nullToEmpty(item.getTitle()));
                        if (item.isDefaultSelect()) {
                            //默认 title df 30sp
                            titleRb.setTextSize(30);
                            titleRb.setTypeface(Typeface.DEFAULT_BOLD);
                            titleRb.setPadding(0, 0, ScreenUtils.dpToPx(24), 0);
                            // If several items are marked default, the last one wins. If none is
                            // marked, currentIndex stays 0.
                            currentIndex = i;
                            if (item.getPageType() == 1) {
                                //默认选择的是更新
                                currentTag = TAG_UPDATE;
                                mTitleLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff_333333));
                            } else {
                                currentTag = item.getType();
                            }
                        } else {
                            //默认 title df 18sp
                            titleRb.setTextSize(18);
                            titleRb.setTypeface(Typeface.DEFAULT);
                        }
                        titleRb.setTextColor(getResources().getColor(isWhite ? R.color.color_white : R.color.color_231c0a));
                        titleRb.setShadowLayer(3, 0, 2, isWhite ? getResources().getColor(R.color.color_33484848) : Color.TRANSPARENT);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        titleRb.setLayoutParams(layoutParams);
                        mNavRg.addView(titleRb);
                    }
                }
                // Null items get no page, so their slot stays null.
                initFragment(i, item);
            }
        }
        if (homePageAdapter != null) {
            homePageAdapter.notifyDataSetChanged();
        }
        // Shows the default tab once the adapter has been rebuilt with the new pages.
        mContainerVp.setCurrentItem(currentIndex);
    }

    /**
     * 顶部菜单对应的Fragment
     */
    private void initFragment(int index, HomeItemBean.HomeItem item) {
        Fragment childFragment;
        if (item.getPageType() == 1) {
            childFragment = HomeUpdateFragment.newInstance();
        } else {
            HomeModularFragment homeModularFragment = HomeModularFragment.newInstance(mContainerVp, this);
            homeModularFragment.setType(item.getType());
            if (isUpdateBanner) {
                int position = 0;
                if (mContainerVp != null) {
                    position = mContainerVp.getCurrentItem();
                }
                // Only the page at the pager's current index gets the initial banner roll, and
                // clearing the flag keeps later pages from also taking it.
                if (position == index) {
                    //滚动一次之后不再滚动
                    homeModularFragment.setBannerRoll(true);
                    isUpdateBanner = false;
                }
            }
            setChildOffsetCallback(homeModularFragment);
            childFragment = homeModularFragment;
        }
        // A page is only stored when its index fits the list that initHomeItem pre-sized.
        if (StringUtils.isIndexInRange(index, homeFragments.size())) {
            homeFragments.set(index, childFragment);
        }
    }

    /**
     * Each call creates a new callback object; all of them act on this fragment's shared distance
     * and color state.
     */
    public void setChildOffsetCallback(@NotNull HomeModularFragment homeModularFragment) {
        HomeFragment.MyOffsetCallback offsetCallback = new HomeFragment.MyOffsetCallback();
        homeModularFragment.setmOffsetCallback(offsetCallback);
    }

    /**
     * Turns child page scroll events into title bar fading and text color changes.
     */
    private class MyOffsetCallback implements HomeModularFragment.OffsetCallback {

        @Override
        public void onChildScrolled(int dy) {
            calculatePercent(dy);
            changeColor();
        }

        @Override
        public void onChildDataReady() {
        }

        @Override
        public void onChildScrollUpChanged(boolean b) {
            // When the flag is false, the active tab's distance resets to 0 and the title
            // background goes fully transparent; the text color is not re-evaluated here.
            if (!b) {
                if (currentTag == TAG_HOME)
                    mReDistance = 0;
                else if (currentTag == TAG_MALE)
                    mManDistance = 0;
                else if (currentTag == TAG_FEMALE)
                    mWomanDistance = 0;
                calculatePercent(0);
            }
        }

        @Override
        public void onRetryRequested(HomeModularFragment modularFragment) {
            // A retry reloads the page with its own type, passing false as the second argument.
            if (modularFragment != null) {
                modularFragment.initGetHome(modularFragment.getType(), false);
            }
        }
    }

    /**
     * 计算滚动百分比 设置ToolBar渐变
     */
    private void calculatePercent(int dy) {
        if (currentTag == 199 || currentTag == 3) {
            //固定白色
            return;
        }

        float alphaPercent;
        // The fade completes over 200dp. For example, at density 3 that is 600px, so a distance of
        // 300px gives 0.5 and an alpha of (int)(255 * 0.5) = 127.
        int flexHeight = ScreenUtils.dpToPx(200);
        float distance;
        if (currentTag == TAG_HOME) {
            mReDistance += dy;
            distance = mReDistance * 1f;
            alphaPercent = distance / flexHeight;
        } else if (currentTag == TAG_MALE) {
            mManDistance += dy;
            distance = mManDistance * 1f;
            alphaPercent = distance / flexHeight;
        } else if (currentTag == TAG_FEMALE) {
            mWomanDistance += dy;
            distance = mWomanDistance * 1f;
            alphaPercent = distance / flexHeight;
        } else {
            // Tags other than recommend, male and female leave the title fully transparent.
            alphaPercent = 0;
        }
        int alpha = (int) (255 * alphaPercent);
        // The clamp covers distances beyond flexHeight and negative totals from upward scrolling.
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        int color = Color.argb(alpha, red, green, blue);
        mTitleLayout.setBackgroundColor(color);
    }

    /**
     * Derives the text color from currentTag and the stored distances; tags such as 3 or 199
     * always produce dark text.
     */
    private void changeColor() {
        boolean isWhite = true;
        // 白色文字只在当前栏目(推荐/男频/女频)未滚动时使用
        if ((currentTag != TAG_HOME || mReDistance != 0) &&
                (currentTag != TAG_MALE || mManDistance != 0) && (currentTag != TAG_FEMALE || mWomanDistance != 0)) {
            isWhite = false;
        }
        // Views are only restyled when the color actually flips, and the search icon's selected
        // state follows the same flag.
        if (mIsWhiteText != isWhite) {
            mIsWhiteText = isWhite;
            mSearchIv.setSelected(mIsWhiteText);
            for (int i = 0; i < mNavRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mNavRg.getChildAt(i);
                radioButton.setTextColor(getResources().getColor(isWhite ? R.color.color_white : R.color.color_231c0a));
                radioButton.setShadowLayer(3, 0, 2, isWhite ? getResources().getColor(R.color.color_33484848) : Color.TRANSPARENT);
            }
        }
    }

    /**
     * 启动页获取到广告数据
     */
    public void interstitialActivity(GetStartUpMessageBean getStartUpMessageBean) {
        // Kept for the download task and the dialog callback, which run later and read it again.
        this.getStartUpMessageBean = getStartUpMessageBean;
        GetStartUpMessageBean.InterstitialActivity interstitialActivity = getStartUpMessageBean.getInterstitialActivity();
        // With no interstitial image, the chain moves straight on to the floating icon and the pop
        // dialogs.
        if (interstitialActivity == null || StringUtils.isEmpty(interstitialActivity.getImageUrl())) {
            setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
            return;
        }
        // Only the path is kept, so two URLs with the same path count as the same image for the
        // cache check.
        interstitialImagePath = Uri.parse(interstitialActivity.getImageUrl()).getPath();
        //展示过的活动信息
        HomeInterstitialActivityEntity interstitialActivityEntity = SaveObjectController.getInterstitialActivity(interstitialActivity.getActivityId());
        if (interstitialActivityEntity != null) {
            //当前日期
            String currentData = TimerUtil.getCurrentDate();
            String historyData = interstitialActivityEntity.getDate();
            // The total cap is checked first. For example, a stored count of 3 against a server
            // limit of 3 skips the interstitial.
            if (interstitialActivityEntity.getPopLimit() >= interstitialActivity.getPopLimit()) {
                //活动在规定数量内显示完了 则看悬浮
                setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
                return;
            }
            // Dates are compared as strings from TimerUtil. On a new day the daily count is saved
            // as 0, so saveInterstitialData counts this show as the first of the day.
            if (!StringUtils.isEquals(currentData, historyData)) {
                //日期不一样 说明是新的一天
                interstitialActivityEntity.setPopDayLimit(0);
                SaveObjectController.saveInterstitialActivity(interstitialActivityEntity, interstitialActivity.getActivityId());
            } else {
                //日期一样 判断当天显示次数是否已经达标
                if (interstitialActivityEntity.getPopDayLimit() >= interstitialActivity.getPopDayLimit()) {
                    //当天显示完了，不再显示
                    setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
                    return;
                }
            }
            //判断缓存图片是否存在
            getActivityPic(interstitialActivity, interstitialActivityEntity);
        } else {
            // With no stored record there is nothing cached, so the image is downloaded.
            InterstitialPicTask adtPicTask = new InterstitialPicTask();
            adtPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class InterstitialPicTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(strings[0]);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {//服务器响应成功
                    byte[] resultByte = EntityUtils.toByteArray(httpResponse.getEntity());
                    bitmap = BitmapFactory.decodeByteArray(resultByte, 0, resultByte.length);
                }
            } catch (Exception e) {
            } finally {
                // The connection manager is shut down in finally, so the client is released on
                // success, failure or exception.
                httpClient.getConnectionManager().shutdown();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            if (s == null) {
                // interstitialActivity sets getStartUpMessageBean before it starts any download;
                // this null check guards the fallback.
                if (getStartUpMessageBean != null) {
                    setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
                }
            } else {
                showInterstitialDialog(s);
            }
        }
    }

    /**
     * Reuses the stored bitmap bytes when the image path is unchanged. It downloads again when the
     * path differs or when the stored bytes are empty or fail to decode.
     */
    private void getActivityPic(GetStartUpMessageBean.InterstitialActivity interstitialActivity, HomeInterstitialActivityEntity interstitialActivityEntity) {
        //判断本地是否有缓存 判断是否用新图 / 旧图
        if (!StringUtils.isEquals(interstitialImagePath, interstitialActivityEntity.getImagePath())) {
            //图片地址不相同使用新图
            InterstitialPicTask adtPicTask = new InterstitialPicTask();
            adtPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
        } else {
            byte[] bitmapByte = interstitialActivityEntity.getBitmapByte();
            Bitmap bitmap;
            if (bitmapByte != null && bitmapByte.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                //显示弹窗
                showInterstitialDialog(bitmap);
                return;
            }
            InterstitialPicTask adtPicTask = new InterstitialPicTask();
            adtPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
        }
    }

    /**
     * Does nothing unless both the bean and the activity field are set; the field is whatever the
     * last getAty() call stored.
     */
    private void showInterstitialDialog(Bitmap bitmap) {
        if (getStartUpMessageBean == null || activity == null) {
            return;
        }
        // The dialog is created once and reused. Its callback and data are replaced on every call.
        if (interstitialActivityDialog == null) {
            interstitialActivityDialog = new InterstitialActivityDialog(activity);
        }
        // When the dialog invokes this callback, a unique value of 0 runs the full promotion
        // chain. Any other value only sets the floating icon and shows the welfare tip, with no
        // pop dialogs. With no interstitial data, only the welfare tip is shown.
        interstitialActivityDialog.setCallback(() -> {
            if (getStartUpMessageBean.getInterstitialActivity() != null) {
                if (getStartUpMessageBean.getInterstitialActivity().getUnique() == 0) {
                    setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
                } else {
                    GetStartUpMessageBean.SuspensionActivity suspensionActivity = getStartUpMessageBean.getSuspensionActivity();
                    if (suspensionActivity == null) {
                        mPromotionIv.setVisibility(View.GONE);
                    } else {
                        mPromotionIv.setVisibility(View.VISIBLE);
                        mPromotionIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(suspensionActivity.getImageUrl())));
                        mPromotionIv.setTag(suspensionActivity);
                    }
                    showWelfareTipView();
                }
            } else {
                showWelfareTipView();
            }
        });
        interstitialActivityDialog.setData(getStartUpMessageBean, bitmap);
        // Counts are saved only when the dialog is really shown, so a suppressed show uses up
        // neither limit.
        if (activity != null && !activity.isFinishing() && isHomePage) {
            interstitialActivityDialog.show();
            saveInterstitialData(bitmap, getStartUpMessageBean.getInterstitialActivity().getActivityId());
        }
    }

    /**
     * Writes a fresh record that replaces the stored one. It holds today's date, the image path
     * and PNG bytes for reuse, with both counters one above the stored values, for example 2 total
     * and 0 today become 3 and 1. Without a stored record both start at 1.
     */
    private void saveInterstitialData(Bitmap bitmap, int activityId) {
        HomeInterstitialActivityEntity newEntity = new HomeInterstitialActivityEntity();
        //保存当前显示日期
        newEntity.setDate(TimerUtil.getCurrentDate());
        newEntity.setImagePath(interstitialImagePath);
        newEntity.setBitmapByte(Bitmap2Bytes(bitmap));
        HomeInterstitialActivityEntity interstitialActivityEntity = SaveObjectController.getInterstitialActivity(activityId);
        if (interstitialActivityEntity != null) {
            newEntity.setPopDayLimit(interstitialActivityEntity.getPopDayLimit() + 1);
            newEntity.setPopLimit(interstitialActivityEntity.getPopLimit() + 1);
        } else {
            newEntity.setPopDayLimit(1);
            newEntity.setPopLimit(1);
        }
        SaveObjectController.saveInterstitialActivity(newEntity, activityId);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Sets the floating icon from the suspension activity, then tries each pop activity in order
     * and stops at the first one for which showPromotionDialog returns true. If none does, the
     * welfare tip is shown at once.
     */
    public void setPromotion(GetStartUpMessageBean.SuspensionActivity suspensionActivity,
                             ArrayList<GetStartUpMessageBean.PopActivity> popActivityList) {
        if (suspensionActivity == null) {
            mPromotionIv.setVisibility(View.GONE);
        } else {
            mPromotionIv.setVisibility(View.VISIBLE);
            mPromotionIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(suspensionActivity.getImageUrl())));
            mPromotionIv.setTag(suspensionActivity);
        }
        if (StringUtils.isEmptyList(popActivityList)) {
            showWelfareTipView();
        } else {
            boolean isShow = false;
            for (GetStartUpMessageBean.PopActivity popActivity : popActivityList) {
                if (popActivity == null) continue;
                // A true return also happens when nothing was shown (no activity, or privacy not
                // agreed). That ends the loop without a welfare tip.
                isShow = showPromotionDialog(popActivity, SaveObjectController.getPopActivity(popActivity.getActivityId()));
                if (isShow) break;
            }
            if (!isShow) {
                showWelfareTipView();
            }
        }
    }

    /**
     * Returns true when it has handled the chain; when a dialog is shown, its dismiss listener
     * shows the welfare tip. It returns false when a limit blocks this activity, so the caller
     * tries the next one. Limits are checked in this order: a 3-day gap since the time stored in
     * SavePropertiesController, then the total count, then the count for the current day.
     */
    private boolean showPromotionDialog(GetStartUpMessageBean.PopActivity popActivity, GetStartUpMessageBean.PopActivity savePopActivity) {
        boolean isPrivacyAgreed = SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false);
        if (getAty() == null || popActivity == null || !isPrivacyAgreed) {
            return true;
        }
        String lastShowStamp = SavePropertiesController.getPopActivityShowTime(popActivity.getActivityId());
        String currentShowStamp = TimerUtil.getCurrentDateTime();
        if (!StringUtils.isEmpty(lastShowStamp) && TimerUtil.getDaysBetween(lastShowStamp, currentShowStamp) < 3) {
            //没有超过3天 不显示
            return false;
        }
        //超过3天可以显示
        if (savePopActivity != null && savePopActivity.get_hadPopCount() >= popActivity.getPopLimit()) {
            //总次数显示完了，不再显示(本地数据)
            return false;
        }
        // Day matching uses the timestamp saved with the last show; an empty timestamp skips the
        // daily check.
        if (savePopActivity != null && !StringUtils.isEmpty(savePopActivity.get_curData())) {
            if (TimerUtil.getDaysBetween(savePopActivity.get_curData(), currentShowStamp) == 0) {
                if (savePopActivity.get_curDataPopCount() >= popActivity.getPopDayLimit()) {
                    //当天显示完了，不再显示(本地当日显示的限制数)
                    return false;
                }
            } else {
                // On a later day only the in-memory count is reset, so the increment below records
                // this show as the first of the day. For example, 2 from yesterday becomes 1.
                savePopActivity.set_curDataPopCount(0);
            }
        }
        // The dialog is built once; its dismiss listener continues the chain with the welfare tip.
        if (mPromotionDialog == null) {
            mPromotionDialog = new PromotionDialog(getAty());
            mPromotionDialog.setOnDismissListener((e) -> showWelfareTipView());
        }
        mPromotionDialog.bindData(popActivity);
        mPromotionDialog.show();
        HttpAgent.trackEvent(133, new ActivityEventBean(String.valueOf(popActivity.getStaId()), null, 1, null, null, null, null));
        // The counters are written onto the server's object and saved under its activity id, along
        // with the current timestamp.
        if (savePopActivity != null) {
            popActivity.set_hadPopCount(savePopActivity.get_hadPopCount() + 1);
            popActivity.set_curDataPopCount(savePopActivity.get_curDataPopCount() + 1);
        } else {
            popActivity.set_hadPopCount(1);
            popActivity.set_curDataPopCount(1);
        }
        popActivity.set_curData(currentShowStamp);
        SaveObjectController.savePopActivity(popActivity, popActivity.getActivityId());
        return true;
    }

    /**
     * Requires the host to be a HomeActivity, because the welfare tip lives there.
     */
    private void showWelfareTipView() {
        if (getAty() != null) {
            ((HomeActivity) getAty()).showWelfareTipView();
        }
    }

    @Override
    protected void onReceiveEvent(Object object) {
        if (object instanceof HomeListScrollEventEntity) {
            HomeListScrollEventEntity eventEntity = (HomeListScrollEventEntity) object;
            if (mPromotionIv.getVisibility() == View.VISIBLE) {
                if (eventEntity.getScrollState() == 0) {
                    mPromotionIv.animate().setStartDelay(1000).translationX(0);
                } else if (mPromotionIv.getTranslationX() == 0) {
                    mPromotionIv.animate().setStartDelay(0).translationX(AppUtils.getDimension(R.dimen.space_76));
                }
            }
        }
    }

    @Override
    protected String onRegisterEvent() {
        return "page_event_home";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banners stop with the lifecycle and restart in onResume.
        onBannerState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onBannerState(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once stopped, showInterstitialDialog creates and fills the dialog but no longer shows
        // it.
        isHomePage = false;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Distances and the text color are restored before super.onCreateView so that later tab
        // building and color checks start from the saved values.
        if (savedInstanceState != null) {
            mReDistance = savedInstanceState.getInt(KEY_RECOMMEND_DISTANCE, 0);
            mManDistance = savedInstanceState.getInt(KEY_MAN_DISTANCE, 0);
            mWomanDistance = savedInstanceState.getInt(KEY_WOMAN_DISTANCE, 0);
            mIsWhiteText = savedInstanceState.getBoolean(KEY_IS_WHITE, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the per-tab distances and the text color so that a recreated fragment restores the
        // same title fade.
        outState.putInt(KEY_RECOMMEND_DISTANCE, mReDistance);
        outState.putInt(KEY_MAN_DISTANCE, mManDistance);
        outState.putInt(KEY_WOMAN_DISTANCE, mWomanDistance);
        outState.putBoolean(KEY_IS_WHITE, mIsWhiteText);
    }

    /**
     * 首次更新小说展示二级页的指引图
     *
     * @param home          首页bean
     * @param isFirstUpdate 是否首次更新
     * @param curPosition   当前位置
     */
    public void showFirstNovelTip(GetHomeV2Bean home, boolean isFirstUpdate, int curPosition) {
        // 仅在可见page为首页且首次更新完成后显示一次
        if (curPosition == 0 && isFirstUpdate && ManhuarenApplication.isFirstUpDateNovel) {
            // 弹过一次后，就不再弹了
            ManhuarenApplication.isFirstUpDateNovel = false;
            // showHomeGuide runs on the main thread when subscribed; the subscriber emits nothing
            // and is never completed.
            Observable.create((Observable.OnSubscribe<Object>) subscriber -> showHomeGuide(getContext(), home))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Finds the last menu entry with skipType 5. If there is one, the guide gets whether banners
     * exist, the menu count and that index. It is shown only if the activity field is alive and
     * privacy is agreed.
     */
    private void showHomeGuide(Context cxt, GetHomeV2Bean home) {
        if (cxt != null) {
            //找到是否有阅读模块 获取位置index
            int existsIndex = -1;
            for (int i = 0; i < home.getMenus().size(); i++) {
                GetHomeV2Bean.Menu menu = home.getMenus().get(i);
                if (menu != null && menu.getSkipType() == 5) {
                    existsIndex = i;
                }
            }
            if (existsIndex != -1) {
                //说明有阅读
                HomeGuideDialog homeGuideDialog = new HomeGuideDialog(cxt);
                homeGuideDialog.setGuideConfig(!StringUtils.isEmptyList(home.getBanners()), home.getMenus().size(), existsIndex);
                boolean isPrivacyAgreed = SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false);
                if (activity != null && !activity.isFinishing() && isPrivacyAgreed) {
                    homeGuideDialog.show();
                }
            }
        }
    }
}
