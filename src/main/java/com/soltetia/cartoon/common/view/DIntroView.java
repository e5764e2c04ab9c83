/*
 * Fills the manga-detail introduction tab. It is a vertical list whose header shows the author,
 * stats, intro text, grade and an ad slot, whose rows list character and author profiles, and
 * whose footer holds the uploader and recommendation strips. initViews wires the views and click
 * handlers once. shouldRefresh then copies data from the DIntroViewDescriptor given to
 * setDescriptor into those views, and can be called again to rebind. Clicks on the author, intro
 * and grade area share one dispatcher, and the grade dialog reports back through GradeCallback
 * into requestGrade, which updates the grade text on success.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.DetailRecommendAdapter;
import com.soltetia.cartoon.adapter.UploadUserAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MDGradeBean;
import com.soltetia.cartoon.bean.MangaRoleBean;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.dialog.MDGradeDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 简介的 view
 */
@Deprecated
public class DIntroView extends BaseCustomRlView {

    /**
     * Supplied from outside through setDescriptor and read only through getDescriptor, which
     * substitutes an empty descriptor while this is null.
     */
    private DIntroViewDescriptor descriptor;
    private MyListView listView;
    private HorizontalListView uploadUserListView;
    private HorizontalListView mangaListView;

    private TextView authorView;

    private TextView introView;

    private TextView hotView;
    private TextView gradeView;
    private TextView timeView;
    private TextView hotInfoView;
    private TextView gradeInfoView;
    private TextView timeInfoView;

    private DetailRecommendAdapter recommendAdapter;
    private TextView recommendView;
    private RelativeLayout uploadLayout;

    private UploadUserAdapter uploadUserAdapter;
    private MyAdapter adapter;
    private MangaDetailAdView adView;

    private View spaceView;
    private RelativeLayout gradeLayout;
    private MDGradeDialog gradeDialog;
    private RelativeLayout fightingLayout;
    /**
     * Set once the ad view has been asked to load, so repeated refreshes make at most one ad
     * request for this view instance.
     */
    private boolean adRequested;//本页是否已请求过广告

    public DIntroView(Activity activity) {
        super(activity);
    }

    public DIntroView(Context context) {
        super(context);
    }

