/*
 * Shows a privacy settings list with two entries and routes taps: the block list opens directly,
 * while private reading first asks the server which step applies. checkPrivatelyStatus maps the
 * returned event type to opening the reading page, a login check, a password-setup dialog or a
 * password-verify dialog. The page also returns "page_event_privacy" as its event name, and a
 * password-verified event received there opens the reading page.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.BlockListActivity;
import com.soltetia.cartoon.activities.user.PrivatelyReadingActivity;
import com.soltetia.cartoon.adapter.PrivacyListAdapter;
import com.soltetia.cartoon.adapter.PrivacyMenuEntity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.PrivatelyReadStatusBean;
import com.soltetia.cartoon.common.dialog.PhonePasswordSetupDialog;
import com.soltetia.cartoon.common.dialog.VerifyPasswordDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserUtilsKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity {

    private ImageView mLeftIv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        TextView mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_privacy_setting);
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        PrivacyListAdapter mAdapter = new PrivacyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Entries are told apart by type: 1 is the block list and 4 is private reading. Any other
        // type does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivacyMenuEntity entity = mAdapter.getItem(position);
            int type = entity.getType();
            if (type == 1) {
                BlockListActivity.start(this);
            } else if (type == 4) {
                checkPrivatelyStatus();
            }
        });

        // The order of the adds sets the list order: block list first, private reading second.
        ArrayList<PrivacyMenuEntity> dataList = new ArrayList<>();
        PrivacyMenuEntity mPrivacyMenuEntity = new PrivacyMenuEntity(getResources().getString(R.string.block_list), 1, 0);
        PrivacyMenuEntity mPrivatelyRead = new PrivacyMenuEntity(getResources().getString(R.string.privately_read), 4, 0);
        dataList.add(mPrivacyMenuEntity);
        dataList.add(mPrivatelyRead);
        mAdapter.setList(dataList);
    }

    @Override
    protected void initListener() {
        // The back tap finishes the page first and then records the click.
        mLeftIv.setOnClickListener(view -> {
            finish();
            ClickRecordUtil.recordPrivacyBackClick(this);
        });
    }

    @Override
    protected String onRegisterEvent() {
        // Returned as this page's event name; events that arrive are handled in onReceiveEvent.
        return "page_event_privacy";
    }

    @Override
    protected void onReceiveEvent(Object event) {
        // Only "event_verify_pwd_success", compared with ==, opens private reading; any other
        // event is ignored.
        if (event == "event_verify_pwd_success") {
            PrivatelyReadingActivity.start(this);
        }
    }

    private void checkPrivatelyStatus() {
        MHRApiClient.getPrivateReadEventType(new MHRCallbackListener<PrivatelyReadStatusBean>() {
            @Override
            public void onSuccess(PrivatelyReadStatusBean data) {
                // Event type 1 opens reading at once, and 2 runs the login check with a null
                // action. Types 3 and 4 open the setup dialog with the type passed as
                // "event_type", and 5 opens the verify dialog. Other values do nothing.
                if (data.getEventType() == 1) {
                    PrivatelyReadingActivity.start(PrivacyActivity.this);
                } else if (data.getEventType() == 2) {
                    UserUtilsKt.runIfLoggedIn(PrivacyActivity.this, null);
                } else if (data.getEventType() == 3 || data.getEventType() == 4) {
                    PhonePasswordSetupDialog passwordDialog = new PhonePasswordSetupDialog();
                    Bundle args = new Bundle();
                    args.putInt("event_type", data.getEventType());
                    passwordDialog.setArguments(args);
                    passwordDialog.show(getSupportFragmentManager());
                } else if (data.getEventType() == 5) {
                    new VerifyPasswordDialog().show(getSupportFragmentManager());
                }
            }

            @Override
            public void onFailure(HttpException exception) {
                ToastUtils.showAppTypedToast(exception.getErrorMessage(), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String errorCode, String errorDesc) {
                ToastUtils.showAppTypedToast(errorDesc, ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onPreExecute() {
                // The spinner appears before the request goes out and is hidden in onOver after
                // the superclass call.
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onOver() {
                super.onOver();
                dismissCircularProgress();
            }
        });
    }
}
