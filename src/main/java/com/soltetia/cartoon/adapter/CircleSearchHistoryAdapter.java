/*
 * Shows saved search-history strings in a list, one row per string, each with a removal icon and a
 * divider. Tapping the icon deletes that record through SearchRecordController, reloads the rows
 * from storage, and hides the hosting search activity's history bar once no rows are left. The
 * divider of the last row spans the full width, and the others are indented.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SearchRecordController;

public class CircleSearchHistoryAdapter extends CommonAdapter<String> {
    /**
     * Used only to reach the hosting activity, so that its history bar can be hidden.
     */
    private Context context;

    public CircleSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_history_search_item;
    }

    @Override
    protected void bindData(final ViewHolder holder, final String item, int position) {
        TextView textView = holder.getViewById(R.id.tv_content);
        ImageView labelTagIv = holder.getViewById(R.id.iv_right);
        View vLine = holder.getViewById(R.id.v_line);
        textView.setText(StringUtils.toStringOrEmpty(item));
        labelTagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                清除指定的搜索项
                SearchRecordController.removeSearchRecord(StringUtils.toStringOrEmpty(item));
                // Clearing and then appending replaces all rows with what storage now holds, so
                // the removed string drops out without tracking its index.
                clearItems();
                appendItems(SearchRecordController.getSearchRecords(3));
                if (getCount() == 0) {
//                   当全部搜索项都清空的时候，隐藏历史搜索栏
                    if (context instanceof SearchActivity){
                        ((SearchActivity) context).findViewById(R.id.rl_history_search).setVisibility(View.GONE);
                    } else if (context instanceof NewSearchActivity) {
                        ((NewSearchActivity) context).findViewById(R.id.rl_history_search).setVisibility(View.GONE);

                    }
                }
            }
        });

        // The cast needs the divider's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
        // With 3 rows, position 2 is the last and gets no left margin, while positions 0 and 1 are
        // indented by space_10.
        if (getCount() - 1 == position) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }
        vLine.setLayoutParams(params);
    }
}
