/*
 * Drives the account page shown inside HomeActivity: a ListView whose header shows the avatar,
 * name, VIP badges, wallet amounts and VIP promotions, and whose rows are rebuilt by initData. On
 * resume and on each visible pass, the header is first drawn from the cached user bean, and then
 * requests for user info, the user center, the balance and, on visible passes, the registration
 * rules and game ads are fired. Callbacks write shared fields (the welfare texts, mBindGiftCoins,
 * mGames, the config flags) that initData reads back into rows. A receiver registered in initView
 * on ACTION handles login results until onDestroy unregisters it. A debug panel, inflated from a
 * ViewStub, overrides base URLs.
 */
package com.soltetia.cartoon.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.activities.ReadCodeActivity;
import com.soltetia.cartoon.activities.SelfAnonymousSyncActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.activities.WelfareHallActivity;
import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.activities.game.GamePacketNotesActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.activities.ui.UiModeActivity;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.UserVipPrivilegeAdapter;
import com.soltetia.cartoon.adapter.decoration.GridItemDecoration;
import com.soltetia.cartoon.adapter.user.SelfListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAdsBean;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetUserCenterBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UiModeHelper;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.utils.UserUtilsKt;
import com.soltetia.cartoon.common.utils.WebUrlUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.entity.UserIdTagsEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelfFragment extends BaseFragment {


    /**
     * Action the login receiver is registered for; it is registered as not exported, so broadcasts
     * from other apps do not reach it.
     */
    public static final String ACTION = "com.soltetia.cartoon.fragments.SelfFragment";


    /**
     * Static, so it outlives any one fragment instance. initAccountInfo sets it to true when there
     * is no anonymous data to merge; onResume then shows the real-name dialog once if the user
     * still needs verification, and clears it.
     */
    public static boolean isAnonymousSyncActivityFinish =false;

    /**
     * Host activity cached by getAty on first successful lookup.
     */
    private HomeActivity mActivity;

    /**
     * Stub for the debug host panel; setHostLl inflates it at most once and keeps the result in
     * mHostLl.
     */
    private ViewStub mViewStub;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mSelfLv;

    private SimpleDraweeView mHeadSdv;
    private RelativeLayout mUserInfoLl;
    private RelativeLayout mUserNameRl;
    private TextView mNameTv;
    private TextView mUserTagTv;
    private LinearLayout mVipTagLl;
    private LinearLayout mVipTagToRightUsernameLl;
    private ImageView mVipHat;
    private TextView mInfoTv;
    private TextView mLoginRegTv;
    private TextView mSignTv;


    private TextView mTvFirst;
    private TextView mTvOpenVipDesc;
    private ConstraintLayout mClPromotion;
    private ViewFlipper mViewFlipper;
    private UserVipPrivilegeAdapter mPrivilegeAdapter;
    private RecyclerView mRvPrivilege;
    private TextView mTvGiftAmount;
    private TextView mTvReadAmount;
    private TextView mTvCybAmount;
    private View mViewLine;
    private View mHeadVipRl;
    private TextView mOpenVipTv;
    private View mHeadWallet;
    /**
     * Host panel views below stay null until setHostLl has inflated the stub with the debug flag
     * on.
     */
    private LinearLayout mHostLl;
    private EditText mMangaHostEt;
    private EditText mClubHostEt;
    private EditText mSubAccountHostEt;
    private EditText mPayHostEt;
    private EditText mAdsHostEt;
    private EditText mVerHostEt;
    private EditText mIPHostEt;
    /**
     * Set from the global config's game flags by getFileGlobalConfigBean. Nothing in this class
     * turns them back to false, so once on they stay on for the fragment's life.
     */
    private boolean isShowGameCenter = false;
    private boolean isShowGrowRecrd = false;
    /**
     * Holds String values under "uri" and "isReady"; null makes the feedback row open the native
     * FeedbackActivity.
     */
    private HashMap<String, Object> mFeedbackHashMap = null;
    private SelfListAdapter mAdapter;
    /**
     * Rows built from ad items by showGameList; initData inserts them ahead of the game center
     * row. Stays null until ads arrive with the game center enabled.
     */
    private ArrayList<SelfListEntity> mGames;

    /**
     * welfareName, copywriting and timestamps come from the user info response. initData shows the
     * welfare row only when the name is non-blank, and it compares timestamps with the stored
     * welfare time to decide the red dot.
     */
    private String welfareName;
    private String copywriting;
    private long timestamps;
    // 1 when the welfare hall entry should show a red dot
    private int onRedDot;
    // gift coins offered for binding a phone number
    private String mBindGiftCoins;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_self;
    }

    /**
     * Footer row under the list whose link opens MHRWebActivity with webType 3 and the submission
     * page title.
     */
    private View createListFooterView(){
        View view = View.inflate(getAty(), R.layout.lv_footer_textview, null);
        view.findViewById(R.id.tv_submit_manuscript).setOnClickListener(view1 -> {
            Intent intent = new Intent(getAty(), MHRWebActivity.class);
            intent.putExtra("webAdUrl", "https://www.submissions.example/requirements/");
            intent.putExtra("webTitle", getString(R.string.str_submission));
            intent.putExtra("webType", 3);
            SelfFragment.this.startActivity(intent);
        });
        return view;
    }

    /**
     * getActivity returns null while detached, in which case the field stays null and the lookup
     * is retried on the next call. A host that is not a HomeActivity makes the cast throw.
     */
    private HomeActivity getAty() {
        if (mActivity == null) {
            mActivity = (HomeActivity) getActivity();
        }
        return mActivity;
    }

    /***
     * Refreshes the cached wallet balance.
     */
    private void getBalance() {
        // onAsyncPreRequest hands the listener the balance cached under the current user id, and
        // onAsyncPreSuccess stores the response under the same id. With onSuccess empty, the
        // call's only effect here is refreshing that stored balance.
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean entity) {
                //Do nothing
            }

            @Override
            public GetBalanceBean onAsyncPreRequest() {
                return SaveObjectController.getBalance(UserInfoController.getUserId());
            }

            @Override
            public void onAsyncPreSuccess(GetBalanceBean entity) {
                SaveObjectController.saveBalance(entity, UserInfoController.getUserId());
            }
        });
    }

    /**
     * Prefers the in-memory config on the application and falls back to the "GlobalConfigBean"
     * file cache. When a config exists but has no opinion section, mFeedbackHashMap keeps whatever
     * it held before; only a missing config clears it.
     */
    private void getFileGlobalConfigBean() {

        GlobalConfigBean bean = ManhuarenApplication.getInstance().sGlobalConfigBean;
        if (bean == null) {
            bean = (GlobalConfigBean) FileCacheController.readObject("GlobalConfigBean");
        }

        if (bean != null) {
            HashMap<String, Object> feedbackHashMap = new HashMap<>();
            if (bean.getOpinionConfig() != null) {
                feedbackHashMap.put("uri", StringUtils.toStringOrEmpty(bean.getOpinionConfig().getH5PageUrl()));
                // Stored as text so the click handler can parse it back: an isH5PageReady of 1
                // becomes "1", which Integer.parseInt turns back into 1.
                feedbackHashMap.put("isReady", bean.getOpinionConfig().getIsH5PageReady() + "");
                mFeedbackHashMap = feedbackHashMap;
            }
            if (bean.getGameConfig() != null) {
                if (bean.getGameConfig().getEnableMyGameCenter() == 1) {
                    isShowGameCenter = true;
                }
                if (bean.getGameConfig().getEnableMyGrowthRecord() == 1) {
                    isShowGrowRecrd = true;
                }
            }
        } else {
            mFeedbackHashMap = null;
        }
    }

    /**
     * Requests ads with the arguments 2, 0 and "" and keeps the response under the cache key
     * "selffrag_game_info". An empty or missing ad list leaves the current rows as they are.
     */
    private void getGameAds() {
        MHRApiClient.getAds(2, 0, "", new MHRCallbackListener<GetAdsBean>() {

            // Starts empty and is filled from the cached entry's version in onAsyncPreRequest. The
            // value that onAsyncPreParams sends therefore depends on the listener calling
            // onAsyncPreRequest first.
            private String version = "";

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public GetAdsBean onAsyncPreRequest() {
                GetAdsBean cacheEntity = (GetAdsBean) SaveCacheController.getObject("selffrag_game_info");
                if (cacheEntity != null) {
                    version = cacheEntity.getVersion();
                }
                return cacheEntity;
            }

            @Override
            public void onAsyncPreSuccess(GetAdsBean entity) {
                // The response is cached before the default handling in super runs.
                SaveCacheController.saveObject(entity, "selffrag_game_info");
                super.onAsyncPreSuccess(entity);
            }

            @Override
            public void onSuccess(GetAdsBean getAdsEntity) {
                // Callbacks can arrive after the fragment left its activity, when its views and
                // resources must not be touched.
                if (isNotAddedToActivity()) {
                    return;
                }
                if (getAdsEntity != null && !StringUtils.isListEmpty(getAdsEntity.getAdsItems())) {
                    showGameList(getAdsEntity.getAdsItems());
                }
            }
        });
    }

    /**
     * Copies four registration switches into shared preferences, under keys that login and
     * registration code can read; the fragment itself never reads them back.
     */
    private void getRegistrationRule() {
        MHRApiClient.getRegistrationRule(new MHRCallbackListener<RegistrationRuleBean>() {
            @Override
            public void onAsyncPreSuccess(RegistrationRuleBean entity) {
                if(entity!= null){

                    // A null response leaves the previously stored switches in place.
                    SaveSharedPerencesController.putInt("register_mode", entity.getDefaultmode());
                    SaveSharedPerencesController.putInt("register_rule", entity.getPhoneCodeVerify());
                    SaveSharedPerencesController.putInt("register_controll_mode", entity.getRegisterControllMode());
                    SaveSharedPerencesController.putInt("close_phone_code_login", entity.getClosePhoneCodeLogin());
                }

            }
        });
    }
    /***
     * Loads the wallet amounts and VIP promotions of the user center.
     */
    private void getUserCenter() {
        // Fills the header wallet amounts and VIP section from the user center response. A null
        // response or a detached fragment leaves the header unchanged.
        MHRApiClient.getWalletUserCenterV4(new MHRCallbackListener<GetUserCenterBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(GetUserCenterBean data) {
                if (isNotAddedToActivity() || data == null) {
                    return;
                }
                mTvGiftAmount.setText(StringUtils.floatToString(data.getGiftCoinBalance()));
                mTvReadAmount.setText(StringUtils.toStringOrEmpty(data.getAvailableCouponCount()));
                mTvCybAmount.setText(StringUtils.floatToString(data.getMangaCoinBalance()));
                // Only the first recharge promotion is shown; any further entries are ignored.
                if (data.getRechargePromotions() != null && data.getRechargePromotions().size() > 0) {
                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText(data.getRechargePromotions().get(0));
                } else {
                    mTvFirst.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getVipDescription())) {
                    mTvOpenVipDesc.setVisibility(View.VISIBLE);
                    mTvOpenVipDesc.setText(data.getVipDescription());
                } else {
                    mTvOpenVipDesc.setVisibility(View.GONE);

                }
                if (data.getVipPromotions() != null && data.getVipPromotions().size() > 0) {
                    mClPromotion.setVisibility(View.VISIBLE);
                    // Cleared first so repeated refreshes replace the flipper pages instead of
                    // appending to them; each promotion string becomes one page.
                    mViewFlipper.removeAllViews();
                    for (String text : data.getVipPromotions()
                    ) {
                        TextView textView = new TextView(activity);
                        textView.setText(text);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_93a2f0));
                        mViewFlipper.addView(textView);
                    }

                    mViewFlipper.startFlipping();

                } else {
                    mClPromotion.setVisibility(View.GONE);
                    // Stopping the flipper when there are no promotions keeps the hidden section
                    // from cycling.
                    mViewFlipper.stopFlipping();
                }
                if (data.getVipPrivileges() != null && data.getVipPrivileges().size() > 0) {
                    // The adapter gets the whole privilege list, and the grid is shown only when
                    // the list has entries.
                    mPrivilegeAdapter.setList(data.getVipPrivileges());
                    mRvPrivilege.setVisibility(View.VISIBLE);
                } else {
                    mRvPrivilege.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Builds one VIP badge for loginView's tag rows, or returns null while no activity is
     * attached. useLeftMargin true is used for the year tag: width space_14 with a space_4 left
     * gap. False is used for the level badge: width space_40. Every badge is space_15 high, and
     * FIT_XY stretches the image to that box.
     */
    private ImageView getVipImageView(int id, boolean useLeftMargin) {
        if (getAty() == null) {
            return null;
        }
        ImageView imageView = new ImageView(getAty());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (useLeftMargin) {
            layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_4), 0, 0, 0);
            layoutParams.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_14);
        } else {
            layoutParams.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams.height = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(id);
        return imageView;
    }

    /**
     * Acts only when the login user id is above zero, so -1 and 0 are ignored. Beyond updating the
     * header, it asks the host for its gift activity, refreshes the balance for paying users, and
     * raises the real-name dialog only when the receiving context is a BaseActivity, the user
     * needs verification and needMerge is non-zero. When needMerge is 0, the dialog waits for the
     * isAnonymousSyncActivityFinish path in onResume.
     */
    private final BroadcastReceiver initUserBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (UserInfoController.getLoginUserId()> 0) {
                initAccountInfo(intent);
                HomeActivity activity = getAty();
                activity.getGiftActivity(1);
                MHRUserBean bean = UserInfoController.getUserBean();
                if (bean!=null&&(bean.getIsInvolvedInPayment() == 1 || SaveSharedPerencesController.getInvolvedInPayment() == 1)) {
                    getBalance();
                }
                if(bean!=null && bean.getIsNeedToVerify() == 1){
                    if(arg0 instanceof  BaseActivity){
                        if(bean.getNeedMerge() !=0){
                            RealNameBroadcast.triggerRealNameDialog();
                        }
                    }
                }
            }
        }


    };



    /**
     * Reads the user from the "loginSuccess" extra. A user id of -1 there means the extra carries
     * no real account, so the stored bean is used instead. The header is only switched to the
     * logged-in view for a real id.
     */
    private void initAccountInfo(Intent intent) {

        MHRUserBean mhrUserBean = (MHRUserBean) intent
                .getSerializableExtra("loginSuccess");

        if (mhrUserBean != null) {

            if (mhrUserBean.getUserId() == -1) {
                mhrUserBean = UserInfoController.getUserBean();
            }
            if (mhrUserBean != null) {
                if (mhrUserBean.getUserId() != -1) {
                    loginView(mhrUserBean);
                }


                // Offer to merge the anonymous collection and read history into the account
                if (mhrUserBean.getNeedMerge() == 0 ) {
                    // Both checks use user id -1, under which the device keeps what was gathered
                    // before login (UserInfoController.getUserId() while no one is signed in).
                    boolean isHaveCollect = CollectController.isCollectionSynced(-1);
                    boolean isHaveReadHistory = ReadHisotryController.hasReadHistory(-1);
                  // With nothing to merge, the flag lets onResume show the real-name dialog;
                  // otherwise the sync screen opens, and the dialog is not raised here.
                  if(!isHaveCollect && !isHaveReadHistory){
                      isAnonymousSyncActivityFinish = true;
                  }else {
                      startActivity(new Intent(getAty(), SelfAnonymousSyncActivity.class));
                  }
                }
            }

        }
        // Checks whichever bean the steps above ended with, which may be the stored one; a missing
        // extra skips the phone prompt.
        if(mhrUserBean != null && mhrUserBean.getNeedBindPhone() == 1){
            showBindDialog();
        }

    }


    @Override
    protected void init() {
        // Reads the config flags before initView builds the list, so the first initData already
        // knows about the game center and records.
        getFileGlobalConfigBean();
    }


    @Override
    protected void initView(View v) {

        swipeToLoadLayout = v.findViewById(R.id.swipeToLoadLayout);
        mSelfLv = v.findViewById(R.id.swipe_target);

        // Inflated without a parent so it can be handed to addHeaderView; as a header it takes
        // list position 0, which the item click handler subtracts.
        View headView = LayoutInflater.from(getAty()).inflate(
                R.layout.lv_head_self_recharge, null);


        View viewRlHead = headView.findViewById(R.id.rl_head);

        // Top padding equal to the status bar height keeps the profile clear of the status bar;
        // the bottom gets space_55.
        viewRlHead.setPadding(0, ScreenUtils.getStatusBarHeight(getAty()), 0,
                (int) getResources().getDimension(R.dimen.space_55));

        mHeadSdv = headView.findViewById(R.id.sdv_head);

        mUserInfoLl = headView.findViewById(R.id.ll_userinfo_layout);
        mUserNameRl = headView.findViewById(R.id.ll_username);
        mNameTv = headView.findViewById(R.id.tv_name);
        mUserTagTv = headView.findViewById(R.id.tv_user_tag);

        mVipTagLl = headView.findViewById(R.id.ll_vip_tag);
        // The VIP rows and hat start hidden; loginView decides which of them to show.
        mVipTagLl.setVisibility(View.GONE);

        mVipTagToRightUsernameLl = headView.findViewById(R.id.ll_vip_tag_toright_username);
        mVipTagToRightUsernameLl.setVisibility(View.GONE);

        mVipHat = headView.findViewById(R.id.iv_vip_hat);
        mVipHat.setVisibility(View.GONE);

        mInfoTv = headView.findViewById(R.id.tv_info);
        mLoginRegTv = headView.findViewById(R.id.tv_login_reg);
        mSignTv = headView.findViewById(R.id.tv_sign);
        mViewLine = headView.findViewById(R.id.view_line);

        mHeadWallet = headView.findViewById(R.id.cl_wallet);
        mTvCybAmount = headView.findViewById(R.id.tv_cybAmount);
        mTvFirst = headView.findViewById(R.id.tv_first);
        mTvOpenVipDesc = headView.findViewById(R.id.tv_open_vip_desc);
        mClPromotion = headView.findViewById(R.id.cl_promotion);
        mViewFlipper = headView.findViewById(R.id.viewFlipper);
        mRvPrivilege = headView.findViewById(R.id.rv_privilege);

        mPrivilegeAdapter = new UserVipPrivilegeAdapter(activity);
        // Any privilege cell opens the VIP screen, whatever its position.
        mPrivilegeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserVipActivity.intoActivity(view1.getContext());
        });

        mRvPrivilege.setAdapter(mPrivilegeAdapter);
        // Spacing of 16 dp converted to pixels, including the outer edges of the grid.
        new GridItemDecoration.Builder().setSpacing(ScreenUtils.dpToPx(16)).setIncludeEdge().build()
                .addTo(mRvPrivilege);

        mTvGiftAmount = headView.findViewById(R.id.tv_giftAmount);
        mTvReadAmount = headView.findViewById(R.id.tv_readAmount);
        // onClick() returns a new listener on each call; every listener dispatches on the clicked
        // view's id, so one method serves all header buttons.
        mTvReadAmount.setOnClickListener(onClick());
        mTvGiftAmount.setOnClickListener(onClick());
        headView.findViewById(R.id.tv_recharge).setOnClickListener(onClick());
        headView.findViewById(R.id.tv_readCouponTop).setOnClickListener(onClick());
        headView.findViewById(R.id.tv_giftAmountTop).setOnClickListener(onClick());

        mHeadVipRl = headView.findViewById(R.id.cl_vip);
        mOpenVipTv = headView.findViewById(R.id.tv_open_vip);

        mViewStub = headView.findViewById(R.id.stubview);

        // Added before setAdapter, which older platform versions require for ListView headers.
        mSelfLv.addHeaderView(headView);

        mAdapter = new SelfListAdapter(SelfFragment.class.getSimpleName());
        mSelfLv.setAdapter(mAdapter);

        mSelfLv.addFooterView(createListFooterView());

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION);

        // Registered on the activity, not the fragment, so onDestroy unregisters it from the same
        // activity.
        ContextCompat.registerReceiver(getAty(), initUserBroadcast,
                                                mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    @Override
    protected void initListeners() {
        mHeadVipRl.setOnClickListener(onClick());
        mLoginRegTv.setOnClickListener(onClick());
        mSignTv.setOnClickListener(onClick());
        mHeadSdv.setOnClickListener(onClick());
        mHeadWallet.setOnClickListener(onClick());
        mOpenVipTv.setOnClickListener(onClick());
        mInfoTv.setOnClickListener(onClick());

        // The list position counts the header as 0. With N rows, row k sits at position k+1 and
        // the footer at N+1, which maps to i == N; the bound check then rejects it, so footer taps
        // do nothing here.
        mSelfLv.setOnItemClickListener((adapterView, view, i, l) -> {
            // skip the list header
            i = i - 1;
            if (mAdapter != null && mAdapter.getCount() > i && i >= 0) {
                SelfListEntity entity = mAdapter.getItem(i);
                if (entity != null) {
                    // Rows backed by an ad with a positive id report the click with their index
                    // before any screen opens.
                    if (entity.getGameBean() != null && entity.getGameBean().getAdId() > 0) {
                        DplusAdCountUtil.reportClickMineAd(getAty(), entity.getGameBean().getAdId() + "", StringUtils.toStringOrEmpty(entity.getGameBean().getTitle()), i, "\u76f4\u6295");
                    }
                    // Branches are tested in order by content string id, except the welfare row,
                    // which is matched by its icon. Ad rows carry none of these ids and reach the
                    // final else.
                    if (entity.getContentId() == R.string.str_self_setting) {
                        // Request code 0; onActivityResult reacts to result code 1 without
                        // checking the request code.
                        SelfFragment.this.startActivityForResult(new Intent(getAty(), SettingActivity.class), 0);

                        ClickRecordUtil.recordSettingClick(getAty());


                    } else if (entity.getContentId() == R.string.str_setting_feedback) {
                        String uri = "";
                        int isReady = 0;
                        if (mFeedbackHashMap != null) {
                            // With no config map, isReady stays 0, so the native FeedbackActivity
                            // opens; a positive value opens the H5 page at the stored uri with
                            // webType 7.
                            isReady = Integer.parseInt(String.valueOf(mFeedbackHashMap.get("isReady")));
                            uri = String.valueOf(mFeedbackHashMap.get("uri"));
                        }
                        if (isReady <= 0) {
                            getAty().startActivity(new Intent(getAty(), FeedbackActivity.class));
                        } else {
                            Intent intent = new Intent(getAty(), MHRWebActivity.class);
                            intent.putExtra("webType", 7);
                            intent.putExtra("webAdUrl", uri);
                            getAty().startActivity(intent);
                        }
                        ClickRecordUtil.recordFeedbackClick(getAty());


                    } else if (entity.getContentId() == R.string.str_self_game) {
                        // Reads the config through SaveObjectController, not through the source
                        // used by getFileGlobalConfigBean. A non-blank game center URL opens the
                        // web game page; otherwise the native game center opens.
                        GlobalConfigBean bean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                        Intent intent;
                        if (bean != null && bean.getGameConfig() != null
                                && !StringUtils.isBlank(bean.getGameConfig().getGameCenterUrl())) {
                            intent = new Intent(getAty(), GameWebActivity.class);
                            intent.putExtra("h5GameUrl", bean.getGameConfig().getGameCenterUrl());
                        } else {
                            intent = new Intent(getAty(), GameCenterHomeActivity.class);
                        }
                        getAty().startActivity(intent);
                        ClickRecordUtil.recordGameCenterClick(getAty());
                    } else if (entity.getContentId() == R.string.str_self_achievement) {
                        getAty().startActivity(new Intent(getAty(), GamePacketNotesActivity.class));
                    } else if (entity.getIconId() == R.mipmap.icon_s_welfare_hall) {

                        // Logged-out users are sent to log in and return early, so the red dot
                        // stays.
                        if (UserInfoController.getLoginUserId() == -1) {
                            startActivity(new Intent(getAty(), LoginRegisterActivity.class));
                            return;
                        }
                        // Clears the dot in place and stores the current timestamps as seen. The
                        // next initData then finds the stored time equal to timestamps and does
                        // not set the dot again.
                        mAdapter.getItem(i).setRedCount(0);
                        mAdapter.getItem(i).setContentRight(StringUtils.toStringOrEmpty(copywriting));
                        mAdapter.notifyDataSetChanged();
                        SaveSharedPerencesController.setWelfareTime(timestamps);

                        startActivity(new Intent(getAty(), WelfareHallActivity.class));

                    }else if(entity.getContentId() == R.string.str_self_realname){

                        startActivity(new Intent(getAty(), PhoneBindingActivity.class));

                    }else if(entity.getContentId() == R.string.str_self_dark_mode) {
                        UiModeActivity.start(getAty());
                    }else {
                        // Only ad rows with skip parameters open anything; a row with no game bean
                        // does nothing here.
                        if(entity.getGameBean()!=null && entity.getGameBean().getSkipParam()!=null) {
                            AdClickUtil.openBannerEntity(getAty(), entity.getGameBean().getSkipType(),entity.getGameBean().getSkipParam().getUrl()
                                    ,entity.getGameBean().getSkipParam().getId(),entity.getGameBean().getTitle());
                            com.soltetia.cartoon.common.third.ClickRecordUtil.recordMineAdClick(getAty(), entity.getGameBean().getAdId(),entity.getGameBean().getDescription());

                        }
                    }
                }
            }
        });

        mSelfLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Pull-to-refresh only stops the spinner; no data is reloaded by it.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Several targets gate on login: some test the login id against -1 directly, others go through
     * runIfLoggedIn.
     */
    private View.OnClickListener onClick() {

        return v -> {
            if (v.getId() == R.id.tv_login_reg) {
                startActivity(new Intent(getAty(), LoginRegisterActivity.class));

                ClickRecordUtil.recordLoginRegisterClick(getAty());
            }
            // avatar opens the personal page
            else if (v.getId() == R.id.sdv_head) {
                // Avatar taps from a logged-out user are ignored.
                if (UserInfoController.getLoginUserId() != -1) {
                    startActivity(new Intent(getAty(), PersonalActivity.class));
                    ClickRecordUtil.recordAvatarClick(getAty());
                }
            }
            else if (v.getId() == R.id.tv_info) {
                // Opens the personal page only when the text is the logged-in one set by
                // loginView; unLoginView sets a different text, so logged-out taps do nothing.
                if (StringUtils.toStringOrEmpty(mInfoTv.getText())
                        .equals(ManhuarenApplication.getInstance().getString(
                                R.string.str_s_info_login))
                        && UserInfoController.getLoginUserId() != -1) {
                    startActivity(new Intent(getAty(), PersonalActivity.class));
                }
            } else if (v.getId() == R.id.cl_wallet) {
                if (UserInfoController.getLoginUserId() == -1) {
                    getAty().startActivity(new Intent(getAty(), LoginRegisterActivity.class));
                } else {
                    Intent rechargeIntent = new Intent(getAty(), SelfWalletActivity.class);
                    // Recharge source 3 is passed to the wallet screen.
                    rechargeIntent.putExtra("INT_RECHARGE_SOURCE", 3);
                    startActivity(rechargeIntent);
                }
            } else if (v.getId() == R.id.tv_recharge) {
                // The lambda returns null to satisfy the callback's return type; the block runs
                // only for a logged-in user.
                UserUtilsKt.runIfLoggedIn(getAty(), () -> {
                    RechargeController.openRecharge(getAty(), 3, 4);
                    HttpAgent.recordClick(16);
                    return null;
                });

            }else if (v.getId() == R.id.tv_giftAmount || v.getId() == R.id.tv_giftAmountTop) {
                UserUtilsKt.runIfLoggedIn(getAty(), () -> {
                    CostHistoryActivity.intoActivity(getAty(), 2, 3);
                        return null;
                });

            } else if (v.getId() == R.id.tv_readAmount || v.getId() == R.id.tv_readCouponTop) {
                if(UserInfoController.getLoginUserId() == -1){
                    getAty().startActivity(new Intent(getAty(), LoginRegisterActivity.class));
                }else {
                    startActivity(new Intent(getAty(), ReadCodeActivity.class));
                }

            } else if (v.getId() == R.id.tv_open_vip) {
                RechargeController.openVip(getAty(), 2);
            } else if (v.getId() == R.id.cl_vip) {
                UserVipActivity.intoActivity(activity);
            } else if (v.getId() == R.id.tv_sign) {
                // Guards against a tap arriving after the fragment lost its activity.
                if (getAty() == null) {
                    return;
                }
                if (UserInfoController.getLoginUserId() == -1) {
                    startActivity(new Intent(getAty(), LoginRegisterActivity.class));
                } else {
                    Intent intent = new Intent(getAty(), MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", WebUrlUtils.getVipSignUrl());
                    getAty().startActivity(intent);
                    HttpAgent.recordClick(26);
                }

            }
        };
    }




    /**
     * Replaces mGames with one row per ad and rebuilds the list, but only with the game center
     * enabled; otherwise the ads are dropped and the list is not touched. An empty list rebuilds
     * the rows with mGames left as it was.
     */
    private void showGameList(ArrayList<GetAdsBean.AdsItem> ads) {
        if (StringUtils.isListEmpty(ads)) {
            if (mAdapter != null) {
                initData();
            }
            return;
        }

        if (isShowGameCenter) {
            mGames = new ArrayList<>();

            for (int i = 0; i < ads.size(); i++) {
                GetAdsBean.AdsItem adsItem = ads.get(i);

                if (adsItem != null && adsItem.getAdId() > 0) {
                    // Each ad with a positive id reports a show with its index in the list.
                    DplusAdCountUtil.reportShowMineAd(getAty(), adsItem.getAdId() + "", StringUtils.toStringOrEmpty(adsItem.getTitle()), i, "\u76f4\u6295");
                }
                SelfListEntity game = new SelfListEntity();
                // The first ad row gets line type 0 and the rest get 1. For example, three ads
                // give 0, 1, 1.
                if (i == 0) {
                    game.setLineType(0);
                } else {
                    game.setLineType(1);
                }

                game.setIsGame(true);
                game.setGameBean(adsItem);
                game.setIsGameHalfLine(true);

                mGames.add(game);
            }
            initData();
        }
    }

    /**
     * Builds the entries of the list view.
     */
    private void initData() {
        // Also sets the header's VIP and wallet visibility, then emits rows in a fixed order:
        // welfare hall, bind phone, ad rows, game center, records, setting, dark mode, feedback.
        // The last three are always present.
        ArrayList<SelfListEntity> entities = new ArrayList<>();

        SelfListEntity welfareHall = null;
        MHRUserBean userBean = UserInfoController.getUserBean();
        // VIP visibility comes from the anonymous bean while logged out and from the user bean
        // otherwise; a missing bean hides the section.
        if (UserInfoController.getLoginUserId() == -1) {
            MHRAnonyUserBean anonyUserBean = UserInfoController.getAnonyUserBean();
            if(anonyUserBean!= null && anonyUserBean.getIsInvolvedInVip() == 1){
                mHeadVipRl.setVisibility(View.VISIBLE);
            }else {
                mHeadVipRl.setVisibility(View.GONE);
            }
        } else {
            if (userBean != null && userBean.getIsInvolvedInVip() == 1) {
                mHeadVipRl.setVisibility(View.VISIBLE);
            } else {
                mHeadVipRl.setVisibility(View.GONE);
            }
        }
        // The wallet shows when either the user bean or the stored preference marks the user as
        // paying, so it can show with no user bean at all.
        if ((userBean != null && userBean.getIsInvolvedInPayment() == 1) || SaveSharedPerencesController.getInvolvedInPayment() == 1) {
            mHeadWallet.setVisibility(View.VISIBLE);
        } else {
            mHeadWallet.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(welfareName)) {
            welfareHall = new SelfListEntity();
            welfareHall.setLineType(3);
            welfareHall.setIconId(R.mipmap.icon_s_welfare_hall);
            welfareHall.setContentId(R.string.str_welfare_hall);
            welfareHall.setContent2(welfareName);
            welfareHall.setContentRight(StringUtils.toStringOrEmpty(copywriting));
            // red dot until the current welfare timestamp has been seen
            if (onRedDot == 1 && SaveSharedPerencesController.getWelfareTime() != timestamps) {
                // Overrides the copywriting set just above with the fixed reminder text, and a red
                // count of -1.
                welfareHall.setRedCount(-1);
                welfareHall.setContentRight("\u6709\u672a\u9886\u53d6\u7684\u798f\u5229\u54e6~");
            }
        }

        SelfListEntity bindPhone = null;
        // Shown only when a user bean exists with a blank telephone. A blank gift amount leaves
        // the right text empty; otherwise the amount is formatted into a night-mode or day-mode
        // string.
        if(userBean !=null && StringUtils.isBlank(userBean.getTelephone())){

            bindPhone = new SelfListEntity();
            bindPhone.setLineType(0);
            bindPhone.setIconId(R.drawable.icon_bind_phone);
            bindPhone.setContentId(R.string.str_self_realname);
            if(StringUtils.isBlank(mBindGiftCoins)){
                bindPhone.setContentRight("");
            }else {
                if(SystemModeImageViewConfig.isSystemNightMode(this.activity)){
                    bindPhone.setContentRight(String.format(ManhuarenApplication.getInstance().getString(R.string.str_bind_gift_coins2),
                            StringUtils.toStringOrEmpty(mBindGiftCoins)));
                }else {
                    bindPhone.setContentRight(String.format(ManhuarenApplication.getInstance().getString(R.string.str_bind_gift_coins),
                            StringUtils.toStringOrEmpty(mBindGiftCoins)));
                }
            }
        }

        SelfListEntity game = null;
        // Line type 3 when there are no ad rows and 2 when ad rows precede it; ad rows also turn
        // on the half line.
        if (isShowGameCenter) {
            game = new SelfListEntity();
            if (StringUtils.isListEmpty(mGames)) {
                game.setLineType(3);
            } else {
                game.setLineType(2);
            }
            game.setIconId(R.drawable.icon_game_center);
            game.setContentId(R.string.str_self_game);

            if (!StringUtils.isListEmpty(mGames)) {
                game.setIsGameHalfLine(true);
            }

        }

        SelfListEntity record = null;
        if (isShowGrowRecrd) {
            record = new SelfListEntity();
            record.setLineType(2);
            record.setIconId(R.mipmap.icon_s_record);
            record.setContentId(R.string.str_self_achievement);
            record.setIsGameHalfLine(true);
            // With the record row present, the game center row moves to type 0 without ads or 1
            // with ads. For example, no ads and records on gives game center 0 and record 2.
            if (game != null) {
                if (StringUtils.isListEmpty(mGames)) {
                    game.setLineType(0);
                } else {
                    game.setLineType(1);
                }
            }
        }

        SelfListEntity setting = new SelfListEntity();
        setting.setLineType(0);
        setting.setIconId(R.drawable.icon_user_setting);
        setting.setContentId(R.string.str_self_setting);

        SelfListEntity darkMode = new SelfListEntity();
        darkMode.setLineType(1);
        darkMode.setIconId(R.drawable.icon_dark_mode);
        darkMode.setContentId(R.string.str_self_dark_mode);
        darkMode.setContentRight(UiModeHelper.instance.getUiModeName());

        SelfListEntity feedback = new SelfListEntity();
        feedback.setLineType(1);
        feedback.setIconId(R.drawable.icon_feedback);
        feedback.setContentId(R.string.str_setting_feedback);
        feedback.setContentRight(StringUtils.toStringOrEmpty(getAty().getString(R.string.str_setting_new_feedback)));

        if (welfareHall != null) {
            entities.add(welfareHall);
        }
        if (bindPhone != null) {
            entities.add(bindPhone);
        }

        if (!StringUtils.isListEmpty(mGames)) {
            entities.addAll(mGames);
        }

        if (game != null) {
            entities.add(game);
        }
        if (record != null) {
            entities.add(record);
        }
        entities.add(setting);
        entities.add(darkMode);

        entities.add(feedback);


        // The adapter's list is replaced as a whole, so rows from earlier calls never linger.
        mAdapter.replaceItems(entities);

    }

    /**
     * Shows the header for a user who is not logged in.
     */
    private void unLoginView() {

        // Resets everything loginView may have set: the VIP rows are emptied and hidden, and the
        // avatar goes back to the default icon. The name falls back from the anonymous nickname to
        // its user name to the default string.
        mLoginRegTv.setVisibility(View.VISIBLE);
        mInfoTv.setText(ManhuarenApplication.getInstance().getString(
                R.string.str_s_info_unlogin));
        mVipTagLl.removeAllViews();
        mVipTagLl.setVisibility(View.GONE);

        mVipTagToRightUsernameLl.removeAllViews();
        mVipTagToRightUsernameLl.setVisibility(View.GONE);

        mVipHat.setVisibility(View.GONE);

        mHeadSdv.setImageResource(R.drawable.icon_user_head);

        MHRAnonyUserBean anonyUserBean = UserInfoController.getAnonyUserBean();

        if (anonyUserBean != null) {
            if (!StringUtils.isBlank(anonyUserBean.getNickname())) {

                mNameTv.setText(StringUtils.toStringOrEmpty(anonyUserBean.getNickname()));

            } else {
                mNameTv.setText(StringUtils.emptyToDefault(anonyUserBean.getUserName(), getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(getString(R.string.str_logo_default));
        }

        mUserTagTv.setVisibility(View.GONE);

        mUserInfoLl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the header for a logged-in user.
     */
    private void loginView(MHRUserBean bean) {
        // The info text is set before the null check, so even a null bean leaves the header
        // showing the logged-in text.
        mLoginRegTv.setVisibility(View.GONE);
        mInfoTv.setText(ManhuarenApplication.getInstance().getString(
                R.string.str_s_info_login));

        if (bean == null) {
            return;
        }
        String url = bean.getUserHeadimageUrl();
        if (mHeadSdv!= null && !StringUtils.isBlank(bean.getUserHeadimageUrl())) {
            try {
                // only load the avatar if the URL parses
                URI uri = new URI(url);
                // On a parse failure the catch leaves the previous avatar in place.
                mHeadSdv.setImageURI(Uri.parse(bean.getUserHeadimageUrl()));
            } catch (Exception e) {
            }
        } else {
            if(mHeadSdv != null){
                mHeadSdv.setImageResource(R.drawable.icon_user_head);
            }
        }
        if (!StringUtils.isBlank(bean.getNickName())) {
            mNameTv.setText(StringUtils.toStringOrEmpty(bean.getNickName()));
        } else {
            mNameTv.setText(StringUtils.emptyToDefault(bean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
        }

        UserTagUtil.bindUserTag(bean.getIdTags(), mNameTv, mUserTagTv);

        // Accumulates badge widths from getDimension, which is in pixels, matching the getWidth
        // values compared below.
        int maxTagDpWidth = 0;
        if (bean.getVip() == null) {
            mVipTagLl.setVisibility(View.GONE);

            mVipTagToRightUsernameLl.setVisibility(View.GONE);

            mVipHat.setVisibility(View.GONE);
            mVipTagLl.setVisibility(View.GONE);

        } else {
            mVipTagLl.removeAllViews();
            mVipTagLl.setVisibility(View.VISIBLE);

            mVipTagToRightUsernameLl.removeAllViews();
            mVipTagToRightUsernameLl.setVisibility(View.VISIBLE);

            // Status 0 uses the active hat and the vip_level_N images; 1 and 2 use the timeout
            // variants. Other statuses leave both rows visible but empty. Level images are looked
            // up by name for levels 1 to 5 only, and identical badges go into both rows so either
            // row can be the one shown.
            if (bean.getVip().getVipStatus() == 0) {
                mVipHat.setVisibility(View.VISIBLE);
                mVipHat.setImageResource(R.mipmap.vip_hat);
                if (bean.getVip().getVipLevel() >= 1 && bean.getVip().getVipLevel() <= 5) {
                    mVipTagLl.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + bean.getVip().getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                    mVipTagToRightUsernameLl.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + bean.getVip().getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                    // Each level badge adds space_43 and the year tag adds space_18 to the width
                    // used for the placement check.
                    maxTagDpWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_43);
                }
                if (bean.getVip().getVipTag() == 1) {
                    mVipTagLl.addView(getVipImageView(R.mipmap.vip_level_year, true));
                    mVipTagToRightUsernameLl.addView(getVipImageView(R.mipmap.vip_level_year, true));
                    maxTagDpWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_18);
                }

            } else if (bean.getVip().getVipStatus() == 1 || bean.getVip().getVipStatus() == 2) {
                mVipHat.setVisibility(View.VISIBLE);
                mVipHat.setImageResource(R.mipmap.vip_timeout_hat);
                if (bean.getVip().getVipLevel() >= 1 && bean.getVip().getVipLevel() <= 5) {
                    mVipTagLl.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + bean.getVip().getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                    mVipTagToRightUsernameLl.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + bean.getVip().getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                    maxTagDpWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_43);
                }
                if (bean.getVip().getVipTag() == 1) {
                    mVipTagLl.addView(getVipImageView(R.mipmap.vip_timeout_level_year, true));
                    mVipTagToRightUsernameLl.addView(getVipImageView(R.mipmap.vip_timeout_level_year, true));
                    maxTagDpWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_18);
                }
            }

            // put the VIP tags below the name when they don't fit beside it
            if (mUserNameRl.getWidth() + maxTagDpWidth >= mUserInfoLl.getWidth()) {
                mVipTagToRightUsernameLl.setVisibility(View.GONE);
                mVipTagLl.setVisibility(View.VISIBLE);
            } else {
                mVipTagLl.setVisibility(View.GONE);
                mVipTagToRightUsernameLl.setVisibility(View.VISIBLE);
            }
        }

        mUserInfoLl.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons dismiss the dialog; only the confirm button goes on to the phone binding
     * screen.
     */
    private void showBindDialog(){

        SimpleDialog bindPhoneDialog = new SimpleDialog(getAty());
        bindPhoneDialog.setMessageText(getString(R.string.str_is_binding_phone));
        bindPhoneDialog.setLeftButton(getString(R.string.str_not_ed),
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4),
                v -> {
                    bindPhoneDialog.dismiss();
                });
        bindPhoneDialog.setRightButton(getString(R.string.str_confirm),
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8),
                v -> {
                    bindPhoneDialog.dismiss();
                    startActivity(new Intent(getAty(), PhoneBindingActivity.class));
                });
        bindPhoneDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 together with no logged-in user means the account was signed out in
        // settings; the toast and header reset follow.
        if (resultCode == 1) {
            if (UserInfoController.getLoginUserId() == -1) {
                ToastUtils.showAppTypedToast(getString(R.string.str_exit_account), ToastUtils.ToastPersonType.NONE);
                unLoginView();
            }
        }
    }


    /**
     * Shows the host panel only while the debug flag is 1. The null check matters because a
     * ViewStub can be inflated only once; a second inflate would throw.
     */
    public void setHostLl() {

        if (UserInfoController.getDebugFlag() == 1) {
            if (mHostLl == null) {
                mHostLl = (LinearLayout) mViewStub.inflate();
                initHost(mHostLl);
            }
            mHostLl.setVisibility(View.VISIBLE);
        } else {
            if (mHostLl != null) {
                mHostLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each field is prefilled with the current value. A blank field clears the stored override and
     * reloads the default. A non-blank one stores the override and, for most hosts, assigns it to
     * the URLs field at once.
     */
    private void initHost(View view) {
        mMangaHostEt = view.findViewById(R.id.et_manga_host);
        TextView mangaSetTv = view.findViewById(R.id.tv_manga_host);

        mClubHostEt = view.findViewById(R.id.et_club_host);
        TextView clubSetTv = view.findViewById(R.id.tv_club_host);

        mSubAccountHostEt = view.findViewById(R.id.et_sub_account_host);
        TextView subAccountTv = view.findViewById(R.id.tv_sub_account_host);

        mPayHostEt = view.findViewById(R.id.et_pay_host);
        TextView payTv = view.findViewById(R.id.tv_pay_host);

        mAdsHostEt = view.findViewById(R.id.et_ads_host);
        TextView adsTv = view.findViewById(R.id.tv_ads_host);

        mVerHostEt = view.findViewById(R.id.et_ver_host);
        TextView verTv = view.findViewById(R.id.tv_ver_host);


        mIPHostEt = view.findViewById(R.id.et_ip_host);
        TextView ipTv = view.findViewById(R.id.tv_ip_host);


        mMangaHostEt.setText(URLs.mangaBaseUrl);
        mClubHostEt.setText(URLs.emptyHost);
        mSubAccountHostEt.setText(URLs.walletBaseUrl);
        mPayHostEt.setText(URLs.payBaseUrl);
        mAdsHostEt.setText(URLs.adsBaseUrl);
        mVerHostEt.setText(ManhuarenApplication.APP_VERSION);
        mIPHostEt.setText(ManhuarenApplication.IP);


        mangaSetTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mMangaHostEt.getText())) {
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_manga_baseurl_config", "");
                URLs.loadMangaBaseUrl();
            } else {
                SaveSharedPerencesController.putString("set_manga_baseurl_config", mMangaHostEt.getText().toString());
                URLs.mangaBaseUrl = mMangaHostEt.getText().toString();
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8bbe\u7f6e");
            }

        });
        clubSetTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mClubHostEt.getText())) {
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_club_baseurl_config", "");
                URLs.resetHost();
            } else {
                // The club host is only stored here; unlike the other hosts, no URLs field is
                // assigned.
                SaveSharedPerencesController.putString("set_club_baseurl_config", mClubHostEt.getText().toString());
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8bbe\u7f6e");
            }

        });
        subAccountTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mSubAccountHostEt.getText())) {
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_sub_account_baseurl_config", "");
                URLs.loadWalletBaseUrl();
            } else {
                SaveSharedPerencesController.putString("set_sub_account_baseurl_config", mSubAccountHostEt.getText().toString());
                URLs.walletBaseUrl = mSubAccountHostEt.getText().toString();
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8bbe\u7f6e");
            }

        });
        payTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mPayHostEt.getText())) {
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_pay_baseurl_config", "");
                URLs.loadPayBaseUrl();
            } else {
                SaveSharedPerencesController.putString("set_pay_baseurl_config", mPayHostEt.getText().toString());
                URLs.payBaseUrl = mPayHostEt.getText().toString();
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8bbe\u7f6e");
            }

        });
        adsTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mAdsHostEt.getText())) {
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_ads_baseurl_config", "");
                URLs.loadAdsBaseUrl();
            } else {
                SaveSharedPerencesController.putString("set_ads_baseurl_config", mAdsHostEt.getText().toString());
                URLs.adsBaseUrl = mAdsHostEt.getText().toString();
                activity.showToast("\u4e3b\u5730\u5740\u5df2\u8bbe\u7f6e");
            }

        });
        verTv.setOnClickListener(v -> {

            // The blank branch clears the stored version and calls URLs.loadAdsBaseUrl;
            // APP_VERSION itself is not reset here.
            if (StringUtils.isBlankObject(mVerHostEt.getText())) {
                activity.showToast("\u7248\u672c\u53f7\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_version_config", "");
                URLs.loadAdsBaseUrl();
            } else {
                // The assignment inside the call sets APP_VERSION and stores the same string.
                SaveSharedPerencesController.putString("set_version_config", ManhuarenApplication.APP_VERSION = mVerHostEt.getText().toString());
                activity.showToast("\u7248\u672c\u53f7\u5df2\u8bbe\u7f6e");
            }
        });

        ipTv.setOnClickListener(v -> {

            if (StringUtils.isBlankObject(mIPHostEt.getText())) {
                activity.showToast("IP\u5df2\u8fd8\u539f");
                SaveSharedPerencesController.putString("set_ip_config", "");
                URLs.loadAdsBaseUrl();
            } else {
                // As with the version, the assignment sets ManhuarenApplication.IP and stores the
                // same text.
                SaveSharedPerencesController.putString("set_ip_config", ManhuarenApplication.IP = mIPHostEt.getText().toString());
                activity.showToast("IP\u5df2\u8bbe\u7f6e");
            }
        });

    }

    /**
     * The cache key "my_material" plus the id is read and written only when userId still equals
     * the current user id, so a request for another id neither reads nor overwrites it. Both the
     * cached and the fresh entry update the location util.
     */
    public void getUserInfo(final int userId) {
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {

            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                if (userId == UserInfoController.getUserId()) {
                    GetUserInfoBean userInfoBean = (GetUserInfoBean) SaveCacheController
                            .getObject("my_material" + userId);
                    if (userInfoBean != null) {
                        FusedLocationUtil.updateFromUserInfo(userInfoBean);
                        return userInfoBean;
                    }
                }

                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetUserInfoBean entity) {
                if (entity != null && userId == UserInfoController.getUserId()) {
                    FusedLocationUtil.updateFromUserInfo(entity);
                    SaveCacheController.saveObject(entity, "my_material"
                            + userId);
                }

            }

            @Override
            public void onSuccess(GetUserInfoBean entity) {
                if (isNotAddedToActivity()) {
                    return;
                }

                if (entity != null) {

                    // These fields are read by initData, which runs at the end of this callback.
                    welfareName = entity.getWelfareName();
                    copywriting = entity.getCopywriting();
                    timestamps = entity.getTimestamps();
                    onRedDot = entity.getOnRedDot();

                    mBindGiftCoins = entity.getBindGiftCoins();

                    boolean isLogin = false;
                    if (UserInfoController.getLoginUserId() != -1) {
                        MHRUserBean userInfoBean = UserInfoController.getUserBean();

                        if (userInfoBean != null) {
                            // A blank nickname is filled from the response and, if that is blank
                            // too, from the user name; an existing nickname or avatar is kept.
                            if (StringUtils.isBlank(userInfoBean.getNickName())) {
                                userInfoBean.setNickName(StringUtils.toStringOrEmpty(entity.getNickname()));
                                if (StringUtils.isBlank(userInfoBean.getNickName())) {
                                    userInfoBean.setNickName(StringUtils.toStringOrEmpty(userInfoBean.getUserName()));
                                }
                            }
                            if (StringUtils.isBlank(userInfoBean.getUserHeadimageUrl())) {
                                userInfoBean.setUserHeadimageUrl(StringUtils.toStringOrEmpty(entity.getHeadimageUrl()));
                            }

                            // Tags are replaced only when the response has some, so an empty
                            // response keeps the stored tags.
                            if (!StringUtils.isListEmpty(entity.getIdTags())) {

                                ArrayList<UserIdTagsEntity> entities = new ArrayList<>();

                                for (UserIdTagsBean tag : entity.getIdTags()) {
                                    entities.add(new UserIdTagsEntity(tag));
                                }
                                userInfoBean.setIdTags(entities);
                            }


                            userInfoBean.setIsInvolvedInVip(entity.getIsInvolvedInVip());
                            userInfoBean.setMyVipDescription(entity.getMyVipDescription());
                            userInfoBean.setVip(entity.getVip());
                            // The merged bean is saved before loginView redraws the header from
                            // it.
                            UserInfoController.saveUserBean(userInfoBean);
                            AdUtil.initApplovinConfig();
                            loginView(userInfoBean);
                            isLogin = true;
                        }
                    } else {
                        MHRAnonyUserBean anonyUserBean = UserInfoController.getAnonyUserBean();
                        if (anonyUserBean != null) {
                            // keep the VIP info on the anonymous user for the home page
                            anonyUserBean.setIsInvolvedInVip(entity.getIsInvolvedInVip());
                            anonyUserBean.setMyVipDescription(entity.getMyVipDescription());
                            anonyUserBean.setVip(entity.getVip());
                            UserInfoController.saveAnonyUserBean(anonyUserBean);
                        }
                    }

                    if(entity.getVip() != null){
                        // Status 1 sets the home page's VIP refresh flag.
                        if(entity.getVip().getVipStatus() == 1){
                            HomeModularFragment.IS_VIP_REFRESH = true;
                        }
                    }


                    mSignTv.setVisibility(entity.getIsInvolvedInSign() == 1 ? View.VISIBLE : View.GONE);

                    // The line under the header is made invisible only for a logged-in user with
                    // the sign button hidden. A logged-out user always sees it.
                    boolean isShowLine = isLogin && mSignTv.getVisibility() == View.GONE;
                    mViewLine.setVisibility(isShowLine ? View.INVISIBLE : View.VISIBLE);

                    if (entity.getIsInvolvedInSign() == 1) {
                        mSignTv.setText(ManhuarenApplication.getInstance().getString(
                                entity.getIsSign() == 1 ? R.string.str_signed : R.string.str_sign));
                    }

                    // The continue text appears only for a VIP in status 0; non-VIPs and other
                    // statuses get the open text.
                    if(entity.getVip() == null || !entity.getVip().isVip()){
                        mOpenVipTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_self_open_vip));
                    }else {
                        if(entity.getVip().getVipStatus() == 0){
                            mOpenVipTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_self_goon_vip));
                        }else {
                            mOpenVipTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_self_open_vip));
                        }
                    }

                    // Rebuilds the rows so the welfare, red dot and bind phone values just stored
                    // take effect.
                    initData();
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when initView never ran; that case is swallowed.
            getAty().unregisterReceiver(initUserBroadcast);
        } catch (IllegalArgumentException e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // Draws the header from the cached bean before the requests below refresh it; a missing
        // bean or a user id of -1 shows the logged-out header.
        MHRUserBean userInfoBean = UserInfoController.getUserBean();
        if (userInfoBean != null) {

            if (userInfoBean.getUserId() != -1) {
                loginView(userInfoBean);
            } else {
                unLoginView();
            }
        } else {
            unLoginView();
        }
        // Unlike onScreenEveryVisiable, this path skips the registration rules and game ads but
        // updates the debug host panel.
        getUserInfo(UserInfoController.getUserId());
        getUserCenter();
        setHostLl();

        if (userInfoBean != null && (userInfoBean.getIsInvolvedInPayment() == 1 || SaveSharedPerencesController.getInvolvedInPayment() == 1)) {
            getBalance();
        }
        // Pairs with initAccountInfo: the flag plus a pending verification raises the real-name
        // dialog once, and clearing the flag stops repeats on later resumes.
        if(isAnonymousSyncActivityFinish &&userInfoBean!=null && userInfoBean.getIsNeedToVerify() == 1  ){

            Logger.error("getUserCertifyMessage showRealNameDialog -----2");
            RealNameBroadcast.triggerRealNameDialog();
            isAnonymousSyncActivityFinish = false;
        }

    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();

        // Closes any progress indicator the host left showing when this page comes into view.
        getAty().dismissCircularProgress();

        MHRUserBean userInfoBean = UserInfoController.getUserBean();
        if (userInfoBean != null && userInfoBean.getUserId() != -1) {
            loginView(userInfoBean);
        } else {
            unLoginView();
        }
        getUserInfo(UserInfoController.getUserId());
        getUserCenter();
        getRegistrationRule();
        if (userInfoBean != null && (userInfoBean.getIsInvolvedInPayment() == 1 || SaveSharedPerencesController.getInvolvedInPayment() == 1)) {
            getBalance();
        }
        // Game ads are requested only on this path.
        getGameAds();
    }

    @Override
    public boolean onScreenFirstVisiable() {
        // The config is reloaded only when the base class reports false; this method returns false
        // regardless.
        if (!super.onScreenFirstVisiable()) {
            getFileGlobalConfigBean();
        }
        return false;
    }
    /**
     * Callbacks call this before touching views, because once the fragment is detached, getString
     * and other resource lookups through it throw.
     */
    private boolean isNotAddedToActivity() {
        if (!isAdded()) {
            Logger.debug("self page not attached");
            return true;
        }
        return false;
    }

}
