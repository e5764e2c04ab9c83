/*
 * Shows one forum post in a ListView: a header carries the post body, pictures, linked manga, like
 * button and likers strip, and a footer carries a "see more" link above the hot replies. Each
 * onResume loads the post through getPost, then runs getAdstrategy, whose ad request chains into
 * getHotRepliesByPost; that method merges the ads into the reply list through adInsert before
 * notifying the adapter. Listeners built by btnOnClickListener route clicks by view id for follow,
 * like, send, share, delete, report, reply and navigation. The reply target is kept in
 * commentInfoEntity and in tags on mContentEt. isSkipDetailActivity skips one reload after certain
 * child screens open, and getAdstrategyIsLoading stops ad/reply loads from overlapping.
 */
package com.soltetia.cartoon.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.TopicHotCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetPostBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.LargerImageView.ImageSource;
import com.soltetia.cartoon.common.view.LargerImageView.LargerImageView;
import com.soltetia.cartoon.common.view.LookingView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdViewDescriptor;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PictureInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.entity.TopicDetailHeadEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 论坛详情的界面
 * 
 */

public class TopicDetailActivity extends BaseActivity {

	/**
	 * 列表第0条显示数据
	 */
	public final static int TYPE_DETAIL = 1;
	/**
	 * 列表第1条显示评论
	 */
	public final static int TYPE_COMMENT = 2;

	private LinearLayout mPicsLl;
	private PostHeadView mLeftHeadIv;
	private ImageView mLeftIv;
	private View mHeadView;
	private View mFootView;
	private ImageView mRightIv;
	private ImageView mRightDelIv;
	private ImageView mFacialIv;
	private ImageView mIsOver;
	private TextView mTitleTv;
	private TextView mSendBtnTv;
	private ListView mDetailTopicLv;
	private TextView mLeftNameTv;
	private TextView mLeftTimeTv;
	private TextView mCenterTv;
	private TextView mAttentionTv;
	private TextView mPostReportTv;
	private TextView mNiceBtnTv;
	private RelativeLayout mTitleRl;
	private RelativeLayout mRelevanceMangaRl;
	private SimpleDraweeView mRelevanceMangasIv;
	private RelativeLayout mLookingRl;
	private LookingView mLookingLl;
	private TextView mRelevanceMangasNameIv;
	private TextView mRelevanceMangasAuthorTv;
	private TextView mRelevanceTypeTv;
	private TextView mRelevanceIngTv;
	private TextView mEmptyTv;
	private TextView mUserTagTv;
	private EditText mContentEt;
	private FacialView mFacialFv;
	private TextView mFootTv;
	private TopicHotCommentAdapter mTopicCommentAdapter;
	/**
	 * Post id read from the "topicDetailAtyId" extra in initView; getPost, getAdstrategy and
	 * getHotRepliesByPost return at once when it is blank.
	 */
	private String mPostId = "";
	/**
	 * Author id of the post, set in initHeadViewData and passed to CommentTopicActivity as
	 * "topicDetailReplyAuthorId".
	 */
	private int mReplyAuthorId = 0;
	/**
	 * Time of the last accepted comment-like click, shared by every comment row; a later click
	 * within 1000 ms of it is ignored.
	 */
	private long lastClickTime = 0;
	/**
	 * Latest height reported by the soft keyboard listener; readyReply copies the first value it
	 * sees onto mTitleRl's tag and reuses that copy afterwards.
	 */
	private int keyBardHeight = 0;
	/**
	 * Taken from the author's isFollowedVistor in initHeadViewData; attentionView uses it to
	 * choose between the plain followed style and the "together" style.
	 */
	private boolean aleardyByAttention = false;
	/**
	 * Read from the "topicDetailDelPost" extra (default 0); postDeletePost uses it to pick where
	 * to go after a successful delete.
	 */
	private int delPostTag = 0;
	/**
	 * Set when a child screen opens whose return should not reload this page; onResume skips one
	 * reload and then clears it.
	 */
	private boolean isSkipDetailActivity = false;
	/**
	 * Guard set by getAdstrategy and cleared by each callback of getHotRepliesByPost, so a second
	 * refresh is dropped while one ad-plus-replies load is still running.
	 */
	private boolean getAdstrategyIsLoading = false;
	private View line3;
	private View line4 ;
	/**
	 * Ad data for the current load. getAdstrategy nulls it, its onSuccess fills it, and adInsert
	 * reads it when replies arrive.
	 */
	private AdEntity adEntity = null;

	private LoadingDialog mLoadingDialog;
	/**
	 * Created and configured once, by whichever of showDelDailog or showLoginDialog runs first;
	 * later calls to either just show that same instance.
	 */
	private SimpleDialog mSimpleDialog;
	private View mRequestErrorView;
	private Button mAgainRequestBtn;
	/**
	 * Comment picked by readyReply as the reply target; its id is sent as the target only while
	 * mContentEt carries a tag_detail_comment tag.
	 */
	private CommentInfoEntity commentInfoEntity;
	@Override
	protected void init(Bundle savedInstanceState) {

	}

