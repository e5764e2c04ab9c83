/*
 * Hosts a three-page ViewPager (attention list, boys, girls) under a custom navigation bar of
 * three text tabs and a search icon. The tabs and the pager are kept in sync from both sides:
 * tapping a tab moves the pager, and selecting a page restyles the tabs and writes the shared
 * AppConfig.TxtChannelType.currentChannelType. mType records the shown page and decides how
 * calculatePercent turns that page's accumulated scroll distance into the bar's background alpha
 * and its white or dark text and icon. initData, called from initListeners, needs the views looked
 * up in initView.
 */
package com.soltetia.cartoon.fragments.txt;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.BookTabFragmentPageAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TxtFragment extends BaseFragment {

    private TextView mAttentionTv;
    private TextView mBoysTv;
    private TextView mGirlTv;
    private ViewPager mViewPager;
    private ImageView mSearchIv;
    private LinearLayout mNavigationRootLl;

    /**
     * Index of the shown page (0 attention, 1 boys, 2 girls); calculatePercent branches on it, so
     * it must be set before that method is called.
     */
    private int mType = 0;
    /**
     * Scroll distance summed over every calculatePercent call made while the boys page is shown;
     * it is kept separately from mGirlDistance so each page's bar look survives tab switches.
     */
    private int mBoyDistance = 0;
    private int mGirlDistance = 0;

    /**
     * Order matters: list index equals pager position, which the tab click and page selection
     * switches rely on.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_txt;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        mViewPager = view.findViewById(R.id.view_pager);
        mAttentionTv = view.findViewById(R.id.tv_attention);
        mBoysTv = view.findViewById(R.id.tv_boys);
        mGirlTv = view.findViewById(R.id.tv_girl);
        mSearchIv = view.findViewById(R.id.iv_search);
        mNavigationRootLl = view.findViewById(R.id.ll_navigation_root);

        // Top padding equal to the status bar height keeps the tab row below the status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        mNavigationRootLl.setPadding(0, statusBarHeight, 0, 0);
        int pading_20 = (int) getResources().getDimension(R.dimen.space_20);
        mSearchIv.setPadding(pading_20, 0, pading_20, 0);
    }

    @Override
    protected void initListeners() {
        mAttentionTv.setOnClickListener(onBtnClick());
        mBoysTv.setOnClickListener(onBtnClick());
        mGirlTv.setOnClickListener(onBtnClick());
        mSearchIv.setOnClickListener(onBtnClick());

        initData();
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TxtHomeAttentionFragment());
        mFragmentList.add(new TxtHomeBoyFragment());
        mFragmentList.add(new TxtHomeGirlFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        BookTabFragmentPageAdapter mTabAdapter = new BookTabFragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mTabAdapter);

        // 收藏列表为空时显示第二个页面(男生)
        List<TxtCollectInfo> topList = TxtCollectModel.loadTopCollects(UserInfoController.getUserId());
        // The page listener is only added further down, so selecting the first page here fires no
        // onPageSelected; each branch applies that page's styling itself.
        if (StringUtils.isListEmpty(topList)) {
            // mType is set first so calculatePercent(0) takes the boys branch; at start
            // mBoyDistance is 0, giving alpha 0, white tab text and the white search icon.
            mType = 1;
            mViewPager.setCurrentItem(1);
            initTextUnSelected();
            calculatePercent(0);
            mBoysTv.setSelected(true);
            mBoysTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
            AppConfig.TxtChannelType.currentChannelType = 1;
        } else {
            // mType keeps its default 0 here, matching the attention page.
            initTextUnSelected();
            initAttentNavigation();
            mViewPager.setCurrentItem(0);
        }

        // 增加缓存数量
        mViewPager.setOffscreenPageLimit(2);
        // Each selection clears all tabs, then highlights the chosen one; mType is updated first
        // so calculatePercent uses the new page's distance.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mType = position;
                initTextUnSelected();
                switch (position) {
                    case 0:
                        initAttentNavigation();
                        break;
                    case 1:
                        // 按当前页的滚动距离刷新导航栏
                        calculatePercent(0);

                        mBoysTv.setSelected(true);
                        mBoysTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                        AppConfig.TxtChannelType.currentChannelType = 1;
                        break;
                    case 2:
                        // 按当前页的滚动距离刷新导航栏
                        calculatePercent(0);

                        mGirlTv.setSelected(true);
                        mGirlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                        AppConfig.TxtChannelType.currentChannelType = 2;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * calculatePercent(0) with mType 0 gives percent 1.0 and a fully opaque bar, but the later
     * setBackgroundColor call replaces it with color_title_bg, and that color is what stays; text
     * and icon are forced dark.
     */
    private void initAttentNavigation() {
        // 按当前页的滚动距离刷新导航栏
        calculatePercent(0);

        mAttentionTv.setSelected(true);
        mAttentionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));

        setTopTextColor(getResources().getColor(R.color.color_333333));
        mNavigationRootLl.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        mSearchIv.setImageResource(R.mipmap.icon_txt_home_search_black);
    }

    /**
     * Resets every tab to unselected and the smaller size so callers only have to highlight one.
     */
    private void initTextUnSelected() {
        mAttentionTv.setSelected(false);
        mBoysTv.setSelected(false);
        mGirlTv.setSelected(false);
        // getDimensionPixelOffset returns pixels, hence COMPLEX_UNIT_PX so the size is not scaled
        // a second time.
        mAttentionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_19));
        mBoysTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_19));
        mGirlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_19));
    }

    private void setTopTextColor(int color){
        mAttentionTv.setTextColor(color);
        mBoysTv.setTextColor(color);
        mGirlTv.setTextColor(color);
    }

    /**
     * Returns a new listener on each call; each one dispatches on the clicked view's id. A tab tap
     * styles the tab directly because ViewPager fires onPageSelected only when the page actually
     * changes; when it does, onPageSelected styles it again.
     */
    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_attention:
                        initTextUnSelected();
                        mViewPager.setCurrentItem(0);
                        mAttentionTv.setSelected(true);
                        mAttentionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                        break;
                    case R.id.tv_boys:
                        initTextUnSelected();
                        mViewPager.setCurrentItem(1);
                        mBoysTv.setSelected(true);
                        mBoysTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                        AppConfig.TxtChannelType.currentChannelType = 1;
                        break;
                    case R.id.tv_girl:
                        initTextUnSelected();
                        mViewPager.setCurrentItem(2);
                        mGirlTv.setSelected(true);
                        mGirlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                        AppConfig.TxtChannelType.currentChannelType = 2;
                        break;
                    case R.id.iv_search://搜索
                        TxtSkipUtil.openTxtSearch(getActivity());
                        break;
                }
            }
        };
    }

    /**
     * Adds the scroll delta y to the shown page's running distance and maps it to bar alpha as
     * distance / 255. Example: boys page, distance 0, y = 100 gives 100/255 ≈ 0.39 and alpha 100;
     * a further y = 200 makes 300/255 ≈ 1.18, alpha 300, clamped to 255. Calling with y = 0 just
     * repaints from the stored distance. On the attention page percent is always 1.0.
     */
    public void calculatePercent(int y) {
        float percent = 0.0f;
        if (mType == 0) {
            percent = 1.0f;
        } else if (mType == 1) {
            mBoyDistance += y;
            percent = mBoyDistance * 1.0f / 255;
            // A distance of exactly 0 gets white text and the white search icon; any other value
            // gets dark text and the black icon.
            if (mBoyDistance == 0) {
                setTopTextColor(getResources().getColor(R.color.white));
                mSearchIv.setImageResource(R.mipmap.icon_txt_home_search_white);
            } else {
                setTopTextColor(getResources().getColor(R.color.color_333333));
                mSearchIv.setImageResource(R.mipmap.icon_txt_home_search_black);
            }
        } else if (mType == 2) {
            mGirlDistance += y;
            percent = mGirlDistance * 1.0f / 255;
            if (mGirlDistance == 0) {
                setTopTextColor(getResources().getColor(R.color.white));
                mSearchIv.setImageResource(R.mipmap.icon_txt_home_search_white);
            } else {
                setTopTextColor(getResources().getColor(R.color.color_333333));
                mSearchIv.setImageResource(R.mipmap.icon_txt_home_search_black);
            }
        }

        // Distances above 255 would push alpha past the valid 0–255 range, so it is capped.
        int alpha = (int) (255 * percent);
        if (alpha >= 255) {
            alpha = 255;
        }

        // Only the alpha changes with scrolling; the RGB part of the bar color is fixed.
        mNavigationRootLl.setBackgroundColor(Color.argb(alpha, 255, 220, 82));
    }
}
