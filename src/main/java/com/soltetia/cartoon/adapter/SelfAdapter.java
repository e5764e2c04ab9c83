/*
 * Binds one row of a settings-style list from a SelfListEntity. Separators, arrow or switch, red
 * badge, head image, icons and texts are all chosen from the entity's flags and its content string
 * id. sourceName, the simple class name of the hosting screen, changes the layout:
 * PersonalActivity rows show a name label instead of the icon, SelfFragment rows use bold text,
 * and SelfWalletActivity rows drop the icon and left padding. The dark mode switch state lives in
 * shared preferences under a fixed key and in one field shared by all rows.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.fragments.SelfFragment;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URI;

public class SelfAdapter extends CommonAdapter<SelfListEntity> {
    /**
     * Empty by default, so none of the screen-specific branches below match.
     */
    private String sourceName = "";
    /**
     * Each dimension is read once per adapter from the application resources and truncated to
     * whole pixels.
     */
    private int bigIconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_50);
    private int iconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20);
    private int titleMargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39);
    private int halfLineMargin=(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20);
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by every row. It is reloaded from preferences on each bind and flipped by a click on
     * any row's switch.
     */
    private boolean darkModeOn;

    public SelfAdapter() {

    }

    public SelfAdapter(String sourceName) {
        super();
        this.sourceName = sourceName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_item_self;
    }

    @Override
    protected void bindData(final ViewHolder holder, final SelfListEntity selfListEntity, int position) {
        RelativeLayout rlLayout = holder.getViewById(R.id.rl_layout);
        RelativeLayout llContent = holder.getViewById(R.id.ll_content);
        View lineAll = holder.getViewById(R.id.line_all);
        View lineHalf = holder.getViewById(R.id.line_half);

        ImageView ivIcon = holder.getViewById(R.id.iv_icon);
        TextView tvContent = holder.getViewById(R.id.tv_content);
        ImageView ivArrow = holder.getViewById(R.id.iv_arrow);
        ImageView ivSwitch = holder.getViewById(R.id.iv_switch);
        TextView tvRedPoint = holder.getViewById(R.id.tv_red_point);
        View viRedPoint = holder.getViewById(R.id.vi_red_point);
        TextView tvCenterContent = holder.getViewById(R.id.tv_centerContent);
        TextView tvContextRight = holder.getViewById(R.id.tv_context_right);

        //二级页专用
        SimpleDraweeView ivHead = holder.getViewById(R.id.iv_head);
        View lineBottom = holder.getViewById(R.id.line_bottom);
        View lineSpace = holder.getViewById(R.id.line_space);
        TextView tvName = holder.getViewById(R.id.tv_name);

        //游戏
        TextView tvSubContent = holder.getViewById(R.id.tv_sub_content);
        SimpleDraweeView ivGameIcon = holder.getViewById(R.id.iv_game_icon);
        RecycledImageView ivAdTag = holder.getViewById(R.id.iv_ad_tag);

        //特权显示
        TextView tvContent2 = holder.getViewById(R.id.tv_content2);

        // These resets run before the branches below. Only the lines chosen by the line type stay
        // visible, and the ad tag shows only if the game branch sets it.
        rlLayout.setBackgroundResource(R.drawable.bg_self_item_bg_white);
        ivAdTag.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);
        lineHalf.setVisibility(View.GONE);
        lineBottom.setVisibility(View.GONE);
        lineSpace.setVisibility(View.GONE);

        // Line type 1 shows the half line, 2 the half line and spacer, 3 the spacer only, and 4
        // the half line, bottom line and spacer with the arrow hidden. Type 0 and any other value
        // show no lines.
        switch (selfListEntity.getLineType()) {
            case 0:
                break;
            case 1:
                lineHalf.setVisibility(View.VISIBLE);
                break;
            case 2:
                lineHalf.setVisibility(View.VISIBLE);
                lineSpace.setVisibility(View.VISIBLE);
                break;
            case 3:
                lineSpace.setVisibility(View.VISIBLE);
                break;
            case 4:
                lineHalf.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
                lineSpace.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.INVISIBLE);
                break;
        }

        //夜间开关
        if (StringUtils.equalsNullSafe(selfListEntity.getContentId(), R.string.str_self_dark_mode)) {
            ivArrow.setVisibility(View.INVISIBLE);
            ivSwitch.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setVisibility(View.GONE);
            switch (selfListEntity.getLineType()) {
                case 4:
                    ivArrow.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ivArrow.setVisibility(View.VISIBLE);
                    break;
            }
        }
        //保存开关状态
        darkModeOn = SaveSharedPerencesController.getBooleanOrDefault("is_open_dark_mode_config", true);

        if (darkModeOn) {
            ivSwitch.setImageResource(R.mipmap.icon_s_switch_on);
        } else {
            ivSwitch.setImageResource(R.mipmap.icon_s_switch_off);
        }

        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only saves the new value and updates the icon. The toast tells the
                // user it takes effect after the app restarts.
                ToastUtils.showDefaultToast(holder.getContext(), "重启app生效");
                darkModeOn=!darkModeOn;
                SaveSharedPerencesController.putBoolean("is_open_dark_mode_config", darkModeOn);

                if (darkModeOn) {
                    ivSwitch.setImageResource(R.mipmap.icon_s_switch_on);
                } else {
                    ivSwitch.setImageResource(R.mipmap.icon_s_switch_off);
                }
            }
        });
        if (sourceName.equals(SelfFragment.class.getSimpleName())) {
            //将文字加粗
            tvContent.getPaint().setFakeBoldText(true);
        }

        //是否显示小红点
        if (selfListEntity.getRedCount() > 0) {
            // A positive count shows a compact number. Zero or a negative count hides the badge,
            // including -1, which the welfare hall row below turns into a plain dot.
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText
                    (StringUtils.formatCountCompact(selfListEntity.getRedCount()));
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }

        //是否显示我的钱包中的数值
        if (selfListEntity.getContentId() == R.string.str_self_wallet
                || selfListEntity.getContentId() == R.string.str_self_vip
                || selfListEntity.getContentId() == R.string.str_self_realname) {
            // Wallet, VIP and real-name rows may carry HTML markup in the right text, so it is
            // parsed; all other rows show the text literally.
            tvContextRight.setText(Html.fromHtml(StringUtils.toStringOrEmpty(selfListEntity.getContentRight())));
        } else {
            tvContextRight.setText(StringUtils.toStringOrEmpty(selfListEntity.getContentRight()));
        }

        // Hidden here and shown again only for the welfare hall row when its count is -1.
        viRedPoint.setVisibility(View.GONE);


        /**
         * 有图
         */
        if (selfListEntity.isShowHead()) {
            ivHead.setVisibility(View.VISIBLE);
            // A missing head address falls back to a bundled drawable, loaded through the resource
            // URI prefix.
            if (TextUtils.isEmpty(selfListEntity.getHeadUrl())) {
                ivHead.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.drawable.icon_user_head));
            } else {
                // The java.net.URI constructor throws on a malformed address. The catch then gives
                // the image view an empty Uri instead of the bad text.
                try {
                    // 校验地址格式
                    new URI(selfListEntity.getHeadUrl());
                    ivHead.setImageURI(Uri.parse(selfListEntity.getHeadUrl()));
                } catch (Exception e) {
                    ivHead.setImageURI(Uri.parse(""));
                }
            }
        } else {
            ivHead.setVisibility(View.GONE);
        }
        /**
         * 个人中心二级页移植
         */
        if (sourceName.equals(PersonalActivity.class.getSimpleName())) {
            // On the personal screen the name label shows the content string and the left icon
            // keeps its space but is invisible. The half line and the right text also get their
            // own margins.
            ivIcon.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(StringUtils.toStringOrEmpty(holder.getContext().getString(selfListEntity.getContentId())));
            tvContent.setVisibility(View.GONE);

            //修改margin
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) lineHalf.getLayoutParams();
            layoutParams1.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            lineHalf.setLayoutParams(layoutParams1);

            //修改margin
            ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContextRight.getLayoutParams();
            layoutParams2.setMargins(0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), 0);
            tvContextRight.setLayoutParams(layoutParams2);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(selfListEntity.getIconId());
            tvName.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);

            // A content id of 0 means there is no string resource, so the text is cleared instead
            // of looked up.
            if (selfListEntity.getContentId() != 0) {
                // The welfare hall row takes its text from content2, not from the string resource.
                // A count of -1 hides the number badge above yet shows the dot here.
                if (selfListEntity.getContentId() == R.string.str_welfare_hall) {
                    //是否显示小红点
                    if (selfListEntity.getRedCount() == -1) {
                        viRedPoint.setVisibility(View.VISIBLE);
                    }
                    tvContent.setText(StringUtils.toStringOrEmpty(selfListEntity.getContent2()));
                } else {
                    tvContent.setText(StringUtils.toStringOrEmpty(holder.getContext().getString(selfListEntity.getContentId())));
                }
            } else {
                tvContent.setText("");
            }
            // Both branches leave the sub text visible here. The game check below settles it,
            // showing the sub text only on game rows.
            tvSubContent.setVisibility(View.GONE);
            if (!StringUtils.isBlank(selfListEntity.getSubContent())) {
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText(selfListEntity.getSubContent());
            } else {
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText("");
            }


            if (selfListEntity.isGameHalfLine()) {
                //修改margin
                ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) lineHalf.getLayoutParams();
                layoutParams2.setMargins(halfLineMargin, 0, halfLineMargin, 0);
                lineHalf.setLayoutParams(layoutParams2);
            } else {
                //修改margin
                ViewGroup.MarginLayoutParams layoutParams3 = (RelativeLayout.LayoutParams) lineHalf.getLayoutParams();
                layoutParams3.setMargins(halfLineMargin, 0, halfLineMargin, 0);
                lineHalf.setLayoutParams(layoutParams3);
            }



            /**
             * 修改广告图标的宽高
             */
            if (selfListEntity.isGame()) {
                // Game rows show the remote game icon and hide the resource icon. The hidden icon
                // is still resized to the larger size, while other rows resize it to the smaller
                // one.
                tvSubContent.setVisibility(View.VISIBLE);
                ivGameIcon.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.INVISIBLE);

                //修改广告图标的宽高
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams1.width = layoutParams1.height = bigIconSize;
                ivIcon.setLayoutParams(layoutParams1);

                // Without game data the texts and image are cleared, and the ad tag stays hidden
                // from the reset above.
                if (selfListEntity.getGameBean() != null) {
                    tvContent.setText(StringUtils.toStringOrEmpty(selfListEntity.getGameBean().getTitle()));
                    tvSubContent.setText(StringUtils.toStringOrEmpty(selfListEntity.getGameBean().getDescription()));
                    ivGameIcon.setImageURI(Uri.parse(selfListEntity.getGameBean().getImageUrl()));
                    AdUtil.showGdtAdImage(ivAdTag, selfListEntity.getGameBean().getIsShowAdSign(),selfListEntity.getGameBean().getAdSignUrl(),imageLoader);
                } else {
                    tvContent.setText("");
                    tvSubContent.setText("");
                    ivGameIcon.setImageURI(Uri.parse(""));
                }
            } else {
                tvSubContent.setVisibility(View.GONE);
                ivGameIcon.setVisibility(View.GONE);
                ivIcon.setVisibility(View.VISIBLE);

                //修改广告图标的宽高
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams1.width = layoutParams1.height = iconSize;
                ivIcon.setLayoutParams(layoutParams1);
            }

            /**
             * 显示特权文案相关
             */
            if (selfListEntity.getContentId() == R.string.str_self_vip) {
                // Only the VIP row shows the second line of text.
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText(StringUtils.toStringOrEmpty(selfListEntity.getContent2()));
            } else {
                tvContent2.setVisibility(View.GONE);
            }

            /**
             * 退出登录
             */
            if (selfListEntity.getContentId() == R.string.str_setting_exit) {
                // The logout row shows its label centred, hides the arrow and clears the left
                // text.
                tvCenterContent.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.INVISIBLE);
                tvCenterContent.setText(selfListEntity.getContentId());
                tvContent.setText("");
            } else {
                tvCenterContent.setVisibility(View.GONE);
            }

            /**
             * 钱包跳踢列表相关
             */
            if (sourceName.equals(SelfWalletActivity.class.getSimpleName())) {
                // Wallet screen rows lose the icon and the left padding; rows on every other
                // screen get a space_10 left padding.
                ivIcon.setVisibility(View.GONE);
                llContent.setPadding(0, 0, 0, 0);
            } else {
                llContent.setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            }
        }
    }


}
