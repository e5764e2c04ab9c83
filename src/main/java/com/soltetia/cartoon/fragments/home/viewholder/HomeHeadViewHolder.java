/*
 * Binds the home header, rebuilding a row of menu entries, a rolling notice line and a quick-login
 * banner from a HomeHeadEntity in bindView. Menu entries take a built-in icon by skip type or load
 * a light or dark icon URL, and route clicks through RouterUtil or HomeSkipUtil. A video entry can
 * trigger a one-time full-screen guide, remembered in SharedPreferences and dismissed when the
 * entry leaves the screen. The notice line restarts its timer on each bind and is stopped by
 * viewRecycled; the quick-login banner shows for logged-out users unless it was closed the same
 * day.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.Component;
import com.binioter.guideview.GuideBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.guide.VideoGuideComponent;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HomeHeadViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bindView; showGuideView uses it to build and show the guide, so the guide needs a
     * prior bind.
     */
    private Activity activity;
    private VerticalTextView notice;
    private RelativeLayout noticeRl;
    private View mIvQuickLogin;
    private View mViewCancel;
    private LinearLayout menusLl;

    public HomeHeadViewHolder(@NonNull View itemView) {
        super(itemView);
        menusLl = itemView.findViewById(R.id.ll_menus);
        notice = itemView.findViewById(R.id.tv_notice);
        noticeRl = itemView.findViewById(R.id.rl_notice);
        noticeRl.setVisibility(View.GONE);
        mIvQuickLogin = itemView.findViewById(R.id.iv_quickLogin);
        mViewCancel = itemView.findViewById(R.id.view_cancel);
    }

    private boolean getDarkModeStatus(Context context) {
        // Keeps only the night bits of uiMode, so a night configuration compares equal to
        // UI_MODE_NIGHT_YES.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The close button and the quick-login entry always share one visibility.
     */
    private void resetQuickLoginVisibility(boolean visible) {
        int flag = visible ? View.VISIBLE : View.GONE;
        mViewCancel.setVisibility(flag);
        mIvQuickLogin.setVisibility(flag);
    }

    public void bindView(Activity activity, HomeHeadEntity entity) {
        if (entity == null) {
            return;
        }
        this.activity = activity;
        if (StringUtils.isListEmpty(entity.getMenus())) {
            menusLl.setVisibility(View.GONE);
        } else {
            menusLl.setVisibility(View.VISIBLE);
            // Entries are rebuilt on every bind, so earlier ones are removed first.
            menusLl.removeAllViews();
            for (GetHomeV2Bean.Menu menu : entity.getMenus()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_menu_view, null);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                // Without an icon URL a built-in icon is chosen by skip type: 4 gives the update
                // icon, 15 the video icon, and 6 or any unlisted type the new icon.
                if (StringUtils.isBlank(menu.getIcon())) {
                    int res;
                    switch (menu.getSkipType()) {
                        case 6:
                        default:
                            res = R.mipmap.h_icon_head_new;
                            break;
                        case 4:
                            res = R.mipmap.h_icon_head_update;
                            break;
                        case 5:
                            res = R.mipmap.h_icon_head_classify;
                            break;
                        case 7:
                            res = R.mipmap.h_icon_head_hot;
                            break;
                        case 10:
                            res = R.mipmap.h_icon_head_book;
                            break;
                        case 11:
                            res = R.mipmap.h_icon_head_game;
                            break;
                        case 15:
                            res = R.drawable.ic_menu_video;
                            break;
                    }
                    iv_icon.setImageResource(res);
                } else {
                    // In night mode the dark variant URL is loaded instead of the normal one.
                    if (getDarkModeStatus(activity)) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(menu.getBlackIcon()),
                                iv_icon, DisplayImageOptionsFactory.getMenuIconOptions());
                    } else {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(menu.getIcon()),
                                iv_icon, DisplayImageOptionsFactory.getMenuIconOptions());
                    }
                }
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setText(StringUtils.toStringOrEmpty(menu.getTitle()));
                // MATCH_PARENT width, WRAP_CONTENT height and weight 1, so the entries split the
                // layout's space equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2, 1f);
                // Skip type 0 leaves the entry without a click action. A route URL wins over the
                // skip type; otherwise novel headers use skipByType and the rest
                // skipToHomeSection.
                if(menu.getSkipType() != 0) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isBlank(menu.getRouteUrl())) {
                                RouterUtil.navigate(activity, menu.getRouteUrl(), menu.getRouteParams());
                            } else {
                                if(entity.isNovel()) {
                                    HomeSkipUtil.skipByType(activity, menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                                }else {
                                    HomeSkipUtil.skipToHomeSection(activity, menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                                }
                            }
                        }
                    });
                }
                menusLl.addView(view, params);
                // The video guide appears once: skip type 15 with the preference still unset. The
                // flag is read again inside the post, because that check runs after layout, when
                // another entry or bind may already have shown it.
                boolean isFirstShowVideoGuide = SharedPreferencesController.getBooleanWithDefault("first_show_video_guide", false);
                if (menu.getSkipType() == 15 && !isFirstShowVideoGuide) {
                    view.post(() -> {
                        // Only over a shown home: its mask covers the whole screen, so behind another tab it
                        // would dim that tab's page around a hidden menu
                        if (!view.isShown() || SharedPreferencesController.getBooleanWithDefault("first_show_video_guide", false)) return;
                        // Flagged before showing, so a later bind or entry does not show the guide
                        // again.
                        SharedPreferencesController.putBoolean("first_show_video_guide", true);
                        showGuideView(view);
                    });
                }
            }
        }

        if (StringUtils.isListEmpty(entity.getNotices())) {
            noticeRl.setVisibility(View.GONE);
        } else {
            noticeRl.setVisibility(View.VISIBLE);
            // Only notice titles go to the rolling text; a click index maps back into
            // entity.getNotices().
            ArrayList<String> data = new ArrayList<>();

            for (GetHomeV2Bean.Notice bean : entity.getNotices()) {
                data.add(bean.getTitle());
            }
            notice.setTextList(data);
            // 设置开始翻转
            notice.restartTimer();
            notice.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int itemIndex) {
                    // The index comes from the text view, so it is checked against the notice list
                    // first; notices without a URL do nothing on click.
                    if(itemIndex < entity.getNotices().size() && itemIndex >= 0) {
                        if (!StringUtils.isBlank(entity.getNotices().get(itemIndex).getUrl())) {
                            Intent intent = new Intent(activity, MHRWebActivity.class);
                            intent.putExtra("webType", 3);
                            intent.putExtra("webAdUrl", entity.getNotices().get(itemIndex).getUrl());
                            safeStartActivity(activity,intent);
                        }
                    }
                }

                // Does nothing for a null intent.
                public static void safeStartActivity(Activity activity, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    activity.startActivity(intent);
                }
            });
        }

        //头部显示快速登录
        if (UserInfoController.isNotLogin()) {
            // The close time is stored when the user dismisses the banner. A positive value from
            // today hides it, so it returns on a later day; zero or below means it shows.
            long closeClickTime = SharedPreferencesController.getLong("home_login_close_time");
            boolean isShowHomeLogin = closeClickTime > 0 && TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(closeClickTime));
            if (isShowHomeLogin) {
                resetQuickLoginVisibility(false);
            } else {
                resetQuickLoginVisibility(true);
                mIvQuickLogin.setOnClickListener(view -> LoginRegisterActivity.intoActivity(view.getContext()));

                mViewCancel.setOnClickListener(view -> {
                    resetQuickLoginVisibility(false);
                    // Records the synced current time so the check above keeps the banner hidden
                    // for the rest of that day.
                    SharedPreferencesController.putLong("home_login_close_time", SyncTimeUtil.getSyncedNowMillis());
                });
            }
        } else {
            resetQuickLoginVisibility(false);
        }
    }

    /**
     * Darkens the screen at alpha 204 of 255, cuts a circle around the menu entry shrunk by 5 dp,
     * and adds a VideoGuideComponent for that entry.
     */
    public void showGuideView(View v) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(v)
                .setAlpha(204)
                .setHighTargetPadding(UIUtil.dip2px(activity, -5))
        .setHighTargetGraphStyle(Component.CIRCLE);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new VideoGuideComponent(activity, v));
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.show(activity);
        // The mask lies over the whole screen: it goes with the home when another tab takes its place
        v.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Dismisses the guide once the entry is hidden, then unregisters itself so it acts
                // only once.
                if (!v.isShown()) {
                    guide.dismiss();
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }



    /**
     * Stops the notice rotation that bindView restarts; meant for when the holder is recycled.
     */
    public void viewRecycled(){
        if(notice != null){
            notice.stopTimer();
        }
    }
}
