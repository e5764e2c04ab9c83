/*
 * Builds the friend activity feed rows, showing post entries in one layout and manga read or save
 * entries in another. getItemView inflates a row for each view type and keeps a holder in the
 * view's tag. It then passes the row to bindTopicItem or bindMangaItem, which fill every child
 * view from the entity so that reused rows drop the previous content. Comment, info and read taps
 * all go to the one itemClickListener, and each of those views carries its data object in its tag.
 * Like taps go to OnTopicClickListener, and updatePraiseState draws the like button from the
 * post's liked flag and like count.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaActionEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 好友动态列表适配器
 */
public class FriendCircleAdapter extends AdapterBase<FriendCircleEntity>
{
    /**
     * View-type ids returned by getItemViewType. TYPE_TOPIC also equals the entity type of post
     * entries, while TYPE_MANGA is shared by entity types 1 and 2.
     */
    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_MANGA = 1;

    /**
     * Receives like and unlike taps from the praise button. While it is null, a tap on the button
     * does nothing.
     */
    private OnTopicClickListener topicClickListener;
    /**
     * One listener shared by every row's comment area, manga info view and read button. It tells
     * rows apart by the object stored in the clicked view's tag.
     */
    private View.OnClickListener itemClickListener = null;

    /**
     * Must match the distinct ids getItemViewType gives for known types, so the list recycles a
     * topic row only into a topic slot and a manga row only into a manga slot.
     */
    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Entity types 1 and 2 map to the same manga layout; getItemView later looks at the entity
        // type again to pick the read or the save action.
        int type = getItem(position).getType();
        if (type == TYPE_TOPIC)
        {
            return TYPE_TOPIC;
        } else if (type == 2
                || type == 1)
        {
            return TYPE_MANGA;
        } else
        {
            return -1;
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent)
    {
        // Only the holder matching this row's type is set; the other stays null and is never
        // passed on.
        int itemType = getItemViewType(position);
        View view = convertView;
        TopicViewHolder topicHolder = null;
        MangaViewHolder mangaHolder = null;

        FriendCircleEntity entity = getItem(position);
        // A fresh row is inflated with no parent and gets a new holder stored as its tag, so
        // reused rows skip the findViewById lookups.
        if (view == null)
        {
            if (itemType == TYPE_TOPIC)
            {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_circle_hot_post, null);
                topicHolder = new TopicViewHolder(view);
                view.setTag(topicHolder);
            } else if (itemType == TYPE_MANGA)
            {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lv_friend_circle_item, null);
                mangaHolder = new MangaViewHolder(view);
                view.setTag(mangaHolder);
            }
        } else
        {
            // A recycled view came from a row of the same view type, so its tag holds the matching
            // holder class and the cast holds.
            if (itemType == TYPE_TOPIC)
            {
                topicHolder = (TopicViewHolder) view.getTag();
            } else if (itemType == TYPE_MANGA)
            {
                mangaHolder = (MangaViewHolder) view.getTag();
            }
        }

        if (itemType == TYPE_TOPIC)
        {
            bindTopicItem(parent.getContext(), topicHolder, entity, position);
        } else if (itemType == TYPE_MANGA)
        {
            // Type 2 binds the read action and type 1 the save action; the type is passed on so
            // the center text can differ between them.
            if (entity.getType() == 2)
            {
                bindMangaItem(mangaHolder, entity.getReadMangaAction(),
                        entity.getType(), parent.getContext());
            } else if (entity.getType() == 1)
            {
                bindMangaItem(mangaHolder, entity.getSaveMangaAction(),
                        entity.getType(), parent.getContext());
            }
        }

        return view;
    }

    /**
     * Fills a post row. It returns at once when the entity, its post action or post info is null,
     * leaving the recycled row showing whatever it last held.
     */
    private void bindTopicItem(final Context context, TopicViewHolder holder,
                               final FriendCircleEntity entity, final int position)
    {
        if (entity == null || entity.getPostAction() == null
                || entity.getPostAction().getPostInfo() == null)
        {
            return;
        }
        // Both branches set name, avatar, user id and tag state, so a reused row never keeps the
        // previous author's data.
        if (entity.getPostAction().getAuthor() != null)
        {
            holder.getNameView(holder).setText(
                    StringUtils.toStringOrEmpty(entity.getPostAction()
                            .getAuthor().getNickName()));
            holder.getHeadView(holder).setImageURI(
                    Uri.parse(StringUtils.toStringOrEmpty(entity
                            .getPostAction().getAuthor().getAvatar())));
            holder.getHeadView(holder).setUserId(
                    entity.getPostAction().getAuthor().getIntId());
            holder.getHeadView(holder).setOnClick(new PostHeadView.IOnClickListener() {
                @Override
                public void onClick() {
                    ClickRecordUtil.recordHeadClick(context);
                }
            });

            UserTagUtil.bindUserTag(entity.getPostAction().getAuthor().getIdTags(), holder.getNameView(holder), holder.getUserTagView(holder));
        } else
        {
            holder.getNameView(holder).setText("");
            holder.getHeadView(holder).setImageURI(Uri.parse(""));
            holder.getHeadView(holder).setUserId(-1);
            holder.getUserTagView(holder).setVisibility(View.GONE);
        }

        // The action time is shown in the relative form produced by TimerUtil.
        holder.getTimeView(holder).setText(
                TimerUtil.formatRelativeTime(entity.getPostAction()
                        .getActionTime()));
        // With a source club, the text is the resource prefix followed by the club name, and the
        // club id and click recorder are set. Without one, only the text is cleared.
        if (entity.getPostAction().getPostInfo().getSourceClubBean() != null)
        {
            holder.getSourceView(holder).setText(
                    context.getResources().getString(R.string.str_from)
                            + StringUtils.toStringOrEmpty(entity
                            .getPostAction().getPostInfo()
                            .getSourceClubBean().getName()));
            holder.getSourceView(holder).setClubId(entity.getPostAction().getPostInfo().getSourceClubBean().getId());
            holder.getSourceView(holder).setOnClick(new SourceView.IOnClickListener() {
                @Override
                public void onSourceClick() {
                    ClickRecordUtil.recordSourceClick(context);
                }
            });
        } else
        {
            holder.getSourceView(holder).setText("");
        }
        // All three badges are hidden on every bind; nothing in this method shows them again.
        holder.getHotIcon(holder).setVisibility(View.GONE);
        holder.getSupportIcon(holder).setVisibility(View.GONE);
        holder.getWonderfulIcon(holder).setVisibility(View.GONE);
        // Post content goes through ContentParser before display; the ContentParser touch listener
        // set below handles touches on the parsed text.
        holder.getCenterText(holder).setText(
                ContentParser.parse(context,
                        StringUtils.toStringOrEmpty(entity.getPostAction()
                                .getPostInfo().getContent())));
        // Content is clamped to two lines with a trailing ellipsis; valueOf("END") resolves to
        // TruncateAt.END.
        holder.getCenterText(holder).setMaxLines(2);
        holder.getCenterText(holder).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        holder.getCenterText(holder).setOnTouchListener(ContentParser.getTouchListener());

        // Zero replies shows a placeholder string instead of a number. Otherwise the count is
        // shown as text, for example 12 becomes "12".
        if (entity.getPostAction().getPostInfo().getReplyTotal() == 0)
        {
            holder.getCommentaryText(holder).setText(context.getString(R.string.str_no_commen_title));
        } else
        {
            holder.getCommentaryText(holder).setText(
                    StringUtils.toStringOrEmpty(entity.getPostAction()
                            .getPostInfo().getReplyTotal()));
        }
        // The handler reads isAlreadyLiked when clicked rather than when bound, so a state change
        // made after binding picks the right call. For example, a liked post calls onUnlike. The
        // listener is also fetched at click time, so one set later still receives taps.
        holder.getPraiseLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTopicClickListener(FriendCircleAdapter.this) != null) {
                    if (entity.getPostAction().getPostInfo().isAlreadyLiked()) {
                        getTopicClickListener(FriendCircleAdapter.this)
                                .onUnlike(entity.getPostAction(), position, holder.getPraiseLayout(holder));
                    } else {
                        getTopicClickListener(FriendCircleAdapter.this)
                                .onLike(entity.getPostAction(), position, holder.getPraiseLayout(holder));
                    }
                }
            }
        });

        // The row position is stored on the praise layout, and the same layout is handed to onLike
        // and onUnlike.
        holder.getPraiseLayout(holder).setTag(position);
        holder.getPraiseLayout(holder).setVisibility(View.VISIBLE);

        holder.getCommentaryLayout(holder).setVisibility(View.VISIBLE);
        // The comment area shares itemClickListener and carries the PostActionEntity as its tag,
        // whereas manga rows tag their views with manga info.
        holder.getCommentaryLayout(holder).setOnClickListener(itemClickListener);
        holder.getCommentaryLayout(holder).setTag(entity.getPostAction());

        holder.getSourceView(holder).setVisibility(View.VISIBLE);


        // The like button's icon, background, text color and count are drawn last, from the same
        // post action.
        updatePraiseState(context, holder, entity.getPostAction());

        // An empty picture list hides the picture view. Otherwise the list goes to the view's
        // descriptor and shouldRefresh redraws it for the new pictures.
        if (StringUtils.isListEmpty(entity.getPostAction().getPostInfo()
                .getPictures()))
        {
            holder.getPicView(holder).setVisibility(View.GONE);
        } else
        {
            holder.getPicView(holder).setVisibility(View.VISIBLE);
            holder.getPicView(holder).getDescriptor()
                    .setPictures(entity.getPostAction().getPostInfo().getPictures());
            holder.getPicView(holder).shouldRefresh();
            holder.getPicView(holder).setOnClick(new TopicPicView.IOnClickListener() {
                @Override
                public void onClick() {
                    ClickRecordUtil.recordPictureClick(context);
                }
            });
        }



    }

    /**
     * Fills a manga row; a null action leaves the recycled row unchanged. A manga info with a
     * blank id collapses the whole top layout to a 1 pixel height, hides it and stops binding.
     */
    private void bindMangaItem(MangaViewHolder holder,
                               MangaActionEntity manga, final int type, final Context context)
    {
        if (manga == null)
            return;
        if (manga.getMangaInfo() != null)
        {
            if (StringUtils.isBlank(manga.getMangaInfo().getId()))
            {
                holder.getTopLayout(holder).setLayoutParams(
                        new AbsListView.LayoutParams(-1, 1));
                holder.getTopLayout(holder).setVisibility(View.GONE);
                return;
            } else
            {
                // A row collapsed by an earlier bind is shown again at full width (-1) and
                // wrap-content height (-2); without this, a reused collapsed row would stay
                // invisible.
                if (holder.getTopLayout(holder).getVisibility() == View.GONE)
                {
                    holder.getTopLayout(holder).setVisibility(View.VISIBLE);
                    holder.getTopLayout(holder).setLayoutParams(
                            new AbsListView.LayoutParams(-1, -2));
                }
            }
        }

        // Author fields are filled or cleared in both branches, so a reused row keeps no previous
        // author.
        if (manga.getAuthor() != null)
        {
            holder.getNameView(holder).setText(
                    StringUtils.toStringOrEmpty(manga.getAuthor().getNickName()));
            holder.getHeadView(holder).setImageURI(
                    Uri.parse(StringUtils.toStringOrEmpty(manga.getAuthor()
                            .getAvatar())));
            holder.getHeadView(holder).setUserId(manga.getAuthor().getIntId());
            holder.getHeadView(holder).setOnClick(new PostHeadView.IOnClickListener() {
                @Override
                public void onClick() {
                    ClickRecordUtil.recordHeadClick(context);
                }
            });

            UserTagUtil.bindUserTag(manga.getAuthor().getIdTags(), holder.getNameView(holder), holder.getUserTagView(holder));
        } else
        {
            holder.getNameView(holder).setText("");
            holder.getHeadView(holder).setImageURI(Uri.parse(""));
            holder.getHeadView(holder).setUserId(-1);
            holder.getUserTagView(holder).setVisibility(View.GONE);
        }

        holder.getTimeView(holder).setText(
                TimerUtil.formatRelativeTime(manga.getActionTime()));
        // For type 2 the title resource is colored along its whole length, then two spaces and the
        // chapter name are appended. With title T and chapter C the text reads "T  C" with only T
        // colored. The exclusive span stops the appended text from taking the color.
        if (type == 2)
        {
            String title = ManhuarenApplication.getInstance().getString(
                    R.string.str_fc_looking);
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(
                    ManhuarenApplication.getInstance().getResources()
                            .getColor(R.color.color_4));
            builder.setSpan(redSpan, 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  "
                    + StringUtils.toStringOrEmpty(manga.getChapterName()));
            holder.getCenterText(holder).setText(builder);
        } else if (type == 1)
        {
            // Type 1 shows a fixed resource string with no chapter.
            holder.getCenterText(holder).setText(
                    ManhuarenApplication.getInstance().getString(
                            R.string.str_fc_collect));
        }

        // Cover, name, counts, tags and the read button are only updated when manga info exists.
        if (manga.getMangaInfo() != null)
        {
            holder.getCoverView(holder).setImageURI(
                    Uri.parse(StringUtils.toStringOrEmpty(manga.getMangaInfo()
                            .getLogo())));
            holder.getNameText(holder).setText(
                    StringUtils.toStringOrEmpty(manga.getMangaInfo().getName()));
            // Positive click totals use the compact count format; zero or below shows "0".
            if (manga.getMangaInfo().getClickTotal() > 0)
            {
                holder.getHotText(holder).setText(StringUtils.formatCountCompact(manga.getMangaInfo().getClickTotal()));
            } else
            {
                holder.getHotText(holder).setText("0");
            }
            holder.getTypeText(holder).setText(
                    StringUtils.toStringOrEmpty(manga.getMangaInfo().getTypes()));
            holder.getAuthorText(holder).setText(
                    StringUtils.toStringOrEmpty(manga.getMangaInfo()
                            .getAuthor()));
            // Both the info view and the read button carry the manga info in their tag for
            // itemClickListener.
            holder.getInfoView(holder).setOnClickListener(itemClickListener);
            holder.getInfoView(holder).setTag(manga.getMangaInfo());


            holder.getReadButton(holder).setOnClickListener(itemClickListener);
            holder.getReadButton(holder).setTag(manga.getMangaInfo());
            // The read icon is reset to its default first. The lookup below only changes it when
            // history is found, so a reused row never keeps another manga's continue icon.
            holder.getReadButton(holder).setImageResource(R.mipmap.icon_friend_read);

            //是否阅读过
            if (manga.getMangaInfo().getIsRead() == -1)
            {
                // When isRead is -1 the local read history is queried once for the current user
                // and this manga id. A hit sets the continue icon and caches 1 plus the section
                // and page positions on the entity; a miss caches 0. Later binds of the same
                // entity then skip the lookup.
                ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(),
                        manga.getMangaInfo().getIntId());
                if(readhistoryInfoEntity!=null)
                {
                    holder.getReadButton(holder).setImageResource(R.mipmap.icon_friend_read_goon);
                    manga.getMangaInfo().setIsRead(1);
                    manga.getMangaInfo().setReadSectionAppPage(readhistoryInfoEntity.getSectionApppage());
                    manga.getMangaInfo()
                            .setReadSectionPage(readhistoryInfoEntity.getSectionPage());
                    manga.getMangaInfo().setSectionId(readhistoryInfoEntity.getSectionId());
                }else
                {
                    manga.getMangaInfo().setIsRead(0);
                }
            }else if(manga.getMangaInfo().getIsRead() == 0)
            {
                // Cached states: 0 keeps the start-reading icon, 1 shows the continue icon without
                // querying history again.
                holder.getReadButton(holder).setImageResource(R.mipmap.icon_friend_read);
            }else if(manga.getMangaInfo().getIsRead() == 1)
            {
                holder.getReadButton(holder).setImageResource(R.mipmap.icon_friend_read_goon);
            }

            //判断是否完结
            holder.getOverIcon(holder).setVisibility(
                    manga.getMangaInfo().isOver() ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 添加点击item的监听器（不用调用item.setOnClick方式）
     */
    public void setItemClickListener(View.OnClickListener listener) {
        // Used for every tap that isn't a like, and read when rows are bound. A row bound before
        // this call keeps the earlier listener until it is bound again.
        itemClickListener = listener;
    }

    /**
     * Holds the child views of one post row, found once when the row is inflated. The static
     * getters take the holder explicitly.
     */
    public class TopicViewHolder
    {
        private PostHeadView headView;
        private TextView nameView;
        private TextView timeView;
        private TextView levelView;
        private SourceView sourceView;
        private TextView clubView;
        private LinearLayout rewardLayout;
        private ImageView wonderfulIcon;
        private ImageView supportIcon;
        private ImageView hotIcon;
        private TextView centerText;
        private RelativeLayout commentaryLayout;
        private TextView commentaryText;
        private TopicPicView picView;
        private RelativeLayout praiseLayout;
        private ImageView praiseIcon;
        private TextView praiseText;
        private TextView userTagView;

        /**
         * Looks up every child view by id from the inflated post layout; each id must exist in
         * that layout for the binding code to work.
         */
        public TopicViewHolder(View view)
        {
            headView = (PostHeadView) view
                    .findViewById(R.id.iv_left_head);
            nameView = view.findViewById(R.id.tv_left_name);
            timeView = view.findViewById(R.id.tv_left_time);
            levelView = view.findViewById(R.id.tv_left_lv);
            sourceView = (SourceView) view
                    .findViewById(R.id.tv_from_circle);
            clubView = (TextView) view
                    .findViewById(R.id.tv_right_from_circle);
            rewardLayout = (LinearLayout) view
                    .findViewById(R.id.ll_right_post_reward);
            wonderfulIcon = (ImageView) view
                    .findViewById(R.id.iv_right_wonderful);
            supportIcon = (ImageView) view
                    .findViewById(R.id.iv_right_support);
            hotIcon = (ImageView) view
                    .findViewById(R.id.iv_right_hot);
            centerText = view.findViewById(R.id.tv_center);
            commentaryLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_bottom_commentary);
            commentaryText = (TextView) view
                    .findViewById(R.id.tv_bottom_commentary);
            picView = view.findViewById(R.id.ll_center);
            praiseLayout = (RelativeLayout) view
                    .findViewById(R.id.ib_bottom_praise);
            praiseIcon = (ImageView) view
                    .findViewById(R.id.iv_bottom_praise);
            praiseText = (TextView) view
                    .findViewById(R.id.tv_bottom_praise);

            userTagView = view.findViewById(R.id.tv_user_tag);

        }

        static PostHeadView getHeadView(TopicViewHolder holder)
        {
            return holder.headView;
        }

        static ImageView getSupportIcon(TopicViewHolder holder)
        {
            return holder.supportIcon;
        }

        static ImageView getWonderfulIcon(TopicViewHolder holder)
        {
            return holder.wonderfulIcon;
        }

        static ImageView getHotIcon(TopicViewHolder holder)
        {
            return holder.hotIcon;
        }

        static TextView getNameView(TopicViewHolder holder)
        {
            return holder.nameView;
        }

        static TextView getTimeView(TopicViewHolder holder)
        {
            return holder.timeView;
        }

        static SourceView getSourceView(TopicViewHolder holder)
        {
            return holder.sourceView;
        }

        static TextView getCenterText(TopicViewHolder holder)
        {
            return holder.centerText;
        }

        static RelativeLayout getCommentaryLayout(TopicViewHolder holder)
        {
            return holder.commentaryLayout;
        }

        static TextView getCommentaryText(TopicViewHolder holder)
        {
            return holder.commentaryText;
        }

        static ImageView getPraiseIcon(TopicViewHolder holder)
        {
            return holder.praiseIcon;
        }

        static TextView getPraiseText(TopicViewHolder holder)
        {
            return holder.praiseText;
        }

        static RelativeLayout getPraiseLayout(TopicViewHolder holder)
        {
            return holder.praiseLayout;
        }

        static TopicPicView getPicView(TopicViewHolder holder)
        {
            return holder.picView;
        }

        static TextView getUserTagView(TopicViewHolder holder) {
            return holder.userTagView;
        }
    }

    /**
     * Holds the child views of one manga row, found once when the row is inflated.
     */
    private class MangaViewHolder
    {
        private PostHeadView headView;
        private TextView nameView;
        private TextView timeView;
        private TextView levelView;
        private TextView centerText;
        private RelativeLayout topLayout;
        private View infoView;
        private SimpleDraweeView coverView;
        private TextView nameText;
        private TextView hotText;
        private TextView authorText;
        private TextView typeText;
        private ImageView overIcon;
        private ImageView readButton;
        private TextView userTagView;

        /**
         * Looks up the manga row's child views, including the top layout that bindMangaItem
         * collapses or restores.
         */
        public MangaViewHolder(View view)
        {
            topLayout = (RelativeLayout) view
                    .findViewById(R.id.lv_top_topic_item);
            infoView = (View) view
                    .findViewById(R.id.ic_manga_info);
            headView = (PostHeadView) view
                    .findViewById(R.id.iv_left_head);
            nameView = view.findViewById(R.id.tv_left_name);
            timeView = view.findViewById(R.id.tv_left_time);
            levelView = view.findViewById(R.id.tv_left_lv);
            centerText = view.findViewById(R.id.tv_center);
            coverView = view.findViewById(R.id.iv_manga_cover);
            nameText = view.findViewById(R.id.tv_manga_name);
            hotText = view.findViewById(R.id.tv_manga_hot);
            authorText = view.findViewById(R.id.tv_manga_author);
            typeText = view.findViewById(R.id.tv_manga_type);
            readButton = view.findViewById(R.id.iv_read_btn);
            overIcon = view.findViewById(R.id.iv_is_over);

            userTagView = view.findViewById(R.id.tv_user_tag);

        }

        static TextView getCenterText(MangaViewHolder holder)
        {
            return holder.centerText;
        }

        static PostHeadView getHeadView(MangaViewHolder holder)
        {
            return holder.headView;
        }

        static TextView getNameView(MangaViewHolder holder)
        {
            return holder.nameView;
        }

        static TextView getTimeView(MangaViewHolder holder)
        {
            return holder.timeView;
        }

        static RelativeLayout getTopLayout(MangaViewHolder holder)
        {
            return holder.topLayout;
        }

        static View getInfoView(MangaViewHolder holder)
        {
            return holder.infoView;
        }

        static SimpleDraweeView getCoverView(MangaViewHolder holder)
        {
            return holder.coverView;
        }

        static TextView getNameText(MangaViewHolder holder)
        {
            return holder.nameText;
        }

        static TextView getHotText(MangaViewHolder holder)
        {
            return holder.hotText;
        }

        static TextView getAuthorText(MangaViewHolder holder)
        {
            return holder.authorText;
        }

        static TextView getTypeText(MangaViewHolder holder)
        {
            return holder.typeText;
        }

        static ImageView getOverIcon(MangaViewHolder holder)
        {
            return holder.overIcon;
        }


        static ImageView getReadButton(MangaViewHolder holder)
        {
            return holder.readButton;
        }


        static TextView getUserTagView(MangaViewHolder holder)
        {
            return holder.userTagView;
        }

    }

    /**
     * Receives like taps with the post action, its row position and the praise layout that was
     * tapped.
     */
    public interface OnTopicClickListener
    {

        void onLike(PostActionEntity postEntity, int position, RelativeLayout layout);

        void onUnlike(PostActionEntity postActionEntity, int position, RelativeLayout layout);
    }

    /**
     * Static accessor the anonymous praise click handler uses to reach the current listener at
     * click time.
     */
    static OnTopicClickListener getTopicClickListener(FriendCircleAdapter friendCircleAdapter) {
        return friendCircleAdapter.topicClickListener;
    }

    /**
     * May be replaced at any time, because the praise handler looks up the listener when clicked.
     */
    public void setTopicClickListener(OnTopicClickListener onTopicClickListener)
    {
        topicClickListener = onTopicClickListener;
    }
    /**
     * 更新点赞按钮的状态及文字
     */
    public void updatePraiseState(Context context, TopicViewHolder holder, PostActionEntity entity) {
        // Nothing is drawn unless the holder, action and post info are all present.
        if (holder == null || entity == null || entity.getPostInfo() == null)
            return;
        Resources res = context.getResources();
        // The unliked and liked states set the same padding but differ in icon, background and
        // text color.
        if (!entity.getPostInfo().isAlreadyLiked()) {//如果没有点赞
            holder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
            holder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_off);
            holder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_commentary_btn);
            holder.getPraiseText(holder).setTextColor(res.getColor(R.color.color_4));
        } else {//如果已经点赞
            holder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
            holder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_on);
            holder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_praise_btn);
            holder.getPraiseText(holder).setTextColor(Color.WHITE);
        }

        // Zero likes shows a placeholder string. Otherwise the count is shown as text, for example
        // 3 becomes "3".
        if(entity.getPostInfo().getLikeTotal() == 0)
        {
            holder.getPraiseText(holder).setText(context.getString(R.string.str_nice));
        }else
        {
            holder.getPraiseText(holder).setText(
                    StringUtils.toStringOrEmpty((entity.getPostInfo().getLikeTotal())));
        }
    }
}
