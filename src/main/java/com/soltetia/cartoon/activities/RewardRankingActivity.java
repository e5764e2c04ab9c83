/*
 * Shows the reward ranking for one manga and lets a logged-in user send a reward from it. The
 * mangaId, cover URL and reward settings come from the launching Intent. Two requests are made:
 * the ranking result goes to the three-page pager and to the user's own weekly row, and the
 * barrage list drives a Handler loop that adds item views to a LinearLayout, recycling them
 * through a small pool. A successful reward reloads the ranking and sets a flag, so going back
 * returns RESULT_OK to the caller that used startActivityForResult.
 */
package com.soltetia.cartoon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RewardRankingPagerAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.reward.BarrageBean;
import com.soltetia.cartoon.bean.reward.Ranking;
import com.soltetia.cartoon.bean.reward.RankingInfo;
import com.soltetia.cartoon.bean.reward.RewardRankingBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.bean.reward.UserRewardBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.common.dialog.RewardOkDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.fragments.RewardRankingFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RewardRankingActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;

    /**
     * Tab titles indexed by page position 0 to 2 in initView, so their order must match the pages
     * the adapter serves.
     */
    private String[] tabs = {"周榜", "月榜", "总榜"};
    /**
     * Filled once in initView with three fragments and then handed to the pager adapter, which
     * serves them by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RewardRankingPagerAdapter mPagerAdapter;

    private SimpleDraweeView sdvMangaCover;
    private TextView tvMangaName;
    private TextView tvMangaLabel;
    private TextView tvDiffAmount;
    private ImageView ivRank;
    private TextView tvRank;
    private TextView tvRankStatus;
    private TextView tvRewardDes;
    private TextView tvReward;
    private SimpleDraweeView sdvUserIcon;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The next three fields come from the Intent extras in init and are read by the listeners,
     * initUI and the reward flow.
     */
    private int mangaId;
    private String mangaIconUrl;
    private RewardSettingsBean rewardSettingsBean;

    private LinearLayout mBulletScreen;
    /**
     * Barrage queue read by the bullet-screen handler through index; message 1 removes items from
     * its front.
     */
    private List<BarrageBean> mBarrages = new ArrayList<>();
    private BulletScreenHandler mBulletScreenHandler;

    /**
     * Set only after a reward the server does not answer with result "2"; onBackPressed turns it
     * into RESULT_OK.
     */
    private boolean backToRefresh;
    private Ranking mRanking;
    /**
     * Both balances are text from the latest getBalance call, passed to RewardDialog and to the
     * recharge screen.
     */
    private String mangaCoinBalance;
    private String giftCoinBalance;

    /**
     * Request code used by the static startActivityForResult launcher, so callers can match this
     * screen's result.
     */
    public final static int REQUEST_RAKNING=1;

    /**
     * Maximum number of barrage views on screen at once, also used as the capacity of viewPool.
     */
    private final int maxSize = 3;
    /**
     * Views pushed off the bullet screen are released here, and obtainView acquires from it before
     * inflating a new one.
     */
    private Pools.SimplePool<View> viewPool = new Pools.SimplePool<>(maxSize);

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives mangaId 0, which is still sent to every request below.
        mangaId = getIntent().getIntExtra("mangaId", 0);
        mangaIconUrl = getIntent().getStringExtra("mangaIconUrl");
        // May be null, in which case initUI and showRewardDialog return without doing anything.
        rewardSettingsBean = (RewardSettingsBean) getIntent().getSerializableExtra("rewardSettingsBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_ranking;
    }

    @Override
    protected void initListener() {
        // initListener uses views found in initView, so it must run after initView.
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of -1 means nobody is logged in, so the login screen opens instead of
                // the balance request that leads to the reward dialog.
                if (UserInfoController.getLoginUserId() == -1) {
                    Intent intent = new Intent(RewardRankingActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                } else {
                    getBalance();
                }
            }
        });
        ivRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RewardRankingActivity.this, RankingActivity.class);
                intent.putExtra("defaultPosition", 2);
                RewardRankingActivity.this.startActivity(intent);
            }
        });

        // The two requests run independently; only the ranking request shows the progress
        // indicator.
        getRewardRanking(mangaId);
        getRewardBarrage(mangaId);
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("打赏榜");
        mLeftIv.setImageResource(R.drawable.icon_goback);

        sdvMangaCover = findViewById(R.id.iv_manga_cover);
        tvMangaName = findViewById(R.id.tv_manga_name);
        tvMangaLabel = findViewById(R.id.tv_manga_label);
        tvDiffAmount = findViewById(R.id.tv_diff_Amount);
        ivRank = findViewById(R.id.iv_rank);
        tvRank = findViewById(R.id.tv_rank);
        sdvUserIcon = findViewById(R.id.sdv_user_icon);
        tvRankStatus = findViewById(R.id.tv_rank_status);
        tvRewardDes = findViewById(R.id.tv_reward_des);
        tvReward = findViewById(R.id.tv_reward);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewPager);
        mBulletScreen = findViewById(R.id.ll_bullet_screen);

        for (int i = 0; i < 3; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            // On recreation instantiateFragment hands back the fragment the manager already holds,
            // so the new RewardRankingFragment is used only when none is found.
            Fragment fragment = instantiateFragment(mViewPager, i, new RewardRankingFragment());
            fragments.add(fragment);
        }

        mPagerAdapter = new RewardRankingPagerAdapter(getSupportFragmentManager(), fragments);
        // With three pages, a limit of 2 keeps every page created whichever one is selected.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set afterwards
        // in the loop below.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < 3; i++) {
            // getTabAt returns null if the adapter reports fewer than three pages, which would
            // throw here.
            mTabLayout.getTabAt(i).setText(tabs[i]);
        }

        initUI();

        // This creates mBulletScreenHandler, which onPause, onResume and getRewardBarrage all use,
        // so it has to come before any of them.
        initBulletScreen();
    }

    @Override
    public void onBackPressed() {
        if (backToRefresh){
            // Without a successful reward no result is set, so the caller gets the default
            // cancelled result.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only message 0 is removed; a queued message 1 still runs while paused.
        mBulletScreenHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loop resumes from the current index, because index and mBarrages are kept across
        // pause.
        if (!StringUtils.isListEmpty(mBarrages)) {
            mBulletScreenHandler.sendEmptyMessage(0);
        }
    }

    private void getBalance() {
        showCircularProgress();
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onCustomException(String errCode, String errMsg) {
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onAsyncPreSuccess(GetBalanceBean balanceBean) {
                // Stores the balance for the current user id before onSuccess runs.
                SaveObjectController
                        .saveBalance(balanceBean, UserInfoController.getUserId());
            }

            @Override
            public void onSuccess(GetBalanceBean balanceBean) {
                dismissCircularProgress();
                if (balanceBean == null) return;
                // The int cast narrows each amount before it becomes text for the dialog.
                mangaCoinBalance = StringUtils.toStringOrEmpty((int) balanceBean.getMangaCoinBalance());
                giftCoinBalance = StringUtils.toStringOrEmpty((int) balanceBean.getGiftCoinBalance());
                // Uses the settings from the Intent; the dialog opens only after the balance is
                // known.
                showRewardDialog(rewardSettingsBean);
            }
        });
    }

    private void getRewardBarrage(final int mangaId) {
        MHRApiClient.getBarrageReward(mangaId, new MHRCallbackListener<List<BarrageBean>>() {
            @Override
            public void onSuccess(List<BarrageBean> barrages) {
                // A null or empty list leaves the bullet screen untouched and the handler loop
                // never starts from here.
                if (!StringUtils.isListEmpty(barrages)) {
                    mBarrages.addAll(barrages);
                    mBulletScreenHandler.sendEmptyMessage(0);
                    // The key holds the manga id, for example "barrage_time_42" for manga 42, and
                    // the value is the timestamp of the last item in the list.
                    SharedPreferencesController.putLong(String.format("barrage_time_%d", mangaId),
                            barrages.get(barrages.size() - 1).getRewardTimestamp());
                }
            }

            @Override
            public void onCustomException(String errCode, String errMsg) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }


    private void getRewardRanking(int mangaId) {
        showCircularProgress();
        MHRApiClient.getMangaRewardRanking(mangaId, new MHRCallbackListener<RewardRankingBean>() {
            @Override
            public void onCustomException(String errCode, String errMsg) {
                dismissCircularProgress();

            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public RewardRankingBean onAsyncParsing(String result) throws HttpException {
                // A null body yields a null bean, so onSuccess only dismisses the progress
                // indicator.
                if (result == null) return null;
                Logger.debug(result);
                return FastJsonTools.parseObject(result, RewardRankingBean.class);
            }

            @Override
            public void onSuccess(RewardRankingBean bean) {
                dismissCircularProgress();
                if (bean != null) {
                    // Kept in mRanking, then drawn; a null result leaves every view unchanged.
                    mRanking = bean.getResult();
                    updateRanking(mRanking);
                }
            }
        });
    }

    /**
     * Sets the weekly total, passes the whole ranking to the adapter, then looks for the logged-in
     * user in the weekly list.
     */
    private void updateRanking(Ranking ranking) {
        if (ranking != null) {
            tvMangaLabel.setText(String.format("本周打赏值：%d", ranking.getWeekTotalMangaCoinAmount()));
            mPagerAdapter.refreshDate(ranking);

            if (!StringUtils.isListEmpty(ranking.getWeekRanking())) {
                RankingInfo rankingInfo = null;
                for (int i = 0; i < ranking.getWeekRanking().size(); i++) {
                    rankingInfo = ranking.getWeekRanking().get(i);
                    if (rankingInfo != null && UserInfoController.getUserId() == rankingInfo.getUserId()) {
                        // List position i gives rank i + 1 padded to two digits: i = 0 shows "01",
                        // i = 8 shows "09", i = 9 shows "10".
                        String rankStr = i < 9 ? "0" + (i + 1) : "" + (i + 1);
                        tvRankStatus.setText(rankStr);
                        tvRankStatus.setTextSize(18);
                        tvRewardDes.setText(StringUtils.toStringOrEmpty(Integer.valueOf(rankingInfo.getMangaCoinAmount())) + "打赏值");
                        // Stops at the first row for this user; if no row matches, the rank views
                        // keep their layout defaults.
                        return;
                    }
                }
            }
        }
    }

    private void initUI() {
        // With no settings bean, the cover, name, avatar, reward button and rank badge all keep
        // their layout defaults.
        if (rewardSettingsBean == null) return;
        sdvMangaCover.setImageURI(mangaIconUrl);
        tvMangaName.setText(StringUtils.toStringOrEmpty(rewardSettingsBean.getMangaName()));
        MHRUserBean userBean = UserInfoController.getUserInfo();
        if (userBean != null) {
            sdvUserIcon.setImageURI(userBean.getUserHeadimageUrl());
        }

        tvReward.setVisibility(isEnableReward() ? View.VISIBLE : View.GONE);
        // Ranks 1 to 3 get a medal image and no text, 4 to 50 a bordered image with the number,
        // e.g. 17 shows "17", and anything else, including 0, negative or above 50, the not-ranked
        // image.
        int rank = rewardSettingsBean.getMangaRewardNo();
        if (rank == 1) {
            ivRank.setImageResource(R.mipmap.ranking_top1);
            tvRank.setText("");
        } else if (rank == 2) {
            ivRank.setImageResource(R.mipmap.ranking_top2);
            tvRank.setText("");
        } else if (rank == 3) {
            ivRank.setImageResource(R.mipmap.ranking_top3);
            tvRank.setText("");
        } else if (rank > 3 && rank <= 50) {
            ivRank.setImageResource(R.mipmap.ranking_top_border);
            tvRank.setText(String.valueOf(rank));
        } else {
            ivRank.setImageResource(R.mipmap.ranking_top_not);
            tvRank.setText("");
        }
    }

    // Reuses a fragment the FragmentPagerAdapter already restored for this position, if any
    private Fragment instantiateFragment(ViewPager container,
                                         int position, @NonNull final Fragment fragment) {
        // This is the tag FragmentPagerAdapter gives its fragments; for a pager id of 123 and
        // position 1 it is "android:switcher:123:1".
        final String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragmentExsit = getSupportFragmentManager().findFragmentByTag(name);
        if (fragmentExsit == null) {
            return fragment;
        } else {
            return fragmentExsit;
        }
    }

    public static void startActivityForResult(Activity activity, int comicId, String comicImgUrl, RewardSettingsBean rewardSettingsBean) {
        // init reads these three extras under the same keys, so the keys here and there must stay
        // in step.
        Intent rewardRankingIntent = new Intent(activity, RewardRankingActivity.class);
        rewardRankingIntent.putExtra("mangaId", comicId);
        rewardRankingIntent.putExtra("mangaIconUrl", comicImgUrl);
        rewardRankingIntent.putExtra("rewardSettingsBean", rewardSettingsBean);
        activity.startActivityForResult(rewardRankingIntent, REQUEST_RAKNING);
    }

    private boolean isEnableReward() {
        GlobalConfigBean bean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        // The reward button shows only when the global config and its pay config both exist and
        // enableReward is exactly 1.
        return bean != null && bean.getMangaPayConfig() != null && bean.getMangaPayConfig().getEnableReward() == 1;
    }

    /**
     * Returns null once index is past the end of mBarrages; otherwise binds the item at index to a
     * pooled or newly inflated view without moving index.
     */
    private View obtainView() {
        if (index < mBarrages.size()) {
            View view = viewPool.acquire();
            if (view == null) {
                // Inflating with a null root drops the layout's own parameters, so wrap_content
                // LinearLayout params are set by hand.
                view = LayoutInflater.from(this).inflate(R.layout.item_bullet_screen, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            SimpleDraweeView sdvUserIcon = view.findViewById(R.id.sdv_user_icon);
            TextView tvDes = view.findViewById(R.id.tv_des);
            BarrageBean barrageBean = mBarrages.get(index);
            sdvUserIcon.setImageURI(barrageBean.getHeaderImgUrl());
            int maangaCoinAmount = mBarrages.get(index).getMangaCoinAmount();
            // A zero or negative manga-coin amount falls back to the gift-coin amount, e.g. 0 and
            // 5 show 5.
            if (maangaCoinAmount <= 0) {
                maangaCoinAmount = mBarrages.get(index).getGiftCoinAmount();
            }
            tvDes.setText(String.format("%s 投了%d打赏值", StringUtils.toStringOrEmpty(barrageBean.getNickname()), maangaCoinAmount));
            return view;
        }
        return null;
    }

    private View obtainEmptyView() {
        // Placeholder views are inflated fresh each time and never go to viewPool.
        View view = LayoutInflater.from(this).inflate(R.layout.item_bullet_screen_empty, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * New barrage views grow from 0 to full size on both axes over the transition's default
     * appearing duration, and removed views vanish after a 3 ms animator.
     */
    private void initBulletScreen() {
        LayoutTransition trans = new LayoutTransition();
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder pvhXYZ = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((Object) null, pvhXYZ, scaleYPropertyValuesHolder).setDuration(trans.getDuration(LayoutTransition.APPEARING));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // LayoutTransition clones this animator for each child and sets that child as its
                // target, so the target is known only when the animation starts.
                View target = (View) ((ObjectAnimator) animation).getTarget();
                target.setPivotX(0);
                // Pivot at the left edge and bottom, so each item grows out of its bottom-left
                // corner.
                target.setPivotY(target.getMeasuredHeight());
            }
        });
        trans.setAnimator(LayoutTransition.APPEARING, animator);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(null, "alpha", 0.0f, 1f).setDuration(3);
        trans.setAnimator(LayoutTransition.DISAPPEARING, hideAnimator);
        mBulletScreen.setLayoutTransition(trans);
        // The Handler uses the looper of the thread that runs initView.
        mBulletScreenHandler = new BulletScreenHandler(this);
    }

    /**
     * Position in mBarrages of the next item to show; the handler advances it and wraps it back to
     * 0.
     */
    int index = 0;

    /**
     * Message 0 shows the next barrage item (at most three on screen), message 1 removes shown items.
     */
    private static class BulletScreenHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while delayed messages are still queued;
         * messages that arrive after that do nothing.
         */
        private WeakReference<RewardRankingActivity> activityRef;

        public BulletScreenHandler(RewardRankingActivity activity) {
            activityRef = new WeakReference<RewardRankingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RewardRankingActivity activity = activityRef.get();

            if (activity != null) {
                int what = msg.what;
                if (what == 0) {
                    // With three views shown, the oldest one at the top is removed and pooled
                    // before the new one is added.
                    if (activity.mBulletScreen.getChildCount() == activity.maxSize) {
                        View removeView = activity.mBulletScreen.getChildAt(0);
                        activity.mBulletScreen.removeView(removeView);
                        activity.viewPool.release(removeView);
                    }
                    // The index wraps to 0 once it reaches the end of mBarrages.
                    if (activity.index >= activity.mBarrages.size()) {
                        activity.index = 0;
                    }
                    View view = activity.obtainView();
                    if (view != null) {
                        activity.mBulletScreen.addView(view);
                    }

                    // With two barrages: tick one shows item 0 and moves index to 1, tick two
                    // shows item 1 and, as index equals size - 1, switches to message 1. With more
                    // than three items this never holds and the loop keeps wrapping. With an empty
                    // list it keeps rescheduling message 0 every two seconds without adding views.
                    if (activity.mBarrages.size() <= activity.maxSize && activity.index == activity.mBarrages.size() - 1) {//只剩余一条数据了
                        sendEmptyMessageDelayed(1, 2 * 1000);
                    } else {
                        sendEmptyMessageDelayed(0, 2 * 1000);
                        if (view != null) {
                            activity.index++;
                        }
                    }
                } else if (what == 1) {
                    // Each tick drops the first barrage and swaps the first view on screen for a
                    // placeholder added at the end. With two items this runs twice, two seconds
                    // apart, then stops.
                    if (activity.mBarrages.size() > 0) {
                        activity.mBarrages.remove(0);
                    }
                    if (activity.mBulletScreen.getChildCount() > 0) {
                        View view = activity.mBulletScreen.getChildAt(0);
                        activity.mBulletScreen.removeView(view);
                        activity.mBulletScreen.addView(activity.obtainEmptyView());
                    }
                    if (activity.mBarrages.size() > 0) {
                        sendEmptyMessageDelayed(1, 2 * 1000);
                    }
                }
            }
        }
    }

    private void showRewardDialog(RewardSettingsBean rewardSettingsBean) {
        // Without settings there is nothing to build the dialog from, so the fetched balances are
        // simply kept.
        if (rewardSettingsBean == null) {
            return;
        }
        Logger.error("showRewardDialog");
        rewardSettingsBean.setMangaRewardNo(rewardSettingsBean.getMangaRewardNo());

        final RewardDialog rewardDialog = new RewardDialog(this);
        // Both values come from the getBalance call that led here.
        rewardDialog.setCoinCount(mangaCoinBalance);
        rewardDialog.setTicketCount(giftCoinBalance);
        rewardDialog.showRewardData(rewardSettingsBean);
        rewardDialog.setRewardCallback(new RewardDialog.RewardInterface() {

            @Override
            public void onReward(String rewardMangaCoin, String rewardMoth, String isAnonymous) {
                showCircularProgress();
                MHRApiClient.rewardUser(mangaId, rewardMangaCoin, rewardMoth, isAnonymous, new MHRCallbackListener<UserRewardBean>() {
                    @Override
                    public void onCustomException(String errCode, String errMsg) {
                        dismissCircularProgress();
                        // Server errors are shown as a toast and the reward dialog stays open for
                        // another try.
                        ToastUtils.showAppToast(errMsg);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        dismissCircularProgress();
                    }

                    @Override
                    public void onSuccess(UserRewardBean userRewardBean) {
                        dismissCircularProgress();
                        if (userRewardBean != null) {
                            rewardDialog.dismiss();
                            // Result "2" only shows a tip dialog; any other non-null result counts
                            // as success. A null bean leaves the reward dialog open.
                            if ("2".equals(userRewardBean.getRewardResult())) {
                                final SimpleDialog simpleDialog = new SimpleDialog(RewardRankingActivity.this);
                                simpleDialog.setMessageText(getResources().getString(R.string.reward_tip2));
                                simpleDialog.setRightButtonConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        simpleDialog.dismiss();
                                    }
                                });
                                simpleDialog.show();
                            } else {
                                RewardOkDialog okDialog = new RewardOkDialog(RewardRankingActivity.this);
                                okDialog.show();
                                // Reloads the ranking on this screen, and the flag makes the
                                // caller refresh too when the user goes back.
                                getRewardRanking(mangaId);
                                backToRefresh=true;
                            }
                        }

                    }
                });
            }

            @Override
            public void onRecharge() {
                rewardDialog.dismiss();
                // The recharge screen gets the balance text from the last getBalance call; nothing
                // here refreshes it on return.
                Intent intent = new Intent(RewardRankingActivity.this, RechargeDialogActivity.class);
                intent.putExtra("mangaCoinBalance", mangaCoinBalance);
                intent.putExtra("giftCoinBalance", giftCoinBalance);
                startActivity(intent);
            }


        });
        rewardDialog.show();
    }

}
