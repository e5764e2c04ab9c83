/*
 * Fills the user header card on the VIP page. It sets the avatar, display name, VIP badge icons,
 * the login, open or renew button, four cumulative reward counters, a savings label, an expiry
 * line and a growth-value progress bar. The constructor looks up every child view and uses its
 * isVip flag to show or hide the savings label and the detail block. bindView picks one of three
 * account states, sets the button and name, then hands off to bindVipView or bindNormalView
 * according to that flag. On the member path, levelView stores the computed percentage as the
 * progress bar's tag, and growValueViewWidth reads that tag back to place the value and speed
 * labels. Tapping either level row opens a web page with the entity's level URL.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * Between binds the holder keeps only two pieces of state: the isVip field and the tag on the
 * progress bar. Everything else is re-read from the entity and from UserInfoController on each
 * bind.
 */
public class MyVipUserViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;
    private SimpleDraweeView mHead;
    private TextView mNameTv;
    private TextView mTvipState;
    private LinearLayout mLinerVip;
    private ImageView mIvLogin;
    private ImageView mIvRenew;
    private TextView mTvSave;
    private RelativeLayout mRelVipDetail;
    private TextView mTvReceive;//收到
    private TextView mTvReading;//阅读券
    private TextView mTvDiscount;//折扣优惠
    private TextView mTvGiving;//充值赠送
    private RelativeLayout mLevelLayout1;
    private TextView mLeftVipLevelTv;
    private TextView mRightVipLevelTv;
    private TextView mGrowValueTv;
    private TextView mGrowSpeedTv;
    private View mLevelLayout2;
    private TextView mLeftGrowValueTv;
    private TextView mRightGrowValueTv;
    private ProgressBar mLevelPb;
    private TextView mTValidity;//有效期至
    /**
     * Decides whether bindView fills the reward counters from the entity or sets them all to the
     * no-count text.
     */
    private boolean isVip;

    public MyVipUserViewHolder(View view, boolean isVip) {
        super(view);
        mContext = view.getContext();
        this.isVip = isVip;
        mHead = view.findViewById(R.id.sdv_head);
        mNameTv = view.findViewById(R.id.tv_name);
        mTvipState = view.findViewById(R.id.tv_vip_state);
        mLinerVip = view.findViewById(R.id.ll_vip_state);
        mIvLogin = view.findViewById(R.id.iv_login);
        mIvRenew = view.findViewById(R.id.iv_renew);
        mTvSave =  view.findViewById(R.id.tv_save);
        mRelVipDetail =  view.findViewById(R.id.rl_vip_detail);
        mTvReceive = view.findViewById(R.id.tv_receive);
        mTvReading = view.findViewById(R.id.tv_reading);
        mTvDiscount = view.findViewById(R.id.tv_discount);
        mTvGiving = view.findViewById(R.id.tv_giving);
        mLevelLayout1 = view.findViewById(R.id.rl_level_layout1);
        mLeftVipLevelTv = view.findViewById(R.id.tv_left_vip_level);
        mRightVipLevelTv = view.findViewById(R.id.tv_right_vip_level);
        mGrowValueTv = view.findViewById(R.id.tv_grow_value);
        mGrowSpeedTv = view.findViewById(R.id.tv_grow_speed);
        mLevelLayout2 = view.findViewById(R.id.rl_level_layout2);
        mLeftGrowValueTv = view.findViewById(R.id.tv_left_grow_value);
        mRightGrowValueTv = view.findViewById(R.id.tv_right_grow_value);
        mLevelPb = view.findViewById(R.id.pb_level);
        mTValidity = view.findViewById(R.id.tv_validity);
        // A VIP holder starts with both level rows hidden; levelView shows them only when growth
        // info is present. These visibilities are set here once and are not re-applied by setVip.
        if(isVip){
            mTvSave.setVisibility(View.VISIBLE);
            mRelVipDetail.setVisibility(View.VISIBLE);
            levelLayout(View.GONE);
        }else{
            mTvSave.setVisibility(View.GONE);
            mRelVipDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only which branch the next bindView takes; it does not redo the constructor's
     * visibility setup.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void bindView(UserVipEntity userVipEntity, View.OnClickListener listener){
        VipBean vipBean = userVipEntity.getVipBean();
        // Holders are recycled, so every bind first resets the button and state views to a
        // default: login icon shown, renew hidden, badge row hidden, state text shown. The
        // branches below then override this.
        mIvLogin.setOnClickListener(listener);
        mIvRenew.setOnClickListener(listener);
        mIvLogin.setVisibility(View.VISIBLE);
        mIvRenew.setVisibility(View.GONE);
        mLinerVip.setVisibility(View.GONE);
        mTvipState.setVisibility(View.VISIBLE);
        // A user id of -1 means no signed-in user, so the name comes from the anonymous profile
        // and the state text keeps whatever it held.
        if(UserInfoController.getUserId() == -1){
            mIvLogin.setImageResource(R.drawable.icon_login_vip);
            unLoginView();
        }else if(vipBean != null && vipBean.getIsVip()==1){
            // For a member, status 0 swaps the login button for the renew button, and every other
            // status shows the open icon. loginView then replaces the state text with badge icons.
            if(vipBean.getVipStatus() != 0){
                mIvLogin.setImageResource(R.drawable.icon_open_vip);
            }else{
                mIvLogin.setVisibility(View.GONE);
                mIvRenew.setVisibility(View.VISIBLE);
            }
            loginView(vipBean);
        }else {
            mIvLogin.setImageResource(R.drawable.icon_open_vip);
            mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));
            loginView(vipBean);
        }
        // With no user bean the avatar is left unchanged, so a recycled holder can keep an earlier
        // image.
        if (UserInfoController.getUserBean() != null) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, mHead);
            mHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(UserInfoController.getUserBean().getUserHeadimageUrl())));
        }
        // Uses the holder's field, not vipBean's own member flag, to pick the counter branch.
        if(isVip){
            bindVipView(userVipEntity);
        }else{
            bindNormalView(userVipEntity);
        }
    }

    /**
     * The entity is not read here; all four counters always show the no-count text.
     */
    private void bindNormalView(UserVipEntity userVipEntity){
        mTvReceive.setText(R.string.str_user_vip_no_count);
        mTvReading.setText(R.string.str_user_vip_no_count);
        mTvDiscount.setText(R.string.str_user_vip_no_count);
        mTvGiving.setText(R.string.str_user_vip_no_count);
    }

    /**
     * Without a signed-in user or a vipBean there is no growth data to show, so both level rows
     * are hidden and no counters or expiry line are written.
     */
    public void bindVipView(UserVipEntity userVipEntity){
        if(UserInfoController.getUserId()== -1 || userVipEntity.getVipBean() == null){
            levelLayout(View.GONE);
            return;
        }
        loginViewVip(userVipEntity);
    }

    private void loginView(VipBean vipBean) {
        MHRUserBean mhrUserBean = UserInfoController.getUserBean();
        if (mhrUserBean != null) {
            // Name priority is nickname, then user name, then the default string.
            if (!StringUtils.isBlank(mhrUserBean.getNickName())) {
                mNameTv.setText(StringUtils.toStringOrEmpty(mhrUserBean.getNickName()));
            } else {
                mNameTv.setText(StringUtils.emptyToDefault(mhrUserBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
        // With no vipBean the badge row stays hidden and the state text shows the login prompt.
        if(vipBean == null){
            mLinerVip.setVisibility(View.GONE);
            mTvipState.setVisibility(View.VISIBLE);
            mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));
            return;
        }
        if (vipBean.getIsVip() == 1) {
            mTvipState.setVisibility(View.GONE);
            // Clearing the row first stops badges piling up when a recycled holder is bound again.
            // A non-member skips this block, so the row stays hidden from bindView's reset.
            mLinerVip.removeAllViews();
            mLinerVip.setVisibility(View.VISIBLE);
            // Status 0 uses the normal icons, statuses 1 and 2 use the timeout icons, and any
            // other status leaves the row visible but empty.
            switch (vipBean.getVipStatus()){
                case 0:
                    if(vipBean.getVipLevel() >= 1 &&
                            vipBean.getVipLevel() <= 5){
                        // The icon is looked up by name, so level 3 resolves to mipmap
                        // vip_level_3. Levels outside 1 to 5 add no level icon.
                        int levelId = ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_"+vipBean.getVipLevel(), "mipmap",
                                ManhuarenApplication.getInstance().getAppPackageName());
                        mLinerVip.addView(getVipImageView(levelId, false, false));
                    }
                    // The year tag adds a narrow icon with a left margin after the level icon.
                    if(vipBean.getVipTag() == 1){
                        mLinerVip.addView(getVipImageView(R.mipmap.vip_level_year, true, true));
                    }
                    break;
                case 1:
                case 2:
                    if(vipBean.getVipLevel() >= 1 &&
                            vipBean.getVipLevel() <= 5){
                        int levelId = ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_"+vipBean.getVipLevel(), "mipmap",
                                ManhuarenApplication.getInstance().getAppPackageName());
                        mLinerVip.addView(getVipImageView(levelId, false, false));
                    }
                    if(vipBean.getVipTag() == 1){
                        mLinerVip.addView(getVipImageView(R.mipmap.vip_timeout_level_year, true, true));
                    }
                    break;
            }

        }
    }

    private void loginViewVip(UserVipEntity userVipEntity) {
        // Expects non-null vipBean and grand-total reward. bindVipView checks the login state and
        // vipBean before calling here.
        VipBean vipBean = userVipEntity.getVipBean();
        GetVipCenter.VipGrandTotalReward vipGrandTotalReward = userVipEntity.getGrandTotalReward();
        // levelView runs first because it also makes the detail block visible and stores the
        // progress tag.
        levelView(userVipEntity.getGrowInfo(), vipBean);
        // Every status except 1 shows the formatted expiry time, passed through Html so the string
        // resource may carry markup. Status 1 shows the timeout text instead.
        if (vipBean.getVipStatus() != 1) {
            mTValidity.setText(Html.fromHtml(String.format(ManhuarenApplication.getInstance().getString(R.string.str_user_vip_layout_vip_expired_time),
                    vipBean.getVipExpiredTime())));
        } else {
            mTValidity.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_layout_vip_timeout));
        }
        // Each of the four counters follows the same rule. Zero shows the no-count text. Values of
        // 10000 or more are divided by 1000 with integer division and given a "k", so 12345
        // becomes "12k". Smaller values show in full, so 9999 stays "9999".
        int giftCoinAmount = vipGrandTotalReward.getGiftCoinAmount();
        if(giftCoinAmount == 0){
            mTvReceive.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countStr = "";
            if(giftCoinAmount >= 10000){
                countStr = giftCoinAmount/1000 + "k";
            }else {
                countStr = String.valueOf(giftCoinAmount);
            }
            mTvReceive.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), countStr + ""));
        }
        int readingCouponCount = vipGrandTotalReward.getReadingCouponCount();
        if(readingCouponCount == 0){
            mTvReading.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countStr = "";
            if(readingCouponCount >= 10000){
                countStr = readingCouponCount/1000 + "k";
            }else {
                countStr = String.valueOf(readingCouponCount);
            }
            // Reading coupons use the read-count format; the other three counters use the
            // coin-count format.
            mTvReading.setText(String.format(mContext.getString(R.string.str_user_vip_read_count), countStr + ""));
        }

        int discountAmount = vipGrandTotalReward.getDiscountAmount();
        if(discountAmount == 0){
            mTvDiscount.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countStr = "";
            if(discountAmount >= 10000){
                countStr = discountAmount/1000 + "k";
            }else {
                countStr = String.valueOf(discountAmount);
            }
            mTvDiscount.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), countStr + ""));
        }

        int rechargeAmount = vipGrandTotalReward.getRechargeAmount();
        if(rechargeAmount == 0){
            mTvGiving.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countStr = "";
            if(rechargeAmount >= 10000){
                countStr = rechargeAmount/1000 + "k";
            }else {
                countStr = String.valueOf(rechargeAmount);
            }
            mTvGiving.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), countStr + ""));
        }

        // Shown only for a positive total, which overrides the constructor's visibility for this
        // holder.
        int totalAmount = vipGrandTotalReward.getTotalAmount();
        if(totalAmount > 0){
            mTvSave.setVisibility(View.VISIBLE);
            mTvSave.setText(String.format(mContext.getResources().getString(R.string.str_vip_total_amount),
                    StringUtils.toStringOrEmpty(totalAmount)));
        }else{
            mTvSave.setVisibility(View.GONE);
        }
        DrawViewUilt.setRoundedBackground(mTvSave, mContext.getResources().getColor(R.color.color_front23), ScreenUtils.dpToPx(12.0F));
        // New listeners are built on each bind so they capture the entity currently shown.
        mLevelLayout1.setOnClickListener(onClickListener(userVipEntity));
        mLevelLayout2.setOnClickListener(onClickListener(userVipEntity));
    }

    /**
     * Finds how far the growth-value label should move left when it sits past the bar's midpoint.
     * It measures the label's text width, adds space_7_5 and subtracts space_6, with space_17 as a
     * floor. For example, with text 40px wide and those two dimens at 8px and 6px, the result is
     * 42 unless space_17 is larger.
     */
    private int getGrowValueTvOffset(){
        int width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_17);
        int growValueOffset = 0;
        if (mGrowValueTv.getText() != null) {
            Rect growValueRect = new Rect();
            mGrowValueTv.getPaint().getTextBounds(mGrowValueTv.getText().toString(), 0, mGrowValueTv.getText().toString().length(), growValueRect);
            growValueOffset = (growValueRect.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7_5)) -
                    (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6);
        }
        Logger.error("getGrowValueTvOffset defOffset " + width + " leftOffset " + growValueOffset);
        return Math.max(width, growValueOffset);
    }

    /**
     * Sets the growth-value label's left margin so it lines up with the bar's progress point, then
     * anchors the speed label beside it. It must run after levelView has set the label texts and
     * the progress tag.
     */
    private void growValueViewWidth() {
        if (mLeftVipLevelTv == null || mRightVipLevelTv == null || mRightGrowValueTv == null || mRightGrowValueTv.getText() == null) {
            return;
        }
        Rect levelRect = new Rect();
        String test = "VIP1";
        Paint textPaint = mRightVipLevelTv.getPaint();
        // The widest level label is chosen by character count, not pixel width, with "VIP1" as the
        // minimum. It is measured with the right label's paint.
        if (mLeftVipLevelTv.getText() != null && test.length() < mLeftVipLevelTv.getText().toString().length()) {
            test = mLeftVipLevelTv.getText().toString();
        }
        if (mRightVipLevelTv.getText() != null && test.length() < mRightVipLevelTv.getText().toString().length()) {
            test = mRightVipLevelTv.getText().toString();
        }
        textPaint.getTextBounds(test, 0, test.length(), levelRect);
        //最右边延伸的边距
        int paddingRight = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
        int maxLeftRight = levelRect.width() + paddingRight;
        Rect growValueRect = new Rect();
        mRightGrowValueTv.getPaint().getTextBounds(mRightGrowValueTv.getText().toString(), 0, mRightGrowValueTv.getText().toString().length(), growValueRect);
        int maxGrowValueRight = growValueRect.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

        int screenWidth = ManhuarenApplication.getWidth();
        // This approximates the bar's track width: screen width minus twice the wider side label
        // (level label or right growth value) minus space_86.
        int maxWidth = screenWidth - Math.max(maxLeftRight, maxGrowValueRight) * 2 - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_86);
        int progress;
        // The tag holds the raw percentage from levelView; with no tag the label is placed at the
        // start.
        if (mLevelPb.getTag() == null) {
            progress = 0;
        }else{
            progress = Integer.parseInt(mLevelPb.getTag().toString());
        }
        int offset; //减一点 ，不能保障完整文字
        // Up to 50% the label starts at the progress point. Above 50% it is shifted left so it
        // ends near the point. For example, with maxWidth 600 and progress 40 the offset is 240.
        // With progress 80, a label offset of 50 and 6dp at 18px, the offset is 480 - 50 - 18 =
        // 412. The arithmetic is integer, so fractions are dropped.
        if (progress <= 50) {
            offset = maxWidth * progress / (100);
        } else {
            offset = (int) ((maxWidth * progress / (100)) - getGrowValueTvOffset() - ScreenUtils.dpToPxInt(6.0F));
        }
        int defaultWidth = (int) (maxWidth - getGrowValueTvOffset() + ScreenUtils.dpToPxInt(15.0F));
        Logger.error("MyVipDetailViewHolder progress " + progress + " offset " + offset + " maxOffset " + defaultWidth);
        // Caps the margin at maxWidth - label offset + 15dp so the label cannot run past the bar's
        // right end. With the numbers above the cap is 595, so 412 is kept.
        offset = Math.min(offset, defaultWidth);
        Logger.error("MyVipDetailViewHolder offset " + offset);
        RelativeLayout.LayoutParams growValueLayoutParams = (RelativeLayout.LayoutParams) mGrowValueTv.getLayoutParams();
        growValueLayoutParams.setMargins(offset, 0, 0, 0);
        mGrowValueTv.setLayoutParams(growValueLayoutParams);
        RelativeLayout.LayoutParams growSpeedLayoutParams = (RelativeLayout.LayoutParams) mGrowSpeedTv.getLayoutParams();
        //先清空再加
        growSpeedLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        growSpeedLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        // Up to 50% the speed label follows the value label with a space_10 gap. Above 50% it sits
        // to the value label's left, with a right margin that shrinks as the offset grows.
        if (progress <= 50) {
            growSpeedLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_grow_value);
            growSpeedLayoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        } else {
            growSpeedLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_grow_value);
            growSpeedLayoutParams.setMargins(0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6) - offset, 0);
        }
        mGrowSpeedTv.setLayoutParams(growSpeedLayoutParams);
    }

    /**
     * Builds one badge icon sized to a fixed box. It is space_15 high and space_15 wide when
     * blankMargin is set (the year tag), otherwise space_40 wide. padding adds a space_5 left
     * margin. CENTER_INSIDE keeps the icon inside the box without scaling it up.
     */
    private ImageView getVipImageView(int resId, boolean padding, boolean blankMargin){
        if(mContext == null){
            return null;
        }
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(padding){
            imageViewParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5), 0, 0, 0);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if(blankMargin){
            imageViewParams.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        }else{
            imageViewParams.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        }
        imageViewParams.height = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * The two level rows are always shown or hidden together.
     */
    private void levelLayout(int visibility) {
        mLevelLayout1.setVisibility(visibility);
        mLevelLayout2.setVisibility(visibility);
    }

    /**
     * Uses the anonymous profile with the same name priority as loginView: nickname, then user
     * name, then the default string.
     */
    private void unLoginView() {
        MHRAnonyUserBean userBean = UserInfoController.getAnonyUserBean();
        if (userBean != null) {
            if (!StringUtils.isBlank(userBean.getNickname())) {
                mNameTv.setText(StringUtils.toStringOrEmpty(userBean.getNickname()));
            } else {
                mNameTv.setText(StringUtils.emptyToDefault(userBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void levelView(GetVipCenter.VipGrowInfo userGrowInfo, VipBean vipBean) {
        // Without growth info both level rows are hidden and the bar and labels keep their earlier
        // values.
        if (userGrowInfo == null) {
            levelLayout(View.GONE);
            return;
        }
        mRelVipDetail.setVisibility(View.VISIBLE);
        levelLayout(View.VISIBLE);
        // This local isVip comes from vipBean and hides the holder's field inside this method.
        // Status 1 is treated as timed out.
        boolean isVip = vipBean.getIsVip() == 1 ? true : false;
        boolean timeOut = vipBean.getVipStatus() == 1 ? true : false;
        int growValue = userGrowInfo.getUserGrowValueTotal();
        mLeftVipLevelTv.setText(StringUtils.toStringOrEmpty(userGrowInfo.getLeftVipLevel()));
        mRightVipLevelTv.setText(StringUtils.toStringOrEmpty(userGrowInfo.getRightVipLevel()));
        mGrowValueTv.setText(StringUtils.toStringOrEmpty(growValue));
        mLeftGrowValueTv.setText(StringUtils.toStringOrEmpty(userGrowInfo.getLeftGrowValue()));
        mRightGrowValueTv.setText(StringUtils.toStringOrEmpty(userGrowInfo.getRightGrowValue()));
        boolean userGrowValueIncrease = userGrowInfo.isUserGrowValueIncrease();
        // The arrow shows whether growth is rising or falling. Its bounds are set explicitly
        // because setCompoundDrawables draws a drawable with the bounds it already has.
        Drawable drawable = mContext.getResources().
                getDrawable(userGrowValueIncrease ? R.drawable.icon_vip_level_up : R.drawable.icon_vip_level_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mGrowSpeedTv.setCompoundDrawables(null, null, drawable, null);
        try {
            // Integer percentage of the current level span: 30 owned of 120 needed gives 25. If
            // needed is zero, the division throws, the bar is set to 0 and the tag keeps its
            // earlier value.
            int progress = userGrowInfo.getUserOwnedGrowValueFromLeftToRight() * 100 /
                    userGrowInfo.getNeededGrowValueFromLeftToRight();
            Logger.error("MyVipDetailViewHolder progress " + progress + " isVip " + isVip);
            // The bar shows progress only for members who are not timed out. The tag always gets
            // the raw percentage, so label placement follows real progress even when the bar reads
            // 0.
            if (!timeOut) {
                mLevelPb.setProgress(isVip ? progress : 0);
            } else {
                mLevelPb.setProgress(0);
            }
            mLevelPb.setTag(progress);
        } catch (Exception ignore) {
            mLevelPb.setProgress(0);
        }
        String userGrowSpeed = userGrowInfo.getUserGrowSpeed();
        // A total of 0 shows the speed with no sign, a timeout prefixes "-", and a positive total
        // prefixes "+". A negative total with no timeout leaves the earlier text.
        if(growValue == 0){
            mGrowSpeedTv.setText(userGrowSpeed);
        }else if(timeOut){
            mGrowSpeedTv.setText("-" + userGrowSpeed);
        }else if(growValue > 0){
            mGrowSpeedTv.setText("+"+userGrowSpeed);
        }
        growValueViewWidth();
    }

    /**
     * Only the two level rows map to a URL. Clicks from any other view, or a null or empty URL, do
     * nothing.
     */
    private View.OnClickListener onClickListener(UserVipEntity userVipEntity){
        View.OnClickListener onClickListener = v -> {
            String adUrl = null;
            switch (v.getId()){
                case R.id.rl_level_layout1:
                case R.id.rl_level_layout2:
                    adUrl = userVipEntity.getLevelUrl();
                    break;
            }
            if(TextUtils.isEmpty(adUrl)){
                return;
            }
            // Opens the web screen with type 8 and the level URL passed as extras.
            Intent intent = new Intent(mContext, MHRWebActivity.class);
            intent.putExtra("webType", 8);
            intent.putExtra("webAdUrl", adUrl);
            startActivity(mContext, intent);
        };
        return onClickListener;
    }

    /**
     * A null intent is ignored; the context itself must not be null.
     */
    public static void startActivity(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
