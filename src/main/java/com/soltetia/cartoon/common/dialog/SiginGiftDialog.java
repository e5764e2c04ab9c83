/*
 * Sign-in gift popup that inflates dialog_sigin, keeps references to its picture, text and button
 * views, and wires the close icon to dismiss the dialog. Nothing here fills the views with
 * content, and the confirm view gets no click handler.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * description: 签到弹窗
 */
public class SiginGiftDialog extends BaseDialog {
    /**
     * Fresco image view for the gift picture; it is looked up but never loaded here.
     */
    private SimpleDraweeView picView;
    private TextView contentView;
    private TextView secondaryContentView;
    private TextView confirmView;
    private ImageView closeView;

    public SiginGiftDialog(Context context) {
        super(context, R.style.dialogStyle);
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.dialog_sigin;
    }

    @Override
    protected void initView() {
        picView = findViewById(R.id.iv_pic);
        contentView = findViewById(R.id.tv_content1);
        secondaryContentView = findViewById(R.id.tv_content1);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {
        closeView.setOnClickListener(createCloseListener());
    }

    /**
     * The listener checks the clicked id, so it only dismisses when it is attached to the close
     * icon.
     */
    private View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    dismiss();
                }
            }
        };
    }
}
