/*
 * Reads the server flag stored in shared preferences. When verification is needed, it either shows
 * the dialog on the current BaseActivity or sets a flag on the application so a later screen can
 * show it. checkRealName combines the test and the prompt.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * 实名认证：服务端下发 isNeedToVerify（保存在 is_need_to_verify_config），为 1 时发言等操作前须先认证。
 */
public class RealNameUtil {

    /**
     * 当前用户是否无需再认证
     */
    public static boolean isRealNameVerified(Context context) {
        // A missing key defaults to 0, so users count as verified until the value 1 has been
        // saved; any value other than 1 also counts as verified.
        return SaveSharedPerencesController.getIntOrDefault(AppConfig.AppSetup.IS_NEED_TO_VERIFY_CONFIG_KEY, 0) != 1;
    }

    /**
     * 检查实名认证；未认证时弹出认证提示并返回 false
     */
    public static boolean checkRealName(Context context) {
        if (isRealNameVerified(context)) {
            return true;
        }
        showRealNameDialog(context);
        return false;
    }

    /**
     * 弹出实名认证提示；不在 BaseActivity 中时，等下一个页面显示时再弹
     */
    public static void showRealNameDialog(Context context) {
        // A finishing Activity is handled like a non-Activity context: the prompt is deferred
        // through the application flag.
        if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing()) {
            ((BaseActivity) context).showRealNameDialog(null, null);
        } else {
            ManhuarenApplication.isNeedShowRealNameDialog = true;
        }
    }
}
