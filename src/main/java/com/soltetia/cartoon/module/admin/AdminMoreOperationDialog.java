/*
 * Bottom-sheet admin panel for one user. It offers six account operations (delete all comments,
 * nickname, avatar, account mute, account ban, device mute), a push toggle with message text, and
 * a link to the approved-comments screen. setData fills the header and stores the value sent with
 * every request, plus the callback and target. Each operation button opens a shared confirmation
 * dialog; confirming calls requestOperate with the operation code 1 to 6, the push flag and the
 * text. A successful reply closes the panel, and only operation 1 reports the target back through
 * delCallback.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.admin.bean.ManagerOperateBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 后台更多操作弹窗
 */
public class AdminMoreOperationDialog extends BaseDialog {
    //关闭按钮
    private ImageView closeView;
    //id
    private TextView idView;
    //用户名
    private TextView usernameView;
    //帐号手机号
    private TextView phoneView;
    //邮箱
    private TextView emailView;
    //操作推送
    private TextView pushView;
    //内容
    private EditText contentEdit;
    //查看已过审评论
    private TextView checkSuccessView;
    //删除帐号全部评论
    private TextView delAllCommentView;
    //删除昵称
    private TextView delNicknameView;
    //删除头像
    private TextView delHeadView;
    //账号禁言
    private TextView stopAccountCommentView;
    //账号禁用
    private TextView stopAccountUseView;
    //设备禁言
    private TextView stopDeviceCommentView;
    /**
     * Holds the userId given to setData; it is sent as markerType in every operation request.
     */
    private int type;

    private AdminDelCallback delCallback;
    /**
     * Handed back through delCallback after a successful delete-all-comments, so the caller can
     * drop it.
     */
    private Object target;

