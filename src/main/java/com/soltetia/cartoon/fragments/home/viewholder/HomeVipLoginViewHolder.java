/*
 * Binds the VIP card of the home list: a row of menu entries and a login area whose button opens
 * either the recharge page or the login screen. bindView rebuilds the menu row, sets one click
 * listener on the button, then switches the area to the logged-in or logged-out view. The button
 * text set by that view is what the listener later compares to decide the action. A bottom spacer
 * is shown only when the entity is not the head.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class HomeVipLoginViewHolder extends RecyclerView.ViewHolder {

    private View space_bottom;
    private View line;
    private RelativeLayout mLoginRl;
    private SimpleDraweeView mHead;
    private TextView mUnLoginInfo;
    private TextView mLoginBtn;
    private LinearLayout menusLl;

    public HomeVipLoginViewHolder(@NonNull View itemView) {
        super(itemView);
        space_bottom = itemView.findViewById(R.id.space_bottom);
        line = itemView.findViewById(R.id.line);
        mLoginRl = itemView.findViewById(R.id.rl_login_layout);
        mHead = itemView.findViewById(R.id.sdv_head);
        mUnLoginInfo = itemView.findViewById(R.id.tv_unLogin_info);
        mLoginBtn = itemView.findViewById(R.id.tv_login);
        menusLl = itemView.findViewById(R.id.ll_menus);
        // Stays hidden until bindView sets it from entity.isHead().
        space_bottom.setVisibility(View.GONE);
    }

    /**
     * The button text doubles as the state the click handler reads: here it becomes the open-VIP
     * text.
     */
    private void loginView(Context context) {
        mLoginRl.setVisibility(View.VISIBLE);
        mUnLoginInfo.setVisibility(View.GONE);
        mLoginBtn.setText(ManhuarenApplication.getInstance().getString(R.string.str_h_vip_info_open));
        // The avatar is loaded only when user info exists; otherwise the view keeps whatever it
        // showed before.
        if(UserInfoController.getUserInfo() != null) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(context, mHead);
            mHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(UserInfoController.getUserInfo().getUserHeadimageUrl())));
        }
    }

    private void unLoginView() {
        mLoginRl.setVisibility(View.GONE);
        mUnLoginInfo.setVisibility(View.VISIBLE);
        mLoginBtn.setText(ManhuarenApplication.getInstance().getString(R.string.str_login));
    }

    public void bindView(Context context, HomeHeadEntity entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isListEmpty(entity.getMenus())) {
            menusLl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            menusLl.setVisibility(View.VISIBLE);
            // Rebuilt on each bind; icons always come from the menu's icon URL.
            menusLl.removeAllViews();
            for (GetHomeV2Bean.Menu menu : entity.getMenus()) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_menu_view, null);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(menu.getIcon()), iv_icon, DisplayImageOptionsFactory.getMenuIconOptions());
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setText(StringUtils.toStringOrEmpty(menu.getTitle()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2, 1f);
                // Skip type 0 gets no click action; a route URL wins over the skip type.
                if(menu.getSkipType() != 0){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isBlank(menu.getRouteUrl())) {
                                RouterUtil.navigate(context, menu.getRouteUrl(), menu.getRouteParams());
                            } else {
                                HomeSkipUtil.skipToHomeSection(context, menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                            }
                        }
                    });
                }
                menusLl.addView(view, params);
            }
        }



        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by matching the current button text against the two strings
                // set by loginView and unLoginView; any other text does nothing.
                if (ManhuarenApplication.getInstance().getString(R.string.str_h_vip_info_open).equals(mLoginBtn.getText().toString())) {
                    if (itemView != null && itemView.getContext() != null)
                        RechargeController.openRechargePage(itemView.getContext(), 0);

                } else if (ManhuarenApplication.getInstance().getString(R.string.str_login).equals(mLoginBtn.getText().toString())) {
                    Intent intent = new Intent(context, LoginRegisterActivity.class);
                    safeStartActivity(context,intent);
                }
            }

            // Does nothing for a null intent.
            public static void safeStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
        // A state of -1 counts as logged out; any other state shows the logged-in view. The
        // listener above reads the text only on click, so setting it first is fine.
        if (UserInfoController.getLoginState() == -1) {
            unLoginView();
        } else {
            loginView(context);
        }
        // The bottom spacer appears only when entity.isHead() is false.
        if (entity.isHead()) {
            space_bottom.setVisibility(View.GONE);
        } else {
            space_bottom.setVisibility(View.VISIBLE);
        }
    }
}
