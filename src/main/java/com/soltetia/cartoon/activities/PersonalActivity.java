/*
 * Shows the signed-in user's profile as a list of rows and lets the user edit each one. initView
 * sets up the adapter and calls getUserInfo, whose result initData turns into SelfListEntity rows
 * in a fixed order. initListener sends row taps, by row type, to other activities, to dialogs or
 * to a date picker, and registers the gallery and camera launchers. A new avatar image goes from
 * handleUri to postSaveHeadImage, which compresses and uploads it, and then to postModifyUserInfo
 * with the returned URL; a random avatar goes through randModifyUserHead. Edits made in other
 * screens come back through onActivityResult, and onResume refreshes the phone and email rows from
 * the stored current user.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.SelfAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.ModifyUserInfoBean;
import com.soltetia.cartoon.bean.UploadHeadBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SelectPicDialog;
import com.soltetia.cartoon.common.dialog.SexDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.ImageUtils;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.PickImageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TakePhotoContract;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UriUtilKt;
import com.soltetia.cartoon.common.view.DatePickerDialog;
import com.soltetia.cartoon.entity.GetUserInfoEntity;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 用户资料界面 - 显示及编辑各个资料
 */
public class PersonalActivity extends BaseActivity {

    private ImageView mLeftIv;//左边图片
    private ListView mPersonalLv;
    private SelfAdapter mAdapter;
    /**
     * Built from the server bean only when getUserInfo succeeds, then passed straight to initData
     * to fill the row values.
     */
    private GetUserInfoEntity mUserInfoEntity;
    /**
     * Row type keys stored on each SelfListEntity through setType. The click dispatch and the
     * lookups in onActivityResult and onResume find rows by these keys rather than by position.
     */
    private static final int TYPE_HEAD = 0;//头像
    private static final int TYPE_NICKNAME = 1;//昵称
    private static final int TYPE_SEX = 2;//性别
    private static final int TYPE_BIRTHDAY = 3;//生日
    private static final int TYPE_JOB = 4;//工作职业
    private static final int TYPE_BINDACCOUNT = 5;//绑定账号
    private static final int TYPE_USERNAME = 6;//用户名
    private static final int TYPE_SIGN = 7;//签名
    private static final int TYPE_BIND_PHONE = 8;//绑定手机
    private static final int TYPE_UPDATE_PWD = 9;//修改密码
    private static final int TYPE_MERGE = 10;//合并记录
    private static final int TYPE_BIND_EMAIL = 11;//绑定邮箱

