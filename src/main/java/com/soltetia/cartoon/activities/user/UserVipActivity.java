/*
 * Runs the VIP member center screen, which builds a sorted list of sections from two parallel
 * server requests and handles taps on it. requestData clears mVipData and fires the VIP-center and
 * topic requests; their callbacks in mVipControl add typed UserVipEntity items, and sortingList
 * only pushes the list to the adapter once the VIP-center part has arrived. Privilege, coupon and
 * renew taps pass through the same gate: send logged-out users (id -1) to login, prompt when the
 * stored VIP status is 1, and otherwise act for VIPs or prompt non-VIPs. Scrolling fades the title
 * bar and toggles the bottom bar, and onResume reloads when the logged-in user has changed.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.activities.control.UserVipControl;
import com.soltetia.cartoon.adapter.myvip.UserVipAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GainGiftCoinEventDayBean;
import com.soltetia.cartoon.bean.user.GainReadingCouponWeekBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.dialog.VipExclusiveComicDialog;
import com.soltetia.cartoon.common.dialog.VipGiftDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.common.view.recyclerview.base.TopSmoothScroller;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.entity.user.UserVipEnum;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * vip会员中心
 */
public class UserVipActivity extends BaseActivity {
    /**
     * User id captured in initView; onResume compares it with the current id to detect a login,
     * logout or account switch.
     */
    private int firstUserId;
    private View mClBottom;
    private TextView mTvRenewal;
    private ImageView mIvLeft;
    private View mLoadDataVi;
    private TextView mTvTitle;
    private View mViewTitleBg;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    /**
     * Pixel sizes of the 10dp and 15dp dimensions, read through the application context when the
     * field is created and used as back-icon padding by the scroll listener.
     */
    private int dp10 = AppUtils.getContext().getResources().getDimensionPixelSize(R.dimen.space_10);
    private int dp15 = AppUtils.getContext().getResources().getDimensionPixelSize(R.dimen.space_15);
    /**
     * vip会员中心实体集合
     */
    private final List<UserVipEntity> mVipData = new ArrayList<>();
    /**
     * 适配器
     */
    private UserVipAdapter mAdapter;
    /**
     * 当前是否为VIP(接口返回)
     */
    private boolean isVip;
    /**
     * 弹窗
     */
    private VipGiftDialog mDialog;
    /**
     * 进入类型（非0时滚动到会员特权）
     */
    private int mVipType;
    /**
     * 判断是否做排序、是否渲染完成
     */
    private boolean isEmpty;
    /**
     * Builds a new listener each call that dispatches on view id, so the back icon finishes the
     * screen and the renew button goes through the same login and VIP routing as a header tap.
     */
    private View.OnClickListener btnClickListener() {
        return v -> {
            int i = v.getId();
            if (i == R.id.iv_left) {
                finish();
            } else if (i == R.id.tv_renewal) {
                intoActivity();
            }
        };
    }

    /**
     * Assigned in initView. onScroller and the scroll listener both rely on it being the
     * RecyclerView's layout manager.
     */
    private MyLinearLayoutManager mLayoutManager;

