/*
 * Bottom-sheet dialog in which an admin types a message, then deletes a comment and pushes that
 * message to its author. The caller must call setData with the target ids, user, callback and list
 * item before the delete button is used. The click handler checks the text and calls
 * deleteAuditComment with those stored values. On a successful reply the stored item goes to
 * delCallback so the list can drop it, and every reply path except a null body closes the dialog.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.admin.bean.DeleteCommentAndPushBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 后台删除随送弹窗
 */
public class AdminDelAndPushDialog extends BaseDialog {
    //取消
    private TextView cancelView;
    //删除
    private TextView delView;
    //内容
    private EditText contentEdit;
    /**
     * These fields stay at 0 or null until setData runs, and they are read only when the delete
     * request is sent.
     */
    private int commentId;
    private int topicId;
    private int postId;
    private int replyId;
    private String userId;
    private String userNick;
    private AdminDelCallback delCallback;
    /**
     * Passed back unchanged to delCallback.onDeleted so the caller can tell which entry was
     * removed.
     */
    private Object item;

    public AdminDelAndPushDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutId) {
        return R.layout.admin_dialog_del_push;
    }

    @Override
    protected void initView() {
        contentEdit = findViewById(R.id.et_content);
        cancelView = findViewById(R.id.tv_cancel);
        delView = findViewById(R.id.tv_del);
        // Pins the dialog to the bottom of the screen at the application's width; any exception
        // here is swallowed and the window keeps its default placement.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            wl.width = ManhuarenApplication.getWidth();
            this.getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        cancelView.setOnClickListener(createClickListener());
        delView.setOnClickListener(createClickListener());
    }

    /**
     * One listener serves both buttons and branches on the view id: cancel only dismisses, while
     * delete needs non-blank text.
     */
    public View.OnClickListener createClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_cancel) {
                    dismiss();
                    return;
                }
                if (id == R.id.tv_del) {
                    //删除并推送
                    String content = contentEdit.getText().toString();
                    // Blank input shows a prompt toast and sends nothing, leaving the dialog open
                    // for another try.
                    if (StringUtils.isBlank(content)) {
                        ToastUtils.show("请输入随送内容");
                        return;
                    }
                    deleteCommentAndPush(commentId, topicId, postId, replyId, userId, userNick, content);
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        // Clears the text after super.show, so each opening starts empty instead of keeping the
        // previous message.
        contentEdit.setText("");
    }

    public void setData(int commentId, int topicId, int postId, int replyId, String userId, String userNick, AdminDelCallback delCallback, Object item) {
        this.commentId = commentId;
        this.topicId = topicId;
        this.postId = postId;
        this.replyId = replyId;
        this.userId = userId;
        this.userNick = userNick;
        this.delCallback = delCallback;
        this.item = item;
    }

    /**
     * 删除评论并推送随送内容
     */
    private void deleteCommentAndPush(int commentId, int topicId, int postId, int replyId, String userId, String userName, String pushContent) {
        MHRApiClient.deleteAuditComment(commentId, topicId, postId, replyId, userId, userName, "", pushContent, new MHRCallbackListener<DeleteCommentAndPushBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Server-side errors and network failures only toast and close; delCallback is not
                // called, so the list keeps the item.
                ToastUtils.show("删除评论 onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage) + " errorCode:" + StringUtils.toStringOrEmpty(errorCode));
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.show("删除评论 onFailure errorMessage:" + StringUtils.toStringOrEmpty(e.getErrorMessage()) + " errorCode:" + StringUtils.toStringOrEmpty(e.getErrorCode()));
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onSuccess(DeleteCommentAndPushBean data) {
                // A null body returns early: no toast, no callback, and the dialog stays open.
                if (data == null) {
                    return;
                }

                // The callback runs only when the server reports success, and it runs before the
                // toast and the dismiss.
                if(delCallback!=null&&data.isSuccess()){
                    delCallback.onDeleted(item);
                }

                ToastUtils.show(data.isSuccess() ? "删除成功" : "删除失败");

                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

}