    /**
     * Both dialogs are created on first use and then reused on later taps.
     */
    private SelectPicDialog mSelectPicDialog;
    private SexDialog mSexDialog;
    private LoadingDialog loadingDialog;
    /**
     * Both launchers stay null until initListener registers them. The photo dialog's callbacks
     * launch them, so the dialog must not be used before that.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia = null;
    private ActivityResultLauncher<Unit> takePhoto = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mPersonalLv = findViewById(R.id.lv_personal);
        mLeftIv = findViewById(R.id.iv_left);

        TextView mTitleTv = findViewById(R.id.tv_title);
        //标题
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_personal_title));
        mLeftIv.setImageResource(R.drawable.icon_goback);

        // The adapter is given this activity's simple class name.
        mAdapter = new SelfAdapter(PersonalActivity.class.getSimpleName());
        mPersonalLv.setAdapter(mAdapter);

        // The loading dialog must exist before getUserInfo runs, because the modify and upload
        // callbacks dismiss it when it is showing.
        loadingDialog = new LoadingDialog(this);
        getUserInfo();
    }

    @Override
    protected void initListener() {

        mLeftIv.setOnClickListener(btnOnClickListener());

        // Each branch is chosen by the tapped row's type, not by its position, so a change to the
        // row order in initData does not break the dispatch.
        mPersonalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The count check stops getItem from going past the list when the rows have not
                // loaded yet.
                if (mAdapter != null && mAdapter.getCount() > position) {
                    SelfListEntity mEntity = (SelfListEntity) mAdapter.getItem(position);
                    if (mEntity.getType() == TYPE_BINDACCOUNT) {//绑定账号
                        Intent mBindAccountIntent = new Intent(PersonalActivity.this, BindAccountActivity.class);
                        startActivity(mBindAccountIntent);
                        ClickRecordUtil.recordPersonalBindAccount(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_NICKNAME) {//昵称
                        Intent mModifyPropertyIntent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        // The type value 0, 1 or 2 (nickname, job, signature) comes back in the
                        // result extra, and onActivityResult uses it to pick the row to update.
                        // Request code 0 is not checked there.
                        mModifyPropertyIntent.putExtra("modifyPropertyType", 0);
                        // The current value is passed only when it is not blank, so the editor
                        // opens prefilled only when there is something to show.
                        if (mAdapter != null && mAdapter.getItems().size() > 0 && !StringUtils.isBlank(mAdapter.getItems().get(position).getContentRight())) {
                            mModifyPropertyIntent.putExtra("modifyPropertyValue", mAdapter.getItems().get(position).getContentRight());
                        }
                        startActivityForResult(mModifyPropertyIntent, 0);
                        ClickRecordUtil.recordPersonalNickname(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_JOB) {//工作职业
                        Intent mModifyPropertyIntent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        mModifyPropertyIntent.putExtra("modifyPropertyType", 1);
                        if (mAdapter != null && mAdapter.getItems().size() > 0 && !StringUtils.isBlank(mAdapter.getItems().get(position).getContentRight())) {
                            mModifyPropertyIntent.putExtra("modifyPropertyValue", mAdapter.getItems().get(position).getContentRight());
                        }
                        startActivityForResult(mModifyPropertyIntent, 0);
                        ClickRecordUtil.recordPersonalJob(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_HEAD) {//选择头像
                        showSelectPicDialog();
                        ClickRecordUtil.recordPersonalHead(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_SEX) {//性别
                        showSexDialog(position);
                        ClickRecordUtil.recordPersonalSex(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_BIRTHDAY) {//生日
                        //日历
                        final Calendar c = Calendar.getInstance();
                        // A stored birthday such as "1990-5-7" becomes c.set(1990, 4, 7), since
                        // Calendar months start at 0. A blank birthday leaves the picker on
                        // today's date.
                        SelfListEntity selfList = (SelfListEntity) mAdapter.getItem(position);
                        if (selfList != null && !StringUtils.isBlank(selfList.getContentRight())) {
                            String[] strings = selfList.getContentRight().split("-");
                            c.set(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]) - 1, Integer.parseInt(strings[2]));
                        }
                        DatePickerDialog mPickerDialog = new DatePickerDialog(PersonalActivity.this, R.style.data_dialog_theme, (datePicker, year, monthOfYear, dayOfMonth) -> {
                            // The picked date is written back without zero padding. For example,
                            // picker values (1990, 4, 7) become "1990-5-7", the same form the
                            // parser above reads.
                            String birDys = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
                            // headUrl is null, so only the birthday is sent. The tapped position
                            // lets onSuccess update that same row.
                            postModifyUserInfo(null, birDys, position);
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
                        mPickerDialog.show();
                        // The dialog size is set after show().
                        mPickerDialog.setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        ClickRecordUtil.recordPersonalBirthday(PersonalActivity.this);
                    } else if (mEntity.getType() == TYPE_SIGN) {//用户签名
                        Intent mModifyPropertyIntent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        mModifyPropertyIntent.putExtra("modifyPropertyType", 2);
                        if (mAdapter != null && mAdapter.getItems().size() > 0 && !StringUtils.isBlank(mAdapter.getItems().get(position).getContentRight())) {
                            mModifyPropertyIntent.putExtra("modifyPropertyValue", mAdapter.getItems().get(position).getContentRight());
                        }
                        startActivityForResult(mModifyPropertyIntent, 0);
                    } else if (mEntity.getType() == TYPE_UPDATE_PWD) {//修改密码
                        Intent mUpdateIntent = new Intent(PersonalActivity.this, PasswordModificationActivity.class);
                        startActivity(mUpdateIntent);
                    } else if (mEntity.getType() == TYPE_BIND_PHONE) {//绑定手机
                        Intent mBindPhoneIntent = new Intent(PersonalActivity.this, PhoneBindingActivity.class);
                        startActivity(mBindPhoneIntent);
                    } else if (mEntity.getType() == TYPE_BIND_EMAIL) {//绑定邮箱
                        Intent bindingEmailIntent = new Intent(PersonalActivity.this, EmailBindingActivity.class);
                        startActivity(bindingEmailIntent);
                    } else if (mEntity.getType() == TYPE_MERGE) {//合并记录
                        Intent mSelfSyncIntent = new Intent(PersonalActivity.this, SelfAnonymousSyncActivity.class);
                        startActivity(mSelfSyncIntent);
                    }
                }
            }
        });

        // The photo picker returns a null uri when the user cancels, so nothing happens in that
        // case. Otherwise PickImageUtil processes the picked image and passes the result to
        // handleUri.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                Logger.info("pickMedia, uri: " + uri);
                PickImageUtil.processPickedImage(this, uri, this::handleUri);
            }
        });

        // The camera contract returns a pair: a success flag and the photo uri. The upload starts
        // only when both are present; otherwise the uri is handed to UriUtilKt.deleteUri, even
        // when it is null.
        takePhoto = registerForActivityResult(new TakePhotoContract(), result -> {
            Uri uri = result.getSecond();
            if (result.getFirst() && uri != null) {
                handleUri(uri);
            } else {
                UriUtilKt.deleteUri(this, uri);
            }
        });
    }

    /**
     * Progress is shown before the upload starts. It is dismissed in the upload's failure
     * callbacks, in its success callback when no head URL is returned, or in the modify call's onOver.
     */
    private void handleUri(Uri uri) {
        try {
            showCircularProgress();
            postSaveHeadImage(uri);
        } catch (Exception e) {
            Logger.errorException(e);
        }
    }

