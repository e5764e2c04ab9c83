/*
 * Shows the first VIP topic as a full-width banner and routes to it on tap. The constructor sizes
 * the banner once from the app width. bindView uses only element 0 of the list. A tap first tries
 * that topic's route URL and falls back to HomeSkipUtil with the topic's skip type, id and URL.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMyVipTopicBean;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class MyVipTopicViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView mTopicPic;

    public MyVipTopicViewHolder(View itemView) {
        super(itemView);
        mTopicPic = itemView.findViewById(R.id.iv_topic_pic);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopicPic.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        // The banner keeps a 375:164 ratio in integer math. For example, a width of 1080 gives
        // 1080 * 164 / 375 = 472.
        layoutParams.height = ManhuarenApplication.getWidth() * 164 / 375;
        mTopicPic.setLayoutParams(layoutParams);
    }

    public void bindView(ArrayList<GetMyVipTopicBean.Topic> topics) {
        // A null or empty list returns at once, so the image and listener from an earlier bind
        // stay in place.
        if (StringUtils.isListEmpty(topics)) {
            return;
        }
        mTopicPic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(topics.get(0).getImageUrl())));
        mTopicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemView == null || itemView.getContext() == null) {
                    return;
                }
                // A non-blank route URL takes precedence, and the return stops the HomeSkipUtil
                // fallback from also running.
                if (!StringUtils.isBlank(topics.get(0).getRouteUrl())) {
                    RouterUtil.route(itemView.getContext(), topics.get(0).getRouteUrl(), topics.get(0).getRouteParams());
                    return;
                }
                HomeSkipUtil.skipToDetailOrWeb(itemView.getContext(), topics.get(0).getSkipType(), ManhuarenApplication.getInstance().getString(R.string.str_h_topic), topics.get(0).getSkipId(), topics.get(0).getSkipUrl());
            }
        });
    }
}
