/*
 * Binds rows of the user's message list from GetUserMessagesResultEntity objects. Each bind first
 * resets the views it reuses, then fills the sender's avatar, name, tag, time and parsed text from
 * the message's subject. It also fills an optional related-content preview, whose text is split at
 * a nickname suffix so that only the name part keeps its parsed spans, and a source label that
 * links to a manga or a club. Content, preview and reply views all share one click listener, which
 * tells them apart by the source or message stored in their tags.
 */
package com.soltetia.cartoon.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.GetUserMessagesResultEntity;
import com.soltetia.cartoon.entity.UserInfoEntity;

import java.util.regex.Pattern;

/**
* @Description: 消息adapter
*/
public class PrivateMsgAdapter extends CommonAdapter<GetUserMessagesResultEntity> {

    /**
     * Shared by the content text, the related-content preview and the reply area; it must be set
     * before rows bind, because each row picks it up only when bound.
     */
    private View.OnClickListener clickListener;
    /**
     * The related text is split right after the first of these suffixes, with the post suffix
     * tried before the comment suffix.
     */
    private final String postSuffix = "的帖子：";
    private final String commentSuffix = "的评论：";
    @Override
    protected int getLayoutResId() {
        return R.layout.lv_personal_msg_item;
    }
    /**
     * Matches only strings made up entirely of digits: "1024" passes and "12a" fails. The empty
     * string also matches, but the caller checks for blank ids first.
     */
    private boolean  isNumeric(String str){
         Pattern pattern = Pattern.compile("[0-9]*");
         return pattern.matcher(str).matches();
     }
    @Override
    protected void bindData(final ViewHolder holder, GetUserMessagesResultEntity messagesBean, final int position) {
        // A null message returns before any reset, so the recycled row keeps its previous content.
        if (messagesBean == null) {
            return;
        }
        PostHeadView headView = (PostHeadView) holder.getViewById(R.id.iv_left_head);
        TextView nameTv = (TextView) holder.getViewById(R.id.tv_left_name);
        TextView timeTv = (TextView) holder.getViewById(R.id.tv_left_time);
        final SourceView sourceTv = (SourceView) holder.getViewById(R.id.tv_from_circle);

        TextView contentTv = (TextView) holder.getViewById(R.id.tv_center);
        RelativeLayout rlBttomCommentay = (RelativeLayout) holder.getViewById(R.id.rl_bottom_commentary);
        TextView tvBottomCommentay = (TextView) holder.getViewById(R.id.tv_bottom_commentary);
        TopicPicView vgParentContent = (TopicPicView) holder.getViewById(R.id.ll_center);

        LinearLayout llRelatedContentLayout = (LinearLayout) holder.getViewById(R.id.ll_related_content_layout);
        SimpleDraweeView lvRelatedContentPic = (SimpleDraweeView) holder.getViewById(R.id.iv_related_content_pic);
        TextView tvRelatedContent = (TextView) holder.getViewById(R.id.tv_related_content);
        final Resources resources = holder.getContext().getResources();
        // 显示/隐藏用户标签
        TextView tvUserTag = (TextView) holder.getViewById(R.id.tv_user_tag);

        // These resets run on every bind because rows are recycled: the preview is hidden, the
        // picture container is emptied and hidden, and the left padding is set again on both
        // views.
        llRelatedContentLayout.setVisibility(View.INVISIBLE);
        vgParentContent.setVisibility(View.GONE);
        contentTv.setPadding((int) resources.getDimension(R.dimen.space_59), 0, 0, 0);
        vgParentContent.setPadding((int) resources.getDimension(R.dimen.space_59), 0, 0, 0);
        vgParentContent.removeAllViews();
        tvBottomCommentay.setText(resources.getString(R.string.str_reply));
        if (messagesBean.getSource() != null) {
            if (messagesBean.getSource().isManga()) {
                rlBttomCommentay.setVisibility(View.GONE);
            } else {
                rlBttomCommentay.setVisibility(View.VISIBLE);
            }
        } else {
            rlBttomCommentay.setVisibility(View.GONE);
        }
        // With a subject, the sender, time and text are filled from it; without one, every one of
        // those views is cleared and the content's tag and listener are removed.
        if (messagesBean.getSubject() != null) {
            // The default image alpha is applied to the avatar only on this branch.
            SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(),headView);
            UserInfoEntity subjectUserBean = messagesBean.getSubject().getUser();
            if (subjectUserBean != null) {
                headView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(subjectUserBean.getAvatar())));
                nameTv.setText(subjectUserBean.getNickName());
                // A non-blank id made only of digits is parsed directly, for example "1024"
                // becomes 1024; a blank or non-numeric id falls back to getIntId.
                if(!StringUtils.isBlank(subjectUserBean.getId())){
                    if(isNumeric(subjectUserBean.getId())){
                        headView.setUserId(Integer.parseInt(subjectUserBean.getId()));
                    }else{
                        headView.setUserId(subjectUserBean.getIntId());
                    }
                }else{
                    headView.setUserId(subjectUserBean.getIntId());
                }
                headView.setOnClick(new PostHeadView.IOnClickListener() {
                    @Override
                    public void onClick() {
                        ClickRecordUtil.recordPrivateMsgHeadClick(holder.getContext());
                    }
                });
                // 显示用户标签
                UserTagUtil.bindUserTag(subjectUserBean.getIdTags(), nameTv, tvUserTag);
            } else {
                // A missing user clears the avatar and name and sets user id -1.
                headView.setImageURI(Uri.parse(""));
                headView.setUserId(-1);
                nameTv.setText("");
                tvUserTag.setVisibility(View.GONE);
            }
            timeTv.setText(TimerUtil.formatRelativeTime(messagesBean.getTime()));
            contentTv.setText(ContentParser.parseContent(holder.getContext(),messagesBean.getSubject().getText()));
            // LinkMovementMethod makes the parsed link spans in the content clickable; the source
            // tag tells the shared listener where the message came from.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setOnClickListener(clickListener);
            contentTv.setTag(messagesBean.getSource());
        } else {
            headView.setImageURI(Uri.parse(""));
            headView.setUserId(-1);
            nameTv.setText("");
            tvUserTag.setVisibility(View.GONE);
            contentTv.setText("");
            contentTv.setTag(null);
            contentTv.setOnClickListener(null);
            timeTv.setText("");
        }
        if(messagesBean.getRelatedContent() != null) {
            llRelatedContentLayout.setVisibility(View.VISIBLE);
            // A blank picture URL hides the thumbnail while the text preview still shows.
            if (StringUtils.isBlank(messagesBean.getRelatedContent().getPicture())){
                lvRelatedContentPic.setVisibility(View.GONE);
            }else{
                lvRelatedContentPic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(messagesBean.getRelatedContent().getPicture())));
                lvRelatedContentPic.setVisibility(View.VISIBLE);
            }
            final String strRelatedContentText = StringUtils.toStringOrEmpty(messagesBean.getRelatedContent().getText());
            if(!StringUtils.isBlank(strRelatedContentText)) {
                String strRelatedUserName = "";
                // For example, "abc的帖子：hi" splits into the name part "abc的帖子：" and the remainder
                // "hi". With neither suffix present, the name part is empty and the whole text
                // becomes the remainder.
                if(strRelatedContentText.contains(postSuffix)) {//若是“的帖子：”
                    strRelatedUserName = strRelatedContentText.substring(0, strRelatedContentText.indexOf(postSuffix)+postSuffix.length());//昵称+“的帖子：”
                }else if(strRelatedContentText.contains(commentSuffix)) {
                    strRelatedUserName = strRelatedContentText.substring(0, strRelatedContentText.indexOf(commentSuffix) + commentSuffix.length());//昵称+“的评论：”
                }
                String strRelatedContentTextTemp = strRelatedContentText.substring(strRelatedUserName.length(),strRelatedContentText.length());

                // The name part is parsed into spans, while the remainder is reduced to a plain
                // String, so only the name part stays styled or clickable.
                SpannableStringBuilder strRelatedUserNameBuilder = ContentParser.parseContent(holder.getContext(),strRelatedUserName);
                String strRelatedContentTextParsed = ContentParser.parseText(strRelatedContentTextTemp, null).toString();
                SpannableStringBuilder strRelatedContentTextBuilder = strRelatedUserNameBuilder.append(strRelatedContentTextParsed);

                tvRelatedContent.setText(strRelatedContentTextBuilder);
                // The link touch listener lets spans in the preview react to touches without a
                // movement method.
                tvRelatedContent.setOnTouchListener(ContentParser.getLinkTouchListener());

                // The preview carries the message's source as its tag for the shared listener; a
                // blank preview text hides the whole block instead.
                llRelatedContentLayout.setOnClickListener(clickListener);
                llRelatedContentLayout.setTag(messagesBean.getSource());
            }else{
                llRelatedContentLayout.setVisibility(View.GONE);
            }
        }else{
            llRelatedContentLayout.setVisibility(View.GONE);
        }
        if (messagesBean.getSource() != null) {
            sourceTv.setVisibility(View.VISIBLE);
            if (messagesBean.getSource().isManga()) {
                // A manga source shows the from label, the manga label, the manga name and a
                // closing "》", and links by manga id; any other source shows the from label and
                // the club name, and links by club id.
                sourceTv.setText(resources.getString(R.string.str_from) +
                        resources.getString(R.string.str_manage_from)+
                        StringUtils.toStringOrEmpty(messagesBean.getSource().getMangaName()) + "》");
                    sourceTv.setMangaId(messagesBean.getSource().getMangaId());
            } else {
                sourceTv.setText(resources.getString(R.string.str_from) +
                        StringUtils.toStringOrEmpty(messagesBean.getSource().getClubName()));
                sourceTv.setClubId(messagesBean.getSource().getClubId());
            }
            sourceTv.setOnClick(new SourceView.IOnClickListener() {
                @Override
                public void onSourceClick() {
                    ClickRecordUtil.recordPrivateMsgSourceClick(holder.getContext());
                }
            });
        } else {
            sourceTv.setVisibility(View.GONE);
        }
        // The reply area is shown only when the subject is marked as a reply; otherwise it is made
        // INVISIBLE so the row keeps its height. It carries the whole message under its keyed tag
        // for the shared listener.
        rlBttomCommentay.setVisibility(messagesBean.getSubject() != null && messagesBean.getSubject().isReply() ? View.VISIBLE : View.INVISIBLE);
        rlBttomCommentay.setTag(R.id.tag_private_msg_reply,messagesBean);
        rlBttomCommentay.setOnClickListener(clickListener);
    }

    public PrivateMsgAdapter() {

    }
    /**
     * Rows bound before this call keep the previous listener, which may be null, until they are
     * bound again.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
