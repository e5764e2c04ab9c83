package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.MessageAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetMessagesTotalBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {
    private ImageView mLeftIv;
    private ListView mMessageLv;
    private MessageAdapter mAdapter;    //消息适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mMessageLv = findViewById(R.id.lv_message);
        mLeftIv=findViewById(R.id.iv_left);

        TextView textView = findViewById(R.id.tv_title);
        textView.setText(getString(R.string.str_self_message));

        mAdapter = new MessageAdapter();
        List<SelfListEntity> selfListEntities = new ArrayList<SelfListEntity>();
        if (UserInfoController.getUserId() != -1) {
            SelfListEntity selfListEntity = new SelfListEntity();
            selfListEntity.setType(0);
            selfListEntity.setIconId(R.drawable.icon_new_fans);
            selfListEntity.setContentId(R.string.str_new_fans);
            selfListEntities.add(selfListEntity);

            SelfListEntity selfListEntity1 = new SelfListEntity();
            selfListEntity1.setType(1);
            selfListEntity1.setIconId(R.drawable.icon_msg_common);
            selfListEntity1.setContentId(R.string.str_msg_personal);
            selfListEntities.add(selfListEntity1);
        }

        SelfListEntity selfListEntity2 = new SelfListEntity();
        selfListEntity2.setType(UserInfoController.getUserId() != -1 ? 2 : 3);
        selfListEntity2.setIconId(R.drawable.icon_msg_system);
        selfListEntity2.setContentId(R.string.str_msg_sys);
        selfListEntities.add(selfListEntity2);
        mAdapter.replaceItems(selfListEntities);
        mMessageLv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClick());
        mMessageLv.setOnItemClickListener((parent, view, position, id) -> {
            if (null != mAdapter) {
                SelfListEntity selfListEntity = (SelfListEntity) mAdapter.getItem(position);
                if (selfListEntity.getIconId() == R.drawable.icon_msg_common) {
                    startActivity(new Intent(MessageActivity.this, PrivateMessageActivity.class));
                    ClickRecordUtil.recordMessagePrivate(this);
                } else if (selfListEntity.getIconId() == R.drawable.icon_msg_system) {
                    Intent intent = new Intent(MessageActivity.this, SysMessageActivity.class);
                    if (selfListEntity.getRedCount() > 0) {
                        intent.putExtra("sysMsgClear", true);
                    }
                    startActivity(intent);
                    ClickRecordUtil.recordMessageSystem(this);
                } else if (selfListEntity.getIconId() == R.drawable.icon_new_fans) {
                    Intent intent = new Intent(MessageActivity.this, MembersActivity.class);
                    intent.putExtra("fansAttentionMember", 1);
                    startActivity(intent);
                }
            }
        });
    }

    private View.OnClickListener btnOnClick() {
        return v -> {
            int id = v.getId();
            if (id == R.id.iv_left) {
                finish();
                ClickRecordUtil.recordMessageBack(this);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessagesTotal();
    }

    /**
     * 未读消息
     */
    private void getMessagesTotal() {
        MHRApiClient.getMessagesTotal(new MHRCallbackListener<GetMessagesTotalBean>() {
            @Override
            public void onSuccess(GetMessagesTotalBean response) {
                if (null == response) {
                    return;
                }
                if (null != mAdapter) {
                    List<SelfListEntity> listEntityList = mAdapter.getItems();
                    for (SelfListEntity listEntity : listEntityList) {
                        if (listEntity.getIconId() == R.drawable.icon_msg_common) {
                            listEntity.setRedCount(response.getPersonMessageTotal());
                        } else if (listEntity.getIconId() == R.drawable.icon_msg_system) {
                            listEntity.setRedCount(response.getSysMessageTotal());
                        } else if (listEntity.getIconId() == R.drawable.icon_new_fans) {
                            listEntity.setRedCount(response.getNewFollowerTotal());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
