/*
 * Composes and sends a club post made of text, inline emoji images, mentions, links, up to nine
 * pictures and an optional linked manga. A publish tap collects the picture URIs. With no pictures
 * the text is posted directly, or first passed through parserNewPost when the text field carries
 * mention or link tag maps. With pictures it fetches an upload address, and SendPostHandler drives
 * the rest: message 1 starts the multipart upload, message 2 retries the address fetch, and
 * message 0 checks the collected picture URLs and posts once they are complete. The steps share
 * state: the publish button's tag marks a post in flight, the title view's tag counts retries,
 * mPictureInfoBeans gathers uploaded URLs and mImageSize holds the picture slot count. The member
 * and manga pickers return through onActivityResult with result codes 1234 and 555.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CAddPicsBean;
import com.soltetia.cartoon.bean.CircleSendPostInfoBean;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UpLoadUrlBean;
import com.soltetia.cartoon.common.dialog.PostUrlDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AddPicsView;
import com.soltetia.cartoon.common.view.AddPicsViewDescriptor;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.entity.CircleSendPostInfoEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 发表话题
 *
 */
public class PublishTopicActivity extends BaseActivity {
    //返回键
    private ImageView mLeftIv;
    //标题
    private TextView mTitleTv;
    //发布
    private TextView mRightTv;
    //EditText
    private EditText mContextEt;
    //里表情、漫画、@好友、url分享
    private LinearLayout mBottomRl;
    //表情
    private TextView mExpressionTv;
    //图片
    private TextView mPicTv;

    /**
     * Clickable frame for the picture panel; its selected state shows whether that panel is open.
     */
    private FrameLayout mPicFl;

    /**
     * Handed to AddPicsViewDescriptor as its count view in initView.
     */
    private TextView mPicCountTv;
    //漫画
    private TextView mMangaTv;
    //@好友
    private TextView mAtTv;
    //url分享
    private TextView mUrlTv;
    //朋友圈
    private ImageView mMomentsIv;
    //新浪
    private ImageView mSinaIv;
    //扣扣空间
    private ImageView mQzoneIv;
    //多张图片按钮
    private AddPicsView mAddPicsView;
    //选择关联漫画
    private View mAddManga;

    /**
     * Linked-manga cover; tapping it opens the manga search, and deleting a link restores the add
     * placeholder here.
     */
    private SimpleDraweeView mAddMangaSdv;

    private TextView mAddMangaTv;

    /**
     * Shown only while a manga is linked, and hidden again when that link is removed.
     */
    private ImageView mDelMangaIv;
    //表情
    private FacialView mFacialFv;
    /**
     * Manga picked through result code 555. Null means no link, and the post then sends mangaId
     * -1.
     */
    private SearchMangaEntity searchMangaEntity;
    /**
     * Relative URLs returned by picture uploads. It is cleared on each publish tap and in
     * postNewPost's onOver, and its size is compared with mImageSize - 1 to decide that all
     * uploads are done.
     */
    private List<PictureInfoBean> mPictureInfoBeans = new ArrayList<PictureInfoBean>();
	/**
	 * Reused by SendPostZoomImage and reset at the start of each call, so earlier scales don't
	 * accumulate.
	 */
	private Matrix matrix = new Matrix();
	//俱乐部id
	private String mClubId;
    private Request mSendPostRequest;
    private Request mUnLoadLogingRequest;
    /**
     * Slot count of the picture list taken at publish time, including a trailing add slot if
     * present. For example, three pictures plus the add slot give 4, so completion waits for 3
     * URLs.
     */
    private int mImageSize = 0;
    /**
     * Created in initView with the no-argument Handler constructor, so it posts to the looper of
     * the thread running initView.
     */
    private SendPostHandler mSendPostHandler;
    
