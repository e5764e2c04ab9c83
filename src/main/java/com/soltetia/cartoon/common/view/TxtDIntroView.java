/*
 * Shows the intro panel of a text book's detail page as one list. The header holds the author, the
 * intro and the hot, grade and time stats plus an ad view, the rows hold role and author profiles,
 * and the footer holds a horizontal list of recommended books. initViews looks up the header and
 * footer views and attaches the listeners. shouldRefresh reads the descriptor's detail entity and
 * recommends and pushes them into those views, so nothing is bound until setDescriptor has
 * supplied a descriptor with a detail entity. Several comma-separated author names become separate
 * clickable spans that open a search, while a single name gets a plain underlined click target.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtDetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.TxtDetailBookRoleBean;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.dialog.MDGradeDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class TxtDIntroView extends BaseCustomRlView {
	private MyAdapter adapter;
	private MyListView listView;
	private TxtDetailRecommendAdapter recommendAdapter;
	private HorizontalListView recommendListView;
	private TextView recommendTitleView;
	private TextView authorView;
	private TextView introView;

	private TextView hotView;
	private TextView gradeView;
	private TextView timeView;

	private TextView hotInfoView;
	private TextView gradeInfoView;
	private TextView timeInfoView;

	private MangaDetailAdView adView;

	private RelativeLayout gradeLayout;
	private RelativeLayout layout1;
	private MDGradeDialog gradeDialog;
	private TxtDIntroViewDescriptor descriptor;
	private View spaceView;

	public TxtDIntroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TxtDIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TxtDIntroView(Context context) {
		super(context);
	}

	@Override
	public TxtDIntroViewDescriptor getDescriptor() {
		// With no descriptor set, each call returns a new empty one that is not stored, so its
		// detail entity is null and shouldRefresh stops at its first check.
		return descriptor == null ? new TxtDIntroViewDescriptor() : descriptor;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// Any other BaseDescriptor type throws ClassCastException here.
		this.descriptor = (TxtDIntroViewDescriptor) descriptor;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dview_intro;
	}

	public void setScrollViewCanScrolling(boolean enable) {
		// listView is only assigned in initViews, so calls made before that are ignored.
		if (listView != null) {
			listView.setCanScroll(enable);
		}
	}

	public void setListviewStop(boolean stop) {
		if (listView != null) {
			listView.setStop(stop);
		}
	}

	@Override
	protected void initViews(Context context) {
		listView = findViewById(R.id.listview);
		View header = LayoutInflater.from(context).inflate(R.layout.d_view_intro_headview, null);
		authorView = header.findViewById(R.id.tv_author);
		introView = header.findViewById(R.id.tv_intro);

		hotView = header.findViewById(R.id.tv_hot);
		gradeView = header.findViewById(R.id.tv_grade);
		timeView = header.findViewById(R.id.tv_time);

		hotInfoView = header.findViewById(R.id.tv_hot_info);
		hotInfoView.setText("小说战力");
		gradeInfoView = header.findViewById(R.id.tv_grade_info);
		gradeInfoView.setText("小说评分");
		timeInfoView = header.findViewById(R.id.tv_time_info);
		adView = header.findViewById(R.id.adview);
		gradeLayout = header.findViewById(R.id.rl_grade);
		layout1 = header.findViewById(R.id.rl_layout1);
		View footer = LayoutInflater.from(context).inflate(R.layout.dview_intro_footview, null);
		recommendListView = footer.findViewById(R.id.hlv_manga_arr);
		recommendTitleView = footer.findViewById(R.id.tv_recommend);
		// The recommend list stays hidden until shouldRefresh finds a non-empty recommend list.
		recommendListView.setVisibility(View.GONE);
		spaceView = footer.findViewById(R.id.space_view);
		spaceView.setVisibility(View.GONE);
		listView.addHeaderView(header);
		listView.addFooterView(footer);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The recommend adapter is only created once recommends arrive, so taps before
				// that are ignored.
				TxtDetailRecommendAdapter adapter = (TxtDetailRecommendAdapter) TxtDIntroView.this.recommendListView.getAdapter();
				if (adapter == null) {
					return;
				}
				((TxtDetailActivity) context).finish();
				TxtRecommendBean bean = (TxtRecommendBean) adapter.getItem(position);
				int bookId = bean.getBookId();
				Intent intent = new Intent(context, TxtDetailActivity.class);
				intent.putExtra("bookId", bookId);
				startActivityLogged(context, intent);
				//点击的时候，手动记录事件
				ClickRecordUtil.onTxtRecommendClick(context);
			}
		});
		introView.setOnClickListener(createClickListener());
		gradeLayout.setOnClickListener(createClickListener());
	}

	/**
	 * Each call builds a new listener that dispatches on the clicked view's id. It is attached to
	 * the intro, the grade layout and the single-author view, and a view whose id matches neither
	 * case does nothing.
	 */
	private OnClickListener createClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_author:
					if(authorView!=null){
						String authorName = authorView.getText().toString();
						// Blank names are ignored so that no empty search is started.
						if(!StringUtils.isBlank(authorName)){
							NewSearchActivity.intoActivity(context,3,authorName);
						}
					}
					break;
				case R.id.tv_intro:
					// The tag stores whether the intro is expanded. A missing tag counts as
					// collapsed, so the first tap expands the text.
					if (introView.getTag() == null) {
						introView.setTag(false);
					}
					// Expanded goes back to four lines ending in an ellipsis, while collapsed
					// shows every line with no ellipsis.
					if ((Boolean) introView.getTag()) {
						introView.setLines(4);
						// valueOf("END") resolves to TextUtils.TruncateAt.END.
						introView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
						introView.setTag(false);
					} else {
						introView.setSingleLine(false);
						introView.setEllipsize(null);
						introView.setTag(true);
					}
					ClickRecordUtil.onTxtIntroClick(context);
					break;
				}
			}
		};
	}

	public void pauseAdView() {
		if (adView != null) {
			adView.resetAdState();
		}
	}

	@Override
	public boolean shouldRefresh() {
		if (getDescriptor().getDetailEntity() == null) {
			return false;
		}
		// A finished book (bookIsOver == 1) shows the over label, and any other value shows the
		// latest-chapter label.
		if (getDescriptor().getDetailEntity().getBookIsOver() == 1) {
			timeInfoView.setText(ManhuarenApplication.getInstance().getString(R.string.str_over));
		} else {
			timeInfoView.setText("最新章节");
		}
		// The stats row is shown only when isShowFighting is exactly 1.
		layout1.setVisibility(getDescriptor().getDetailEntity().getIsShowFighting() == 1 ? View.VISIBLE : View.GONE);
		timeView.setText(TimerUtil.formatRelativeDay(getDescriptor().getDetailEntity().getBookNewestTime()));
		listView.setmIOnTopListener(getDescriptor().getTopListener());
		// Appending "" turns the value into text for display.
		hotView.setText(getDescriptor().getDetailEntity().getBookFightingCapacity() + "");
		// The grade gets a 分 suffix, so a grade of 8.5 shows as "8.5分".
		gradeView.setText(getDescriptor().getDetailEntity().getBookGrade() + "分");
		bindAuthor(getDescriptor().getDetailEntity().getBookAuthor());
		
		// Rows are rebuilt as two sections, each led by a title row. For roles with types [0, 1,
		// 1] the result is [role title, role1, role2, author title, role0]. Both titles are added
		// even when a section has no entries. If the role list is empty, the previous rows stay in
		// place.
		if (null != adapter && !StringUtils.isListEmpty(getDescriptor().getDetailEntity().getBookRoles())) {
			ArrayList<TxtDetailBookRoleBean> list = new ArrayList<TxtDetailBookRoleBean>();
			TxtDetailBookRoleBean bean = new TxtDetailBookRoleBean();
			bean.setViewTitle("人物简介");
			bean.setViewType(MyAdapter.TYPE_TITLE_VIEW);
			list.add(bean);
			for (TxtDetailBookRoleBean temp : getDescriptor().getDetailEntity().getBookRoles()) {
				if (temp.getType() == 1) {
					// This sets the view type on the entity's own beans, which MyAdapter later
					// reads to choose a row layout.
					temp.setViewType(MyAdapter.TYPE_CONTENT_VIEW);
					list.add(temp);
				}
			}
			bean = new TxtDetailBookRoleBean();
			bean.setViewTitle("作者简介");
			bean.setViewType(MyAdapter.TYPE_TITLE_VIEW);
			list.add(bean);
			for (TxtDetailBookRoleBean temp : getDescriptor().getDetailEntity().getBookRoles()) {
				if (temp.getType() == 0) {
					temp.setViewType(MyAdapter.TYPE_CONTENT_VIEW);
					list.add(temp);
				}
			}
			adapter.replaceItems(list);
			adapter.notifyDataSetChanged();
		}
		recommendListView.setIOnTouchListener(getDescriptor().getTouchListener());
		// A blank intro leaves the intro view's visibility and text unchanged.
		if (!StringUtils.isBlank(getDescriptor().getDetailEntity().getBookIntro())) {
			introView.setVisibility(View.VISIBLE);
			introView.setText(getDescriptor().getDetailEntity().getBookIntro());
		}
		if (!StringUtils.isListEmpty(getDescriptor().getRecommends())) {
			recommendTitleView.setVisibility(View.VISIBLE);
			recommendListView.setVisibility(VISIBLE);
			// The adapter is created once and reused. An empty recommend list leaves the footer
			// showing its previous state.
			if (recommendAdapter == null) {
				recommendAdapter = new TxtDetailRecommendAdapter();
				recommendListView.setAdapter(recommendAdapter);
			}
			recommendAdapter.replaceItems(getDescriptor().getRecommends());
			recommendAdapter.notifyDataSetChanged();
		}
		if (adView != null) {
			// The ad refreshes only when the descriptor's listener flag is set. It is given the
			// text type and the book id before its own shouldRefresh runs.
			if (getDescriptor().isListenerFlag()) {
				adView.getDescriptor().setTxtType(true);
				adView.getDescriptor().setBookId(getDescriptor().getDetailEntity().getBookId());
				adView.shouldRefresh();
			}
			
		}
		return false;
	}

	private void bindAuthor(String authorName) {
		StringBuilder builder = new StringBuilder();
		SpannableStringBuilder ssb = new SpannableStringBuilder(StringUtils.toStringOrEmpty(authorName));

		// Both the ASCII comma and the full-width comma count as name separators.
		if(ssb.toString().indexOf(",")!=-1||ssb.toString().indexOf("，")!=-1){
			// The view-level listener is removed so that taps reach only the per-name spans.
			authorView.setOnClickListener(null);
			String temp=ssb.toString();
			if (temp.indexOf("，") >= 0) {
				// Full-width commas are normalized so a single split on "," works. For example,
				// "A，B" becomes "A,B", which yields links A/ and B, where every name except the
				// last carries a trailing slash.
				temp = ssb.toString().replaceAll("，", ",");
			}
			for (int i = 0; i < temp.split(",").length; i++) {
				// names are escaped before being placed into the HTML markup
				String author = TextUtils.htmlEncode(temp.split(",")[i]);
				if (i == temp.split(",").length - 1) {
					builder.append("<a style=\"text-decoration:none;\" href='" + author + "'>"+ author+ "</a>");
				} else {
					builder.append("<a style=\"text-decoration:none;\" href='" + author + "'>"+ author + "/" + "</a>");
				}

			}
			// Html.fromHtml turns each anchor into a URLSpan whose URL is the author name.
			authorView.setText(Html.fromHtml(builder.toString()));
			// LinkMovementMethod is what delivers taps to ClickableSpans. The Spannable cast below
			// relies on it being set first, since a TextView with a movement method keeps its text
			// as a Spannable.
			authorView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = authorView.getText();
			Spannable sp = (Spannable) authorView.getText();
			URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			// Each URLSpan is replaced by an AntherTextSpan over the same range, so a tap opens
			// the in-app search instead of the URLSpan's default of viewing a URL.
			for (URLSpan url : urls) {
				AntherTextSpan myURLSpan = new AntherTextSpan(url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			authorView.setText(style);
			
		}else{
		
			
			// A single name is shown as plain text and handled by the shared click listener's
			// tv_author case.
			authorView.setText(ssb.toString());
			
			authorView.setOnClickListener(createClickListener());
			
			// setFlags replaces all paint flags with underline alone, which is why anti-aliasing
			// is turned back on in the next line.
			authorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
			authorView.getPaint().setAntiAlias(true);
		}

		
	}

	// Logs the call before starting the activity
	private static void startActivityLogged(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent is logged but not started.
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

    /**
     * Holds one author name taken from a link's href. A tap starts SearchActivity with that name
     * under the "topicDetailSearchManga" extra.
     */
    private class AntherTextSpan extends ClickableSpan {
		private String url;

		public AntherTextSpan(String url) {
			this.url = url;
		}

		public void onClick(View widget) {
			Intent intent = new Intent(context, SearchActivity.class);
			intent.putExtra("topicDetailSearchManga", StringUtils.toStringOrEmpty(url));
			startActivityLogged(context, intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {

			// The default link color is not applied, because super is not called, so every name is
			// drawn in color_front3 with an underline.
			ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front3));
			ds.setUnderlineText(true);
		}
	}

	/**
	 * Shows the role and author section rows. Each bean's viewType picks either a title layout (0)
	 * or a profile layout with image, title and content (1).
	 */
	class MyAdapter extends AdapterBase<TxtDetailBookRoleBean> {
		public static final int TYPE_TITLE_VIEW = 0;
		public static final int TYPE_CONTENT_VIEW = 1;

		@Override
		public int getViewTypeCount() {
			// The count only needs to exceed every type returned, and both 0 and 1 fall below 3.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// An empty list reports the title type.
			if (StringUtils.isListEmpty(getItems())) {
				return 0;
			}
			TxtDetailBookRoleBean bean = (TxtDetailBookRoleBean) getItem(position);
			return bean.getViewType();
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			ViewHolderTitle viewHolderTitle = null;
			ViewHolder viewHolder = null;
			// A recycled view's tag is cast to the holder class for the current type, so this
			// relies on views being reused only for rows of the same type.
			if (convertView == null) {
				if (viewType==TYPE_TITLE_VIEW ) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item_title, null);
					viewHolderTitle = new ViewHolderTitle(convertView);
					convertView.setTag(viewHolderTitle);
				} else {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item, null);
					viewHolder = new ViewHolder(convertView);
					convertView.setTag(viewHolder);
				}

			} else {
				if (viewType==TYPE_TITLE_VIEW) {
					viewHolderTitle = (ViewHolderTitle) convertView.getTag();
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
			}
			TxtDetailBookRoleBean bean = (TxtDetailBookRoleBean) getItem(position);
			if (viewType==TYPE_TITLE_VIEW) {
				viewHolderTitle.getTitleView().setText(StringUtils.toStringOrEmpty(bean.getViewTitle()));
				// Only the title at adapter position 0, the first section title, shows the top
				// spacer.
				if (position == 0) {
					viewHolderTitle.getSpaceView().setVisibility(View.VISIBLE);
				} else {
					viewHolderTitle.getSpaceView().setVisibility(View.GONE);
				}
				return convertView;
			}
			viewHolder.getHeadImage().setImageURI(Uri.parse(StringUtils.toStringOrEmpty(bean.getImageUrl())));
			viewHolder.getTitleView().setText(StringUtils.toStringOrEmpty(bean.getTitle()));
			viewHolder.getContentView().setText(StringUtils.toStringOrEmpty(bean.getContent()));
			return convertView;
		}

		private class ViewHolder {
			private SimpleDraweeView headImage;
			private TextView titleView;
			private TextView contentView;

			public ViewHolder(View view) {
				headImage = view.findViewById(R.id.sdv_head);

				titleView = view.findViewById(R.id.tv_title);
				contentView = view.findViewById(R.id.tv_content);
			}

			public TextView getContentView() {
				return contentView;
			}

			public SimpleDraweeView getHeadImage() {
				return headImage;
			}

			public TextView getTitleView() {
				return titleView;
			}

		}

		private class ViewHolderTitle {
			private TextView titleView;
			private View spaceView;

			public ViewHolderTitle(View view) {
				titleView = view.findViewById(R.id.tv_title);
				spaceView = view.findViewById(R.id.space);
			}

			public TextView getTitleView() {
				return titleView;
			}

			public View getSpaceView() {
				return spaceView;
			}
		}
	}

}
