/*
 * Adds click handling to post rows whose views CirclePostAdapter2 binds. Each bind attaches fresh
 * listeners that capture that row's post and position, so a recycled row reports the post it
 * currently shows. All clicks go to one OnTopicClickListener. A row tap calls both the positional
 * and the detail callbacks, the comment area calls only the detail callback, and the like button
 * calls like or unlike depending on the post's current liked state. The type value is stored for
 * callers and not used in binding.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.TopicEntity;

/**
 * 圈子帖子列表适配器：在 CirclePostAdapter2 的行绑定之上接入点击、点赞回调。
 * type: 1 圈子页热帖，2 圈子内容页，3 搜索页。
 */
public class CirclePostAdapter extends CirclePostAdapter2 {

    private final Activity activity;
    private final int type;
    private OnTopicClickListener topicClickListener;

    public CirclePostAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    /**
     * Sets the same listener field as setOnTopicClickListener; whichever is called last wins.
     */
    public void setTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    @Override
    protected void bindData(ViewHolder holder, final TopicEntity item, final int position) {
        super.bindData(holder, item, position);
        // The parent binds first; a null post gets no click handling.
        if (item == null) {
            return;
        }
        // 整行点击进入帖子详情
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicClickListener != null) {
                    topicClickListener.onTopicClick(item, position);
                    topicClickListener.onTopicDetailClick(item);
                }
            }
        });
        View commentView = holder.getViewById(R.id.rl_bottom_commentary);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicClickListener != null) {
                    topicClickListener.onTopicDetailClick(item);
                }
            }
        });
        // 点赞状态：已赞显示选中图标，再点一次取消
        final View praiseView = holder.getViewById(R.id.ib_bottom_praise);
        ImageView praiseIv = holder.getViewById(R.id.iv_bottom_praise);
        // Applied again on every bind so a recycled row does not keep the previous post's like
        // state; the button is also re-enabled on every bind.
        praiseIv.setSelected(item.isAlreadyLiked());
        praiseView.setEnabled(true);
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no listener or when the view is not a
                // RelativeLayout, the type the callbacks take.
                if (topicClickListener == null || !(praiseView instanceof RelativeLayout)) {
                    return;
                }
                if (item.isAlreadyLiked()) {
                    topicClickListener.onUnlikeClick(item, (RelativeLayout) praiseView);
                } else {
                    topicClickListener.onLikeClick(item, (RelativeLayout) praiseView);
                }
            }
        });
    }

    /**
     * 帖子点击回调。点赞/取消点赞必须实现；各页面按需实现其余点击。
     */
    public interface OnTopicClickListener {
        void onLikeClick(TopicEntity entity, RelativeLayout praiseLayout);

        void onUnlikeClick(TopicEntity entity, RelativeLayout praiseLayout);

        /** 行点击（带位置） */
        default void onTopicClick(TopicEntity entity, int position) {
            // The defaults chain onTopicClick(entity, position) to onTopicItemClick and then to an
            // empty onItemClick. They also chain onTopicDetailClick to onDetailClick and then to
            // an empty onTopicClick(entity), so a page overrides whichever link it needs.
            onTopicItemClick(entity, position);
        }

        default void onTopicItemClick(TopicEntity entity, int position) {
            onItemClick(entity, position);
        }

        default void onItemClick(TopicEntity entity, int position) {
        }

        /** 打开帖子详情 */
        default void onTopicDetailClick(TopicEntity entity) {
            onDetailClick(entity);
        }

        default void onDetailClick(TopicEntity entity) {
            onTopicClick(entity);
        }

        default void onTopicClick(TopicEntity entity) {
        }
    }
}
