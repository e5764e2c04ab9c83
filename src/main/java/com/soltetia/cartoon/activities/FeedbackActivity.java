/*
 * Collects feedback text, an optional contact and an optional set of picture file paths, and
 * submits them in up to three network steps. With pictures, an upload URL is requested first, the
 * pictures are shrunk and posted to it, and the returned relative paths are gathered into
 * mPictureInfos; without pictures, the text goes straight to submitOpinion. Network callbacks hand
 * control back through SendOpinionHandler: message 0 starts the picture upload, and message 1
 * submits the opinion with whatever picture paths were gathered. The loading dialog spans the
 * whole chain, and cancelling it cancels both stored requests.
 */
package com.soltetia.cartoon.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.OpinionBean;
import com.soltetia.cartoon.bean.UpLoadUrlBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

	private TextView mTitleTv;
	private TextView mRightTv;
	private ImageView mLeftIv;
	private EditText mContentEt;
	private EditText mContactContentEt;
	private LoadingDialog loadingDialog;
	private String model;
	private Request mOpinionRequest;
	private Request mUnLoadLogingRequest;
	/** 上传返回码 **/
	private int code = 0;
	private ListView mListView;
	/**
	 * Server-relative paths of uploaded pictures. It is cleared at each submit and on cancel,
	 * filled by the upload's onSuccess, and read when the opinion is sent.
	 */
	private List<String> mPictureInfos = new ArrayList<String>();
	private SendOpinionHandler mHandler;
	/**
	 * Reused for every image by SendPostZoomImage, which resets it before each scale because
	 * postScale adds onto the existing transform.
	 */
	private Matrix matrix = new Matrix();
	private RelativeLayout mPicFl;
	private TextView mPicCount;
	/**
	 * Local image paths chosen for upload, set only by initPicCount; null or empty means a
	 * text-only submission.
	 */
	private ArrayList<String> files;

	/**
	 * Asks for an upload URL of the given type and forwards it with the image paths as handler
	 * message 0. Any error closes the dialog and sends message 1, so the text is still submitted
	 * without pictures.
	 */
	private void getPublicGetURL(int type,final ArrayList<String> imageURIs) {
		MHRApiClient.getUploadUrl(type, new MHRCallbackListener<HashMap<String, Object>>() {

			@Override
			public void onSuccess(HashMap<String, Object> entity) {
				if(entity != null) {
					Message msg = new Message();
					msg.what = 0;
					Bundle data = new Bundle();
					data.putString("uploadUrl", StringUtils.safeString(entity.get("uploadUrl").toString()));
					data.putStringArrayList("uris", imageURIs);
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onCustomException(String errorCode, String message) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				Logger.debug(StringUtils.safeString(message));
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onFailure(HttpException error) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				if(error != null) {
					Logger.debug(StringUtils.safeString(error.getErrorMessage()));
				}
				mHandler.sendEmptyMessage(1);
			}
			
		});
	}
	
	private void initPicCount() {
		 // With no extras at all, files and the badge are left as they were. A missing "files"
		 // list only hides the badge and does not change files.
		 Bundle bundle = getIntent().getExtras();
	        if (bundle != null) {
	            if (bundle.getStringArrayList("files") != null) {
	                files = bundle.getStringArrayList("files");
	                if (!StringUtils.isEmptyList(files)) {
	                	// The picture frame's selected state marks that images are attached, and
	                	// the badge shows their count, e.g. three paths give "3".
	                	mPicFl.setSelected(true);
	                	mPicCount.setVisibility(View.VISIBLE);
	                	mPicCount.setText(files.size() + "");
	               } else {
	            	   mPicFl.setSelected(false);
	            	   mPicCount.setVisibility(View.GONE);
	               }
	            } else {
            	   mPicFl.setSelected(false);
            	   mPicCount.setVisibility(View.GONE);
	            }
	        }
	}

	/**
	 * Builds a new listener on each call; the same handling serves the back icon, the submit text
	 * and the picture frame.
	 */
	private View.OnClickListener onClick() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()) {
				case R.id.iv_left :
					finish();
					break;
				case R.id.tv_right :
					// Each submission starts with no picture paths, so paths from an earlier
					// upload are not sent again.
					mPictureInfos.clear();
					if(loadingDialog != null){
						loadingDialog.show();
						loadingDialog.setMessage(StringUtils.safeString(getString(R.string.str_send_opinion_ing)));
					}
					
					if (!StringUtils.isEmptyList(files)) {
						//提交图片，并提交文字
						getPublicGetURL(2, files);
					} else {
						//直接提交文字
						opinion(mPictureInfos,mContentEt.getText().toString(),mContactContentEt.getText().toString(),0,StringUtils.safeString(model));
					}
					break;
					case R.id.fl_pic:
	                    // Selections can reach this activity only through onNewIntent, which
	                    // reloads the picture count.
	                    Intent intent = new Intent(FeedbackActivity.this, ImageFileListActivity.class);
	                    intent.putExtra("intentType", 100);
	                    startActivity(intent);
						break;
					default:
						break;
				}
			}
		};
	}
	
	/** 按宽度440等比例压缩图片 */
	public Bitmap SendPostZoomImage(Bitmap bgimage) {//图片压缩
		// Only images wider than 440 pixels are scaled; narrower ones are returned as the same
		// object, not a copy.
		int imageWidth = (int) 440;
		if(bgimage!=null){
			if(matrix !=null){
				matrix.reset();
			}else{
				matrix = new Matrix();
			}
			float width = bgimage.getWidth();
			float height = bgimage.getHeight();
			if (width > imageWidth) {
				int newWidth = imageWidth;
				// Height keeps the aspect ratio, e.g. 1080x1920 gives newHeight (int)(440 * 1920 /
				// 1080) = 782, so the scales are about 0.4074 and 0.4073.
				int newHeight = (int) (imageWidth * height / width);
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;
				matrix.postScale(scaleWidth, scaleHeight);
				// createBitmap with the matrix makes a new bitmap, so the caller owns and must
				// recycle both the input and the result.
				Bitmap bmp = Bitmap.createBitmap(bgimage, 0, 0, (int) width,(int) height, matrix, true);// 创建缩放后的图片
				return bmp;
			} else {
				return bgimage;
			}
		}else{
			return null;
		}
	}
	/**
	 * The isRecycled check turns a second call on one bitmap into a no-op, which matters when
	 * SendPostZoomImage returned its input unchanged.
	 */
	public void disposeBitmap(Bitmap bitmap){
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	@Override
	protected void initListener() {
		// The dialog must exist before any submit, because the click handler and the cancel
		// listener below both use it.
		loadingDialog = new LoadingDialog(this);
		mLeftIv.setOnClickListener(onClick());
		mPicFl.setOnClickListener(onClick());
		mContentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The submit text has a click listener only while the content is non-empty, so an
				// empty message cannot be sent from it; it starts grey from initView.
				if (mContentEt.getText().length() > 0) {
					mRightTv.setOnClickListener(onClick());
					mRightTv.setTextColor(FeedbackActivity.this.getResources()
							.getColor(R.color.color_front47));
				} else {
					mRightTv.setOnClickListener(null);
					mRightTv.setTextColor(Color.GRAY);
				}
			}
		});
		if(loadingDialog != null) {
			// Cancelling the dialog stops whichever of the two requests exists and drops any
			// picture paths gathered so far.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if(!StringUtils.isEmptyList(mPictureInfos)){
						mPictureInfos.clear();
					}
					if(mUnLoadLogingRequest != null){
						mUnLoadLogingRequest.cancel();
					}
					if(mOpinionRequest != null){
						mOpinionRequest.cancel();
					}
					Logger.debug("=============取消反馈=============");
				}
			});
		}
	}

	@Override
	protected void initView() {
		mListView = findViewById(R.id.lv_setting);
		mRightTv  = findViewById(R.id.tv_right);
		mLeftIv   = findViewById(R.id.iv_left);
		mTitleTv  = findViewById(R.id.tv_title);
		mPicFl  = findViewById(R.id.fl_pic);
		mPicCount  = findViewById(R.id.tv_pic_count);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(getString(R.string.str_submit));
		mRightTv.setTextColor(Color.GRAY);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_feedback_title));
		mLeftIv.setImageResource(R.drawable.icon_goback);
		mContentEt = findViewById(R.id.et_content);
		mContactContentEt = findViewById(R.id.et_contact_content);
		// The device model is sent with every opinion.
		model = android.os.Build.MODEL;
		// Every network callback here posts to this handler, so it must exist before a submit.
		mHandler = new SendOpinionHandler(this);
	}
	
	
	/**
	 * Static with a weak reference, so pending messages do not keep a finished activity alive.
	 * Messages that arrive after the activity is collected only show a "Time Out" toast.
	 */
	private static class SendOpinionHandler extends Handler {
		 
		WeakReference<FeedbackActivity> activityRef;
		SendOpinionHandler(FeedbackActivity ac) {
			activityRef = new WeakReference<FeedbackActivity>(ac);
		}
		 
		@Override
		public void handleMessage(Message msg) {
			if(activityRef.get() == null) {
				ToastUtils.showAppTypedToast("Time Out", ToastUtils.ToastPersonType.NONE);
				return;
			}
			FeedbackActivity activity = activityRef.get();
			switch (msg.what) {
			case 0:
				String uploadUrl = StringUtils.safeString(msg.getData().get("uploadUrl"));
				ArrayList<String> imageURIs = msg.getData().getStringArrayList("uris");
				activity.unLoadLoging(imageURIs,uploadUrl);
				break;
			case 1:
				// When no picture path came back, the upload-failure string is appended to the
				// visible content and so is sent with the text.
				if(StringUtils.isEmptyList(activity.mPictureInfos)){
					activity.mContentEt.getText().append(activity.getString(R.string.str_image_upload_error));
				}
				activity.opinion(activity.mPictureInfos,activity.mContentEt.getText().toString(),activity.mContactContentEt.getText().toString(),0,StringUtils.safeString(activity.model));
				break;
			}
		}
	}
	
	/**
	 * Posts the shrunk images to uploadUrl. onOver then sends message 1, which submits the opinion
	 * with the paths that onSuccess added, so it relies on onSuccess having run first.
	 */
	private void unLoadLoging(final ArrayList<String> imageURIs, String uploadUrl){
		mUnLoadLogingRequest = MHRApiClient.requestWithReferer(uploadUrl, new MHRCallbackListener<UpLoadUrlBean>() {

			@Override
			public Map<String, Object> onAsyncPreParams() {
				Map<String, Object> sendData = super.onAsyncPreParams();
				Bitmap b = null;
				Bitmap img_b = null;
				for(int i = 0; i < imageURIs.size(); i++) {
					b = BitmapFactory.decodeFile(imageURIs.get(i));
					if(null != b){
						img_b = SendPostZoomImage(b);
						if(null != img_b){
							// compressBitmap gets a limit of 500 * 1024 = 512000, and the scaled
							// bitmap is recycled as soon as the compressed one exists.
							Bitmap compressed = ImageTools.compressBitmap(img_b, 500 * 1024, "");
							disposeBitmap(img_b);
							if(null != compressed){
								InputStream is = ImageTools.bitmapToInputStream(compressed, 100);
								disposeBitmap(compressed);
								if(null != is){
									sendData.put(String.valueOf(i),is);
									try {
										is.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}else{
							Logger.debug("==========图片资源不存在============");
						}
						// If no scaling happened, img_b was b and is already recycled, so
						// disposeBitmap skips it here.
						disposeBitmap(b);
					}
				}
				return sendData;
			}
			
			@Override
			public void onCustomException(String code,String msg){
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				Logger.debug(StringUtils.safeString(msg));
			}
			@Override
			public void onCancelled() {
				Logger.debug("==========反馈图片上传被取消============");
			}
			@Override
			public void onOver() {
				super.onOver();
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
			@Override
			public void onFailure(HttpException error) {
				if(error != null){
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					Logger.debug(StringUtils.safeString(error.getErrorMessage()));
				}
			}

			@Override
			public void onSuccess(UpLoadUrlBean entity) {
				if(entity != null){
					if(!StringUtils.isEmptyList(entity.getRelativeUrl())){
						for (String s : entity.getRelativeUrl()) {
							mPictureInfos.add(StringUtils.safeString(s));
						}
					}
				}
			}
			
		});
	}

	/**
	 * 提交数据
	 */
	private void opinion(List<String> pictureInfos, String messageText,
			String phone, int type, String model) {
		// The reply's success flag reaches onSuccess only through the code field, which
		// onAsyncPreOriginal sets from the raw JSON's "isSuccess" first. Code 1 clears both fields
		// and closes the screen; any other value shows an error toast.
		mOpinionRequest = MHRApiClient.submitOpinion(pictureInfos, messageText, phone,
				type, model, new MHRCallbackListener<OpinionBean>() {

					@Override
					public void onSuccess(OpinionBean entity) {
						if(code == 1){
							ToastUtils.showAppTypedToast(getString(R.string.str_feedback_success),ToastUtils.ToastPersonType.SUCCEED);
							mContentEt.setText("");
							mContactContentEt.setText("");
							finish();
						}else {
							ToastUtils.showAppTypedToast(getString(R.string.str_feedback_error),ToastUtils.ToastPersonType.FAILURE);
						}
					}
					
				    @Override
					public void onAsyncPreOriginal(String originalResult) {
				    	//1为提交成功
				    	JSONObject json = JSON.parseObject(originalResult);
						code = json.getInteger("isSuccess");
					}

					@Override
					public void onCustomException(String code,String msg) {
						ToastUtils.showAppTypedToast(StringUtils.safeString(msg),ToastUtils.ToastPersonType.FAILURE);
					}

					@Override
					public void onFailure(HttpException error) {
						if(error != null){
							ToastUtils.showAppTypedToast(StringUtils.safeString(StringUtils.safeString(error.getErrorMessage())),ToastUtils.ToastPersonType.FAILURE);
						}
					}
			
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so that initPicCount reads the new extras rather than those of the
		// launch intent.
		setIntent(intent);
		// 更新已选图片数量
	    initPicCount();
	}
}
