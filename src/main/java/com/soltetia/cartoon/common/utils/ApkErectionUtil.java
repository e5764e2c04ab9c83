/*
 * Helpers around game APKs and external apps, all using the context given to the constructor. They
 * check whether a game is installed or downloaded, delete its downloaded files, launch an
 * installed app by package, and open two chat-app deep links. A launch that fails returns false;
 * the deep links also show a toast.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.File;

/**
 * Title: apk相关的工具方法
 */
public class ApkErectionUtil {

    /**
     * 活动上下文
     */
    private Context context;

    public ApkErectionUtil(Context context) {
        this.context = context;
    }


    /**
     * Description 解析apk状态，0 已安装 1 需下载，已下载时返回apk路径
     */
    public String resolveApkStatus(String mGamePackage, String apkPath) {
        // The result mixes codes and a path: "0" when installed, the file path when the APK
        // exists, and "1" otherwise. Installed takes priority over a downloaded file.
        String status = "";
        //安装
        if (AppUtil.isAppInstalled(context, mGamePackage)) {
            status = "0";
        }
        //下载
        else {
            File mApkFile = new File(StringUtils.toStringOrEmpty(apkPath));
            if (mApkFile.exists()) {
                status = StringUtils.toStringOrEmpty(mApkFile.getPath());
            } else {
                status = "1";
            }
        }
        return status;
    }

    /**
     * 靠网址到下载管理中删除下载的文件
     */
    public void deleteApkFiles(GameDownloadBean info, boolean isShowToast) {
        // The partial file with the downloading suffix is removed first, then the finished apk.
        // The download manager builds each path from the download URL, and a file is deleted only
        // if it is a regular file.
        String url2 = MHRDownloadFileManager.getInstance(context).getFilePath(StringUtils
                .toStringOrEmpty(info.getDownloadUrl()), "apk.downloading");
        if (FileUtil.isRegularFile(url2)) {
            FileUtil.deleteFile(url2);
        }

        String url = MHRDownloadFileManager.getInstance(context).getFilePath(StringUtils
                .toStringOrEmpty(info.getDownloadUrl()), "apk");
        if (FileUtil.isRegularFile(url)) {
            FileUtil.deleteFile(url);
        }

        // The toast combines the game name with a deleted-message string.
        if (isShowToast) {
            ToastUtils.showAppToast(StringUtils.toStringOrEmpty(info.getGameName()) + context.getResources().getString(R.string.str_g_installations_del));
        }
    }

    public boolean openQqQrCode(String key) {
        if (StringUtils.isBlank(key)) {
            ToastUtils.showAppToast(context.getString(R.string.str_g_qq_voters_error));
            return false;
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            // Starting the intent throws when no app handles the scheme; the exception is caught
            // and shows the same error toast as a blank key.
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                ToastUtils.showAppToast(context.getString(R.string.str_g_qq_voters_error));
                return false;
            }
        }
    }

    public boolean launchAppByPackage(String packageName) {
        if (StringUtils.isBlank(packageName)) {
            return false;
        }

        // A package that is missing or has no launcher activity gives a null intent and a false
        // result.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
            return true;
        }
        return false;
    }

    public boolean openQqChat(String qq){
        if(StringUtils.isBlank(qq)){
            ToastUtils.showAppToast(context.getString(R.string.str_g_qq_chat_error));
            return false;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try{
            context.startActivity(i);
            return true;
        }catch(Exception e){
            ToastUtils.showAppToast(context.getString(R.string.str_g_qq_chat_error));
            return false;
        }
    }
}
