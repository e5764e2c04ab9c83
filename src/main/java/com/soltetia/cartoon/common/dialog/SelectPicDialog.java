/*
 * Bottom-sheet picker offering take photo, choose from album or random, plus cancel. Every option
 * dismisses the dialog first and then calls the matching ISelectPhoto method. Cancel only
 * dismisses, since no listener method is tied to it. The listener is fixed at construction and may
 * be null, in which case every option just closes the dialog.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class SelectPicDialog extends BaseDialog {

    /**
     * 直接拍照
     */
    private TextView takePhotoText;

    /**
     * 从相册选取
     */
    private TextView selectPhotoText;

    /**
     * 取消
     */
    private TextView cancelText;

    /**
     * 随机
     */
    private TextView randomText;

    private ISelectPhoto listener;

    public interface ISelectPhoto {
        /**
         * 拍照
         */
        void onTakePhoto();

        /**
         * 选取图片
         */
        void onSelectPhoto();

        /**
         * 随机
         */
        void onRandom();
    }

    /**
     * The listener cannot be changed later; pass null for a picker whose options only close it.
     */
    public SelectPicDialog(Context context, ISelectPhoto listener) {
        super(context, R.style.dialogStyle);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.dialog_select_pic;
    }

    @Override
    protected void initView() {
        takePhotoText = findViewById(R.id.tv_take_photo);
        selectPhotoText = findViewById(R.id.tv_select_photo);
        randomText = findViewById(R.id.tv_random);
        cancelText = findViewById(R.id.tv_cancel);
        // Full screen width with bottom gravity and the bottom animation, so the picker slides up
        // as a sheet.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ManhuarenApplication.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);//靠近窗口底部
        window.setWindowAnimations(R.style.dialogBottomAnimStyle);
        window.setAttributes(lp);
    }

    @Override
    protected void initData() {
        takePhotoText.setOnClickListener(createClickListener());
        selectPhotoText.setOnClickListener(createClickListener());
        cancelText.setOnClickListener(createClickListener());
        randomText.setOnClickListener(createClickListener());
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The dialog is closed before dispatch, so the listener can start the camera or
                // gallery without the sheet still showing.
                dismiss();

                if (id == R.id.tv_take_photo) {
                    if (null != listener) {
                        listener.onTakePhoto();
                    }
                } else if (id == R.id.tv_select_photo) {
                    if (null != listener) {
                        listener.onSelectPhoto();
                    }
                } else if (id == R.id.tv_random) {
                    if (null != listener) {
                        listener.onRandom();
                    }
                }
            }
        };

    }
}
