/*
 * Shows the detail page for one game. initView binds every view, then initData reads the game id
 * from the launching intent and calls getGameHome. On success, that callback fills the header,
 * tags, players, gift packets, intro, circle posts and related games. Download and install state
 * lives in one GameDownloadEntity kept as mGameBtn's tag; buttonStyleChange, the shared click
 * listener, the download watcher and the lifecycle hooks all read and update it. The watcher is
 * added in initView and removed in onDestroy. Any download or install action goes through
 * showDownloadRemindDialog and then erectionGame.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.adapter.game.GameDetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameHomeBean;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.LookingDetailViewDescriptor;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.game.PlayingGameView;
import com.soltetia.cartoon.entity.GameDetailEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.GamePacketEntity;
import com.soltetia.cartoon.entity.GameRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.PostBeanEntity;
import com.soltetia.cartoon.entity.WatcherEntity;
import com.soltetia.cartoon.entity.WatchersEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *游戏详情
 */
public class GameDetailActivity extends BaseActivity {
    /**导航*/
    private RelativeLayout mTileLayout;
    private ImageView mLeftIv;
    private View mTitleLine;
    //游戏头部
    private TextView mTitleTv,mGameNameTv,mGameType,mGamePlayPeople;
    /**
     * Its tag holds the page's GameDownloadEntity, set only in getGameHome's onSuccess. Every
     * download handler checks for a null tag first, so nothing reacts before the game data has
     * loaded.
     */
    private Button mGameBtn;
    /**
     * Created in initData and used by buttonStyleChange, showDownloadRemindDialog and erectionGame
     * to resolve the APK status, launch the game and delete APK files.
     */
    private ApkErectionUtil apkErectionUtil;
    /**
     * mGameIb sits in the header and mGameDownBtn at the bottom. Both are routed to
     * showDownloadRemindDialog by the shared click listener and always have their visibility
     * switched together.
     */
    private ImageButton mGameIb,mGameDownBtn;
    //游戏游戏封面底图
    private SimpleDraweeView mGameDetailCoverSdv;
    //游戏游戏封面小图
    private SimpleDraweeView mGameCoverSdv;
    //游戏标签
    private BaseLabelledLayout mGameLabel;
    //正在玩的人
    private PlayingGameView mPlayingGamePeople;
    /**礼包*/
    private View mGiftIsMoreView,mGiftIsMoreViewTopLine,mGiftIsMoreViewDownLine;
    private TextView mGiftIsMoreTv;//查看更多礼包
    //游戏下载按钮
    private RoundProgressBarWidthNumber mHeadGameProgress;
    /**
     * VISIBLE means the download is paused. The click on the progress area uses this to choose
     * between resuming through the dialog and pausing.
     */
    private ImageView mHeadDownloadState;
    private RelativeLayout mHeadGameDownloadRl;
    /**
     * Bottom copy of the head progress ring. It is shown, hidden and switched between downloading
     * and paused together with the head ring.
     */
    private RoundProgressBarWidthNumber mDownGameProgress;
    private ImageView mDownDownloadState;
    private RelativeLayout mDownGameDownloadRl;
    /**
     * Bottom label for the downloading state. Its current text is compared before its drawable and
     * text are set, so those are set only when the label does not already show the downloading
     * text.
     */
    private TextView mDownDownLoadTv;
    //礼包
    private LinearLayout mGamePacksLl;
    /**推荐*/
    private HorizontalListView mGameRecommendHlv;
    /**
     * Created only when the manga picture list is not empty. The item click listener added in
     * initListener reads its items to build the image pager.
     */
    private GameDetailRecommendAdapter gameDetailRecommendAdapter;
    /**游戏简介*/
    private TextView mGameIntro;
    private ImageView mGameIntroArrow;
    /**聊天*/
    private LinearLayout mGameChatLl,mGameQQChat,mGameQvotersChat,mGameCircles;
    /**圈子*/
    private LinearLayout mGameCircleLl;
    /**相关游戏栏*/
    private TextView mCircleBar;
    /**相关游戏*/
    private LinearLayout mGameRecommendLl;

