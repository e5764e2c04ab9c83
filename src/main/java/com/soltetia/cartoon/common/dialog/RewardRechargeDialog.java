/*
 * Bottom-anchored, screen-wide dialog showing the user's coin and ticket balances, which the
 * caller fills through setCoinCount and setTicketCount. initView looks up the balance views, the
 * more-recharge text and the recharge button, then sets the window's bottom gravity, slide
 * animation and width. initData then attaches click listeners to the two controls, and setCallback
 * stores a RewardInterface.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RewardUnitsAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.reward.RewardSettingsPropsDtos;

import java.util.ArrayList;
import java.util.List;

public class RewardRechargeDialog extends BaseDialog {
    private Activity activity;
    private RecyclerView unitsList;

    private List<SimpleDraweeView> propImages;
    private TextView coinCount;
    private TextView ticketCount;
    private TextView moreRechargeText;
    private View rechargeButton;
    private Object[] units;

    RewardSettingsPropsDtos selectedProp;

    private RewardUnitsAdapter unitsAdapter;
    List<RewardSettingsPropsDtos> propDtos = new ArrayList<>();

    private RewardInterface callback;

    public RewardRechargeDialog(Activity activity) {
        super(activity, R.style.dialogStyle);
        this.activity = activity;
    }

    /**
     * This has the same shape as RewardDialog.RewardInterface but is a separate type, so a
     * listener written for one cannot be passed to the other.
     */
    public interface RewardInterface {
        void onReward(String rewardNo, String propNo, String count);

        void onRecharge();
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        };
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.dialog_reward_recharge;
    }

    @Override
    protected void initView() {
        moreRechargeText = findViewById(R.id.tv_more_recharge);
        coinCount = findViewById(R.id.tv_prop_jb_count);
        ticketCount = findViewById(R.id.tv_prop_zb_count);
        rechargeButton = findViewById(R.id.tv_recharge);
        // Only the width is overridden here; any failure is printed and the dialog keeps its
        // default window attributes.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        moreRechargeText.setOnClickListener(createClickListener());
        rechargeButton.setOnClickListener(createClickListener());
    }

    /**
     * Both setters write straight into views found in initView, so they must be called after those
     * views exist.
     */
    public void setTicketCount(String count) {
        ticketCount.setText(count);
    }

    public void setCoinCount(String count) {
        coinCount.setText(count);
    }

    public void setCallback(RewardInterface callback) {
        this.callback = callback;
    }
}
