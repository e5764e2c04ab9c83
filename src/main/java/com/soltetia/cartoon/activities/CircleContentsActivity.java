/*
 * Drives a club home screen: a list header with the cover image, post and member counts, a
 * collapsible introduction and join, sign-in and read-manga buttons sits above a paged list of
 * posts into which ad rows are spliced. initView inflates the header and sizes the cover. initData
 * then attaches the header, footer and adapter, takes the club id from the intent and starts two
 * loads: getClub fills the header, and getAdstrategy fetches the ad layout and, from its onOver
 * hook, calls getPostsByClub, which replaces or appends posts and lets adInsert place the ads.
 * Shared state ties the handlers together: clubId, adEntity, the getAdstrategyIdLoading guard
 * spanning the ad and post requests, the mClubAdd, mClubSign and mSignAfterJoin flags, and a
 * tag_post_reload tag on the list that makes onResume reload after a post or the publish page is
 * opened. A scroll listener fades the title bar from a white style to a black one as the header
 * scrolls away.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ClubDetailBean;
import com.soltetia.cartoon.bean.GetPostsByClubBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.RotateLoading;
import com.soltetia.cartoon.common.view.adview.HotTopicAdView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.ClubDetailEntity;
import com.soltetia.cartoon.entity.ClubInfoEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 圈子的首页
 */
