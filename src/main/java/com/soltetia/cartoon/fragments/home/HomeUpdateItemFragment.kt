/*
 * Shows one tab of manga updates in a grid or list RecyclerView inside a swipe-to-load layout,
 * paging data from MHRApiClient.getMangaUpdates and inserting a single ad row it gets from the
 * parent HomeUpdateFragment. The first fetch runs on the first onResume; later fetches come from
 * the pull-to-refresh and load-more listeners. Each fetch ends in onOver, which asks the parent
 * for ad data, and handleAdData then places the ad. The ad row's index is kept in lastAdPosition,
 * which both the paging offset and ad removal depend on. Int events switch the style, which
 * changes span sizes, the ad position and the decoration.
 */
package com.soltetia.cartoon.fragments.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.adapter.decoration.GridItemDecoration
import com.soltetia.cartoon.adapter.home.HomeUpdateListAdapter
import com.soltetia.cartoon.base.BaseFragment
import com.soltetia.cartoon.bean.home.HomeUpdateBean
import com.soltetia.cartoon.bean.home.HomeUpdateItemBean
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.databinding.FragmentHomeUpdateItemBinding
import com.soltetia.cartoon.entity.HomeListScrollEventEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlin.jvm.JvmStatic
import kotlin.math.min

class HomeUpdateItemFragment : BaseFragment() {
    private var index = 0
    private var loadData = false
    private var type = 0
    private var adBean: HomeUpdateItemBean? = null
    private var binding: FragmentHomeUpdateItemBinding? = null
    var listAdapter: HomeUpdateListAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null

    private var mScrollUp = true
    /**
     * Adapter index of the ad row, or -1 when no ad row is in the adapter.
     */
    private var lastAdPosition = -1

