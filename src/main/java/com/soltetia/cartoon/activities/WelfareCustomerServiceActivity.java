/*
 * Shows customer-service contact details (WeChat, QQ group, email and service time), loaded once
 * from MHRApiClient when initView runs, and lets the user copy each contact to the clipboard. The
 * success callback stores the three contact values in fields and hides any row whose value is
 * blank. The copy buttons read those same fields at click time. A copy before the response
 * arrives, or after a failure, therefore finds an empty string and does nothing. On either error
 * callback all three rows are hidden.
 */
package com.soltetia.cartoon.activities;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 客服在线页面(隶属于福利中心模块)
 */
public class WelfareCustomerServiceActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mServiceTimeTv;
    private TextView mWeixinTv;
    private TextView mQqTv;
    private TextView mEmailTv;

    /**
     * Row containers that are hidden as a whole when their value is blank or the request fails.
     */
    private View mWeixinVi;
    private View mQqVi;
    private View mEmailVi;

    //微信
    private String weixin = "";
    //qq群
    private String qq = "";
    //邮箱
    private String email = "";

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * All four views share one switch on view id, and the copy cases read the fields only when
     * clicked, so they pick up values set later by the response.
     */
    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_weixin).setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_qq).setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_email).setOnClickListener(getOnClickListener());
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("客服在线");
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mServiceTimeTv = findViewById(R.id.tv_service_time);
        mWeixinTv = findViewById(R.id.tv_weixin);
        mQqTv = findViewById(R.id.tv_qq);
        mEmailTv = findViewById(R.id.tv_email);

        mWeixinVi = findViewById(R.id.rl_weixin);
        mQqVi = findViewById(R.id.rl_qq);
        mEmailVi = findViewById(R.id.rl_email);

        // Requested once per initView call; nothing in this class retries after an error.
        getCustomerServiceInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_customer_service;
    }

    private void getCustomerServiceInfo() {
        // On failure the rows are hidden and the fields stay empty strings, which copy skips.
        MHRApiClient.getCustomerServiceInfo(new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                // A server-side error also shows its message, while a network failure only hides
                // the rows.
                hideContactRows();
                showToast(msg);
            }

            @Override
            public void onFailure(HttpException e) {
                hideContactRows();
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                // A null body leaves every row visible and every field empty, so the copy buttons
                // do nothing.
                if (data == null) return;
                // Each value from the response map is passed through toStringOrEmpty before it is
                // stored or displayed.
                weixin = StringUtils.toStringOrEmpty(data.get("weChat"));
                qq = StringUtils.toStringOrEmpty(data.get("qq"));
                email = StringUtils.toStringOrEmpty(data.get("mailbox"));

                // A blank value hides its row, but the text below is still set, e.g. a blank qq
                // gives "QQ群：" with nothing after it in a hidden row.
                if (StringUtils.isBlank(weixin)) {
                    mWeixinVi.setVisibility(View.GONE);
                }

                if (StringUtils.isBlank(qq)) {
                    mQqVi.setVisibility(View.GONE);
                }

                if (StringUtils.isBlank(email)) {
                    mEmailVi.setVisibility(View.GONE);
                }

                // Service time has no row to hide; with no value it shows only its label.
                mServiceTimeTv.setText("服务时间：" + StringUtils.toStringOrEmpty(data.get("serviceTime")));
                mWeixinTv.setText("微信公众号：" + weixin);
                mQqTv.setText("QQ群：" + qq);
                mEmailTv.setText("邮箱：" + email);
            }
        });
    }

    private void hideContactRows() {
        mWeixinVi.setVisibility(View.GONE);
        mQqVi.setVisibility(View.GONE);
        mEmailVi.setVisibility(View.GONE);
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_copy_weixin:
                        copyToPastePlate(weixin);
                        break;
                    case R.id.tv_copy_qq:
                        copyToPastePlate(qq);
                        break;
                    case R.id.tv_copy_email:
                        copyToPastePlate(email);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 复制到剪切板
     *
     * @param data 要复制的文本
     */
    public void copyToPastePlate(String data) {
        // Blank input returns before touching the clipboard or showing the toast, which covers a
        // copy attempted before the contacts have loaded.
        if (StringUtils.isBlank(data)) return;
        copyHoneycomb(data);

        showToast(R.string.str_copy_ok);
    }

    @TargetApi(11)
    private void copyHoneycomb(String data) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "text" is the clip's label; the copied content is data.
        ClipData clip = ClipData.newPlainText("text", data);
        // When getSystemService returns null, nothing is put on the clipboard.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
