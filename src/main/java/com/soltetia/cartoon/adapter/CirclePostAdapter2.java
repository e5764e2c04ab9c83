/*
 * Binds a circle post row: the author's head, name and time; hot, top and essential badges; parsed
 * content text; praise and comment counts; and either up to four thumbnails or one large picture.
 * Because rows are recycled, bindData resets the optional views on each call and then shows only
 * what the entity carries. loadPicture starts a Fresco request for one thumbnail URL and attaches
 * it to the given drawee.
 */
package com.soltetia.cartoon.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.PictureInfoEntity;
import com.soltetia.cartoon.entity.TopicEntity;

/**
 * 圈子热帖post适配器
 */
public class CirclePostAdapter2 extends CommonAdapter<TopicEntity> {


    /**
     * index must fall within the entity's picture list. The 140-size URL of that picture is
     * requested, and the drawee's old controller is passed so Fresco can reuse it.
     */
    private void loadPicture(TopicEntity item, SimpleDraweeView draweeview, int index) {
        ImageRequest imageRequestPictureBody = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(
                        ((PictureInfoEntity) item.getPictures().get(index)).getUrl140())))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeview.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id,
                                                ImageInfo imageInfo, Animatable animatable) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id,
                                                       ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // When a load fails, the error is logged and each trimmable registered in
                        // ImagePipelineConfigFactory is trimmed with the OnAppBackgrounded type,
                        // asking it to release memory.
                        Logger.logStackTrace(throwable);
                        for(MemoryTrimmable trimmable: ImagePipelineConfigFactory.memoryTrimmables){
                            System.out.println("====================================fuck");
                            trimmable.trim(MemoryTrimType.OnAppBackgrounded);
                        }
                        System.out.println("========onFailure" + throwable.toString());
                    }

                    @Override
                    public void onIntermediateImageFailed(String id,
                                                          Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }
                })
                .setImageRequest(imageRequestPictureBody)
                .build();
        draweeview.setController(controller);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_circle_hot_post2;
    }

    @Override
    protected void bindData(ViewHolder holder, TopicEntity item, final int p) {
        // A null entity leaves the row as it was.
        if (item == null) {
            return;
        }
        PostHeadView headView = holder.getViewById(R.id.iv_left_head);
        TextView nameView = holder.getViewById(R.id.tv_left_name);
        TextView timeView = holder.getViewById(R.id.tv_left_time);

        SourceView fromCircleView = (SourceView) holder.getViewById(R.id.tv_from_circle);
        TextView fromCircleView2 = (TextView) holder.getViewById(R.id.tv_right_from_circle);
        LinearLayout layout = holder.getViewById(R.id.ll_right_post_reward);
        ImageView hotView = holder.getViewById(R.id.iv_right_hot);
        ImageView topView = holder.getViewById(R.id.iv_right_support);
        ImageView bestView = holder.getViewById(R.id.iv_right_wonderful);

        TextView centerView = holder.getViewById(R.id.tv_center);

        View bottomCommentaryRL = holder.getViewById(R.id.rl_bottom_commentary);
        TextView bottomCommentaryView = holder.getViewById(R.id.tv_bottom_commentary);

        LinearLayout ll = holder.getViewById(R.id.ll_content);
        SimpleDraweeView mIvPic0 = holder.getViewById(R.id.sdv_a_1);
        SimpleDraweeView mIvPic1 = holder.getViewById(R.id.sdv_a_2);
        SimpleDraweeView mIvPic2 = holder.getViewById(R.id.sdv_a_3);
        SimpleDraweeView mIvPic3 = holder.getViewById(R.id.sdv_a_4);
        SimpleDraweeView mIvPicBig = holder.getViewById(R.id.sdv_b_1);

        View bottomPraiseRL = holder.getViewById(R.id.ib_bottom_praise);
        ImageView bottomPraiseView = holder.getViewById(R.id.iv_bottom_praise);
        TextView praiseTV = holder.getViewById(R.id.tv_bottom_praise);

        RelativeLayout topicRL = (RelativeLayout) holder.getViewById(R.id.lv_top_topic_item);
        View line = (View) holder.getViewById(R.id.v_line);


        Resources resources = holder.getContext().getResources();
        // A topic without an id is collapsed to a hidden row 1 pixel high rather than removed, so
        // the list count stays unchanged.
        if (StringUtils.isBlank(item.getId())) {
            topicRL.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
            topicRL.setVisibility(View.GONE);
        } else {
            // A recycled row that had been collapsed gets its full height back; a visible row
            // keeps its current layout params.
            if (topicRL.getVisibility() == View.GONE) {
                topicRL.setVisibility(View.VISIBLE);
                topicRL.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }
        }
        // Each badge is set both ways, so a recycled row drops any badges the new post lacks.
        if (item.isHot()) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }
        if (item.isTop()) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        if (item.isEssential()) {
            bestView.setVisibility(View.VISIBLE);
        } else {
            bestView.setVisibility(View.GONE);
        }


        // The entity's own content is the default text; when a post bean is present, it supplies
        // the text and the like time instead.
        String string = StringUtils.toStringOrEmpty(item.getContent());
        CharSequence spannable = new SpannableStringBuilder();

        if (item.getPostBeanInfo() != null) {
            string = item.getPostBeanInfo().getContent();
            timeView.setText(TimerUtil.formatRelativeTime(item.getLikeTime()));
        }

        // ContentParser turns the text into spans, and its touch listener is set so those spans
        // receive touches.
        spannable = ContentParser.buildSpannable(holder.getContext(), string);
        centerView.setText(spannable);
        centerView.setOnTouchListener(ContentParser.getTouchListener());

        // Counts that are zero or negative are written back to the entity as 0 and shown as
        // placeholder text; for example, a praise total of -1 becomes 0 and shows str_nice.
        if (item.getZanTotal() <= 0) {
            item.setZanTotal(0);
            praiseTV.setText(resources.getString(R.string.str_nice));
        } else {
            praiseTV.setText(item.getZanTotal() + "");
        }
        if (item.getCommentTotal() <= 0) {
            item.setCommentTotal(0);
            bottomCommentaryView.setText(resources.getString(R.string.str_no_commen_title));
        } else {
            bottomCommentaryView.setText(item.getCommentTotal() + "");
        }

        // This runs after the post-bean branch, so when an author is present, the post time
        // replaces the like time set there.
        if (item.getAuthor() != null) {
            headView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getAuthor().getAvatar())));
            nameView.setText(StringUtils.toStringOrEmpty(item.getAuthor().getNickName()));
            timeView.setText(TimerUtil.formatRelativeTime(item.getPostTime()));
            headView.setUserId(item.getAuthor().getIntId());
        } else {
            headView.setImageURI(Uri.parse(""));
            nameView.setText("");
            // Without an author, the post time is shown first and is then overwritten by the post
            // like time when that is present too; the head gets -1 as its user id.
            if (!StringUtils.isBlank(item.getPostTime())) {
                timeView.setText(TimerUtil.formatRelativeTime(item.getPostTime()));
            }
            if (!StringUtils.isBlank(item.getPostLikeTime())) {
                timeView.setText(TimerUtil.formatRelativeTime(item.getPostLikeTime()));
            }
            headView.setUserId(-1);
        }


        if (!StringUtils.isBlank(item.getParentContent())) {
            ContentParser.buildSpannable(holder.getContext(), item.getParentContent());
        }


        // All picture slots start hidden, and the praise, comment and source views start visible,
        // because a recycled row may hold another post's layout.
        mIvPic0.setVisibility(View.GONE);
        mIvPic1.setVisibility(View.GONE);
        mIvPic2.setVisibility(View.GONE);
        mIvPic3.setVisibility(View.GONE);
        mIvPicBig.setVisibility(View.GONE);
        bottomPraiseRL.setVisibility(View.VISIBLE);
        bottomCommentaryRL.setVisibility(View.VISIBLE);
        fromCircleView.setVisibility(View.VISIBLE);

        if (item.getPictures() != null) {
            int i = item.getPictures().size();
            // Two to four pictures fill the small slots in order; for example, three pictures show
            // slots 0 to 2 and leave slot 3 hidden. Exactly one picture uses the big slot. No
            // pictures, or five or more, show no picture.
            if (i < 5 && i > 1) {
                SimpleDraweeView vv = null;
                for (int j = 0; j < item.getPictures().size(); j++) {

                    if (j == 0) {
                        vv = mIvPic0;
                        mIvPic0.setVisibility(View.VISIBLE);
                    } else if (j == 1) {
                        vv = mIvPic1;
                        mIvPic1.setVisibility(View.VISIBLE);
                    } else if (j == 2) {
                        vv = mIvPic2;
                        mIvPic2.setVisibility(View.VISIBLE);
                    } else if (j == 3) {
                        vv = mIvPic3;
                        mIvPic3.setVisibility(View.VISIBLE);
                    }
                    // The loop runs up to the list size, which the check above keeps at four or
                    // fewer, so vv is always set here.
                    loadPicture(item, vv, j);
                }
            } else if (i == 1) {
                mIvPicBig.setVisibility(View.VISIBLE);
                loadPicture(item, mIvPicBig, 0);
            }
        }
    }

}