	/**
	 * Binds the title bar, input bar and error view, then inflates the header and footer, attaches
	 * them with the adapter, reads the intent extras, loads emoji data and starts tracking the
	 * keyboard height.
	 */
	@Override
	protected void initView() {
		mTitleRl = findViewById(R.id.ic_title);
		mTitleTv = findViewById(R.id.tv_title);
		mRightIv = findViewById(R.id.iv_right);
		mRightDelIv = findViewById(R.id.iv_right2);
		mLeftIv = findViewById(R.id.iv_left);
		mRightDelIv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_c_publish_topic_detail_title));
		mLeftIv.setImageResource(R.drawable.icon_goback);
		mDetailTopicLv = findViewById(R.id.lv_topic_detail);
		mContentEt = findViewById(R.id.et_send);
		mSendBtnTv = findViewById(R.id.tv_send);
		mFacialIv = findViewById(R.id.iv_facial);
		mFacialFv = findViewById(R.id.fv_facial);

		mRequestErrorView = findViewById(R.id.view_request_error);
		// The error view stays hidden until getPost reports a failure; its retry button reloads
		// the post and replies.
		mRequestErrorView.setVisibility(View.GONE);
		mAgainRequestBtn = findViewById(R.id.btn_again_request);
		// 头部布局

		mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_topic_detail_headview,null);
		// The header views are looked up here and filled later by initHeadViewData once the post
		// arrives.
		mLeftHeadIv = mHeadView.findViewById(R.id.iv_left_head);
		SystemModeImageViewConfig.applyDefaultImageAlpha(this,mLeftHeadIv);
		mLeftNameTv = mHeadView.findViewById(R.id.tv_left_name);
		mLeftTimeTv = mHeadView.findViewById(R.id.tv_left_time);
		mAttentionTv = mHeadView.findViewById(R.id.tv_attention);
		// INVISIBLE rather than GONE keeps the header layout stable until initHeadViewData decides
		// whether the viewer may follow the author.
		mAttentionTv.setVisibility(View.INVISIBLE);
		mCenterTv = mHeadView.findViewById(R.id.tv_center);
		mPicsLl = mHeadView.findViewById(R.id.ll_pics);
		mRelevanceMangaRl = mHeadView.findViewById(R.id.rl_relevance_manga);
		mRelevanceMangaRl.setVisibility(View.GONE);
		mPostReportTv = mHeadView.findViewById(R.id.tv_report);
		View relevanceMangas = mHeadView.findViewById(R.id.ic_relevance_manga);
		mRelevanceMangasIv = relevanceMangas.findViewById(R.id.iv_relevance_mangas);
		mIsOver = relevanceMangas.findViewById(R.id.iv_is_over);
		mRelevanceMangasNameIv = relevanceMangas.findViewById(R.id.tv_relevance_mangas_name);
		mRelevanceMangasAuthorTv = relevanceMangas.findViewById(R.id.tv_relevance_mangas_author);
		mRelevanceTypeTv = relevanceMangas.findViewById(R.id.tv_relevance_type);
		mRelevanceIngTv = relevanceMangas.findViewById(R.id.tv_relevance_ing);
		mLookingRl = mHeadView.findViewById(R.id.rl_looking);
		mNiceBtnTv = mHeadView.findViewById(R.id.tv_nice_btn);
		mLookingLl = mHeadView.findViewById(R.id.ll_looking);
		line3 =  mHeadView.findViewById(R.id.line3);
		line4 =  mHeadView.findViewById(R.id.line4);
		// 空视图
		mEmptyTv = mHeadView.findViewById(R.id.tv_empty);
		mUserTagTv = mHeadView.findViewById(R.id.tv_user_tag);
		// 脚布局
		mFootView = LayoutInflater.from(this).inflate(R.layout.view_comment_foot, null);
		mFootTv = mFootView.findViewById(R.id.tv_foot);
		// The footer hides itself after its first layout. The listener removes itself so this runs
		// once, then a bottom padding of minus its measured height collapses it.
		// getHotRepliesByPost restores it when more than nine rows are loaded.
		mFootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mFootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mFootView.setVisibility(View.GONE);
				mFootView.setPadding(0, 0, 0, mFootView.getHeight() * (-1));
			}
		});
		// The header is at list position 0, so adapter item i sits at list position i + 1.
		// readyReply, updateMyPost and the reply click handlers all rely on that offset.
		mDetailTopicLv.addFooterView(mFootView);
		mDetailTopicLv.addHeaderView(mHeadView);
		// getTopicAdp creates the adapter here, so mTopicCommentAdapter is non-null by the time
		// initListener attaches its click listener.
		mDetailTopicLv.setAdapter(getTopicAdp());

		mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
		// 页面初始化设置
		Intent intent = getIntent();
		// With TYPE_COMMENT the list jumps to position 1, the first row after the header; any
		// other value leaves it at the top.
		int type = intent.getIntExtra("topicDetailAtyType", TYPE_DETAIL);
		delPostTag = intent.getIntExtra("topicDetailDelPost", 0);
		mPostId = intent.getStringExtra("topicDetailAtyId");
		if (type == TYPE_COMMENT) {
			mDetailTopicLv.setSelection(1);
		}

		// Fills the emoji panel's descriptor before initListener attaches the selection listener
		// and calls shouldRefresh.
		FacialDataFactory.loadFacials(mFacialFv.getDescriptor());

		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setMessage(StringUtils.toStringOrEmpty(getString(R.string.str_send_ing)));

		// Only the height is kept; readyReply uses it when it computes how much of the list stays
		// visible above the keyboard.
		SoftKeyboardUtil.setOnSoftKeyboardChangeListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
			@Override
			public void onSoftKeyboardChanged(int keyboardHeight, boolean isChanged) {
				keyBardHeight = keyboardHeight;
			}
		});
	}

	/**
	 * Wires every clickable view to a listener from btnOnClickListener; each call builds a new
	 * listener object, but all of them dispatch on the view id.
	 */
	@Override
	protected void initListener() {
		mRelevanceMangaRl.setOnClickListener(btnOnClickListener());
		mRightIv.setOnClickListener(btnOnClickListener());
		mRightDelIv.setOnClickListener(btnOnClickListener());
		mLeftIv.setOnClickListener(btnOnClickListener());
		mPostReportTv.setOnClickListener(btnOnClickListener());
		mAttentionTv.setOnClickListener(btnOnClickListener());
		mNiceBtnTv.setOnClickListener(btnOnClickListener());
		mSendBtnTv.setOnClickListener(btnOnClickListener());
		mFacialIv.setOnClickListener(btnOnClickListener());
		mContentEt.setOnClickListener(btnOnClickListener());
		mFootTv.setOnClickListener(btnOnClickListener());
		mAgainRequestBtn.setOnClickListener(btnOnClickListener());
		// Picture emojis are inserted as "[name]" text covered by an ImageSpan of a 50x50
		// drawable. The field shows the picture while the text that is sent keeps the bracketed
		// name. Other emojis are inserted as their plain name. Both go in at the cursor.
		mFacialFv.getDescriptor().setFacialListener(new FacialView.IFacialListener() {
			@Override
			public void onFacialSelected(FacialBean facialBean) {
				Editable editable = mContentEt.getText();
				int start = mContentEt.getSelectionStart();
				if (facialBean.isPic()) {
					String faceName = "[" + facialBean.getName() + "]";
					SpannableStringBuilder spb = new SpannableStringBuilder(faceName);
					Drawable dra = getResources().getDrawable(facialBean.getId());
					dra.setBounds(0, 0, 50, 50);
					ImageSpan span = new ImageSpan(dra);
					spb.setSpan(span, 0, faceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					editable.insert(start, spb);
				} else {
					editable.insert(start, facialBean.getName());
				}
			}
		});
		mFacialFv.shouldRefresh();
		mContentEt.addTextChangedListener(new AtTextWatcher(mContentEt,TopicDetailActivity.this));
		// Rows built by the adapter report their reply, like, report and dialogue taps through the
		// same id dispatch.
		mTopicCommentAdapter.setClickListener(btnOnClickListener());
		try {
			// Touching the list hides the emoji panel and the keyboard. Returning false lets
			// scrolling and item clicks go on. Exceptions are swallowed, for example when nothing
			// has focus and getCurrentFocus returns null.
			mDetailTopicLv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					try {
						mFacialFv.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					} catch (Exception e) {
					}
					return false;
				}
			});
		} catch (Exception e) {
		}
		mDetailTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and footer were added without data objects, so taps on them return a null
				// item and are ignored.
				CommentInfoEntity item = (CommentInfoEntity) parent.getAdapter().getItem(position);
				if (item == null) {
					return;
				}
				// 1 为广告条目
				if (item.getViewType() != 1) {
					readyReply(item, position);
					return;
				}
				if (view != null && view instanceof TopicDetailCommentAdView) {
					TopicDetailCommentAdViewDescriptor descriptor = ((TopicDetailCommentAdView) view).getDescriptor();
					AdEntity.Ad.Ads ads = descriptor.getCurrentAds();
					if (ads != null) {
						// An integrated ad only reports the click. A non-integrated ad from vendor
						// 1 that has an item routes the click through AdClickUtil and reports it
						// with its title. Other vendors take no action.
						if (ads.getIsIntergrated() == 1) {
							DplusAdCountUtil.reportClickPostDetail(TopicDetailActivity.this,DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAdInfo())),position, "manyPlatformAd", "api");
						} else if (ads.getIsIntergrated() == 0) {
							if (ads.getVendor() == 1) {
								if(ads.getGetAditem() != null){
									AdClickUtil.routeAdClick(
											TopicDetailActivity.this,
											"" + ads.getAdId(),
											ads.getGetAditem().getAdRouteUrl(),
											ads.getGetAditem().getAdRouteParams(),
											"postDetail-" + position,
											StringUtils.toStringOrEmpty(ads.getVendorName()));
									DplusAdCountUtil.reportClickPostDetail(TopicDetailActivity.this,ads.getVendorPid(),position,ads.getGetAditem().getAdTitle(),StringUtils.toStringOrEmpty(ads.getVendorName()));
								}
							} else {
								ads.getVendor();
							}
						}
					}
				}
			}
		});
		mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing an empty field resets it to replying to the post, so a leftover comment
				// target does not linger on a blank input.
				if (hasFocus && StringUtils.isBlank(mContentEt.getText().toString())) {
					cleanSetupEt();
				}
			}
		});
		mContentEt.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The real-name check runs on every touch; returning false lets the
						// EditText still handle the touch itself.
						RealNameUtil.checkRealName(TopicDetailActivity.this);
						return false;
					}
				});
	}
	
	/**
	 * The empty hint is based on the adapter's whole list, so a list that holds only ad rows
	 * counts as not empty.
	 */
	public void ifShowEmpty() {
		if (StringUtils.isListEmpty(getTopicAdp().getItems())) {
			mEmptyTv.setVisibility(View.VISIBLE);
		} else {
			mEmptyTv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1234 carries a picked user from the mention picker: the memberId and
		// memberName extras become a mention bean that ContentParser inserts into the input field.
		if (resultCode == 1234) {
			ContentParserBean parserBean = new ContentParserBean();
			parserBean.setType("mention");
			int userId = data != null ? data.getIntExtra("memberId", 0) : 0;
			parserBean.setIgnoreAtSymbol(0);
			parserBean.setUserId(userId);
			String userName = StringUtils.toStringOrEmpty(data.getStringExtra("memberName"));
			parserBean.setUserName(userName);
			ContentParser.insertMention(mContentEt, parserBean);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_detail;
	}

	@Deprecated
	private View getPicView(String url) {
		// Older picture builder: a square cell half the screen wide. onFinalImageSet later
		// reshapes it to the image's real size.
		final SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(this).inflate(R.layout.view_topic_detail_pic, null);
		final LargerImageView largerImageView =new LargerImageView(this);
		int width = ManhuarenApplication.getScreenWidth() / 2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
		// Margins of 10dp and 7.5dp are converted to pixels and truncated; at density 3 they give
		// 30 and 22 (22.5 cut down).
		final int dp10Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
		final int dp7Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getResources().getDisplayMetrics());
		layoutParams.setMargins(dp10Px, dp7Px, dp10Px, dp7Px);
		draweeView.setLayoutParams(layoutParams);
		largerImageView.setLayoutParams(layoutParams);

		BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
				if (imageInfo == null) {
					return;
				}
				int rWidth = imageInfo.getWidth();
				int rHeight = imageInfo.getHeight();
				int rScreenWidth = ManhuarenApplication.getScreenWidth() - dp10Px * 2;
				// Only images wider than the screen minus both side margins are scaled down,
				// keeping the aspect ratio; narrower images keep their natural size. Example with
				// screen 1080 and a 30 px margin: limit 1020, so a 2040x3000 image gets scale 0.5
				// and becomes 1020x1500.
				if (rWidth > rScreenWidth) {
					float scale = (float)rScreenWidth / rWidth;
					rHeight = (int) (rHeight * scale);
					rWidth = rScreenWidth;
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rWidth, rHeight);
				layoutParams.setMargins(dp10Px, dp7Px, dp10Px, dp7Px);
				draweeView.setLayoutParams(layoutParams);
				largerImageView.setLayoutParams(layoutParams);
			}
		};


		BasePostprocessor basePostprocessor = new BasePostprocessor() {
			@Override
			public void process(Bitmap bitmap) { //得到原始图的Bitmap
				if (bitmap == null) {
					return;
				}
				// The original bitmap goes to largerImageView only when it is taller than the
				// screen.
				if (bitmap.getHeight() > ManhuarenApplication.getScreenHeight()) {
					largerImageView.setImage(ImageSource.fromBitmap(bitmap));
				}
			}
		};
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(url)))
				.setPostprocessor(basePostprocessor)
				.build();
		PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest);
		draweeView.setController(builder.setControllerListener(baseControllerListener).build());
		return draweeView;
	}

	/**
	 * Reloads only the ads and the hot replies; the post header is not requested again.
	 */
	public void onRefresh() {
		getAdstrategy(10);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The post and the replies reload on every resume unless a child screen opened through a
		// path that set the skip flag. The flag is then cleared, so it skips exactly one resume.
		if (!isSkipDetailActivity) {
			getPost();
			getAdstrategy(10);
		}
		isSkipDetailActivity = false;
	}

	/**
	 * 获取按钮的点击监听
	 */
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int vId = v.getId();
				if (vId == R.id.iv_left) {
					//关闭
					finish();
					ClickRecordUtil.onPostDetailBackClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_attention) {
					//关注
					TopicDetailHeadEntity tag = (TopicDetailHeadEntity) v.getTag();
					if (tag != null && tag.getAuthor() != null) {
						// A logged-in user id of -1 counts as not logged in and shows the login
						// prompt instead of following.
						if (UserInfoController.getLoggedInUserId() == -1) {
							showLoginDialog();
							return;
						}
						// The selected state of the follow view is set by attentionView to mirror
						// the follow state, so a selected view means this tap unfollows.
						if (v.isSelected()) {
							friendsUnFollow(tag.getAuthor().getIntId());
						} else {
							friendsFollow(tag.getAuthor().getIntId());
						}
					} else {
						return;
					}
					ClickRecordUtil.onPostDetailFollowClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_nice_btn) {
					//赞
					TopicDetailHeadEntity tag = (TopicDetailHeadEntity) v.getTag();
					if (tag != null) {
						// Disabled here and re-enabled by the like request's callbacks, so a
						// second tap cannot start another request while one is running.
						mNiceBtnTv.setEnabled(false);
						if (tag.isAlreadyLiked()) {
							getClubUnLike(mPostId);
						} else {
							getClubLike(mPostId);
						}
					} else {
						return;
					}
					ClickRecordUtil.onPostDetailLikeClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_send) {
					//发送
					if (!mSendBtnTv.getText().toString().equals(StringUtils.toStringOrEmpty(getString(R.string.str_d_send_ing)))) {
						if (StringUtils.isBlank(mContentEt.getText().toString())) {
							ToastUtils.showAppTypedToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
						} else {
							String newReplayString = mContentEt.getText().toString();
							mSendBtnTv.setText(getString(R.string.str_d_send_ing));
							closeSoftKeyword(mContentEt);
							HashMap<String, String> mMailMap= null;
							// A non-null tag_detail_comment (the nickname set by readyReply) means
							// this is a reply to a comment, so the comment's id is sent in place
							// of mPostId. In both paths every key of the tag_detail_at map found
							// in the text is replaced by its mapped value before sending.
							if(mContentEt.getTag(R.id.tag_detail_comment) != null){
								if(mContentEt.getTag(R.id.tag_detail_at) != null){
									mMailMap = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
									for (Object nameMail : mMailMap.keySet().toArray()) {
										newReplayString = newReplayString.replace(nameMail.toString(),mMailMap.get(nameMail));
									}
								}
								if(commentInfoEntity != null){
									newReply(StringUtils.toStringOrEmpty(commentInfoEntity.getId()),newReplayString);
								}else{
									ToastUtils.showResourceTypedToast(R.string.str_comment_error, ToastUtils.ToastPersonType.NONE);
								}
							}else{
								if(mContentEt.getTag(R.id.tag_detail_at) != null){
									mMailMap = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
									for (Object nameMail : mMailMap.keySet().toArray()) {
										newReplayString = newReplayString.replace(nameMail.toString(),mMailMap.get(nameMail));
									}
								}
								newReply(mPostId, newReplayString);
							}
						}
					}
					ClickRecordUtil.onPostDetailSendClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.iv_facial) {
					// The emoji panel opens only after the real-name check passes.
					if (!RealNameUtil.checkRealName(TopicDetailActivity.this)) {
						return;
					}
					initFacial();
					ClickRecordUtil.onPostDetailFacialClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.et_send) {
					// Tapping the input switches to resize mode so the bar moves up with the
					// keyboard, closes the emoji panel, and resets an empty field to reply to the
					// post.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					if (mFacialFv.getVisibility() == View.VISIBLE) {
						mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
						mFacialFv.setVisibility(View.GONE);
					}
					if (StringUtils.isBlank(mContentEt.getText().toString())) {
						cleanSetupEt();
					}
					return;
				} else if (vId == R.id.tv_foot) {
					//查看更多
					Intent intent = new Intent(TopicDetailActivity.this, CommentTopicActivity.class);
					// The full comment screen gets the post id and author id. The skip flag stops
					// a reload on return.
					intent.putExtra("topicDetailAtyId", mPostId);
					intent.putExtra("topicDetailReplyAuthorId", mReplyAuthorId);
					isSkipDetailActivity = true;
					startActivity(intent);
					return;
				} else if (vId == R.id.iv_right) {
					//分享
					if (v.getTag() != null) {
						TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) v.getTag();
						if (topicDetailHeadEntity != null && topicDetailHeadEntity.getShareUrl() != null) {
							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							shareIntent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.toStringOrEmpty("漫画人"));
							shareIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.toStringOrEmpty(topicDetailHeadEntity.getShareContent()) + "\n" + StringUtils.toStringOrEmpty(topicDetailHeadEntity.getShareUrl()));
							shareIntent.setType("text/plain");
							try {
								startActivity(Intent.createChooser(shareIntent, "分享到"));
							} catch (ActivityNotFoundException e) {
								showToast("找不到该分享应用组件");
							}
						} else {
							return;
						}
					} else {
						return;
					}
					ClickRecordUtil.onPostDetailShareClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.iv_right2) {
					//删除
					showDelDailog();
					ClickRecordUtil.onPostDetailDeleteClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.rl_relevance_manga) {
					//跳转关联的漫画
					if (v.getTag() != null) {
						// The tag holds the linked manga set by initHeadViewData; its int id opens
						// the manga detail screen.
						MangaInfoEntity mangaInfoEntity = (MangaInfoEntity) v.getTag();
						Intent intent = new Intent(TopicDetailActivity.this, DetailActivity.class);
						intent.putExtra("mangaId", mangaInfoEntity.getIntId());
						startActivity(intent);
						isSkipDetailActivity = true;
					} else {
						return;
					}
					ClickRecordUtil.onPostDetailMangaClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_comment_reply) {
					//回复
					if (v.getTag(R.id.tag_detail_comment) == null) {
						return;
					}
					if (v.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
						CommentInfoEntity tagEntity = (CommentInfoEntity) v.getTag(R.id.tag_detail_comment);
						// The row stores its adapter index under tag_detail_comment_position;
						// adding 1 turns it into a list position past the header, matching what
						// onItemClick passes to readyReply.
						readyReply(tagEntity, (int) v.getTag(R.id.tag_detail_comment_position) + 1);
					}
					ClickRecordUtil.onPostDetailReplyClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_comment_content) {
					//内容回复
					if (v.getTag(R.id.tag_detail_comment) == null) {
						return;
					}
					if (v.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
						CommentInfoEntity tagEntity = (CommentInfoEntity) v.getTag(R.id.tag_detail_comment);
						readyReply(tagEntity, (int) v.getTag(R.id.tag_detail_comment_position) + 1);
					}
					ClickRecordUtil.onPostDetailReplyClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.tv_comment_nice) {
					//喜欢
					if (v.getTag() != null) {
						CommentInfoEntity commentInfoEntity = (CommentInfoEntity) v.getTag();
						if (commentInfoEntity != null) {
							// Throttle shared by all comment rows: with the last accepted click at
							// 5000 ms, a click at 5800 is ignored and one at 6100 is accepted. The
							// analytics record runs even for ignored clicks.
							long nowClickTime = Calendar.getInstance().getTimeInMillis();
							if (nowClickTime - lastClickTime > 1000) {
								lastClickTime = nowClickTime;
								if (commentInfoEntity.isAlreadyZan()) {
									getCommentUnLike(commentInfoEntity);
								} else {
									getCommentLike(commentInfoEntity);
								}
							}
						} else {
							return;
						}
					} else {
						return;
					}
					ClickRecordUtil.onPostDetailCommentLikeClick(TopicDetailActivity.this);
					return;
				} else if (vId == R.id.iv_report) {
					//举报
					if (v.getTag() != null) {
						CommentInfoEntity topicDetailHeadEntity = (CommentInfoEntity) v.getTag();
						if (topicDetailHeadEntity != null && topicDetailHeadEntity.getAuthor() != null) {
							// Reports a comment with type 2, the post id and the comment's own id,
							// along with its author and text.
							ReportUtil.reportPost(TopicDetailActivity.this,
									topicDetailHeadEntity.getAuthor().getId(),
									topicDetailHeadEntity.getAuthor().getNickName(),
									2,
									mPostId,
									topicDetailHeadEntity.getId(),
									StringUtils.toStringOrEmpty(topicDetailHeadEntity.getContent()));
						} else {
							return;
						}
					} else {
						return;
					}
					return;
				} else if (vId == R.id.tv_dialogue_look) {
					//对话详情
					if (v.getTag() != null) {
						CommentInfoEntity topicDetailHeadEntity = (CommentInfoEntity) v.getTag();
						if (topicDetailHeadEntity != null) {
							// Opens the conversation for this comment's session id and sets the
							// skip flag so returning here does not reload.
							Intent intent = new Intent(v.getContext(), PostCommentDialogActivity.class);
							intent.putExtra("strPostSessionId", topicDetailHeadEntity.getSessionId());
							intent.putExtra("topicDetailAtyId", mPostId);
							v.getContext().startActivity(intent);
							isSkipDetailActivity = true;
						} else {
							return;
						}
					} else {
						return;
					}
					return;
				} else if (vId == R.id.tv_report) {
					//帖子内容举报
					String content = "";
					String nickName ="";
					String postUuid = "";
					if(mCenterTv != null){
						content = StringUtils.toStringOrEmpty(mCenterTv.getText().toString());
					}
					if(mLeftNameTv != null){
						nickName =  StringUtils.toStringOrEmpty(mLeftNameTv.getText().toString());
					}
					if(mLeftHeadIv != null){
						postUuid = mLeftHeadIv.getUserId() + "";
					}
					ReportUtil.reportPost(TopicDetailActivity.this,
							postUuid,
							nickName,
							2,
							mPostId,
							"",
							content);
					isSkipDetailActivity = true;
					return;
				}else if(vId == R.id.btn_again_request){
					// 再次请求
					getPost();
					getAdstrategy(10);
				} else if (vId == R.id.ll_more_layout || vId == R.id.tv_share|| vId == R.id.tv_del) {
					// 忽略控件的点击事件
					return;
				}
			}
		};
	}

	/**
	 * Sends text to a target id, which is the post id or a comment id depending on the caller. A
	 * failed real-name check resets the send button and drops the request. Every callback shown
	 * puts the button text back to "send".
	 */
	private void newReply(String postId, String newReplayString) {

		if(StringUtils.isBlank(newReplayString) || StringUtils.isBlank(postId)){
			ToastUtils.showAppTypedToast(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
			return;
		}
		if (!RealNameUtil.checkRealName(this)) {
			mSendBtnTv.setText(getString(R.string.str_d_send));
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			return;
		}
		MHRApiClient.replyToPost(postId, newReplayString, new MHRCallbackListener<HashMap<String, String>>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
				mSendBtnTv.setText(getString(R.string.str_d_send));
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
				mSendBtnTv.setText(getString(R.string.str_d_send));
			}

			@Override
			public void onSuccess(HashMap<String, String> baseRespBean) {
				mSendBtnTv.setText(getString(R.string.str_d_send));
				if (baseRespBean != null) {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(baseRespBean.get("message")), ToastUtils.ToastPersonType.SUCCEED);
				} else {
					return;
				}
				// On success the field is cleared. Then either the full comment screen opens or
				// the list reloads, and cleanSetupEt resets the reply target.
				mContentEt.setText("");
				if (getTopicAdp() != null) {
					// 跳转或者刷新
					if (getTopicAdp().getItems().size() > 9) {
						Intent intent = new Intent(TopicDetailActivity.this, CommentTopicActivity.class);
						intent.putExtra("topicDetailAtyId", mPostId);
						intent.putExtra("topicDetailReplyAuthorId", mReplyAuthorId);
						startActivity(intent);
						isSkipDetailActivity = true;
					} else {
						getAdstrategy(10);
					}
				}
				cleanSetupEt();
			}
		});
	}

	/**
	 * Clears the reply-target tag, text and hint and hides the emoji panel. commentInfoEntity is
	 * left set, but the send handler ignores it once the tag is null.
	 */
	private void cleanSetupEt() {
		mContentEt.setTag(R.id.tag_detail_comment,null);
		mContentEt.setText(null);
		mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
		mFacialFv.setVisibility(View.GONE);
	}
	/**
	 * 准备回复
	 */
	private void readyReply(CommentInfoEntity item, int position) {
		if (!RealNameUtil.checkRealName(this)) {
			return;
		}
		if (mTitleRl.getTag() == null) {
			// The keyboard height is cached on the first call only; later calls keep that value
			// even if keyboard height changes.
			mTitleRl.setTag(keyBardHeight);
		}
		int screenHeight = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
		// For the top rows (positions 0–3), pan mode is used if the header is taller than the
		// visible area. Otherwise resize mode is used and the target shifts up one row. Rows
		// further down always pan.
		if (position <= 3) {
			if (mHeadView.getMeasuredHeight() > screenHeight) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			} else {
				position--;
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
		if (item != null && null != mContentEt) {
			commentInfoEntity = item;
			mContentEt.setFocusable(true);
			mContentEt.setFocusableInTouchMode(true);
			mContentEt.requestFocus();
			// A nickname turns the hint into "reply:name" and stores it as tag_detail_comment,
			// which marks a comment reply for the send handler. Without one the field falls back
			// to replying to the post.
			if(commentInfoEntity.getAuthor() != null && !StringUtils.isBlank(commentInfoEntity.getAuthor().getNickName())){
				mContentEt.setText(null);
				mContentEt.setHint(getResources().getString(R.string.str_reply) +":"+StringUtils.toStringOrEmpty(commentInfoEntity.getAuthor().getNickName()));
				mContentEt.setTag(R.id.tag_detail_comment,StringUtils.toStringOrEmpty(commentInfoEntity.getAuthor().getNickName()));
			}else{
				mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
				mContentEt.setTag(R.id.tag_detail_comment,null);
			}
		}
		// Puts the top of the row after the target at the visible height, so the target row's
		// bottom lines up with the keyboard's top edge.
		mDetailTopicLv.setSelectionFromTop(position + 1, screenHeight);
		openSoftKeyword(mContentEt);
	}

	/**
	 * Confirm dismisses the dialog and deletes the current post; cancel only dismisses.
	 */
	private void showDelDailog() {
		if (mSimpleDialog == null) {
			mSimpleDialog = new SimpleDialog(this);
			mSimpleDialog.setMessageText(getString(R.string.str_topic_del_info));
			mSimpleDialog.setLeftButtonCancel(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSimpleDialog.dismiss();
				}
			});
			mSimpleDialog.setRightButtonConfirm(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSimpleDialog.dismiss();
					postDeletePost(mPostId);
				}
			});
		}
		mSimpleDialog.show();
	}

	/**
	 * Creates the adapter on first use and keeps it, so every caller shares one list.
	 */
	private TopicHotCommentAdapter getTopicAdp() {
		if (mTopicCommentAdapter == null) {
			mTopicCommentAdapter = new TopicHotCommentAdapter();
			mTopicCommentAdapter.setActivity(this);
		}
		return mTopicCommentAdapter;
	}

	/**
	 * 填充帖子头部数据
	 */
	private void initHeadViewData(TopicDetailHeadEntity topicDetailHeadEntity) {
		if (topicDetailHeadEntity == null) {
			return;
		}
		mRightIv.setTag(topicDetailHeadEntity);
		if (StringUtils.isBlank(topicDetailHeadEntity.getShareUrl())) {
			mRightIv.setVisibility(View.GONE);
		} else {
			mRightIv.setVisibility(View.VISIBLE);
			mRightIv.setImageResource(R.mipmap.btn_d_share);
		}
		if (topicDetailHeadEntity.getAuthor() != null) {
			mRightDelIv.setTag(topicDetailHeadEntity);
			// The delete icon shows for the post's own author or for user role 1, and the follow
			// control is hidden in that case. Anyone else sees the follow control instead.
			if (topicDetailHeadEntity.getAuthor().getIntId() == UserInfoController.getUserId() || UserInfoController.getUserRole() == 1) {
				mRightDelIv.setVisibility(View.VISIBLE);
				mRightDelIv.setImageResource(R.mipmap.icon_delete_fu_post);
				mRightDelIv.setPadding(0, 0, 0, 0);
				mAttentionTv.setVisibility(View.GONE);
			} else {
				mRightDelIv.setVisibility(View.GONE);
				mAttentionTv.setTag(topicDetailHeadEntity);
				mAttentionTv.setVisibility(View.VISIBLE);
				aleardyByAttention = topicDetailHeadEntity.getAuthor().isFollowedVistor();
				attentionView(topicDetailHeadEntity.getAuthor().isFollowedByVistor());
			}
			mLeftHeadIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(topicDetailHeadEntity.getAuthor().getAvatar())));
			mReplyAuthorId = topicDetailHeadEntity.getAuthor().getIntId();
			mLeftHeadIv.setUserId(mReplyAuthorId);
			mLeftHeadIv.setOnClick(new PostHeadView.IOnClickListener() {
				@Override
				public void onClick() {
					ClickRecordUtil.onPostDetailAvatarClick(TopicDetailActivity.this);
				}
			});
			mLeftNameTv.setText(StringUtils.toStringOrEmpty(topicDetailHeadEntity.getAuthor().getNickName()));
			UserTagUtil.bindUserTag(topicDetailHeadEntity.getAuthor().getIdTags(),mLeftNameTv,mUserTagTv);
		} else {
			mUserTagTv.setVisibility(View.GONE);
		}
		mLeftTimeTv.setText(TimerUtil.formatRelativeTime(topicDetailHeadEntity.getPostTime()));
		mCenterTv.setText(ContentParser.parseContent(this,StringUtils.toStringOrEmpty(topicDetailHeadEntity.getContent())));
		mCenterTv.setMovementMethod(LinkMovementMethod.getInstance());
		// Pictures are rebuilt on each call, so repeated getPost results do not stack up; the
		// index passed on lets a long image find its own child later.
		mPicsLl.removeAllViews();
		if (!StringUtils.isListEmpty(topicDetailHeadEntity.getPictures())) {
			for (int i = 0; i < topicDetailHeadEntity.getPictures().size(); i++) {
				View pic = getPicView(StringUtils.toStringOrEmpty(((PictureInfoEntity) topicDetailHeadEntity.getPictures().get(i)).getUrlOrigin()), i);
				mPicsLl.addView(pic);
			}
		}
		if (topicDetailHeadEntity.getManga() != null) {
			mRelevanceMangaRl.setTag(topicDetailHeadEntity.getManga());
			mRelevanceMangaRl.setVisibility(View.VISIBLE);
			SystemModeImageViewConfig.applyDefaultImageAlpha(this,mRelevanceMangasIv);
			mRelevanceMangasIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(topicDetailHeadEntity.getManga().getLogo())));
			mRelevanceMangasNameIv.setText(StringUtils.toStringOrEmpty(topicDetailHeadEntity.getManga().getName()));
			mRelevanceMangasAuthorTv.setText(getString(R.string.str_author) + ":" + StringUtils.toStringOrEmpty(topicDetailHeadEntity.getManga().getAuthor()));
			mRelevanceTypeTv.setText(getString(R.string.str_type) + ":" + StringUtils.toStringOrEmpty(topicDetailHeadEntity.getManga().getTypes()));
			mRelevanceIngTv.setText(getString(R.string.str_update_to) + StringUtils.toStringOrEmpty(topicDetailHeadEntity.getManga().getDescription()));
			mIsOver.setVisibility(topicDetailHeadEntity.getManga().isOver() ? View.VISIBLE : View.GONE);
		} else {
			mRelevanceMangaRl.setVisibility(View.GONE);
		}
		mNiceBtnTv.setText(topicDetailHeadEntity.getLikeTotal() + "");
		mNiceBtnTv.setTag(topicDetailHeadEntity);
		mNiceBtnTv.setSelected(topicDetailHeadEntity.isAlreadyLiked());
		// The likers strip and its two separator lines show only when there are at least five
		// likers.
		if (StringUtils.isListEmpty(topicDetailHeadEntity.getLikers()) || topicDetailHeadEntity.getLikers().size() < 5) {
			mLookingRl.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		} else {
			mLookingLl.getDescriptor().setZaners(topicDetailHeadEntity.getLikers());
			mLookingLl.refresh();
			mLookingRl.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds one picture cell from a layout that holds a drawee and a LargerImageView. The cell
	 * starts square at the screen width minus 10dp on each side. Once the image is known, it is
	 * scaled to exactly that width, up or down.
	 */
	private View getPicView(String url, final int position) {
		final View pic = LayoutInflater.from(this).inflate(R.layout.view_topic_detail_pic_with_larger, null);

		final SimpleDraweeView draweeView = pic.findViewById(R.id.simpleDraweeView);

		final LargerImageView largerImageView =pic.findViewById(R.id.largerview);

		final int dp15Px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
		final int dp7Px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getResources().getDisplayMetrics());
		int width = ManhuarenApplication.getScreenWidth() - dp15Px * 2;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,width);
		layoutParams.setMargins(dp15Px, dp7Px, dp15Px, dp7Px);
		draweeView.setLayoutParams(layoutParams);
		largerImageView.setLayoutParams(layoutParams);
		BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
				if (imageInfo == null) {
					return;
				}
				int rWidth = imageInfo.getWidth();
				int rHeight = imageInfo.getHeight();
				int rScreenWidth = ManhuarenApplication.getScreenWidth() - (int) (dp15Px * 2);
				if (rWidth != rScreenWidth) {
					// Example at density 3 on a 1080 px screen: target width 1020. A 510x800 image
					// gets scale 2.0 and becomes 1020x1600; a 2040x1000 image gets 0.5 and becomes
					// 1020x500.
					float scale = (float)rScreenWidth / rWidth;
					rHeight = (int) (rHeight * scale);
					rWidth = rScreenWidth;
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rWidth,rHeight);
				layoutParams.setMargins(dp15Px, dp7Px, dp15Px, dp7Px);
				draweeView.setLayoutParams(layoutParams);
				largerImageView.setLayoutParams(layoutParams);
			}
		};
		BasePostprocessor basePostprocessor = new BasePostprocessor() {
			@Override
			public void process(final Bitmap bitmap) { //得到原始图的Bitmap
				// 长图改用大图控件显示
				if (bitmap != null && bitmap.getHeight() > ManhuarenApplication.getScreenHeight()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showLargerView(position, bitmap);
						}
					});
				}
			}
		};
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(url)))
				.setPostprocessor(basePostprocessor)
				.build();
		PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest);
		draweeView.setController(builder.setControllerListener(baseControllerListener).build());

		return pic;
	}

	// Used by TopicDetailLargeImageRunnable, which runs after the large-image postprocessor.
	static void showLargerImage(TopicDetailActivity activity, int position, Bitmap bitmap) {
		activity.showLargerView(position, bitmap);
	}

	/**
	 * position indexes mPicsLl's children in the order initHeadViewData added them. The guard
	 * skips cells that no longer exist, for example after the header was rebuilt, and bitmaps that
	 * are already recycled.
	 */
	private void showLargerView(int position,Bitmap bitmap){
		if(mPicsLl != null && bitmap != null && !bitmap.isRecycled() && mPicsLl.getChildCount() > position){
			View currView = mPicsLl.getChildAt(position);
			SimpleDraweeView draweeView = currView.findViewById(R.id.simpleDraweeView);
			LargerImageView largerImageView =currView.findViewById(R.id.largerview);
			draweeView.setVisibility(View.GONE);
			largerImageView.setVisibility(View.VISIBLE);
			largerImageView.setImage(ImageSource.fromBitmap(bitmap));
		}
	}

	/**
	 * 点赞
	 */
	private void getClubLike(String postId) {
		if (StringUtils.isBlank(postId)) {
			return;
		}
		MHRApiClient.likePost(postId, new MHRCallbackListener<String>() {

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				mNiceBtnTv.setEnabled(true);
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				mNiceBtnTv.setEnabled(true);
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(String baseRespBean) {
				if (StringUtils.isBlank(baseRespBean)) {
					return;
				}
				mNiceBtnTv.setEnabled(true);
				mNiceBtnTv.setSelected(true);
				TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) mNiceBtnTv.getTag();
				if (topicDetailHeadEntity != null) {
					topicDetailHeadEntity.setLikeTotal(topicDetailHeadEntity.getLikeTotal() + 1);
					mNiceBtnTv.setText(topicDetailHeadEntity.getLikeTotal() + "");
					topicDetailHeadEntity.setAlreadyLiked(true);
				} else {
					mNiceBtnTv.setText(0 + "");
				}
			}
		});
	}

	/**
	 * 取消点赞
	 */
	private void getClubUnLike(String postId) {

		if (StringUtils.isBlank(postId)) {
			return;
		}
		MHRApiClient.unlikePost(postId, new MHRCallbackListener<String>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				mNiceBtnTv.setEnabled(true);
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				mNiceBtnTv.setEnabled(true);
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(String baseRespBean) {
				mNiceBtnTv.setEnabled(true);
				if (StringUtils.isBlank(baseRespBean)) {
					return;
				}
				mNiceBtnTv.setSelected(false);
				TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) mNiceBtnTv.getTag();
				if (topicDetailHeadEntity != null) {
					topicDetailHeadEntity.setLikeTotal(topicDetailHeadEntity.getLikeTotal() - 1);
					mNiceBtnTv.setText((topicDetailHeadEntity.getLikeTotal() <= 0 ? 0 : topicDetailHeadEntity.getLikeTotal()) + "");
					topicDetailHeadEntity.setAlreadyLiked(false);
				} else {
					mNiceBtnTv.setText(0 + "");
				}
			}
		});
	}

	/**
	 * 好友关注
	 */
	private void friendsFollow(int customId) {
		MHRApiClient.followUser(customId, new MHRCallbackListener<String>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(String baseRespBean) {
				if (StringUtils.isBlank(baseRespBean)) {
					return;
				}
				attentionView(true);
			}
		});
	}

	/**
	 * 好友取消关注
	 */
	private void friendsUnFollow(int customId) {

		MHRApiClient.unfollowUser(customId, new MHRCallbackListener<String>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(String baseRespBean) {
				if (StringUtils.isBlank(baseRespBean)) {
					return;
				}
				attentionView(false);
			}
		});
	}

	/**
	 * 改变关注的样式
	 */
	private void attentionView(boolean followedByVistor) {
		mAttentionTv.setSelected(followedByVistor);
		if (!followedByVistor) {
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_attention, getTheme());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mAttentionTv.setCompoundDrawables(null, drawable, null, null);
			mAttentionTv.setText(getString(R.string.str_other_attention));
			mAttentionTv.setTextColor(getResources().getColor(R.color.color_front41));
		} else if (followedByVistor && !aleardyByAttention) {
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_had_attention, getTheme());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mAttentionTv.setCompoundDrawables(null, drawable, null, null);
			mAttentionTv.setText(getString(R.string.str_other_unattention));
			mAttentionTv.setTextColor(getResources().getColor(R.color.color_9));
		} else if (followedByVistor && aleardyByAttention) {
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_attention_together, getTheme());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mAttentionTv.setCompoundDrawables(null, drawable, null, null);
			mAttentionTv.setText(getString(R.string.str_other_together));
			mAttentionTv.setTextColor(getResources().getColor(R.color.color_8));
		}
	}

	/**
	 * 取消点赞评论
	 */
	private void getCommentUnLike(final CommentInfoEntity commentInfo) {
		if (mTopicCommentAdapter == null) {
			return;
		}
		MHRApiClient.unlikePost(commentInfo.getId(), new MHRCallbackListener<HashMap<String, String>>() {

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(HashMap<String, String> baseRespBean) {
				if (baseRespBean == null) {
					return;
				}
				commentInfo.setZanTotal(commentInfo.getZanTotal() - 1);
				commentInfo.setAlreadyZan(false);
				mTopicCommentAdapter.notifyDataSetChanged();
				updateMyPost(mDetailTopicLv, commentInfo.getId(),mTopicCommentAdapter);
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}
		});
	}

	/**
	 * 喜欢评论
	 */
	private void getCommentLike(final CommentInfoEntity commentInfo) {
		if (mTopicCommentAdapter == null) {
			return;
		}
		MHRApiClient.likePost(commentInfo.getId(), new MHRCallbackListener<HashMap<String, String>>() {

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(HashMap<String, String> baseRespBean) {
				if (baseRespBean == null) {
					return;
				}
				commentInfo.setZanTotal(commentInfo.getZanTotal() + 1);
				commentInfo.setAlreadyZan(true);
				updateMyPost(mDetailTopicLv, commentInfo.getId(),mTopicCommentAdapter);
			}
		});
	}

	/**
	 * Toggles between the emoji panel and the keyboard, swapping the icon to show which one a tap
	 * will bring back. Exceptions from the input manager are swallowed.
	 */
	private void initFacial() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (mFacialFv.getVisibility() != View.VISIBLE) {
				mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
				imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
				mFacialFv.setVisibility(View.VISIBLE);
			} else {
				mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
				mFacialFv.setVisibility(View.GONE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the post. The callback reads and saves a GetPostBean cache under
	 * "topicDetailActivity_getPost_" plus the post id, shows progress before the request, and
	 * shows the error view on failure.
	 */
	private void getPost() {
		if (StringUtils.isBlank(mPostId)) {
			return;
		}
		MHRApiClient.getPost(mPostId, new MHRCallbackListener<GetPostBean>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				dismissCircularProgress();
				mRequestErrorView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onOver() {
			}

			@Override
			public void onPreExecute() {
				showCircularProgress();
				super.onPreExecute();
			}

			@Override
			public void onFailure(HttpException e) {
				dismissCircularProgress();
				if (e != null) {
					mRequestErrorView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public GetPostBean onAsyncPreRequest() {
				return (GetPostBean)readCacheObject("topicDetailActivity_getPost_" + mPostId);
			}

			@Override
			public void onAsyncPreSuccess(GetPostBean getPostBean) {
				saveCacheObject(getPostBean,"topicDetailActivity_getPost_" + mPostId);
			}

			@Override
			public void onSuccess(GetPostBean getPostBean) {
				// The list and report link are shown and progress dismissed even when the bean is
				// null; the error view is hidden and the header filled only when data arrived.
				mDetailTopicLv.setVisibility(View.VISIBLE);
				mPostReportTv.setVisibility(View.VISIBLE);
				dismissCircularProgress();
				if (getPostBean == null) {
					return;
				}
				mRequestErrorView.setVisibility(View.GONE);
				TopicDetailHeadEntity topicDetailHeadEntity = new TopicDetailHeadEntity(getPostBean);
				initHeadViewData(topicDetailHeadEntity);
			}
		});
	}

	/**
	 * 刷新列表数据
	 */
	private void updateMyPost(ListView listView, String commentId,TopicHotCommentAdapter commentAdapter) {
		if (listView == null) {
			return;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
			if (listView.getItemAtPosition(i) == null) {
				continue;
			}
			if (commentId.equals(((CommentInfoEntity) listView.getItemAtPosition(i)).getId())) {
				View view = listView.getChildAt(i - firstVisiblePosition);
				if (commentAdapter != null) {
					commentAdapter.getView(i - 1, view, listView);
				}
				break;
			}
		}
	}

	/**
	 * 删除帖子
	 */
	private void postDeletePost(String postId) {
		if (StringUtils.isBlank(postId)) {
			return;
		}
		showCircularProgress();
		MHRApiClient.deletePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				dismissCircularProgress();
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {
				dismissCircularProgress();
				if (e != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(HashMap<String, String> baseRespBean) {
				dismissCircularProgress();
				if (baseRespBean != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(baseRespBean.get("message")), ToastUtils.ToastPersonType.SUCCEED);
					if(delPostTag == 1){
						//刷新我的帖子
						Intent intent = new Intent();
						intent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
						intent.setPackage(getPackageName());
						sendBroadcast(intent);
						finish();
					}else if(delPostTag == 2){
						//刷新话题
						finish();
						startActivity(new Intent(TopicDetailActivity.this, CircleContentsActivity.class));
					}else if(delPostTag == 4 || delPostTag == 6){
						startActivity(new Intent(TopicDetailActivity.this, SelfDailyActivity.class));
						finish();
					}else if(delPostTag == 3){
						finish();
					}else if(delPostTag == 8){
						finish();
					}else if(delPostTag == 9){
						// 不关闭当前页面
					}else{
						finish();
					}
				} else {
					return;
				}
			}
		});
	}

	/**
	 * Confirm opens the login/register screen; cancel only dismisses.
	 */
	private void showLoginDialog() {
		if (mSimpleDialog == null) {
			mSimpleDialog = new SimpleDialog(this);
			mSimpleDialog.setLeftButtonCancel(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSimpleDialog.dismiss();
				}
			});
			mSimpleDialog.setRightButtonConfirm(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSimpleDialog.dismiss();
					startActivity(new Intent(TopicDetailActivity.this, LoginRegisterActivity.class));
				}
			});
			mSimpleDialog.setMessageText(getString(R.string.str_no_login));
		}
		mSimpleDialog.show();
	}

	/**
	 * 将广告插入评论列表
	 */
	private void adInsert(AdEntity adEntity, ArrayList<CommentInfoEntity> mListData) {
		if (adEntity != null && adEntity.getAdIndexPosition() != null && adEntity.getAdIndexPosition().length > 0 && !StringUtils.isListEmpty(adEntity.getAds()) && !StringUtils.isListEmpty(mListData)) {
			order(adEntity.getAdIndexPosition(), adEntity.getAds());
			int count = 0;
			for (int i = 0; i < adEntity.getAdIndexPosition().length; i++) {
				if (adEntity != null && adEntity.getAds().size() > i) {
					AdEntity.Ad ad = adEntity.getAds().get(i);
					CommentInfoEntity commentInfoEntity = new CommentInfoEntity();
					commentInfoEntity.setAd(ad);
					commentInfoEntity.setViewType(1);
					// A slot at or past the end of the list is skipped, so ads are never appended
					// after the last comment. count still grows for a skipped ad.
					int position = adEntity.getAdIndexPosition()[i] - 1;
					if (position < 0) {
						position = 0;
					}
					int realPosition = position + count;
					if (realPosition < mListData.size()) {
						mListData.add(realPosition, commentInfoEntity);
					}
					count++;
				}
			}
		}
	}

	/***
	 * 排序,同时一样排数组中一样的数据
	 */
	private void order(int[] a, ArrayList<AdEntity.Ad> listAd) {
		for (int i = 0; i < a.length; i++) {
			for (int j = i + 1; j < a.length; j++) {
				if (a[i] > a[j]) {
					int temp = a[i];
					a[i] = a[j];
					a[j] = temp;
					if (i < listAd.size() && j < listAd.size()) {
						AdEntity.Ad adTemp = listAd.get(i);
						listAd.set(i, listAd.get(j));
						listAd.set(j, adTemp);
					}
				}
			}
		}
	}

	/**
	 * 请求热门帖子的评论
	 *  @param limit 每页评论显示数量
	 */
	private void getHotRepliesByPost(int limit) {
		if (StringUtils.isBlank(mPostId)) {
			return;
		}
		MHRApiClient.getHotRepliesByPost(mPostId, limit, new MHRCallbackListener<TopicDetailCommentBean>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				getAdstrategyIsLoading = false;
			}

			@Override
			public void onFailure(HttpException e) {
				getAdstrategyIsLoading = false;
			}

			@Override
			public TopicDetailCommentBean onAsyncPreRequest() {
				return (TopicDetailCommentBean) readCacheObject("topicDetailActivity_getHotRepliesByPost_" + mPostId);
			}

			@Override
			public void onAsyncPreSuccess(TopicDetailCommentBean topicDetailCommentBean) {
				saveCacheObject(topicDetailCommentBean,"topicDetailActivity_getHotRepliesByPost_" + mPostId);
			}

			@Override
			public void onSuccess(TopicDetailCommentBean topicDetailCommentBean) {
				if (topicDetailCommentBean == null) {
					getAdstrategyIsLoading = false;
					return;
				}
				TopicDetailCommentEntity mEntity = new TopicDetailCommentEntity(topicDetailCommentBean);
				// Items are replaced without a notify so the ads can be inserted first; a single
				// notify then draws comments and ads together.
				getTopicAdp().clearItems();
				getTopicAdp().replaceItemsWithoutNotify(mEntity.getResult());
				adInsert(adEntity, (ArrayList<CommentInfoEntity>) getTopicAdp().getItems());
				getTopicAdp().notifyDataSetChanged();

				ifShowEmpty();
				// More than nine rows (ads included) show the "see more" footer and re-arm its
				// click. Nine or fewer collapse it with negative padding again.
				if (getTopicAdp().getItems().size() > 9) {
					if (mFootView != null && mFootView.getVisibility() == View.GONE) {
						mFootView.setVisibility(View.VISIBLE);
						mFootView.setPadding(0, 0, 0, 0);
						mFootTv.setOnClickListener(btnOnClickListener());
					}
				} else {
					if (mFootView != null && mFootView.getVisibility() != View.GONE) {
						mFootView.setVisibility(View.GONE);
						mFootView.setPadding(0, 0, 0, mFootView.getHeight() * (-1));
						mFootTv.setOnClickListener(null);
					}
				}
				getAdstrategyIsLoading = false;
			}
		});
	}

	/**
	 * 请求当前界面广告
	 *
	 */
	private void getAdstrategy(final int limit) {
		if (StringUtils.isBlank(mPostId)||getAdstrategyIsLoading) {
			return;
		}
		getAdstrategyIsLoading = true;
		adEntity = null;
		MHRApiClient.getClubPostDetailAds(mPostId, new MHRCallbackListener<AdstrategyBean>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {

			}

			@Override
			public void onFailure(HttpException e) {

			}

			@Override
			public void onOver() {
				getHotRepliesByPost(limit);
			}

			@Override
			public void onSuccess(AdstrategyBean adstrategyBean) {
				if (adstrategyBean == null) {
					return;
				}
				// Keeps only the post-detail ad block from the strategy; adInsert reads it when
				// the replies arrive.
				adEntity = new AdEntity(adstrategyBean.getClubPostDetailAd());
			}
		});
	}
}
