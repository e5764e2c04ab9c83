/*
 * Binds a user's label badge and VIP icons onto views a caller has already laid out. The two tag
 * binders show only the first tag in the list and style it from the entity's colors. They then
 * measure its text and give the name view an end margin, and the tag or a row beside it an equal
 * negative start margin. bindVipIcons resets three icon views, then shows the active or expired
 * variants for the VIP status, level and yearly flag.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.entity.UserIdTagsEntity;

import java.util.ArrayList;

/**
 * 用户标签处理工具
 */
public class UserTagUtil {

    /**
     * 10 dp in pixels, read once when the class loads; it is the gap added to the measured tag
     * width.
     */
    private static int tagSpacing = (int) ManhuarenApplication.getDpToPx(10);

    /**
     * 绑定用户标签
     *
     * @param tag_desc_n_tv 用户名
     * @param tag_desc_t_tv 用户标签名称
     */
    public static void bindUserTag(ArrayList<UserIdTagsEntity> idTagsList, TextView tag_desc_n_tv, TextView tag_desc_t_tv) {
        // An empty list or a blank first tag only hides the tag view; the name's margins are not
        // changed.
        if (StringUtils.isListEmpty(idTagsList)) {
            tag_desc_t_tv.setVisibility(View.GONE);
        } else {
            UserIdTagsEntity userIdTagsEntity = idTagsList.get(0);
            if (StringUtils.isBlack(userIdTagsEntity.getContent())) {
                tag_desc_t_tv.setVisibility(View.GONE);
            } else {
                tag_desc_t_tv.setVisibility(View.VISIBLE);
                tag_desc_t_tv.setText(userIdTagsEntity.getContent());
                tag_desc_t_tv.setBackground(CuscomDrawableUtil.createRoundedDrawable(userIdTagsEntity.getBgcolor()));
                try {
                    // A null text color makes trim throw and a malformed one makes
                    // Color.parseColor throw; either is logged and the tag keeps its previous text
                    // color.
                    tag_desc_t_tv.setTextColor(Color.parseColor(userIdTagsEntity.getTextcolor().trim()));
                } catch (Exception e) {
                    Logger.errorException(e);
                }
                Rect bounds = new Rect();
                TextPaint textPaint = tag_desc_t_tv.getPaint();
                // Measures the tight bounds of the text with the tag view's own paint, so the
                // width follows its font size and leaves out padding and background.
                textPaint.getTextBounds(userIdTagsEntity.getContent(), 0, userIdTagsEntity.getContent().length(), bounds);

                // Example: a 60 px text width with a 30 px spacing (10 dp at 3x density) gives 90,
                // so the name gets a 90 px end margin and the tag a -90 px start margin.
                int nameTextMargin = bounds.width() + tagSpacing;
                //用户名控件设置边框距离
                RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) tag_desc_n_tv.getLayoutParams();
                // The casts need both views to have RelativeLayout parameters, or they throw
                // ClassCastException.
                nameLayoutParams.setMargins(0, 0, nameTextMargin, 0);
                tag_desc_n_tv.setLayoutParams(nameLayoutParams);
                //用户标签设置边框距离
                RelativeLayout.LayoutParams tagTvLayoutParams = (RelativeLayout.LayoutParams) tag_desc_t_tv.getLayoutParams();
                tagTvLayoutParams.setMargins(-nameTextMargin, 0, 0, 0);
                tag_desc_t_tv.setLayoutParams(tagTvLayoutParams);
            }
        }
    }

    /**
     * 绑定用户标签
     *
     * @param tag_desc_n_tv       用户名
     * @param tag_desc_t_tv       用户标签名称
     * @param riv_tag_desc_n_iv   与用户名并排的布局
     * @param tagContentMarginEnd 额外边距
     */
    public static void bindUserTagWithLayout(ArrayList<UserIdTagsEntity> idTagsList, TextView tag_desc_n_tv, TextView tag_desc_t_tv, LinearLayout riv_tag_desc_n_iv, int tagContentMarginEnd) {
        if (StringUtils.isListEmpty(idTagsList)) {
            tag_desc_t_tv.setVisibility(View.GONE);
        } else {
            UserIdTagsEntity userIdTagsEntity = idTagsList.get(0);
            if (StringUtils.isBlack(userIdTagsEntity.getContent())) {
                tag_desc_t_tv.setVisibility(View.GONE);
            } else {
                tag_desc_t_tv.setVisibility(View.VISIBLE);
                tag_desc_t_tv.setText(userIdTagsEntity.getContent());
                tag_desc_t_tv.setBackground(CuscomDrawableUtil.createRoundedDrawable(userIdTagsEntity.getBgcolor()));
                try {
                    tag_desc_t_tv.setTextColor(Color.parseColor(userIdTagsEntity.getTextcolor().trim()));
                } catch (Exception e) {
                    Logger.errorException(e);
                }
                Rect bounds = new Rect();
                TextPaint textPaint = tag_desc_t_tv.getPaint();
                textPaint.getTextBounds(userIdTagsEntity.getContent(), 0, userIdTagsEntity.getContent().length(), bounds);

                // Same measurement as bindUserTag plus tagContentMarginEnd: with width 60, spacing
                // 30 and an extra 20, the name's end margin is 110 and the side-by-side row gets
                // -110.
                int nameTextMargin = bounds.width() + tagSpacing;
                //用户名控件设置边框距离
                RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) tag_desc_n_tv.getLayoutParams();
                nameLayoutParams.setMargins(0, 0, nameTextMargin + tagContentMarginEnd, 0);
                tag_desc_n_tv.setLayoutParams(nameLayoutParams);
                //并排布局设置边框距离
                RelativeLayout.LayoutParams tagTvLayoutParams = (RelativeLayout.LayoutParams) riv_tag_desc_n_iv.getLayoutParams();
                // Here the negative margin goes on riv_tag_desc_n_iv, not the tag view, and that
                // layout must also have RelativeLayout parameters.
                tagTvLayoutParams.setMargins(-nameTextMargin - tagContentMarginEnd, 0, 0, 0);
                riv_tag_desc_n_iv.setLayoutParams(tagTvLayoutParams);
            }
        }
    }

    /**
     * 填充VIP图标
     *
     * @param iv_vip_hat         vip帽子
     * @param iv_vip_level       vip等级图标
     * @param iv_vip_level_year  vip年VIP图标
     */
    public static void bindVipIcons(VipBean vipBean, ImageView iv_vip_hat, ImageView iv_vip_level, ImageView iv_vip_level_year) {
        // Any missing view aborts before anything changes; otherwise all three are hidden first,
        // so a reused view shows no icon from an earlier bind.
        if (iv_vip_hat == null || iv_vip_level == null || iv_vip_level_year == null) {
            return;
        }

        iv_vip_hat.setVisibility(View.GONE);
        iv_vip_level.setVisibility(View.GONE);
        iv_vip_level_year.setVisibility(View.GONE);

        // A null bean, or a status other than 0, 1 or 2 below, leaves all three hidden.
        if (vipBean == null) {
            return;
        }

        //vip帽子
        if (vipBean.getVipStatus() == 0) {
            iv_vip_hat.setVisibility(View.VISIBLE);
            iv_vip_hat.setImageResource(R.mipmap.vip_hat);
            //VIP图标
            if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                iv_vip_level.setVisibility(View.VISIBLE);
                // The icon is looked up by name, so level 3 resolves to the vip_level_3 mipmap;
                // levels outside 1 to 5 leave the level view hidden.
                int vipIcon = ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName());
                iv_vip_level.setImageResource(vipIcon);
            }

            //年费vip图标
            if (vipBean.getVipTag() == 1) {
                iv_vip_level_year.setVisibility(View.VISIBLE);
                iv_vip_level_year.setImageResource(R.mipmap.vip_level_year);
            }
        } else if (vipBean.getVipStatus() == 1 || vipBean.getVipStatus() == 2) {
            iv_vip_hat.setVisibility(View.VISIBLE);
            iv_vip_hat.setImageResource(R.mipmap.vip_timeout_hat);
            //vip到期icon
            if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                iv_vip_level.setVisibility(View.VISIBLE);
                int vipIcon = ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName());
                iv_vip_level.setImageResource(vipIcon);
            }

            //年费vip到期icon
            if (vipBean.getVipTag() == 1) {
                iv_vip_level_year.setVisibility(View.VISIBLE);
                iv_vip_level_year.setImageResource(R.mipmap.vip_timeout_level_year);
            }
        }
    }
}