    /**
     * Shows the load panel in its no-data state. The retry tap swaps back to the progress view and
     * reloads, and a later failure lands here again only if the adapter is still empty.
     */
    private void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mErrorRefresh.setOnClickListener(v -> {
            mProgress.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            requestData();
        });
    }

    /**
     * 处理Vip特权
     */
    private void clickVipPrivileges(GetVipCenter.VipPrivileges vipPrivileges) {
        // An id of -1 is treated as logged out here and in every other gate of this screen.
        int uid = UserInfoController.getUserId();
        int privilegeType = vipPrivileges.getPrivilegeType();
        //金币赠送
        if (privilegeType == 1) {
            // Gift coins and recharge (types 1 and 2) share one gate: logged out goes to login, a
            // VIP whose stored status is 1 gets the opening prompt, another VIP gets the real
            // action, and a non-VIP gets the opening prompt.
            if (uid == -1) {
                LoginRegisterActivity.intoActivity(this);
            } else if (isVip) {
                if (UserInfoController.getVip().getVipStatus() == 1) {//正在开通会员提示
                    showVipDialog(UserVipEnum.GITF);
                } else {
                    mVipControl.requestGiftCoin();
                }
            } else {
                showVipDialog(UserVipEnum.GITF);
            }
            //充值
        } else if (privilegeType == 2) {
            if (uid == -1) {
                LoginRegisterActivity.intoActivity(this);
            } else if (isVip) {
                if (UserInfoController.getVip().getVipStatus() == 1) {//正在开通会员提示
                    showVipDialog(UserVipEnum.RECHARGE);
                } else {
                    // The numeric arguments are passed unchanged to the recharge module.
                    RechargeController.openRecharge(this, 0, 6);
                }
            } else {
                showVipDialog(UserVipEnum.RECHARGE);
            }
            //滚动到领阅读券位置
        } else if (privilegeType == 3) {
            // Position 0 is the adapter's default before the delayed scan in sortingList records
            // the coupon section, so a tap that early does nothing.
            int typeReadPosition = mAdapter.getTypeReadPosition();
            if (typeReadPosition != 0) {
                onScroller(typeReadPosition);
            }
        }
        //路由跳转
        else if (privilegeType == 4) {
            // Types 4, 5 and 6 all hand the privilege's route URL and params to the router; any
            // other type is ignored.
            RouterUtil.jump(this, vipPrivileges.getRouteUrl(), vipPrivileges.getRouteParams());
        }//路由跳转
        else if (privilegeType == 5) {
            RouterUtil.jump(this, vipPrivileges.getRouteUrl(), vipPrivileges.getRouteParams());
        }//路由跳转
        else if (privilegeType == 6) {
            RouterUtil.jump(this, vipPrivileges.getRouteUrl(), vipPrivileges.getRouteParams());
        }
    }

    /**
     * Builds a new scroller for each call and animates the list to the given adapter position
     * through the shared layout manager.
     */
    private void onScroller(int typeReadPosition) {
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
        topSmoothScroller.setTargetPosition(typeReadPosition);
        mLayoutManager.startSmoothScroll(topSmoothScroller);
    }

    private VipExclusiveComicDialog mReadDialog;
    /**
     * Reuses one dialog instance and rebinds its text and callback on each call. Confirm opens the
     * detail page of the coupon stored in mReadingMan, so that field must be set before the coupon
     * request is made.
     */
    private void showReadDialog(GainReadingCouponWeekBean bean) {
        if (mReadDialog == null) {
            mReadDialog = new VipExclusiveComicDialog(this);
        }
        mReadDialog.setTitleText(getString(R.string.str_receive_successful));
        mReadDialog.setNameText(bean.getDescription());
        mReadDialog.setIconUrl(bean.getCoverImageUrl());
        mReadDialog.setConfirmText(getString(R.string.str_receive_read));
        mReadDialog.setContentText(bean.getContent());
        mReadDialog.setCallback(new VipExclusiveComicDialog.Callback() {
            @Override
            public void onConfirm() {//跳转漫画
                if (mReadingMan != null) {
                    DetailActivity.intoActivity(UserVipActivity.this, mReadingMan.getMangaId());
                }
                mReadDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mReadDialog.dismiss();
            }
        });
        mReadDialog.show();
    }

    /**
     * Coupon whose claim is in flight; onReadingCouponsClick sets it just before requesting, and
     * the success dialog reads its manga id.
     */
    private GetVipCenter.ReadingCoupons mReadingMan;
    /**
     * 接口回调
     */
    private final UserVipControl mVipControl = new UserVipControl() {
        @Override
        public void onVipCenterLoaded(GetVipCenter result) {
            // Copies the returned VIP info into the stored user bean first, so the getVip() status
            // checks in setTvRenewalStata and in later taps read the fresh value.
            if (result.getVipInfo() != null) {//更新用户VIP信息
                MHRUserBean userBean = UserInfoController.getUserBean();
                if (userBean != null) {
                    userBean.setVip(result.getVipInfo());
                    UserInfoController.saveUserBean(userBean);
                }
            }
            getInfo(result);
            setTvRenewalStata();
        }

        @Override
        public void onVipCenterFailed(String errorMsg) {
            // A failed request leaves the current list on screen and shows the empty state only
            // when nothing has been rendered yet.
            if (mAdapter.getItemCount() == 0) {
                noData();
            }
        }

        @Override
        public void onTopicLoaded(GetTopicByPayTypeBean result) {
            getTopVipManga(result);
        }

        @Override
        public void onTopicFailed(String errorMsg) {
            if (mAdapter.getItemCount() == 0) {
                noData();
            }
        }

        @Override
        public void onGiftResult(GainGiftCoinEventDayBean result) {//提示
            // Status 0 means claimed: show the success dialog and reload so the sections reflect
            // it. Status 1 shows the failure dialog, and any other status shows nothing.
            if (result.getGainStatus() == 0) {
                showVipDialog(UserVipEnum.GITF_SUC, result);
                requestData();
            } else if (result.getGainStatus() == 1) {
                showVipDialog(UserVipEnum.GITF_FAIL, result);
            }
        }

        @Override
        public void onGiftFailed(String errorMsg) {
            showVipDialog(UserVipEnum.GITF_FAIL);
        }

        @Override
        public void onReadCouponResult(GainReadingCouponWeekBean result) {
            // Status 0 shows the claimed-comic dialog and reloads. Status 1 toasts the description
            // and then shows the failure dialog. Any other status shows the already-used dialog.
            if (result.getGainStatus() == 0) {
                showReadDialog(result);
                requestData();
            } else if (result.getGainStatus() == 1) {//提示
                ToastUtils.showLayoutToast(result.getDescription(), Toast.LENGTH_SHORT);
                showVipDialog(UserVipEnum.READ_FAIL, result);
            } else {//提示
                showVipDialog(UserVipEnum.READ_USE, result);
            }
        }

        @Override
        public void onReadFailed(String errorMsg) {
            // With null params the failure dialog uses its title as its content text.
            showVipDialog(UserVipEnum.READ_FAIL, null);
        }
    };

    /**
     * The header entity (type 1) is always added. Privileges (type 5) and reading coupons (type 6)
     * are added only when their lists are non-empty. isVip requires a login as well, so a response
     * with isVip 1 while logged out still yields false.
     */
    private void getInfo(GetVipCenter result) {
        //头
        UserVipEntity entityTitle = new UserVipEntity(1, result);
        mVipData.add(entityTitle);
        //判断会员
        VipBean vipInfo = result.getVipInfo();
        isVip = (vipInfo != null && vipInfo.getIsVip() == 1 && UserInfoController.isLogin());
        mAdapter.setVip(isVip);
        //vip会员权益
        if (!StringUtils.isListEmpty(result.getVipPrivileges())) {
            UserVipEntity entityUserVipPrivileges = new UserVipEntity(5, result);
            mVipData.add(entityUserVipPrivileges);
        }
        //领阅读券漫画
        if (!StringUtils.isListEmpty(result.getReadingCoupons())) {
            UserVipEntity entityUserVipPrivileges = new UserVipEntity(6, result);
            mVipData.add(entityUserVipPrivileges);
        }
        // Marks the VIP-center part as present; until this is set, sortingList ignores calls from
        // the topic callback.
        isEmpty = true;
        //结束渲染
        sortingList();
    }

    /**
     * 专题及VIP漫画数据
     */
    private void getTopVipManga(GetTopicByPayTypeBean bean) {
        //专题
        if (!StringUtils.isListEmpty(bean.getTopics())) {
            // Topics, VIP-free mangas and discount mangas become types 4, 7 and 8, each only when
            // its list is non-empty. They join mVipData whether or not the VIP-center part has
            // arrived yet.
            UserVipEntity item1 = new UserVipEntity(4, bean);
            mVipData.add(item1);
        }
        //VIP免费看
        if (!StringUtils.isListEmpty(bean.getVipFreeMangas())) {
            UserVipEntity item = new UserVipEntity(7, bean);
            mVipData.add(item);
        }
        //更多付费漫画
        if (!StringUtils.isListEmpty(bean.getVipDisccountMangas())) {
            UserVipEntity item = new UserVipEntity(8, bean);
            mVipData.add(item);
        }

        // If the topic response comes first, this returns early and getInfo renders these items
        // later. If it comes second, the whole list is sorted and rendered again.
        sortingList();
    }

    /**
     * Clearing the list and the flag before the two requests keeps entities from an earlier load
     * out of the new one. The adapter keeps showing the old items until sortingList replaces them.
     */
    private void requestData() {
        mVipData.clear();
        isEmpty = false;
        mVipControl.requestVipCenter();
        mVipControl.requestTopics();
    }

    /**
     * Runs at most twice per load, and each run rebuilds the adapter from the full sorted list.
     * Collections.sort relies on UserVipEntity being Comparable for the section order.
     */
    private void sortingList() {
        if (!isEmpty) {
            return;
        }
        //排序
        Collections.sort(mVipData);
        // Clear then append, because an earlier run in the same load may already have filled the
        // adapter.
        mAdapter.clear();
        mAdapter.append(mVipData);

        mLoadDataVi.setVisibility(View.GONE);
        // Delayed 100 ms on a Handler bound to the calling thread's looper, so the scan runs after
        // the adapter update. It records the coupon position and, when the screen was opened with
        // a non-zero entry type, scrolls to the privilege section.
        new Handler().postDelayed(() -> {
            for (int i = 0; i < mVipData.size(); i++) {
                UserVipEntity userVipEntity = mVipData.get(i);
                int type = userVipEntity.getType();
                //需要时滚动到会员特权
                if (mVipType != 0 && type == 5) {
                    onScroller(i);
                    // Reset after the first scroll so that reloads, such as after a claim or a
                    // purchase, do not jump to the privileges again.
                    mVipType = 0;
                }
                // Saved for privilege type 3, which scrolls to this index.
                if (type == 6) {
                    mAdapter.setTypeReadPosition(i);
                }

            }
        }, 100);
    }

    /**
     * 跳转会员
     */
    private void intoMyVipActivity() {
        // The argument 4 is passed unchanged to MyVipActivity.
        MyVipActivity.start(this, 4);
    }

    /**
     * For a VIP whose stored status is 1, opens the member page instead of purchasing. Otherwise
     * it starts the VIP purchase flow and reloads the screen on success; a cancel changes nothing.
     */
    private void intoStatusActivity() {
        if (UserInfoController.getVip().getVipStatus() == 1) {//正在开通会员提示
            intoMyVipActivity();
            return;
        }
        RechargeController.openVipPurchase(this, 4, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onSuccess() {
                requestData();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shared by the renew button and the header click: logged out goes to login, a VIP goes to the
     * status or purchase flow, and a non-VIP goes to the member page.
     */
    private void intoActivity() {
        if (UserInfoController.getUserId() == -1) {
            LoginRegisterActivity.intoActivity(this);
        } else if (isVip) {
            intoStatusActivity();
        } else {
            intoMyVipActivity();
        }
    }

    /**
     * Running sum of vertical scroll deltas since the screen was created. requestData does not
     * reset it.
     */
    private int scrollDistance;//滚动距离
    /**
     * 180dp converted to pixels. The scroll listener divides scrollDistance by this, so after 90dp
     * of scrolling the title background alpha is 0.5, and from 180dp on it is at least 1.
     */
    private final float scrollDenominator = ScreenUtils.dpToPx(180.0F);//屏幕/分母 = 下划缓慢程度

    /**
     *  领阅读券漫画
     */
    private void onReadingCouponsClick(GetVipCenter.ReadingCoupons mangasBean) {
        //先登录
        if (UserInfoController.getUserId() == -1) {
            LoginRegisterActivity.intoActivity(UserVipActivity.this);
        } else if (isVip) {
            //正在开通会员提示
            if (UserInfoController.getVip().getVipStatus() == 1) {
                showVipDialog(UserVipEnum.READ);
            } else {
                // Stored before the request so the success dialog can open this coupon's comic.
                mReadingMan = mangasBean;
                mVipControl.requestReadingCoupon(mReadingMan.getReadingCouponId());
            }
        } else {
            showVipDialog(UserVipEnum.READ);
        }
    }

    /**
     * 设置vip状态文本
     */
    private void setTvRenewalStata() {
        //先登录
        if (UserInfoController.getUserId() == -1) {
            // A non-VIP and a VIP whose status is 1 both get the open-VIP text; only other VIPs
            // get the renew text.
            mTvRenewal.setText(getString(R.string.str_self_login));
        } else if (isVip) {
            //正在开通会员提示
            if (UserInfoController.getVip().getVipStatus() == 1) {
                mTvRenewal.setText(getString(R.string.str_h_vip_info_open));
            } else {
                mTvRenewal.setText(getString(R.string.str_user_vip_renew));
            }
        } else {
            mTvRenewal.setText(getString(R.string.str_h_vip_info_open));
        }
    }

    /**
     * 跳转
     */
    public static void intoActivity(Context context) {
        intoActivity(context, 0);
    }

    /**
     * The extra is written only when non-zero, and initView reads it with a default of 0, so 0 and
     * a missing extra behave the same.
     */
    public static void intoActivity(Context context, int key_into_type) {
        if (context == null) return;
        Intent intent = new Intent(context, UserVipActivity.class);
        if (key_into_type != 0) {
            intent.putExtra("key_into_type", key_into_type);

        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isTransparency() {
        return true;
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected void initListener() {
        // Each registration gets its own listener instance from btnClickListener.
        findViewById(R.id.iv_left).setOnClickListener(btnClickListener());
        mTvRenewal.setOnClickListener(btnClickListener());

    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vip;
    }

    @Override
    protected void initView() {
        // Binds the views, reads the entry type, records the current user, wires the adapter and
        // scroll effects, and then starts the first load.
        RecyclerView rv_recyclerView = findViewById(R.id.rv_recyclerView);
        mTvRenewal = findViewById(R.id.tv_renewal);
        mClBottom = findViewById(R.id.cl_bottom);
        mViewTitleBg = findViewById(R.id.view_titleBg);
        SimpleDraweeView user_avatar = findViewById(R.id.user_avatar);
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mLoadDataVi.setVisibility(View.VISIBLE);
        mIvLeft = findViewById(R.id.iv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        //进入类型
        mVipType = getIntent().getIntExtra("key_into_type", 0);
        //let user change status
        firstUserId = UserInfoController.getUserId();
        //1.初始化头像
        SystemModeImageViewConfig.applyDefaultImageAlpha(this, user_avatar);
        // The avatar URL is set only when a user bean is stored; otherwise only the default alpha
        // setting applies.
        if (UserInfoController.getUserBean() != null) {
            user_avatar.setImageURI(Uri.parse(UserInfoController.getUserBean().getUserHeadimageUrl()));
        }
        //2.recyclerView
        rv_recyclerView.setLayoutManager(mLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //3.适配器
        mAdapter = new UserVipAdapter();
        // Header or renew tap, privilege tap and reading-coupon tap are routed to intoActivity,
        // clickVipPrivileges and onReadingCouponsClick.
        mAdapter.setClickListener(v -> intoActivity(), this::clickVipPrivileges, this::onReadingCouponsClick);
        rv_recyclerView.setAdapter(mAdapter);
        //4.滑动渐变透明度
        rv_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Hidden while the first item is visible and shown once position 2 or later is the
                // first visible one; at position 1 the bar keeps its current state, which avoids
                // flicker near the boundary.
                if (firstVisibleItemPosition == 0 && mClBottom.getVisibility() == View.VISIBLE) {
                    mClBottom.setVisibility(View.GONE);
                } else if (firstVisibleItemPosition >= 2 && mClBottom.getVisibility() == View.GONE) {
                    mClBottom.setVisibility(View.VISIBLE);
                }

                scrollDistance += dy;
                Logger.info("scrollDistance: " + scrollDistance);

                // Example: with scrollDenominator at 540px, a scrollDistance of 270px gives alpha
                // 0.5, so the brown back icon stays. At 540px or more the opaque-bar icon set
                // applies.
                float alpha = scrollDistance / scrollDenominator;
                mViewTitleBg.setAlpha(alpha);
                if (alpha < 1) {
                    mIvLeft.setPadding(dp15, dp15, dp15, dp15);
                    mIvLeft.setImageResource(R.drawable.icon_back_brown);
                    mTvTitle.setTextColor(getResources().getColor(R.color.color_75482e_333333));
                } else {
                    // Once the bar is opaque, dark mode uses the go-back icon with narrower
                    // horizontal padding, and light mode uses the black icon.
                    if (BaseActivity.getDarkModeStatus(UserVipActivity.this)) {
                        mIvLeft.setPadding(dp10, dp15, dp10, dp15);
                        mIvLeft.setImageResource(R.drawable.icon_goback);
                    } else {
                        mIvLeft.setPadding(dp15, dp15, dp15, dp15);
                        mIvLeft.setImageResource(R.drawable.icon_back_black);
                    }
                    mTvTitle.setTextColor(getResources().getColor(R.color.color_212121_a7a49d));
                }
            }
        });
        //5.请求接口
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //user change to refresh
        int uid = UserInfoController.getUserId();
        // For example, returning from login changes the id from -1 to the new user's id, which
        // triggers a full reload.
        if (firstUserId != uid) {
            firstUserId = uid;
            requestData();
        }
    }

    /**
     * 展示弹窗
     */
    private void showVipDialog(UserVipEnum vipEnum) {
        // An empty string as params means the GITF_FAIL branch will not find a bean.
        showVipDialog(vipEnum, "");
    }

    /**
     * Starts from the open-VIP title and button text and overrides them per case. GITF_SUC casts
     * params without a check, so a GainGiftCoinEventDayBean must be passed. A single dialog is
     * reused, and its callback is rebound to capture this call's vipEnum and params.
     */
    private void showVipDialog(UserVipEnum vipEnum, Object params) {
        String title = getString(R.string.str_my_open_vip_title);
        String confirmText = getString(R.string.str_h_vip_info_open);
        String contentText;
        if (vipEnum == UserVipEnum.GITF) {
            contentText = getString(R.string.str_off_vip_gift);
        } else if (vipEnum == UserVipEnum.GITF_SUC) {
            GainGiftCoinEventDayBean bean = (GainGiftCoinEventDayBean) params;
            title = getString(R.string.str_receive_successful);
            confirmText = getString(R.string.str_receive_use);
            contentText = bean.getDescription();
        } else if (vipEnum == UserVipEnum.GITF_FAIL) {
            // Only a GainGiftCoinEventDayBean produces a dialog; any other params returns before
            // the dialog is created or changed.
            if (params instanceof GainGiftCoinEventDayBean) {
                GainGiftCoinEventDayBean bean = (GainGiftCoinEventDayBean) params;
                title = getString(R.string.str_receive_fail);
                contentText = bean.getDescription();
                confirmText = getString(R.string.str_vip_limite_dialog_btn);
            } else {
                return;
            }
        } else if (vipEnum == UserVipEnum.READ_FAIL) {
            // Accepts null or a non-bean params, and in that case falls back to the title as the
            // content text.
            GainReadingCouponWeekBean bean = null;
            if (params instanceof GainReadingCouponWeekBean) {
                bean = (GainReadingCouponWeekBean) params;
            }
            title = getString(R.string.str_receive_fail);
            contentText = bean != null ? bean.getDescription() : title;
            confirmText = getString(R.string.str_vip_limite_dialog_btn);
        } else if (vipEnum == UserVipEnum.RECHARGE) {
            contentText = getString(R.string.str_off_vip_recharge);
        } else if (vipEnum == UserVipEnum.READ) {
            contentText = getString(R.string.str_off_vip_read);
        } else if (vipEnum == UserVipEnum.READ_USE) {
            title = getString(R.string.str_user_vip_use);
            confirmText = getString(R.string.str_vip_limite_dialog_btn);
            // READ_USE shows an empty body and, in the callback, only dismisses.
            contentText = "";
        } else {
            // Any enum value not matched above gets the generic open-VIP text.
            contentText = getString(R.string.str_off_vip);
        }
        if (mDialog == null) {
            mDialog = new VipGiftDialog(this);
        }
        mDialog.setTitleText(title);
        mDialog.setYearConfirmText(confirmText);
        mDialog.setContentText(contentText);
        mDialog.setCallback(new VipGiftDialog.Callback() {
            @Override
            public void onOptionSelected(int id) {
                // GITF_SUC routes with the bean's URL and params; GITF, RECHARGE and READ open the
                // member page; every other case just closes the dialog.
                if (vipEnum == UserVipEnum.GITF_SUC) {
                    GainGiftCoinEventDayBean bean = (GainGiftCoinEventDayBean) params;
                    RouterUtil.jump(UserVipActivity.this, bean.getRouteUrl(), bean.getRouteParams());
                } else if (vipEnum == UserVipEnum.GITF || vipEnum == UserVipEnum.RECHARGE || vipEnum == UserVipEnum.READ) {
                    intoMyVipActivity();
                }
                mDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

}
