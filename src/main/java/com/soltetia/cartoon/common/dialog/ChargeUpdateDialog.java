/*
 * A full-screen dialog whose button fetches upgrade info, downloads the APK it points to, shows
 * progress in a notification and then opens the package installer. initView binds the views and
 * sizes the window, and initData wires the button. A click sends the request with type 2 and
 * dismisses the dialog. A successful reply passes its URL to downloadApk, which builds the
 * notification, sets up a download entity keyed by the URL and registers a listener. That listener
 * updates the shared remoteViews, notification and notificationManager fields, so
 * createDownloadNotification must run before any progress callback.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.NotificationUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.ApiRequests;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.io.File;

public class ChargeUpdateDialog extends BaseDialog {


    private TextView titleView;
    private ImageView logoView;
    /**
     * Built in createDownloadNotification; onProgress later rewrites its percentage text and bar.
     */
    private RemoteViews remoteViews;
    private Notification notification;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    /**
     * One id is used for both the progress notification and the install notification, so the
     * second replaces the first.
     */
    private int notificationId =100;
    private TextView updateButton;

    public ChargeUpdateDialog(Context context) {

        super(context, R.style.dialogStyle);
    }



    @Override
    protected int getLayoutId(int type) {

        return R.layout.dialog_charge_update;
    }

    @Override
    protected void initData() {

        // updateButton is assigned in initView, so this needs initView to have run first.
        updateButton.setOnClickListener(OnBtnClick());
    }

    @Override
    protected void initView() {

        titleView = findViewById(R.id.tv_title);
        updateButton = findViewById(R.id.tv_update_btn);
        logoView = findViewById(R.id.iv_logo);
        setCanceledOnTouchOutside(true);
        // Any exception while resizing the window is swallowed, and the dialog then keeps its
        // default size.
        try {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ManhuarenApplication.getScreenWidth(); // 宽度设置全屏
            lp.height = ManhuarenApplication.getScreenHeight(); // 高度设置全屏
            getWindow().setAttributes(lp);    //设置生效
        } catch (Exception e) {
        }
    }

    private View.OnClickListener OnBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestUpgradeInfo();
                // The dialog is dismissed without waiting for the reply; the download starts later
                // from the request callback.
                dismiss();
            }
        };
    }

    private void requestUpgradeInfo() {
        ApiRequests.getUpgradeInfo(2,  new MHRCallbackListener<GetUpgradeInfoBean>() {
            @Override
            public void onSuccess(GetUpgradeInfoBean model) {
                // A null model or an error ends the flow silently, because both error callbacks
                // below are empty.
                if (model == null)
                    return;
                downloadApk(model.getDownloadUrl());
            }
            @Override
            public void onCustomException(String resultCode, String msg) {

            }
            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    public void createDownloadNotification() {
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification brings up the app's launch activity; SINGLE_TOP reuses that
        // activity if it is already on top.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0, intent,PendingIntent.FLAG_IMMUTABLE);
        notification = new Notification(R.mipmap.ic_launcher_48, "漫画人", System.currentTimeMillis());
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(getContext().getPackageName(),R.layout.notification);
        remoteViews.setTextViewText(R.id.notification_title, "正在下载");
        notification.contentView = remoteViews;
        notification.contentIntent = contentIntent;
    }

    @Override
    public void show() {

        super.show();
        // If initView has not bound logoView, there is nothing to adjust.
        if(logoView==null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        // 1 is Configuration.ORIENTATION_PORTRAIT; both branches set equal top and bottom margins
        // and differ only in the dimension used.
        if(ManhuarenApplication.getInstance().getResources().getConfiguration().orientation == 1) {
            //竖屏
            int marginTop = (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_82);
            lp.setMargins(0, marginTop, 0,marginTop);
        }else{//横屏
            int marginTop2 = (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_51);
            lp.setMargins(0, marginTop2, 0, marginTop2);
        }
        logoView.setLayoutParams(lp);
    }

    /**
     * 下载app
     *
     * @param url 链接
     */
    public void downloadApk(String url) {
        // A null or empty URL starts nothing, not even the toast.
        if(StringUtils.isStringEmpty(url))
            return;
        ToastUtils.showToast(ManhuarenApplication.getInstance().getString(R.string.str_xf_donwload_begin));
        createDownloadNotification();
        String appName = getContext().getString(R.string.download_app_name);
        final DownloadManager manager = DownloadManager.getInstance();
        manager.init(ManhuarenApplication.getInstance());
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        DownloadEntity entity = new DownloadEntity();
        // The URL doubles as the task id and the source address.
        entity.setId(url);
        entity.setUrl(url);
        entity.setName(appName);
        // The target path is the directory constant plus the app name; onStatusChanged looks for
        // the finished file at exactly this path.
        entity.setPath(AppConfig.APK_DOWNLOAD_DIR + appName);
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(new DownloadListener() {
            // Starting at -1 ensures the first callback, even at 0%, updates the notification.
            int lastProgress = -1;
            @Override
            public void onStart(DownloadFileConfiguration entity, long totalSize) {

            }
            @Override
            public void onError(DownloadFileConfiguration entity, DownloadException e) {

            }
            @Override
            public void onProgress(DownloadFileConfiguration entity, long totalSize, long currentPosition) {

                // An unknown or zero total size is skipped, which also avoids dividing by zero.
                if (totalSize > 0) {
                    // Multiplying in long before dividing avoids overflow and early truncation:
                    // 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 = 35.
                    int progress = (int) (currentPosition * 100L / totalSize);
                    // Only a change in the whole percent posts a notification, so 35.2% and 35.9%
                    // both map to 35 and post once.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        remoteViews.setTextViewText(R.id.progress, progress + "%");
                        remoteViews.setProgressBar(R.id.notification_progressbar, 100, progress, false);
                        notificationManager.notify(notificationId, notification);
                    }
                }
            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration entity, int status) {

                // status 4: the file has been downloaded and can be installed
                if (4 == status) {
                    File file = new File(entity.getDownloadEntity().getPath());
                    // If the file is missing, no install notification is posted and the installer
                    // is not opened.
                    if (file.exists()) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setAction(Intent.ACTION_VIEW);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri apkUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            apkUri = FileProvider.getUriForFile(ChargeUpdateDialog.this.context, AppUtilsKt.getFileProviderAuthority(), file);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }else
                            apkUri = Uri.fromFile(file);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        pendingIntent = PendingIntent.getActivity(ChargeUpdateDialog.this.context, 0, install, PendingIntent.FLAG_IMMUTABLE);
                        // The notification field is replaced with one whose tap opens the
                        // installer, and it is posted under the same id.
                        notification = NotificationUtils.createNotification(getContext(), getContext().getString(R.string.app_name), getContext().getString(R.string.str_download_install), pendingIntent);
                        notificationManager.notify(notificationId, notification);
                        notificationManager.notify(notificationId, notification);
                        // The installer is also opened directly; FLAG_ACTIVITY_NEW_TASK is set
                        // because the dialog's context is not required to be an activity.
                        startActivityLogged(ChargeUpdateDialog.this.context, install);

                    }
                }
            }

            @Override
            public void onTaskStatusChanged(DownloadFileConfiguration entity, int status) {

            }

            @Override
            public void onStopped(DownloadFileConfiguration entity, int reason) {

            }

            @Override
            public void onProgressDetail(DownloadFileConfiguration entity, long totalSize, long currentPosition) {

            }

        });
        manager.download(configuration);
    }

    private static void startActivityLogged(Context context, Intent intent) {
        // A fixed log line is written before the launch; a null intent returns without starting
        // anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

    public void setTitleText(String text){

        // titleView is bound in initView, so this must be called after the views are set up.
        titleView.setText(StringUtils.toDisplayText(text));
    }
}