public class CircleContentsActivity extends BaseActivity {
    private ImageView mSuspendedIv;
    private RelativeLayout mTitleRl;
    private ImageView mTitleVg;
    private View mTitleVi,mLineVi;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mListHead;
    private FrameLayout mHeadTitleFl;
    private SimpleDraweeView mCircleImageSdv;
    private RotateLoading mCircleLoading;
    private TextView mLeftPostNumber,mRightVipNumber;
    private RelativeLayout mCircleIntroducedRl;
    private TextView mCircleIntroducedTv;
    private RelativeLayout mAddCircleRl,mSignCircleRl;
    private ImageView mCircleIntroducedIv;
    private TextView mTitleTv, mAddCircleTv, mSignCircleTv, mClubReading;
    private FootView mFootView;
    private ListView mContentLv;
    private LinearLayout mHeadLl;
    private View mReadingLine;
    private ImageView mLeftIv, mRightIv, mLineIv;
    private RelativeLayout mReadingRl;
    /**
     * Mirror the joined and signed-in state shown on the two header buttons; getClub sets them
     * from the server's flags, the join, exit and sign callbacks update them, and the click
     * handler branches on them to pick join, the exit dialog, the join-first dialog or a sign
     * request.
     */
    private boolean mClubAdd = false, mClubSign = false;
    /**
     * Set only when the user accepts the join-first dialog from the sign button; postJoinClub
     * reads and clears it, so a sign request follows only that join, and a failed join clears it
     * too.
     */
    private boolean mSignAfterJoin = false;
    /**
     * Starts empty; initData and onNewIntent fill it from the intent, preferring the id inside the
     * circleInformation extra over the plain clubId extra.
     */
    private String clubId = "";
    /**
     * Latest detail built in getClub's onSuccess and null before that; join and exit adjust its
     * member total locally, and the reading row and onResume read its manga info.
     */
    private ClubDetailEntity clubDetailEntity;
    /**
     * Serializable extra from the intent; only its id is used, to set clubId.
     */
    private ClubInfoEntity clubInfoEntity;
    /**
     * Created in initData; holds post rows plus the ad rows (view type 1) that adInsert splices
     * into its item list.
     */
    private CirclePostAdapter mCircleContentsAdapter;
    /**
     * Cover height in pixels, set in initView to 0.50666666 of the screen width, for example 547
     * on a 1080-pixel screen; the scroll listener takes half of it, 273 here, as its fade range.
     */
    private int coverImageHeight = 0;
    /**
     * 是否正在获取广告设置；默认false
     */
    private boolean getAdstrategyIdLoading = false;
    /**
     * 广告实体类
     */
    private AdEntity adEntity = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_contents;
    }
    @Override
    protected boolean isTransparency() {
            return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Registers the shared click listener and the item, paging, refresh, scroll and footer
     * handlers; it dereferences header views and mCircleContentsAdapter, so it needs initView and
     * initData to have run.
     */
    @Override
    protected void initListener() {
        // Each view gets its own listener from getOnClickListener, and each dispatches on the
        // clicked view's id, so a new button needs a branch there.
        mCircleIntroducedRl.setOnClickListener(getOnClickListener());
        mSuspendedIv.setOnClickListener(getOnClickListener());
        mReadingRl.setOnClickListener(getOnClickListener());
        mAddCircleRl.setOnClickListener(getOnClickListener());
        mSignCircleRl.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightIv.setOnClickListener(getOnClickListener());
        mRightVipNumber.setOnClickListener(getOnClickListener());
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header and footer attached, parent.getAdapter() is the list's wrapping
                // adapter and position counts the header; header and footer were added without
                // data and give null here, which the check below skips.
                TopicEntity entity = (TopicEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    // View type 1 marks the ad rows that adInsert creates; type 0 rows open the
                    // post detail page in mode 1.
                    if (entity.getViewType() == 0) {
                        Intent intentW = new Intent(CircleContentsActivity.this, TopicDetailActivity.class);
                        intentW.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(entity.getId()));
                        intentW.putExtra("topicDetailAtyType", 1);
                        intentW.putExtra("topicDetailDelPost", 2);
                        startActivity(intentW);
                        // Marks the list for reload; onResume finds the tag when the user comes
                        // back and refetches the ad layout and the first page.
                        mContentLv.setTag(R.id.tag_post_reload, 1);
                        ClickRecordUtil.recordTopicItemClick(CircleContentsActivity.this);
                    } else if (entity.getViewType() == 1) {
                        if (view instanceof HotTopicAdView) {
                            HotTopicAdViewDescriptor adViewDescriptor = ((HotTopicAdView) view).getDescriptor();
                            AdEntity.Ad.Ads ads = adViewDescriptor.getCurrentAd();
                            if (ads != null) {
                                // Only ads whose integrated flag is 1 are reported, with the
                                // joined place ids of all ads in this row's descriptor and the raw
                                // list position, which includes the header row.
                                if (ads.getIsIntergrated() == 1) {
                                    DplusAdCountUtil.reportClickCircleBanner(CircleContentsActivity.this, DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(adViewDescriptor.getAds())), position, "manyPlatformAd", "api");
                                } else if (ads.getIsIntergrated() == 2) {
                                }
                            }
                        }
                    }
                }
            }
        });
        //底部加载
        mCircleContentsAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Paging skips getAdstrategy, so ads come from the layout of the last refresh;
                // getPostsByClub ignores this call while the footer is loading, failed or at the
                // end, which stops repeated bottom events from sending duplicate requests.
                if (position > 0) {
                    if (mCircleContentsAdapter != null) {
                        // The last row is always a post, because adInsert only inserts in front of
                        // an existing row; its activate time is the paging cursor, and an empty
                        // time stops paging here.
                        String sLastActivateTime = StringUtils.nullToEmpty(mCircleContentsAdapter.getItem(mCircleContentsAdapter.getCount() - 1).getActivateTime());
                        if (!StringUtils.isEmpty(sLastActivateTime)) {
                            // Mode 2 appends the page; getLastId lists the ids of trailing posts
                            // that share the cursor time.
                            getPostsByClub(StringUtils.nullToEmpty(clubId), sLastActivateTime, getLastId(mCircleContentsAdapter), 2);
                        }
                    }
                }
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the header without the blocking progress dialog and restarts the
                // ad-then-posts chain; if a chain is already running getAdstrategy drops this one,
                // and the spinner is stopped by that chain's callbacks through onRefreshComplete.
                if (!StringUtils.isEmpty(clubId)) {
                    getClub(clubId, false);
                    getAdstrategy(clubId, "", "", 1);
                } else {
                    Logger.debug("clubId is null");
                }
            }
        });
        //圈子滚动
        mContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastFirstVisible;
            boolean isFirstScroll = true;
            // Captured once when the listener is built; if coverImageHeight is still 0 then,
            // onScroll falls back to the second child's height and then to 150.
            int scrollRange = coverImageHeight / 2;
            // Alpha at which the black title style starts: after the switch, icon alpha is 2 ×
            // (alpha − 127), so alpha 200 gives 146.
            int fadeOffset = 127;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing is measured until the list has laid out a first child.
                if (mContentLv.getChildAt(0) != null) {
                    // The fade only runs while the header, position 0, is the first visible row;
                    // past it the title keeps whatever was last set.
                    if (firstVisibleItem >= 0 && firstVisibleItem < 1) {
                        if (scrollRange == 0) {
                            scrollRange = mContentLv.getChildAt(1).getHeight();
                            if (scrollRange == 0) {
                                scrollRange = 150;
                            }
                        }
                        // The header's top goes negative as it scrolls up, so offY is the distance
                        // it has moved above the list top.
                        int offY = -mContentLv.getChildAt(0).getTop();
                        // Scales scroll distance to 0–255 over scrollRange: with range 273 and
                        // offY 136, 136 / 273 × 255 gives 127; larger values are clamped to 255
                        // just below.
                        int alphaValue = (int) (((float) offY / scrollRange) * 255f);

                        int alpha;
                        if (alphaValue > 255) {//透明度不超过255
                            alpha = 255;
                        } else {
                            alpha = alphaValue;
                        }
                        // The title background image is drawn at the inverse alpha: 255 at rest,
                        // 128 at alpha 127, 0 once the whole range is scrolled.
                        titleBg(255 - alpha);

                        int titleAlpha;
                        // White icons fade at double speed: title alpha is 255 − 2 × alpha, so
                        // alpha 64 gives 127 and alpha 128 or more gives 0.
                        int temp = 2 * alpha;
                        if (temp > 255) {
                            titleAlpha = 255 - 255;
                        } else {
                            titleAlpha = 255 - temp;
                        }

                        // While any white alpha remains, the white style is applied before its
                        // alpha is set.
                        if (titleAlpha > 0) {
                            whiteTitleView();
                        }
                        // titleAlphaView ignores values of 10 or less, so at 0 this call keeps the
                        // old alpha and the black branch below sets the real value.
                        titleAlphaView(titleAlpha);

                        // Second phase: swap to the black style and fade it in from alpha 128;
                        // alpha 128 gives 2, which titleAlphaView skips, and alpha 255 gives 256,
                        // clamped to 255.
                        if (titleAlpha <= 0) {
                            blackTitleView();
                            int alphas;
                            int os = 2 * (alpha - fadeOffset);
                            if (os <= 255) {
                                alphas = os;
                            } else {
                                alphas = 255;
                            }
                            titleAlphaView(alphas);
                        }

                    }
                }
                // The first onScroll call is skipped, leaving the transparent title from initData;
                // afterwards the bar gets the solid title color once the header has scrolled out
                // of view and turns transparent again when it returns.
                if (!isFirstScroll) {
                    if (firstVisibleItem > 0) {
                        mTitleRl.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
                    } else {
                        mTitleRl.setBackgroundColor(getResources().getColor(R.color.color_transparency));
                    }
                    lastFirstVisible = firstVisibleItem;
                }
                isFirstScroll = false;
            }
        });
        //footView
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    //点击底部加载更多
                    if (mCircleContentsAdapter != null && !StringUtils.isListEmpty(mCircleContentsAdapter.getItems())) {
                        if (mCircleContentsAdapter.getItems().size() <= 0) {
                            getAdstrategy(clubId, "", "", 1);
                        } else {
                            String sLastActivateTime = StringUtils.nullToEmpty(mCircleContentsAdapter.getItem(mCircleContentsAdapter.getCount() - 1).getActivateTime());
                            if (!StringUtils.isEmpty(sLastActivateTime)) {
                                // getPostsByClub refuses to page while the footer shows failure,
                                // so the footer is reset first to let this tap retry.
                                if (mFootView.isFailed()) {
                                    mFootView.showSuccess();
                                }
                                getPostsByClub(StringUtils.nullToEmpty(clubId), sLastActivateTime, getLastId(mCircleContentsAdapter), 2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 切换状态  例如加入、退出、已签到、签到
     * @param type 切换的状态
     * @param tv 需要改变的控件的值
     * @param value 显示文字的内容
     * @param color 显示文字的颜色
     * @param drawable 对应的背景图片
     */
    public void changeStyle(boolean type,TextView tv,String value,int color,int drawable){
        Drawable drawable2 = null;
        if (type){
            tv.setText(value);
            tv.setTextColor(getResources().getColor(color));
            drawable2 = getResources().getDrawable(drawable,getTheme());
        }else {
            tv.setText(value);
            tv.setTextColor(getResources().getColor(color));
            drawable2 = getResources().getDrawable(drawable,getTheme());
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not show.
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tv.setCompoundDrawables(drawable2, null, null, null);
    }
    /**
     * Builds a listener that dispatches on the clicked view's id; most branches record the click
     * through ClickRecordUtil after acting.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                int id = v.getId();
                if (id == R.id.rl_club_description) {
                    // Expands the introduction in place and hides the down arrow;
                    // LinkMovementMethod lets link spans from ContentParser respond to taps. The
                    // next getClub success sets it back to one line.
                    mCircleIntroducedTv.setSingleLine(false);
                    mCircleIntroducedIv.setVisibility(View.GONE);
                    mCircleIntroducedTv.setMovementMethod(LinkMovementMethod.getInstance());//此处是为了配合网页链接
                    ClickRecordUtil.recordClubDescriptionClick(CircleContentsActivity.this);
                } else if (id == R.id.iv_suspended_club) {
                    // Only real-name verified users reach the publish page, with the reload tag
                    // set so the new post appears on return; for other users the click is only
                    // recorded.
                    if (RealNameUtil.isRealNameVerified(CircleContentsActivity.this)) {
                        Intent intent = new Intent(CircleContentsActivity.this, PublishTopicActivity.class);
                        intent.putExtra("circleSendpost", clubId);
                        mContentLv.setTag(R.id.tag_post_reload, 1);
                        startActivity(intent);
                        ClickRecordUtil.recordPublishClick(CircleContentsActivity.this);
                    } else {
                        ClickRecordUtil.recordSuspendedClubClick(CircleContentsActivity.this);
                    }
                } else if (id == R.id.rl_club_reading) {
                    if (clubDetailEntity != null) {
                        // isReadMangga keeps this tag in sync: no tag means no reading history, so
                        // the manga detail page opens; a ReadhistoryInfoEntity tag resumes reading
                        // at its saved section and pages.
                        if (v.getTag() == null) {
                            //无 阅读过的记录
                            if (clubDetailEntity.getMangaInfoEntity() != null) {
                                Intent intentManggaDetail = new Intent(CircleContentsActivity.this, DetailActivity.class);
                                intentManggaDetail.putExtra("mangaId", clubDetailEntity.getMangaInfoEntity().getIntId());
                                startActivity(intentManggaDetail);
                            }
                        } else {
                            //有 阅读过的记录
                            if (v.getTag() instanceof ReadhistoryInfoEntity) {
                                ReadhistoryInfoEntity readhistoryInfoEntity = (ReadhistoryInfoEntity) v.getTag();
                                Intent intentRead = new Intent(CircleContentsActivity.this, ReadActivity.class);
                                intentRead.putExtra("mangaId", readhistoryInfoEntity.getMangaId());
                                intentRead.putExtra("mangaName", StringUtils.nullToEmpty(readhistoryInfoEntity.getMangaName()));
                                intentRead.putExtra("appReadPage", readhistoryInfoEntity.getSectionApppage());
                                intentRead.putExtra("remoteReadPage", readhistoryInfoEntity.getSectionPage());
                                intentRead.putExtra("sectionId", readhistoryInfoEntity.getSectionId());
                                intentRead.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(readhistoryInfoEntity.getMangaId()));
                                startActivity(intentRead);
                            }
                        }
                    }
                    ClickRecordUtil.recordClubReadingClick(CircleContentsActivity.this);
                } else if (id == R.id.rl_club_add) {
                    // A user id of -1 is treated as logged out: the login page opens and the
                    // return skips click recording.
                    if (UserInfoController.getUserIntId() == -1) {
                         //未登录，跳登录页
                        Intent intentExtL = new Intent(CircleContentsActivity.this, LoginRegisterActivity.class);
                        startActivity(intentExtL);
                        return;
                    } else {
                        //已登录
                        if (!mClubAdd) {
                            //点击加入
                            postJoinClub(clubId);
                        } else {
                            //点击退出
                            final SimpleDialog dialog = new SimpleDialog(CircleContentsActivity.this);
                            // Exit goes through a confirmation dialog; only the confirm button
                            // sends the request.
                            dialog.setMessageText(resources.getString(R.string.str_ok_exit_circle));
                            dialog.setLeftButton(resources.getString(R.string.str_cancel), resources.getColor(R.color.color_4), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton(resources.getString(R.string.str_confirm), resources.getColor(R.color.color_8), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The sign button is reset to unsigned as soon as exit is
                                    // confirmed, whatever the exit request returns; postExitClub
                                    // handles the join button.
                                    postExitClub(clubId);
                                    changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_front11,R.mipmap.icon_circle_sign_off);
                                    mClubSign = false;
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                    ClickRecordUtil.recordClubAddClick(CircleContentsActivity.this);
                } else if (id == R.id.rl_club_sign) {
                    // Signing only happens when not yet signed; a user who has not joined gets a
                    // dialog offering to join first.
                    if (!mClubSign) {
                        if (!mClubAdd) {
                            //未加入
                            final SimpleDialog dialog = new SimpleDialog(CircleContentsActivity.this);
                            dialog.setMessageText(resources.getString(R.string.str_is_added_circle));
                            dialog.setLeftButton(resources.getString(R.string.str_not_join), resources.getColor(R.color.color_4), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton(resources.getString(R.string.str_join), resources.getColor(R.color.color_8), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same logged-out test as the join button.
                                    if (UserInfoController.getUserIntId() == -1) {
                                         //未登录，跳登录页
                                        Intent intentExtL = new Intent(CircleContentsActivity.this, LoginRegisterActivity.class);
                                        startActivity(intentExtL);
                                        dialog.dismiss();
                                    } else {
                                        //加入，成功后签到

                                        mSignAfterJoin = true;
                                        // The flag is set before the request so postJoinClub's
                                        // success handler can chain postClubSign.
                                        postJoinClub(clubId);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            //已加入  签到
                            postClubSign(clubId);
                        }

                    }
                    ClickRecordUtil.recordClubSignClick(CircleContentsActivity.this);
                } else if (id == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.recordLeftBackClick(CircleContentsActivity.this);
                } else if (id == R.id.iv_right) {
                    v.getTag();
                } else if (id == R.id.tv_right_number) {
                    // Opens the member list for this club with fansAttentionMember mode 3.
                    Intent intent = new Intent(CircleContentsActivity.this, MembersActivity.class);
                    intent.putExtra("fansAttentionMember", 3);
                    intent.putExtra("clubId", StringUtils.nullToEmpty(clubId));
                    startActivity(intent);
                    ClickRecordUtil.recordRightNumberClick(CircleContentsActivity.this);
                }
            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mTitleRl = findViewById(R.id.rl_title);
        mTitleVg = findViewById(R.id.iv_title_bg);//背景
        // mTitleVi is the same view as mTitleRl, both found by rl_title.
        mTitleVi = findViewById(R.id.rl_title);
        mLineVi = findViewById(R.id.v_line);
        mRightIv = findViewById(R.id.iv_right);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mSwipeRefreshLayout = findViewById(R.id.srl_two_circle_topic);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mContentLv = findViewById(R.id.lv_two_circle_topic);
        mSuspendedIv = findViewById(R.id.iv_suspended_club);

        // Header inflated without a parent; initData attaches it as the list's header view, so
        // list positions start with it.
        mListHead = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.lv_head_circle_contents, null);
        mHeadTitleFl = mListHead.findViewById(R.id.fl_title);//头部
        mCircleImageSdv = mListHead.findViewById(R.id.sdv_image);//图片
        mCircleLoading = mListHead.findViewById(R.id.loading_circle);//进度条
        mLeftPostNumber = mListHead.findViewById(R.id.tv_left_number);
        mRightVipNumber = mListHead.findViewById(R.id.tv_right_number);
        mCircleIntroducedRl = mListHead.findViewById(R.id.rl_club_description);
        // Hidden until getClub returns a non-empty introduction.
        mCircleIntroducedRl.setVisibility(View.GONE);
        mCircleIntroducedTv = mListHead.findViewById(R.id.tv_club_description);
        mCircleIntroducedIv = mListHead.findViewById(R.id.iv_club_description_down);
        mLineIv = mListHead.findViewById(R.id.v_lines);
        mHeadLl = mListHead.findViewById(R.id.ll_club_option);
        mReadingLine = mListHead.findViewById(R.id.v_reading_lines);
        mReadingRl = mListHead.findViewById(R.id.rl_club_reading);
        mAddCircleRl = mListHead.findViewById(R.id.rl_club_add);
        mSignCircleRl = mListHead.findViewById(R.id.rl_club_sign);
        mAddCircleTv = mListHead.findViewById(R.id.tv_club_add);
        mSignCircleTv = mListHead.findViewById(R.id.tv_club_sign);
        mClubReading = mListHead.findViewById(R.id.tv_club_reading);

        // The cast holds only while fl_title is a direct child of the header's RelativeLayout
        // root.
        RelativeLayout.LayoutParams mTitleRlParams = (RelativeLayout.LayoutParams) mHeadTitleFl.getLayoutParams();
        mTitleRlParams.width = ManhuarenApplication.getScreenWidth();
        // The cover keeps a fixed ratio to the screen width: 0.50666666 × 720 truncates to 364
        // pixels.
        mTitleRlParams.height = (int) (0.50666666f * ManhuarenApplication.getScreenWidth());
        // Read by the scroll listener when it is created, as the base of its fade range.
        coverImageHeight = mTitleRlParams.height;
        mHeadTitleFl.setLayoutParams(mTitleRlParams);
        mHeadTitleFl.setOnClickListener(null);

        // Created here but added to the list in initData, before the adapter is set.
        mFootView = new FootView(this);

        //创建标题头
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // The share icon is hidden; only the back arrow and title show in the bar.
        mRightIv.setVisibility(View.INVISIBLE);
        // Moves the refresh spinner's resting place down by the space_60 dimension.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.space_60));
        initData();
    }

    private void initData() {
        // The title bar starts fully transparent over the cover, with a white back icon and white
        // title; the scroll listener takes over from here.
        mLineVi.setBackgroundResource(android.R.color.transparent);
        mTitleVi.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.rl_title_gap).setBackgroundColor(Color.TRANSPARENT);
        mLeftIv.setImageResource(R.mipmap.icon_white_back);
        mRightIv.setImageResource(R.mipmap.btn_black_share);
        mTitleTv.setTextColor(Color.WHITE);
        // The adapter is created here, so initListener, which registers its bottom listener, must
        // run after initData.
        mCircleContentsAdapter = new CirclePostAdapter(this, 2);
        mCircleContentsAdapter.setOnTopicClickListener(new HotTopicClickListener());

        // Header and footer are added before setAdapter, so the list wraps the adapter; positions
        // from the list then count the header, which updateMyPost subtracts.
        mContentLv.addHeaderView(mListHead);
        mContentLv.addFooterView(mFootView);
        mContentLv.setAdapter(mCircleContentsAdapter);

        //接收intent过来的值直接进行刷新界面
        clubInfoEntity = (ClubInfoEntity) getIntent().getSerializableExtra("circleInformation");
        clubId = StringUtils.nullToEmpty(getIntent().getStringExtra("clubId"));
        if (clubInfoEntity != null) {
            clubId = StringUtils.nullToEmpty(clubInfoEntity.getId());
        }
        // Without an id nothing is requested and the screen stays empty.
        if (!StringUtils.isEmpty(clubId)) {
            // Only this first load shows the blocking progress dialog.
            getClub(clubId, true);
            //直接请求广告处理然后再请求接口
            getAdstrategy(clubId, "", "", 1);
        }
    }
    /**
     * Handles row callbacks from the adapter. Like and unlike disable the praise view at once, and
     * the request's failure, success and error callbacks re-enable it, which blocks double taps
     * while a request is in flight.
     */
    private class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {

        @Override
        public void onTopicItemClick(TopicEntity entity, int position) {

        }

        @Override
        public void onLikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            mPraiseRl.setEnabled(false);
            getClubLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.recordTopicPraiseClick(CircleContentsActivity.this);
        }

        @Override
        public void onUnlikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            mPraiseRl.setEnabled(false);
            getClubUnLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.recordTopicPraiseClick(CircleContentsActivity.this);
        }

        @Override
        public void onTopicDetailClick(TopicEntity entity) {
            if (entity == null) {
                return;
            }
            Intent intent = new Intent(CircleContentsActivity.this, TopicDetailActivity.class);
            // A detail opened from a row's own detail area uses mode 2, whereas a whole-row tap
            // uses mode 1; both set the reload tag.
            intent.putExtra("topicDetailAtyType", 2);
            intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(entity.getId()));
            intent.putExtra("topicDetailDelPost", 2);
            startActivity(intent);
            mContentLv.setTag(R.id.tag_post_reload, 1);
            ClickRecordUtil.recordTopicDetailClick(CircleContentsActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // clubId is re-read from the new intent when it carries one; the club is then reloaded.
        setIntent(intent);
        // Same precedence as initData: the circleInformation id first, then the clubId extra.
        ClubInfoEntity newClubInfo = (ClubInfoEntity) intent.getSerializableExtra("circleInformation");
        String newClubId = newClubInfo != null ? StringUtils.nullToEmpty(newClubInfo.getId()) : StringUtils.nullToEmpty(intent.getStringExtra("clubId"));
        if (!StringUtils.isEmpty(newClubId)) {
            clubInfoEntity = newClubInfo;
            clubId = newClubId;
        }
        // Both loads run without the progress dialog; if the ad chain from an earlier trigger is
        // still running, getAdstrategy drops this call.
        getClub(StringUtils.nullToEmpty(clubId), false);
        //直接请求广告处理然后再请求接口
        getAdstrategy(StringUtils.nullToEmpty(clubId), "", "", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Header data is refetched without the dialog on each resume, which keeps counts and join
        // state current after returning from other screens.
        getClub(clubId, false);
        // Integer.valueOf(1).equals also handles a missing tag; the tag is cleared before the
        // request so the reload happens once per trip to a detail or publish page.
        if (Integer.valueOf(1).equals(mContentLv.getTag(R.id.tag_post_reload))) {
            mContentLv.setTag(R.id.tag_post_reload, null);
            getAdstrategy(clubId, "", "", 1);
        }
        // Reading history may have changed while away, so the read row's text and tag are
        // refreshed; before the first getClub success this is skipped and getClub itself calls
        // isReadMangga.
        if (clubDetailEntity != null && clubDetailEntity.getMangaInfoEntity() != null){
            isReadMangga(clubDetailEntity.getMangaInfoEntity().getIntId());
        }
    }

    /**
     * 是否已经阅读漫画
     */
    private void isReadMangga(int mangaId){
        ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistoryEntity(UserInfoController.getUserIdStr(), mangaId);
        if (readhistoryInfoEntity != null){
            mReadingRl.setTag(readhistoryInfoEntity);
            mClubReading.setText(getResources().getString(R.string.str_reading_managa));
        }else {
            mReadingRl.setTag(null);
            mClubReading.setText(getResources().getString(R.string.str_read_managa));
        }
    }

    /**
     * 退出圈子
     */
    private void postExitClub(String clubId) {
        MHRApiClient.exitClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                changeStyle(true,mAddCircleTv,getString(R.string.str_exit),R.color.color_8,R.mipmap.icon_circle_addend_on);
                mClubAdd = true;
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                // A null body leaves the button and the counts unchanged.
                if (entity != null) {
                    ToastUtils.showTypedToast(StringUtils.nullToEmpty(entity.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    changeStyle(false,mAddCircleTv,getString(R.string.str_added),R.color.color_front11,R.mipmap.icon_circle_addend_off);
                    mClubAdd = false;
                    if (clubDetailEntity != null) {
                        int memberTotal = clubDetailEntity.getMemberTotal();
                        // Adjusted locally rather than refetched; the next getClub replaces it.
                        clubDetailEntity.setMemberTotal(memberTotal - 1);
                        mRightVipNumber.setText(CircleContentsActivity.this.getResources().getString(R.string.str_circle_vip_number) + clubDetailEntity.getMemberTotal() + CircleContentsActivity.this.getResources().getString(R.string.str_d_people));
                    }

                }
            }
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                changeStyle(true,mAddCircleTv,getString(R.string.str_exit),R.color.color_8,R.mipmap.icon_circle_addend_on);
                mClubAdd = true;
            }
        });
    }

    /**
     * 点赞圈子详情
     */
    private void getClubLike(final TopicEntity postListItem, final String postId, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(postId)) {
            return;
        }
        MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (error != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                mPraiseRl.setEnabled(true);
                if (entity == null) {
                    return;
                }
                postListItem.setAlreadyLiked(true);
                postListItem.setZanTotal(postListItem.getZanTotal() + 1);
                updateMyPost(mContentLv, postId, mCircleContentsAdapter);
            }
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nullToEmpty(errorMessage));
            }
        });
    }

    /**
     * 取消点赞圈子详情
     */
    private void getClubUnLike(final TopicEntity postListItem, final String postId, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(postId)) {
            return;
        }
        MHRApiClient.unlikePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (error != null) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                mPraiseRl.setEnabled(true);
                if (entity == null) {
                    return;
                }
                postListItem.setAlreadyLiked(false);
                postListItem.setZanTotal(postListItem.getZanTotal() - 1);
                updateMyPost(mContentLv, postId, mCircleContentsAdapter);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nullToEmpty(errorMessage));
            }
        });
    }

    /**
     * 刷新列表中可见的对应帖子
     */
    private void updateMyPost(ListView listView, String postId, CirclePostAdapter adapter) {
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // Header and footer positions give null and are skipped; callers check that postId
                // is non-empty before any request is sent.
                if (listView.getItemAtPosition(i) != null && postId.equals(((TopicEntity) listView.getItemAtPosition(i)).getId())) {
                    View childAt = listView.getChildAt(i - firstVisiblePosition);
                    if (adapter != null) {
                        //减去列表头部
                        adapter.getView(i - 1, childAt, listView);
                    }
                    // Stops at the first row with this id.
                    return;
                }
            }
        }
    }

    /**
     * 获取 圈子内容话题列表
     */
    private void getPostsByClub(final String clubId, final String lastTime, final String sortOrder, int needLocalData) {
        if (needLocalData != 1) {
            // Paging is refused while a request is loading, the end was reached or the last one
            // failed; first-page loads skip this check.
            if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore() || mFootView.isFailed()) {
                return;
            }
        }
        // The footer is hidden during a first-page load and shown while paging.
        if (StringUtils.isEmpty(lastTime)) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.showLoading();
        MHRApiClient.getClubPosts(clubId, sortOrder, lastTime, new MHRCallbackListener<GetPostsByClubBean>() {
            // Records whether onAsyncPreRequest served a cached first page; the error handlers
            // stay silent when it did.
            boolean isLocal = true;
            @Override
            public GetPostsByClubBean onAsyncPreRequest() {
                // Only first-page calls read the cache, keyed by the club id; a hit stops the
                // refresh spinner and is returned from this hook.
                if (needLocalData == 1) {
                    GetPostsByClubBean localPost = (GetPostsByClubBean) SaveCacheController.readCache("circlecontent_postsbyclub" + clubId);
                    if (localPost != null) {
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                        isLocal = true;
                        return localPost;
                    }
                }
                isLocal = false;
                return null;
            }
            @Override
            public void onSuccess(GetPostsByClubBean entity) {
                    if (entity != null) {
                        // Posts are staged without notifying: a first page replaces the list, a
                        // later page in mode 2 is appended, and a cursor with any other mode adds
                        // nothing.
                        if (entity.getResult().size() > 0) {
                            HotTopicEntity hotTopicEntity = new HotTopicEntity(entity);
                            if (StringUtils.isEmpty(lastTime)) {
                                if (!StringUtils.isListEmpty(hotTopicEntity.getResult())) {
                                    mCircleContentsAdapter.replaceItemsWithoutNotify(hotTopicEntity.getResult());
                                }
                            } else {
                                if (needLocalData == 2) {
                                    if (!StringUtils.isListEmpty(hotTopicEntity.getResult())) {
                                        mCircleContentsAdapter.appendItemsWithoutNotify(hotTopicEntity.getResult());
                                    }
                                }
                            }
                            // Ads are spliced into the list that getItems returns before a single
                            // notifyDataSetChanged, so posts and ads are redrawn together.
                            adInsert(adEntity, (ArrayList<TopicEntity>) mCircleContentsAdapter.getItems());
                            mCircleContentsAdapter.notifyDataSetChanged();
                            mFootView.showSuccess();
                            if (mContentLv != null) {
                                onRefreshComplete();
                            }
                        } else {
                            if (mFootView != null) {
                                // An empty page means the end: the footer shows no-more and stays
                                // visible, which also blocks further paging.
                                mFootView.showNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mContentLv != null) {
                                onRefreshComplete();
                            }
                            // When an empty first page arrives and the adapter holds at most one
                            // row, the list is cleared.
                            if (StringUtils.isEmpty(lastTime) && mCircleContentsAdapter.getItems().size() <= 1) {
                                mCircleContentsAdapter.clearItems();
                            }
                        }
                    }
                    // Released even when entity is null, letting the next refresh through.
                    getAdstrategyIdLoading = false;
            }
            @Override
            public void onFailure(HttpException error) {
                // Released first, as in onSuccess.
                getAdstrategyIdLoading = false;
                if (!isLocal) {
                    if (error != null) {
                        if (mCircleContentsAdapter != null) {
                            if (SaveCacheController.readCache("circlecontent_postsbyclub" + clubId) == null) {
                                // The error dialog appears only when no cached first page exists
                                // for this club; otherwise the cached list stays and only the
                                // footer shows the failure.
                                showHintDialog(StringUtils.nullToEmpty(error.getErrorMessage()), CircleContentsActivity.this);
                            }
                        }
                        if (mFootView != null) {
                            mFootView.showFailed();
                        }
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                    }
                }
            }
            @Override
            public void onAsyncPreSuccess(GetPostsByClubBean result) {
                if (result != null) {
                    if (StringUtils.isEmpty(lastTime)) {
                        // Only first-page results are cached, so the cache always holds page one
                        // for this club.
                        SaveCacheController.saveCache(result, "circlecontent_postsbyclub" + clubId);
                    }
                }
                super.onAsyncPreSuccess(result);
            }

            @Override
            public void onOver() {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Same handling as onFailure, for errors reported by the API itself.
                getAdstrategyIdLoading = false;
                if (!isLocal) {
                        if (mCircleContentsAdapter != null) {
                            if (SaveCacheController.readCache("circlecontent_postsbyclub" + clubId) == null) {
                                showHintDialog(StringUtils.nullToEmpty(errorMessage), CircleContentsActivity.this);
                            }
                        }
                        if (mFootView != null) {
                            mFootView.showFailed();
                        }
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                }
            }
        });
    }

    /**
     * 获取 圈子详情
     */
    private void getClub(final String clubId, final boolean isShowDialog) {
        MHRApiClient.getClub(clubId, new MHRCallbackListener<ClubDetailBean>() {
            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    // On failure the cover is set to an empty URI and the cover spinner is
                    // stopped.
                    mCircleImageSdv.setImageURI(Uri.parse(""));
                    showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
                if (mCircleLoading.isLoading()) {
                    mCircleLoading.stop();
                }
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(ClubDetailBean entity) {
                // Both spinners end before the body is checked, so a null body still clears them.
                mCircleLoading.hide();
                dismissCircularProgress();
                if (entity != null) {
                    // Dividers, counts and the option row become visible only after a successful
                    // load.
                    mLineVi.setVisibility(View.VISIBLE);
                    mLineIv.setVisibility(View.VISIBLE);
                    mReadingLine.setVisibility(View.VISIBLE);
                    mRightVipNumber.setVisibility(View.VISIBLE);
                    mLeftPostNumber.setVisibility(View.VISIBLE);
                    mHeadLl.setVisibility(View.VISIBLE);
                    clubDetailEntity = new ClubDetailEntity(entity);
                    // The detail is also kept as the share icon's tag.
                    mRightIv.setTag(clubDetailEntity);

                    // The cover spinner stops once Fresco reports the final image or a failure.
                    final BaseControllerListener baseControllerListener = new BaseControllerListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            if (mCircleLoading.isLoading()) {
                                mCircleLoading.stop();
                            }
                        }

                        @Override
                        public void onFinalImageSet(String id,final Object imageInfo,Animatable animatable) {
                            if (mCircleLoading.isLoading()) {
                                mCircleLoading.stop();
                            }
                        }

                    };
                        // Animated covers play automatically.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setControllerListener(baseControllerListener)
                                .setUri(Uri.parse(StringUtils.nullToEmpty(clubDetailEntity.getCover())))
                                .build();
                        mCircleImageSdv.setController(controller);

                    mTitleTv.setText(clubDetailEntity.getName());
                    // Counts are shown as string prefix, number and suffix, for example prefix +
                    // 12 + suffix.
                    mLeftPostNumber.setText(getResources().getString(R.string.str_circle_post_number) + clubDetailEntity.getPostTotal() + getResources().getString(R.string.str_bar));
                    mRightVipNumber.setText(getResources().getString(R.string.str_circle_vip_number) + clubDetailEntity.getMemberTotal() + getResources().getString(R.string.str_d_people));

                    // A non-empty introduction is shown collapsed to one line; the down arrow
                    // appears only beyond 30 characters, so 45 characters show it and 20 hide it
                    // with INVISIBLE, which keeps its space.
                    if (!StringUtils.isEmpty(clubDetailEntity.getIntroduction())) {
                        mCircleIntroducedRl.setVisibility(View.VISIBLE);
                        mCircleIntroducedTv.setVisibility(View.VISIBLE);
                        mCircleIntroducedTv.setSingleLine(true);
                        mLineIv.setVisibility(View.VISIBLE);
                        if (clubDetailEntity.getIntroduction().length() > 30) {
                            mCircleIntroducedIv.setVisibility(View.VISIBLE);
                        } else {
                            mCircleIntroducedIv.setVisibility(View.INVISIBLE);
                        }
                        mCircleIntroducedTv.setBackgroundColor(getResources().getColor(R.color.color_front7));
                        mLineIv.setBackgroundColor(0xffffffff);
                        // ContentParser turns the text into display content; its links respond
                        // only after a tap expands the introduction and installs
                        // LinkMovementMethod.
                        mCircleIntroducedTv.setText(ContentParser.parse(CircleContentsActivity.this, clubDetailEntity.getIntroduction()));
                    } else {
                        mCircleIntroducedTv.setVisibility(View.GONE);
                        mLineIv.setVisibility(View.GONE);
                    }
                    ///////////////圈子加入、退出、已签到签到//////////////////
                    if (clubDetailEntity.isJoin()) {
                        //已加入
                        changeStyle(true,mAddCircleTv,getString(R.string.str_exit),R.color.color_8,R.mipmap.icon_circle_addend_on);
                        // mClubAdd now matches the exit-styled button, so the next tap opens the
                        // exit dialog.
                        mClubAdd = true;
                    } else {
                        changeStyle(false,mAddCircleTv,getString(R.string.str_added),R.color.color_front11,R.mipmap.icon_circle_addend_off);
                        mClubAdd = false;
                    }
                    //判断是否已经签到
                    if (clubDetailEntity.isRegistration()) {
                        // The server's registration flag picks the signed or unsigned look; both
                        // keep the same label and differ in color and icon.
                        changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_9,R.mipmap.icon_circle_sign_on);
                        mClubSign = true;
                    } else {
                        changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_front11,R.mipmap.icon_circle_sign_off);
                        mClubSign = false;
                    }

                    //阅读记录和漫画
                    if (clubDetailEntity.getMangaInfoEntity() == null) {
                        // Without a linked manga the read row is hidden; otherwise its label and
                        // tag come from local history.
                        mReadingRl.setVisibility(View.GONE);
                    } else {
                        mReadingRl.setVisibility(View.VISIBLE);
                        int mangaId = clubDetailEntity.getMangaInfoEntity().getIntId();
                        isReadMangga(mangaId);
                    }
                }
            }

            @Override
            public void onPreExecute() {
                // Only the first load in initData asks for the dialog.
                if (isShowDialog) {
                    showCircularProgress();
                }
                super.onPreExecute();
            }

            @Override
            public void onAsyncPreSuccess(ClubDetailBean result) {
                // Keyed by club id, so each club has its own cached detail.
                saveCacheObject(result, "circleContentsActivity_" + clubId);
            }

            @Override
            public ClubDetailBean onAsyncPreRequest() {
                // Returns any cached detail for this club.
                ClubDetailBean clubDetailBean = (ClubDetailBean) readCacheObject("circleContentsActivity_" + clubId);
                return clubDetailBean;
            }
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // API-reported errors clean up like onFailure but always show the toast.
                mCircleImageSdv.setImageURI(Uri.parse(""));
                if (mCircleLoading.isLoading()) {
                    mCircleLoading.stop();
                }
                dismissCircularProgress();
                showToast(StringUtils.nullToEmpty(errorMessage));
            }
        });

    }

    /**
     * 黑色标识的图片和文字
     */
    private void blackTitleView() {
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mRightIv.setImageResource(R.mipmap.btn_black_share);
        int currentTextColor = mTitleTv.getCurrentTextColor();
        mTitleTv.setTextColor(Color.argb(Color.alpha(currentTextColor), Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK)));
    }
    /**
     * 白色标识的图片和文字
     */
    private void whiteTitleView() {
        mLeftIv.setImageResource(R.mipmap.icon_white_back);
        mRightIv.setImageResource(R.mipmap.btn_white_share);
        mLineVi.setBackgroundResource(android.R.color.transparent);
        int currentTextColor = mTitleTv.getCurrentTextColor();
        mTitleTv.setTextColor(Color.argb(Color.alpha(currentTextColor), Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
    }
    /**
     * 图片的透明消失或出现
     */
    private void titleAlphaView(int alpha) {
        if (alpha <= 10) {
            return;
        }
        mLeftIv.setImageAlpha(alpha);
        mRightIv.setImageAlpha(alpha);
        mTitleTv.setTextColor(mTitleTv.getTextColors().withAlpha(alpha));
    }

    /**
     * 背景透明
     */
    private void titleBg(int alpha) {
        // Fades the title background image; 255 is fully opaque.
        mTitleVg.setImageAlpha(alpha);
    }
    /**
     * 加入圈子
     */
    private void postJoinClub(final String clubId) {
        MHRApiClient.joinClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mSignAfterJoin = false;
                changeStyle(false,mAddCircleTv,getString(R.string.str_added),R.color.color_front11,R.mipmap.icon_circle_addend_off);
                mClubAdd = false;
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                // Read and cleared before anything else, so the flag is consumed once even when
                // the body is null.
                boolean signAfterJoin = mSignAfterJoin;
                mSignAfterJoin = false;
                if (entity != null) {
                    changeStyle(true,mAddCircleTv,getString(R.string.str_exit),R.color.color_8,R.mipmap.icon_circle_addend_on);
                    mClubAdd = true;
                    if (signAfterJoin) {
                        //签到
                        postClubSign(clubId);
                    }
                    ToastUtils.showTypedToast(StringUtils.nullToEmpty(entity.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    if (clubDetailEntity != null) {
                        int memberTotal = clubDetailEntity.getMemberTotal();
                        clubDetailEntity.setMemberTotal(memberTotal + 1);
                        mRightVipNumber.setText(CircleContentsActivity.this.getResources().getString(R.string.str_circle_vip_number) + clubDetailEntity.getMemberTotal() + CircleContentsActivity.this.getResources().getString(R.string.str_d_people));
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                mSignAfterJoin = false;
                changeStyle(false,mAddCircleTv,getString(R.string.str_added),R.color.color_front11,R.mipmap.icon_circle_addend_off);
                mClubAdd = false;
            }
        });
    }

    /**
     * 圈子签到
     */
    private void postClubSign(final String clubId) {
        MHRApiClient.signClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {
                changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_front11,R.mipmap.icon_circle_sign_off);
                mClubSign = false;
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                if (entity != null) {
                    ToastUtils.showTypedToast(StringUtils.nullToEmpty(entity.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_9,R.mipmap.icon_circle_sign_on);
                    mClubSign = true;
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showToast(StringUtils.nullToEmpty(errorMessage));
                changeStyle(true,mSignCircleTv,getString(R.string.str_sign),R.color.color_front11,R.mipmap.icon_circle_sign_off);
                mClubSign = false;
            }
        });
    }

    /*
* 请求广告设置，结束后再请求帖子列表
* 1、当 needLocalData键值为1的时，才调用本地缓存
* 2、当 needLocalData键值为2的时，将结果追加到列表
*/
    private void getAdstrategy(final String clubId, final String lastTime, final String lastIds, final int needLocalData) {
        // Drops the call while an ad-plus-posts chain is running; the flag is released in
        // getPostsByClub's callbacks.
        if (getAdstrategyIdLoading) {
            return;
        }
        getAdstrategyIdLoading = true;
        // Cleared first so a failed ad request inserts no stale ads.
        adEntity = null;
        MHRApiClient.getClubPostListAds(clubId, new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onOver() {
                // The post list is requested from onOver with the same arguments; each caller in
                // this class passes an empty lastTime, empty lastIds and mode 1, so this chain
                // always loads the first page with cache.
                getPostsByClub(clubId, lastTime, lastIds, needLocalData);
            }

            @Override
            public void onSuccess(AdstrategyBean result) {
                    if (result == null) {
                        return;
                    }
                    // Kept for adInsert to use when posts arrive.
                    adEntity = new AdEntity(result.getClubPostListAd());
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取lastId参数值
     */
    private String getLastId(CirclePostAdapter requestAdapter) {
        String sLastActivateTime = "";
        ArrayList<String> lastId = new ArrayList<>();
        if (requestAdapter.getItems().size() == 1) {
            lastId.add("\"" + requestAdapter.getItem(0).getId() + "\"");
        }
        for (int i = requestAdapter.getItems().size() - 1; i >= 0; i--) {
            if (StringUtils.isEmpty(sLastActivateTime)) {
                sLastActivateTime = requestAdapter.getItem(i).getActivateTime();
                lastId.add("\"" + requestAdapter.getItem(i).getId() + "\"");
            } else {
                // A non-zero compareDateTimes result is taken to mean a different time, ending the
                // run of equal times.
                if (TimerUtil.compareDateTimes(sLastActivateTime, requestAdapter.getItem(i)
                        .getActivateTime()) != 0) {
                    break;
                } else {
                    lastId.add("\"" + requestAdapter.getItem(i).getId() + "\"");
                }
            }
        }
        return lastId.toString();
    }
    /*
    * 插入广告数据
    * */
    private void adInsert(AdEntity adEntity, ArrayList<TopicEntity> list) {
        if (adEntity == null || adEntity.getAdIndexPosition() == null || adEntity.getAdIndexPosition().length <= 0 || StringUtils.isListEmpty(adEntity.getAds())
                || StringUtils.isListEmpty(list)) {
            return;
        }
        order(adEntity.getAdIndexPosition(), adEntity.getAds());
        int addIndex = 0;
        for (TopicEntity homeCommonItem : list) {
            if (homeCommonItem.getViewType() == 1) {
                addIndex++;
            }
        }
        // Worked case: positions {3, 1} with ads A, B sort to {1, 3} with B, A; on five posts with
        // no ads, B goes to index 0, then A to 2 + 1 = 3, giving B, p1, p2, A, p3, p4, p5.
        for (int i = addIndex; i < adEntity.getAdIndexPosition().length; i++) {
            if (adEntity.getAds().size() > i) {
                AdEntity.Ad ads = adEntity.getAds().get(i);
                TopicEntity entity = new TopicEntity();
                entity.setAd(ads);
                entity.setViewType(1);
                // Positions count from 1: position 1 maps to index 0 and anything below 1 is
                // floored to 0.
                int indexWithIndicator = adEntity.getAdIndexPosition()[i] - 1;
                if (indexWithIndicator < 0) {
                    indexWithIndicator = 0;
                }
                indexWithIndicator += addIndex;
                // A slot beyond the current list end is not filled, but addIndex still advances;
                // on a later page the count restarts from ad rows actually present, so that slot
                // is tried again against the longer list.
                if (indexWithIndicator < list.size()) {
                    list.add(indexWithIndicator, entity);
                }
                addIndex++;
            }
        }
    }

    /**
     * 从小到大排序
     * 冒泡排序
     */
    private void order(int[] a, ArrayList<AdEntity.Ad> list) {
        for (int i = 0; i < a.length; i++) {
            for (int j = i + 1; j < a.length; j++) {
                if (a[i] > a[j]) {
                    int t = a[i];
                    a[i] = a[j];
                    a[j] = t;
                    if (i < list.size() && j < list.size()) {
                        Collections.swap(list, i, j);
                    }
                }
            }
        }
    }

    /**
     * 结束刷新
     */
    private void onRefreshComplete() {
        // Posted through runOnUiThread so any callback, including onAsyncPreRequest, can stop the
        // spinner.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
