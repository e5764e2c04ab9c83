/*
 * Shows a logged-in user's VIP summary: the level progress row, the validity line, four reward
 * counters and a savings label. bindView picks the path by user id, and loginView fills the text
 * views first. levelView then sets the level texts and the progress bar, and stores the raw
 * percentage in the bar's tag. growValueViewWidth reads the text widths and that tag to place the
 * floating grow-value label and its speed label along the bar. The level texts must be set before
 * the label is positioned, because the offsets are measured from the current text.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class MyVipDetailViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;

    private TextView mTvReceive;
    private TextView mTvReading;
    private TextView mTvDiscount;
    private TextView mTvGiving;
    private TextView mTvSave;
    private RelativeLayout mRelVipDetail;

    private RelativeLayout mLevelLayout1;
    private TextView mLeftVipLevelTv;
    private TextView mRightVipLevelTv;
    private TextView mGrowValueTv;
    private TextView mGrowSpeedTv;
    private View mLevelLayout2;
    private TextView mLeftGrowValueTv;
    private TextView mRightGrowValueTv;
    private ProgressBar mLevelPb;


    private TextView mTValidity;

    public MyVipDetailViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mTvReceive = itemView.findViewById(R.id.tv_receive);
        mTvReading = itemView.findViewById(R.id.tv_reading);
        mTvDiscount = itemView.findViewById(R.id.tv_discount);
        mTvGiving = itemView.findViewById(R.id.tv_giving);
        mTvSave = itemView.findViewById(R.id.tv_save);
        mRelVipDetail = itemView.findViewById(R.id.rl_vip_detail);

        mLevelLayout1 = itemView.findViewById(R.id.rl_level_layout1);
        mLeftVipLevelTv = itemView.findViewById(R.id.tv_left_vip_level);
        mRightVipLevelTv = itemView.findViewById(R.id.tv_right_vip_level);
        mGrowValueTv = itemView.findViewById(R.id.tv_grow_value);
        mGrowSpeedTv = itemView.findViewById(R.id.tv_grow_speed);
        mLevelLayout2 = itemView.findViewById(R.id.rl_level_layout2);
        mLeftGrowValueTv = itemView.findViewById(R.id.tv_left_grow_value);
        mRightGrowValueTv = itemView.findViewById(R.id.tv_right_grow_value);
        mLevelPb = itemView.findViewById(R.id.pb_level);

        mTValidity = itemView.findViewById(R.id.tv_validity);

        // Level rows start hidden and stay hidden until levelView gets non-null grow info.
        levelLayout(View.GONE);
    }

    /**
     * Returns how far the grow-value label must be pulled back so it ends at the progress point
     * instead of starting there. That is its text width plus space_7_5 minus space_6, but never
     * less than space_17. It measures the label's current text, so it is only meaningful after
     * levelView has set that text.
     */
    private int getGrowValueTvOffset() {
        int defOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_17);
        int leftOffset = 0;
        if (mGrowValueTv.getText() != null) {
            Rect rect = new Rect();
            mGrowValueTv.getPaint().getTextBounds(mGrowValueTv.getText().toString(), 0, mGrowValueTv.getText().toString().length(), rect);
            int space = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7_5);
            int padding = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6);
            leftOffset = rect.width() + space - padding;
        }
        Logger.error("getGrowValueTvOffset defOffset " + defOffset + " leftOffset " + leftOffset);
        return Math.max(defOffset, leftOffset);
    }

    /**
     * Moves the grow-value label along the bar to match the percentage kept in the bar's tag. It
     * then anchors the speed label beside it: to the right for 50% or less, to the left above 50%.
     * It returns early without moving anything if a needed view or text is missing.
     */
    private void growValueViewWidth() {
        if (mLeftVipLevelTv == null || mRightVipLevelTv == null || mRightGrowValueTv == null || mRightGrowValueTv.getText() == null) {
            return;
        }
        // "VIP1" is the minimum width reserved for the level captions, used when both captions are
        // shorter.
        String leftString = "VIP1";
        Rect rect = new Rect();
        Paint paint = mRightVipLevelTv.getPaint();
        if (mLeftVipLevelTv.getText() != null && leftString.length() < mLeftVipLevelTv.getText().toString().length()) {
            leftString = mLeftVipLevelTv.getText().toString();
        }
        if (mRightVipLevelTv.getText() != null && leftString.length() < mRightVipLevelTv.getText().toString().length()) {
            leftString = mRightVipLevelTv.getText().toString();
        }
        paint.getTextBounds(leftString, 0, leftString.length(), rect);
        int space = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
        int leftOffset = rect.width() + space;

        Rect rect1 = new Rect();
        mRightGrowValueTv.getPaint().getTextBounds(mRightGrowValueTv.getText().toString(), 0, mRightGrowValueTv.getText().toString().length(), rect1);
        int rightOffset = rect1.width() + space;
        // The wider of the level caption and the right grow-value text sets the inset on both
        // sides of the bar.
        int offset = Math.max(leftOffset, rightOffset);

        int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_86);
        // Estimated drawable bar width: the screen width minus both insets and space_86. For
        // example, a 1080 screen width with offset 100 and margin 86 gives 794.
        int dwidth = ManhuarenApplication.getWidth() - offset * 2 - margin;

        // The tag holds the raw percentage even when the bar itself was set to 0, so the label
        // follows the real progress. With no tag yet, the label sits at the start.
        int progress = mLevelPb.getTag()==null?0:Integer.parseInt(mLevelPb.getTag().toString());

        int offset0 = 0;
        // At or below half, the label starts at the progress point: 30% of 794 gives a margin of
        // 238. Above half it is shifted left by its own offset plus 6dp, so it ends near the point
        // instead of running past the bar.
        if (progress <= 50) {
            offset0 = progress * dwidth / 100;
        }else {
            offset0 = progress * dwidth / 100 - getGrowValueTvOffset() - ScreenUtils.dpToPx(6);
        }

        // Caps the margin so the label stays within the bar's right end, with a 15dp allowance.
        int maxOffset = dwidth - getGrowValueTvOffset() + ScreenUtils.dpToPx(15);
        Logger.error("MyVipDetailViewHolder progress " + progress + " offset " + offset0 + " maxOffset " + maxOffset);
        offset0 = Math.min(offset0, maxOffset);
        Logger.error("MyVipDetailViewHolder offset " + offset0);

        RelativeLayout.LayoutParams growValueLayoutParams = (RelativeLayout.LayoutParams) mGrowValueTv.getLayoutParams();
        growValueLayoutParams.setMargins(offset0, 0, 0, 0);
        mGrowValueTv.setLayoutParams(growValueLayoutParams);

        RelativeLayout.LayoutParams growSpeedLayoutParams = (RelativeLayout.LayoutParams) mGrowSpeedTv.getLayoutParams();
        // Anchoring to id 0 clears both RIGHT_OF and LEFT_OF. Without this, a recycled holder
        // could keep the rule from an earlier binding next to the new one.
        growSpeedLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        growSpeedLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        if (progress <= 50) {
            growSpeedLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_grow_value);
            growSpeedLayoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }else {
            growSpeedLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_grow_value);
            // The right margin is space_6 minus the label's left margin, which is negative. It
            // pulls the speed label rightward to sit just before the shifted grow-value label.
            growSpeedLayoutParams.setMargins(0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6) - offset0, 0);
        }
        mGrowSpeedTv.setLayoutParams(growSpeedLayoutParams);
    }

    private void levelLayout(int viewGone) {
        mLevelLayout1.setVisibility(viewGone);
        mLevelLayout2.setVisibility(viewGone);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void levelView(GetVipCenter.VipGrowInfo vipGrowInfo,VipBean vip) {
        if (vipGrowInfo == null) {
            levelLayout(View.GONE);
            return;
        }
        levelLayout(View.VISIBLE);
        boolean isVip = vip.getIsVip() == 1 ? true: false;
        // A vip status of 1 forces the bar to 0 and prefixes the speed text with "-".
        boolean expired = vip.getVipStatus() == 1;
        int userGrowValueTotal = vipGrowInfo.getUserGrowValueTotal();

        mLeftVipLevelTv.setText(StringUtils.toStringOrEmpty(vipGrowInfo.getLeftVipLevel()));
        mRightVipLevelTv.setText(StringUtils.toStringOrEmpty(vipGrowInfo.getRightVipLevel()));
        mGrowValueTv.setText(StringUtils.toStringOrEmpty(userGrowValueTotal));
        mLeftGrowValueTv.setText(StringUtils.toStringOrEmpty(vipGrowInfo.getLeftGrowValue()));
        mRightGrowValueTv.setText(StringUtils.toStringOrEmpty(vipGrowInfo.getRightGrowValue()));

        boolean twoGrowValue = vipGrowInfo.isUserGrowValueIncrease();
        Drawable nav = ManhuarenApplication.getInstance().getResources().getDrawable(twoGrowValue ? R.drawable.icon_vip_level_up : R.drawable.icon_vip_level_down, ManhuarenApplication.getInstance().getTheme());
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
        mGrowSpeedTv.setCompoundDrawables(null, null, nav, null);
        try {
            // Integer percent: 45 of 120 gives 37. A zero needed value throws ArithmeticException.
            // The bar then shows 0, and the tag is reset to 0.
            int progress = vipGrowInfo.getUserOwnedGrowValueFromLeftToRight() * 100 / vipGrowInfo.getNeededGrowValueFromLeftToRight();
            Logger.error("MyVipDetailViewHolder progress " + progress + " isVip " + isVip);
            if (!expired) {
                mLevelPb.setProgress(isVip ? progress : 0);
            }else {
                mLevelPb.setProgress(0);
            }
            // The tag gets the computed percentage whatever the bar shows, because
            // growValueViewWidth positions the label from it.
            mLevelPb.setTag(progress);
        } catch (Exception e) {
            mLevelPb.setProgress(0);
            mLevelPb.setTag(0);
        }

        String userGrowSpeed = vipGrowInfo.getUserGrowSpeed();
        // A total of 0 shows the speed text bare. Status 1 adds "-", and a positive total adds
        // "+". A negative total with any other status sets nothing, so the text from the previous
        // binding remains.
        if (userGrowValueTotal == 0) {
            mGrowSpeedTv.setText(userGrowSpeed);
        }else {
            if (expired) {
                mGrowSpeedTv.setText("-" + userGrowSpeed);
            }else if (userGrowValueTotal > 0) {
                mGrowSpeedTv.setText("+" + userGrowSpeed);
            }
        }

        // Runs last because it measures the texts set above.
        growValueViewWidth();
    }

    /**
     * Binds all logged-in content. entity, its vip and its grand-total reward must be non-null,
     * since they are read without checks. Reusing the same holder rewrites every counter.
     */
    private void loginView(UserVipEntity entity) {

        VipBean vip = entity.getVip();
        GetVipCenter.VipGrowInfo vipGrowInfo = entity.getGrowInfo();
        GetVipCenter.VipGrandTotalReward totals = entity.getGrandTotalReward();
        levelView(vipGrowInfo, vip);
        // Status other than 1 shows the formatted expiry time as HTML. Status 1 shows a fixed
        // string instead.
        if (vip.getVipStatus() != 1) {
            mTValidity.setText(Html.fromHtml(String.format(ManhuarenApplication.getInstance().getString(R.string.str_user_vip_layout_vip_expired_time), vip.getVipExpiredTime())));
        }else {
            mTValidity.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_layout_vip_timeout));
        }
        int giftCoinAmount = totals.getGiftCoinAmount();
        if (giftCoinAmount == 0) {
            mTvReceive.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            // Amounts of 100000 or more are shown in whole thousands with "k", truncated by
            // integer division: 123456 becomes "123k". 99999 is shown in full, and 0 uses the "no
            // count" string. The same rule is repeated for the three counters below.
            String countString = giftCoinAmount >= 100000 ? giftCoinAmount / 1000 + "k" : String.valueOf(giftCoinAmount);
            mTvReceive.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + countString));
        }
        int readingCouponCount = totals.getReadingCouponCount();
        if (readingCouponCount == 0) {
            mTvReading.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countString = readingCouponCount >= 100000 ? readingCouponCount / 1000 + "k" : String.valueOf(readingCouponCount);
            mTvReading.setText(String.format(mContext.getString(R.string.str_user_vip_read_count), "" + countString));
        }
        int discountAmount = totals.getDiscountAmount();
        if (discountAmount == 0) {
            mTvDiscount.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countString = discountAmount >= 100000 ? discountAmount / 1000 + "k" : String.valueOf(discountAmount);
            mTvDiscount.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + countString));
        }
        int rechargeAmount = totals.getRechargeAmount();
        if (rechargeAmount == 0) {
            mTvGiving.setText(mContext.getString(R.string.str_user_vip_no_count));
        }else {
            String countString = rechargeAmount >= 100000 ? rechargeAmount / 1000 + "k" : String.valueOf(rechargeAmount);
            mTvGiving.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + countString));
        }
        int totalAmount = totals.getTotalAmount();
        // The savings label appears only for a positive total. Zero or negative hides it.
        if (totalAmount > 0) {
            mTvSave.setVisibility(View.VISIBLE);
            mTvSave.setText(String.format(mContext.getResources().getString(R.string.str_vip_total_amount), StringUtils.toStringOrEmpty(totalAmount)));
        }else {
            mTvSave.setVisibility(View.GONE);
        }

        DrawViewUilt.setRoundedBackground(mTvSave, mContext.getResources().getColor(R.color.color_front23), ScreenUtils.dpToPxFloat(12));


        SystemModeImageViewConfig.applyViewAlpha(mContext, mRelVipDetail);


        // Both level rows open the entity's level URL through the same listener factory.
        mLevelLayout1.setOnClickListener(onClickListener(entity));
        mLevelLayout2.setOnClickListener(onClickListener(entity));

    }

    /**
     * Builds a listener that picks the URL by the clicked view's id and opens it in the web
     * activity with webType 8. Any other id, or an empty or null URL, makes the click do nothing.
     */
    private View.OnClickListener onClickListener(UserVipEntity entity) {
        return v -> {
            String url = null;
            switch (v.getId()) {
                case R.id.rl_level_layout2:
                case R.id.rl_level_layout1:
                    url = entity.getLevelUrl();
                    break;
                case R.id.tv_privilege:
                    url = entity.getPrivilegeUrl();
                    break;
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(mContext, MHRWebActivity.class);
            intent.putExtra("webType", 8);
            intent.putExtra("webAdUrl", url);
            mContext.startActivity(intent);
        };
    }


    private void unLoginView() {
        levelLayout(View.GONE);
    }

    public void bindView(UserVipEntity entity) {
        // A user id of -1 takes the unLoginView path, which only hides the two level rows and
        // leaves the other views unchanged.
        if (UserInfoController.getUserId() == -1) {
            unLoginView();
        }else {
            loginView(entity);
        }
    }
}
