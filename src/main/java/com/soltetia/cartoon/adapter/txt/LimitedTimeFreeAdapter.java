/*
 * Shows free-reading periods, each row holding a start date, an end date and a nested vertical
 * list of that period's books. Binding formats both timestamps through TimerUtil and builds a new
 * LimitedTimeFreeItemAdapter for the nested RecyclerView from the period's book list. Because of
 * this, the inner list always matches the row currently bound after recycling. notifyAdapter swaps
 * the list reference and redraws all rows.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.bean.txt.GetFreeBooksBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

import java.util.List;

public class LimitedTimeFreeAdapter extends RecyclerView.Adapter<LimitedTimeFreeAdapter.MyViewHolder> {

    private List<GetFreeBooksBean.FreeItem> list;
    private Context mContext;

    public LimitedTimeFreeAdapter(Context context, List<GetFreeBooksBean.FreeItem> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyAdapter(List<GetFreeBooksBean.FreeItem> list) {
        // Keeps the given list by reference; no copy is made.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate( R.layout.activity_txt_limited_time_free_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView startTimeView;
        private TextView endTimeView;
        GetFreeBooksBean.FreeItem item;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            startTimeView = itemView.findViewById(R.id.tv_free_start_time);
            endTimeView = itemView.findViewById(R.id.tv_free_end_time);
        }

        public void bind(GetFreeBooksBean.FreeItem item) {
            this.item =item;
            // Formatting takes two steps: the UTC time is first turned into a short date-time
            // string, and that string is then turned into a month-day label.
            String startTime = TimerUtil.formatUtcShortDateTime(item.getFreeStartTime());
            String endTime = TimerUtil.formatUtcShortDateTime(item.getFreeEndTime());

            startTimeView.setText(StringUtils.toStringOrEmpty(TimerUtil.formatChineseMonthDay(startTime)));
            endTimeView.setText(StringUtils.toStringOrEmpty(TimerUtil.formatChineseMonthDay(endTime)));

            // A new layout manager is set on every bind, replacing the one left by the row this
            // holder showed before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Holders are recycled, so without this check every bind would add another decoration
            // and the spacing would grow with each reuse.
            if (recyclerView.getItemDecorationCount() < 1){
                recyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0, (int) mContext.getResources().getDimension(R.dimen.space_16), (int) mContext.getResources().getDimension(R.dimen.space_16)));
            }
            // A new inner adapter is created on each bind, taking the period's book list by
            // reference.
            LimitedTimeFreeItemAdapter adapter = new LimitedTimeFreeItemAdapter(mContext, item.getBooks());
            recyclerView.setAdapter(adapter);
        }
    }
}
