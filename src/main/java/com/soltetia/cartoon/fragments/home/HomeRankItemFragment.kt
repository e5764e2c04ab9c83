/*
 * Shows one rank section as a horizontal pager whose pages each hold up to five items, with a dot
 * indicator tracking the current page. newInstance stores the section bean in the arguments, init
 * reads it back, and onCreateView inflates the binding. initView wires the adapter, layout
 * manager, and scroll and page listeners, then calls lazyLoadData to split the items into pages
 * and feed both the adapter and the indicator. lazyLoadData needs bean from init and listAdapter
 * from initView. indicatorPage and the adapter's selectPosition follow every page selection.
 */
package com.soltetia.cartoon.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.home.HomeRankListAdapter
import com.soltetia.cartoon.base.BaseFragment
import com.soltetia.cartoon.bean.home.HomeRankSectionBean
import com.soltetia.cartoon.bean.home.HomeRankSectionItemBean
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.common.ext.dpToPxF
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.view.recyclerview.ViewPagerLayoutManager
import com.soltetia.cartoon.databinding.FragmentHomeRankItemBinding

class HomeRankItemFragment : BaseFragment() {

    companion object {
        const val KEY_DATA = "key_data"
        /**
         * Alpha for the partly visible neighbour page when scrolling stops; MAX_ALPHA restores it
         * during drag or settle.
         */
        const val MIN_ALPHA = 0.4f
        const val MAX_ALPHA = 1.0f

        @JvmStatic
        fun newInstance(bean: HomeRankSectionBean?): HomeRankItemFragment {
            val fragment = HomeRankItemFragment()
            val bundle = Bundle()
            // A null bean is stored as is, and it leaves the pager empty when loaded.
            bundle.putParcelable(KEY_DATA, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var bean: HomeRankSectionBean? = null
    /**
     * Lives on the fragment, not the view, so the selected page survives onDestroyView and is
     * reapplied in initView and lazyLoadData.
     */
    private var indicatorPage = 0

    private var binding: FragmentHomeRankItemBinding? = null

    /**
     * Each entry is one page: a subList view of at most five items from the filtered list.
     */
    private val dataList = mutableListOf<List<HomeRankSectionItemBean>>()
    private lateinit var listAdapter: HomeRankListAdapter

    // Splits the section items into pages of five for the horizontal pager
    private fun lazyLoadData() {
        // Null items are dropped; a null bean or item list skips loading, so the adapter and
        // indicator get no data.
        val list: List<HomeRankSectionItemBean>? = bean?.items?.filterNotNull()
        val maxSize = 5
        if (list != null) {
            // Rounds up: 12 items give 12 % 5 = 2, so 2 + 1 = 3 pages, and 10 items give exactly
            // 2. An empty list gives 0 pages, so the loop does not run.
            val pageSize = when (list.size % maxSize) {
                0 -> list.size / maxSize
                else -> list.size / maxSize + 1
            }
            for (i in 1..pageSize) {
                // The last page ends at list.size, so 12 items split into [0,5), [5,10) and
                // [10,12).
                val endIndex =
                    if (i == pageSize) list.size else i * maxSize
                dataList.add(list.subList((i - 1) * maxSize, endIndex))
            }
            listAdapter.setList(dataList)
            binding?.indicatorView?.let {
                it.setPageSize(pageSize)
                it.notifyDataChanged()
                // Reapplies the saved page so the indicator matches the layout manager's restored
                // position.
                it.onPageSelected(indicatorPage)
            }
        }
    }

    override fun init() {
        bean = arguments?.getParcelable(KEY_DATA)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_rank_item

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeRankItemBinding.inflate(inflater, container, false)
        val root = binding?.root
        view = root
        return root
    }

    override fun initView(view: View?) {
        listAdapter = HomeRankListAdapter()
        val layoutManager = ViewPagerLayoutManager(getActivity(), RecyclerView.HORIZONTAL)
        binding?.recyclerView?.let {
            it.layoutManager = layoutManager
            it.adapter = listAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A var because the idle branch may redirect it to the neighbour page that
                    // should be dimmed.
                    var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    Logger.debug("newState: $newState, firstVisibleItemPosition: $firstVisibleItemPosition, " +
                            "lastVisibleItemPosition: $lastVisibleItemPosition")
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            Logger.debug("firstCompletelyVisibleItemPosition: $firstCompletelyVisibleItemPosition")

                            // Example: page 2 is fully visible and page 3 peeks, so first=2,
                            // firstComplete=2, last=3, and page 3 is dimmed. If page 1 peeks
                            // instead, first=1 differs and page 1 is dimmed. If only one page
                            // shows, position 0 is used.
                            if (firstVisibleItemPosition == firstCompletelyVisibleItemPosition) {
                                firstVisibleItemPosition =
                                    if (lastVisibleItemPosition != firstCompletelyVisibleItemPosition)
                                        lastVisibleItemPosition else 0
                            }
                            layoutManager.findViewByPosition(firstVisibleItemPosition)?.alpha = MIN_ALPHA
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            // Both edge pages return to full opacity while movement is in
                            // progress.
                            layoutManager.findViewByPosition(firstVisibleItemPosition)?.alpha = MAX_ALPHA
                            layoutManager.findViewByPosition(lastVisibleItemPosition)?.alpha = MAX_ALPHA
                        }
                    }
                }
            })
        }
        layoutManager.setOnPagerChangeListener(object : ViewPagerLayoutManager.SimpleOnPagerChangeListener() {
            override fun onPageSelected(position: Int, reverse: Boolean) {
                super.onPageSelected(position, reverse)
                indicatorPage = position
                binding?.indicatorView?.onPageSelected(position)
                // Rebinds every page so the adapter can restyle items against the new selection.
                listAdapter.selectPosition = position
                listAdapter.notifyDataSetChanged()
            }

        })
        layoutManager.setCheckCount(2);
        // The saved page is set before data loads, so it is shown once lazyLoadData fills the
        // adapter.
        layoutManager.setCurrentPosition(indicatorPage)

        listAdapter.selectPosition = indicatorPage

        binding?.indicatorView?.let {
            it.setSliderColor(activity.resources.getColor(R.color.color_e4e4e4_333333),
                activity.resources.getColor(R.color.color_ffcd52))
            // The slider is an 8dp square, converted to pixels.
            it.setSliderWidth(8f.dpToPxF())
            it.setSliderHeight(8f.dpToPxF())
            it.setSlideMode(0)
            it.setIndicatorStyle(0)
        }

        // Runs last because it calls into listAdapter and the indicator, which must already be
        // configured.
        lazyLoadData()
    }

    override fun initListeners() {
    }


    override fun onDestroyView() {
        // lazyLoadData only appends, so without this clear a recreated view would show every page
        // twice.
        dataList.clear()
        // Dropping the binding releases the destroyed view; later safe calls on binding do
        // nothing.
        binding = null
        super.onDestroyView()
    }

}