    public DIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void initViews(Context context) {

        listView = findViewById(R.id.listview);

        // Header and footer are inflated separately and attached to the list below, so they scroll
        // together with the role rows.
        View view = LayoutInflater.from(context).inflate(R.layout.d_view_intro_headview, null);

        authorView = view.findViewById(R.id.tv_author);
        introView = view.findViewById(R.id.tv_intro);
        hotView = view.findViewById(R.id.tv_hot);
        gradeView = view.findViewById(R.id.tv_grade);
        timeView = view.findViewById(R.id.tv_time);

        hotInfoView = view.findViewById(R.id.tv_hot_info);
        gradeInfoView = view.findViewById(R.id.tv_grade_info);
        timeInfoView = view.findViewById(R.id.tv_time_info);
        adView = view.findViewById(R.id.adview);
        adView.setActivity(activity);
        adView.setPositionType(1);
        gradeLayout = view.findViewById(R.id.rl_grade);
        fightingLayout = view.findViewById(R.id.rl_layout1);

        View view1 = LayoutInflater.from(context).inflate(R.layout.dview_intro_footview, null);

        uploadUserListView = view1.findViewById(R.id.lv_upload_user);
        uploadLayout = view1.findViewById(R.id.ll_upload);
        mangaListView = view1.findViewById(R.id.hlv_manga_arr);
        recommendView = view1.findViewById(R.id.tv_recommend);
        // The recommendation strip starts hidden, and shouldRefresh shows it only when
        // recommendations exist.
        mangaListView.setVisibility(GONE);
        spaceView = view1.findViewById(R.id.space_view);
        spaceView.setVisibility(GONE);
        listView.addHeaderView(view);
        listView.addFooterView(view1);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        // Opening a recommendation finishes the current detail screen and starts a new one for the
        // chosen manga, so the host context must be a DetailActivity or the cast fails.
        mangaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DetailRecommendAdapter adapter = (DetailRecommendAdapter) mangaListView
                        .getAdapter();

                // No adapter exists until shouldRefresh has seen a non-empty recommendation list.
                if (adapter == null) {
                    return;
                }
                ((DetailActivity) context).finish();
                MangaRecommendEntity entity = (MangaRecommendEntity) adapter.getItem(position);
                int mangaId = entity.getMangaId();
                Intent intent = new Intent(context, DetailActivity.class);// 进入漫画介绍界面
                intent.putExtra("mangaId", mangaId);
                context.startActivity(intent);
                ClickRecordUtil.recordRecommendClick(context);

            }
        });
        // Each call builds a separate listener instance, but every instance dispatches on the
        // clicked view's id.
        introView.setOnClickListener(createClickListener());
        gradeLayout.setOnClickListener(createClickListener());
    }

    /**
     * 根据逗号分割，设置作者
     *
     * @param authorStr
     */
    private void setAuthorText(String authorStr) {
        // A value with neither an ASCII nor a full-width comma is shown as one underlined,
        // clickable string that searches by the whole text; otherwise each name becomes its own
        // link span.
        SpannableStringBuilder builder =
                new SpannableStringBuilder(StringUtils.toStringOrEmpty(authorStr));
        if (builder.toString().indexOf(",") == -1
                && builder.toString().indexOf("，") == -1) {
            authorView.setText(builder.toString());
            authorView.setOnClickListener(createClickListener());
            authorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            authorView.getPaint().setAntiAlias(true);
            return;
        }

        // Removes the single-author listener so that a tap on the view itself no longer searches
        // the joined text.
        authorView.setOnClickListener(null);
        String [] split;
        // Full-width commas are normalised first so both separators split the same way; e.g.
        // "A，B,C" becomes "A,B,C" and splits into three names.
        if(builder.toString().indexOf("，") >= 0){
            String tempStr = builder.toString().replaceAll("，", ",");
            split = tempStr.split(",");
        }else{//只有 ','
            split = builder.toString().split(",");
        }
        StringBuilder newStr = new StringBuilder();
        int length = split.length;
        for (int i = 0; i < length; i++) {
            // Each name is HTML-escaped before it goes into the anchor markup, so characters such
            // as < or & in a name do not break it.
            String str = TextUtils.htmlEncode(split[i]);
            // Every name but the last carries a trailing slash inside its link; e.g. ["A","B"]
            // renders as "A/B", with links over "A/" and "B".
            if (i == length - 1) {
                newStr.append("<a style=\"text-decoration:none;\" href='" + str + "'>" + str + "</a>");
            } else {
                newStr.append("<a style=\"text-decoration:none;\" href='" + str + "'>" + str + "/</a>");
            }
        }

        authorView.setText(Html.fromHtml(newStr.toString()));

        // Set before the text is read back so the TextView holds it as a Spannable, which the cast
        // below depends on; it also lets the spans receive taps.
        authorView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = authorView.getText();
        Spannable spannable = (Spannable) text;
        URLSpan[] urlspan = spannable.getSpans(0, text.length(), URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The URLSpans produced by Html.fromHtml are dropped and replaced over the same ranges by
        // AntherTextSpan, so a tap opens the in-app search with the href value instead of the
        // URLSpan's own link handling.
        ssb.clearSpans();
        for (URLSpan span : urlspan) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            ssb.setSpan(new AntherTextSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        authorView.setText(ssb);

    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                // This branch is reached only in single-author mode, because multi-author mode
                // removes this listener; the whole author text becomes the search term.
                if (id == R.id.tv_author) {
                    if (authorView == null) {
                        return;
                    }
                    String name = authorView.getText().toString();
                    if (StringUtils.isBlank(name)) {
                        return;
                    }
                    NewSearchActivity.intoActivity(context, 0, name);

                } else if (id == R.id.tv_intro) {
                    // A missing tag counts as collapsed, so the first tap expands; the tag then
                    // flips between true (expanded) and false (four lines with a trailing
                    // ellipsis).
                    if(introView.getTag() == null){
                        introView.setTag(false);
                    }
                    if((Boolean)introView.getTag()){//收缩
                        introView.setLines(4);
                        introView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        introView.setTag(false);
                    }else{//完全展开
                        introView.setSingleLine(false);
                        introView.setEllipsize(null);
                        introView.setTag(true);
                    }
                    ClickRecordUtil.recordIntroClick(context);
                } else if (id == R.id.rl_grade) {

                    // A user id of -1 is treated as signed out: the login screen opens and no
                    // dialog is shown.
                    if (UserInfoController.getUserId() == -1) {
                        Intent intent = new Intent(context, LoginRegisterActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    // The dialog is created lazily on first use and then reused, keeping a single
                    // GradeCallback attached.
                    if (gradeDialog == null) {
                        gradeDialog = new MDGradeDialog(context);
                        gradeDialog.setGradeCallback(new GradeCallback());
                    }
                    gradeDialog.show();
                    return;

                }
            }
        };
    }

    /**
     * Sends the chosen grade for the manga and reports the outcome as a toast; blank error
     * messages and a null exception are ignored silently.
     */
    private void requestGrade(int grade, int mangaId) {
        MHRApiClient.rateManga(grade, mangaId, new MHRCallbackListener<MDGradeBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {

                if(!StringUtils.isBlank(errorMsg)){
                    ToastUtils.showAppToast(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (ex == null || StringUtils.isBlank(ex.getErrorMessage())) {
                    return;
                }
                ToastUtils.showAppToast(ex.getErrorMessage());
            }

            @Override
            public void onSuccess(MDGradeBean bean) {

                if (bean == null) {
                    return;
                }

                // Only status 1 updates the displayed grade, using the grade in the response; the
                // message is toasted whatever the status.
                if (bean.getStatus() == 1) {
                    gradeView.setText(bean.getMangaGrade() + "分");
                }

                ToastUtils.showAppToast(bean.getMsg());
            }
        });
    }

    /**
     * Binds the descriptor's data to every section and returns false on every path; without a
     * detail entity it returns at once and leaves the views untouched.
     */
    @Override
    public boolean shouldRefresh() {

        if (getDescriptor().getDetailEntity() == null) {
            return false;
        }

        // A finished flag of 1 shows the finished-string resource; any other value shows the
        // literal latest-chapter label.
        if (getDescriptor().getDetailEntity().getMangaIsOver() == 1) {
            timeInfoView.setText(ManhuarenApplication.getInstance().getString(R.string.str_over));
        } else {

            timeInfoView.setText("最新章节");
        }
        fightingLayout.setVisibility(getDescriptor().getDetailEntity().getIsShowFighting() == 1 ? View.VISIBLE : View.GONE);
        timeView.setText(TimerUtil.formatRelativeDay(getDescriptor().getDetailEntity().getMangaNewestTime()));
        listView.setmIOnTopListener(getDescriptor().getTopListener());
        hotView.setText("" + getDescriptor().getDetailEntity().getMangaFightingCapacity());
        gradeView.setText(getDescriptor().getDetailEntity().getMangaGrade() + "分");
        setAuthorText(getDescriptor().getDetailEntity().getMangaAuthor());

        // Rebuilds the role list as a header row (view type 0), every role of type 1, a second
        // header, then every role of type 0; e.g. roles typed [1,0,1] give [header, role1, role3,
        // header, role2]. Headers are added even when their group is empty, roles of any other
        // type are left out, and the role beans themselves are marked with view type 1.
        if (adapter != null && !StringUtils.isListEmpty(getDescriptor().getDetailEntity()
                .getMangaRoles())) {
            ArrayList<MangaRoleBean> items = new ArrayList<>();

            MangaRoleBean titleBean = new MangaRoleBean();
            titleBean.setViewTitle("人物简介");
            titleBean.setViewType(0);
            items.add(titleBean);

            for (MangaRoleBean bean : getDescriptor().getDetailEntity().getMangaRoles()) {
                if (bean.getType() == 1) {//人物
                    bean.setViewType(1);
                    items.add(bean);
                }
            }

            MangaRoleBean titleBean2 = new MangaRoleBean();
            titleBean2.setViewTitle("作者简介");
            titleBean2.setViewType(0);
            items.add(titleBean2);
            for (MangaRoleBean bean : getDescriptor().getDetailEntity().getMangaRoles()) {
                if (bean.getType() == 0) {//作者
                    bean.setViewType(1);
                    items.add(bean);
                }
            }

            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }

        mangaListView.setIOnTouchListener(getDescriptor().getTouchListener());



        // The intro is shown only when non-blank; a blank intro leaves the view's visibility and
        // text as they were.
        if (!StringUtils.isBlank(getDescriptor().getDetailEntity().getMangaIntro())) {
            introView.setVisibility(VISIBLE);
            introView.setText(getDescriptor().getDetailEntity().getMangaIntro());
        }

        // The recommendation adapter is created once and refilled on later refreshes; an empty or
        // null list leaves the strip as it was.
        if (!StringUtils.isListEmpty(getDescriptor().getRecommendations())) {
            recommendView.setVisibility(VISIBLE);
            mangaListView.setVisibility(VISIBLE);
            if (recommendAdapter == null) {

                recommendAdapter = new DetailRecommendAdapter();
                mangaListView.setAdapter(recommendAdapter);
            }
            recommendAdapter.replaceItems(getDescriptor().getRecommendations());
            recommendAdapter.notifyDataSetChanged();
        }

        ArrayList<UploadUsers> uploadUsers = getDescriptor().getDetailEntity().getUploadUsers();
        // Unlike the recommendations, the uploader section is hidden again whenever its list is
        // empty.
        if (!StringUtils.isListEmpty(uploadUsers)) {
            uploadLayout.setVisibility(VISIBLE);
            if (uploadUserAdapter == null) {

                uploadUserAdapter = new UploadUserAdapter();
                uploadUserListView.setAdapter(uploadUserAdapter);
            }
            uploadUserAdapter.replaceItems(uploadUsers);
            uploadUserAdapter.notifyDataSetChanged();
            uploadUserListView.setIOnTouchListener(getDescriptor().getTouchListener());
        } else {
            uploadLayout.setVisibility(GONE);
        }
        //可显示广告，再请求
        if (adView != null) {
            // The ad is requested only when the descriptor allows it and no request was made yet;
            // the flag is set first so later refreshes skip this block.
            if (getDescriptor().isShowAd() && !adRequested) {
                adRequested = true;
                adView.getDescriptor().setShowAd(true);
                adView.getDescriptor().setMangaId(getDescriptor().getDetailEntity().getMangaId());
                adView.shouldRefresh();
            }

        }


        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dview_intro;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast requires a DIntroViewDescriptor; any other BaseDescriptor throws
        // ClassCastException.
        this.descriptor = (DIntroViewDescriptor) descriptor;
    }

    @Override
    public DIntroViewDescriptor getDescriptor() {
        // While no descriptor is set, each call returns a new empty one, so changes made through
        // the result are not kept and shouldRefresh stops at the null detail entity.
        return descriptor == null ? new DIntroViewDescriptor() : descriptor;
    }

    /**
     * 设置是否可以滚动
     *
     * @param stop
     */
    public void setListviewStop(boolean stop) {
        // listView exists only after initViews has run, hence the null checks here and in the
        // method below.
        if (listView != null) {
            listView.setStop(stop);
        }

    }

    /**
     * 设置是否可以滚动
     *
     * @param canScrolling
     */
    public void setScrollViewCanScrolling(boolean canScrolling) {
        if (listView != null) {
            listView.setCanScroll(canScrolling);
        }

    }

    /**
     * Adapter for the role list: type 0 rows are section headers, and type 1 rows are role
     * profiles with an image, a title and content.
     */
    class MyAdapter extends AdapterBase<MangaRoleBean> {


        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Holders are cached on the row view's tag; a recycled view is cast to the holder for
            // the type at this position, which holds because ListView recycles views per view
            // type.
            View view = null;
            ViewHolder holder = null;
            ViewHolderTitle holderTitle = null;
            int viewType = getItemViewType(position);
            if (convertView == null) {
                if (viewType == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item_title, null);
                    holderTitle = new ViewHolderTitle(view);
                    view.setTag(holderTitle);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }

            } else {
                view = convertView;
                if (viewType == 0) {
                    holderTitle = (ViewHolderTitle) convertView.getTag();
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

            }

            MangaRoleBean item = (MangaRoleBean) getItem(position);

            if (viewType == 0) {

                holderTitle.titleView.setText(StringUtils.toStringOrEmpty(item.getViewTitle()));
                // Only a header at adapter position 0 shows its top spacer.
                if (position == 0) {
                    holderTitle.spaceView.setVisibility(View.VISIBLE);
                } else {
                    holderTitle.spaceView.setVisibility(View.GONE);
                }
            } else {
                holder.imageView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getImageUrl())));
                holder.titleView.setText(StringUtils.toStringOrEmpty(item.getTitle()));
                holder.contentView.setText(StringUtils.toStringOrEmpty(item.getContent()));
            }

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list reports type 0; otherwise the type stored on the bean by shouldRefresh
            // is used.
            return StringUtils.isListEmpty(getItems()) ? 0 : ((MangaRoleBean) getItem(position)).getViewType();
        }

        /**
         * Every value returned by getItemViewType must be below this count for the list's view
         * recycling.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        private class ViewHolder {

            private TextView titleView;
            private TextView contentView;
            private SimpleDraweeView imageView;

            public ViewHolder(View view) {

                imageView = view.findViewById(R.id.sdv_head);
                titleView = view.findViewById(R.id.tv_title);
                contentView = view.findViewById(R.id.tv_content);
            }

        }

        private class ViewHolderTitle {

            private TextView titleView;
            private View spaceView;

            public ViewHolderTitle(View view) {

                titleView = view.findViewById(R.id.tv_title);
                spaceView = view.findViewById(R.id.space);
            }

        }
    }

    /**
     * 另能跳转
     */
    private class AntherTextSpan extends ClickableSpan {

        /**
         * Holds the href of the anchor this span replaced, which is one author name.
         */
        private String url;

        public AntherTextSpan(String url) {

            super();
            this.url = url;
        }

        @Override
        public void onClick(View widget) {

            // Opens the search screen with the name under the extra key, passed through
            // StringUtils.toStringOrEmpty.
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("topicDetailSearchManga", StringUtils.toStringOrEmpty(url)); // 把作者名传过去
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // Replaces the default link colour with a fixed resource colour and keeps the
            // underline.
            ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front9));
            ds.setUnderlineText(true);
        }

    }

    /**
     * Forwards the grade picked in MDGradeDialog to requestGrade; without a detail entity the
     * selection is dropped.
     */
    private class GradeCallback implements MDGradeDialog.IGradeCallback {

        @Override
        public void onGradeSelected(int grade) {

            if (getDescriptor().getDetailEntity() != null) {
                requestGrade(grade, getDescriptor().getDetailEntity().getMangaId());
            }

        }
    }

    /**
     * Lifecycle hooks for the host: resume the ad view, or reset its state on pause. adView is
     * null-checked because it is assigned only in initViews.
     */
    public void onAdResume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void onAdPause() {
        if (adView != null) {
            adView.resetAdState();
        }
    }
}
