/*
 * Shows another user's profile as one list: a header row with avatar, name, follow counts and a
 * follow button, then that user's circles and a paged feed of their actions. getUser loads the
 * profile, fills the header and the follow flags, then getListHttpData fires the clubs and actions
 * requests together. Each completion bumps httpCallCount, and the adapter is refreshed once both
 * have finished. Further action pages come from loadMore, which uses the time and ids of the
 * trailing action rows as a cursor. Tags on mNameTv and on the list carry a reload flag and the
 * user id across pauses.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BaseHomeAdapter;
import com.soltetia.cartoon.adapter.OtherHomeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ClubsBean;
import com.soltetia.cartoon.bean.ClubsResultBean;
import com.soltetia.cartoon.bean.FriendCircleBean;
import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.ClubsResultEntity;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.OtherHomeEntity;
import com.soltetia.cartoon.entity.OtherHomeUserEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.module.http.ApiRequests;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserManager;
import com.brinotor.http.exception.HttpException;

import analytics.ActionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */

public class OtherHomeActivity extends BaseActivity {
    // header
    private SimpleDraweeView mHeadSdv;
    /**
     * Header views, all found in the inflated header layout. mAttentionIv's tag holds the Boolean
     * follow state written by attentionView and read by the click handler. mNameTv's tag doubles
     * as a reload flag: onResume re-fetches the user whenever it is non-null. It is set to 1
     * before opening a circle or the login screen, and cleared before opening a topic or when the
     * login dialog is cancelled.
     */
    private TextView mNameTv, mFollowCountTv, mFollowTv, mVLineIv, mFansCountTv, mFansTv, mRegTv, mAttentionIv, mLoginTv, mTitleTv, mUserTagTv;
    /**
     * mTitleView is the title bar whose background alpha follows the header's scroll; titleLine
     * and mTitleTv appear only once the header has scrolled out of view.
     */
    private View mTitleView, titleLine;
    private ListView mOtherLv;
    private ImageView mLeftIv;
    /**
     * Number of list requests (clubs and actions) that have reached onOver since getListHttpData
     * reset it to 0; the adapter is notified when it equals 2.
     */
    private int httpCallCount = 0;
    private OtherHomeAdapter mAdapter;
    private FootView mFootView;
    private SimpleDialog mSimpleDialog;
    /**
     * Measured height of the header row, used for the title fade; 0 means not yet measured.
     */
    private int headViewHeight = 0;
    /**
     * Id of the profile being shown; 0 when the intent has no "userId" extra, in which case
     * onResume falls back to the list tag.
     */
    private int mUserId = 0;
    /**
     * aleardyAttention is true when the visitor follows this user, and is forced true on the
     * visitor's own page; it gates automatic paging and picks the footer text. aleardyByAttention
     * is true when this user follows the visitor, and only selects the mutual icon in
     * attentionView.
     */
    private boolean aleardyAttention = false, aleardyByAttention = false;         //标记已经关注， 已被关注

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Read before initHeadView, which compares it with the signed-in id to hide the follow
        // button. Header and footer are attached before setAdapter, so list positions are one more
        // than adapter positions.
        mUserId = getIntent().getIntExtra("userId", 0);
        mOtherLv = findViewById(R.id.lv_other);
        mTitleView = findViewById(R.id.ic_title);
        mTitleTv = findViewById(R.id.tv_title);
        // The title bar starts fully transparent over the header; onScroll raises the alpha as the
        // header scrolls away.
        mTitleView.setBackgroundColor(Color.argb(0, 255, 220, 82));
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        titleLine = findViewById(R.id.v_line);
        titleLine.setVisibility(View.GONE);
        initHeadView();
        mFootView = new FootView(this);
        mOtherLv.addFooterView(mFootView);
        mAdapter = new OtherHomeAdapter();
        mOtherLv.setAdapter(mAdapter);
        // Stores the id on the list so onResume can recover it when mUserId is 0.
        mOtherLv.setTag(mUserId);
        // Starts loading; getUser chains into the list requests once the profile arrives.
        getUser(mUserId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent calls read the new extras.
        setIntent(intent);
        // A new intent with a user id switches to that user and reloads everything. Without one,
        // it reloads the circle list and the first page of actions for the current user.
        if (mFootView.isNoMore()) {
            mFootView.showSuccess();
        }
        if (getIntent().getIntExtra("userId", 0) != 0) {
            //现在传入的参数再改
            mUserId = getIntent().getIntExtra("userId", 0);
            // Clears the old rows before getUser rebuilds the header data and both lists for the
            // new id.
            mAdapter.clearItems();
            getUser(mUserId);
        } else {
            // Header data and follow flags are kept; only the rows are cleared and refetched.
            mAdapter.clearItems();
            getListHttpData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current id again so onResume can restore it.
        mOtherLv.setTag(mUserId);
    }

    @Override
    protected void initListener() {
        // The back button and the follow button share one click listener that dispatches on view
        // id; the adapter's row buttons get another instance of it below.
        mAttentionIv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mOtherLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Child 0 is the header row only while the first visible item is 0, so only then
                // does its top drive the fade.
                if (mOtherLv.getChildAt(0) != null) {
                    if (firstVisibleItem == 0) {
                        if (headViewHeight == 0) {
                            headViewHeight = mOtherLv.getChildAt(0).getHeight();
                            // A header not yet laid out reports height 0; 300 is used instead so
                            // the division below never divides by zero.
                            if (headViewHeight == 0) {
                                headViewHeight = 300;
                            }
                        }
                        int alpha = (int) (-mOtherLv.getChildAt(0).getTop() / (float) headViewHeight * 255);
                        mTitleView.setBackgroundColor(Color.argb(alpha, 255, 220, 82));
                    }
                }
                // Once the header is off screen, the bar is forced opaque and shows the title and
                // divider.
                if (firstVisibleItem > 0) {
                    titleLine.setVisibility(View.VISIBLE);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleView.setBackgroundColor(Color.argb(255, 255, 220, 82));
                } else {
                    titleLine.setVisibility(View.GONE);
                    mTitleTv.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseHomeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                // Automatic paging runs only when the footer is idle, more data may exist, and
                // aleardyAttention is set. The footer click below calls loadMore without the
                // follow check.
                if (mAdapter != null &&
                        mFootView != null &&
                        !mFootView.isNoMore() &&
                        !mFootView.isLoading()) {
                    if (aleardyAttention) {
                        loadMore();
                    }
                }
            }
        });
        mAdapter.setClickListener(btnOnClickListener());
        mOtherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position 0 is the header row, so one is subtracted to get the adapter
                // index; a tap on the header yields -1 and is ignored.
                position = position - 1;
                if (mAdapter == null || position < 0) {
                    return;
                }
                OtherHomeEntity entity = mAdapter.getItem(position);
                if (entity != null) {
                    // Layout type 2 marks a post row and 1 a club row, as built in userActives and
                    // clubs. Opening a topic clears the reload flag on mNameTv, while opening a
                    // circle sets it, so onResume reloads the profile on return.
                    if (entity.getAdapterLayoutType() == 2) {
                        if (entity.getPostAction() != null) {
                            mNameTv.setTag(null);
                            Intent intent = new Intent(OtherHomeActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyId", entity.getPostAction().getPostInfo().getId());
                            intent.putExtra("topicDetailDelPost", 9);
                            startActivity(intent);
                            ActionTracker.trackTopicItem(OtherHomeActivity.this);
                        }
                    } else if (entity.getAdapterLayoutType() == 1) {
                        if (entity.getClubsResultEntity() != null) {
                            mNameTv.setTag(1);
                            Intent intent = new Intent(OtherHomeActivity.this, CircleContentsActivity.class);
                            intent.putExtra("clubId", entity.getClubsResultEntity().getClubId());
                            startActivity(intent);
                            ActionTracker.trackClubItem(OtherHomeActivity.this);
                        }
                    }
                }
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                if (mAdapter == null) {
                    return;
                }
                // With no rows at all, the whole first load (clubs and actions) is redone;
                // otherwise the next action page is fetched.
                if (mAdapter.getItems().size() <= 0) {
                    getListHttpData();
                } else {
                    loadMore();
                }
            }
        });

        mAdapter.setTopicClickListener(new OtherHomeAdapter.OnTopicClickListener() {
            @Override
            public void onPraise(PostActionEntity entity, int position, RelativeLayout likeRl) {
                // The like area is disabled while the request runs; each of the request's
                // callbacks enables it again, which keeps repeated taps from sending duplicate
                // requests.
                likeRl.setEnabled(false);
                getClubLike(position, likeRl);
                ActionTracker.trackLike(OtherHomeActivity.this);
            }

            @Override
            public void onCancelPraise(PostActionEntity entity, int position, RelativeLayout likeRl) {
                likeRl.setEnabled(false);
                getClubUnLike(position, likeRl);
                ActionTracker.trackLike(OtherHomeActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When mUserId is 0, the id saved in the list's tag is used instead.
        if (mUserId == 0) {
            if (mOtherLv.getTag() != null) {
                mUserId = (Integer) mOtherLv.getTag();
            }
        }
        // Reloads only when the reload flag on mNameTv is set and someone is logged in (-1 means
        // nobody is). The flag is not cleared here, so each later resume reloads again until the
        // flag is reset.
        if (mNameTv.getTag() != null && UserManager.getLoginId() != -1) {
            if (mAdapter != null) {
                mAdapter.clearItems();
            }
            getUser(mUserId);
        }
    }

    private void initHeadView() {
        // Reuses the self-profile header layout: the follow and fan counts are shown, and the
        // tv_reg and tv_login views are hidden.
        View headView = LayoutInflater.from(OtherHomeActivity.this).inflate(R.layout.lv_head_self, null);
        mHeadSdv = headView.findViewById(R.id.sdv_head);
        mNameTv = headView.findViewById(R.id.tv_name);
        mFollowCountTv = headView.findViewById(R.id.tv_follow_count);
        mFollowTv = headView.findViewById(R.id.tv_follow);
        mVLineIv = headView.findViewById(R.id.tv_v_line);
        mFansCountTv = headView.findViewById(R.id.tv_fans_count);
        mFansTv = headView.findViewById(R.id.tv_fans);
        mRegTv = headView.findViewById(R.id.tv_reg);
        mLoginTv = headView.findViewById(R.id.tv_login);
        mAttentionIv = headView.findViewById(R.id.iv_attention);
        mUserTagTv = headView.findViewById(R.id.tv_user_tag);
        mFollowCountTv.setVisibility(View.VISIBLE);
        mFollowTv.setVisibility(View.VISIBLE);
        mVLineIv.setVisibility(View.VISIBLE);
        mFansCountTv.setVisibility(View.VISIBLE);
        mFansTv.setVisibility(View.VISIBLE);
        mRegTv.setVisibility(View.GONE);
        mLoginTv.setVisibility(View.GONE);
        // Added as the list's single header row, which is why list positions are one ahead of
        // adapter positions elsewhere.
        mOtherLv.addHeaderView(headView);
        //关注自己时隐藏关注
        if (mUserId == UserManager.getSelfUserId()) {
            mAttentionIv.setVisibility(View.GONE);
        } else {
            mAttentionIv.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener btnOnClickListener() {
        // Builds a fresh listener on each call. It dispatches on the clicked view's id, and row
        // buttons carry their data entity in the view tag.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        ActionTracker.trackBack(OtherHomeActivity.this);
                        break;
                    case R.id.iv_attention:
                        // Login id -1 means nobody is signed in; the login dialog is shown instead
                        // of sending a request.
                        if (UserManager.getLoginId() == -1) {
                            showLoginDialog();
                            return;
                        }
                        try {
                            // The tag is the Boolean set by attentionView: true unfollows, false
                            // follows. Before getUser has succeeded the tag is null, unboxing
                            // throws, and the empty catch turns the tap into a no-op.
                            if ((Boolean) v.getTag()) {
                                friendsUnFollow(mUserId);
                            } else {
                                friendsFollow(mUserId);
                            }
                        } catch (Exception e) {
                        }
                        ActionTracker.trackAttention(OtherHomeActivity.this);
                        break;
                    case R.id.tv_join:
                        if (UserManager.getLoginId() == -1) {
                            showLoginDialog();
                            return;
                        }
                        // Club rows put their ClubsResultEntity in the join button's tag. A joined
                        // club asks for confirmation before leaving, and an unjoined one is joined
                        // at once. postJoinClub and postExitClub change this same entity object,
                        // so the row redraws from it.
                        final ClubsResultEntity tag = (ClubsResultEntity) v.getTag();
                        if (tag != null) {
                            if (tag.isAlreadyJoined()) {
                                final SimpleDialog dialog = new SimpleDialog(OtherHomeActivity.this);
                                dialog.setMessageText(getString(R.string.str_ok_exit_circle));
                                dialog.setLeftButton(getString(R.string.str_cancel), getResources().getColor(R.color.color_4), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        postExitClub(tag);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                postJoinClub(tag);
                            }
                            ActionTracker.trackJoinClub(OtherHomeActivity.this);
                        }
                        break;
                    case R.id.ib_bottom_commentary:
                        // Opens the topic like a row tap does, but also passes topicDetailAtyType
                        // 2; it clears the reload flag in the same way.
                        PostActionEntity postActionEntity = (PostActionEntity) v.getTag();
                        if (postActionEntity != null && postActionEntity.getPostInfo() != null) {
                            mNameTv.setTag(null);
                            Intent intent = new Intent(OtherHomeActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyType", 2);
                            intent.putExtra("topicDetailAtyId", postActionEntity.getPostInfo().getId());
                            intent.putExtra("topicDetailDelPost", 9);
                            startActivity(intent);
                            ActionTracker.trackCommentary(OtherHomeActivity.this);
                        }
                        break;
                    case R.id.ic_manga_info:
                        if (v.getTag() == null) return;
                        MangaInfoEntity readBookEntity1 = (MangaInfoEntity)v.getTag();
                        if (readBookEntity1 != null) {
                            Intent intent = new Intent(OtherHomeActivity.this, DetailActivity.class);
                            intent.putExtra("mangaId", readBookEntity1.getIntId());
                            startActivity(intent);
                            // After launching the detail screen, the entity is marked with isRead
                            // -1; the read button below sets the same mark.
                            readBookEntity1.setIsRead(-1);
                            ActionTracker.trackMangaInfo(OtherHomeActivity.this);
                        }
                        break;
                    case R.id.iv_read_btn:
                        if (v.getTag() == null) return;
                        MangaInfoEntity readBookEntity2 = (MangaInfoEntity)v.getTag();
                        if (readBookEntity2 != null) {
                            Intent intent = new Intent(OtherHomeActivity.this, ReadActivity.class);
                            intent.putExtra("mangaId", readBookEntity2.getIntId());
                            intent.putExtra("mangaName", readBookEntity2.getName());
                            intent.putExtra("appReadPage", readBookEntity2.getReadSectionAppPage());
                            intent.putExtra("remoteReadPage", readBookEntity2.getReadSectionPage());
                            intent.putExtra("sectionId", readBookEntity2.getSectionId());
                            // The must-pay flag is looked up by manga id at launch time rather
                            // than read from the entity.
                            intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(readBookEntity2.getIntId()));
                            startActivity(intent);
                            readBookEntity2.setIsRead(-1);
                            ActionTracker.trackRead(OtherHomeActivity.this);
                        }
                        break;
                }
            }
        };
    }

    /**
     * 关注
     *
     * @param followedId 被关注人的Uid
     */
    private void friendsFollow(int followedId) {
        if (UserManager.getLoginId() == -1) {
            showLoginDialog();
            return;
        }
        // A non-empty response counts as success: the button switches to a followed icon, the flag
        // is set, and the footer's success text changes on other users' pages. Rows already loaded
        // are not refetched.
        ApiRequests.followUser(followedId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isStringEmpty(result)) {
                    attentionView(true);
                    aleardyAttention = true;
                    if (mFootView != null &&  mUserId != UserManager.getSelfUserId()) {
                        mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                // Server errors and transport failures only show a failure toast; the follow state
                // stays unchanged.
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param followedId 被关注人的Uid
     */
    private void friendsUnFollow(int followedId) {
        // Mirror of friendsFollow: a non-empty response clears the flag and restores the follow
        // icon. There is no login check here, because the click handler checks before calling.
        ApiRequests.unfollowUser(followedId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isStringEmpty(result)) {
                    attentionView(false);
                    aleardyAttention = false;
                    if (mFootView != null &&  mUserId != UserManager.getSelfUserId()) {
                        mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 显示关注状态
     *
     * @param isAttention 是否关注
     */
    private void attentionView(boolean isAttention) {
        // The Boolean is stored on the button first, because the click handler reads it to choose
        // follow or unfollow. Three icons result: not followed, followed one way, and mutual when
        // aleardyByAttention says this user also follows the visitor.
        mAttentionIv.setTag(isAttention);
        if (!isAttention) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_attention, getTheme());
            // setCompoundDrawables needs explicit bounds, so each drawable gets its minimum size
            // before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAttentionIv.setCompoundDrawables(null, drawable, null, null);
        } else {
            if (isAttention && !aleardyByAttention) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_had_attention, getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mAttentionIv.setCompoundDrawables(null, drawable, null, null);
            } else if (isAttention && aleardyByAttention) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_attention_together, getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mAttentionIv.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * 加入圈子
     *
     * @param entity 圈子信息
     */
    private void postJoinClub(final ClubsResultEntity entity) {
        // Rows without a club id are ignored. On a non-empty response the shared entity is marked
        // joined and the adapter redrawn; errors only toast.
        if (entity == null || StringUtils.isStringEmpty(entity.getClubId())) {
            return;
        }
        ApiRequests.joinClub(entity.getClubId(), new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isStringEmpty(result)) {
                    entity.setAlreadyJoined(true);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 退出圈子
     *
     * @param entity 圈子信息
     */
    private void postExitClub(final ClubsResultEntity entity) {
        // Same flow as postJoinClub, but it marks the entity as not joined.
        if (entity == null || StringUtils.isStringEmpty(entity.getClubId())) {
            return;
        }
        ApiRequests.exitClub(entity.getClubId(), new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isStringEmpty(result)) {
                    entity.setAlreadyJoined(false);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    private void getClubLike(int position, final RelativeLayout likeRl) {
        if (mAdapter == null) {
            return;
        }
        // position is an adapter index, without the header row. The request is skipped when the
        // row has no post or the post has no id.
        OtherHomeEntity dataEntity = mAdapter.getItem(position);
        if (dataEntity == null || dataEntity.getPostAction() == null) {
            return;
        }
        final PostActionEntity postActionEntity = dataEntity.getPostAction();
        if (postActionEntity.getPostInfo() == null) {
            return;
        }
        if (StringUtils.isStringEmpty(postActionEntity.getPostInfo().getId())) {
            return;
        }

        ApiRequests.likePost(postActionEntity.getPostInfo().getId(), new MHRCallbackListener<String>() {
            @Override
            public void onAsyncPreOriginal(String orginal) {
                super.onAsyncPreOriginal(orginal);
            }

            @Override
            public void onSuccess(String result) {
                likeRl.setEnabled(true);
                if (!StringUtils.isStringEmpty(result)) {
                    if (postActionEntity.getPostInfo() != null) {
                        postActionEntity.getPostInfo().setAlreadyLiked(true);
                        // The count rises by one and is kept at least 1. Example: 4 becomes 5; a
                        // stored -3 gives -2 and is saved as 1.
                        int likeTotal = postActionEntity.getPostInfo().getLikeTotal() + 1;
                        postActionEntity.getPostInfo().setLikeTotal(likeTotal > 0 ? likeTotal : 1);
                    }
                }
                // Runs even when the response is empty, so the visible row is redrawn from the
                // entity's current state either way.
                showLikeView(position, postActionEntity);
            }

            @Override
            public void onCustomException(String code, String message) {
                likeRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                likeRl.setEnabled(true);
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    private void getClubUnLike(int position, final RelativeLayout likeRl) {
        if (mAdapter == null) {
            return;
        }
        OtherHomeEntity dataEntity = mAdapter.getItem(position);
        if (dataEntity == null || dataEntity.getPostAction() == null) {
            return;
        }
        final PostActionEntity postActionEntity = dataEntity.getPostAction();
        if (postActionEntity.getPostInfo() == null) {
            return;
        }
        if (StringUtils.isStringEmpty(postActionEntity.getPostInfo().getId())) {
            return;
        }
        ApiRequests.unlikePost(postActionEntity.getPostInfo().getId(), new MHRCallbackListener<String>() {

            @Override
            public void onSuccess(String result) {
                likeRl.setEnabled(true);
                if (!StringUtils.isStringEmpty(result)) {
                    if (postActionEntity.getPostInfo() != null) {
                        postActionEntity.getPostInfo().setAlreadyLiked(false);
                        // The count drops by one but never below 0: 5 becomes 4, and 0 stays 0.
                        int likeTotal = postActionEntity.getPostInfo().getLikeTotal() - 1;
                        postActionEntity.getPostInfo().setLikeTotal(likeTotal >= 0 ? likeTotal : 0);
                    }
                }
                showLikeView(position, postActionEntity);
            }

            @Override
            public void onCustomException(String code, String message) {
                likeRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                likeRl.setEnabled(true);
                if (httpException != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    private void clubs(int userId, String time, String clubs) {
        // Called only with empty time and clubs arguments, so one request fills the circles
        // section.
        ApiRequests.getClubs(userId, time, clubs, new MHRCallbackListener<ClubsBean>() {
            @Override
            public void onAsyncPreOriginal(String orginal) {
            }

            @Override
            public void onSuccess(ClubsBean bean) {
                // An empty or missing result adds no rows, not even the title.
                if (bean != null && !StringUtils.isListEmpty(bean.getResult())) {
                    ArrayList<OtherHomeEntity> list = new ArrayList<>();
                    OtherHomeEntity entity = new OtherHomeEntity();
                    entity.setAdapterLayoutType(0);
                    entity.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_her_often_circle));
                    list.add(entity);
                    OtherHomeEntity entity1;
                    ClubsResultBean bean1;
                    ClubsResultEntity resultEntity;
                    for (int i = 0; i < bean.getResult().size(); i++) {
                        bean1 = bean.getResult().get(i);
                        entity1 = new OtherHomeEntity();
                        resultEntity = new ClubsResultEntity(bean1);
                        // Line markers: the first club gets -1, the last gets 1 and the others 0.
                        // With three clubs they are -1, 0, 1. With one club the first branch wins,
                        // so it gets -1.
                        if (i == 0) {
                            entity1.setLineSwitch(-1);
                        } else if (i == bean.getResult().size() - 1) {
                            entity1.setLineSwitch(1);
                        } else {
                            entity1.setLineSwitch(0);
                        }
                        entity1.setClubsResultEntity(resultEntity);
                        entity1.setAdapterLayoutType(1);
                        list.add(entity1);
                    }
                    if (mAdapter != null) {
                        // The actions request may already have filled the adapter. In that case
                        // clubs are put ahead of its rows through prependItems instead of replacing
                        // them.
                        if (mAdapter.getCount() == 0) {
                            mAdapter.replaceItems(list);
                        } else {
                            mAdapter.prependItems(list);
                        }
                    }
                }
            }

            // Errors are ignored silently; onOver still counts the call.
            @Override
            public void onCustomException(String code, String message) {
            }

            @Override
            public void onFailure(HttpException httpException) {
            }

            @Override
            public void onOver() {
                super.onOver();
                // Whichever of the two requests reaches onOver second triggers the single
                // notifyDataSetChanged.
                httpCallCount++;
                if (httpCallCount == 2) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void userActives(int userId, final String time, String userActives, final boolean isAleardyAttention) {
        if (mAdapter == null) {
            return;
        }
        // The guards stop overlapping requests and requests after the end was reached. On these
        // early returns no request runs, so onOver does not count it.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        mFootView.showLoading();
        mFootView.setVisibility(View.VISIBLE);
        ApiRequests.getUserActives(userId, time, userActives, new MHRCallbackListener<FriendCircleBean>() {
            @Override
            public void onSuccess(FriendCircleBean bean, boolean fromCache) {
                // A null bean marks the footer failed and an empty list marks the end; both return
                // before any rows are added.
                if (bean == null) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    return;
                }
                if (StringUtils.isListEmpty(bean.getResult())) {
                    if (mFootView != null) {
                        mFootView.showNoMore();
                    }
                    return;
                }
                ArrayList<OtherHomeEntity> list = new ArrayList<>();
                // An empty time means the first page, which starts with the title row.
                if (StringUtils.isStringEmpty(time)) {
                    OtherHomeEntity entity = new OtherHomeEntity();
                    entity.setAdapterLayoutType(0);
                    entity.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_her_state));
                    list.add(entity);
                }
                FriendCircleBean.Result result;
                FriendCircleEntity circleEntity;
                OtherHomeEntity entity;
                for (int i = 0; i < bean.getResult().size(); i++) {
                    result = bean.getResult().get(i);
                    circleEntity = new FriendCircleEntity(result);
                    entity = new OtherHomeEntity();
                    entity.setType(result.getType());
                    // Action type 0 becomes a post row (layout 2); types 2 and 1 both use layout
                    // 3, each carrying its own action object. getActionId and getActionTime read
                    // the same mapping.
                    if (result.getType() == 0) {
                        entity.setPostAction(circleEntity.getPostAction());
                        entity.setAdapterLayoutType(2);
                    } else if (result.getType() == 2) {
                        entity.setAdapterLayoutType(3);
                        entity.setReadMangaAction(circleEntity.getReadMangaAction());
                    } else if (result.getType() == 1) {
                        entity.setAdapterLayoutType(3);
                        entity.setSaveMangaAction(circleEntity.getSaveMangaAction());
                    }
                    // Only the first action of the first page gets the -1 line marker; later pages
                    // continue with 0.
                    if (StringUtils.isStringEmpty(time) && i == 0) {
                        entity.setLineSwitch(-1);
                    } else {
                        entity.setLineSwitch(0);
                    }
                    list.add(entity);
                }
                if (mAdapter != null) {
                    // Actions go at the end; when clubs answers later, it places its rows in front
                    // of them.
                    mAdapter.appendItems(list);
                    if (mFootView != null) {
                        mFootView.showSuccess();
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
            }

            @Override
            public void onOver() {
                super.onOver();
                httpCallCount++;
                if (httpCallCount == 2) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取用户数据
     *
     * @param userId 用户Id
     */
    private void getUser(int userId) {
        if (mFootView != null) {
            // The footer stays hidden until the profile arrives. It is shown again below only on
            // other users' pages, or by userActives when it starts loading.
            mFootView.setVisibility(View.GONE);
        }
        ApiRequests.getUser(userId, new MHRCallbackListener<GetUserBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetUserBean bean, boolean isFromCache) {
                dismissCircularProgress();
                // A null profile shows a hint and stops, so no lists are loaded.
                if(bean == null) {
                    showHintDialog(getString(R.string.str_not_user), OtherHomeActivity.this);
                    return;
                }
                OtherHomeUserEntity entity = new OtherHomeUserEntity(bean);
                initHeadData(entity);
                // The flags come from the response; on the visitor's own page aleardyAttention is
                // forced true, so paging is allowed.
                aleardyAttention = bean.isFollowedByVistor();
                aleardyByAttention = bean.isFollowedVistor() ;
                if (mUserId == UserManager.getSelfUserId()) {
                    aleardyAttention = true;
                }
                if (mFootView != null &&  mUserId != UserManager.getSelfUserId()) {
                    mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                    mFootView.setVisibility(View.VISIBLE);
                }
                // The list requests start only after the flags are set, because the paging
                // listener and the footer text read aleardyAttention.
                getListHttpData();
                // The icon uses the server value, not the forced own-page value; on the own page
                // the button is hidden anyway.
                attentionView(bean.isFollowedByVistor());
            }

            @Override
            public void onFailure(HttpException httpException) {
                showHintDialog(StringUtils.nullToEmpty(httpException.getErrorMessage()), OtherHomeActivity.this);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String code, String message) {
                showHintDialog(StringUtils.nullToEmpty(message), OtherHomeActivity.this);
                dismissCircularProgress();
            }
        });
    }

    private void initHeadData(OtherHomeUserEntity entity) {
        if (entity == null) {
            return;
        }
        // Null fields become empty strings before display; counts are turned into text by string
        // concatenation.
        mHeadSdv.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getAvatar())));
        mNameTv.setText(StringUtils.nullToEmpty(entity.getUserName()));
        mFollowCountTv.setText(entity.getFollowingTotal() + "");
        mFansCountTv.setText(entity.getFollowerTotal() + "");
        mTitleTv.setText(StringUtils.nullToEmpty(entity.getUserName()));
        UserTagUtil.bindUserTag(entity.getIdTags(), mNameTv, mUserTagTv);
    }

    private void getListHttpData() {
        // Resets the counter before firing both requests, so their two onOver calls bring it to
        // exactly 2. They may finish in either order, which is why clubs prepends when actions are
        // already present.
        httpCallCount = 0;
        clubs(mUserId, "", "");
        userActives(mUserId, "","", aleardyAttention);
    }

    /**
     * 加载下一页
     */
    private void loadMore() {
        // Builds the paging cursor from the trailing action rows. Walking back from the last row,
        // it takes that row's time and collects the ids of each row with the same time. Example:
        // rows ending A(t1), B(t2), C(t2) give time t2 and ids ["C", "B"], with the quoted ids
        // joined by List.toString.
        List<String> actionId = new ArrayList<>();
        String time = "";
        OtherHomeEntity otherHomeEntity;
        for (int i = mAdapter.getItems().size() - 1; i >= 0; i--) {
            otherHomeEntity = mAdapter.getItem(i);
            if (otherHomeEntity.getAdapterLayoutType() == 0 || otherHomeEntity.getAdapterLayoutType() == 1) {
                // A title row (0) or a club row (1) ends the run of action rows, so the walk
                // stops there.
                break;
            }
            if (StringUtils.isStringEmpty(time)) {
                time = getActionTime(otherHomeEntity);
                actionId.add("\"" + getActionId(otherHomeEntity) + "\"");
            } else {
                if (TimerUtil.compareDateTimes(time, getActionTime(otherHomeEntity)) != 0) {
                    break;
                }
                actionId.add("\"" + getActionId(otherHomeEntity) + "\"");
            }
        }
        // No action rows means no cursor, so nothing is requested.
        if (StringUtils.isStringEmpty(time)) {
            return;
        }
        String actionIds = actionId.toString();
        userActives(mUserId, time, actionIds, aleardyAttention);
    }

    private String getActionId(OtherHomeEntity entity) {
        // Type 0 reads the post action, 2 the read action, and any other type the save action; a
        // missing action yields an empty string.
        if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getId();
            }
        } else if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getId();
            }
        } else {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getId();
            }
        }
        return "";
    }

    private String getActionTime(OtherHomeEntity entity) {
        // Uses the same type mapping as getActionId and returns the action's time.
        if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getActionTime();
            }
        } else if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getActionTime();
            }
        } else {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getActionTime();
            }
        }
        return "";
    }

    private void showLikeView(int position, PostActionEntity postActionEntity) {
        // Redraws only the like state of one visible row instead of the whole list. Example:
        // adapter position 4 is list position 5; with first visible position 3 and 6 children, the
        // visible range is 3 to 8, so child 2 is updated. Rows off screen are skipped.
        if (mOtherLv == null || mAdapter == null) {
            return;
        }
        int headerCount = position + 1; // headerCount是相对于Listview来说的
        int firstPosition = mOtherLv.getFirstVisiblePosition();

        if (headerCount < firstPosition || headerCount > firstPosition + mOtherLv.getChildCount() - 1) {
            return;
        }

        View convertView = mOtherLv.getChildAt(headerCount - firstPosition);
        // Only views whose tag is the post row's view holder are rebound.
        if (convertView != null && convertView.getTag() instanceof OtherHomeAdapter.ViewHolderState) {
            OtherHomeAdapter.ViewHolderState holder = (OtherHomeAdapter.ViewHolderState) convertView.getTag();
            mAdapter.bindPraiseState(this, holder, postActionEntity);
        }
    }

    private void showLoginDialog() {
        // The dialog is built once and reused. Confirming sets the reload flag, so the profile is
        // re-fetched on return from the login screen; cancelling clears it.
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(this);
            mSimpleDialog.setLeftButtonCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    mNameTv.setTag(null);
                }
            });
            mSimpleDialog.setRightButtonConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    mNameTv.setTag(1);
                    startActivity(new Intent(OtherHomeActivity.this, LoginRegisterActivity.class));
                }
            });
            mSimpleDialog.setMessageText(getString(R.string.str_no_login));
        }
        mSimpleDialog.show();
    }
}
