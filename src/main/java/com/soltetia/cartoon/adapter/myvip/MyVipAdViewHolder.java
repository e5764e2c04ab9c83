/*
 * Binds the topic image on the member centre page. Only the first topic of the list is shown, and
 * tapping it opens its router link. The row is hidden when the list is missing or empty, or when
 * its first entry is null, even if later entries exist.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.List;

/**
 * 会员中心的专题图：显示第一个专题，点击按其 router 跳转。没有专题时整行隐藏。
 */
public class MyVipAdViewHolder extends RecyclerView.ViewHolder {

    private final SimpleDraweeView mAdIv;

    public MyVipAdViewHolder(View itemView) {
        super(itemView);
        mAdIv = itemView.findViewById(R.id.sdv_vip_ad);
    }

    public void bindView(List<GetTopicByPayTypeBean.Topic> topics) {
        if (topics == null || topics.isEmpty() || topics.get(0) == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set in both branches because a recycled holder may have been hidden by an
        // earlier bind.
        itemView.setVisibility(View.VISIBLE);
        final GetTopicByPayTypeBean.Topic topic = topics.get(0);
        mAdIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(topic.getImageUrl())));
        // Replaced on each bind so the click opens the topic currently shown.
        mAdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxtSkipUtil.openRouterLink(v.getContext(), topic.getRouteUrl(), topic.getRouteParams());
            }
        });
    }
}
