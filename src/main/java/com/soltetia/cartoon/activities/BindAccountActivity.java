/*
 * Shows a fixed set of three third-party account rows and marks the ones the server reports as
 * already bound. initView fills the adapter with these rows through initData before
 * getBindingAccount runs, because the response is matched against those rows by account type.
 * Tapping an unbound row flips its local flag to bound, and rows that are already bound ignore
 * taps. bindAccount sends a bind request for one account type, and on an error cancelSelect
 * returns that type's row to unbound.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BindAccountAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.BindAccountBean;
import com.soltetia.cartoon.bean.GetBindingAccountBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ThirdAccountEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * @功能:绑定账号页面
 */
public class BindAccountActivity extends BaseActivity {
    /**
     * 返回按钮
     */
    private ImageView mLeftIv;
    /**
     * 标题
     */
    private TextView mTitleTv;
    private ListView mListview;
    private BindAccountAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // The shared listener's switch reacts only to the iv_left id and finishes the screen.
        mLeftIv.setOnClickListener(btnOnClickListener());
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//未绑定可以绑定

                // There is no header here, so the list row is used directly as the adapter index
                // after the bounds check.
                if (mAdapter != null&&mAdapter.getCount()>i) {
                    ThirdAccountEntity entity = mAdapter.getItem(i);
                    // A bound row stays bound, so taps on it do nothing.
                    if(entity.getIsBind()==1){
                        return;
                    }
                    // Only 0 reaches this line, so (0+1)%2 sets the flag to 1. The change is local
                    // only and no request is sent from here.
                    entity.setIsBind((entity.getIsBind()+1)%2);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView() {
        mListview = findViewById(R.id.lv_bind_aaount);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);

        mTitleTv.setText(getString(R.string.str_bind_account));

        mLeftIv.setImageResource(R.drawable.icon_goback);
        mAdapter = new BindAccountAdapter();
        mListview.setAdapter(mAdapter);
        // initData must run first because the success handler of getBindingAccount only updates
        // rows already in the adapter.
        initData();
        getBindingAccount();
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        // Each row starts unbound. The account types 1, 8 and 2 are the values compared against
        // the bind types the server returns.
        ArrayList<ThirdAccountEntity> list = new ArrayList<>();
        ThirdAccountEntity entitySinaBlog = new ThirdAccountEntity();
        entitySinaBlog.setLogoId(R.mipmap.logo_sina_weibo);
        entitySinaBlog.setIsBind(0);
        entitySinaBlog.setThirdName(getString(R.string.str_weibo));
        entitySinaBlog.setAccountType(1);

        ThirdAccountEntity entityWeChat = new ThirdAccountEntity();
        entityWeChat.setLogoId(R.mipmap.logo_wechat);
        entityWeChat.setIsBind(0);
        entityWeChat.setThirdName(getString(R.string.str_wechat));
        entityWeChat.setAccountType(8);

        ThirdAccountEntity entityQQ = new ThirdAccountEntity();
        entityQQ.setLogoId(R.mipmap.logo_qq);
        entityQQ.setIsBind(0);
        entityQQ.setThirdName(getString(R.string.str_qq));
        entityQQ.setAccountType(2);

        list.add(entitySinaBlog);
        list.add(entityWeChat);
        list.add(entityQQ);
        mAdapter.replaceItems(list);
    }


    /**
     * @return 按钮监听
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * 获得已经绑定的账号
     */
    private void getBindingAccount() {
        MHRApiClient.getBindingAccounts(new MHRCallbackListener<GetBindingAccountBean>() {

            @Override
            public void onPreExecute() {
                // The progress shown here is dismissed in each of the success, failure and
                // custom-error handlers.
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(GetBindingAccountBean data) {
                dismissCircularProgress();
                // A null response or an empty list leaves every row unbound.
                if (data == null || StringUtils.isListEmpty(data.getBindingAccounts())) {
                    return;
                }
                if (mAdapter != null) {
                    // Each row is compared with every bound entry, and any match sets it to 1. For
                    // example, a response holding bind type 8 marks the type 8 row, and duplicate
                    // entries simply set the same flag again.
                    for (ThirdAccountEntity entityThird : mAdapter.getItems()) {
                        for (GetBindingAccountBean.HadBind hadBind : data.getBindingAccounts()) {
                            if (entityThird.getAccountType() == hadBind.getBindType()) {
                                entityThird.setIsBind(1);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                // With a null exception only the progress is dismissed and no toast appears.
                if (e != null) {
                    String strError = StringUtils.toStringOrEmpty(e.getErrorMessage());
                    ToastUtils.showAppTypedToast(strError, ToastUtils.ToastPersonType.FAILURE);

                }
            }

            @Override
            public void onCustomException(String error_code, String error_msg) {
                dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error_msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onAsyncPreOriginal(String s) {}
        });
    }

    /**
     * 绑定三方账号
     *
     * @param bindType 账号类型
     * @param tokenCode 口令密
     * @param uid 用户ID
     * @param expire 失效时间
     */
    private void bindAccount(final int bindType,  String tokenCode,
                             String uid, String expire) {

        // On success only a toast is shown, and the row keeps the flag it already has. On an error
        // the row for bindType is reset through cancelSelect.
        MHRApiClient.bindThirdAccount(bindType, tokenCode, uid, expire,
                new MHRCallbackListener<BindAccountBean>() {

                    @Override
                    public void onSuccess(BindAccountBean data) {
                        ToastUtils.showAppTypedToast(getString(R.string.str_bind_success), ToastUtils.ToastPersonType.SUCCEED);

                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // The rollback runs only when an exception object is passed in.
                        if (e != null) {
                            String strError = StringUtils.toStringOrEmpty(e.getErrorMessage());
                            ToastUtils.showAppTypedToast(strError, ToastUtils.ToastPersonType.FAILURE);
                            cancelSelect(bindType);
                        }
                    }

                    @Override
                    public void onCustomException(String error_code, String error_msg) {
                        ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error_msg), ToastUtils.ToastPersonType.FAILURE);
                        cancelSelect(bindType);

                    }

                    @Override
                    public void onAsyncPreOriginal(String s) {}
                });
    }

    /**
     * 取消对应位置的选择状态
     *
     * @param accountType 账号类型
     */
    private void cancelSelect(int accountType) {
        // Resets only the first row whose type matches, then redraws. A type with no matching row
        // leaves the list unchanged.
        if (mAdapter != null) {
            for (ThirdAccountEntity thirdAccountEntity : mAdapter.getItems()) {
                if (thirdAccountEntity.getAccountType() == accountType) {
                    thirdAccountEntity.setIsBind(0);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