    /**
     * Both default to an empty string, but initData overwrites them with the intent extras, which
     * are null when the extras are absent. They are sent along with every detail click record.
     */
    private String mGameId="";
    private String mGameName="";
    /**
     * 获取游戏主页
     */
    private void getGameHome(String gameId) {
        // Loads the game home data. onPreExecute shows the circular progress and each of the three
        // result callbacks dismisses it. Failure and custom-exception results toast a message and
        // record a failed visit. Only a non-null bean fills the page.
        MHRApiClient.getGameHome(gameId, new MHRCallbackListener<GameHomeBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                if(exception!=null){
                    // The error text goes through nonNullString before the toast, so a missing
                    // message does not reach ToastUtils as null.
                    ToastUtils.show(StringUtils.nonNullString(exception.getErrorMessage()));
                }
                ClickRecordUtil.recordGameDetail(GameDetailActivity.this,"失败",mGameName,mGameId);
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.show(StringUtils.nonNullString(message));
                ClickRecordUtil.recordGameDetail(GameDetailActivity.this,"失败",mGameName,mGameId);
            }

            @Override
            public void onSuccess(GameHomeBean gameHomeBean) {
                dismissCircularProgress();
                if (gameHomeBean != null) {
                    // An optional progress handed in by the launching screen, defaulting to 0 when
                    // the extra is absent.
                    int gameDownloadProgress =getIntent().getIntExtra("gameDownloadProgress",0);
                    GameDetailEntity gameDetailEntity=new GameDetailEntity(gameHomeBean);
                    // These tags carry contact and club values to the shared click listener. Until
                    // this runs they are null and those clicks do nothing.
                    mGameQQChat.setTag(gameDetailEntity.getCustomerServiceQQ());
                    mGameQvotersChat.setTag(gameDetailEntity.getGroupQQ());
                    mGameCircles.setTag(gameDetailEntity.getClubId());
                    List<WatcherEntity> watcherList=gameDetailEntity.getWatcherList();
                    List<GamePacketEntity> gamePacketList= gameDetailEntity.getGamePacketList();
                    List<MangaRecommendEntity>mangaRecommendList=gameDetailEntity.getMangaRecommendList();
                    List<PostBeanEntity> gameCirclePost=gameDetailEntity.getGameCirclePost();
                    List<GameRecommendEntity>gameRecommendList=gameDetailEntity.getGameRecommendList();
                    // Shown only after a successful load, so the chat and related-games headers
                    // stay hidden while loading or after a failure.
                    mGameChatLl.setVisibility(View.VISIBLE);
                    mCircleBar.setVisibility(View.VISIBLE);
                    /**游戏信息*/
                    mGameCoverSdv.setImageURI(Uri.parse(gameDetailEntity.getGameConver()));
                    mGameDetailCoverSdv.setImageURI(Uri.parse(gameDetailEntity.getGameHead()));
                    mGameNameTv.setText(gameDetailEntity.getGameName());
                    mGameNameTv.setSelected(true);
                    mGameType.setText(gameDetailEntity.getGameIntroduction());
                    // The join count is simply followed by the "playing people" label text, e.g.
                    // 120 plus the label.
                    mGamePlayPeople.setText(gameDetailEntity.getGameJoinNum() +getResources().getString(R.string.str_g_playing_people));
                     /**按钮状态改变===>如果已经下载或者下载中*/
                    GameDownloadBean gameDownloadBean=null;
                    // Builds the download entity from the detail and looks up a stored download
                    // record for the same game id. When no record exists, the entity keeps the
                    // values it was built with.
                    GameDownloadEntity gameDownloadEntity=new GameDownloadEntity(gameDetailEntity);
                    gameDownloadBean = GameDownloadController.getGameDownloadById(StringUtils.nonNullString(gameDownloadEntity.getGameId()));
                    if (gameDownloadBean != null) {
                        // A positive progress extra wins over the stored one. For example, an
                        // extra of 0 with a stored progress of 37 gives 37, while an extra of 60
                        // gives 60 whatever is stored.
                        if (gameDownloadProgress <= 0) {
                            gameDownloadEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
                        } else {
                            gameDownloadEntity.setDownloadProgress(gameDownloadProgress);
                        }
                        gameDownloadEntity.setIsDownload(gameDownloadBean.getIsDownload());
                        gameDownloadEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                        gameDownloadEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                    }
                    // Set as the tag before styling, because the later click, watcher and
                    // lifecycle code read this same entity object back from the tag.
                    mGameBtn.setTag(gameDownloadEntity);
                    buttonStyleChange(gameDownloadEntity);
                    /**游戏标签*/
                    List<String> gameTypeList = gameDetailEntity.getGameTypeList();
                    // Cleared first so a reload does not duplicate the tag labels.
                    mGameLabel.removeAllViews();
                    for (int i = 0; i < gameTypeList.size(); i++) {
                        // Inflated without a parent, so getLayoutParams can return null; the
                        // fallback below creates wrap-content params so the right margin can be
                        // set.
                        TextView tv = (TextView) LayoutInflater.from(GameDetailActivity.this).inflate(R.layout.view_game_center_text,null);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // Only a right margin of space_5 is applied, which spaces labels
                        // horizontally inside the line-wrapping BaseLabelledLayout.
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.space_5), 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setText(gameTypeList.get(i));
                        mGameLabel.addView(tv);
                    }
                    /**正在玩的人*/
                    WatchersEntity watchersEntity =new WatchersEntity();
                    initWatcherPeople(watchersEntity,watcherList);
                    /**为您推荐礼包*/
                    initGamePacket(gamePacketList);
                    /**游戏简介*/
                    initGameIntro(gameDetailEntity,mangaRecommendList);
                    /**游戏圈信息*/
                    initGameCircle(gameDetailEntity,gameCirclePost);
                    /**游戏推荐*/
                    initGameRecommend(gameRecommendList);

                    // Recorded only when the bean was non-null; a null bean just closes the
                    // progress and records nothing.
                    ClickRecordUtil.recordGameDetail(GameDetailActivity.this,"成功",mGameName,mGameId);
                }
            }
        });
    }
    /**
     * 初始化正在玩的人
     */
    private void initWatcherPeople(WatchersEntity watchersEntity, List<WatcherEntity> watcherList) {
        // With an empty or null list the player strip is left as initView set it. Otherwise the
        // list is wrapped in the descriptor, allCount is set to 0, and the view is told to
        // refresh.
        if(!StringUtils.isEmptyList(watcherList)){
            watchersEntity.setWatchers(watcherList);
            LookingDetailViewDescriptor descriptor = mPlayingGamePeople.getDescriptor();
            descriptor.setArr(watchersEntity);
            descriptor.setAllCount(0);
            mPlayingGamePeople.setDescriptor(descriptor);
            mPlayingGamePeople.shouldRefresh();
        }
    }

    /**
     * 初始化礼包
     */
    private void initGamePacket(List<GamePacketEntity> gamePacketList) {
        // Old rows are removed before rebuilding, so a repeated call never stacks packets.
        mGamePacksLl.removeAllViews();
        if(!StringUtils.isEmptyList(gamePacketList)){
            mGamePacksLl.setVisibility(View.VISIBLE);
            int packetSize=gamePacketList.size();
            // At most 5 rows are built. With 8 packets, 5 rows appear, the "more" bar and text are
            // shown and the bottom line is hidden. With 3 packets, 3 rows appear, the bar is
            // hidden and the bottom line is shown.
            if(packetSize>5){
                mGiftIsMoreView.setVisibility(View.VISIBLE);
                mGiftIsMoreTv.setVisibility(View.VISIBLE);
                mGiftIsMoreViewDownLine.setVisibility(View.GONE);
                packetSize=5;
            }else{
                mGiftIsMoreView.setVisibility(View.GONE);
                mGiftIsMoreTv.setVisibility(View.GONE);
                mGiftIsMoreViewDownLine.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i <packetSize; i++) {
                // Each row reuses the generic lv_item_self layout. The icon, red dot and arrow are
                // hidden, and paddings are reset to fit a packet row.
                View view = LayoutInflater.from(this).inflate(R.layout.lv_item_self, null);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                TextView tv_red_point= view.findViewById(R.id.tv_red_point);
                ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
                TextView tv_content = view.findViewById(R.id.tv_content);
                TextView tv_sub_content = view.findViewById(R.id.tv_sub_content);
                TextView tv_context_right = view.findViewById(R.id.tv_context_right);
                ProgressBar pb_game_packs=view.findViewById(R.id.pb_game_packs);
                View line_space= view.findViewById(R.id.line_space);
                RelativeLayout ll_content= view.findViewById(R.id.ll_content);
                RelativeLayout rl_self = view.findViewById(R.id.rl_self);
                RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
                // Final so the row's click listener can read it. A null entry is skipped, so fewer
                // rows than packetSize can appear.
                final GamePacketEntity packetEntity = gamePacketList.get(i);
                if (packetEntity != null) {
                    iv_icon.setVisibility(View.GONE);
                    tv_red_point.setVisibility(View.GONE);
                    // Rows before the list's last index hide line_space and put the left indent on
                    // rl_self. The row at the last index shows line_space and moves the indent to
                    // rl_layout.
                    if(i<gamePacketList.size()-1){
                        line_space.setVisibility(View.GONE);
                        rl_self.setPadding((int)getResources().getDimension(R.dimen.space_10),0,0,0);
                        rl_layout.setPadding(0,0,0,0);
                    }else{
                        line_space.setVisibility(View.VISIBLE);
                        rl_self.setPadding(0,0,0,0);
                        rl_layout.setPadding((int)getResources().getDimension(R.dimen.space_10),0,0,0);
                    }
                    ll_content.setPadding(0,0,0,0);
                    tv_context_right.setPadding(0,0,0, (int)getResources().getDimension(R.dimen.space_5));
                    iv_arrow.setVisibility(View.INVISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_sub_content.setVisibility(View.VISIBLE);
                    tv_context_right.setVisibility(View.VISIBLE);
                    /**文本*/
                    tv_content.setText(gamePacketList.get(i).getPacketName());
                    tv_content.setTextColor(getResources().getColor(R.color.color_2));
                    tv_content.setPadding(0,(int)getResources().getDimension(R.dimen.space_5),0,0);

                    tv_sub_content.setText(gamePacketList.get(i).getPacketContent());
                    tv_sub_content.setPadding(0,0,0, (int)getResources().getDimension(R.dimen.space_5));
                    /**进度*/
                    pb_game_packs.setVisibility(View.VISIBLE);
                    // Intensity text containing the "download last" string or a percent sign is
                    // shown as-is, with the bar fixed at 50. Any other value is parsed as a whole
                    // number, so "30" gives a bar of 30 and the text "30%". A non-numeric value
                    // without those markers makes parseInt throw NumberFormatException.
                    if(gamePacketList.get(i).getPacketIntensity().contains(StringUtils.nonNullString(getString(R.string.str_read_dialog_download_last)))||gamePacketList.get(i).getPacketIntensity().contains("%")){
                        pb_game_packs.setProgress(50);
                        tv_context_right.setText( gamePacketList.get(i).getPacketIntensity());
                    }else{
                        pb_game_packs.setProgress(Integer.parseInt(gamePacketList.get(i).getPacketIntensity()));
                        tv_context_right.setText( gamePacketList.get(i).getPacketIntensity()+"%");
                    }

                    tv_context_right.setTextColor(getResources().getColor(R.color.color_8));
                    // Opens the packet detail screen with the packet id as "giftId" and records
                    // the click under the packet name.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GameDetailActivity.this, GamePacketDetailActivity.class);
                            intent.putExtra("giftId", packetEntity.getPacketId());
                            startActivity(intent);
                            ClickRecordUtil.recordGamePacketClick(GameDetailActivity.this,packetEntity.getPacketName());
                        }
                    });
                    mGamePacksLl.addView(view);
                }
            }
        }else{
            // With no packets the whole container is hidden. The "more" bar keeps whatever
            // visibility it had.
            mGamePacksLl.setVisibility(View.GONE);
        }
    }
    /**
     * 初始化游戏简介
     */
    private void initGameIntro(GameDetailEntity entity, List<MangaRecommendEntity> mangaRecommendList) {
        // Pictures for the horizontal strip. A new adapter is made on each call and set before
        // replaceItems, so the item click listener always reads the current list.
        if(!StringUtils.isEmptyList(mangaRecommendList)){
            mGameRecommendHlv.setVisibility(View.VISIBLE);
            gameDetailRecommendAdapter = new GameDetailRecommendAdapter(this);
            mGameRecommendHlv.setAdapter(gameDetailRecommendAdapter);
            gameDetailRecommendAdapter.replaceItems(mangaRecommendList);
        }else{
            mGameRecommendHlv.setVisibility(View.GONE);
        }
        /**
         * 游戏简介
         */
        String gameIntro=StringUtils.nonNullString(entity.getGameIntro()).replace("\n","");
        mGameIntro.setText(gameIntro);
        if(StringUtils.isEmpty(gameIntro)){
            mGameIntroArrow.setVisibility(View.GONE);
        }else{
            mGameIntroArrow.setVisibility(View.VISIBLE);
        }
        // The measured result is stored on the arrow's tag. The arrow is shown and clicks are
        // attached only when the text is wider than the limit and also longer than 40 characters.
        boolean bool =isNotShowAll(mGameIntro, gameIntro);
        mGameIntroArrow.setTag(bool);
        if (bool) {
            // For example, a 30-character intro that is still too wide hides the arrow and removes
            // both click listeners, so it cannot be expanded.
            if(mGameIntro.getText().length()>40){
                mGameIntroArrow.setVisibility(View.VISIBLE);
                mGameIntro.setOnClickListener(getOnClickListener());
                mGameIntroArrow.setOnClickListener(getOnClickListener());
            }else{
                mGameIntroArrow.setVisibility(View.INVISIBLE);
                mGameIntroArrow.setOnClickListener(null);
                mGameIntro.setOnClickListener(null);
            }
        } else {
            mGameIntroArrow.setVisibility(View.INVISIBLE);
            mGameIntroArrow.setOnClickListener(null);
            mGameIntro.setOnClickListener(null);
        }
    }
    /**
     * 初始化游戏圈
     */
    private void initGameCircle(final GameDetailEntity entity, List<PostBeanEntity> gameCirclePost) {
        // Rebuilt from scratch. Row 0 is the circle header and rows 1 to n are posts, so the loop
        // runs size+1 times; 3 posts give 4 rows.
        mGameCircleLl.removeAllViews();
        if(!StringUtils.isEmptyList(gameCirclePost)){
            mGameCircleLl.setVisibility(View.VISIBLE);
            for (int i = 0; i <gameCirclePost.size()+1; i++) {
                final View view = LayoutInflater.from(this).inflate(R.layout.lv_item_self, null);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                TextView tv_red_point= view.findViewById(R.id.tv_red_point);
                ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
                final TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_context_right = view.findViewById(R.id.tv_context_right);
                View line_space= view.findViewById(R.id.line_space);
                View line_bottom= view.findViewById(R.id.line_bottom);
                ImageView iv_line_space = view.findViewById(R.id.iv_line_space);
                final RelativeLayout rl_self = view.findViewById(R.id.rl_self);
                final RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
                iv_icon.setVisibility(View.GONE);
                tv_red_point.setVisibility(View.GONE);
                line_space.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setPadding(0,0,0,0);
                tv_name.setSingleLine(true);
                tv_name.setMaxLines(1);
                tv_name.setEllipsize(TextUtils.TruncateAt.END);
                tv_name.setPadding(0,0, (int)getResources().getDimension(R.dimen.space_10),0);
                // The header row shows the circle name and the joined count, formatted by
                // formatCount and followed by the "add people" label, with its own divider image
                // instead of the bottom line.
                if(i==0){
                    tv_name.setText(entity.getGameCircleName());
                    tv_name.setTextColor(getResources().getColor(R.color.color_2));
                    tv_context_right.setVisibility(View.VISIBLE);
                    tv_context_right.setText(StringUtils.formatCount(entity.getGameCircleAddedPeople())+StringUtils.nonNullString(getString(R.string.str_g_add_people)));
                    tv_context_right.setTextColor(getResources().getColor(R.color.color_4));
                    iv_line_space.setVisibility(View.VISIBLE);
                    line_bottom.setVisibility(View.GONE);
                }else{
                    // Post rows read the post at i-1. The post id is kept on tv_name's tag for the
                    // click handler, and a row whose id is null does nothing when clicked.
                    final int tempId= i-1;
                    tv_name.setText(gameCirclePost.get(tempId).getContent());
                    tv_name.setTag(gameCirclePost.get(tempId).getId());
                    tv_name.setTextColor(getResources().getColor(R.color.color_3));
                    tv_context_right.setVisibility(View.GONE);
                    iv_line_space.setVisibility(View.GONE);
                    line_bottom.setVisibility(View.VISIBLE);

                    // With 3 posts, rows 1 and 2 get the indent on rl_self, and row 3, where i
                    // equals the size, gets it on rl_layout.
                    if(i<gameCirclePost.size()){
                        rl_self.setPadding((int)getResources().getDimension(R.dimen.space_10),0,0,0);
                        rl_layout.setPadding(0,0,0,0);
                    }else{
                        rl_self.setPadding(0,0,0,0);
                        rl_layout.setPadding((int)getResources().getDimension(R.dimen.space_10),0,0,0);
                    }

                }
                // The row index is kept on the view's tag so the shared click code can tell the
                // header, index 0, from a post.
                view.setTag(i);
                    iv_arrow.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The header opens the circle contents for the entity's clubId. A post
                            // opens the topic detail with its id and the fixed extras 1 and 2.
                            if ((int)view.getTag() == 0) {
                                Intent intent2 = new Intent(GameDetailActivity.this, CircleContentsActivity.class);
                                intent2.putExtra("clubId", entity.getClubId());
                                startActivity(intent2);
                                ClickRecordUtil.recordGameCircleClick(GameDetailActivity.this);
                            }else{
                                if(tv_name.getTag()!=null) {
                                    Intent intent = new Intent(GameDetailActivity.this, TopicDetailActivity.class);
                                    intent.putExtra("topicDetailAtyId", StringUtils.nonNullString(tv_name.getTag().toString()));
                                    intent.putExtra("topicDetailAtyType", 1);
                                    intent.putExtra("topicDetailDelPost", 2);
                                    startActivity(intent);
                                    ClickRecordUtil.recordGameCirclePostClick(GameDetailActivity.this);
                                }
                            }
                        }
                    });
                mGameCircleLl.addView(view);
            }

        }else{
            // No posts hides the whole circle list, including the header row.
            mGameCircleLl.setVisibility(View.GONE);
        }
    }
    /**
     * 初始化游戏推荐
     */
    private void initGameRecommend(List<GameRecommendEntity> gameRecommendList) {
        // Rebuilt from scratch, with at most 3 games shown. The "related games" bar follows the
        // list: shown when it has items, hidden when it is empty.
        mGameRecommendLl.removeAllViews();
        if(!StringUtils.isEmptyList(gameRecommendList)){
            mCircleBar.setVisibility(View.VISIBLE);
            mGameRecommendLl.setVisibility(View.VISIBLE);
            int gameRecommendSize=gameRecommendList.size();
            if(gameRecommendSize>3){
                gameRecommendSize=3;
            }
            for (int i = 0; i <gameRecommendSize; i++) {
                View view=LayoutInflater.from(this).inflate(R.layout.view_game_recommend,null);
                SimpleDraweeView coverSdv=view.findViewById(R.id.sdv_game_recommend_cover);
                TextView gameNameTv=view.findViewById(R.id.tv_game_name);
                TextView gameTypeTv=view.findViewById(R.id.tv_game_type);
                RelativeLayout gameRecommendRl = view.findViewById(R.id.rl_game_recommend);
                View lineV= view.findViewById(R.id.line);
                final GameRecommendEntity recommendEntity=gameRecommendList.get(i);
                // A null entry adds no view, so fewer than gameRecommendSize cells can appear
                // while each cell is still sized for the full count.
                if(recommendEntity!=null){
                    if(i>=gameRecommendList.size()-1){
                        lineV.setVisibility(View.INVISIBLE);
                    }else{
                        lineV.setVisibility(View.VISIBLE);
                    }
                    coverSdv.setImageURI(Uri.parse(recommendEntity.getGameHeadIcon()));
                    gameNameTv.setText(recommendEntity.getGameName());
                    // The playing count is parsed from a string and formatted. A non-numeric
                    // string makes parseInt throw. The text has the form "type | count" plus the
                    // "playing people" label.
                    gameTypeTv.setText(recommendEntity.getGameType()+" | "+StringUtils.formatCount(Integer.parseInt(recommendEntity.getGamePalyingPeople()))+getString(R.string.str_g_playing_people));
                    // Each cell is a square whose side is the screen width divided by the shown
                    // count. For example, on a 1080 px screen, 3 games give 360 by 360 and 2 games
                    // give 540 by 540.
                    gameRecommendRl.setLayoutParams(new RelativeLayout.LayoutParams(ManhuarenApplication.getScreenWidth()/gameRecommendSize,ManhuarenApplication.getScreenWidth()/gameRecommendSize));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            // A jumpType of 0 or less opens another instance of this page with
                            // only "gameId", so that page's mGameName is null. A positive type
                            // opens the web page with webType 3, the jump URL and the game name as
                            // title.
                            if (recommendEntity.getJumpType() <= 0) {
                                intent = new Intent(GameDetailActivity.this, GameDetailActivity.class);
                                intent.putExtra("gameId", recommendEntity.getGameId());
                            } else {
                                intent = new Intent(GameDetailActivity.this, MHRWebActivity.class);
                                /**游戏*/
                                intent.putExtra("webType", 3);
                                intent.putExtra("webAdUrl", recommendEntity.getJumpUrl());
                                intent.putExtra("webTitle", recommendEntity.getGameName());
                            }
                            startActivity(intent);
                            ClickRecordUtil.recordGameRecommendClick(GameDetailActivity.this, recommendEntity.getGameName());
                        }
                    });
                mGameRecommendLl.addView(view);
                }

            }
        }else{
            mGameRecommendLl.setVisibility(View.GONE);
            mCircleBar.setVisibility(View.GONE);

        }

    }
    /**页面点击事件*/
    private View.OnClickListener getOnClickListener(){
        // Returns a new listener on each call. It dispatches on the clicked view's id, so giving
        // each view its own instance behaves the same as sharing one.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_intro:
                    case R.id.iv_arrow_down:
                        // Newlines are stripped again before the intro is toggled.
                        String str = mGameIntro.getText().toString().replace("\n", "");
                        mGameIntro.setText(str);
                        // A null tag is treated as collapsed, so the first click expands the
                        // intro.
                        if (mGameIntro.getTag() == null) {
                            mGameIntro.setTag(false);
                        }
                        // A true tag means the intro is expanded. That click collapses it to 2
                        // lines with an end ellipsis and shows the arrow only for text longer than
                        // 40 characters. The other branch removes the line limit and hides the
                        // arrow.
                        if ((Boolean) mGameIntro.getTag()) {
                            mGameIntro.setLines(2);
                            mGameIntro.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                            mGameIntro.setTag(false);
                            if (mGameIntro.getText().length() > 40) {//游戏的简介没有超过40不用显示更多
                                mGameIntroArrow.setVisibility(View.VISIBLE);
                            }else{
                                mGameIntroArrow.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            mGameIntro.setSingleLine(false);
                            mGameIntro.setEllipsize(null);
                            mGameIntro.setTag(true);
                            mGameIntroArrow.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.ib_game_erection:
                    case R.id.btn_game_fl_erection:
                        showDownloadRemindDialog();
                        break;
                    case R.id.rl_game_download:
                    case R.id.rl_game_download_down:
                        // Acts only when the progress area is shown and the entity is loaded. A
                        // visible state icon means paused, so the click resumes through the
                        // dialog; otherwise the click pauses.
                        if(mHeadGameDownloadRl.getVisibility()==View.VISIBLE&&mGameBtn.getTag()!=null){
                            GameDownloadEntity gameDownloadEntity=(GameDownloadEntity)mGameBtn.getTag();
                            if(mHeadDownloadState.getVisibility()==View.VISIBLE){
                                showDownloadRemindDialog();
                                // Click recording failures are caught and ignored, so they cannot
                                // stop the resume or pause.
                                try {
                                    ClickRecordUtil.recordGameDownloadAction(GameDetailActivity.this,"继续",StringUtils.nonNullString(mGameNameTv.getText()));
                                }catch (Exception e){

                                }
                            }else{
                                // Pausing shows both state icons, stops the ring animation and
                                // saves the head ring's progress into the entity. The entity is
                                // marked stopped with status "3", persisted, and then the download
                                // is paused through GameDownloadFactory.
                                mDownDownLoadTv.setVisibility(View.GONE);
                                mHeadDownloadState.setVisibility(View.VISIBLE);
                                mDownDownloadState.setVisibility(View.VISIBLE);
                                mHeadGameProgress.setDownloading(false);
                                mDownGameProgress.setDownloading(false);
                                gameDownloadEntity.setDownloadProgress(mHeadGameProgress.getProgress());
                                gameDownloadEntity.setIsDownload(false);
                                gameDownloadEntity.setIsDownloadStop(true);
                                // buttonStyleChange treats "3" as paused and keeps the progress
                                // rings instead of resolving the APK status.
                                gameDownloadEntity.setApkIsInstalled("3");
                                GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean(gameDownloadEntity));
                                GameDownloadFactory.pauseDownload(GameDetailActivity.this,gameDownloadEntity.getGameId(),new GameDownloadNotificationBean(gameDownloadEntity.getGameName()),true);
                                try {
                                    ClickRecordUtil.recordGameDownloadAction(GameDetailActivity.this,"暂停",StringUtils.nonNullString(mGameNameTv.getText()));
                                }catch (Exception e){

                                }
                            }
                        }
                        break;
                    case R.id.tv_more:
                        // Opens the packet center and records the click with the fixed name
                        // "礼包中心更多".
                        Intent intent = new Intent(GameDetailActivity.this, GamePacketCenterActivity.class);
                        startActivity(intent);
                        ClickRecordUtil.recordGamePacketClick(GameDetailActivity.this,"礼包中心更多");
                        break;
                    case R.id.ll_qq_chat:
                        // The tag is set in onSuccess, so before the data loads the click is
                        // ignored. The tag value goes through toString and nonNullString before
                        // use.
                        if(mGameQQChat.getTag()!=null){
                            ApkErectionUtil apkErectionUtil=new ApkErectionUtil(GameDetailActivity.this);
                            apkErectionUtil.openQqChat(StringUtils.nonNullString(mGameQQChat.getTag().toString()));
                        }
                        break;
                    case R.id.ll_qvoters_chat:
                        if(mGameQvotersChat.getTag()!=null){
                            ApkErectionUtil apkErectionUtil=new ApkErectionUtil(GameDetailActivity.this);
                            apkErectionUtil.openQqQrCode(StringUtils.nonNullString(mGameQvotersChat.getTag().toString()));
                        }
                        break;
                    case R.id.ll_game_circles:
                        // Opens the circle contents for the club id stored on this view in
                        // onSuccess.
                        if(mGameCircles.getTag()!=null) {
                            Intent intent1 = new Intent(GameDetailActivity.this, CircleContentsActivity.class);
                            intent1.putExtra("clubId", StringUtils.nonNullString(mGameCircles.getTag().toString()));
                            startActivity(intent1);
                        }
                        break;

                }
            }
        };
    }
    @Override
    protected void initListener() {
        // Every clickable view gets its own listener from getOnClickListener; the intro and arrow
        // are attached later, in initGameIntro.
        mLeftIv.setOnClickListener(getOnClickListener());
        mGameBtn.setOnClickListener(getOnClickListener());
        mGameIb.setOnClickListener(getOnClickListener());
        mGameDownBtn.setOnClickListener(getOnClickListener());
        mHeadGameDownloadRl.setOnClickListener(getOnClickListener());
        mDownGameDownloadRl.setOnClickListener(getOnClickListener());
        /**查看更多礼包*/
        mGiftIsMoreTv.setOnClickListener(getOnClickListener());
        mGameQQChat.setOnClickListener(getOnClickListener());
        mGameQvotersChat.setOnClickListener(getOnClickListener());
        mGameCircles.setOnClickListener(getOnClickListener());

        /**
         * 游戏简绍的图片
         */
        mGameRecommendHlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<MangaRecommendEntity> items2 = gameDetailRecommendAdapter.getItems();
                if (!StringUtils.isEmptyList(items2)){
                    List<String> urls = new ArrayList<>();
                    ImagePagerBean imagePagerBean = new ImagePagerBean();
                    for (MangaRecommendEntity imagePagerBean1 : items2) {
                        urls.add(imagePagerBean1.getPic());
                    }
                    imagePagerBean.setP(position);
                    imagePagerBean.setUl(urls);
                    imagePagerBean.setAcronymsUrls(urls);
                    imagePagerBean.setIsGamePage(true);
                    final Bundle bundle=new Bundle();
                    bundle.putSerializable("imagePager",imagePagerBean);
                    Intent intent = new Intent(GameDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
    @Override
    protected void initView() {
        /** 导航栏*/
        mTileLayout = findViewById(R.id.ic_title);
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleLine = findViewById(R.id.v_line);
        mTitleLine.setVisibility(View.GONE);
        /**游戏头部*/
        mGameCoverSdv=findViewById(R.id.sdv_game_cover);
        mGameDetailCoverSdv=findViewById(R.id.sdv_game_detail_cover);
        mGameNameTv=findViewById(R.id.tv_game_title);
        mGameType=findViewById(R.id.tv_game_content);
        mGamePlayPeople=findViewById(R.id.tv_game_play_people);
        mGameLabel=findViewById(R.id.layout_game_label);
        mGameLabel.setIsLineFeed(true);
        // The label area may use the screen width minus space_105 before it wraps to a new line.
        mGameLabel.setOccupyWidth(ManhuarenApplication.getScreenWidth()-(int)getResources().getDimension(R.dimen.space_105));
        mGameBtn=findViewById(R.id.btn_game_erection);
        mGameIb=findViewById(R.id.ib_game_erection);
        mHeadGameDownloadRl=findViewById(R.id.rl_game_download);
        mHeadGameProgress=findViewById(R.id.rpb_game_progress);
        // Both rings start in downloading mode. buttonStyleChange and the pause click switch them
        // to paused.
        mHeadGameProgress.setDownloading(true);
        mHeadDownloadState=findViewById(R.id.iv_download_state);
        mGameDownBtn=findViewById(R.id.btn_game_fl_erection);

        mDownGameDownloadRl=findViewById(R.id.rl_game_download_down);
        mDownGameProgress=findViewById(R.id.rpb_game_progress_down);
        mDownGameProgress.setDownloading(true);
        mDownDownloadState=findViewById(R.id.iv_download_state_down);
        mDownDownLoadTv = findViewById(R.id.tv_game_progress_down);
        /**正在玩的人*/
        mPlayingGamePeople = findViewById(R.id.pgv_playing_people);
        mPlayingGamePeople.shouldRefresh();
        /**查看更多礼包*/
        mGiftIsMoreView=findViewById(R.id.lv_game_item_bar);
        mGiftIsMoreViewTopLine=findViewById(R.id.v_line1);
        // The "more" bar and its top line start hidden, and initGamePacket shows the bar only for
        // more than 5 packets.
        mGiftIsMoreView.setVisibility(View.GONE);
        mGiftIsMoreViewTopLine.setVisibility(View.GONE);
        mGiftIsMoreViewDownLine=findViewById(R.id.view_pack_down_line);
        mGiftIsMoreTv=findViewById(R.id.tv_more);
        /**礼包控件*/
        mGamePacksLl = findViewById(R.id.ll_packs);
        /**游戏推荐图片集*/
        mGameRecommendHlv = findViewById(R.id.hlv_cartoon_arr);
        /**游戏简介*/
        mGameIntro=findViewById(R.id.tv_intro);
        mGameIntroArrow=findViewById(R.id.iv_arrow_down);
        /**聊天*/
        mGameChatLl=findViewById(R.id.ll_other);
        mGameQQChat=findViewById(R.id.ll_qq_chat);
        mGameQvotersChat=findViewById(R.id.ll_qvoters_chat);
        mGameCircles=findViewById(R.id.ll_game_circles);

        /**游戏圈*/
        mGameCircleLl = findViewById(R.id.ll_game_circle);
        mCircleBar = findViewById(R.id.tv_bar);
        /**相关游戏*/
        mGameRecommendLl = findViewById(R.id.ll_game_recommend);

        // Called after every view is bound, because the request callback and buttonStyleChange
        // touch most of them.
        initData();
        //登记下载状态监听
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
        // Records the visit with the raw intent values, which may be null.
        ClickRecordUtil.recordGameDetail(this,"进入",mGameName,mGameId);
    }
    private void initData() {
        mLeftIv.setImageResource(R.mipmap.icon_white_back);
        mTileLayout.setBackgroundDrawable( getResources().getDrawable(R.mipmap.bg_d_title));
        apkErectionUtil=new ApkErectionUtil(this);
        // When the id is empty, only a toast is shown and no request is made, so the page stays
        // without data.
        mGameId=getIntent().getStringExtra("gameId");
        mGameName=getIntent().getStringExtra("gameName");
        if(!StringUtils.isEmpty(mGameId))
            getGameHome(mGameId);
        else {
            ToastUtils.show(getString(R.string.str_http_error_out));
        }
    }
    /**
     * 文本宽度是否超出屏幕可用宽度
     */
    private boolean isNotShowAll( TextView textView, String text) {
        // Measures the text with the view's own Paint and compares the width with the screen width
        // minus the pixel value of 20 dp. For example, if the screen is 1080 and getDpToPx(20)
        // gives 60, text wider than 1020 returns true.
        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        if (bounds.width() > (int) (ManhuarenApplication.getScreenWidth() - ManhuarenApplication.getDpToPx(20))){
            return true;
        }
        return false;
    }
    private MHRDownloadFileWatcher mhrDownloadFileWatcher=new MHRDownloadFileWatcher() {
        @Override
        public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            if (downFileInfo != null) {
                // Progress updates the head ring only when the percent is above 0, the progress
                // area is shown and the event's id matches this game.
                final int progress = downFileInfo.getPercent();
                if (progress > 0) {
                    if (mHeadGameDownloadRl.getVisibility()==View.VISIBLE&&mGameBtn.getTag()!=null && StringUtils.isEqual(((GameDownloadEntity) mGameBtn.getTag()).getGameId(), downFileInfo.getId())) {
                        mHeadGameProgress.setProgress(progress);
                        // Unless the bottom paused icon is showing, the bottom label is switched
                        // to the downloading text and icon, once only, thanks to the text
                        // comparison.
                        if (mDownDownloadState.getVisibility() != View.VISIBLE){
                            mDownDownLoadTv.setVisibility(View.VISIBLE);
                            if (!mDownDownLoadTv.getText().toString().equals(StringUtils.nonNullString(getString(R.string.str_game_download_ing)))) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_game_download_stop);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDownDownLoadTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                                mDownDownLoadTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                                mDownDownLoadTv.setText(StringUtils.nonNullString(getString(R.string.str_game_download_ing)));
                            }
                        }
                    }
                }
                // Events for other games, or those arriving before the entity is loaded, stop
                // here. The state handling below applies only to this game.
                if (mGameBtn.getTag() == null || !StringUtils.isEqual(((GameDownloadEntity) mGameBtn.getTag()).getGameId(), downFileInfo.getId())) {
                    return;
                }
                //下载完成
                if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_DONE) {
                    // When the download finishes, both progress areas are hidden if they are
                    // shown.
                    if (mHeadGameDownloadRl.getVisibility()==View.VISIBLE) {
                        mHeadGameDownloadRl.setVisibility(View.GONE);
                        mDownGameDownloadRl.setVisibility(View.GONE);
                    }
                } else if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_FAILED) {//下载出错
                    ToastUtils.show(StringUtils.nonNullString(getString(R.string.str_g_download_error)));
                    // On failure the page returns to the install buttons: both install buttons
                    // visible, both progress areas hidden and the install text restored.
                    mGameIb.setVisibility(View.VISIBLE);
                    mGameIb.setImageResource(R.mipmap.icon_game_erection);
                    mHeadGameDownloadRl.setVisibility(View.GONE);
                    mGameDownBtn.setVisibility(View.VISIBLE);
                    mDownGameDownloadRl.setVisibility(View.GONE);
                    mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_erection)));
                    mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);
                } else if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_INSTALL) {//正在安装
                    // The installing state shows both buttons with the "installing" text and
                    // icons, the same look erectionGame uses when it starts an install.
                    mGameIb.setVisibility(View.VISIBLE);
                    mGameDownBtn.setVisibility(View.VISIBLE);
                    mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_erection_ing)));
                    mGameIb.setImageResource(R.mipmap.icon_game_installations);
                    mGameDownBtn.setImageResource(R.mipmap.icon_installations_down);//安装中图标
                    mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
                }
            }
        }

        @Override
        public void onIdChanged(String gameId) {
            // Compares the entity's package name with the id passed in. On a match it marks status
            // "0", restyles the buttons and posts an "installed" notification. The head area's tag
            // is cleared in every case.
            GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mGameBtn.getTag();
            if (gameDownloadEntity != null && StringUtils.isEqual(gameDownloadEntity.getPackageName(), gameId)) {
                gameDownloadEntity.setApkIsInstalled("0");
                buttonStyleChange(gameDownloadEntity);
                GameDownloadFactory.notifyInstalled(GameDetailActivity.this, new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));
            }
            mHeadGameDownloadRl.setTag(null);

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The entity is saved only when no progress area is shown. While downloading or paused,
        // the pause and start paths have already saved it.
        if(mHeadGameDownloadRl.getVisibility()!=View.VISIBLE){
            if(mGameBtn.getTag()!=null){
                GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean((GameDownloadEntity)mGameBtn.getTag()));
            }
        }
        // Removes the watcher added in initView, so no more download events reach this page.
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no download is running or paused, the button style is re-resolved on every resume,
        // so an app installed or removed while away is picked up.
        if(mHeadGameDownloadRl.getVisibility()!=View.VISIBLE){
            if(mGameBtn.getTag()!=null){
                buttonStyleChange((GameDownloadEntity)mGameBtn.getTag());
            }
        }
    }

    /**游戏按钮状态控制*/

    public void buttonStyleChange(GameDownloadEntity gameDownloadEntity){
        /**正在下载时显示下载进度*/
        if(MHRDownloadFileManager.getInstance(this).hasDownFileInfo(StringUtils.nonNullString(gameDownloadEntity.getGameId()))){
            // The download manager still has an entry for this id, so the download is treated as
            // active: install buttons are hidden, both progress areas are shown, and the entity is
            // marked downloading.
            gameDownloadEntity.setIsDownload(true);
            mGameBtn.setVisibility(View.INVISIBLE);
            mGameIb.setVisibility(View.INVISIBLE);
            mHeadGameDownloadRl.setVisibility(View.VISIBLE);
            mGameDownBtn.setVisibility(View.INVISIBLE);
            mDownGameDownloadRl.setVisibility(View.VISIBLE);
        }else{
            gameDownloadEntity.setIsDownload(false);
            // The paused layout is shown when the launching intent passes gameDownloadPause=1 or
            // the entity holds "3" from a pause. Otherwise the APK status is resolved and the
            // install buttons are shown.
            if(getIntent().getIntExtra("gameDownloadPause",0)!=1&&!StringUtils.nonNullString(gameDownloadEntity.getApkIsInstalled()).equals("3")){
                String erectionStr= apkErectionUtil.resolveApkStatus(gameDownloadEntity.getPackageName(),gameDownloadEntity.getGameId());
                /**未暂停状态==>检查是否已安装、安装包是否存在*/
                mGameIb.setVisibility(View.VISIBLE);
                mGameDownBtn.setVisibility(View.VISIBLE);
                mHeadGameDownloadRl.setVisibility(View.GONE);
                mDownGameDownloadRl.setVisibility(View.GONE);
                // A status of "0" gives the "open" style and stores "0" on the entity. Any other
                // status gives the install style.
                if(erectionStr.equals("0")){
                    mGameIb.setImageResource(R.mipmap.icon_game_open);
                    mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_open)));
                    mGameDownBtn.setImageResource(R.mipmap.icon_game_open_down);//可以打开
                    mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
                    gameDownloadEntity.setApkIsInstalled("0");
                }else{
                    //安装包已存在为6，否则为1
                    String downPath = MHRDownloadFileManager.getInstance(this).getApkPath(gameDownloadEntity.getDownPath());
                    if(new File(downPath).exists()){
                        gameDownloadEntity.setApkIsInstalled("6");
                    }else{
                        gameDownloadEntity.setApkIsInstalled("1");
                    }
                    mGameIb.setImageResource(R.mipmap.icon_game_erection);
                    mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_erection)));
                    mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);

                }
                GameDownloadBean gameDownloadBean=GameDownloadController.toGameDownloadBean(gameDownloadEntity);
                // When the game is installed, its downloaded APK files are deleted before the
                // record is saved.
                if("0".equals(gameDownloadBean.getApkIsInstalled())){
                    apkErectionUtil.deleteApkFiles(gameDownloadBean,true);
                }
                GameDownloadController.updateGameDownload(gameDownloadBean);

            }else{
                // Paused layout: both progress areas with state icons, install buttons hidden, the
                // downloading label hidden and the rings stopped.
                mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                mDownGameDownloadRl.setVisibility(View.VISIBLE);
                mGameBtn.setVisibility(View.INVISIBLE);
                mGameIb.setVisibility(View.INVISIBLE);
                mGameDownBtn.setVisibility(View.INVISIBLE);
                mHeadDownloadState.setVisibility(View.VISIBLE);
                mDownDownloadState.setVisibility(View.VISIBLE);
                mDownDownLoadTv.setVisibility(View.GONE);
                mHeadGameProgress.setDownloading(false);
                mDownGameProgress.setDownloading(false);
            }
        }
        // In every branch, both rings end up showing the entity's stored progress.
        mHeadGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());
        mDownGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());

    }
    /**
     * 设置安装提醒状态
     */
    private void showDownloadRemindDialog() {
        // Does nothing until the entity exists. Without a network connection it only shows a
        // toast.
        if(mGameBtn.getTag()!=null) {
            if(!AppUtil.isNetworkAvailable(this)){
                ToastUtils.showWithContext(this, StringUtils.nonNullString(getResources().getString(R.string.str_g_download_isnetwork_remind)));
                return;
            }
            final GameDownloadEntity downloadEntity = (GameDownloadEntity) mGameBtn.getTag();
            // The status is resolved just before acting, so a game installed since the page loaded
            // launches instead of downloading.
            final String erectionText = apkErectionUtil.resolveApkStatus(downloadEntity.getPackageName(), MHRDownloadFileManager.getInstance(this).getApkPath(downloadEntity.getDownPath()));//本地游戏状态 0是已安装，1是下载
            // Network type 1 or -1 goes straight to erectionGame. Any other type first shows a
            // confirm dialog, where cancel only closes it and confirm continues.
            if (1 == AppUtil.getNetworkType(this) || AppUtil.getNetworkType(this) == -1) {
                erectionGame(downloadEntity, erectionText);
            } else {
                final SimpleDialog dialog = new SimpleDialog(this);
                dialog.setMessageText(getString(R.string.str_g_download_remind));

                dialog.setLeftButton(getString(R.string.str_cancel), getResources()
                        .getColor(R.color.color_4), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });

                dialog.setRightButton(getString(R.string.str_confirm), getResources()
                        .getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        erectionGame(downloadEntity, erectionText);

                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 游戏安装下载模块
     *
     * @param gameEntity 游戏实体
     * @param status     游戏状态 0是已安装，1是下载
     */
    public void erectionGame(GameDownloadEntity gameEntity, String status) {
        // Status "0" launches the installed app by package name, and "1" downloads. Any other
        // status tries to install the downloaded APK.
        if (gameEntity != null) {
            if (status.equals("0")) {
                apkErectionUtil.launchAppByPackage(gameEntity.getPackageName());
            } else if (status.equals("1")) {
                //有下载地址则开始下载，否则显示安装按钮
                if (!StringUtils.isEmpty(gameEntity.getDownPath())) {
                    if (StringUtils.isEmpty(gameEntity.getGameName())) {
                        // A blank name becomes "game" so the download notification always has a
                        // title.
                        gameEntity.setGameName("game");
                    }
                    // Switches to the downloading layout first: rings visible and running, state
                    // icons hidden, the label set to downloading.
                    mGameBtn.setVisibility(View.INVISIBLE);
                    mGameIb.setVisibility(View.INVISIBLE);
                    mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                    mGameDownBtn.setVisibility(View.INVISIBLE);
                    mDownGameDownloadRl.setVisibility(View.VISIBLE);
                    mDownDownLoadTv.setVisibility(View.VISIBLE);
                    if (!mDownDownLoadTv.getText().toString().equals(StringUtils.nonNullString(getString(R.string.str_game_download_ing)))) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_game_download_stop);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDownDownLoadTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                        mDownDownLoadTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                        mDownDownLoadTv.setText(StringUtils.nonNullString(getString(R.string.str_game_download_ing)));
                    }
                    mHeadDownloadState.setVisibility(View.GONE);
                    mDownDownloadState.setVisibility(View.GONE);
                    mHeadGameProgress.setDownloading(true);
                    mDownGameProgress.setDownloading(true);
                    gameEntity.setIsDownload(true);
                    // The entity is marked downloading with status "4" and persisted before
                    // GameDownloadFactory starts the download.
                    gameEntity.setApkIsInstalled("4");
                    GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean(gameEntity));
                    try {
                        ClickRecordUtil.recordGameDownloadAction(GameDetailActivity.this,"安装",StringUtils.nonNullString(mGameNameTv.getText()));
                    }catch (Exception e){

                    }
                    GameDownloadFactory.startDownload(this,gameEntity.getGameId(),gameEntity.getDownPath(),new GameDownloadNotificationBean(gameEntity.getGameName()));

                } else {
                    mGameIb.setVisibility(View.VISIBLE);
                    mGameIb.setImageResource(R.mipmap.icon_game_erection);
                    mHeadGameDownloadRl.setVisibility(View.GONE);
                    mGameDownBtn.setVisibility(View.VISIBLE);
                    mDownGameDownloadRl.setVisibility(View.GONE);
                    mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_erection)));
                    mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);
                }
            } else {
                // The "installing" button text works as a guard, so a repeated click does not
                // start a second install.
                if (!mGameBtn.getText().toString().equals(StringUtils.nonNullString(getString(R.string.str_g_erection_ing)))) {
                    String downPath = MHRDownloadFileManager.getInstance(this).getApkPath(gameEntity.getDownPath());
                    File file = new File(downPath);
                    // If the APK file exists, the page switches to the installing style and
                    // installApk is called with the application instance as context. A missing
                    // file is only logged, and the buttons stay as they were.
                    if (file.exists()) {
                        mGameIb.setVisibility(View.VISIBLE);
                        mGameDownBtn.setVisibility(View.VISIBLE);
                        mGameBtn.setText(StringUtils.nonNullString(getString(R.string.str_g_erection_ing)));
                        mGameIb.setImageResource(R.mipmap.icon_game_installations);
                        mGameDownBtn.setImageResource(R.mipmap.icon_installations_down);//安装中图标
                        mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
                        //发起安装
                        MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installApk(file.getPath());
                    } else {
                        Logger.log("file is null!");
                    }

                }

            }
        }
    }
}
