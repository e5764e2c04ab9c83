/*
 * Renders a welfare-center screen as one RecyclerView whose rows are chosen by each
 * WelfareCenterAdapterBean's view type: a sign-in header, navigation entries, section titles,
 * activity banners and manga recommendations. onCreateViewHolder maps the type to a layout and
 * holder, and onBindViewHolder dispatches by holder class to that holder's bind, which caches the
 * bean's sub-object for the click listeners created once in the constructor. Sign-in actions go to
 * a SignListener set by the host, which pushes results back through refreshSignInfo; that method
 * expects the sign-in row at index 0. Clicking a row that shows a red point stores a timestamp
 * through SaveObjectController, clears the flag, rebinds the row and hides the home tab's dot.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.AllActivitiesActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringDesignUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class WelfareCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //签到（顶部背景那块）
    public static final int TYPE_SIGN_IN = 1;
    //导航入口
    public static final int TYPE_NAVIGATIONS = 2;
    //带“全部活动”入口的标题
    public static final int TYPE_TITLE_1 = 3;
    //不带入口的标题
    public static final int TYPE_TITLE_2 = 4;
    //活动
    public static final int TYPE_ACTIVITYS = 5;
    //漫画推荐
    public static final int TYPE_MANGA_RECOMMENDS = 6;

    /**
     * Used to inflate rows, start screens and read dark mode; SignInVH.bind casts it to
     * BaseActivity, so it must be one whenever a sign-in row is bound.
     */
    private Context mContext;
    /**
     * Adapter-owned list: addData and notifyData copy the caller's elements into it, so later
     * changes to the caller's list do not change the row count.
     */
    private List<WelfareCenterAdapterBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setSignListener is called; while null, the patch-sign, sign and reminder
     * taps all do nothing.
     */
    private SignListener mSignListener;

    public WelfareCenterAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends rows and refreshes the whole list; a null list is ignored.
     */
    public void addData(List<WelfareCenterAdapterBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows; a null list is ignored and the old rows stay, so use clear() to empty the
     * screen.
     */
    public void notifyData(List<WelfareCenterAdapterBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setSignListener(SignListener signListener) {
        this.mSignListener = signListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the bean itself and is expected to be one of the TYPE_ constants
        // above.
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SIGN_IN:
                holder = new SignInVH(mLayoutInflater.inflate(R.layout.item_welfare_center_sign_in, parent, false));
                break;
            case TYPE_NAVIGATIONS:
                holder = new NavigationsVH(mLayoutInflater.inflate(R.layout.item_welfare_center_navigations, parent, false));
                break;
            // Both title types share one layout; TitleVH.bind tells them apart by showing the "all
            // activities" tag only for TYPE_TITLE_1.
            case TYPE_TITLE_1:
            case TYPE_TITLE_2:
                holder = new TitleVH(mLayoutInflater.inflate(R.layout.item_welfare_center_title, parent, false));
                break;
            case TYPE_ACTIVITYS:
                holder = new ActivitysVH(mLayoutInflater.inflate(R.layout.item_welfare_center_activitys, parent, false));
                break;
            case TYPE_MANGA_RECOMMENDS:
                holder = new MangaRecommendsVH(mLayoutInflater.inflate(R.layout.item_welfare_center_manga_recommends, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WelfareCenterAdapterBean bean = mList.get(position);
        // Dispatch goes by holder class, not view type; navigation and activity holders also
        // receive the position because their red-point logic depends on it.
        if (holder instanceof SignInVH) {
            ((SignInVH) holder).bind(bean);
        } else if (holder instanceof NavigationsVH) {
            ((NavigationsVH) holder).bind(bean, position);
        } else if (holder instanceof TitleVH) {
            ((TitleVH) holder).bind(bean);
        } else if (holder instanceof ActivitysVH) {
            ((ActivitysVH) holder).bind(bean, position);
        } else if (holder instanceof MangaRecommendsVH) {
            ((MangaRecommendsVH) holder).bind(bean);
        }
    }

    /**
     * Header row holding the streak, reward text, sign button, reminder toggle and rule link;
     * signInfo is refreshed by bind so the listeners below always read the latest bound data.
     */
    class SignInVH extends RecyclerView.ViewHolder {
        SimpleDraweeView backgroundImage;
        ConstraintLayout signLayout;
        TextView signDateText;
        TextView patchSignText;
        TextView benefitsText;
        TextView signText;
        RelativeLayout checkLayout;
        TextView redPointText;
        ImageView checkIcon;
        TextView ruleText;
        SignInfoBean signInfo;

        public SignInVH(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.sdv_bg);
            signLayout = itemView.findViewById(R.id.cl_sign);
            signDateText = itemView.findViewById(R.id.tv_sign_date);
            patchSignText = itemView.findViewById(R.id.tv_patch_sign);
            benefitsText = itemView.findViewById(R.id.tv_benefits);
            signText = itemView.findViewById(R.id.tv_sign);
            checkLayout = itemView.findViewById(R.id.rl_check);
            redPointText = itemView.findViewById(R.id.tv_red_point);
            checkIcon = itemView.findViewById(R.id.iv_check);
            ruleText = itemView.findViewById(R.id.tv_rule);

            patchSignText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSignListener != null) {
                        // A user id of -1 is treated as logged out, so the login screen opens
                        // instead of requesting patch-sign info.
                        if (UserInfoController.getUserId() == -1) {//没登录
                            LoginRegisterActivity.intoActivity(mContext);
                            return;
                        }
                        mSignListener.getPatchSignInfo();
                    }
                }
            });
            signText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSignListener != null) {
                        if (signInfo != null) {
                            // Tapping the button after signing in does nothing; only an unsigned
                            // state leads to the login check and then signNow.
                            if (!signInfo.isIsSigned()) {//未签到
                                if (UserInfoController.getUserId() == -1) {//未登录
                                    LoginRegisterActivity.intoActivity(mContext);
                                    return;
                                }
                                //签到
                                mSignListener.signNow();
                            }
                        }
                    }
                }
            });
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSignListener != null) {
                        if (signInfo != null) {
                            // Asks the host for the opposite of the current reminder state; the
                            // check icon only changes after the host calls
                            // refreshSignInfo(boolean) or the row is rebound.
                            mSignListener.signRemind(!signInfo.isIsReminderSign());
                        }
                    }
                }
            });
            ruleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 9);
                    // Goes through a local helper that logs a fixed message before starting the
                    // web page.
                    startActivityLogged(mContext, intent);
                }

                // 记录日志后启动页面
                private void startActivityLogged(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    // A null intent returns after logging without starting anything.
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });
        }

        public void bind(WelfareCenterAdapterBean bean) {
            // Cached before the null check so that, for a row without sign info, the sign and
            // reminder taps see null and do nothing.
            signInfo = bean.getSignInfo();
            backgroundImage.setImageURI(bean.getBackgroundImageUrl());
            if (signInfo != null) {
                signLayout.setVisibility(View.VISIBLE);
                BaseActivity activity = (BaseActivity) mContext;
                // One highlight color serves both the day count and the reward text; dark mode
                // switches to a softer shade.
                String highlightColor = BaseActivity.getDarkModeStatus(mContext) ? "#D1888A" : "#FF7224";
                SpannableStringBuilder signDate = new SpannableStringBuilder("连续签到 ");
                AbsoluteSizeSpan daySizeSpan = new AbsoluteSizeSpan(ScreenUtils.dpToPx(48.0F));
                // Example: "连续签到 " has length 5, so with a streak of 7 start is 5 and end is 6,
                // and only the "7" gets the 48dp size and color before " 天" is appended outside
                // the span.
                int start = signDate.length();
                signDate.append("" + signInfo.getContinuousSign());
                int end = signDate.length();
                signDate.append(" 天");
                signDate.setSpan(daySizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                signDate.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                signDateText.setText(signDate);

                // Part 2 is padded with spaces only when present: parts "Get", "10 coins", "today"
                // give "Get 10 coins today", while an empty part 2 joins parts 1 and 3 directly.
                String highlight = TextUtils.isEmpty(signInfo.getSignRewardDescPart2()) ? "" : " " + signInfo.getSignRewardDescPart2() + " ";
                String signRewardDesc = signInfo.getSignRewardDescPart1() + highlight + signInfo.getSignRewardDescPart3();
                // Part 2 is also passed as the text to color inside the joined description.
                benefitsText.setText(StringDesignUtil.highlightHtml(signRewardDesc, "" + signInfo.getSignRewardDescPart2(), highlightColor));
                checkIcon.setVisibility(signInfo.isIsReminderSign() ? View.VISIBLE : View.GONE);
                // The red dot shows only while today is unsigned and the server flag is set, so it
                // disappears once signed even if the flag stays true.
                redPointText.setVisibility(!signInfo.isIsSigned() && signInfo.isRedPoint() ? View.VISIBLE : View.GONE);
                signText.setText(signInfo.isIsSigned() ? "已签到" : "签到");
            } else {
                // Only the sign block is hidden; the background image above is still loaded.
                signLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Navigation entry row; bind stores the navigation and the adapter position that the click
     * listener uses to decide which timestamp to record.
     */
    class NavigationsVH extends RecyclerView.ViewHolder {
        SimpleDraweeView iconImage;
        TextView nameText;
        TextView redPointText;
        WelfareCenterBean.Navigation navigation;
        int position;

        public NavigationsVH(@NonNull View itemView) {
            super(itemView);
            this.iconImage = itemView.findViewById(R.id.sdv_icon);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.redPointText = itemView.findViewById(R.id.tv_red_point);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareCenterBean.Navigation nav1 = navigation;
                    if (nav1 != null) {
                        if (nav1.isRedPoint()) {//有红点，记录一下
                            WelfareCenterRedPointBean redPointBean = SaveObjectController.getWelfareCenterRedPoint();
                            // Positions 1 to 4 map to the four stored navigation timestamps; any
                            // other position saves the bean unchanged but still clears the dot and
                            // routes.
                            switch (position) {
                                case 1:
                                    redPointBean.setNavOneTime(System.currentTimeMillis());
                                    break;
                                case 2:
                                    redPointBean.setNavTwoTime(System.currentTimeMillis());
                                    break;
                                case 3:
                                    redPointBean.setNavThreeTime(System.currentTimeMillis());
                                    break;
                                case 4:
                                    redPointBean.setNavFourTime(System.currentTimeMillis());
                                    break;
                            }
                            SaveObjectController.saveRedPointCache(redPointBean);
                            // The timestamp is persisted first, then the in-memory flag is cleared
                            // and notifyItemChanged rebinds the row so the dot disappears
                            // immediately.
                            navigation.setRedPoint(false);
                            notifyItemChanged(position);
                            //更新底部Tab红点
                            if (mContext instanceof HomeActivity) {
                                ((HomeActivity) mContext).setRedPointVisibility(3, false);
                            }
                        }
                    }

                    // Routing happens on every tap, whether or not a red point was just cleared.
                    if (navigation != null) {
                        RouterUtil.jumpTo(mContext, navigation.getRouteUrl(), navigation.getRouteParams());
                    }
                }
            });
        }

        public void bind(WelfareCenterAdapterBean bean, int position) {
            navigation = bean.getNavigation();
            this.position = position;
            if (navigation != null) {
                // Dark mode swaps in the dedicated dark icon URL.
                iconImage.setImageURI(BaseActivity.getDarkModeStatus(mContext) ? navigation.getBlackImageUrl() : navigation.getImageUrl());
                nameText.setText(StringUtils.toStringOrEmpty(navigation.getNavigationName()));
                redPointText.setVisibility(navigation.isRedPoint() ? View.VISIBLE : View.GONE);
            } else {
                redPointText.setVisibility(View.GONE);
            }
        }
    }

    class TitleVH extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView tagText;

        public TitleVH(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            tagText = itemView.findViewById(R.id.tv_tag);
            // The tag is clickable in both title types but only visible for TYPE_TITLE_1, so in
            // practice only those titles open the all-activities screen.
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllActivitiesActivity.startActivity(mContext);
                }
            });
        }

        public void bind(WelfareCenterAdapterBean bean) {
            titleText.setText(StringUtils.toStringOrEmpty(bean.getTitle()));
            // TYPE_TITLE_2 titles hide the tag, which is the only difference between the two title
            // types.
            tagText.setVisibility(bean.getViewType() == TYPE_TITLE_1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Activity banner row; the position stored by bind gates the red-point handling to one
     * specific slot.
     */
    class ActivitysVH extends RecyclerView.ViewHolder {
        SimpleDraweeView bannerImage;
        TextView titleText;
        ImageView newIcon;
        TextView statusText;
        WelfareCenterBean.Activity activity;
        int position;

        public ActivitysVH(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.sdv_banner);
            titleText = itemView.findViewById(R.id.tv_title);
            newIcon = itemView.findViewById(R.id.iv_new);
            statusText = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Only the row at adapter position 6 takes part in red-point tracking; a
                        // flagged activity anywhere else is ignored here and never shows the new
                        // badge.
                        if (position == 6 && activity.isRedPoint()) {//有红点，点击了下
                            WelfareCenterRedPointBean redPointBean = SaveObjectController.getWelfareCenterRedPoint();
                            redPointBean.setActivityTime(System.currentTimeMillis());
                            SaveObjectController.saveRedPointCache(redPointBean);
                            activity.setRedPoint(false);
                            notifyItemChanged(position);
                            //更新底部Tab红点
                            if (mContext instanceof HomeActivity) {
                                ((HomeActivity) mContext).setRedPointVisibility(3, false);
                            }
                        }

                        //活动未结束
                        if (activity.getIsOver() == 0) {
                            // Only an isOver of 0 routes; any other value leaves the tap with at
                            // most the red-point clearing above.
                            RouterUtil.jumpTo(mContext, activity.getRouteUrl(), activity.getRouteParams());
                        }
                    }
                }
            });
        }

        public void bind(WelfareCenterAdapterBean bean, int position) {
            activity = bean.getActivity();
            this.position = position;
            if (activity != null) {
                bannerImage.setImageURI(activity.getImageUrl());
                titleText.setText(StringUtils.toStringOrEmpty(activity.getActivityName()));
                // The new badge uses the same position-6 and red-point condition as the click
                // handler, so the two stay in step.
                newIcon.setVisibility(position == 6 && activity.isRedPoint() ? View.VISIBLE : View.GONE);
                // The same isOver value drives both the status label and whether tapping
                // navigates.
                statusText.setText(activity.getIsOver() == 0 ? "进行中" : "已结束");
            } else {
                newIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Manga recommendation row; tapping opens the detail screen for the bound manga id.
     */
    class MangaRecommendsVH extends RecyclerView.ViewHolder {
        SimpleDraweeView bannerImage;
        TextView nameText;
        TextView desText;
        WelfareCenterBean.Manga manga;

        public MangaRecommendsVH(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.sdv_banner);
            nameText = itemView.findViewById(R.id.tv_name);
            desText = itemView.findViewById(R.id.tv_des);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (manga != null) {
                        DetailActivity.intoActivity(mContext, manga.getMangaId());
                    }
                }
            });
        }

        public void bind(WelfareCenterAdapterBean bean) {
            manga = bean.getManga();
            // A null manga leaves the views as they are and makes taps do nothing, since the
            // listener checks the cached field.
            if (manga != null) {
                bannerImage.setImageURI(manga.getMangaCoverimageUrl());
                nameText.setText(StringUtils.toStringOrEmpty(manga.getMangaName()));
                desText.setText(StringUtils.toStringOrEmpty(manga.getMangaContent()));
            }
        }
    }

    /**
     * Host callbacks for the sign-in header: this adapter invokes signRemind, signNow and
     * getPatchSignInfo from header taps, and the host answers by calling refreshSignInfo.
     */
    public interface SignListener {
        /**
         * 改变签到提醒
         *
         * @param status 是否开启签到提醒
         */
        void signRemind(boolean status);

        /**
         * 立即签到
         */
        void signNow();

        /**
         * 补签
         *
         * @param times 补签的时间列表
         */
        void patchSign(List<String> times);

        /**
         * 获取补签信息
         */
        void getPatchSignInfo();
    }

    /**
     * 刷新签到信息
     *
     * @param signInfo 签到信息
     */
    public void refreshSignInfo(SignInfoBean signInfo) {
        // Replaces the sign info of the first row and rebinds only that row; null is ignored, and
        // an empty list makes mList.get(0) throw IndexOutOfBoundsException.
        if (signInfo != null) {
            mList.get(0).setSignInfo(signInfo);
            notifyItemChanged(0);
        }
    }

    /**
     * 刷新签到信息
     *
     * @param status 签到提醒的状态
     */
    public void refreshSignInfo(boolean status) {
        // Updates the reminder flag on the first row's existing sign info in place, then rebinds
        // that row so the check icon follows; it does nothing when that row has no sign info and
        // throws on an empty list.
        SignInfoBean signInfo = mList.get(0).getSignInfo();
        if (signInfo != null) {
            signInfo.setIsReminderSign(status);
            notifyItemChanged(0);
        }
    }
}
