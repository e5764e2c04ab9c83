/*
 * Builds a tabbed panel: a row of header labels over a swipeable pager, both filled from a
 * BookClassifyViewDescriptor, with an underline label that slides as the pager scrolls. Callers
 * pass a descriptor to setDescriptor and then call shouldRefresh, which measures the titles,
 * builds the headers and installs a fresh pager adapter. Header taps, setLabel and pager page
 * changes all go through setHeadView, which keeps position and the header styling in step and
 * notifies the label listener. The view also hosts optional strips: a notification-permission
 * prompt, an anonymous-login prompt, an activity banner with an hour/minute/second countdown, and
 * a video entry. Each strip's init method must run before its bind or update method, because those
 * read the fields the init method fills.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.nineoldandroids.view.ViewHelper;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class BookClassifyView extends BaseCustomRlView {
    public BookClassifyView(Context context) {
        super(context);
    }

    public BookClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_classifyview_book;
    }

    private View titleBg;
    private LinearLayout headLayout;
    private RelativeLayout labelLayout;
    private AdsViewPager contentPager;
    private TextView hourText, minuteText, secondText;

    private View activityLayout;

    private View systemNoticeLayout;
    private View anonymousLoginLayout;

    private RelativeLayout textActivityLayout;
    private TextView activityTitle;
    private RelativeLayout hourCountDownRoot, minuteCountDownRoot, secondCountDownRoot;
    private SimpleDraweeView activityPicture;
    private LinearLayout limitedTimeFreeRoot;

    private View videoAccessLayout;
    private SimpleDraweeView videoAccessImage;
    private TextView videoAccessDescribe;
    private HourMinuSecTimeCountUtil countDownTimer;

    /**
     * One TextView per title, in title order. It stays null until the first successful
     * shouldRefresh, and setHeadView checks for that.
     */
    private ArrayList<TextView> headViews;
    /**
     * Pixel width of every header cell, taken from the longest title plus padding. It is also the
     * distance the underline label moves for one page.
     */
    private int headItemWidth = 0;
    /**
     * Index of the highlighted header. setHeadView and shouldRefresh change it; setPosition only
     * stores it and restyles nothing.
     */
    private int position = 0;

    /**
     * Last page reported to the page listener once scrolling has settled. It is used as the
     * "older" value of the next report.
     */
    private int currentPage = 0;
    private IOnPageSelectedListener pageSelectedListener;
    private ILabelListener labelListener;
    private BookClassifyViewDescriptor descriptor;

    private ClassifyPageAdapter pageAdapter;

    /**
     * Color resource ids, not color ints; they are resolved through getColor each time a header is
     * styled.
     */
    private int normalTextColor = R.color.color_231c0a_a7a49d;
    private int selectedTextColor = R.color.color_ff7224_ffcd52;

    @Override
    public void initViews(Context context) {

        titleBg = findViewById(R.id.title_bg);
        labelLayout = findViewById(R.id.v_label);
        headLayout = findViewById(R.id.ll_head);
        contentPager = findViewById(R.id.vp_content);

        // An empty adapter is installed up front so the pager has one before any descriptor
        // arrives; shouldRefresh replaces it.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the most recent onPageSelected index until the scroll reaches idle.
            int selectedPage = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // State 0 is the idle scroll state. The listener gets the previous settled page
                // and then the new one. currentPage only advances when a listener is set, so
                // without one it stays at its initial value.
                if (0 == arg0) {
                    if (getPageSelectedListener() != null) {
                        getPageSelectedListener().onPageChosen(getCurrentPage(), selectedPage);
                        setCurrentPage(selectedPage);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int arg2) {
                if (0 != positionOffset) {
                    // arg2 is the pager's pixel offset, scaled by cell width over app width so
                    // that one full-width swipe moves the label one cell. Example: cell 174, width
                    // 1080, offset 540 gives 87; at position 1 the label sits at 174 + 87 = 261.
                    int mLabArg = (int) (arg2 * ((float) getHeadItemWidth() / ManhuarenApplication.getWidth()));
                    ViewHelper.setTranslationX(getLabelLayout(),   getHeadItemWidth() * position + mLabArg);
                } else {
                    // With no offset the label snaps exactly to the start of the current cell.
                    ViewHelper.setTranslationX(getLabelLayout(), getHeadItemWidth() * position);

                }

            }

            @Override
            public void onPageSelected(int position) {
                // The header highlight changes as soon as the pager picks a page, before the
                // scroll settles.
                selectHeadView(position);
                selectedPage = position;
            }
        });
    }

    private RelativeLayout getLabelLayout() {
        return labelLayout;
    }

    private int getCurrentPage() {
        return currentPage;
    }

    private View getActivityLayout() {
        return activityLayout;
    }

    private AdsViewPager getContentPager() {
        return contentPager;
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    protected IOnPageSelectedListener getPageSelectedListener() {
        return pageSelectedListener;
    }

    private int getHeadItemWidth() {
        return this.headItemWidth;
    }


    private void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private void selectHeadView(int position) {
        setHeadView(position);
    }

    @Override
    public boolean shouldRefresh() {
        // Refuses a missing descriptor, missing or empty views, or views and titles of different
        // sizes. In these cases it returns false and leaves the existing headers and pages as they
        // are.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0 || (descriptor.getViews().size() != descriptor.getTitles().size() && descriptor.getViews().size() > 0)) {
            return false;
        }

        // The old headers are discarded and the selection resets to the first header before the
        // row is rebuilt.
        headLayout.removeAllViews();
        position = 0;

        headViews = new ArrayList<TextView>();

        // Picks the title with the most characters; on a tie the earlier title is kept. Its
        // measured pixel width then sizes every cell.
        String mHeadLength = "";
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            if (mHeadLength.length() < descriptor.getTitles().get(i).length()) {
                mHeadLength = descriptor.getTitles().get(i);
            }
        }

        Rect bounds = new Rect();
        /** 测量长度 */
        View empty = View.inflate(context, R.layout.view_classifyview_book_head, null);
        TextView text = empty.findViewById(R.id.tv_txt);
        text.getPaint().getTextBounds(mHeadLength, 0, mHeadLength.length(), bounds);
        // Example: a measured width of 120 px plus space_18 at 54 px gives a cell width of 174 px.
        headItemWidth = bounds.width() + (int) ((ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_18)));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // The row is exactly cells × count wide, for example 174 × 4 = 696. Because each child is
        // weighted equally, every header gets one cell, and the label below is one cell wide.
        params.width = headItemWidth * descriptor.getTitles().size();
        headLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams paramsLable = (RelativeLayout.LayoutParams) this.labelLayout.getLayoutParams();
        paramsLable.width = headItemWidth;
        this.labelLayout.setLayoutParams(paramsLable);

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View view = View.inflate(context, R.layout.view_classifyview_book_head, null);
            TextView tv = view.findViewById(R.id.tv_txt);
            tv.setTextColor(getContext().getResources().getColor(normalTextColor));
            LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            myParams.gravity = Gravity.CENTER;
            view.setLayoutParams(myParams);
            // Icons are optional per title. The list may be null, shorter than the titles, or hold
            // 0 to skip a title. An icon is drawn at its minimum size to the right of the text.
            if (descriptor.getIconResIds() != null && descriptor.getIconResIds().size() > i && descriptor.getIconResIds().get(i) != 0) {
                Drawable d = context.getResources().getDrawable(descriptor.getIconResIds().get(i), context.getTheme());
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv.setCompoundDrawables(null, null, d, null);
            }
            // A final copy of the loop index is made for the click listener to capture.
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header is highlighted before the pager moves. When the page actually
                    // changes, onPageSelected calls setHeadView again, so the label listener can
                    // hear about the same tap twice.
                    selectHeadView(j);
                    getContentPager().setCurrentItem(j);
                }
            });

            tv.setText(descriptor.getTitles().get(i));
            this.headViews.add(tv);
            headLayout.addView(view);
            // Only the color marks the first header here. The 16 sp bold style comes from
            // setHeadView, which runs on a tap, on setLabel or on a pager page selection.
            if (i == 0) {
                tv.setTextColor(getContext().getResources().getColor(selectedTextColor));
            }
        }
        // A new adapter is created rather than reused, so the pager rebuilds its pages from the
        // new view list.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        // The list is filled before notifyDataSetChanged so that getCount already reports the new
        // size.
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        // The start index is not range-checked here; ViewPager clamps it to the available pages.
        contentPager.setCurrentItem(descriptor.getStartIndex());
        return true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Highlights the header and moves the pager to it. An index outside the headers changes no
     * header, but it is still passed to the pager.
     */
    public void setLabel(int index) {
        setHeadView(index);
        contentPager.setCurrentItem(index);

    }

    private void setHeadView(int position) {
        // Does nothing before the first successful shouldRefresh and for an out-of-range index;
        // position is then left unchanged.
        if (headViews == null || position < 0 || position >= headViews.size()) {
            return;
        }
        this.position = position;
        // Every header is reset to the normal color, default typeface and 14 sp. The chosen header
        // is then raised to 16 sp, bold and the selected color.
        for (TextView view : headViews) {
            view.setTextColor(getContext().getResources().getColor(normalTextColor));
            view.setTypeface(Typeface.DEFAULT);
            view.setTextSize(14);
        }

        headViews.get(position).setTextSize(16);
        headViews.get(position).setTypeface(Typeface.DEFAULT_BOLD);
        headViews.get(position).setTextColor(getContext().getResources().getColor(selectedTextColor));
        // The listener is called on every valid call, even when the position is already selected.
        if (labelListener != null) {
            labelListener.onLabelChanged(position);
        }
    }

    public interface ILabelListener {
        void onLabelChanged(int position);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * @return 获取当前标签项
     */
    public int getCurSelect() {
        // Returns -1 when the pager was never bound; otherwise it returns the pager's current
        // item, not the position field.
        ViewPager cp = contentPager;
        if (cp == null) {
            return -1;
        }
        return cp.getCurrentItem();
    }

    @Override
    public BookClassifyViewDescriptor getDescriptor() {
        // Returns a new empty descriptor without storing it, so changes made to that object do not
        // reach this view.
        if (null == descriptor) {
            return new BookClassifyViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument keeps the previous descriptor. Any other BaseDescriptor type fails the
        // cast with a ClassCastException.
        if (null != descriptor) {
            this.descriptor = (BookClassifyViewDescriptor) descriptor;
        }
    }

    /**
     * Serves the descriptor's views as pages. It keeps its own copy of the list and a cached
     * count.
     */
    public class ClassifyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews = new ArrayList<View>();// content
        private int size;

        public ClassifyPageAdapter() {
            // The list is always empty at this point, so the count starts at 0.
            size = listViews.size();
        }

        /**
         * Pages are never removed, so once added a view stays a child of the pager.
         * instantiateItem depends on this by checking for existing children.
         */
        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        }

        @Override
        public int getCount() {
            return size;
        }

        /**
         * 初始化positon位置的界面
         */

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            boolean result = false;
            // Scans the pager's children so that a page already attached is not added again;
            // addView would throw for a view that already has a parent.
            for (int i = 0; i < arg0.getChildCount(); i++) {
                if (listViews.get(arg1).equals(arg0.getChildAt(i))) {
                    result = true;
                }
            }
            if (!result) {
                arg0.addView(listViews.get(arg1));
            }
            return listViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is its own key object, so identity is enough to match them.
            return arg0 == arg1;
        }

        /**
         * Copies the given views into the adapter's own list and recounts them. A null list makes
         * addAll throw, so callers must pass a list.
         */
        public void setListViews(ArrayList<View> list) {
            if (null == listViews) {
                return;
            }
            this.listViews.clear();
            this.listViews.addAll(list);
            size = (null == list ? 0 : list.size());
        }

        /**
         * Same filling as setListViews, for callers that have the views when the adapter is built.
         */
        public ClassifyPageAdapter(ArrayList<View> list) {
            this.listViews.clear();
            this.listViews.addAll(list);
            size = (null == list ? 0 : list.size());
        }

    }

    /**
     * older is the previously settled page and newest is the page at scroll idle; both can be
     * equal if a swipe returns to the same page.
     */
    public interface IOnPageSelectedListener {
        void onPageChosen(int older, int newest);
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    /**
     * View.GONE hides the prompt. Any other value shows it only while notifications are off.
     * initSystemNoticeViews must have run first.
     */
    public void setSystemNoticeData(int isShow) {
        if (isShow == View.GONE) {
            systemNoticeLayout.setVisibility(View.GONE);
        } else {
            updateNoticeVisibility();
        }
    }

    public void initSystemNoticeViews() {
        systemNoticeLayout = findViewById(R.id.view_system_notice_layout);
        RelativeLayout actSystemNotice = findViewById(R.id.rl_system_notice);
        TextView tvSystemNoticeDescribe = findViewById(R.id.tv_system_notice_describe);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(actSystemNotice, this.context.getResources().getColor(R.color.color_front50),
                this.context.getResources().getColor(R.color.color_front30), (int) this.context.getResources().getDimension(R.dimen.space_2),
                this.context.getResources().getDimension(R.dimen.space_5));
        TextView tvOpenNotice = findViewById(R.id.tv_open_notice);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(tvOpenNotice, this.context.getResources().getColor(R.color.color_front31),
                this.context.getResources().getColor(R.color.color_2), (int) this.context.getResources().getDimension(R.dimen.space_1),
                this.context.getResources().getDimension(R.dimen.space_16));
        // One listener is shared by all prompt buttons and picks its action from the clicked
        // view's id.
        tvOpenNotice.setOnClickListener(createClickListener());

        // On displays narrower than 720 px the description shrinks to text_size_10, set in pixels.
        // The width is read only when the context is an Activity, whose window supplies it.
        if (null != context && context instanceof Activity) {

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels < 720) {
                tvSystemNoticeDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }
    }

    /**
     * The prompt is visible exactly while notifications are disabled for this context.
     */
    public void updateNoticeVisibility() {
        if (!NotificationPermissionUtil.areNotificationsEnabled(context)) {
            systemNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            systemNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Login mode 0 shows the login prompt and hides the notice prompt, so only one prompt appears.
     * Other modes hide the login prompt but do not re-show the notice prompt. The call does
     * nothing before initAnonymousLoginViews.
     */
    public void updateAnonymousLoginVisibility() {
        if (null != anonymousLoginLayout) {
            if (UserInfoController.getLoginMode() == 0) {
                anonymousLoginLayout.setVisibility(View.VISIBLE);
                if (null != systemNoticeLayout) {
                    systemNoticeLayout.setVisibility(View.GONE);
                }
            } else {
                anonymousLoginLayout.setVisibility(View.GONE);
            }
        }
    }

    public void initAnonymousLoginViews() {
        anonymousLoginLayout = findViewById(R.id.view_anonymous_login_layout);
        RelativeLayout actAnonymousLogin = findViewById(R.id.rl_anonymous_login);
        TextView tvLoginDescribe = findViewById(R.id.tv_login_describe);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(actAnonymousLogin, this.context.getResources().getColor(R.color.color_front50),
                this.context.getResources().getColor(R.color.color_front30), (int) this.context.getResources().getDimension(R.dimen.space_2),
                this.context.getResources().getDimension(R.dimen.space_5));
        TextView tvLogin = findViewById(R.id.tv_login);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(tvLogin, this.context.getResources().getColor(R.color.color_front31),
                this.context.getResources().getColor(R.color.color_2), (int) this.context.getResources().getDimension(R.dimen.space_1),
                this.context.getResources().getDimension(R.dimen.space_16));
        tvLogin.setOnClickListener(createClickListener());

        TextView tvRapidRegister = findViewById(R.id.tv_rapid_register);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(tvRapidRegister, this.context.getResources().getColor(R.color.color_front31),
                this.context.getResources().getColor(R.color.color_2), (int) this.context.getResources().getDimension(R.dimen.space_1),
                this.context.getResources().getDimension(R.dimen.space_16));
        tvRapidRegister.setOnClickListener(createClickListener());
        if (null != context && context instanceof Activity) {

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels < 720) {
                tvLoginDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_rapid_register: {
                        // With control mode 0 (also the default when unset), register_mode 1 opens
                        // email registration and any other value opens LoginRegisterActivity. With
                        // a non-zero control mode, 1 opens LoginRegisterActivity and, for example,
                        // 2 opens email registration.
                        int registerControlMode = SaveSharedPerencesController.getIntOrDefault("register_controll_mode", 0);
                        Intent intent;
                        if (registerControlMode == 0) {
                            int registerMode = SaveSharedPerencesController.getIntOrDefault("register_mode", 0);
                            if (registerMode == 1) {
                                intent = new Intent(context, EmailRegisterActivity.class);
                            } else {
                                intent = new Intent(context, LoginRegisterActivity.class);
                            }
                        } else {
                            if (SaveSharedPerencesController.getInt("register_controll_mode") == 1) {
                                intent = new Intent(context, LoginRegisterActivity.class);
                            } else {
                                intent = new Intent(context, EmailRegisterActivity.class);
                            }
                        }
                        startActivityLogged(context, intent);

                        //打点
                        HttpAgent.recordClick(22);
                        break;
                    }
                    case R.id.tv_open_notice:
                        // Opens the permission dialog. The prompt's visibility is only rechecked
                        // when updateNoticeVisibility or setSystemNoticeData is called later.
                        NotificationPermissionUtil.showNotificationPermissionDialog(context);
                        break;
                    case R.id.tv_login:
                        startActivityLogged(context, new Intent(context, LoginRegisterActivity.class));
                        //打点
                        HttpAgent.recordClick(21);
                        break;
                }
            }
        };
    }

    // Logs the call, then starts the activity if an intent is given
    private static void startActivityLogged(Context context, Intent intent) {
        // The log line is written on every call, including when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void initVideoAccessViews() {
        videoAccessLayout = findViewById(R.id.view_video_access_layout);
        videoAccessImage = findViewById(R.id.iv_video_access_image);
        videoAccessDescribe = findViewById(R.id.tv_video_access_describe);
    }

    /**
     * Stops the banner countdown if one was started. The timer object is kept, so a later
     * bindActivity can cancel it again without harm.
     */
    public void cancelCountDown() {
        if (null != countDownTimer)
            countDownTimer.cancel();
    }

    /**
     * 移除内容部分的视图
     */
    public void removeContentViews() {
        // Detaches the page views from the pager only; the adapter still holds them and re-adds
        // them when the pager asks for those pages again.
        if (null != contentPager) {
            contentPager.removeAllViews();
        }
    }

    /**
     * docID equal to View.GONE, or a null activity, hides the banner. Otherwise isDisplay picks a
     * text banner with an optional countdown (true) or an image banner (false); both route to the
     * activity's target on click. initActivityViews must have run first.
     */
    public void bindActivity(final BookGetShelfActivityBean.ShelfActivity shelfActivity, int docID, boolean isDisplay) {
        if (docID == View.GONE || shelfActivity == null) {
            activityLayout.setVisibility(View.GONE);
            return;
        }
        activityLayout.setVisibility(View.VISIBLE);
        // The old timer is stopped first so two timers never write to the same hour, minute and
        // second text views, and its finish listener cannot hide the strip bound now.
        if (null != countDownTimer)
            countDownTimer.cancel();

        //活动是否过期
        String activityExpirationTime = shelfActivity.getActivityEndTime();
        if (isDisplay) {
            textActivityLayout.setVisibility(View.VISIBLE);
            activityPicture.setVisibility(View.GONE);
            activityTitle.setText(StringUtils.toStringOrEmpty(shelfActivity.getActivityName()));
            textActivityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.route(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()),
                            StringUtils.toStringOrEmpty(shelfActivity.getRouteParams()));
                }
            });

            // The countdown row appears only when an end time is given. A blank end time hides the
            // row but keeps the text banner.
            if (!StringUtils.isBlank(activityExpirationTime)) {
                limitedTimeFreeRoot.setVisibility(View.VISIBLE);
                //描边
                DrawViewUilt.setRoundedBackgroundWithStroke(hourCountDownRoot, context.getResources().getColor(R.color.color_FC555),
                        context.getResources().getColor(R.color.color_FC555),
                        context.getResources().getDimension(R.dimen.space_3));
                DrawViewUilt.setRoundedBackgroundWithStroke(minuteCountDownRoot, context.getResources().getColor(R.color.color_313131),
                        context.getResources().getColor(R.color.color_313131),
                        context.getResources().getDimension(R.dimen.space_3));
                DrawViewUilt.setRoundedBackgroundWithStroke(secondCountDownRoot, context.getResources().getColor(R.color.color_313131),
                        context.getResources().getColor(R.color.color_313131),
                        context.getResources().getDimension(R.dimen.space_3));

                // The formatted result is compared with "0:0:0" to detect an already-ended
                // activity; any other value is split on ':' into hours, minutes and seconds.
                String endTimeFormat = TimerUtil.formatCountdownToServer(StringUtils.toStringOrEmpty(activityExpirationTime));
                //判断是否结束
                if (StringUtils.equalsNullSafe(endTimeFormat, "0:0:0")) {
                    // The banner is gone, so the notice prompt is re-evaluated to take its place
                    // when notifications are off.
                    activityLayout.setVisibility(View.GONE);
                    updateNoticeVisibility();
                } else {
                    if (endTimeFormat != null){
                        String[] timeEndTimeFormatArray = endTimeFormat.split(":");
                        // If the result does not have exactly three fields, no timer starts, and
                        // the countdown row stays visible with whatever its text views last
                        // showed.
                        if (timeEndTimeFormatArray.length == 3) {
                            // Example: "2:30:15" gives 2 * 3600000 + 30 * 60000 + 15 * 1000 =
                            // 9015000 ms.
                            long lTime = StringUtils.parseIntSafe(timeEndTimeFormatArray[0]) * 60 * 60 * 1000L +
                                    StringUtils.parseIntSafe(timeEndTimeFormatArray[1]) * 60 * 1000L +
                                    StringUtils.parseIntSafe(timeEndTimeFormatArray[2]) * 1000L;
                            // Ticks every 1000 ms and writes the remaining time into the hour,
                            // minute and second text views.
                            countDownTimer = new HourMinuSecTimeCountUtil(context, lTime, 1000, hourText, minuteText, secondText);
                            countDownTimer.start();
                            // When the countdown ends, the banner is hidden and the notice prompt
                            // is re-evaluated, the same as for an activity that had already ended.
                            countDownTimer.setFinishListener(new HourMinuSecTimeCountUtil.CountDownFinishListener() {
                                @Override
                                public void onCountdownFinished() {
                                    getActivityLayout().setVisibility(View.GONE);
                                    updateNoticeVisibility();
                                }
                            });

                        }
                    } else {
                        // A null format result hides only the countdown row; the text banner stays
                        // visible.
                        limitedTimeFreeRoot.setVisibility(View.GONE);
                    }
                }
            } else {
                limitedTimeFreeRoot.setVisibility(View.GONE);
            }

        } else {
            textActivityLayout.setVisibility(View.GONE);
            activityPicture.setVisibility(View.VISIBLE);
            // A null image URL becomes an empty string before parsing, so parse never receives
            // null.
            activityPicture.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(shelfActivity.getImageUrl())));
            activityPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.route(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()),
                            StringUtils.toStringOrEmpty(shelfActivity.getRouteParams()));
                }
            });
        }

    }

    /**
     * All three arguments are resource ids. The text colors apply the next time headers are built
     * or restyled, while the title background changes at once. The label background always gets
     * the same drawable, whatever the arguments.
     */
    public void setLabelColors(int selectedTextColor, int normalTextColor, int titleBgColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        findViewById(R.id.v_label_bg).setBackgroundResource(R.drawable.bg_detail_nav_colormain);
        titleBg.setBackgroundColor(this.getContext().getResources().getColor(titleBgColor));
    }

    /**
     * docID equal to View.GONE hides the video strip. Unlike bindActivity, a null activity leaves
     * the strip visible with its previous image and text. initVideoAccessViews must have run
     * first.
     */
    public void bindVideoAccess(final BookGetShelfActivityBean.ShelfActivity shelfActivity, int docID) {

        if (docID == View.GONE) {
            videoAccessLayout.setVisibility(View.GONE);
            return;
        }
        videoAccessLayout.setVisibility(View.VISIBLE);
        if (shelfActivity == null) {
            return;
        }
        videoAccessImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(shelfActivity.getImageUrl())));
        videoAccessImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The video event is reported before routing, so it is recorded even if routing
                // opens nothing.
                DplusAdCountUtil.reportDefaultVideoEvent(context, AdConfig.PlusVideoEvent.VIDEO_EVENT_TYPE_SHELF);
                //路由分发
                RouterUtil.route(context, StringUtils.toStringOrEmpty(shelfActivity.getRouteUrl()),
                        StringUtils.toStringOrEmpty(shelfActivity.getRouteParams()));
            }
        });
        videoAccessDescribe.setText(StringUtils.toStringOrEmpty(shelfActivity.getActivityName()));

    }

    /**
     * 初始化活动 view
     */
    public void initActivityViews() {
        // Finds the banner views and gives the hour box a different color from the minute and
        // second boxes. This must run before bindActivity, which uses all of these fields without
        // null checks.
        activityLayout = findViewById(R.id.view_activity_layout);
        RelativeLayout actRoot = findViewById(R.id.rl_activity_root);
        DrawViewUilt.setRoundedBackgroundWithCustomStroke(actRoot, this.context.getResources().getColor(R.color.color_front50),
                this.context.getResources().getColor(R.color.color_front30), (int) this.context.getResources().getDimension(R.dimen.space_2),
                this.context.getResources().getDimension(R.dimen.space_5));
        activityTitle = findViewById(R.id.tv_activity_title);
        textActivityLayout = findViewById(R.id.rl_text_activity_layout);
        activityPicture = findViewById(R.id.iv_activity_picture);
        limitedTimeFreeRoot = findViewById(R.id.ll_limited_time_free_root);

        hourCountDownRoot = findViewById(R.id.rl_count_down_hour_root);
        minuteCountDownRoot = findViewById(R.id.rl_count_down_minute_root);
        secondCountDownRoot = findViewById(R.id.rl_count_down_second_root);

        hourText = findViewById(R.id.tv_count_down_hour);
        minuteText = findViewById(R.id.tv_count_down_minute);
        secondText = findViewById(R.id.tv_count_down_second);

//描边
        DrawViewUilt.setRoundedBackgroundWithStroke(hourCountDownRoot, this.context.getResources().getColor(R.color.color_FC555),
                this.context.getResources().getColor(R.color.color_FC555),
                this.context.getResources().getDimension(R.dimen.space_3));
        DrawViewUilt.setRoundedBackgroundWithStroke(minuteCountDownRoot, this.context.getResources().getColor(R.color.color_313131),
                this.context.getResources().getColor(R.color.color_313131),
                this.context.getResources().getDimension(R.dimen.space_3));
        DrawViewUilt.setRoundedBackgroundWithStroke(secondCountDownRoot, this.context.getResources().getColor(R.color.color_313131),
                this.context.getResources().getColor(R.color.color_313131),
                this.context.getResources().getDimension(R.dimen.space_3));

        // As with the other prompts, the title shrinks to text_size_10 on displays narrower than
        // 720 px, but only when the context is an Activity.
        if (null != context && context instanceof Activity) {

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels < 720) {
                activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_10));
            }
        }

    }
}
