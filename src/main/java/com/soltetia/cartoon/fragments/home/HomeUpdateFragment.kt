/*
 * Shows a two-tab pager of HomeUpdateItemFragment pages under a clipped-title tab strip, with an
 * icon that switches the item list between grid and list style and a one-shot home ad request.
 * init loads the saved style into listStyle, and initView reads it for the icon, so the saved
 * style shows only if init runs first. initView also needs the binding created in onCreateView and
 * cleared in onDestroyView. Style changes are broadcast on LiveEventBus and persisted, while
 * getHomeAdData shares one adBean and the hasLoadAdData flag across calls.
 */
package com.soltetia.cartoon.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.control.AdControl
import com.soltetia.cartoon.adapter.home.HomeUpdateFragmentAdapter
import com.soltetia.cartoon.base.BaseFragment
import com.soltetia.cartoon.bean.ad.HomeAdBean
import com.soltetia.cartoon.bean.home.HomeUpdateItemBean
import com.soltetia.cartoon.databinding.FragmentHomeUpdateBinding
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class HomeUpdateFragment : BaseFragment() {

    /**
     * Holds STYLE_GRID (0) or STYLE_LIST (1); it stays 0 until init loads the saved value.
     */
    var listStyle = 0

    /**
     * One shared item of viewType 2; every ad callback receives this same instance, and only its
     * homeAdBean is replaced per result.
     */
    private val adBean: HomeUpdateItemBean by lazy {
        HomeUpdateItemBean(viewType = 2)
    }

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitleArray.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Line height is space_36 minus two space_1, so with yOffset space_1 the pill
                // leaves one space_1 gap top and bottom; e.g. 36 px and 1 px give a 34 px line
                // with a 17 px radius.
                indicator.lineHeight =
                    indicator.resources.getDimension(R.dimen.space_36) - 2 * indicator.resources.getDimension(
                        R.dimen.space_1
                    )
                indicator.roundRadius = indicator.lineHeight / 2
                indicator.yOffset = indicator.resources.getDimension(R.dimen.space_1)
                // activity!! throws if the navigator builds views while the fragment is detached.
                indicator.setColors(ContextCompat.getColor(activity!!, R.color.color_ff7224_ffcd52))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ClipPagerTitleView(context)
                view.text = tabTitleArray[index]
                val mLeft = view.resources.getDimensionPixelSize(R.dimen.space_16)
                val mRight = view.resources.getDimensionPixelSize(R.dimen.space_12)
                // Padding is mirrored so, with two tabs, the outer edges get space_16 and the
                // facing inner edges get space_12.
                if (index == 0) {
                    view.setPadding(mLeft, 0, mRight, 0)
                } else {
                    view.setPadding(mRight, 0, mLeft, 0)
                }
                view.textSize = view.resources.getDimension(R.dimen.text_size_14)
                view.textColor = ContextCompat.getColor(activity!!, R.color.color_ff7224_ffcd52)
                // ClipPagerTitleView draws text under the indicator in clipColor and the rest in
                // textColor.
                view.clipColor = ContextCompat.getColor(activity!!, R.color.color_ffffff_333333)
                view.setOnClickListener {
                    switchToPage(index, it)
                }
                return view
            }

            private fun switchToPage(index: Int, v: View) {
                binding.viewPager.currentItem = index
            }
        }
        binding.magicIndicator.navigator = navigator
        // Binding forwards pager scrolls to the indicator so it follows swipes; taps move the
        // pager through switchToPage.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initFragments() {
        val fragments: MutableList<Fragment> = ArrayList()
        // Page order must match tabTitleArray: page 0 is newInstance(1) under the first title,
        // page 1 is newInstance(0) under the second.
        fragments.add(HomeUpdateItemFragment.newInstance(1))
        fragments.add(HomeUpdateItemFragment.newInstance(0))

        val mAdapter = HomeUpdateFragmentAdapter(childFragmentManager, fragments)
        binding.viewPager.adapter = mAdapter
        // Must follow setting the adapter; the screen opens on page 1, the second title.
        binding.viewPager.currentItem = 1
    }

    /**
     * The flag is set before the request returns, so a call made while a request is in flight
     * takes the cached path and, with showCached true, gets onAdDataUnavailable because adBean has
     * no ad yet. With showCached false a repeated call returns without invoking the callback.
     */
    fun getHomeAdData(showCached: Boolean = true, callback: CallbackAdData) {
        //避免重复请求
        if (hasLoadAdData) {
            // The cached path hands back adBean only when it holds an ad; otherwise the caller is
            // told no ad is available.
            if (showCached) {
                if (adBean.homeAdBean != null) {
                    callback.onAdDataLoaded(adBean)
                } else {
                    callback.onAdDataUnavailable()
                }
            }
            return
        }
        hasLoadAdData = true
        AdControl().requestAdStrategy("home", "", object : AdControl.MultiAdStrategyCallback {
            override fun onError(failure: String) {
                // Cleared on failure so the next call retries. The caller is told no ad is
                // available.
                hasLoadAdData = false
                callback.onAdDataUnavailable()
            }

            override fun onStrategyLoaded(result: Any) {
                hasLoadAdData = true
                var isAdDataEffective = false
                // The ad counts only when result is a HomeAdBean with adNewestSection 1 and a
                // non-empty ads.adNewestSection; e.g. adNewestSection 0 clears adBean and reports
                // unavailable.
                if (result is HomeAdBean) {
                    if (result.adNewestSection == 1
                        && result.ads != null && !result.ads!!.adNewestSection.isNullOrEmpty()) {
                        isAdDataEffective = true
                    }
                }
                if (isAdDataEffective) {
                    adBean.homeAdBean = result as HomeAdBean
                    callback.onAdDataLoaded(adBean)
                } else {
                    adBean.homeAdBean = null
                    callback.onAdDataUnavailable()
                }
            }
        })
    }

    override fun init() {
        // Falls back to grid when no style has been saved.
        listStyle = SharedPreferencesController.getIntWithDefault(
            "home_manga_list_style",
            STYLE_GRID
        )
    }

    override fun initListeners() {
        binding.ivStyle.setOnClickListener {
            // The icon always shows the style a tap would switch to: grid shows collect_list. A
            // value other than 0 or 1 is left unchanged but is still posted and saved.
            when (listStyle) {
                STYLE_LIST -> {
                    listStyle = STYLE_GRID
                    binding.ivStyle.setImageResource(R.mipmap.collect_list)
                }
                STYLE_GRID -> {
                    listStyle = STYLE_LIST
                    binding.ivStyle.setImageResource(R.mipmap.collect_gird)
                }
            }
            // Posts the new style to subscribers of "page_home_newest_item" before it is saved.
            LiveEventBus.get<Int>("page_home_newest_item").post(listStyle)
            SharedPreferencesController.putInt(
                "home_manga_list_style",
                listStyle
            )
        }
    }

    override fun initView(v: View?) {
        val statusHeight = ScreenUtils.getStatusBarHeight(activity)
        // Puts the tab bar below the status bar plus space_50; e.g. a 24 px status bar and 150 px
        // space_50 give a 174 px top margin.
        val mMarginTop =
            statusHeight + resources.getDimensionPixelSize(R.dimen.space_50)
        // The cast throws ClassCastException unless clTopTab's parent is a RelativeLayout.
        val layoutParams = binding.clTopTab.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = mMarginTop

        //瀑布流
        val imgStyleId =
            if (listStyle == 0)
                R.mipmap.collect_list
            else
                R.mipmap.collect_gird
        binding.ivStyle.setImageResource(imgStyleId)

        initMagicIndicator()
        initFragments()
    }

    private var _binding: FragmentHomeUpdateBinding? = null

    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private val binding: FragmentHomeUpdateBinding
        get() = _binding!!

    private val tabTitleArray = arrayOf("最新上架", "最新更新")

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_update
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeUpdateBinding.inflate(inflater, container, false)
        view = binding.root
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding destroyed views.
        _binding = null
    }

    /**
     * 首次加载广告数据
     */
    var hasLoadAdData = false

    /**
     * Each request ends in exactly one of these methods; only the cached path with showCached
     * false calls neither.
     */
    interface CallbackAdData {
        fun onAdDataLoaded(item: HomeUpdateItemBean)
        fun onAdDataUnavailable()
    }

    companion object {

        /**
         * newInstance takes no arguments and delegates to createFragment, so both give a fragment
         * with default state.
         */
        @JvmStatic
        fun newInstance() = createFragment()

        @JvmStatic
        fun createFragment(): HomeUpdateFragment {
            return HomeUpdateFragment()
        }

        /**
         * 列表展示风格
         */
        // 瀑布流展示风格
        const val STYLE_GRID = 0
        // 列表展示风格
        const val STYLE_LIST = 1
    }

}