    public AdminMoreOperationDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutId) {
        return R.layout.admin_more_operation;
    }

    @Override
    protected void initView() {
        //关闭按钮
        closeView = findViewById(R.id.iv_close);
        //id
        idView = findViewById(R.id.tv_id);
        //用户名
        usernameView = findViewById(R.id.tv_username);
        //帐号手机号
        phoneView = findViewById(R.id.tv_phone);
        //邮箱
        emailView = findViewById(R.id.tv_email);
        //操作推送
        pushView = findViewById(R.id.tv_push);
        //内容
        contentEdit = findViewById(R.id.et_content);
        //查看已过审评论
        checkSuccessView = findViewById(R.id.tv_check_success_comment);
        //删除帐号全部评论
        delAllCommentView = findViewById(R.id.tv_del_all_comment);
        //删除昵称
        delNicknameView = findViewById(R.id.tv_del_nickname);
        //删除头像
        delHeadView = findViewById(R.id.tv_del_head);
        //账号禁言
        stopAccountCommentView = findViewById(R.id.tv_stop_account_comment);
        //账号禁用
        stopAccountUseView = findViewById(R.id.tv_stop_account_use);
        //设备禁言
        stopDeviceCommentView = findViewById(R.id.tv_stop_device_comment);

        // The link to approved comments is hidden when the panel is opened from that screen, so it
        // cannot start that activity again from within itself.
        if (context instanceof AdminCheckSuccessCommentActivity) {
            checkSuccessView.setVisibility(View.GONE);
        }

        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            wl.width = ManhuarenApplication.getWidth();
            this.getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
        // The push toggle is switched off only here; show does not reset it, so the last choice
        // carries over to later openings of the same dialog.
        pushView.setSelected(false);
    }

    @Override
    protected void initData() {
        // Operation buttons go through confirmation, while close, the approved-comments link and
        // the push toggle act at once through the nav listener.
        delAllCommentView.setOnClickListener(createOperateListener());
        delNicknameView.setOnClickListener(createOperateListener());
        delHeadView.setOnClickListener(createOperateListener());
        stopAccountCommentView.setOnClickListener(createOperateListener());
        stopAccountUseView.setOnClickListener(createOperateListener());
        stopDeviceCommentView.setOnClickListener(createOperateListener());
        closeView.setOnClickListener(createNavListener());
        checkSuccessView.setOnClickListener(createNavListener());
        pushView.setOnClickListener(createNavListener());
    }

    /**
     * A fresh listener instance is made for each button, but each one branches on the view id, so
     * they all behave alike.
     */
    private View.OnClickListener createOperateListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The text is captured when the button is pressed, so edits made while the
                // confirmation is open are not sent. Example: tapping delete nickname with push on
                // and text "abc" ends in requestOperate(2, 1, "abc", type).
                String content = StringUtils.toStringOrEmpty(contentEdit.getText());
                if (id == R.id.tv_del_all_comment) {
                    //删除帐号全部评论
                    showOperateConfirm("确定删除该账号全部评论？", 1, content);
                    return;
                }
                if (id == R.id.tv_del_nickname) {
                    //删除昵称
                    showOperateConfirm("确定删除昵称？", 2, content);
                    return;
                }
                if (id == R.id.tv_del_head) {
                    //删除头像
                    showOperateConfirm("确定删除头像？", 3, content);
                    return;
                }
                if (id == R.id.tv_stop_account_comment) {
                    //账号禁言
                    showOperateConfirm("确定账号禁言？", 4, content);
                    return;
                }
                if (id == R.id.tv_stop_account_use) {
                    //账号禁用
                    showOperateConfirm("确定账号禁用？", 5, content);
                    return;
                }
                if (id == R.id.tv_stop_device_comment) {
                    //设备禁言
                    showOperateConfirm("确定设备禁用？", 6, content);
                }
            }
        };
    }

    private View.OnClickListener createNavListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_check_success_comment) {
                    //查看已过审评论
                    context.startActivity(new Intent(context, AdminCheckSuccessCommentActivity.class));
                    return;
                }
                // The selected state is the push flag: selected sends pushType 1, unselected sends
                // 0.
                if (id == R.id.tv_push) {
                    //操作推送 true:需要推送 false：不推送
                    pushView.setSelected(!pushView.isSelected());
                    return;
                }
                if (id == R.id.iv_close) {
                    dismiss();
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        contentEdit.setText("");
    }

    /**
     * Must run before an operation is confirmed; otherwise type stays 0 and target stays null.
     */
    public void setData(int userId, String username, AdminDelCallback delCallback, Object target) {
        this.type = userId;
        this.idView.setText("ID:" + userId);
        this.usernameView.setText("用户名:" + username);
        this.delCallback = delCallback;
        this.target = target;
    }

    /**
     * Created lazily and reused for every confirmation, so its message and both button listeners
     * are overwritten on each call.
     */
    private SimpleDialog simpleDialog;

    private void showOperateConfirm(final String msg, final int operateType, final String content) {
        if (simpleDialog == null) {
            simpleDialog = new SimpleDialog(getContext());
        }
        simpleDialog.setMessageText(StringUtils.toStringOrEmpty(msg));
        simpleDialog.setLeftButtonDefaultColor("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
            }
        });
        simpleDialog.setRightButtonDefaultColor("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
                // Dismisses the confirmation first, then sends the request; the push flag is read
                // now, at confirmation time, unlike the text.
                requestOperate(operateType, pushView.isSelected() ? 1 : 0, content, type);
            }
        });
        simpleDialog.show();
    }

    /**
     * 请求管理操作
     *
     * @param operateType 操作类型 1.删除帐号全部评论 2：删除昵称 3：删除头像 4：账号禁言 5:账号禁用 6：设备禁言
     * @param pushType    是否推送（1  推送  0 不推送）
     * @param pushContent 推送内容
     */
    public void requestOperate(final int operateType, final int pushType, String pushContent, int markerType) {
        // Errors and failures only toast; the panel stays open and the typed text is kept.
        MHRApiClient.managerAuditOperate(operateType, pushType, pushContent, markerType, new MHRCallbackListener<ManagerOperateBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.show("operateType:+" + operateType + " onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage) + " errorCode:" + StringUtils.toStringOrEmpty(errorCode));
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.show("operateType:+" + operateType + " onFailure errorMessage:" + StringUtils.toStringOrEmpty(e.getErrorMessage()) + " errorCode:" + StringUtils.toStringOrEmpty(e.getErrorCode()));
            }

            @Override
            public void onSuccess(ManagerOperateBean data) {
                // A null body changes nothing: no dismiss, no toast and no callback.
                if (data == null) {
                    return;
                }
                if (isShowing()) {
                    dismiss();
                }
                // Only delete-all-comments notifies the callback, and only on success; the other
                // operations leave the caller's list untouched.
                if (operateType == 1) {
                    if (delCallback != null && data.isSuccess()) {
                        delCallback.onDeleted(target);
                    }
                }
                String type = " 成功";
                if (!data.isSuccess()) {
                    type = " 失败";
                }
                ToastUtils.show("操作" + type);
                // The text is cleared even on a failed result, after the panel has already been
                // dismissed.
                contentEdit.setText("");
            }
        });
    }

}