    /**
     * Only the back icon's id is handled. The activity finishes first, and the click is recorded
     * after that.
     */
    private View.OnClickListener btnOnClickListener() {
        return v -> {
            int id = v.getId();
            if (id == R.id.iv_left) {
                finish();
                ClickRecordUtil.recordPersonalBack(PersonalActivity.this);
            }
        };
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {
            @Override
            public void onCustomException(String code, String msg) {
                // On a server error the rows are still rebuilt, from initData(null), so the labels
                // show with no values.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                if (mAdapter != null) {
                    mAdapter.replaceItems(initData(null));
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mAdapter != null) {
                    mAdapter.replaceItems(initData(null));
                }
            }

            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                // Supplies this user's cached bean from SaveCacheController. The key is
                // "my_material" plus the user id, and it must match the key used when saving
                // below.
                return (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserId());
            }

            @Override
            public void onAsyncPreSuccess(GetUserInfoBean bean) {
                if (bean != null) {
                    // A fetched bean is stored under the same per-user key, so a later visit can
                    // read it back through onAsyncPreRequest.
                    SaveCacheController.saveCache(bean, "my_material" + UserInfoController.getUserId());
                }
            }

            @Override
            public void onSuccess(GetUserInfoBean result) {
                // A null result leaves the current rows unchanged.
                if (result != null) {
                    mUserInfoEntity = new GetUserInfoEntity(result);
                    if (mAdapter != null) {
                        mAdapter.replaceItems(initData(mUserInfoEntity));
                    }
                }
            }
        });
    }

    /**
     * Builds the rows from the server entity when one is given. It falls back to the stored
     * current user only for the avatar and nickname, and it leaves the value text unset when the
     * entity is null. It returns null when no user is stored, and that null is what gets passed to
     * replaceItems.
     */
    private ArrayList<SelfListEntity> initData(GetUserInfoEntity mInfoEntity) {
        ArrayList<SelfListEntity> mList = null;
        MHRUserBean mUserInfo = UserInfoController.getCurrentUser();
        if (mUserInfo == null) {
            return null;
        }
        String userIcon = StringUtils.toStringOrEmpty(mUserInfo.getUserHeadimageUrl());
        String userName = StringUtils.toStringOrEmpty(mUserInfo.getNickName());

        mList = new ArrayList<SelfListEntity>();
        SelfListEntity mHeadEntity = new SelfListEntity();
        mHeadEntity.setLineType(0);
        mHeadEntity.setContentId(R.string.str_personal_avatar);
        mHeadEntity.setIsShowHead(true);
        // TYPE_HEAD is assigned only inside this branch. Every other row gets its type whether or
        // not the entity is present.
        if (mInfoEntity != null) {
            // When the server has no avatar URL, the stored user's URL is used, or "" when that is
            // also null.
            if (!StringUtils.isBlank(mInfoEntity.getHeadimageUrl())) {
                mHeadEntity.setHeadUrl(mInfoEntity.getHeadimageUrl());
            } else {
                mHeadEntity.setHeadUrl(userIcon);
            }
            mHeadEntity.setType(TYPE_HEAD);
        }

        SelfListEntity mNickNameEntity = new SelfListEntity();
        mNickNameEntity.setLineType(1);
        mNickNameEntity.setContentId(R.string.str_personal_nickname);
        if (mInfoEntity != null) {
            if (!StringUtils.isBlank(mInfoEntity.getNickname())) {
                mNickNameEntity.setContentRight(mInfoEntity.getNickname());
            } else {
                mNickNameEntity.setContentRight(userName);
            }
        }
        mNickNameEntity.setType(TYPE_NICKNAME);

        SelfListEntity mSignEntity = new SelfListEntity();
        mSignEntity.setLineType(2);
        mSignEntity.setContentId(R.string.str_personal_sign);
        if (mInfoEntity != null) {
            if (!StringUtils.isBlank(mInfoEntity.getSelfSign())) {
                mSignEntity.setContentRight(mInfoEntity.getSelfSign());
            } else {
                mSignEntity.setContentRight("");
            }
        }
        mSignEntity.setType(TYPE_SIGN);

        SelfListEntity mSexEntity = new SelfListEntity();
        mSexEntity.setLineType(0);
        mSexEntity.setContentId(R.string.str_personal_sex);
        if (mInfoEntity != null) {
            // Sex is matched without regard to case: "f" or "F" shows str_women, "m" shows
            // str_man, and any other value leaves the row text unset.
            if (StringUtils.toStringOrEmpty(mInfoEntity.getSex()).equalsIgnoreCase("f")) {
                mSexEntity.setContentRight(getResources().getString(R.string.str_women));
            } else if (StringUtils.toStringOrEmpty(mInfoEntity.getSex()).equalsIgnoreCase("m")) {
                mSexEntity.setContentRight(getResources().getString(R.string.str_man));
            }
        }
        mSexEntity.setType(TYPE_SEX);

        SelfListEntity mBirthdayEntity = new SelfListEntity();
        mBirthdayEntity.setLineType(1);
        mBirthdayEntity.setContentId(R.string.str_personal_birthday);
        if (mInfoEntity != null) {
            mBirthdayEntity.setContentRight(StringUtils.toStringOrEmpty(mInfoEntity.getBirthday()));
        }
        mBirthdayEntity.setType(TYPE_BIRTHDAY);

        SelfListEntity mJobEntity = new SelfListEntity();
        mJobEntity.setLineType(2);
        mJobEntity.setContentId(R.string.str_personal_profession);
        if (mInfoEntity != null) {
            mJobEntity.setContentRight(StringUtils.toStringOrEmpty(mInfoEntity.getJob()));
        }
        mJobEntity.setType(TYPE_JOB);

        SelfListEntity mUpdatePwdEntity = new SelfListEntity();
        mUpdatePwdEntity.setLineType(0);
        mUpdatePwdEntity.setContentId(R.string.str_personal_update_pwd);
        mUpdatePwdEntity.setType(TYPE_UPDATE_PWD);
        SelfListEntity mBindPhoneEntity = new SelfListEntity();
        mBindPhoneEntity.setLineType(1);
        mBindPhoneEntity.setContentId(R.string.str_personal_binding_phone);
        if (mInfoEntity != null) {
            // The phone number and the email are passed through the masking helpers before
            // display. onResume masks the same way, so both paths show the same form.
            mBindPhoneEntity.setContentRight(StringUtils.maskPhoneNumber(StringUtils.toStringOrEmpty(mInfoEntity.getTelephone())));
        }
        mBindPhoneEntity.setType(TYPE_BIND_PHONE);

        SelfListEntity bindingEmail = new SelfListEntity();
        bindingEmail.setLineType(1);
        bindingEmail.setContentId(R.string.str_personal_binding_email);
        if (mInfoEntity != null) {
            bindingEmail.setContentRight(StringUtils.maskMiddleNonSpace(StringUtils.toStringOrEmpty(mInfoEntity.getEmail())));
        }
        bindingEmail.setType(TYPE_BIND_EMAIL);

        SelfListEntity mMergeEntity = new SelfListEntity();
        mMergeEntity.setLineType(3);
        mMergeEntity.setContentId(R.string.str_personal_merge);
        mMergeEntity.setType(TYPE_MERGE);

        SelfListEntity mUsernameEntity = new SelfListEntity();
        mUsernameEntity.setLineType(4);
        mUsernameEntity.setContentId(R.string.str_personal_username);
        if (mInfoEntity != null) {
            mUsernameEntity.setContentRight("" + mInfoEntity.getUsername());
        }
        mUsernameEntity.setType(TYPE_USERNAME);

        // The order here is the on-screen order. The avatar row must stay at index 0, because
        // postSaveHeadImage passes position 0 and randModifyUserHead updates getItem(0).
        mList.add(mHeadEntity);
        mList.add(mNickNameEntity);
        mList.add(mSignEntity);
        mList.add(mSexEntity);
        mList.add(mBirthdayEntity);
        mList.add(mJobEntity);
        mList.add(mUpdatePwdEntity);
        mList.add(mBindPhoneEntity);
        mList.add(bindingEmail);

        // The merge row is appended last, and only when the server sets displayMerge to 1 and the
        // login id has either synced collections or reading history.
        if (mInfoEntity != null && mInfoEntity.getDisplayMerge() == 1) {
            boolean hasCollect = CollectController.isCollectionSynced(UserInfoController.getLoginId());
            boolean hasRead = ReadHisotryController.hasReadHistory(UserInfoController.getLoginId());
            if (hasCollect || hasRead) {
                mList.add(mMergeEntity);
            }
        }

        return mList;
    }

    /**
     * post修改用户信息
     *
     * @param headUrl
     * @param birthday
     * @param position
     */
    private void postModifyUserInfo(String headUrl, String birthday, int position) {
        // Only the head URL and the birthday are sent; every other field is passed as null. Each
        // caller sets exactly one of the two, and onSuccess updates only the row for the non-blank
        // one.
        MHRApiClient.modifyUserInfo(headUrl,
                null,
                null,
                null,
                birthday,
                null,
                null,
                new MHRCallbackListener<ModifyUserInfoBean>() {
                    @Override
                    public void onCustomException(String code, String msg) {
                        // A blank server message falls back to the generic str_self_update text,
                        // so the toast is never empty.
                        if (StringUtils.isBlank(msg)) {
                            ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
                        } else {
                            ToastUtils.showAppTypedToast(msg, ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A null exception shows no toast. The dialogs are still cleared in
                        // onOver.
                        if (e != null) {
                            if (StringUtils.isBlank(e.getErrorMessage())) {
                                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
                            } else {
                                ToastUtils.showAppTypedToast(e.getErrorMessage(), ToastUtils.ToastPersonType.FAILURE);
                            }
                        }
                    }

                    // This is where the avatar upload chain ends after a returned URL. Both the
                    // loading dialog and the circular progress started in handleUri are closed
                    // here.
                    @Override
                    public void onOver() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        dismissCircularProgress();
                    }

                    @Override
                    public void onSuccess(ModifyUserInfoBean modifyUserInfoBean) {
                        // Nothing is updated unless the response is non-null and the rows have
                        // loaded.
                        if (modifyUserInfoBean != null && mAdapter != null && mAdapter.getItems().size() > 0) {
                            if (!StringUtils.isBlank(headUrl)) {
                                // The new avatar URL is also saved into the stored current user,
                                // so later initData calls and the random-avatar request see it.
                                MHRUserBean userInfo = UserInfoController.getCurrentUser();
                                if (userInfo != null) {
                                    userInfo.setUserHeadimageUrl(headUrl);
                                    UserInfoController.saveCurrentUser(userInfo);
                                }
                                mAdapter.getItem(position).setHeadUrl(headUrl);
                                mAdapter.notifyDataSetChanged();
                            }
                            if (!StringUtils.isBlank(birthday)) {
                                // The birthday row is found by the position captured when the date
                                // picker opened.
                                mAdapter.getItems().get(position).setContentRight(birthday);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 1 保存头像（发送头像图片）
     */
    private void postSaveHeadImage(Uri uri) {
        // Uploads the chosen image and, when the server returns a URL, passes it on to
        // postModifyUserInfo. Every path that ends the upload without calling postModifyUserInfo
        // dismisses the progress itself.
        MHRApiClient.saveHeadImage(new MHRCallbackListener<UploadHeadBean>() {
            @Override
            public Map<String, Object> onAsyncPreParams() {
                // The upload body is built here, before the request is sent. The image is put
                // under the key "h".
                Map<String, Object> params = super.onAsyncPreParams();
                InputStream input = null;
                InputStream inputStream = null;
                try {
                    // The picked content is first copied to temp_head.jpeg, because
                    // getExifRotation takes a file path and not a uri. The app's external files
                    // dir is used, or the internal files dir when that is null.
                    File dir = getExternalFilesDir(null);
                    if (dir == null) {
                        dir = getFilesDir();
                    }
                    File tempFile = new File(dir, "temp_head.jpeg");
                    FileUtil.writeStreamToFile(tempFile, getContentResolver().openInputStream(uri), null);
                    int degree = ImageUtils.getExifRotation(tempFile.getPath());
                    Logger.debug("degree: " + degree);

                    // The uri is opened a second time to decode the bitmap, since the first stream
                    // was used for the temp file.
                    input = getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    // A positive EXIF angle, such as 90, rotates the bitmap by that angle so the
                    // upload matches how the photo was taken.
                    if (degree > 0) {
                        bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                    }
                    if (bitmap != null) {
                        // The target is at most 100 × 1024 × 2 = 204,800 bytes.
                        byte[] compressedBytes = ImageUtils.compressToMaxBytes(bitmap, 100L * 1024L * 2L, true);
                        inputStream = new ByteArrayInputStream(compressedBytes);
                        params.put("h", inputStream);
                        inputStream.close();
                        if (input != null) {
                            input.close();
                        }
                    }
                } catch (IOException e) {
                    Logger.errorException(e);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            Logger.errorException(e);
                        }
                    }
                }

                return params;
            }

            //1 保存头像（发送头像图片）
            @Override
            public void onCustomException(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_self_head_update)), ToastUtils.ToastPersonType.FAILURE);
                dismissCircularProgress();
            }

            //1 保存头像（发送头像图片）
            @Override
            public void onFailure(HttpException e) {
                // When the exception is null, nothing is dismissed and no toast is shown.
                if (e != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_self_head_update)), ToastUtils.ToastPersonType.FAILURE);
                    dismissCircularProgress();
                }
            }

            @Override
            public void onOver() {
                super.onOver();
            }

            //1 保存头像（发送头像图片）
            @Override
            public void onSuccess(UploadHeadBean uploadHeadBean) {
                //发送头像地址
                if (uploadHeadBean != null && !StringUtils.isBlank(uploadHeadBean.getHeadimageUrl())) {
                    postModifyUserInfo(uploadHeadBean.getHeadimageUrl(), null, 0);
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    dismissCircularProgress();
                }
            }
        });
    }

    /**
     * 随机修改用户头像
     *
     * @param userImage 用户头像原来的字符串
     */
    private void randModifyUserHead(String userImage) {
        //显示进度条
        showCircularProgress();
        // Sends the current avatar URL, or "" when there is none. Each callback clears the
        // progress first.
        MHRApiClient.randomModifyUserHead(userImage, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onCustomException(String code, String msg) {
                dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, Object> hashMap) {
                dismissCircularProgress();

                if (hashMap != null) {
                    // The reply is a plain map. "isSuccess" is parsed as an int, and 1 means the
                    // server assigned a new avatar, found under "headimageUrl".
                    int isSuccess = Integer.parseInt(hashMap.get("isSuccess").toString());

                    if (isSuccess == 1) {

                        String headimageUrl = StringUtils.toStringOrEmpty((hashMap.get("headimageUrl").toString()));

                        // Index 0 is the avatar row, following the order built in initData. The
                        // new URL is also saved to the stored current user.
                        if (mAdapter.getItems().size() > 0 && !StringUtils.isBlank(headimageUrl)) {
                            MHRUserBean userInfo = UserInfoController.getCurrentUser();
                            if (userInfo != null) {
                                userInfo.setUserHeadimageUrl(headimageUrl);
                                UserInfoController.saveCurrentUser(userInfo);
                            }
                            mAdapter.getItem(0).setHeadUrl(headimageUrl);
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any isSuccess value other than 1 shows the generic avatar-failure text
                        // instead of a server message.
                        showToast(StringUtils.toStringOrEmpty(getString(R.string.str_self_head_update)));
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry data and result code 316 are handled; anything else is ignored.
        if (data != null && resultCode == 316) {
            if (mAdapter != null) {
                if (mAdapter.getItems().size() > 0) {
                    // The type defaults to 0 (nickname) when the extra is missing, and the value
                    // defaults to "". Each branch updates the first row of the matching type, then
                    // stops.
                    int modifyPropertyType = data.getIntExtra("modifyPropertyType", 0);
                    String modifyPropertyValue = StringUtils.toStringOrEmpty(data.getStringExtra("modifyPropertyValue"));
                    if (modifyPropertyType == 0) {
                        for (SelfListEntity mTempEntity : mAdapter.getItems()) {
                            if (mTempEntity != null && TYPE_NICKNAME == mTempEntity.getType()) {
                                mTempEntity.setContentRight(modifyPropertyValue);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (modifyPropertyType == 1) {
                        for (SelfListEntity mTempEntity : mAdapter.getItems()) {
                            if (mTempEntity != null && TYPE_JOB == mTempEntity.getType()) {
                                mTempEntity.setContentRight(modifyPropertyValue);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (modifyPropertyType == 2) {
                        for (SelfListEntity mTempEntity : mAdapter.getItems()) {
                            if (mTempEntity != null && TYPE_SIGN == mTempEntity.getType()) {
                                mTempEntity.setContentRight(modifyPropertyValue);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The list is refreshed even when there are no rows.
                mAdapter.notifyDataSetChanged();
            } else {
                Logger.debug("mAdapter is null");
            }
        }
    }

    /**
     * Runs on every return to this screen, for example after the phone or email binding screens.
     * It refreshes only those two rows from the stored current user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MHRUserBean mCurrentUserInfo = UserInfoController.getCurrentUser();

        // Nothing is done unless the stored user has a phone number or an email.
        if (mCurrentUserInfo != null && (!StringUtils.isBlank(mCurrentUserInfo.getTelephone()) || !StringUtils.isBlank(mCurrentUserInfo.getEmail()))) {
            if (mAdapter != null) {
                if (mAdapter.getItems().size() > 0) {
                    for (SelfListEntity mTempEntity : mAdapter.getItems()) {

                        if (mTempEntity == null) {
                            continue;
                        }

                        // Each row is updated only when its own value is non-blank. For example,
                        // with a phone but no email, only the phone row changes.
                        if (TYPE_BIND_PHONE == mTempEntity.getType() && !StringUtils.isBlank(mCurrentUserInfo.getTelephone())) {
                            mTempEntity.setContentRight(StringUtils.maskPhoneNumber(mCurrentUserInfo.getTelephone()));
                        } else if (TYPE_BIND_EMAIL == mTempEntity.getType() && !StringUtils.isBlank(mCurrentUserInfo.getEmail())) {
                            mTempEntity.setContentRight(StringUtils.maskMiddleNonSpace(mCurrentUserInfo.getEmail()));
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The dialog and its three callbacks are built once; later calls only show the same instance.
     */
    private void showSelectPicDialog() {
        if (mSelectPicDialog == null) {
            mSelectPicDialog = new SelectPicDialog(PersonalActivity.this, new SelectPicDialog.ISelectPhoto() {
                @Override
                public void onRandom() {
                    // Sends the stored avatar URL, or "" when no user is stored.
                    String userIcon = "";
                    MHRUserBean userInfo = UserInfoController.getCurrentUser();
                    if (userInfo != null) {
                        userIcon = StringUtils.toStringOrEmpty((userInfo.getUserHeadimageUrl()));
                    }
                    randModifyUserHead(userIcon);
                }

                @Override
                public void onTakePhoto() {
                    PackageManager packageManager = getPackageManager();
                    // The camera is launched only when the device reports some camera. The launch
                    // input is null because the contract takes Unit.
                    if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        takePhoto.launch(null);
                    } else {
                        ToastUtils.showAppToast("设备未安装相机应用，无法拍照");
                    }
                }

                // The picker is limited to images through ImageOnly.
                @Override
                public void onSelectPhoto() {
                    //通过选择相册获取图片
                    pickMedia.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                }
            });
        }
        mSelectPicDialog.show();
    }

    /**
     * The dialog is built once, with the row text and the position from the first call. Later
     * calls show the same instance, whose callback still writes into that first position after
     * checking it is in range.
     */
    private void showSexDialog(int position) {
        if (mSexDialog == null && mAdapter != null) {
            mSexDialog = new SexDialog(PersonalActivity.this, StringUtils.toStringOrEmpty((mAdapter.getItem(position)).getContentRight()), sex -> {
                if (mAdapter != null && mAdapter.getCount() > position) {
                    mAdapter.getItem(position).setContentRight(sex);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        if (mSexDialog != null) {
            mSexDialog.show();
        }
    }
}
