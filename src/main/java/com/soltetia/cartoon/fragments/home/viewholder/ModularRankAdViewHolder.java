package com.soltetia.cartoon.fragments.home.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.ModularRankAdEntity;

/**
 * Home 排行榜广告位ViewHolder。关闭按钮把该行交给 RankAdListener，由列表移除。
 */
public class ModularRankAdViewHolder extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final View mCloseView;

    /**
     * 广告行被关闭时回调，参数为该行在列表中的数据对象。
     */
    public interface RankAdListener {
        void onAdClose(HomeBaseEntity entity);
    }

    public ModularRankAdViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        mCloseView = itemView.findViewById(R.id.tv_ad_close);
    }

    /**
     * adEntity is the same row object as entity, seen as the rank ad; the close click hands the
     * row over so the list can drop it.
     */
    public void bindView(ModularRankAdEntity adEntity, final HomeBaseEntity entity, final RankAdListener listener) {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose(entity);
                }
            }
        });
    }
}
