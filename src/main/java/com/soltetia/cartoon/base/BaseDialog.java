/*
 * Base dialog that builds its content in the constructor: it sets the view from getLayoutId, then
 * calls initView and then initData. show and dismiss are guarded by isContextFinishing, which
 * treats a null or non-BaseActivity context as finishing. As a result, show only displays dialogs
 * owned by a BaseActivity that is not finishing. Exceptions raised by the window are logged
 * instead of thrown.
 */
package com.soltetia.cartoon.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.soltetia.cartoon.common.utils.Logger;

public abstract class BaseDialog extends Dialog {
    public enum DialogType {
        SIMPLE, DOWNLOAD
    }

    protected Context context;

    /**
     * Defaults to SIMPLE; the value is only stored and read back through the accessors.
     */
    private DialogType dialogType = DialogType.SIMPLE;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // The first two constructors pass 0 as dialogStyle. These abstract hooks run before
        // subclass field initializers.
        setContentView(getLayoutId(0));
        initView();
        initData();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(getLayoutId(0));
        initView();
        initData();
    }

    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        // The third argument becomes dialogStyle, so getLayoutId can choose among several layouts.
        setContentView(getLayoutId(layoutId));
        initView();
        initData();
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    protected abstract int getLayoutId(int dialogStyle);

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void dismiss() {
        // Skipped when the owner is finishing or the dialog is not showing. The try/catch keeps a
        // window error from reaching the caller.
        if (!isContextFinishing() && isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public void setFullWidth() {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width is changed, set to the full display width in pixels. The height keeps its
        // current value.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.CENTER); // 设置居中显示
    }

    @SuppressLint("NewApi")
    public boolean isContextFinishing() {
        if (context == null) {
            return true;
        }
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).isFinishing();
        } else {
            // Any context that is not a BaseActivity, such as an application context, counts as
            // finishing, so such dialogs never show.
            return true;
        }
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void show() {
        // The isShowing check makes repeated show calls a no-op.
        if (!isContextFinishing() && !isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }
}
