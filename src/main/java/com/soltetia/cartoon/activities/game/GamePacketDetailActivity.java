/*
 * Shows one game gift pack and lets a logged-in user claim its activation code. init turns the
 * "giftId" extra into a string, initView builds a list whose only content is a non-selectable
 * header and then starts loadDetail, and initListener wires the claim button to receiveGift. Both
 * network calls report server errors as failure toasts. A successful claim shows the code, copies
 * it to the clipboard, and calls loadDetail again so the remaining share and the claim count
 * refresh.
 */
package com.soltetia.cartoon.activities.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.databinding.ActivityGamePacketDetailBinding;
import com.soltetia.cartoon.databinding.ViewGamePacketDetailHeadBinding;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

/**
 * 游戏礼包详情（"giftId"）：礼包名称、内容、有效期、剩余比例；登录用户可领取激活码，领到后复制到剪贴板。
 */
public class GamePacketDetailActivity extends BaseActivity {

    private ActivityGamePacketDetailBinding binding;
    private ViewGamePacketDetailHeadBinding headBinding;
    private String giftId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_packet_detail;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivityGamePacketDetailBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra is read as an Object so that both numeric and string ids work; String.valueOf
        // turns the int 42 into "42". A missing bundle or key leaves giftId empty, and loadDetail
        // then does nothing.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("giftId");
        giftId = extra == null ? "" : String.valueOf(extra);
    }

    @Override
    protected void initView() {
        binding.icTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.icTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.icTitle.tvTitle.setVisibility(View.VISIBLE);
        binding.viewSlidebar.setVisibility(View.GONE);
        // Inflated against the list so it gets the list's layout params, but not attached, since
        // addHeaderView attaches it; the game item block inside it stays hidden.
        headBinding = ViewGamePacketDetailHeadBinding.inflate(getLayoutInflater(), binding.lvGamePacketDetail, false);
        headBinding.includeGameItem.getRoot().setVisibility(View.GONE);
        binding.lvGamePacketDetail.addHeaderView(headBinding.getRoot(), null, false);
        // The adapter stays empty; the list exists only to scroll the header, which holds every
        // detail field.
        binding.lvGamePacketDetail.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        loadDetail();
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
        headBinding.btnPacketDole.setOnClickListener(v -> receiveGift());
    }

    /**
     * 返回体字段：giftName、giftContent、giftExpiryDate、gameName、surplus（剩余百分比）、receivedCount。
     */
    private void loadDetail() {
        if (StringUtils.isBlank(giftId)) {
            return;
        }
        MHRApiClient.getGameGiftDetails(giftId, new MHRCallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject detail) {
                // Binding is skipped when the body is null or the screen is closing, so a late
                // reply does not touch a finishing activity's views.
                if (detail == null || isFinishing()) {
                    return;
                }
                binding.icTitle.tvTitle.setText(StringUtils.toStringOrEmpty(detail.getString("gameName")));
                headBinding.tvPacketName.setText(StringUtils.toStringOrEmpty(detail.getString("giftName")));
                headBinding.tvPacketExplain.setText(StringUtils.toStringOrEmpty(detail.getString("giftContent")));
                headBinding.tvPacketTime.setText(StringUtils.toStringOrEmpty(detail.getString("giftExpiryDate")));
                // getIntValue yields 0 for a missing field; a surplus of 35 sets the bar to 35 and
                // the label to "35%".
                int surplus = detail.getIntValue("surplus");
                headBinding.pbGamePacks.setProgress(surplus);
                headBinding.tvPacketSurplus.setText(surplus + "%");
                headBinding.tvPeopleDole.setText(String.valueOf(detail.getIntValue("receivedCount")));
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                // A null exception produces no toast.
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 领取激活码（需登录）。返回体 {"secretKey": "..."}。
     */
    private void receiveGift() {
        // A user id of -1 means no one is logged in, so the user is sent to the login screen and
        // no claim request is made.
        if (UserInfoController.getUserId() == -1) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            return;
        }
        MHRApiClient.getGameGiftKey(giftId, UserInfoController.getUserId(), new MHRCallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null body or a blank key ends the handler without any feedback.
                String key = result == null ? "" : StringUtils.toStringOrEmpty(result.getString("secretKey"));
                if (StringUtils.isBlank(key)) {
                    return;
                }
                headBinding.tvLoadDole.setText(key);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; the code is then still shown and toasted, but
                // not copied.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("giftKey", key));
                }
                ToastUtils.showAppToast(key);
                loadDetail();
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }
}
