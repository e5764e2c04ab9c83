/*
 * Shows the adult-content confirmation dialog (X18Dialog) before a manga is read and routes the
 * user according to diversionType. showAdultDialog runs inside an open ReadActivity, guards
 * against showing twice through its isShowed18X flag, and may finish that activity.
 * showAdultDialogForEntry runs from any Context and starts ReadActivity itself once the user
 * confirms. Both record a confirmation per user and manga through X18Controller. Types 0 and 1
 * mean read normally, 2 and 3 block with a toast, 4 opens a URL scheme or the in-app web page, and
 * 5 opens a URL scheme or an external view.
 */
package com.soltetia.cartoon.common.read;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.common.dialog.X18Dialog;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.X18Controller;

/**
 * 处理成人内容提示与分流
 */
public class ReadPatternUtil {

    /**
     * 成人内容提示，分流
     */
    public static boolean showAdultDialog(final ReadActivity readActivity,
                                           final int mangaId,
                                           int adultMedia,
                                           final int diversionType,
                                           final String diversionContent,
                                           final String diversionTitle,
                                           final String diversionUrl,
                                           final boolean isFinishActivity,
                                           final boolean diversionIsApp,
                                           final String diversionUrlSchemeUrl,
                                           final String title,
                                           final String text,
                                           final String submitBtn,
                                           final AppDiversion appDiversion ) {
        // A dialog is already up for this activity, so the call reports it as handled and the
        // caller waits instead of stacking a second one.
        if (readActivity.isShowed18X) {
            return true;
        }

        // False means no dialog was shown and the caller must run handleDiversion itself. This
        // happens when the manga is already confirmed, when adultMedia is anything but 1, or when
        // the type is 2 or 3, which handleDiversion blocks.
        if (X18Controller.isConfirmed(mangaId) ||
                adultMedia != 1 ||
                diversionType == 2 ||
                diversionType == 3) {
            //不弹框的情况，直接走分流
            return false;
        }

        final X18Dialog shareDialog = new X18Dialog(readActivity, appDiversion );
        // Set before show and cleared in onDismiss, so the early return above covers the whole
        // time the dialog is visible.
        readActivity.isShowed18X = true;
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                readActivity.isShowed18X = false;
                // Any dismissal without confirmation leaves the reader when isFinishActivity is
                // set. The confirm path sets the age flag before dismissing, so it does not finish
                // here.
                if (!shareDialog.isAgeConfirmed() && isFinishActivity) {
                    if (null != readActivity) {
                        readActivity.finish();
                    }
                }
            }
        });
        shareDialog.updateInfo(title, text, submitBtn);
        // The cancel button closes the dialog and, when isFinishActivity is set, the reader too.
        shareDialog.setBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                if (isFinishActivity) {
                    if (null != readActivity) {
                        readActivity.finish();
                    }
                }


            }
        });
        shareDialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come before the dismiss at the end of this handler, otherwise onDismiss
                // would see an unconfirmed age and could finish the reader.
                shareDialog.setAgeConfirmed(true);
                // Records the confirmation for the current user and this manga.
                X18Controller.setConfirmed(UserInfoController.getUserId(), mangaId);
                
                // Types 0 and 1 return false here with no action, leaving the open reader in
                // place. Types 4 and 5 open the target and finish the reader if isFinishActivity
                // is set.
                handleDiversion(readActivity, diversionType, diversionContent, diversionTitle, diversionUrl,
                        isFinishActivity, diversionIsApp, diversionUrlSchemeUrl );
                shareDialog.dismiss();

            }
        });
        shareDialog.show();

        // True while the dialog is open; the outcome arrives later through the listeners above.
        return true;
    }


    /**
     * 成人内容提示，分流
     */
    public static boolean showAdultDialogForEntry(final Context context,
                                                   final int mangaId,
                                                   final int sectionId,
                                                   final String mangaName,
                                                   final int diversionType,
                                                   final String diversionUrl,
                                                   final int readAppPage,
                                                   final int readPage,
                                                   final boolean diversionIsApp,
                                                   final String diversionUrlSchemeUrl,
                                                   final int adultMedia,
                                                   final String title,
                                                   final String text,
                                                   final String submitBtn,
                                                   final AppDiversion appDiversion ) {
        // Returns false and shows nothing when the manga is already confirmed or the type is 2 or
        // 3; the caller then handles navigation.
        if (X18Controller.isConfirmed(mangaId) ||
                diversionType == 2 ||
                diversionType == 3) {
            return false;
        }

        final X18Dialog shareDialog = new X18Dialog(context, appDiversion);
        shareDialog.updateInfo(title, text, submitBtn);
        // Cancel only closes the dialog and finishes nothing.
        shareDialog.setBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog, records the confirmation for the current user, then
                // opens the destination chosen by type.
                shareDialog.dismiss();
                X18Controller.setConfirmed(UserInfoController.getUserId(), mangaId);
                // Any type other than 0, 1, 4 or 5 records the confirmation but opens nothing.
                if (diversionType == 0 ||
                        diversionType == 1) {
                    // Starts the reader with the manga, the section and both saved page positions
                    // as extras, plus whether the manga must be paid for, looked up by manga id.
                    Intent readActivityIntent = new Intent(context, ReadActivity.class);
                    readActivityIntent.putExtra("mangaId", mangaId);
                    readActivityIntent.putExtra("mangaName", mangaName);
                    readActivityIntent.putExtra("appReadPage", readAppPage);
                    readActivityIntent.putExtra("remoteReadPage", readPage);
                    readActivityIntent.putExtra("sectionId", sectionId);
                    readActivityIntent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(mangaId));
                    context.startActivity(readActivityIntent);
                } else if (diversionType == 4) {
                    // Type 4 uses the manga name as the web page title.
                    openWebPageOrApp(context, mangaName, diversionUrl, diversionIsApp, diversionUrlSchemeUrl );
                } else if (diversionType == 5) {
                    openAppOrUrl(context, diversionUrl, diversionIsApp, diversionUrlSchemeUrl);
                }


            }
        });
        shareDialog.show();

        return true;
    }


    /**
     * 打开网页
     */
    public static void openUrl(Context context, String url) {
        // Blank URLs are ignored. Otherwise the URL goes to whichever app handles ACTION_VIEW, and
        // a failure to find one propagates as an exception.
        if (!StringUtils.isBlank(url)){
            Uri uri = Uri.parse(url);
            context.startActivity( new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * 打开app或者网页
     */
    public static void openAppOrUrl( Context context,
                                     String diversionUrl,
                                     boolean diversionIsApp,
                                     String diversionUrlSchemeUrl ) {

        // Nothing is attempted only when both are blank. With isApp false and only a scheme set,
        // openUrl below receives a blank URL and does nothing.
        if ( StringUtils.isBlank( diversionUrl ) && StringUtils.isBlank( diversionUrlSchemeUrl )) {
            return;
        }

        // App mode tries the scheme URL first; any exception from parsing or starting it, such as
        // no installed app handling the scheme, falls back to the plain URL.
        if ( diversionIsApp ) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( diversionUrlSchemeUrl )));
            } catch ( Exception e) {
                openUrl( context, diversionUrl );
            }
        } else {
            openUrl( context, diversionUrl );
        }
    }


    /**
     * 处理分流
     *
     * @param context
     * @param diversionType 分流类型
     * @param diversionContent 分流的内容
     * @param diversionTitle 分流的标题
     * @param diversionUrl 分流的网址
     * @return boolean true表示已提示无权限阅读，不会往下走逻辑了
     */
    public static boolean handleDiversion(Context context,
                                           int diversionType,
                                           String diversionContent,
                                           String diversionTitle,
                                           String diversionUrl,
                                           boolean isFinish,
                                           boolean diversionIsApp,
                                           String diversionUrlSchemeUrl ) {

        // Types 0 and 1 need no diversion, and false lets the caller continue into reading.
        if (diversionType == 0 ||
                diversionType == 1) {
            return false;
        } else if (diversionType == 4) {
            //打开固定网页
            openWebPageOrApp(context, diversionTitle, diversionUrl, diversionIsApp, diversionUrlSchemeUrl );
            // Finishing casts context to Activity, so isFinish true requires an Activity context.
            if (isFinish) {
                ((Activity) context).finish();
            }
        } else if (diversionType == 5) {
            //打开固定网页
            openAppOrUrl( context, diversionUrl, diversionIsApp, diversionUrlSchemeUrl );
            if (isFinish) {
                ((Activity) context).finish();
            }
        } else if (diversionType == 2 ||
                diversionType == 3 ) {

            //不弹框的情况，直接toast分流提示
            if ( Looper.myLooper() == Looper.getMainLooper() ) {
                // Uses diversionContent when it is not blank, else the str_lock string resource.
                if (!StringUtils.isBlankObject(diversionContent)) {
                    ToastUtils.showAppToast(diversionContent);
                } else {
                    ToastUtils.showResourceToast(R.string.str_lock);
                }
            }

            if (isFinish) {
                ((Activity) context).finish();
            }
            // True only for types 2 and 3, meaning the caller must stop because reading is
            // refused.
            return true;
        }

        // Types 4 and 5, and any unknown type, end here with false.
        return false;
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Context context, String title, String url ) {

        if (StringUtils.isBlank(url)){
            return;
        }

        // Opens the app's own web activity with webType 2 and the URL and title as extras.
        Intent intent = new Intent( context, MHRWebActivity.class );
        intent.putExtra("webType", 2 );
        intent.putExtra("webUrl", url );
        intent.putExtra("webTitle", title );
        context.startActivity( intent );
    }

    /**
     * 打开app或网页
     */
    public static void openWebPageOrApp(Context context,
                                               String title,
                                               String diversionUrl,
                                               boolean diversionIsApp,
                                               String diversionUrlSchemeUrl ) {

        // Same rules as openAppOrUrl, but the fallback and non-app paths open the in-app web
        // activity with a title rather than an external view.
        if ( StringUtils.isBlank( diversionUrl ) && StringUtils.isBlank( diversionUrlSchemeUrl )) {
            return;
        }

        if ( diversionIsApp ) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( diversionUrlSchemeUrl )));
            } catch ( Exception e) {
                openWebPage(context, title, diversionUrl );
            }
        } else {
            openWebPage(context, title, diversionUrl );
        }
    }

}
