/*
 * Binds one home-page book section into a recycled list row: a title bar that can open the
 * section's full listing, a four-column grid showing one page of the section's items, a button
 * that pages through the rest, and, when the section carries a free time, a live
 * hour/minute/second countdown. bindView fills the views from the section bean and resets paging
 * to the first page. The change-batch click then calls changeBatch, which advances groupNumber and
 * pushes the next slice into the adapter created by that bind. The countdown timer is held across
 * binds and cancelled before a new one starts or when onDestroy runs.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.BookSectionCoverAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.HourMinuSecTimeCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.ArrayList;
import java.util.List;

public class BookSectionCoverViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout mTitleRootRl;
    private TextView mBookSectionTitleTv;
    private TextView mBookSectionMoreTitleTv;
    private TextView mChangeBatchTv;
    private LinearLayout mLimitedTimeFreeRootLl;
    private TextView mCountDownFinishTv;
    private RelativeLayout mCountDownHourRootRl;
    private RelativeLayout mCountDownMinuteRootRl;
    private RelativeLayout mCountDownSecondRootRl;
    private TextView mCountDownHourTv;
    private TextView mCountDownMinuteTv;
    private TextView mCountDownSecondTv;
    private RecyclerView mBookSectionRecyclerView;

    /**
     * The countdown started by the latest bind that had a free time. It is kept so the next bind
     * or onDestroy can cancel it; otherwise an older timer could keep writing into the same
     * recycled text views.
     */
    private HourMinuSecTimeCountUtil hourMinuSecTimeCountUtil;
    private TxtHomeBookSectionBean mBookSection;

    /**
     * Set on each bind and read later by the title click handler, the change-batch handler and the
     * countdown finish callback.
     */
    private Context context;
    /**
     * Page size for changeBatch and the threshold for showing the change-batch button. bindView's
     * first page and grid span use the literal 4, which must stay equal to this or the second page
     * would skip or repeat items.
     */
    private int columnNumber = 4;//列数
    /**
     * Index of the page last shown. changeBatch advances it; bindView resets it to the first page.
     */
    private int groupNumber = 0;//组数
    /**
     * Passed through to the section opener when the title bar is clicked.
     */
    private int id;

    public BookSectionCoverViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleRootRl = itemView.findViewById(R.id.rl_title_root);
        // Set once here, this listener reads mBookSection, context and id at click time, so it
        // acts on the latest bind. It fires only while bindView has left the row clickable, which
        // happens when showMore is 1.
        mTitleRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookSection != null) {
                    TxtSkipUtil.openTxtByType(context, mBookSection.getMoreType(), StringUtils.toStringOrEmpty(mBookSection.getTitle()),id);
                }
            }
        });
        mBookSectionTitleTv = itemView.findViewById(R.id.tv_book_section_title);
        mBookSectionMoreTitleTv = itemView.findViewById(R.id.tv_book_section_more_title);
        mChangeBatchTv = itemView.findViewById(R.id.tv_change_batch);
        mLimitedTimeFreeRootLl = itemView.findViewById(R.id.ll_limited_time_free_root);
        mCountDownFinishTv = itemView.findViewById(R.id.tv_count_down_finish);
        mCountDownHourRootRl = itemView.findViewById(R.id.rl_count_down_hour_root);
        mCountDownMinuteRootRl = itemView.findViewById(R.id.rl_count_down_minute_root);
        mCountDownSecondRootRl = itemView.findViewById(R.id.rl_count_down_second_root);
        mCountDownHourTv = itemView.findViewById(R.id.tv_count_down_hour);
        mCountDownMinuteTv = itemView.findViewById(R.id.tv_count_down_minute);
        mCountDownSecondTv = itemView.findViewById(R.id.tv_count_down_second);
        mBookSectionRecyclerView = itemView.findViewById(R.id.recycler_book_section);
    }

    public void bindView(Context context,TxtHomeBookSectionBean cartoonHomeBookSectionBean,int id) {
        this.id = id;
        // Reset because the holder is reused for other sections; a leftover page index would make
        // the first change-batch click skip pages.
        groupNumber = 0;
        this.context = context;
        this.mBookSection = cartoonHomeBookSectionBean;
        List<TxtHomeBookSectionBean.Item> itemList = cartoonHomeBookSectionBean.getItems();

        String title = StringUtils.toStringOrEmpty(cartoonHomeBookSectionBean.getTitle());
        String txtFreeTime = cartoonHomeBookSectionBean.getFreeTime();
        boolean isBlankTxtFreeTime = StringUtils.isBlank(txtFreeTime);
        // With a free time present, the title is cut to its first four characters, e.g. "Weekly"
        // shows as "Week". Titles of four or fewer characters show in full.
        if (!isBlankTxtFreeTime) {//限时免费
            mBookSectionTitleTv.setText(title);
            if (!StringUtils.isBlank(title)) {
                if (title.length() > 4) {//只显示前四个字
                    String substring = title.substring(0,4);
                    mBookSectionTitleTv.setText(StringUtils.toStringOrEmpty(substring));
                }
            }
        } else {//非限时免费
            mBookSectionTitleTv.setText(title);
        }
        //查看更多
        if (!StringUtils.isBlank(cartoonHomeBookSectionBean.getMoreTitle())) {
            mBookSectionMoreTitleTv.setText(StringUtils.toStringOrEmpty(cartoonHomeBookSectionBean.getMoreTitle()));
        }
        if (cartoonHomeBookSectionBean.getShowMore() == 1) {
            mBookSectionMoreTitleTv.setVisibility(View.VISIBLE);
            mTitleRootRl.setClickable(true);
        } else {
            mBookSectionMoreTitleTv.setVisibility(View.GONE);
            mTitleRootRl.setClickable(false);
        }
        //换一批
        if (itemList.size() > columnNumber) {
            mChangeBatchTv.setVisibility(View.VISIBLE);
        } else {
            mChangeBatchTv.setVisibility(View.GONE);
        }

        mCountDownFinishTv.setVisibility(View.GONE);
        if (!StringUtils.isBlank(cartoonHomeBookSectionBean.getFreeTime())) {
            // Cancel any timer from a previous bind of this recycled holder before a new one is
            // started below.
            if (hourMinuSecTimeCountUtil != null) {
                hourMinuSecTimeCountUtil.cancel();
            }
            mLimitedTimeFreeRootLl.setVisibility(View.VISIBLE);
            // 时
            DrawViewUilt.setRoundedBackgroundWithStroke(mCountDownHourRootRl,
                    context.getResources().getColor(R.color.color_FC555),
                    context.getResources().getColor(R.color.color_FC555),
                    context.getResources().getDimension(R.dimen.space_3));
            // 分
            DrawViewUilt.setRoundedBackgroundWithStroke(mCountDownMinuteRootRl,
                    context.getResources().getColor(R.color.color_313131),
                    context.getResources().getColor(R.color.color_313131),
                    context.getResources().getDimension(R.dimen.space_3));
            // 秒
            DrawViewUilt.setRoundedBackgroundWithStroke(mCountDownSecondRootRl,
                    context.getResources().getColor(R.color.color_313131),
                    context.getResources().getColor(R.color.color_313131),
                    context.getResources().getDimension(R.dimen.space_3));


            String txtFreeTimeCountDown = StringUtils.toStringOrEmpty(cartoonHomeBookSectionBean.getFreeTime());


            String formattedCountdown = TimerUtil.formatCountdownToServer(txtFreeTimeCountDown);
            if (formattedCountdown != null) {
                String[] parts = formattedCountdown.split(":");
                // A result that does not split into exactly three parts starts no timer and leaves
                // the countdown block visible as set above.
                if (parts.length == 3) {
                    int hours = StringUtils.parseIntSafe(parts[0]);
                    int minutes = StringUtils.parseIntSafe(parts[1]);
                    int seconds = StringUtils.parseIntSafe(parts[2]);
                    // For example, "01:30:05" gives 3600000 + 1800000 + 5000 = 5405000 ms, counted
                    // down in one-second steps.
                    int totalMilliseconds = hours * 3600000 + minutes * 60000 + seconds * 1000;
                    hourMinuSecTimeCountUtil = new HourMinuSecTimeCountUtil(context, totalMilliseconds, 1000L, mCountDownHourTv, mCountDownMinuteTv, mCountDownSecondTv);
                    hourMinuSecTimeCountUtil.start();
                    // On finish, the countdown block is swapped for the ended message.
                    hourMinuSecTimeCountUtil.setFinishListener(new HourMinuSecTimeCountUtil.CountDownFinishListener() {
                        @Override
                        public void onCountdownFinished() {
                            mLimitedTimeFreeRootLl.setVisibility(View.GONE);
                            mCountDownFinishTv.setVisibility(View.VISIBLE);
                            mCountDownFinishTv.setText(context.getResources().getString(R.string.activity_ended));
                        }
                    });

                }
            } else {
                // No formattable time: hide the countdown block.
                mLimitedTimeFreeRootLl.setVisibility(View.GONE);
            }
        } else {
            if (hourMinuSecTimeCountUtil != null) {
                hourMinuSecTimeCountUtil.cancel();
            }
            mLimitedTimeFreeRootLl.setVisibility(View.GONE);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mBookSectionRecyclerView.setLayoutManager(layoutManager);
        // bindView runs on every rebind; the count check keeps the spacing decoration from being
        // added again and stacking up.
        if (mBookSectionRecyclerView.getItemDecorationCount() < 1) {

            mBookSectionRecyclerView.addItemDecoration(new SpacesItemDecoration((int) context.getResources().getDimension(R.dimen.space_9), 0));
        }

        BookSectionCoverAdapter bookSectionCoverAdapter;
        // Only the first page (items 0 to 3) goes into a fresh adapter; changeBatch later replaces
        // its contents.
        if (itemList.size() > 4) {
            List<TxtHomeBookSectionBean.Item> subList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                subList.add(itemList.get(i));
            }
            bookSectionCoverAdapter = new BookSectionCoverAdapter(context, subList);
        } else {
            bookSectionCoverAdapter = new BookSectionCoverAdapter(context, itemList);
        }
        mBookSectionRecyclerView.setAdapter(bookSectionCoverAdapter);


        DrawViewUilt.setRoundedBackgroundWithStroke(mChangeBatchTv,
                context.getResources().getColor(R.color.color_F8F8F8),
                context.getResources().getColor(R.color.color_F8F8F8),
                context.getResources().getDimension(R.dimen.space_19));

        BookSectionCoverAdapter finalBookSectionCoverAdapter = bookSectionCoverAdapter;
        // The lambda captures this bind's list and adapter. A later bind sets a new listener, so
        // clicks page the current section.
        mChangeBatchTv.setOnClickListener(v -> changeBatch(itemList,finalBookSectionCoverAdapter));
    }

    /**
     * Advances to the next page of columnNumber items and wraps back to the first. With 10 items,
     * successive clicks show items 4–7 (start 4, end 7, both inside), then 8–9 (start 8, end 11
     * past the end, so only up to the last item). Next, start 12 is at least 10, so groupNumber
     * resets to 0 and items 0–3 show again.
     */
    private void changeBatch(List<TxtHomeBookSectionBean.Item> itemList, BookSectionCoverAdapter bookSectionCoverAdapter) {
        List<TxtHomeBookSectionBean.Item> subList = new ArrayList<>();
        groupNumber = groupNumber + 1;
        int startIndex = (columnNumber) * (groupNumber);
        int endIndex = (columnNumber) * (groupNumber) + (columnNumber -1);
        if (startIndex >= itemList.size()) {
            groupNumber = 0;
            //说明起始位置已超出全部数据，回到第一组
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= 0 && i <= columnNumber - 1) {
                    subList.add(itemList.get(i));
                }
            }
        } else if (startIndex <= itemList.size() && endIndex >= itemList.size()){
            //说明第一的位置在全部数据内，但是结束的位置大于全部数据的大小
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= startIndex && i <= itemList.size() - 1) {
                    subList.add(itemList.get(i));
                }
            }
        } else {
            //说明第一的位置、结束的位置，都在全部数据内
            for (int i = 0; i < itemList.size(); i++) {
                if (i >= startIndex && i <= endIndex) {
                    subList.add(itemList.get(i));
                }
            }
        }

        // An empty slice arises only from an empty list, and the adapter is then left as it was.
        if (subList.size() > 0) {
            if (bookSectionCoverAdapter != null) {
                bookSectionCoverAdapter.notifyAdapter(subList);
            }
        }
    }

    /**
     * Stops the countdown so it no longer updates this row's views. Nothing in this class calls
     * it, so the holder's owner has to.
     */
    public void onDestroy(){
        if(hourMinuSecTimeCountUtil != null){
            hourMinuSecTimeCountUtil.cancel();
        }
    }
}
