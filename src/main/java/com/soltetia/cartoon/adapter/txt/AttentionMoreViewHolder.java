/*
 * Binds the footer row at the end of the followed-novels list. It draws a rounded outline around
 * the more text and opens the novel ranking when the row is tapped.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

//列表最后一项（更多）
public class AttentionMoreViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private TextView more;

    public AttentionMoreViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.more = itemView.findViewById(R.id.tv_more);
    }

    public void bindView(Context context) {
        // Transparent fill with a coloured stroke and a corner radius from the space_19 dimension.
        // This is set at bind time because it needs a Context for the colours.
        DrawViewUilt.setRoundedBackgroundWithStroke(more, context.getResources().getColor(R.color.color_transparency),
                context.getResources().getColor(R.color.color_FF4F4B), context.getResources().getDimension(R.dimen.space_19));

        itemView.setOnClickListener(view -> {
            TxtSkipUtil.openTxtRanking(context);
        });
    }
}