    companion object {
        const val KEY_TYPE = "key_type"

        const val TYPE_NEWEST = 0
        const val TYPE_NEW_SHELF = 1

        const val LIST_AD_POSITION = 1
        const val GRID_AD_POSITION = 6
        const val GRID_SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(type: Int = TYPE_NEWEST) = HomeUpdateItemFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
            }
        }
    }

    /**
     * On data the ad is stored and re-placed; when none is available the current ad row is removed
     * and lastAdPosition becomes -1.
     */
    fun getAdStrategy(isRefresh: Boolean = true) {
        (parentFragment as? HomeUpdateFragment)?.getHomeAdData(isRefresh, object :
            HomeUpdateFragment.CallbackAdData {
            override fun onAdDataLoaded(data: HomeUpdateItemBean) {
                adBean = data
                handleAdData()
            }

            override fun onAdDataUnavailable() {
                removeLastAd(-1)
            }
        })
    }

    /**
     * Runs only when adNewestSection is 1. In grid style (0) with 4 rows, min(6, 4) = 4 puts the
     * ad at the end; in list style with 18 rows it goes at index 1. The old ad is removed first,
     * so the adapter holds at most one ad row.
     */
    private fun handleAdData() {
        adBean?.takeIf {
            it.homeAdBean?.adNewestSection == 1
        }?.run {
            val index = if (listAdapter?.style == 0) {
                min(GRID_AD_POSITION, listAdapter?.data?.size ?: 0)
            } else {
                min(LIST_AD_POSITION, listAdapter?.data?.size ?: 0)
            }
            removeLastAd(index)
            // This check runs after the old ad was removed, so the insert is skipped if the index
            // is now past the shorter list.
            if (index in 0..(listAdapter?.data?.size ?: 0)) {
                listAdapter?.addData(index, this)
            }
        }
    }

    private fun lazyLoadData(isRefresh: Boolean = true) {
        // On load-more, the offset is the current adapter size without the ad row, and pages are
        // requested 18 at a time.
        index = if (isRefresh) 0 else (listAdapter?.data?.size ?: 0) - (if (lastAdPosition >= 0) 1 else 0)
        // With 37 rows including an ad, the next page starts at offset 36.
        MHRApiClient.getMangaUpdates(index, 18, type, object :
            MHRCallbackListener<HomeUpdateBean>() {
            // Both spinners are cleared here, and ad data is then requested with the same refresh
            // flag as the page.
            override fun onOver() {
                super.onOver()
                binding?.swipeToLoadLayout?.run {
                    isRefreshing = false
                    isLoadingMore = false
                }
                getAdStrategy(isRefresh)
            }

            override fun onSuccess(data: HomeUpdateBean?) {
                super.onSuccess(data)
                // setList replaces every row, including any ad, so lastAdPosition is reset to stop
                // removeLastAd from deleting a manga row.
                if (isRefresh) {
                    lastAdPosition = -1
                    listAdapter?.setList(data?.mangas)
                } else data?.mangas?.let { listAdapter?.addData(it) }
            }
        })
    }

    /**
     * Must run before a new ad is inserted, while lastAdPosition still points at the old ad row;
     * the given index, or -1, becomes the new record.
     */
    private fun removeLastAd(index: Int) {
        if (lastAdPosition >= 0) {
            listAdapter?.removeAt(lastAdPosition)
        }
        this.lastAdPosition = index
    }

    /**
     * Called from initView and again on every style change.
     */
    private fun setupDecoration(recyclerView: RecyclerView) {
        if (recyclerView.itemDecorationCount > 0) {
            for (i in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        //如果平铺，改用间距
        if (listAdapter?.style == 0) {
            recyclerView.run {
                clipToPadding = false
                setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 0)
                GridItemDecoration.Builder()
                    .horizontalSpacing(20.dp2px())// 水平间距
                    .verticalSpacing(16.dp2px())// 垂直间距
                    .includeEdge().build()
                    .addTo(this)
            }
        } else {
            // List style drops the grid padding and draws 4dp dividers instead.
            recyclerView.setPadding(0, 0, 0, 0)
            RecyclerViewDivider.grid()
                .color(ContextCompat.getColor(activity, R.color.color_f4f4f4_2c2c2c))
                .dividerSize(4.dp2px())
                .build()
                .addTo(recyclerView)
        }
    }

    override fun init() {
        // Falls back to TYPE_NEWEST when no arguments were set.
        type = arguments?.getInt(KEY_TYPE) ?: TYPE_NEWEST
    }

    override fun initListeners() {
        binding?.swipeToLoadLayout?.run {
            setOnRefreshListener {
                lazyLoadData(true)
            }
            setOnLoadMoreListener {
                lazyLoadData(false)
            }
        }
        // The ad row is also a HomeUpdateItemBean, so a click on it opens the detail page with its
        // mangaId, or 0 if the item is missing.
        listAdapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as? HomeUpdateItemBean
            DetailActivity.intoActivity(activity, data?.mangaId ?: 0)
        }
        // Clearing the parent's flag makes the next getAdStrategy fetch fresh ad data.
        LiveEventBus.get<Any>("event_refresh_ad_data").observe(this) {
            (parentFragment as? HomeUpdateFragment)?.hasLoadAdData = false
            getAdStrategy()
        }
    }

    override fun initView(view: View?) {
        listAdapter =
            HomeUpdateListAdapter(activity, type, (parentFragment as HomeUpdateFragment).listStyle)
        gridLayoutManager = GridLayoutManager(activity, GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                // Rows with viewType 2 and every row in list style (1) take all 3 columns; grid
                // rows take one column.
                override fun getSpanSize(position: Int): Int {
                    return if ((listAdapter?.getItem(position) as? HomeUpdateItemBean)?.viewType == 2) GRID_SPAN_COUNT
                    else if (listAdapter?.style == 1) GRID_SPAN_COUNT
                    else 1
                }
            }
        }
        binding?.swipeTarget?.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            setupDecoration(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Each scroll-state change is broadcast along with the last direction seen.
                    LiveEventBus.get<HomeListScrollEventEntity>("page_event_home")
                        .post(HomeListScrollEventEntity(mScrollUp, newState))
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive or zero dy counts as scrolling up.
                    mScrollUp = dy >= 0
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_update_item

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeUpdateItemBinding.inflate(inflater, container, false)
        view = binding?.root
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Any?) {
        //改变样式
        if (event is Int) {
            if (gridLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                gridLayoutManager?.scrollToPosition(0)
            }
            // The Int event is the new style. handleAdData moves the ad to that style's position
            // before the decoration is rebuilt and every row is rebound.
            listAdapter?.style = event
            handleAdData()
            binding?.swipeTarget?.run {
                setupDecoration(this)
            }
            listAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Key under which this fragment receives the style-change events.
     */
    override fun onRegisterEvent(): String = "page_home_newest_item"

    override fun onResume() {
        super.onResume()
        // The flag limits the automatic fetch to the first resume; later resumes keep the loaded
        // list.
        if (!loadData) {
            loadData = true
            lazyLoadData()
        }
    }
}
