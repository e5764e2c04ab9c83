/*
 * A tab strip of title labels over an AdsViewPager, with an indicator that slides under the
 * labels. shouldRefresh builds the labels and a fresh ClassifyPageAdapter from a
 * TitleViewPageDescriptor. Label taps and page swipes both go through selectHead, which recolors
 * the labels, records the position and notifies ILabelListener. While the pager scrolls, the
 * indicator is moved, and when scrolling settles IOnPageSelectedListener receives the previous and
 * current pages. The views found in initViews must exist before shouldRefresh, setLabel or a page
 * change can run.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 * <p>
 * 头部带下标、可点击及滑动监听切换内容的view
 * <p/>
 */
public class TitleViewPageView extends BaseCustomRlView {
	private RelativeLayout labelView;
	private RelativeLayout lineLayout;
	private LinearLayout headLayout;
	/** 头部标题数组 */
	private ArrayList<TextView> headTextViews;
	/** 标签长度 */
	private int labelWidth = 0;
	private AdsViewPager viewPager;
	private ClassifyPageAdapter pageAdapter;
	private ILabelListener labelListener;
	/**
	 * Index of the highlighted label, changed by selectHead; setPosition changes only this field,
	 * without recoloring any label.
	 */
	private int position = 0;
	private IOnPageSelectedListener pageSelectedListener;
	/**
	 * Page last reported to IOnPageSelectedListener; it becomes the "previous" argument of the
	 * next report.
	 */
	private int lastPage = 0;


	private TitleViewPageDescriptor descriptor;


	public TitleViewPageView(Context context) {
		super(context);
	}

