/*
 * Fills the header card at the top of the VIP page with the user's avatar, name, VIP badges and an
 * action button. bindView first checks the user id: -1 takes the anonymous path, and any other id
 * takes the logged-in path. On that path the button text and badges depend on the VipBean's isVip,
 * vipStatus, vipLevel and vipTag. Badges are built as ImageViews on the fly and added to a row
 * that is cleared before each rebuild. The avatar is loaded last, and only when full user info is
 * stored.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/*
 * 内容：首页Vip广告ViewHolder
 */
public class MyVipHeadViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private SimpleDraweeView mHead;
    private TextView mNameTv;
    private TextView mTvipState;
    private LinearLayout mLinerVip;
    private TextView mLoginTv;

    public MyVipHeadViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mHead = itemView.findViewById(R.id.sdv_head);
        mNameTv = itemView.findViewById(R.id.tv_name);
        mTvipState = itemView.findViewById(R.id.tv_vip_state);
        mLinerVip = itemView.findViewById(R.id.ll_vip_state);
        mLoginTv = itemView.findViewById(R.id.tv_login);

        // Gives the action button a rounded background, passing color_secondary and 26dp converted
        // to pixels.
        DrawViewUilt.setRoundedBackground(mLoginTv, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_secondary), ScreenUtils.dpToPxFloat(26.0F));
    }

    // 获取vip图标ImageView
    private ImageView getVipImageView(int tempVipLevel, boolean isMargin) {
        // tempVipLevel is a drawable resource id, not a level number. The view is fixed at
        // space_40 by space_15 and stretched with FIT_XY. isMargin adds a space_3 left gap so a
        // second badge sits apart from the first. The method returns null when there is no
        // context.
        if (mContext == null) {
            return null;
        }
        ImageView vipImageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isMargin){
            params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3),0,0,0);
        }
        vipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        params.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        params.height = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        vipImageView.setLayoutParams(params);
        vipImageView.setImageResource(tempVipLevel);

        return vipImageView;
    }

    // 用户登陆状态UI
    private void loginView(VipBean vipBean) {
        // The shown name prefers a non-blank nickname, then the user name. It falls back to the
        // default string when the user name is empty or no user info is stored.
        MHRUserBean myInfo = UserInfoController.getUserInfo();
        if (myInfo != null) {
            if (!StringUtils.isBlank(myInfo.getNickName())) {
                mNameTv.setText(StringUtils.toStringOrEmpty(myInfo.getNickName()));
            } else {
                mNameTv.setText(StringUtils.emptyToDefault(myInfo.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
        // With no VipBean the badge row is hidden and the state line asks the user to open VIP.
        if (vipBean == null) {
            mLinerVip.setVisibility(View.GONE);
            mTvipState.setVisibility(View.VISIBLE);
            mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));
            return;
        }
        // For isVip other than 1, the badge row is hidden and the state text is shown.
        if (vipBean.getIsVip() == 1){
            mTvipState.setVisibility(View.GONE);
            // Clearing first keeps badges from piling up when the same holder is bound again.
            mLinerVip.removeAllViews();
            mLinerVip.setVisibility(View.VISIBLE);

            int vipStatus = vipBean.getVipStatus();
            // 未到期
            if (vipStatus == 0) {
                // Levels 1 to 5 map to mipmap names by number. For example, level 3 with status 0
                // looks up vip_level_3, and with status 2 it looks up vip_timeout_level_3. A level
                // outside that range adds no level badge.
                if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                    mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                }
                // A vipTag of 1 adds the yearly badge after the level badge, with the left margin.
                if (vipBean.getVipTag() == 1) {
                    mLinerVip.addView(getVipImageView(R.mipmap.vip_level_year, true));
                }
            } else if (vipStatus == 1 || vipStatus == 2) {
                if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                    mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()), false));
                }
                if (vipBean.getVipTag() == 1) {
                    mLinerVip.addView(getVipImageView(R.mipmap.vip_timeout_level_year, true));
                }
            }
        } else {
            // Only visibility changes here. The state text is whatever bindView set before calling
            // this method.
            mLinerVip.setVisibility(View.GONE);
            mTvipState.setVisibility(View.VISIBLE);
        }
    }

    // 用户未登陆状态UI
    private void unLoginView() {
        // Anonymous users never get badges. Their name follows the same nickname, user name,
        // default order, but reads the anonymous record.
        MHRAnonyUserBean anonyUserBean = UserInfoController.getAnonyUserInfo();
        mLinerVip.setVisibility(View.GONE);
        mTvipState.setVisibility(View.VISIBLE);

        if (anonyUserBean != null) {
            if (!StringUtils.isBlank(anonyUserBean.getNickname())){
                mNameTv.setText(StringUtils.toStringOrEmpty(anonyUserBean.getNickname()));
            }else{
                mNameTv.setText(StringUtils.emptyToDefault(anonyUserBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
    }

    public void bindView(VipBean vipBean, View.OnClickListener onClickListener) {
        // 登陆类
        mLoginTv.setOnClickListener(onClickListener);

        // A user id of -1 means nobody is logged in, so the button shows the login text.
        if (-1 == UserInfoController.getUserId()){
            mLoginTv.setText(mContext.getString(R.string.str_self_login));
            unLoginView();
        }else {
            if (vipBean != null && vipBean.getIsVip() == 1){
                // Any non-zero vipStatus gets the open text, and status 0 gets the continue text.
                if (vipBean.getVipStatus() != 0){
                    mLoginTv.setText(mContext.getString(R.string.str_self_open_vip));
                }else {
                    mLoginTv.setText(mContext.getString(R.string.str_self_goon_vip));
                }

                loginView(vipBean);
            }else {
                mLoginTv.setText(mContext.getString(R.string.str_self_open_vip));
                // This is set before loginView because, for a non-null non-VIP bean, loginView
                // only makes this text visible and does not set it.
                mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));

                loginView(vipBean);
            }
        }

        // Without stored user info the avatar is left untouched, so a reused holder keeps its
        // previous image.
        if (UserInfoController.getUserInfo() != null) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, mHead);
            mHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(UserInfoController.getUserInfo().getUserHeadimageUrl())));
        }
    }
}
