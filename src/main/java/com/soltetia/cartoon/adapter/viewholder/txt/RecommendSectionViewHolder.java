/*
 * Binds the personalized recommendation section: a title row that opens gender preference settings
 * when tapped, above a vertical list of recommended items. bindView sets fixed title strings from
 * resources, configures the inner RecyclerView and gives it a new RecommendSectionAdapter built
 * from the bean's items. The context used by the title click is set in bindView, so taps before
 * the first bind do nothing.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.RecommendSectionAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeRecommendSectionBean;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.List;

public class RecommendSectionViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout mRitleRootRl;
    private TextView mRecommendSectionTitleTv;
    private TextView mRecommendSectionMoreTitleTv;
    private RecyclerView mRecommendSectionRecyclerView;
    private TxtHomeRecommendSectionBean mBookSection;
    private Context context;

    public RecommendSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        mRitleRootRl = itemView.findViewById(R.id.rl_title_root);
        mRitleRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check also confirms that bindView, which sets context, has already run.
                if (mBookSection != null) {
                    TxtSkipUtil.openTxtGenderSettings(context);
                }
            }
        });
        mRecommendSectionTitleTv = itemView.findViewById(R.id.tv_recommend_section_title);
        mRecommendSectionMoreTitleTv = itemView.findViewById(R.id.tv_recommend_section_more_title);
        mRecommendSectionRecyclerView = itemView.findViewById(R.id.recycler_recommend_section);
    }

    public void bindView(Context context, TxtHomeRecommendSectionBean bean) {
        this.context = context;
        this.mBookSection = bean;
        List<TxtHomeRecommendSectionBean.Item> items = bean.getItems();
        // Both title texts come from string resources, not from the bean.
        mRecommendSectionTitleTv.setText(R.string.Personalized_recommendation);
        mRecommendSectionMoreTitleTv.setText(R.string.set_preferences);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecommendSectionRecyclerView.setLayoutManager(layoutManager);
        // bindView runs again each time the holder is recycled; the count check adds the spacing
        // decoration only once, so spacing does not grow with every rebind.
        if (mRecommendSectionRecyclerView.getItemDecorationCount() < 1) {
            mRecommendSectionRecyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0
                    , (int) context.getResources().getDimension(R.dimen.space_12)
                    , (int) context.getResources().getDimension(R.dimen.space_13)));
        }


        // A new adapter on every bind replaces the previous one together with its items.
        RecommendSectionAdapter adapter = new RecommendSectionAdapter(context, items);
        mRecommendSectionRecyclerView.setAdapter(adapter);
    }
}
