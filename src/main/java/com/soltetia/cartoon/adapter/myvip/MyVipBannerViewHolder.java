/*
 * Binds the topic banner at the top of the membership page. bindView accepts either a single Topic
 * or a List whose first element is a Topic. Any other value hides the row. Tapping the banner
 * opens the topic's router link, using the Activity passed to setActivity when one was set, and
 * otherwise the view's own context.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.app.Activity;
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
 * 开通会员页顶部专题图：显示第一个专题，点击按 router 跳转；没有专题时隐藏。
 */
public class MyVipBannerViewHolder extends RecyclerView.ViewHolder {

    private final SimpleDraweeView mBannerIv;
    /**
     * Optional; when unset, clicks use the banner view's context instead.
     */
    private Activity activity;

    public MyVipBannerViewHolder(View itemView) {
        super(itemView);
        mBannerIv = itemView.findViewById(R.id.sdv_vip_banner);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bindView(Object bannerTopic) {
        GetTopicByPayTypeBean.Topic topic = null;
        if (bannerTopic instanceof GetTopicByPayTypeBean.Topic) {
            topic = (GetTopicByPayTypeBean.Topic) bannerTopic;
        } else if (bannerTopic instanceof List && !((List<?>) bannerTopic).isEmpty()
                && ((List<?>) bannerTopic).get(0) instanceof GetTopicByPayTypeBean.Topic) {
            topic = (GetTopicByPayTypeBean.Topic) ((List<?>) bannerTopic).get(0);
        }
        if (topic == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // A final copy is needed so the click listener below can capture the topic.
        final GetTopicByPayTypeBean.Topic shown = topic;
        mBannerIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(shown.getImageUrl())));
        mBannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxtSkipUtil.openRouterLink(activity != null ? activity : v.getContext(),
                        shown.getRouteUrl(), shown.getRouteParams());
            }
        });
    }
}
