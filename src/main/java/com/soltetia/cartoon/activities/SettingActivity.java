/*
 * Builds the settings screen as a ListView of SelfListEntity rows with a version footer, and
 * routes each row tap by the row's content string id to another screen, a dialog or a background
 * job. settingData fills the rows once in initView. getCacheSize and the wipe-cache job run on the
 * Rx io scheduler and report back on the main thread, where the shared mAdapter is redrawn. The
 * download-directory row is updated from a StorageActivity result in onActivityResult. Logout goes
 * through postUserLogout, which clears the stored user and finishes with
 * REQUEST_CODE_SETTING_EXIT. initListener uses mListView, mLeftIv and mAdapter, so it relies on
 * initView having set them.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.AccountAuthorityActivity;
import com.soltetia.cartoon.adapter.SelfAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Result code that postUserLogout sets on this activity after a successful logout, so a caller
     * that started it for a result can react to the sign-out.
     */
    public static final int REQUEST_CODE_SETTING_EXIT = 1;
    /**
     * Serves as both the request code for StorageActivity and the result code that
     * onActivityResult expects back; a result with any other code leaves the row unchanged.
     */
    public static final int REQUEST_CODE_DOWNLOAD_DIRECTORY = 2;

    private ListView mListView;

    /**
     * Shared by the list, both background jobs and onActivityResult; they find rows by content
     * string id rather than by position, because the personal row shifts every position by one
     * when logged in.
     */
    private SelfAdapter mAdapter;

    private ImageView mLeftIv;

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Sums the sizes of the manga_cache and manga_read_cache folders under AppConfig.emptyStringA
     * off the main thread, then writes the result into the given row's right-hand text on the main
     * thread. The Observable only calls onNext and never completes, so onCompleted is never
     * reached here.
     */
    private void getCacheSize(SelfListEntity cacheSizeEntity) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(FileUtil.getTotalSizeMb(new String[]{
                        AppConfig.emptyStringA + File.separator + "manga_cache",
                        AppConfig.emptyStringA + File.separator + "manga_read_cache"}));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String cacheSize) {
                // An empty size result is replaced by the "0.00 MB" default passed in. The redraw
                // is needed because the row was already handed to the adapter before this value
                // arrived.
                cacheSizeEntity.setContentRight(StringUtils.emptyToDefault(cacheSize, "0.00 MB"));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        mListView = findViewById(R.id.lv_setting);
        mLeftIv = findViewById(R.id.iv_left);
        TextView mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_setting_title);

        mAdapter = new SelfAdapter();
        ArrayList<SelfListEntity> list = settingData();
        mAdapter.replaceItems(list);
        // Inflated with a null parent because the view goes straight into addFooterView. The
        // footer is not an adapter item, so a tap on it gets a position equal to
        // mAdapter.getCount().
        @SuppressLint("InflateParams") View settingVerView = LayoutInflater.from(this).inflate(R.layout.view_setting_ver, null);
        TextView verTv = settingVerView.findViewById(R.id.tv_ver);

        ImageView logoIcon = settingVerView.findViewById(R.id.iv_icon_logo);
        SystemModeImageViewConfig.applyDefaultImageAlpha(this, logoIcon);

        // The footer is added before setAdapter, an order that older platform versions of ListView
        // require.
        mListView.addFooterView(settingVerView);
        mListView.setAdapter(mAdapter);
        verTv.setText(getString(R.string.str_version) + ManhuarenApplication.APP_VERSION);
        getIntent();
    }

    /**
     * Returns the rows in display order. Login state is read once from getLoginUserId, where -1
     * means logged out. Logged out gives nine rows. Logged in adds a personal row at the top and
     * an exit row at the end, for eleven.
     */
    private ArrayList<SelfListEntity> settingData() {
        int loginFlag = UserInfoController.getLoginUserId() != -1 ? 1 : 0;
        ArrayList<SelfListEntity> list = new ArrayList<>();

        SelfListEntity readEntity = new SelfListEntity();
        readEntity.setLineType(0);
        readEntity.setIconId(R.drawable.icon_s_read_set);
        readEntity.setContentId(R.string.str_setting_read);
        list.add(readEntity);


        SelfListEntity authEntity = new SelfListEntity();
        authEntity.setLineType(1);
        authEntity.setIconId(R.drawable.icon_account_authority);
        authEntity.setContentId(R.string.account_authority_title);
        list.add(authEntity);

        SelfListEntity protocolEntity = new SelfListEntity();
        protocolEntity.setLineType(1);
        protocolEntity.setIconId(R.drawable.icon_privacy_protocol);
        protocolEntity.setContentId(R.string.account_privacy_protocol);
        list.add(protocolEntity);

        SelfListEntity userProEntity = new SelfListEntity();
        userProEntity.setLineType(1);
        userProEntity.setIconId(R.drawable.icon_user_protocol);
        userProEntity.setContentId(R.string.account_user_protocol);
        list.add(userProEntity);

        SelfListEntity ysxyEntity = new SelfListEntity();
        ysxyEntity.setLineType(1);
        ysxyEntity.setIconId(R.drawable.icon_s_privacy);
        ysxyEntity.setContentId(R.string.str_setting_privacy);
        list.add(ysxyEntity);


        SelfListEntity findMangaEntity = new SelfListEntity();
        findMangaEntity.setLineType(1);
        findMangaEntity.setIconId(R.drawable.icon_add_download);
        findMangaEntity.setContentId(R.string.str_setting_find_manga);
        list.add(findMangaEntity);

        SelfListEntity downloadDirEntity = new SelfListEntity();
        downloadDirEntity.setLineType(1);
        downloadDirEntity.setIconId(R.drawable.icon_download_dir);
        // The subtitle starts as AppConfig.downloadPath. onActivityResult replaces it when
        // StorageActivity returns a new directory.
        downloadDirEntity.setSubContent(AppConfig.downloadPath);
        downloadDirEntity.setContentId(R.string.str_setting_download_directory);
        list.add(downloadDirEntity);

        SelfListEntity cacheEntity = new SelfListEntity();
        cacheEntity.setLineType(2);
        cacheEntity.setIconId(R.drawable.icon_s_clear);
        cacheEntity.setContentId(R.string.str_setting_wipe_cache);
        // The size lookup is started before the row is added. This works because the lookup keeps
        // a reference to the entity and fills it in later, asynchronously.
        getCacheSize(cacheEntity);
        list.add(cacheEntity);

        SelfListEntity aboutEntity = new SelfListEntity();
        aboutEntity.setLineType(2);
        aboutEntity.setIconId(R.drawable.icon_s_about);
        aboutEntity.setContentId(R.string.str_setting_about);
        list.add(aboutEntity);

        // Only the logged-in state gets the exit and personal rows. The exit row has icon id 0, so
        // it carries no drawable.
        if (loginFlag != 0) {
            SelfListEntity exitEntity = new SelfListEntity();
            exitEntity.setLineType(3);
            exitEntity.setIconId(0);
            exitEntity.setContentId(R.string.str_setting_exit);
            list.add(exitEntity);

            SelfListEntity personalEntity = new SelfListEntity();
            personalEntity.setLineType(3);
            personalEntity.setIconId(R.drawable.icon_s_personal);
            personalEntity.setContentId(R.string.str_setting_personal);
            // Inserted at index 0 after every other row is appended, so it heads the list while
            // exit stays last.
            list.add(0, personalEntity);
        }
        return list;
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards footer taps. With nine rows the footer is at position 9, which equals
                // getCount(), so the handler returns instead of reading a missing item.
                if (null == mAdapter || position >= mAdapter.getCount()) {
                    return;
                }
                SelfListEntity item = mAdapter.getItem(position);
                if (null == item) {
                    return;
                }
                // Dispatch keys on the string resource id, not the position, so it stays correct
                // whether or not the personal row is present.
                int contentId = item.getContentId();
                if (R.string.str_setting_personal == contentId) {
                    startActivity(new Intent(SettingActivity.this, PersonalActivity.class));
                    ClickRecordUtil.recordSettingPersonal(SettingActivity.this);
                } else if (R.string.str_setting_feedback == contentId) {
                    Intent intent;
                    if (getIntent().getIntExtra("isReady", 0) <= 0) {
                        intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                    } else {
                        intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                        intent.putExtra("webType", 7);
                        intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(getIntent().getStringExtra("uri")));
                    }
                    startActivity(intent);
                    ClickRecordUtil.recordSettingFeedback(SettingActivity.this);
                } else if (R.string.str_setting_exit == contentId) {
                    final SimpleDialog dialog = new SimpleDialog(SettingActivity.this);
                    dialog.setMessageText(getString(R.string.str_exit_whether));
                    dialog.setLeftButtonDefaultColor(getString(R.string.str_exit_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ClickRecordUtil.recordSettingExitCancel(SettingActivity.this);
                        }
                    });

                    dialog.setRightButtonDefaultColor(getString(R.string.str_exit_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes as soon as the request is sent. postUserLogout
                            // later reports the outcome with a toast or by finishing the screen.
                            postUserLogout(UserInfoController.getCurrentUserId());
                            dialog.dismiss();
                            ClickRecordUtil.recordSettingExitConfirm(SettingActivity.this);
                        }
                    });
                    dialog.show();
                    ClickRecordUtil.recordSettingExit(SettingActivity.this);
                } else if (R.string.str_setting_read == contentId) {
                    startActivity(new Intent(SettingActivity.this, SettingReadActivity.class));
                    ClickRecordUtil.recordSettingRead(SettingActivity.this);
                } else if (R.string.str_setting_wipe_cache == contentId) {
                    // The loading dialog stays up until onCompleted below dismisses it on the main
                    // thread.
                    showLoadingDialog(StringUtils.toStringOrEmpty(getString(R.string.str_clean_cache_ing)));
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            // Clears the two cache roots, the data path, Fresco's disk caches and
                            // the application imageLoader's disk cache. It then clears each
                            // subdirectory of AppConfig.emptyStringA in turn.
                            DataCleanManager.cleanCacheFiles(AppConfig.emptyStringA);
                            DataCleanManager.cleanCacheFiles(AppConfig.emptyStringB);
                            DataCleanManager.cleanDataFiles(AppConfig.APP_DATA_PATH_HINT);
                            Fresco.getImagePipeline().clearDiskCaches();
                            ManhuarenApplication.getInstance().imageLoader.clearDiskCache();

                            File cache = new File(AppConfig.emptyStringA);
                            File[] files = cache.listFiles();
                            if (files != null) {
                                for (File f : files) {
                                    if (f.isDirectory()) {
                                        DataCleanManager.cleanCacheFiles(f.getAbsolutePath());
                                    }
                                }
                            }
                            // Only the row's text changes here, on the io thread. The list is
                            // redrawn in onCompleted on the main thread, not here.
                            for (SelfListEntity entity : mAdapter.getItems()) {
                                if (entity.getContentId() == R.string.str_setting_wipe_cache) {
                                    entity.setContentRight("0.00 MB");
                                    break;
                                }
                            }
                            // Only completion is signalled. onCompleted then refreshes the list,
                            // hides the loading dialog and shows the success toast.
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mAdapter.notifyDataSetChanged();
                            dismissLoadingDialog();
                            showToast(R.string.str_wipe_cache_success);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String cacheSize) {

                        }
                    });
                    // Runs on the main thread right after subscribing, without waiting for the
                    // disk cleanup to finish.
                    SearchRecordController.clearSearchRecords();
                    ClickRecordUtil.recordSettingWipeCache(SettingActivity.this);
                } else if (R.string.str_setting_about == contentId) {
                    Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 0);
                    startActivity(intent);
                    ClickRecordUtil.recordSettingAbout(SettingActivity.this);
                } else if (R.string.str_setting_download_directory == contentId) {
                    // A tap counted as rapid by isRapidTouchWithin(1500) is ignored, so a double
                    // tap does not open StorageActivity twice.
                    if (!TouchUtil.isRapidTouchWithin(1500)) {
                        // On Android 11 and above this screen only shows the current
                        // AppConfig.downloadPath in a dialog. It does not open the directory
                        // picker.
                        if (AppUtilsKt.isAndroid11OrAbove()) {
                            AppUtilsKt.buildAlertDialog(SettingActivity.this, "下载目录", "当前存储目录为" + AppConfig.downloadPath);
                        } else {
                            Intent intent = new Intent(SettingActivity.this, StorageActivity.class);
                            intent.putExtra("storageType", "storageTypeDownloadDirectory");
                            // The chosen directory comes back through onActivityResult under
                            // REQUEST_CODE_DOWNLOAD_DIRECTORY.
                            startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_DIRECTORY);
                            ClickRecordUtil.recordSettingDownloadDirectory(SettingActivity.this);
                        }
                    }
                } else if (R.string.str_setting_find_manga == contentId) {
                    // Opens the same StorageActivity with a different storageType, and no result
                    // is expected back.
                    Intent intent = new Intent(SettingActivity.this, StorageActivity.class);
                    intent.putExtra("storageType", "storageTypeFindManga");
                    startActivity(intent);
                    ClickRecordUtil.recordSettingFindManga(SettingActivity.this);
                } else if (R.string.str_setting_privacy == contentId) {
                    startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
                    ClickRecordUtil.recordSettingPrivacy(SettingActivity.this);
                } else if (R.string.account_authority_title == contentId) {
                    startActivity(new Intent(SettingActivity.this, AccountAuthorityActivity.class));
                } else if (R.string.account_privacy_protocol == contentId) {
                    // The privacy page passes webType 2 with a fixed URL and title. The
                    // user-protocol branch below passes webType 4 and a title but no URL.
                    Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 2);
                    intent.putExtra("webUrl", "https://www.comic-site.example/privacy-policy/");
                    intent.putExtra("webTitle", getString(R.string.account_privacy_protocol2));
                    startActivity(intent);
                } else if (R.string.account_user_protocol == contentId) {
                    Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 4);
                    intent.putExtra("webTitle", getString(R.string.account_user_protocol2));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal 2 and data must be non-null. A blank returned directory falls back
        // to AppConfig.downloadPath. For example, an empty "resultDownloadDirectory" shows the
        // current download path again.
        if (requestCode == REQUEST_CODE_DOWNLOAD_DIRECTORY && resultCode == REQUEST_CODE_DOWNLOAD_DIRECTORY && data != null) {
            String resultDownloadDirectory = data.getStringExtra("resultDownloadDirectory");
            for (SelfListEntity entity : mAdapter.getItems()) {
                if (entity.getContentId() == R.string.str_setting_download_directory) {
                    entity.setSubContent(StringUtils.isBlank(resultDownloadDirectory) ? AppConfig.downloadPath : resultDownloadDirectory);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Sends the logout request for userId. A custom error and an HTTP failure both show the same
     * failure toast, leave the user signed in and keep the screen open. A success with a null
     * response does nothing.
     */
    private void postUserLogout(int userId) {
        MHRApiClient.logout(userId, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onCustomException(String errorCode, String message) {
                ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(SettingActivity.this.getString(R.string.str_exit_error))
                        , ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(SettingActivity.this.getString(R.string.str_exit_error))
                        , ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> response) {
                if (response == null) return;

                // Clears the stored user first, then re-runs the ad configuration. setResult is
                // called before finish because a result set after finishing is not delivered. The
                // result reuses this activity's own intent as its data.
                UserInfoController.clearUserInfo();
                AdUtil.initApplovinConfig();
                setResult(REQUEST_CODE_SETTING_EXIT, SettingActivity.this.getIntent());
                HomeModularFragment.IS_VIP_REFRESH = true;
                SettingActivity.this.finish();
                // Tells any LiveEventBus subscribers on "event_refresh_ad_data" that the ad data
                // should be refreshed after the account change.
                LiveEventBus.get("event_refresh_ad_data").post(true);
            }
        });
    }

    /**
     * Builds the title-bar click listener. Only the left arrow is handled: it closes the screen
     * and records the back click.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.recordSettingBack(SettingActivity.this);
                }
            }
        };
    }
}
