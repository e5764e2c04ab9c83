/*
 * Builds a tabbed shelf header: a row of text labels over a ViewPager of pages supplied by the
 * caller, with optional notice, anonymous-login, activity and video banners above it. A caller
 * sets a BookClassifyViewDescriptor and then calls shouldRefresh. That sizes every label to the
 * widest title, fills the header row and hands the descriptor's views to a fresh
 * ClassifyPageAdapter. The pager listener installed in initViews slides an indicator under the
 * labels while scrolling. Once scrolling stops, it restyles the labels through setHeadView and
 * notifies the label and page listeners. Each banner works only after its init method has looked
 * up its views, and the activity banner keeps its data as the layout's tag so exposure can be
 * reported later.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.EmailRegisterActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookGetShelfActivityBean;
import com.soltetia.cartoon.bean.event.ActivityEventBean;
import com.soltetia.cartoon.common.dialog.OpenNotificationDialog;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.HourMinuSecTimeCountUtil;
import com.soltetia.cartoon.common.utils.NotificationPermissionUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BookClassifyView2 extends BaseCustomRlView {

    /**
     * Serves a fixed list of already-built views as pages; each page object is the view itself, so
     * the adapter never creates or recycles page content.
     */
    public class ClassifyPageAdapter extends PagerAdapter {

        /**
         * Holds the page views in pager order; it is final and refilled in place, so the adapter's
         * own reference never changes.
         */
        private final ArrayList<View> listViews = new ArrayList<>();
        /**
         * Page count is cached apart from listViews and changes only in a constructor or
         * setListViews; the pager sees a new count after those calls plus notifyDataSetChanged.
         */
        private int         size;

        /**
         * Leaves the adapter empty with a count of 0 until setListViews fills it.
         */
        public ClassifyPageAdapter() {
            size = listViews.size();

        }

        /**
         * Copies the given views, so later changes to the caller's list don't reach the pager.
         */
        public ClassifyPageAdapter(ArrayList<View> vl) {
            listViews.clear();
            listViews.addAll(vl);
            size = (vl == null ? 0 : vl.size());
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the page by its position in listViews rather than through the passed object;
            // both are the same view as long as the list hasn't changed.
            container.removeView(listViews.get(position));
        }

        @NotNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the stored view to the pager; destroyItem detaches pages so that a later
            // instantiateItem for the same position can add the same view again.
            container.addView(listViews.get(position));
            return listViews.get(position);
        }

        /**
         * Replaces the page views and the count together; callers must then call
         * notifyDataSetChanged, as shouldRefresh does, for the pager to rebuild.
         */
        public void setListViews(ArrayList<View> vl) {
            if (this.listViews == null) {
                return;
            }
            this.listViews.clear();
            this.listViews.addAll(vl);
            size = (vl == null ? 0 : vl.size());
        }
    }

    /**
     * Receives the index that was settled before a swipe and the newly settled index; the pager
     * listener in initViews calls it only when scrolling goes idle.
     */
    public interface IOnPageSelectedListener {
        /**
         * 页面选择，前一个和后一个的index。
         * 
         * @param preIndex
         * @param currIndex
         */
        void onPageSelected(int preIndex, int currIndex);
    }

    /**
     * Called from setHeadView each time the labels are restyled, which happens after a swipe
     * settles and on every setLabel call, so the same index may be reported more than once.
     */
    public interface ILabelListener {
        /**
         * 标签选择；
         * 
         * @param index
         */
        void onLabelSelected(int index);
    }

    /**
     * Row holding one inflated label view per title; shouldRefresh sets its width to labelWidth
     * times the title count.
     */
    private LinearLayout         headLayout;
    /**
     * Indicator under the labels, one labelWidth wide, moved by translationX while the pager
     * scrolls.
     */
    private RelativeLayout       labelLayout;
    private AdsViewPager         contentPager;
    private ClassifyPageAdapter  pageAdapter;
    private IOnPageSelectedListener onPageSelectedListener;
    private ILabelListener       labelListener;
    private BookClassifyViewDescriptor descriptor;
    /**
     * Pixel width shared by every label and the indicator: the widest title's text bounds plus the
     * space_24 dimension; 0 until shouldRefresh runs.
     */
    private int                  labelWidth = 0;
    /**
     * Index last applied by setHeadView or stored by setPosition; shouldRefresh resets it to 0.
     */
    private int                  position   = 0;
    // 用于记录滑动之前页面
    private int                  currentPage = 0;

    /*
     * 系统通知提示框
     * */
    private View                 systemNoticeLayout;

    /*
    * 匿名登录提示框
    * */
    private View anonymousLoginLayout;

    /*
    * 视频提示
    * */
    private View videoAccessLayout;
    private SimpleDraweeView videoAccessImage;
    private TextView videoAccessDescribe;

    /*
    * 活动框
    * */
    private View activityLayout;
    private RelativeLayout activityTextLayout;
    private TextView activityTitle;
    private SimpleDraweeView activityPicture;
    private ImageView closeButton;

    /*
    * 限时免费
    * */
    private LinearLayout limitedTimeLayout;
    private RelativeLayout hourCountDownRoot;
    private TextView hourText;
    private RelativeLayout minuteCountDownRoot;
    private TextView minuteText;
    private RelativeLayout secondCountDownRoot;
    private TextView secondText;
    /**
     * Running countdown for the limited-time banner; it is cancelled before a new one is created,
     * so two timers don't write to the same hour, minute and second texts.
     */
    private HourMinuSecTimeCountUtil countDownTimer;

    /**
     * Set by the host to say whether the view is currently shown; setActivityData reports exposure
     * at once only when this is true.
     */
    private boolean lifeCycleVisible;

    // 标签未选中/选中时的文字颜色
    private int     unselectedColor    = R.color.color_231c0a_a7a49d;
    /**
     * Both fields hold color resource ids, not color values, and are resolved through
     * getResources().getColor each time a label is styled.
     */
    private int     selectedColor      = R.color.color_212121_8e8e91;

    /**
     * Background behind the title area, colored in initViews and recolored by setLabelColors.
     */
    private View titleBg;

    public BookClassifyView2(Context context) {
        super(context);
    }

    public BookClassifyView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookClassifyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base class; every id looked up in initViews and the init
        // methods is searched for in this view's hierarchy.
        return R.layout.view_classifyview_book;
    }

    /**
     * Builds a click handler for the login, register and notification buttons; it branches on the
     * clicked view's id, so a view with any other id does nothing.
     */
    private View.OnClickListener createClickListener(){
        return new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_login:
                        context.startActivity(new Intent(context,LoginRegisterActivity.class));
                        HttpAgent.recordClick(21);
                        break;
                    case R.id.tv_rapid_register:
                        Intent intent;
                        // Registration target: with register_controll_mode at 0 or unset,
                        // register_mode 1 picks the email screen and any other value the
                        // login/register screen. With a non-zero control mode, 1 picks the
                        // login/register screen and any other value the email screen; for example,
                        // control mode 2 opens EmailRegisterActivity.
                        if(SaveSharedPerencesController.getIntOrDefault("register_controll_mode",0) == 0){
                            if(SaveSharedPerencesController.getIntOrDefault("register_mode",0) == 1){
                                intent = new Intent(context, EmailRegisterActivity.class);

                            }else{
                                intent = new Intent(context,LoginRegisterActivity.class);
                            }
                        }else{
                            if(SaveSharedPerencesController.getInt("register_controll_mode") == 1){
                                intent = new Intent(context,LoginRegisterActivity.class);
                            }else{
                                intent = new Intent(context, EmailRegisterActivity.class);
                            }
                        }
                        context.startActivity(intent);
                        HttpAgent.recordClick(22);
                        break;
                    case R.id.tv_open_notice:
                    case R.id.view_system_notice_layout:
                        // A FragmentActivity context can host the dialog fragment; any other
                        // context falls back to the permission helper's own dialog.
                        if(context!=null && context instanceof FragmentActivity){
                            OpenNotificationDialog.show(((FragmentActivity) context).getSupportFragmentManager(),false);
                        }else {
                            NotificationPermissionUtil.showNotificationPermissionDialog(context);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Rebuilds labels and pages from the descriptor and returns true. It returns false without
     * touching any view when there are no views, titles are missing or the two lists differ in
     * size.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean shouldRefresh() {
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null ||
                descriptor.getViews().size() == 0) {
            return false;
        }
        // Both sizes are known to be non-zero here, so any mismatch between page and title counts
        // ends the refresh.
        if(descriptor.getViews().size() != descriptor.getTitles().size()){
             if(descriptor.getViews().size() > 0){
                 return false;
             }
        }
        // Clears the previous labels before rebuilding; position goes back to 0 even when the
        // start page differs.
        headLayout.removeAllViews();
        position = 0;
        // Picks the title with the most characters, the first one winning a tie; character count
        // decides, not drawn width.
        String longestStr = "";
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            if (longestStr.length() < descriptor.getTitles().get(i).length()) {
                longestStr = descriptor.getTitles().get(i);
            }
        }
        // A throwaway label is inflated only to borrow its TextPaint, so the measurement uses the
        // same text style as the real labels.
        View v = View.inflate(context, R.layout.view_classifyview_book_head_with_point,null);
        TextView textView = v.findViewById(R.id.tv_txt);

        Rect rect = new Rect();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(longestStr,0,longestStr.length(),rect);

        // Example: a widest title measuring 100 px and a space_24 dimension of 36 px give
        // labelWidth 136; with three titles the head row becomes 408 px wide and the indicator 136
        // px.
        labelWidth = rect.width() + (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_24);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.width = labelWidth * descriptor.getTitles().size();
        headLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        layoutParams2.width = labelWidth;
        labelLayout.setLayoutParams(layoutParams2);

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View view = View.inflate(context, R.layout.view_classifyview_book_head_with_point, null);
            final TextView tvHead = view.findViewById(R.id.tv_txt);
            final int index = i;
            // Every label starts unselected; label 0 is switched to the selected color after it is
            // added, whatever descriptor.getStartIndex returns.
            tvHead.setTextColor(getContext().getResources().getColor(unselectedColor));
            // An icon is drawn right of the title only when the list has an entry for this index
            // and that entry is non-zero. Bounds are set by hand because setCompoundDrawables uses
            // the drawable's bounds as given.
            if (descriptor.getIconResIds() != null && descriptor.getIconResIds().size() > i && descriptor.getIconResIds().get(i) != 0) {
                Drawable drawable = context.getResources().getDrawable(descriptor.getIconResIds().get(i), context.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHead.setCompoundDrawables(null, null, drawable, null);
            }
            // Tapping a label only moves the pager; the label styling follows when the pager
            // listener sees scrolling go idle.
            tvHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    contentPager.setCurrentItem(index);
                }
            });
            tvHead.setText(descriptor.getTitles().get(i));
            headLayout.addView(view);
            if (i == 0) {
                tvHead.setTextColor(getContext().getResources().getColor(selectedColor));
            }
        }
        // A new adapter is installed before it is filled, so the pager drops the pages held by the
        // previous adapter.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        // ViewPager clamps an out-of-range start index to the valid page range.
        contentPager.setCurrentItem(descriptor.getStartIndex());
        return true;
    }

    /**
     * Restyles every label: the chosen index gets the selected color, 30 sp text and no bottom
     * padding, the others the unselected color, 18 sp text and 2 dp bottom padding. It then tells
     * labelListener. An index outside the children leaves every label unselected but is still
     * reported.
     */
    private void setHeadView(int index) {
        position = index;

        for (int i = 0; i < headLayout.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) headLayout.getChildAt(i);
            TextView textView = viewGroup.findViewById(R.id.tv_txt);
            if(i == index){
                textView.setTextColor(getContext().getResources().getColor(selectedColor));
                textView.setPadding(ScreenUtils.dpToPx(16),0,ScreenUtils.dpToPx(8),0);
                textView.setTextSize(30.0f);
            }else {
                textView.setTextColor(getContext().getResources().getColor(unselectedColor));
                textView.setPadding(ScreenUtils.dpToPx(16),0,ScreenUtils.dpToPx(8),ScreenUtils.dpToPx(2));
                textView.setTextSize(18.0f);
            }
            // Text size and padding change the label's measured size, so each label is laid out
            // again.
            viewGroup.requestLayout();
        }

        if (labelListener != null) {
            labelListener.onLabelSelected(index);
        }
    }

    @Override
    public BookClassifyViewDescriptor getDescriptor() {
        // Never returns null: with no descriptor set, a new empty one is returned but not stored,
        // so changes made to it are lost.
        return descriptor == null ? new BookClassifyViewDescriptor() : descriptor;
    }

    public int getCurSelect() {
        // Returns -1 only before initViews has found the pager; otherwise it returns the pager's
        // current item.
        return contentPager == null ? -1 : contentPager.getCurrentItem();
    }

    /**
     * Styles the labels at once and then moves the pager, so setHeadView and labelListener may run
     * again when that scroll settles.
     */
    public void setLabel(int index) {
        setHeadView(index);
        contentPager.setCurrentItem(index);
    }

    public int getPosition() {
        return position;
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = (BookClassifyViewDescriptor) descriptor;
        }
    }

    public void setPosition(int position) {
        // Only stores the index; it doesn't restyle labels or move the pager.
        this.position = position;
    }

    public void setLifeCycleVisible(boolean visible) {
        this.lifeCycleVisible = visible;
    }

    /**
     * 8 is View.GONE: that value hides the notice outright, and any other value re-checks
     * notification permission. initSystemNoticeViews must have run first.
     */
    public void setSystemNoticeData(int visibility) {
        if (visibility == 8) {
            systemNoticeLayout.setVisibility(View.GONE);
        } else {
            updateSystemNoticeVisibility();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Account type 0 shows the login prompt and, with it, hides the system notice. A later
     * updateSystemNoticeVisibility call can show the notice again, so call order decides which
     * prompt stays. Does nothing until initAnonymousLoginViews has run.
     */
    public void updateAnonymousLoginVisibility(){
        if(anonymousLoginLayout != null){
            if(UserInfoController.getAccountType() == 0){
                anonymousLoginLayout.setVisibility(View.VISIBLE);
                if(systemNoticeLayout != null){
                    systemNoticeLayout.setVisibility(View.GONE);
                }
            }else{
                anonymousLoginLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the notice only while notifications are turned off for the app; systemNoticeLayout
     * must already be set by initSystemNoticeViews.
     */
    public void updateSystemNoticeVisibility(){
        //进行强提醒
        if (!NotificationPermissionUtil.areNotificationsEnabled(context)) {
            systemNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            systemNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The button and the whole notice row share the same click behaviour, so tapping anywhere on
     * the row opens the notification prompt.
     */
    public void initSystemNoticeViews(){
        //进行强提醒
        systemNoticeLayout = findViewById(R.id.view_system_notice_layout);
        TextView systemNoticeDescribe = findViewById(R.id.tv_system_notice_describe);
        TextView openNotification = findViewById(R.id.tv_open_notice);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(openNotification,context.getResources().getColor(R.color.color_front31),
                context.getResources().getColor(R.color.color_2),(int)context.getResources().getDimension(R.dimen.space_1),
                context.getResources().getDimension(R.dimen.space_16));
        openNotification.setOnClickListener(createClickListener());
        systemNoticeLayout.setOnClickListener(createClickListener());
        // Screens narrower than 720 px get the smaller text_size_10 in raw pixels; contexts that
        // are not Activities skip this and keep the layout's size.
        if(context != null && context instanceof Activity){
            DisplayMetrics out = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(out);
            if(out.widthPixels < 720){
                systemNoticeDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }
    }

    /**
     * Looks up the login prompt and wires the login and quick-register buttons to the click
     * handler.
     */
    public void initAnonymousLoginViews(){
        // 匿名帐号登录
        anonymousLoginLayout = findViewById(R.id.view_anonymous_login_layout);
        RelativeLayout anonymousLoginRoot = findViewById(R.id.rl_anonymous_login);
        TextView anonymousLoginDescribe = findViewById(R.id.tv_login_describe);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(anonymousLoginRoot, context.getResources().getColor(R.color.color_front50)
                , context.getResources().getColor(R.color.color_front30),(int)context.getResources().getDimension(R.dimen.space_2),
                context.getResources().getDimension(R.dimen.space_5));
        TextView linkTextView = findViewById(R.id.tv_login);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(linkTextView, context.getResources().getColor(R.color.color_front31)
                , context.getResources().getColor(R.color.color_2),(int)context.getResources().getDimension(R.dimen.space_1),
                context.getResources().getDimension(R.dimen.space_16));
        linkTextView.setOnClickListener(createClickListener());

        TextView rapidRegisterTextView = findViewById(R.id.tv_rapid_register);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(rapidRegisterTextView, context.getResources().getColor(R.color.color_front31)
                , context.getResources().getColor(R.color.color_2),(int)context.getResources().getDimension(R.dimen.space_1),
                context.getResources().getDimension(R.dimen.space_16));
        rapidRegisterTextView.setOnClickListener(createClickListener());

        // Same narrow-screen rule as the system notice: below 720 px the description drops to
        // text_size_10.
        if(context != null && context instanceof Activity){
            DisplayMetrics out = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(out);
            if(out.widthPixels < 720){
                anonymousLoginDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }
    }

    /**
     * Caches the activity banner, its text and picture variants and the countdown boxes for
     * setActivityData; the hour box gets a different color from the minute and second boxes.
     */
    public void initActivityViews(){
        //活动框
        activityLayout = findViewById(R.id.view_activity_layout);
        RelativeLayout activityRoot = findViewById(R.id.rl_activity_root);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(activityRoot, context.getResources().getColor(R.color.color_front50)
                , context.getResources().getColor(R.color.color_front30),(int)context.getResources().getDimension(R.dimen.space_2),
                context.getResources().getDimension(R.dimen.space_5));
        activityTitle = findViewById(R.id.tv_activity_title);

        activityTextLayout = findViewById(R.id.rl_text_activity_layout);
        activityPicture = findViewById(R.id.iv_activity_picture);
        closeButton = findViewById(R.id.iv_close);

        limitedTimeLayout = findViewById(R.id.ll_limited_time_free_root);
        hourCountDownRoot = findViewById(R.id.rl_count_down_hour_root);
        minuteCountDownRoot = findViewById(R.id.rl_count_down_minute_root);
        secondCountDownRoot = findViewById(R.id.rl_count_down_second_root);
        hourText = findViewById(R.id.tv_count_down_hour);
        minuteText = findViewById(R.id.tv_count_down_minute);
        secondText = findViewById(R.id.tv_count_down_second);
        DrawViewUilt.setRoundedBackgroundWithStroke(hourCountDownRoot,context.getResources().getColor(R.color.color_FC555),
                context.getResources().getColor(R.color.color_FC555),context.getResources().getDimension(R.dimen.space_3));
        DrawViewUilt.setRoundedBackgroundWithStroke(minuteCountDownRoot,context.getResources().getColor(R.color.color_313131),
                context.getResources().getColor(R.color.color_313131),context.getResources().getDimension(R.dimen.space_3));
        DrawViewUilt.setRoundedBackgroundWithStroke(secondCountDownRoot,context.getResources().getColor(R.color.color_313131),
                context.getResources().getColor(R.color.color_313131),context.getResources().getDimension(R.dimen.space_3));
        if(context != null && context instanceof Activity){
            DisplayMetrics out = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(out);
            if(out.widthPixels < 720){
                activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }
    }

    /**
     * Caches the video banner views used by setVideoAccessData and isVideoAccessVisible.
     */
    public void initVideoAccessViews(){
        videoAccessLayout = findViewById(R.id.view_video_access_layout);
        videoAccessImage = findViewById(R.id.iv_video_access_image);
        videoAccessDescribe = findViewById(R.id.tv_video_access_describe);
    }

    public boolean isActivityVisible(){
        // Requires initActivityViews first, since activityLayout is null until then.
        return activityLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isVideoAccessVisible(){
        return videoAccessLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Stops the countdown so its tick and finish callbacks no longer touch the banner; does
     * nothing when no countdown was started.
     */
    public void cancelCountDown(){
        if(countDownTimer!= null){
            countDownTimer.cancel();
        }
    }

    /**
     * Removes the page views from the pager directly; the adapter keeps its list and count.
     */
    public void clearContentPages(){
        if(contentPager != null){
            contentPager.removeAllViews();
        }
    }

    /**
     * Reports exposure only for a visible banner whose tag holds the ShelfActivity stored by
     * setActivityData; any other tag, including null, reports nothing.
     */
    public void reportActivityExposure() {
        if (activityLayout != null && activityLayout.getVisibility() == View.VISIBLE) {
            if (activityLayout.getTag() instanceof BookGetShelfActivityBean.ShelfActivity) {
                final BookGetShelfActivityBean.ShelfActivity model = (BookGetShelfActivityBean.ShelfActivity) activityLayout.getTag();
                HttpAgent.trackEvent(133, new ActivityEventBean(String.valueOf(model.getStaId()), model.getActivityName(), 3,null,null,null,null));
            }
        }
    }

    /**
     * Status 8 (View.GONE) or null data hides the banner, and a close recorded within the last day
     * keeps it hidden. Otherwise the banner is filled either as a text banner with an optional
     * countdown or as a picture banner.
     */
    public void setActivityData(final BookGetShelfActivityBean.ShelfActivity shelfActivity, int activityStatus, boolean isTextBanner){
        if(activityStatus == 8 || shelfActivity == null){
            activityLayout.setVisibility(View.GONE);
        }else {
            //一天内是否关闭过
            String activityCloseString = SharedPreferencesController.getString("book_activity_close_time");
            String currentString = TimerUtil.getCurrentDateTime();
            if(!StringUtils.isBlank(activityCloseString)){
                // A getDaysBetween result below 1 between the stored close time and now keeps the
                // banner hidden. Returning early leaves any earlier countdown and click handlers
                // as they were.
                if(TimerUtil.getDaysBetween(activityCloseString,currentString) < 1){
                    activityLayout.setVisibility(View.GONE);
                    return;
                }
            }
            //显示
            activityLayout.setVisibility(View.VISIBLE);
            // The tag carries the data for reportActivityExposure, which may run later when the
            // host becomes visible.
            activityLayout.setTag(shelfActivity);
            if (lifeCycleVisible) {
                this.reportActivityExposure();
            }
            // Closing hides the banner and stores the current time, which the check above reads on
            // the next call.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityLayout.setVisibility(View.GONE);
                    SharedPreferencesController.putString("book_activity_close_time", TimerUtil.getCurrentDateTime());
                }
            });

            String endTime = shelfActivity.getActivityEndTime();
            //是文字banner还是图片banner
            if(isTextBanner){
                activityTextLayout.setVisibility(View.VISIBLE);
                activityPicture.setVisibility(View.GONE);
                activityTitle.setText(StringUtils.toStringOrEmpty(shelfActivity.getActivityName()));
                activityTextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the activity id, event type 134 and entry type 3 to the route
                        // params. Example: params a=1 and staId 7 give
                        // a=1&STR_ACTIVITY_ID=7&INT_EVENT_TYPE=134&INT_ACTIVITY_ENTER_TYPE=3.
                        String routeParams = new StringBuilder(StringUtils.toStringOrEmpty(shelfActivity.getRouteParams())).append("&")
                                .append("STR_ACTIVITY_ID").append("=").append(shelfActivity.getStaId()).append("&")
                                .append("INT_EVENT_TYPE").append("=").append(134).append("&")// 活动点击
                                .append("INT_ACTIVITY_ENTER_TYPE").append("=3").toString();// 活动入口位置：书架页
                        RouterUtil.navigate(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()), routeParams);
                    }
                });
                if(!StringUtils.isBlank(endTime)) {
                    // Any earlier countdown is stopped before a new one is created for this
                    // banner.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    limitedTimeLayout.setVisibility(View.VISIBLE);
                    DrawViewUilt.setRoundedBackgroundWithStroke(hourCountDownRoot, this.context.getResources().getColor(R.color.color_FC555),
                            this.context.getResources().getColor(R.color.color_FC555),
                            this.context.getResources().getDimension(R.dimen.space_3));
                    DrawViewUilt.setRoundedBackgroundWithStroke(minuteCountDownRoot, this.context.getResources().getColor(R.color.color_313131),
                            this.context.getResources().getColor(R.color.color_313131),
                            this.context.getResources().getDimension(R.dimen.space_3));
                    DrawViewUilt.setRoundedBackgroundWithStroke(secondCountDownRoot, this.context.getResources().getColor(R.color.color_313131),
                            this.context.getResources().getColor(R.color.color_313131),
                            this.context.getResources().getDimension(R.dimen.space_3));

                    // 计算倒计时并开始计时
                    String time = TimerUtil.formatCountdownToServer(StringUtils.toStringOrEmpty(endTime));
                    // A result of 0:0:0 starts no timer, hides the banner and re-evaluates the
                    // system notice in its place.
                    if(StringUtils.equalsNullSafe(time,"0:0:0")){
                        activityLayout.setVisibility(View.GONE);
                        updateSystemNoticeVisibility();
                    }else {
                        if (time != null) {
                            String[] timeStr = time.split(":");
                            // A string that doesn't split into exactly three parts starts no timer
                            // and leaves the countdown row visible.
                            if (timeStr.length == 3) {
                                // Converts h:m:s to milliseconds. Example: 1:30:5 gives 3600000 +
                                // 1800000 + 5000 = 5405000 ms, counted down in 1000 ms ticks.
                                long shelfCountDown = StringUtils.parseIntSafe(timeStr[0]) * 3600000L +
                                        StringUtils.parseIntSafe(timeStr[1]) * 60000L +
                                        StringUtils.parseIntSafe(timeStr[2]) * 1000L;
                                countDownTimer = new HourMinuSecTimeCountUtil(context, shelfCountDown, 1000L, hourText,minuteText,secondText);
                                countDownTimer.start();
                                // The finish listener is attached right after start; finishing
                                // hides the banner and re-checks the notice, as in the 0:0:0 case.
                                countDownTimer.setFinishListener(new HourMinuSecTimeCountUtil.CountDownFinishListener() {
                                    @Override
                                    public void onCountdownFinished() {
                                        activityLayout.setVisibility(View.GONE);
                                        updateSystemNoticeVisibility();
                                    }
                                });
                            }
                        } else {
                            limitedTimeLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    limitedTimeLayout.setVisibility(View.GONE);
                }
            }else {
                // Picture banner: the countdown row and any timer started for an earlier text
                // banner are left as they were.
                activityTextLayout.setVisibility(View.GONE);
                activityPicture.setVisibility(View.VISIBLE);
                activityPicture.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(shelfActivity.getImageUrl())));
                activityPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same parameter string as the text banner before routing.
                        String routeParams = new StringBuilder(shelfActivity.getRouteParams()).append("&")
                                .append("STR_ACTIVITY_ID").append("=").append(shelfActivity.getStaId()).append("&")
                                .append("INT_EVENT_TYPE").append("=").append(134).append("&")// 活动点击
                                .append("INT_ACTIVITY_ENTER_TYPE").append("=3").toString();// 活动入口位置：书架页
                        RouterUtil.navigate(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()), routeParams);
                    }
                });
            }
        }
    }

    public void setRedPointVisible(int index,boolean visible){
        // index must match an existing label; the red point is looked up inside that label's
        // inflated head layout.
        ViewGroup viewGroup = (ViewGroup)headLayout.getChildAt(index);
        View view = viewGroup.findViewById(R.id.tv_red_point);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes color resource ids. New label colors show on the next setHeadView or shouldRefresh,
     * while the label background and title background change at once.
     */
    public void setLabelColors(int selectedColor,int unselectedColor,int bgColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        findViewById(R.id.v_label_bg).setBackgroundResource(R.drawable.bg_detail_nav_colormain);
        titleBg.setBackgroundColor(getContext().getResources().getColor(bgColor));
    }

    public void setVideoAccessData(final BookGetShelfActivityBean.ShelfActivity shelfActivity , int activityStatus) {
        // Status 8 (View.GONE) hides the banner. Any other status shows it even when shelfActivity
        // is null, and then the previous image, text and click handler remain.
        if(activityStatus == 8){
            videoAccessLayout.setVisibility(View.GONE);
        }else {
            videoAccessLayout.setVisibility(View.VISIBLE);
            if(shelfActivity == null){
                return;
            }
            videoAccessImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(shelfActivity.getImageUrl())));
            videoAccessImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the shelf video event first, then routes with the activity's url and
                    // params.
                    DplusAdCountUtil.reportDefaultVideoEvent(context, AdConfig.PlusVideoEvent.VIDEO_EVENT_TYPE_SHELF);
                    RouterUtil.navigate(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()), StringUtils.toStringOrEmpty(shelfActivity.getRouteParams()));
                }
            });
            videoAccessDescribe.setText(StringUtils.toStringOrEmpty(shelfActivity.getActivityName()));
        }
    }

    @Override
    public void initViews(Context context) {
        titleBg = findViewById(R.id.title_bg);
        titleBg.setBackgroundColor(context.getResources().getColor(R.color.color_title_bg2));

        labelLayout = findViewById(R.id.v_label);
        labelLayout.setVisibility(View.GONE);
        headLayout = findViewById(R.id.ll_head);
        contentPager = findViewById(R.id.vp_content);
        // Keeps up to three pages on each side of the current one attached, so neighbouring page
        // views aren't destroyed and re-added during normal swipes.
        contentPager.setOffscreenPageLimit(3);
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Latest page from onPageSelected, held until scrolling settles.
            int selectedPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE, so labels are restyled only after a swipe or
                // jump settles. currentPage advances only when a page listener is registered, so
                // preIndex is the last page reported to that listener.
                if (state == 0) {
                    setHeadView(selectedPage);
                    if(onPageSelectedListener != null){
                        onPageSelectedListener.onPageSelected(currentPage, selectedPage);
                        currentPage = selectedPage;
                    }
                }
            }

            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                if (positionOffset != 0) {
                    // Moves the indicator in proportion to the page offset, scaled by labelWidth
                    // over the width from getWidth. Example: labelWidth 136, width 1080 and a 540
                    // px offset on page 1 give 68, so translationX is 136 + 68 = 204.
                    int scrollDistance = (int) (positionOffsetPixels * (((float) labelWidth) / ManhuarenApplication.getWidth()));
                    ViewHelper.setTranslationX(labelLayout,labelWidth * pagePosition + scrollDistance);
                } else {
                    // With no offset the indicator sits exactly under the label at pagePosition.
                    ViewHelper.setTranslationX(labelLayout,labelWidth * pagePosition);
                }
            }

            @Override
            public void onPageSelected(int page) {
                selectedPage = page;
            }
        });
    }


}
