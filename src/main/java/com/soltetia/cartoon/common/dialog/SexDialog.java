/*
 * Shows a two-choice sex picker. The constructor can pre-mark the current value, and the
 * BaseDialog hooks look up the two labels and their check icons and attach click handlers. A tap
 * marks the chosen row, reports the localized label to the caller's ISexListener, sends the
 * matching one-letter code to the server through MHRApiClient.modifyUserInfo, and closes the
 * dialog. The server call runs on its own after the dialog is gone, and only its failures surface,
 * as toasts.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.ModifyUserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public class SexDialog extends BaseDialog {
    private TextView manText;
    private TextView womenText;
    private ImageView manSelectView;
    private ImageView womenSelectView;
    /**
     * Value passed in by the caller, compared against the localized man string; taps in the dialog
     * do not update it.
     */
    private String sex;
    private ISexListener sexListener;

    public SexDialog(Context context, String sex, ISexListener sexListener) {
        super(context, R.style.dialogStyle);
        this.sexListener = sexListener;
        this.sex = sex;
        // Pre-marking happens only when both a non-blank value and a listener are given. Anything
        // other than the exact man string, such as the women label or an unrecognised word, marks
        // the women row. The two select icon fields must already be assigned at this point, or
        // these calls throw.
        if (!StringUtils.isBlank(sex) && this.sexListener != null) {
            if (this.sex.equals(this.context.getString(R.string.str_man))) {
                manSelectView.setVisibility(View.VISIBLE);
                womenSelectView.setVisibility(View.GONE);
            } else {
                manSelectView.setVisibility(View.GONE);
                womenSelectView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId(int position) {
        // The position argument is ignored, so the same layout is always used.
        return R.layout.dialog_sex;
    }

    @Override
    protected void initView() {
        manText = findViewById(R.id.tv_man);
        womenText = findViewById(R.id.tv_women);
        manSelectView = findViewById(R.id.iv_man_select);
        womenSelectView = findViewById(R.id.iv_women_select);
    }

    @Override
    protected void initData() {
        manText.setOnClickListener(createClickListener());
        womenText.setOnClickListener(createClickListener());
    }

    /**
     * Each call returns a new listener, and one handler serves both labels by switching on the
     * clicked view's id.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_man) {
                    manSelectView.setVisibility(View.VISIBLE);
                    womenSelectView.setVisibility(View.GONE);
                    if (sexListener != null){
                        // The listener receives the localized label while the request below sends
                        // the code "m"; changing one side means keeping the other in step.
                        sexListener.onSexSelected(context.getString(R.string.str_man));
                    }
                    // Only the sex field is filled. Every other field is passed as null.
                    requestUpdateUserInfo(null, null, "m", null,null);
                } else if (id == R.id.tv_women) {
                    manSelectView.setVisibility(View.GONE);
                    womenSelectView.setVisibility(View.VISIBLE);
                    if (sexListener != null){
                        sexListener.onSexSelected(context.getString(R.string.str_women));
                    }
                    requestUpdateUserInfo(null, null, "f", null,null);
                }
                // Dismisses right after starting the request, so the dialog is closed before any
                // reply arrives. A click from a view with any other id still closes it.
                dismiss();
            }
        };
    }
    public interface ISexListener {
        void onSexSelected(String sex);
    }

    private void requestUpdateUserInfo(String nickName, String displayName, String sex, String address, String birthday) {
        MHRApiClient.modifyUserInfo(nickName, displayName, sex, address, birthday,
                null,  null,new MHRCallbackListener<ModifyUserInfoBean>() {
                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        // Falls back to the str_self_update text when the server gives no message,
                        // so the user always sees a failure toast.
                        if (StringUtils.isBlank(errorMessage)) {
                            ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(context.getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
                        } else {
                            ToastUtils.showAppTypedToast(errorMessage, ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A null exception shows nothing. Otherwise a blank message uses the same
                        // fallback text as the custom-exception path.
                        if (e != null && StringUtils.isBlank(e.getErrorMessage())) {
                            ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(context.getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
                        } else if (e != null) {
                            ToastUtils.showAppTypedToast(e.getErrorMessage(), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    // Nothing happens on success because the listener was already told, and the
                    // dialog already dismissed, before the request finished.
                    @Override
                    public void onSuccess(ModifyUserInfoBean modifyUserInfoBean) {
                    }
                });
    }
}