	public  TitleViewPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleViewPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean shouldRefresh() {
		if (descriptor==null||descriptor.getViews()==null||descriptor.getTitles()==null||descriptor.getViews().size()==0){
			return false;
		}
		// Each page needs exactly one title, because the label count and the indicator width are
		// derived from these two lists.
		if (descriptor.getViews().size()!=descriptor.getTitles().size()&&descriptor.getViews().size()>0){
			return false;
		}

		RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) headLayout
				.getLayoutParams();
		// The header and the indicator line take the same width, the screen width times the ratio.
		headParams.width = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio());
		headLayout.setLayoutParams(headParams);

		RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lineLayout
				.getLayoutParams();
		lineParams.width = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio());
		lineLayout.setLayoutParams(lineParams);



		// Clears the old labels and resets the selection so that calling refresh again does not
		// duplicate labels.
		headLayout.removeAllViews();
		position=0;
		headTextViews=new ArrayList<>();

		//改labelView的宽
		labelWidth = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio() / descriptor.getViews().size());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) labelView.getLayoutParams();
		lp.width = labelWidth;
		labelView.setLayoutParams(lp);

		//创建头部label
		for (int i = 0; i < descriptor.getTitles().size(); i++) {
			//头部标题
			View contentLayout = View.inflate(context, getHeadTitleLayout(), null);
			TextView textView = (TextView) contentLayout
					.findViewById(R.id.tv_txt);
			// getDimension already returns pixels, so the size is applied as PX rather than as SP.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextViewSize());
			// A weight of 1 with MATCH_PARENT makes the labels split the header width evenly, in
			// line with labelWidth.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.bottomMargin = ScreenUtils.dpToPx(3);
			contentLayout.setLayoutParams(layoutParams);

			final int index=i;
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectHead(index);
					viewPager.setCurrentItem(index);
				}
			});
			textView.setText(descriptor.getTitles().get(i));
			textView.setTextColor(getTextViewNormalColor());
			headTextViews.add(textView);
			headLayout.addView(contentLayout);

			// The first label starts highlighted; if the setCurrentItem call below moves to a
			// different page, onPageSelected runs selectHead for that page.
			if (i==0){
				textView.setTextColor(getTextViewSelectColor());
			}


		}

		//viewPager设置adapter
		pageAdapter = new ClassifyPageAdapter();
		viewPager.setAdapter(pageAdapter);
		pageAdapter.setListViews(descriptor.getViews());
		pageAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(descriptor.getCurrentIndex());

		return true;
	}

	@Override
	public TitleViewPageDescriptor getDescriptor() {
		// Creates the descriptor on demand and keeps it, so a caller can fill in the returned
		// object and then call shouldRefresh.
		if (descriptor==null){
			descriptor = new TitleViewPageDescriptor();
		}
		return descriptor;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// A null argument is ignored, so the current descriptor stays in place.
		if (descriptor != null)
			this.descriptor = (TitleViewPageDescriptor) descriptor;
	}

	/**
	 * 设置选中某个标签
	 * @param index
	 */
	private void selectHead(int index){
		// Out-of-range indexes, or a call made before any labels exist, change nothing and do not
		// notify the listener.
		if (headTextViews!=null&&index>=0&& index<headTextViews.size()){
			position=index;
			for (TextView textView:headTextViews){
				//都设置默认颜色
				textView.setTextColor(getTextViewNormalColor());
			}
			//设置指定的颜色
			headTextViews.get(index).setTextColor(getTextViewSelectColor());
			if (labelListener!=null){
				labelListener.onLabelSelected(index);
			}
		}
	}

	@Override
	public void initViews(Context context) {
		lineLayout = findViewById(R.id.rl_line);
		labelView = findViewById(R.id.v_label);
		headLayout = findViewById(R.id.ll_head);
		viewPager = findViewById(R.id.vp_content);
		pageAdapter = new ClassifyPageAdapter();
		viewPager.setAdapter(pageAdapter);
		// 在每一页被选中时 同步head
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// selectedPage carries the page from onPageSelected to the idle state. The listener's
			// onPageSelected then fires once per settle with the old page and the new page, and
			// lastPage is updated after the callback.
			int selectedPage=0;
			@Override
			public void onPageScrollStateChanged(int state) {
				// A drag released back onto the same page still settles to idle, so the listener
				// can receive the same index twice, for example (2, 2).
				if (state == ViewPager.SCROLL_STATE_IDLE && pageSelectedListener != null) {
					pageSelectedListener.onPageSelected(lastPage,selectedPage);
					lastPage=selectedPage;
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
				if (positionOffset != 0) {
					// Converts the swipe distance into indicator movement: the pixels divided by
					// the page count (integer division), times the ratio; with 540 pixels, 3 pages
					// and a ratio of 0.5 this gives 90, half of a 180-pixel label, when the pager
					// is as wide as the screen.
					int mOffset = (int) ((positionOffsetPixels / pageAdapter.getCount()) * descriptor.getWidthRatio());

					ViewHelper.setTranslationX(labelView,
							labelWidth * position + mOffset);
				} else {
					ViewHelper.setTranslationX(labelView,
							labelWidth * position);
				}
			}

			@Override
			public void onPageSelected(int position) {
				selectHead(position);
				selectedPage=position;


			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_title_viewpager;
	}

	protected int getHeadTitleLayout(){
		return R.layout.view_title_viewpager_title;
	}

	protected int getTextViewNormalColor(){
		return getContext().getResources().getColor(
				R.color.color_classifyview_book_unselect);
	}

	protected int getTextViewSelectColor(){
		return getContext().getResources().getColor(
				R.color.color_front14);
	}

	protected float getTextViewSize(){
		return getContext().getResources().getDimension(
				R.dimen.text_size_13);
	}

	public int getCurSelect() {
		// Returns -1 when initViews has not run yet.
		if (viewPager == null) {
			return -1;
		}
		return viewPager.getCurrentItem();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLabelListener(ILabelListener labelListener) {
		this.labelListener = labelListener;
	}

	public ILabelListener getLabelListener() {
		return labelListener;
	}

	public void setOnPageSelectedListener(IOnPageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}


	/**
	 * 清空所有页面
	 */
	public void clearPages() {
		if (viewPager != null) {
			// Detaches the page views from the pager but leaves the adapter's list and count
			// untouched.
			viewPager.removeAllViews();
		}
	}

	/**
	 * 选中标签
	 * 
	 * @param index
	 */
	public void setLabel(int index){
		// Highlights the label first, then moves the pager; if the page changes, onPageSelected
		// highlights it again.
		selectHead(index);
		viewPager.setCurrentItem(index);
	}


	/**
	 * 接口
	 */
	public interface ILabelListener {

		/**
		 * 标签选择回调
		 * 
		 * @param index
		 */
		void onLabelSelected(int index);
	}

	public interface IOnPageSelectedListener {

		/**
		 * Page页面切换的回调
		 * 
		 */
		void onPageSelected(int prePosition, int curPosition);
	}

	public class ClassifyPageAdapter extends PagerAdapter {

		/**
		 * The adapter's own copy of the pages; size is kept separately and is what getCount
		 * reports.
		 */
		private ArrayList<View> listViews = new ArrayList<View>();
		private int size;// 页数

		public ClassifyPageAdapter() {
			size = listViews.size();
		}

		public ClassifyPageAdapter(ArrayList<View> list) {
			listViews.clear();
			listViews.addAll(list);
			size = (list == null ? 0 : list.size());
		}

		public void setListViews(ArrayList<View> list) {
			if (listViews == null) {
				return;
			}
			listViews.clear();
			listViews.addAll(list);
			size = (list == null ? 0 : list.size());
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison, because instantiateItem returns the page view itself as the
			// key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			boolean isAdded = false;
			// Checks whether the page is already a child of the pager; since destroyItem never
			// detaches pages, an unchecked addView would add the same view twice.
			for (int i = 0; i < container.getChildCount(); i++) {
				View view = listViews.get(position);
				View childAt = container.getChildAt(i);
				if (view.equals(childAt)) {
					isAdded = true;
				}
			}
			if (!isAdded)
				container.addView(listViews.get(position));
			return listViews.get(position);
		}
	}
}