    /**
     * Text sent in place of an empty body when the post has pictures.
     */
    private static final String DEFAULT = "分享图片";
    public static final int requestCode = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_publish_topic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With swipe-back off, this class handles leaving the screen through the back arrow and
        // the back key, and both go to whetherContinueInput.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initListener() {
        // Every view gets its own listener instance from the same factory, and the switch on view
        // id inside it picks the action.
        mRightTv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mExpressionTv.setOnClickListener(btnOnClickListener());
        mPicFl.setOnClickListener(btnOnClickListener());
        mMangaTv.setOnClickListener(btnOnClickListener());
        mAtTv.setOnClickListener(btnOnClickListener());
        mUrlTv.setOnClickListener(btnOnClickListener());
        mMomentsIv.setOnClickListener(btnOnClickListener());
        mSinaIv.setOnClickListener(btnOnClickListener());
        mQzoneIv.setOnClickListener(btnOnClickListener());
        mContextEt.setOnClickListener(btnOnClickListener());
        mAddMangaSdv.setOnClickListener(btnOnClickListener());
        mDelMangaIv.setOnClickListener(btnOnClickListener());
		// Only the trailing add slot reacts here, by opening the picture chooser; tapping an
		// existing picture does nothing in this listener.
		mAddPicsView.setHlvOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				CAddPicsBean item = (CAddPicsBean) adapterView.getAdapter().getItem(position);
				if (item != null && item.isAddPic()) {
                    selectManyPic();
                }
            }
        });
        // The link button shows only when the stored share state is 1. INVISIBLE still keeps its
        // space in the layout.
        if (UserInfoController.getUrlShareState() == 1)
        {
            mUrlTv.setVisibility(View.VISIBLE);
        }
        else
        {
            mUrlTv.setVisibility(View.INVISIBLE);
        }
        //选中表情
        mFacialFv.getDescriptor().setFacialListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean facial) {
				// The emoji goes in at the cursor. A picture emoji is inserted as "[name]" with an
				// ImageSpan over the whole bracketed text, so the editable keeps the text while
				// the drawable is displayed. For example, "smile" becomes the seven characters
				// "[smile]" under one span. Other emojis insert only their name.
				Editable editable = mContextEt.getText();
				int cursor = mContextEt.getSelectionStart();
				if (facial.isPic()) {
					String text = "[" + facial.getName() + "]";
					SpannableStringBuilder ssb = new SpannableStringBuilder(text);
					Drawable d = getResources().getDrawable(facial.getId());
					// Draws every picture emoji at a fixed 50 by 50 pixels, whatever its source
					// size.
					d.setBounds(0, 0, 50, 50);
					ImageSpan span = new ImageSpan(d);
					ssb.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					editable.insert(cursor, ssb);
				} else
					editable.insert(cursor, facial.getName());
			}
		});
	}

	@Override
	protected void initView() {
		// initListener dereferences all these fields, so they must be bound before it runs.
		mTitleTv = findViewById(R.id.tv_title);
		mRightTv = findViewById(R.id.tv_right);
		// The publish button's tag is the send-state flag: non-null means a tap is accepted, and
		// null means a post is in flight. It is set back to 2 after any post response, or when an
		// image upload gives up, so the next tap works again.
		mRightTv.setTag(1);
		mLeftIv = findViewById(R.id.iv_left);
		mRightTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_c_publish_title));
		mLeftIv.setImageResource(R.drawable.icon_goback);
		mRightTv.setText(getString(R.string.str_c_publish));
		mContextEt = findViewById(R.id.et_context);
		mBottomRl = findViewById(R.id.rl_bottom);
		mExpressionTv = findViewById(R.id.tv_expression);
		mPicTv = findViewById(R.id.tv_pic);
		mPicFl = findViewById(R.id.fl_pic);
		mPicCountTv = findViewById(R.id.tv_pic_count);
		mMangaTv = findViewById(R.id.tv_manga);
		mAtTv = findViewById(R.id.tv_at);
		mUrlTv = findViewById(R.id.tv_url);
		mMomentsIv = findViewById(R.id.iv_moments);
		mSinaIv = findViewById(R.id.iv_sina);
		mQzoneIv = findViewById(R.id.iv_qzone);
		mAddPicsView = findViewById(R.id.view_addpic);
		// The descriptor gets the count view so the picture total can be shown there, and
		// shouldRefresh rebuilds the strip from the descriptor.
		AddPicsViewDescriptor descriptor = new AddPicsViewDescriptor();
		descriptor.setCountView(mPicCountTv);
		mAddPicsView.setDescriptor(descriptor);
		mAddPicsView.shouldRefresh();

		mAddManga = findViewById(R.id.view_add_manga);

		mAddMangaSdv = findViewById(R.id.sdv_added_manga);
		mAddMangaTv = findViewById(R.id.tv_added_manga);
		mDelMangaIv = findViewById(R.id.iv_del_manga);
		mAddMangaSdv.setImageResource(R.mipmap.img_add_pics);
		mFacialFv = findViewById(R.id.fv_facial);
		// Fills the emoji grid's descriptor before the view is refreshed.
		FacialDataFactory.fillFacialData(mFacialFv.getDescriptor());
		mFacialFv.shouldRefresh();
		//绑定传过来的数据
		mSendPostHandler = new SendPostHandler(this);
		initAddPicsView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The club id is read from the current intent before setIntent replaces it, so an id from
		// the first launch is kept. After the swap, initAddPicsView reads the new intent's
		// pictures.
		if (StringUtils.isEmpty(mClubId))
			mClubId = getIntent().getStringExtra("circleSendpost");
		super.onNewIntent(intent);
		setIntent(intent);
		initAddPicsView();
	}

	/**
	 * 取上个页面传递过来的数据
	 *
	 */
	@SuppressWarnings("unchecked")
	private void initAddPicsView()
	{
		// If the extras carry a "files" list, the picture panel opens and each path fills the
		// list's last slot. Otherwise the soft keyboard is forced open for typing.
		Bundle bundle = getIntent().getExtras();
		//做一下非空判断
		if (bundle != null)
		{
			//传递过来的数据
			List<CAddPicsBean> addPicsBeans = new ArrayList<CAddPicsBean>();
			if (bundle.getStringArrayList("files") != null)
			{
				hideAllBottomView();
				mPicFl.setSelected(true);
				mAddPicsView.setVisibility(View.VISIBLE);
                ArrayList<String> uriData = bundle.getStringArrayList("files");
				for (String uri : uriData)
				{
					// If the list ends in the add slot, that slot becomes the picture and a fresh
					// add slot is appended while fewer than nine slots exist. Starting from [add],
					// one path gives [p1, add]. At nine slots no add slot is appended.
					if (!StringUtils.isListEmpty(mAddPicsView.getDescriptor().getPics()))
					{
						int size = mAddPicsView.getDescriptor().getPics().size();
						if (size <= 9)
						{
							mAddPicsView.getDescriptor().getPics().get(size - 1).setBitmapPath(uri);
							mAddPicsView.getDescriptor().getPics().get(size - 1).setBitmapUri(Uri.parse(uri));
							mAddPicsView.getDescriptor().getPics().get(size - 1).setIsAddPic(false);
							if (size < 9 && !mAddPicsView.getDescriptor().getPics().get(size - 1).isAddPic())
							{
								CAddPicsBean addBean = new CAddPicsBean();
								addBean.setIsAddPic(true);
								mAddPicsView.getDescriptor().addPic(addBean);
							}
						}
					}
				}
				//重新绑定数据
				mAddPicsView.shouldRefresh();
			}
            else
			{
                // No pictures were passed, so the keyboard is brought up for typing right away.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 点击事件
	 *
	 */
	private View.OnClickListener btnOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					case R.id.iv_left:
						// Either asks whether to abandon typed text or finishes straight away,
						// then records the click.
						whetherContinueInput();
						ClickRecordUtil.recordBackClick(PublishTopicActivity.this);
						break;
					case R.id.tv_right:
						// A user id of -1 is treated as not signed in: a reminder toast is shown
						// and nothing is sent.
						int uid = UserInfoController.getUserId();
						if (uid == -1)
						{
                            ToastUtils.showToast(getResources().getString(R.string.str_add_default_remind),
                                    ToastUtils.ToastPersonType.NONE);
							return;
						}
						// The club id is read lazily from the launching intent if it was not set
						// earlier.
						if (StringUtils.isEmpty(mClubId))
							mClubId = getIntent().getStringExtra("circleSendpost");
						// A null tag means a post is already in flight, so a second tap is
						// ignored.
						if (mRightTv.getTag() == null)
						{
							Logger.log("-----------重复点击发帖-----------");
							return;
						}
						//清空集合数据
						mPictureInfoBeans.clear();
						ArrayList<String> uris = new ArrayList<String>();
						if (mAddPicsView.getDescriptor() != null && !StringUtils.isListEmpty(mAddPicsView.getDescriptor().getPics()))
						{
							// mImageSize counts every slot, add slot included, while uris keeps
							// only real pictures whose URI string is not empty.
							mImageSize = mAddPicsView.getDescriptor().getPics().size();
							for (CAddPicsBean b : mAddPicsView.getDescriptor().getPics())
							{
								if (!b.isAddPic())
								{
									//提前取出图片uri
									Uri bitmapUri = b.getBitmapUri();
									if (bitmapUri != null)
									{
										String uri = bitmapUri.toString();
										if (!StringUtils.isEmpty(uri))
											uris.add(uri);
									}
								}
							}
						}
						//获得文本内容
						String content = StringUtils.toSafeString(mContextEt.getText().toString());
						// Empty text with at most one slot, which is only the add slot, is refused
						// with a toast, and nothing is sent.
						if (StringUtils.isEmpty(content) && mImageSize <= 1)
						{
							ToastUtils.showToastRes(R.string.str_input_post_content_null, ToastUtils.ToastPersonType.NONE);
						}
                        else
						{
                            // The tag is cleared before the progress indicator shows; a response
                            // handler later sets it back to 2.
                            mRightTv.setTag(null);
                            showCircularProgress();
                            boolean hasPics = false;
                            if (!StringUtils.isListEmpty(uris))
								hasPics = true;
							// Stays -1 unless a manga is linked.
							int mangaId = -1;
							//判断是否选中了漫画
							if (searchMangaEntity != null)
								mangaId = searchMangaEntity.getMangaId();
							closeSoftKeyword(mContextEt);
							//发送请求
							if (hasPics)
							{
								// Starts the retry counter at 0. Upload failures bump it through
								// message 2 and stop retrying once it is above 2.
								mTitleTv.setTag(0);
								//判断是否存在文字，如果不存在设置默认文字
								if (StringUtils.isEmpty(content))
									content = DEFAULT;
								//图片上传后续
								getPublicGetURL(1, uris, content, mangaId);
							}
                            else
							{
								// The tags on the text field are HashMaps from placeholder to
								// replacement for mentions and links. If neither is set, the text
								// is posted as typed; otherwise parserNewPost swaps each key for
								// its value first.
								if (mContextEt.getTag(R.id.tag_detail_at) == null && mContextEt.getTag(R.id.tag_detail_url) == null)
								{
									postNewPost(mangaId, StringUtils.toSafeString(mClubId), content, mPictureInfoBeans);
								}
                                else
								{
                                    HashMap<String, String> atMap = new HashMap<>();
									HashMap<String, String> urlMap = new HashMap<>();
									if (mContextEt.getTag(R.id.tag_detail_at) != null)
										atMap = (HashMap<String, String>) mContextEt.getTag(R.id.tag_detail_at);
									if (mContextEt.getTag(R.id.tag_detail_url) != null)
										urlMap = (HashMap<String, String>) mContextEt.getTag(R.id.tag_detail_url);
									parserNewPost(content, mangaId, atMap, urlMap);
								}
							}
						}
						// Recorded after both the empty-content toast and a started post, but not
						// after the sign-in or repeat-tap returns.
						ClickRecordUtil.recordPublishClick(PublishTopicActivity.this);
						break;
					case R.id.tv_expression:
						initFacial();
						ClickRecordUtil.recordExpressionClick(PublishTopicActivity.this);
						break;
					case R.id.fl_pic:
						closeSoftKeyword(mContextEt);
						// Toggles the picture panel. Opening it first closes every other bottom
						// panel and deselects their buttons.
						if (mAddPicsView.getVisibility() == View.GONE)
						{
							hideAllBottomView();
							mPicFl.setSelected(true);
							mAddPicsView.setVisibility(View.VISIBLE);
						}
                        else
						{
							mPicFl.setSelected(false);
							mAddPicsView.setVisibility(View.GONE);
						}
						ClickRecordUtil.recordPicClick(PublishTopicActivity.this);
						break;
					case R.id.tv_manga:
						closeSoftKeyword(mContextEt);
						// Same toggle pattern for the linked-manga panel.
						if (mAddManga.getVisibility() == View.GONE)
						{
							hideAllBottomView();
							mMangaTv.setSelected(true);
							mAddManga.setVisibility(View.VISIBLE);
						}
                        else
						{
							mMangaTv.setSelected(false);
							mAddManga.setVisibility(View.GONE);
						}
						ClickRecordUtil.recordMangaClick(PublishTopicActivity.this);
						break;
					case R.id.tv_at:
						// Opens the member picker in mode 4. The chosen member comes back in
						// onActivityResult under result code 1234.
						Intent intent = new Intent(PublishTopicActivity.this, MembersActivity.class);
						intent.putExtra("fansAttentionMember", 4);
						startActivityForResultSafely(PublishTopicActivity.this, intent, 0);
						ClickRecordUtil.recordAtClick(PublishTopicActivity.this);
						break;
					case R.id.tv_url:
                        // On submit, a null URL keeps the dialog open with an error toast.
                        // Otherwise a "link" bean is built from the dialog's URL, open type and
                        // title, inserted into the text and the dialog is closed.
                        final PostUrlDialog dialog = new PostUrlDialog(PublishTopicActivity.this);
                        dialog.setSubmitListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								//判断用户是否输入
								if (dialog.getUrl() != null)
								{
                                    ContentParserBean attrs = new ContentParserBean();
                                    attrs.setType("link");
                                    attrs.setUri(dialog.getUrl());
                                    attrs.setDisplayType(dialog.getOpenType());
                                    attrs.setText(dialog.getUrlTitle());
                                    ContentParser.insertContent(mContextEt, attrs);
                                    dialog.dismiss();
                                }
                                else
								{
									showToast(StringUtils.toSafeString(getString(R.string.str_post_url_dialog_error)));
								}
							}
						});
						dialog.show();
						closeSoftKeyword(mContextEt);
						break;
					case R.id.iv_moments:
						break;
					case R.id.iv_sina:
						break;
					case R.id.iv_qzone:
						break;
					case R.id.et_context:
						// Tapping the text field collapses every bottom panel so the keyboard has
						// the room.
						hideAllBottomView();
						break;
					//跳转到搜索漫画界面
					case R.id.sdv_added_manga:
                        // searchType 2 opens the search screen for choosing a manga, which comes
                        // back under result code 555.
                        Intent i = new Intent(PublishTopicActivity.this, SearchActivity.class);
						//设置页面标示符
						i.putExtra("searchType", 2);
						startActivityForResultSafely(PublishTopicActivity.this, i, 0);
						ClickRecordUtil.recordAddMangaClick(PublishTopicActivity.this);
						break;
					case R.id.iv_del_manga:
						// Restores the unlinked look and clears the entity, so the next publish
						// sends mangaId -1.
						mAddMangaSdv.setImageResource(R.mipmap.img_add_pics);
						mAddMangaTv.setText(getResources().getString(R.string.str_c_publish_add_relevance_manga));
						mDelMangaIv.setVisibility(View.GONE);
						searchMangaEntity = null;
						ClickRecordUtil.recordDelMangaClick(PublishTopicActivity.this);
						break;
				}
			}
		};
	}

	/**
	 * 隐藏底部菜单框
	 */
	private void hideAllBottomView() {
		// Deselects the three panel buttons and hides the three panels; the keyboard is left as it
		// is.
		mExpressionTv.setSelected(false);
		mMangaTv.setSelected(false);
		mPicFl.setSelected(false);
		mAddPicsView.setVisibility(View.GONE);
		mAddManga.setVisibility(View.GONE);
		mFacialFv.setVisibility(View.GONE);
	}

	/**
	 * 拦截手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is taken over; repeats from a held key
		// go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			whetherContinueInput();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 是否继续编写
	 */
	private void whetherContinueInput() {
		// Only the text is checked, so pictures or a linked manga alone do not trigger the prompt.
		// The left button keeps editing and the right one closes the screen.
		String context = mContextEt.getText().toString();
		context = StringUtils.toSafeString(context);
		if (!StringUtils.isEmpty(context)) {
            final SimpleDialog dialog = new SimpleDialog(this);
			dialog.setMessageText(getString(R.string.str_post_not_complete));
			dialog.setLeftButtonDefaultColor(getString(R.string.str_post_no), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setRightButtonDefaultColor(getString(R.string.str_post_yes_exit), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
			dialog.show();
		} else
			finish();
	}


	/**
	 * 表情
	 */
	private void initFacial() {
		// The emoji panel and the keyboard swap: hiding the panel opens the keyboard, and showing
		// it closes the keyboard and every other panel.
		if (mFacialFv.getVisibility() == View.VISIBLE) {
			mExpressionTv.setSelected(false);
			mFacialFv.setVisibility(View.GONE);
			openSoftKeyword(mContextEt);
		} else {
			closeSoftKeyword(mContextEt);
			hideAllBottomView();
			mExpressionTv.setSelected(true);
			mFacialFv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1234 inserts a mention bean. If data is null the member id is 0 and the name
		// comes from toSafeString(null).
		if (resultCode == 1234) {
            ContentParserBean attrs = new ContentParserBean();
            attrs.setType("mention");
			int memberId = 0;
			if (data != null) {
				memberId = data.getIntExtra("memberId", 0);
			}
			attrs.setIgnoreAtSymbol(0);
			attrs.setUserId(memberId);
			attrs.setUserName(StringUtils.toSafeString(data != null ? data.getStringExtra("memberName") : null));
			ContentParser.insertContent(mContextEt, attrs);
		} else if (resultCode == 555) {
			// Result 555 links the returned manga: its cover URL is shown if present, or else the
			// loading placeholder.
			searchMangaEntity = (SearchMangaEntity) data.getExtras().getSerializable("addedManga");
			if (searchMangaEntity != null) {
				//设置关联 漫画信息
				if (!StringUtils.isEmpty(searchMangaEntity.getMangaConverimageUrl()))
					mAddMangaSdv.setImageURI(Uri.parse(StringUtils.toSafeString(searchMangaEntity.getMangaConverimageUrl())));
				else
					mAddMangaSdv.setImageResource(R.drawable.icon_loading_default);
				mAddMangaTv.setText(StringUtils.toSafeString(searchMangaEntity.getMangaName()));
				mDelMangaIv.setVisibility(View.VISIBLE);
				Logger.log(searchMangaEntity.toString());
			} else
				Logger.log("searchMangaEntity is null");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/******************************* 多张图片上传 *****************************************/

	/**
	 * 更改缩略图尺寸
	 */
	public Bitmap SendPostZoomImage(Bitmap bitmap) {
		// Widths over 440 are scaled down in proportion; narrower bitmaps are returned as the same
		// object. For example, 880x660 gives newWidth 440 and newHeight 440*660/880 = 330, so both
		// scales are 0.5. Because the result may be the input itself, callers that recycle both
		// rely on disposeBitmap's isRecycled check.
		if (bitmap != null) {
			float maxWidth = 440.0f;
			if (matrix != null)
				matrix.reset();
			else
				matrix = new Matrix();
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();
			int newWidth;
			int newHeight;
			if (width > maxWidth) {
				newWidth = (int) maxWidth;
				newHeight = (int) (newWidth * height / width);
				float scaleX = maxWidth / width;
				// scaleY comes from the truncated integer height, so the output height matches
				// newHeight exactly.
				float scaleY = newHeight / height;
				matrix.postScale(scaleX, scaleY);
				return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
			} else
				return bitmap;
		} else
			return null;
	}

	/**
	 * 释放Bitmap资源
	 *
	 * @param bitmap
	 */
	public void disposeBitmap(Bitmap bitmap) {
		// A bitmap that is already recycled is skipped, so passing the same bitmap twice is
		// harmless.
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	/**
	 * 获取图片上传地址
	 *
	 * @param type
	 */
	private void getPublicGetURL(int type, final ArrayList<String> imageURIs, final String content, final int mangaId) {
        // Success hands the address to the handler as message 1 rather than uploading from this
        // callback. A null result or a failure closes the progress and re-enables publishing.
        MHRApiClient.getUploadUrl(type, new MHRCallbackListener<HashMap<String, Object>>() {
			@Override
			public void onSuccess(HashMap<String, Object> hashMap) {
				// type is passed through from the caller, which always gives 1. The bundle carries
				// uris, content and mangaId so message 1 can start the upload with them.
				if (hashMap != null) {
                    Message msg = new Message();
					msg.what = 1;
                    Bundle bundle = new Bundle();
					bundle.putString("uploadUrl", StringUtils.toSafeString(hashMap.get("uploadUrl").toString()));
					bundle.putStringArrayList("uris", imageURIs);
					bundle.putString("content", content);
					bundle.putInt("mangaId", mangaId);
					msg.setData(bundle);
					mSendPostHandler.sendMessage(msg);
				} else
					onUploadUrlFailed();
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null)
					Logger.log(StringUtils.toSafeString(e.getErrorMessage()));
				onUploadUrlFailed();
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				Logger.log(StringUtils.toSafeString(errorMessage));
				onUploadUrlFailed();
			}
		});
	}

	/**
	 * Used by all three failure outcomes of the address fetch. Unlike the upload failures, it
	 * leaves the title-tag retry counter alone.
	 */
	private void onUploadUrlFailed() {
		dismissCircularProgress();
		mRightTv.setTag(2);
		ToastUtils.showToast(StringUtils.toSafeString(getString(R.string.str_send_post_errorr)),
				ToastUtils.ToastPersonType.FAILURE);
	}

	private void unLoadLoging(final ArrayList<String> imageURIs, String url, final String content, final int mangaId) {
        // Uploads the pictures to the fetched address. onAsyncPreParams builds the parameter map,
        // onSuccess appends the returned relative URLs, and the failure callbacks either retry
        // through message 2 or give up. onOver sends message 0 so the handler can check for
        // completion.
        mUnLoadLogingRequest = MHRApiClient.requestWithReferer(url, new MHRCallbackListener<UpLoadUrlBean>() {
			@Override
			public Map<String, Object> onAsyncPreParams() {
				Map<String, Object> map = super.onAsyncPreParams();
				// Each key is the picture's list index as a string. A picture that fails to decode
				// leaves a gap in the keys; for example, if the second of three fails, the keys
				// are "0" and "2".
				for (int i = 0; i < imageURIs.size(); ++i) {
					//解析图片资源
					Bitmap originalBitmap = BitmapFactory.decodeFile(imageURIs.get(i));
					//判断资源是否存在
					if (originalBitmap != null) {
						Bitmap zoomedBitmap = SendPostZoomImage(originalBitmap);
						//判断二次压缩后资源是否存在
						if (zoomedBitmap != null) {
							// Each picture is decoded, narrowed to at most 440 wide and then
							// compressed with a size argument of 500 * 1024 = 512000. Each
							// intermediate bitmap is recycled as soon as the next one exists.
							Bitmap bitmap = ImageTools.compressBitmap(zoomedBitmap, 500 * 1024L, "");
							//释放Bitmap资源
							disposeBitmap(zoomedBitmap);
							if (bitmap != null) {
								InputStream is = ImageTools.bitmapToStream(bitmap, 100);
								//释放Bitmap资源
								disposeBitmap(bitmap);
								//判断输入流对象是否存在
								if (is != null) {
									StringBuilder builder = new StringBuilder();
									builder.append(i);
									map.put(builder.toString(), is);
                                    try {
                                        Logger.log("压缩后的图片大小--->>>" + is.available());
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
								}
							}
                        } else
							Logger.log("==========图片资源不存在============");
						//释放Bitmap资源
						disposeBitmap(originalBitmap);
					}
				}
				return map;
			}

			@Override
			public void onSuccess(UpLoadUrlBean upLoadUrlBean) {
				if (upLoadUrlBean != null) {
					//关联信息添加到集合
					if (!StringUtils.isListEmpty(upLoadUrlBean.getRelativeUrl())) {
						for (String str : upLoadUrlBean.getRelativeUrl()) {
                            PictureInfoBean pictureInfoBean = new PictureInfoBean();
							pictureInfoBean.setUrl(StringUtils.toSafeString(str));
							mPictureInfoBeans.add(pictureInfoBean);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					dismissCircularProgress();
					//错误信息提示
					if (StringUtils.isEmpty(e.getErrorMessage())) {
                        ToastUtils.showToast(StringUtils.toSafeString(getString(R.string.str_send_post_errorr)),
								ToastUtils.ToastPersonType.FAILURE);
					} else {
                        ToastUtils.showToast(StringUtils.toSafeString(e.getErrorMessage()),
								ToastUtils.ToastPersonType.FAILURE);
					}
				}
				//判断超时次数
				if (mTitleTv.getTag() != null) {
					if ((int) mTitleTv.getTag() > 2) {
						mTitleTv.setTag(0);
						mRightTv.setTag(2);
						return;
					} else {
                        Message msg = new Message();
						msg.what = 2;
                        Bundle bundle = new Bundle();
						bundle.putStringArrayList("uris", imageURIs);
						bundle.putString("content", content);
						bundle.putInt("mangaId", mangaId);
						msg.setData(bundle);
						mSendPostHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				//错误信息提示
				if (StringUtils.isEmpty(errorMessage)) {
                    ToastUtils.showToast(StringUtils.toSafeString(getString(R.string.str_send_post_errorr)),
							ToastUtils.ToastPersonType.FAILURE);
				} else {
                    ToastUtils.showToast(StringUtils.toSafeString(errorMessage),
							ToastUtils.ToastPersonType.FAILURE);
				}
				if (mTitleTv.getTag() != null) {
					if ((int) mTitleTv.getTag() > 2) {
						dismissCircularProgress();
						mTitleTv.setTag(0);
						mRightTv.setTag(2);
						return;
					} else {
                        Message msg = new Message();
						msg.what = 2;
                        Bundle bundle = new Bundle();
						bundle.putStringArrayList("uris", imageURIs);
						bundle.putString("content", content);
						bundle.putInt("mangaId", mangaId);
						msg.setData(bundle);
						mSendPostHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onCancelled() {
				Logger.log("==============发帖图片上传被取消==============");
			}

			@Override
			public void onOver() {
				super.onOver();
                Message msg = new Message();
				msg.what = 0;
				// Message 0 carries mangaId in arg1 and the content in obj for the completion
				// check.
				msg.arg1 = mangaId;
				msg.obj = content;
				mSendPostHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Holds the activity through a WeakReference, so queued messages do not keep a finished
	 * activity alive. If it is gone, a "Time Out" toast replaces the work.
	 */
	private static class SendPostHandler extends Handler {

		WeakReference<PublishTopicActivity> activityRef;
        PublishTopicActivity activity;

		SendPostHandler(PublishTopicActivity activity) {
			super();
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef.get() == null)
                ToastUtils.showToast("Time Out", ToastUtils.ToastPersonType.NONE);
            else {
				activity = activityRef.get();
				switch (msg.what) {
				case 1:
					// Message 1 unpacks the bundle from getPublicGetURL and starts the upload.
					ArrayList<String> imgs = msg.getData().getStringArrayList("uris");
                    String url = StringUtils.toSafeString(msg.getData().get("uploadUrl"));
                    String content = StringUtils.toSafeString(msg.getData().get("content"));
                    int mangaId = (int) msg.getData().get("mangaId");
                    activity.unLoadLoging(imgs, url, content, mangaId);
					break;
				case 2:
					// Message 2 increments the retry count before fetching a new address, which is
					// what makes the check above 2 in the upload callbacks end the loop.
					if (activity.mTitleTv.getTag() != null) {
                        int retryPost = (int) activity.mTitleTv.getTag() + 1;
						activity.mTitleTv.setTag(retryPost);
					}
                    ArrayList<String> uri = msg.getData().getStringArrayList("uris");
                    String c = StringUtils.toSafeString(msg.getData().get("content"));
                    int i = (int) msg.getData().get("mangaId");
                    activity.getPublicGetURL(1, uri, c, i);
					break;
				case 0:
					//单图片数量达到9
					if (activity.mPictureInfoBeans.size() == 9)
						activity.mImageSize = 10;
					//判断是否上传完成
					if (activity.mPictureInfoBeans.size() == activity.mImageSize - 1) {
                        String context = (String) msg.obj;
                        int id = msg.arg1;
						// Mention keys are replaced here directly in the text. parserNewPost then
						// gets an empty mention map and only the link map.
						HashMap<String, String> urlMap = new HashMap<>();
						if (activity.mContextEt.getTag(R.id.tag_detail_url) != null)
							urlMap = (HashMap<String, String>) activity.mContextEt.getTag(R.id.tag_detail_url);
						//判断是否存在自动@好友
						if (activity.mContextEt.getTag(R.id.tag_detail_at) != null) {
							@SuppressWarnings("unchecked")
                            HashMap<String, String> atMap = (HashMap<String, String>) activity.mContextEt.getTag(R.id.tag_detail_at);
							Object[] keyArray = atMap.keySet().toArray();
							for (Object obj : keyArray) {
								context = context.replace(obj.toString(), atMap.get(obj));
							}
							activity.parserNewPost(context, id, new HashMap<String, String>(), urlMap);
						} else
							activity.parserNewPost(context, id, new HashMap<String, String>(), urlMap);
					}
					break;
				}
			}
		}
	}

	/**
	 * 发送请求
	 *
	 * @param content
	 * @param mangaId
	 * @param clubId
	 */
	private void postNewPost(int mangaId, String clubId, String content, List<PictureInfoBean> pictureInfoBeanList) {
        // On success the server message is shown as a toast, publishing is re-enabled, this screen
        // finishes and the circle contents screen opens. A null bean returns before any of that.
        mSendPostRequest = MHRApiClient.newPost(mangaId, clubId, content, pictureInfoBeanList, new MHRCallbackListener<CircleSendPostInfoBean>() {
			@Override
			public void onSuccess(CircleSendPostInfoBean circleSendPostInfoBean) {
				if (circleSendPostInfoBean == null)
					return;
                CircleSendPostInfoEntity entity = new CircleSendPostInfoEntity(circleSendPostInfoBean);
                ToastUtils.showToast(StringUtils.toSafeString(entity.getMessage()), ToastUtils.ToastPersonType.SUCCEED);
				mRightTv.setTag(2);
				dismissCircularProgress();
				finish();
                Intent intent = new Intent(PublishTopicActivity.this, CircleContentsActivity.class);
				startActivitySafely(PublishTopicActivity.this, intent);
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					dismissCircularProgress();
                    ToastUtils.showToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
                // Publishing is re-enabled even when no exception object arrives, though the toast
                // and progress dismissal need one.
                mRightTv.setTag(2);
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                mRightTv.setTag(2);
			}

			@Override
			public void onCancelled() {
				Logger.log("==============发帖被取消==============");
			}

			@Override
			public void onOver() {
				// Clears the uploaded URLs after the request ends, so the next publish starts from
				// an empty list.
				dismissCircularProgress();
				if (!StringUtils.isListEmpty(mPictureInfoBeans))
					mPictureInfoBeans.clear();
			}
		});
	}

	/**
	 * 转发数据前先进行解析
	 *
	 * @param content
	 * @param mangaId
	 * @param atMap
	 * @param urlMap
	 */
	private void parserNewPost(String content, int mangaId, HashMap<String, String> atMap, HashMap<String, String> urlMap) {
		// Every occurrence of each key is replaced by its value, mention keys first and then link
		// keys, in HashMap iteration order. For example, the text "hi K1" with {K1: V1} becomes
		// "hi V1". The post then goes out with whatever URLs mPictureInfoBeans holds.
		Object[] atArray = atMap.keySet().toArray();
		if (atArray != null)
			for (Object obj : atArray)
				content = content.replace(obj.toString(), atMap.get(obj));

		Object[] urlArray = urlMap.keySet().toArray();
		if (urlArray != null) {
			int urlLen = urlArray.length;
			for (int i = 0; i < urlLen; ++i) {
				Object obj = urlArray[i];
				content = content.replace(obj.toString(), urlMap.get(obj));
			}
		}

		postNewPost(mangaId, StringUtils.toSafeString(mClubId), content, mPictureInfoBeans);
	}

	/**
	 * 选择多张本地图片
	 */
	public void selectManyPic() {
        // No result is requested, so onActivityResult never sees this screen. Picture paths reach
        // this class only through the "files" extra read in initAddPicsView.
        Intent i = new Intent(this, ImageFileListActivity.class);
        startActivitySafely(this, i);
	}

	/**
	 * 使用Map按key进行排序
	 *
	 * @param map
	 * @return
	 */
	public Map<String, Object> sortMapByKey( Map<String, Object> map) {
		// A null or empty map gives null. Otherwise keys are sorted by their toString text, so
		// "10" sorts before "2".
		if (map == null || map.isEmpty())
			return null;
		//升序排序
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>(new Comparator<Object>() {
			@Override
			public int compare(Object obj1, Object obj2) {
				return obj1.toString().compareTo(obj2.toString());
			}
		});

		treeMap.putAll(map);

		return treeMap;
	}
	
	 public static void startActivitySafely(Context context, Intent intent){
	        // Logs a fixed trace line, ignores a null intent and otherwise starts the activity
	        // from the given context.
	        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
	        if (intent == null)
	        {
	            return;
	        }
	        context.startActivity(intent);
	    }

	 public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode){
	        // Same pattern for results; requestCode here is the parameter, not the class constant
	        // of the same name.
	        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
	        if (intent == null)
	        {
	            return;
	        }
	        activity.startActivityForResult(intent, requestCode);
	    }
	
}
