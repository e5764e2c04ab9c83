/*
 * Bottom-sheet dialog for rewarding a manga with a prop. showRewardData splits the server's prop
 * list into one fixed default prop and a horizontal list of the others, preselects one, and fills
 * in the name, rank and weekly total. The user picks a prop from the list or the default image,
 * opens the units list to choose a quantity, and presses the action button. That button either
 * asks the host to recharge or, after a balance check and a one-time confirmation, hands the
 * reward to RewardInterface. selectedProp, selectedCount and rechargeMode are shared by the click
 * handlers and by updateRewardButton, which recomputes the button after every selection change.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RewardPropAdapter;
import com.soltetia.cartoon.adapter.RewardUnitsAdapter;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsPropsDtos;
import com.soltetia.cartoon.common.utils.StringDesignUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are looked up in initView, and every other method relies on them being set.
 */
public class RewardDialog extends BaseDialog {
    private TextView mangaName;
    private TextView rankNo;
    private TextView weekTotalCoin;
    private TextView weekDiffCoin;
    private SimpleDraweeView propImage;
    private TextView propName;
    private TextView propPrice;
    private ConstraintLayout propLayout;
    private TextView coinCount;
    private TextView ticketCount;
    private TextView rechargeSelect;
    private TextView rechargeButton;
    private RecyclerView propList;
    private RelativeLayout contentLayout;
    private RelativeLayout propImageLayout;
    private RecyclerView unitsList;

    private RewardUnitsAdapter unitsAdapter;
    private RewardPropAdapter propAdapter;
    /**
     * Last entry of the server's prop list; it is shown in the fixed slot (propLayout) and never
     * appears in propList.
     */
    private RewardSettingsPropsDtos defaultProp;
    /**
     * Prop the action button acts on; it stays null when the server sends no props.
     */
    private RewardSettingsPropsDtos selectedProp;
    /**
     * Every server prop except the last; showRewardData appends to this list and does not clear it
     * first.
     */
    private List<RewardSettingsPropsDtos> propDtos = new ArrayList<>();

    private Activity activity;
    /**
     * True while the action button shows the recharge label; only updateRewardButton sets it.
     */
    private boolean rechargeMode = false;
    /**
     * Quantity kept as a decimal string, reset to "1" on every prop change and passed unchanged to
     * onReward.
     */
    private String selectedCount = "1";

    /**
     * Width of one prop cell; the fixed default slot is sized to it.
     */
    private int itemWidth;

    private RewardInterface rewardCallback;

    public RewardDialog(Activity activity) {
        super(activity, R.style.dialogStyle);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Host-side actions: onReward receives the prop's reward settings number, its props number and
     * the quantity string.
     */
    public interface RewardInterface {
        void onReward(String rewardNo, String propNo, String count);

        void onRecharge();
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.dialog_reward_main;
    }

    @Override
    protected void initView() {
        contentLayout = findViewById(R.id.rl_content);
        mangaName = findViewById(R.id.reward_m_name);
        rankNo = findViewById(R.id.tv_week_user_ranking_no);
        weekTotalCoin = findViewById(R.id.reward_week_total_manga_coin_amount);
        weekDiffCoin = findViewById(R.id.tv_week_pre_user_diff_manga_coin_amount);
        propName = findViewById(R.id.tv_prop_name4);
        propPrice = findViewById(R.id.tv_prop_count4);
        coinCount = findViewById(R.id.tv_prop_jb_count);
        ticketCount = findViewById(R.id.tv_prop_zb_count);
        rechargeSelect = findViewById(R.id.tv_recharge_select);
        rechargeButton = findViewById(R.id.tv_recharge);
        propImage = findViewById(R.id.iv_image4);
        propImageLayout = findViewById(R.id.rl_image4);

        propList = findViewById(R.id.rv_prop);
        propList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        propList.addItemDecoration(new LinearSpacesItemDecoration(0, ScreenUtils.dpToPx(8.0F), 0, 0));

        unitsList = findViewById(R.id.rv_units);

        propLayout = findViewById(R.id.layout_reward_prop4);

        // Screen width minus 79dp of margins, split four ways with integer division; e.g. 1080 px
        // at density 3 gives (1080 - 237) / 4 = 210 px.
        itemWidth = (ManhuarenApplication.getWidth() - ScreenUtils.dpToPx(79.0F)) / 4;
        // The cast requires propLayout's parent in dialog_reward_main to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) propLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        propLayout.setLayoutParams(params);

        // If the window setup throws, the error is printed and the dialog keeps its default window
        // size and position.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getWidth();
            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler dispatches on the clicked view's id; initData builds a separate instance per
     * view, but all of them share the dialog's fields.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_recharge_select) {
                    // The units list is built from the selected prop, so the tap does nothing
                    // until a prop is selected.
                    if (selectedProp != null) {
                        setupUnits();
                    }
                } else if (id == R.id.tv_recharge) {
                    if (rechargeMode) {
                        if (rewardCallback != null) {
                            rewardCallback.onRecharge();
                        }
                    } else {
                        // 金币道具需校验余额是否足够
                        if (selectedProp != null && isCoinReward(selectedProp)) {
                            // This check reads the ticket count, not the coin count: a price of 20
                            // and a count of 3 gives 60, which is more than 50 tickets, so the tip
                            // is shown and no reward is sent.
                            int coin = Integer.parseInt(ticketCount.getText()
                                    .toString());
                            int mode = selectedProp.getRewardPrice() * Integer.parseInt(selectedCount);

                            if (coin <= 0 || mode > coin) {
                                showTipDialog(activity.getResources().getString(R.string.reward_tip1));
                                return;
                            }
                        }

                        if (selectedProp != null && rewardCallback != null) {
                            // 如果是第一次打赏，先弹窗二次确认，点击确认再打赏
                            if (!SharedPreferencesController.getBoolean("first_reward")) {
                                SharedPreferencesController.putBoolean("first_reward", true);
                                SimpleDialog dialog = new SimpleDialog(activity);
                                dialog.setMessageText(activity.getResources().getString(R.string.reward_tip3));
                                dialog.setRightButtonConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // selectedProp is read when the user confirms, not when
                                        // the confirmation opened.
                                        rewardCallback.onReward(selectedProp.getRewardSettingsNo(), selectedProp.getPropsNo(), selectedCount);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            } else {
                                rewardCallback.onReward(selectedProp.getRewardSettingsNo(), selectedProp.getPropsNo(), selectedCount);
                            }
                        }
                    }
                } else if (id == R.id.iv_image4) {
                    // Tapping the default image selects defaultProp; position -1 clears the
                    // highlight in the prop list, and the count goes back to 1.
                    selectedProp = defaultProp;
                    propImageLayout.setBackgroundResource(R.mipmap.bg_reward_dj_ok);
                    propAdapter.setSelectPosition(-1);
                    propName.setTextColor(getContext().getResources()
                            .getColor(R.color.YellowTextColor));
                    selectedCount = "1";
                    rechargeSelect.setText("送1个");
                    updateRewardButton();

                } else if (id == R.id.rl_content) {
                    // 点击空白处隐藏数量列表
                    if (unitsList.getVisibility() == View.VISIBLE) {
                        unitsList.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Clicks on the content area outside the units list hide that list.
        contentLayout.setOnClickListener(createClickListener());
        rechargeSelect.setOnClickListener(createClickListener());
        rechargeButton.setOnClickListener(createClickListener());
        propImage.setOnClickListener(createClickListener());
    }

    /**
     * With no callback set, the action button still runs the balance check but sends nothing.
     */
    public void setRewardCallback(RewardInterface rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void showRewardData(RewardSettingsBean bean) {
        if (bean == null) {
            return;
        }

        // Stays null when the bean has no settings DTO, and then only the empty-list branches
        // below apply.
        List<RewardSettingsPropsDtos> list = null;

        if (bean.getRewardSettingsDto() != null) {
            list = bean.getRewardSettingsDto().getRewardSettingsPropsDtos();
        }

        // 最后一个作为默认道具，其余加入道具列表
        if (!StringUtils.isListEmpty(list)) {
            // For four props, indexes 0 to 2 go into propDtos and index 3 becomes defaultProp; a
            // single prop becomes only the default.
            for (int i = 0; i < list.size(); i++) {
                RewardSettingsPropsDtos dto = list.get(i);
                if (i == list.size() - 1) {
                    defaultProp = dto;
                } else {
                    propDtos.add(dto);
                }
            }
        }

        propAdapter = new RewardPropAdapter();
        // Picking from the list moves the selection off the default slot, dims its background and
        // name, and resets the count to 1.
        propAdapter.setOnItemClickListener(new RewardPropAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RewardSettingsPropsDtos bean) {
                selectedProp = bean;
                propImageLayout.setBackgroundResource(R.mipmap.bg_reward_dj_d);
                propName.setTextColor(getContext().getResources()
                        .getColor(R.color.TitleColor));

                selectedCount = "1";
                rechargeSelect.setText("送1个");
                updateRewardButton();
            }
        });
        propList.setAdapter(propAdapter);
        propAdapter.setData(propDtos);

        // 显示默认道具
        if (defaultProp != null) {
            propName.setText(defaultProp.getPropsName());
            // The price is turned into text by string concatenation.
            propPrice.setText("" + defaultProp.getRewardPrice());
            propImage.setImageURI(defaultProp.getPropsUrl());
            propLayout.setVisibility(View.VISIBLE);
        } else {
            propLayout.setVisibility(View.INVISIBLE);
        }

        // 没有提供的道具时，显示默认背景以及默认选中
        if (StringUtils.isListEmpty(propDtos)) {
            if (defaultProp != null) {
                propImageLayout.setBackgroundResource(R.mipmap.bg_reward_dj_ok);
                propName.setTextColor(getContext().getResources()
                        .getColor(R.color.YellowTextColor));
                selectedProp = defaultProp;
            } else {
                propImageLayout.setBackgroundResource(R.mipmap.bg_reward_dj_d);
                propName.setTextColor(getContext().getResources()
                        .getColor(R.color.TitleColor));
            }
        } else {
            // 有提供的道具默认选中第一个
            selectedProp = propDtos.get(0);
            propImageLayout.setBackgroundResource(R.mipmap.bg_reward_dj_d);
            propName.setTextColor(getContext().getResources()
                    .getColor(R.color.TitleColor));
        }

        // This parses the coin count text, so setCoinCount must already have set a whole number
        // whenever a prop is selected.
        updateRewardButton();

        mangaName.setText(bean.getMangaName());
        // 漫画排名
        rankNo.setText(bean.getMangaRewardNo() > 0 ? "No." + bean.getMangaRewardNo() : "未入榜");

        // The number is appended and then highlighted as a substring; e.g. a total of 1200 colours
        // "1200" in #FF7224.
        String allGold = "本周累计：" + bean.getRanking().getWeekTotalMangaCoinAmount();
        weekTotalCoin.setText(StringDesignUtil.highlightHtml(allGold, "" + bean.getRanking()
                .getWeekTotalMangaCoinAmount(), "#FF7224"));
    }

    /**
     * rewardType 1 skips the coin check in updateRewardButton and is checked against the ticket
     * count on click instead.
     */
    private boolean isCoinReward(RewardSettingsPropsDtos propsDtos) {
        return propsDtos.getRewardType() == 1;
    }

    private void updateRewardButton() {
        if (selectedProp == null) {
            return;
        }

        // Other types compare price × count with the coin balance: a price of 10 and a count of 5
        // gives 50, which is more than 30 coins, so the button switches to recharge.
        int coin = Integer.parseInt(coinCount.getText().toString());
        int count = selectedProp.getRewardPrice() * Integer.parseInt(selectedCount);
        // 如果为金币道具，直接显示打赏按钮
        if (isCoinReward(selectedProp)) {
            rechargeButton.setText("打赏");
            rechargeMode = false;
        } else {
            if (coin <= 0 || count > coin) {
                rechargeButton.setText("充值");
                rechargeMode = true;
            } else {
                rechargeButton.setText("打赏");
                rechargeMode = false;
            }
        }

        // Every selection or quantity change closes the units list.
        unitsList.setVisibility(View.GONE);
    }

    // 数量列表
    private void setupUnits() {
        // The units are snapshotted into an array, and the click callback below indexes this same
        // array by position.
        final Object[] count = selectedProp.getUnits().toArray();
        unitsAdapter = new RewardUnitsAdapter();
        unitsAdapter.setUnits(count);
        unitsAdapter.setOnUnitsClickListener(new RewardUnitsAdapter.onUnitsClickListener() {
            @Override
            public void onUnitsClick(int position) {
                unitsList.setVisibility(View.GONE);
                rechargeSelect.setText("送" + count[position] + "个");
                // The chosen unit becomes the new quantity string and the button is recomputed
                // with it.
                selectedCount = String.valueOf(count[position]);
                updateRewardButton();
            }
        });
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        unitsList.setAdapter(unitsAdapter);
        unitsList.setLayoutManager(manager);
        unitsList.setVisibility(View.VISIBLE);
        unitsAdapter.setSelectPosition(Integer.parseInt(selectedCount));
    }

    public void setTicketCount(String count) {
        ticketCount.setText(count);
    }

    public void setCoinCount(String count) {
        coinCount.setText(count);
    }

    /**
     * One-button notice that closes itself on confirm; the reward dialog stays open underneath.
     */
    private void showTipDialog(String content) {
        final SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMessageText(content);
        dialog.setRightButtonConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
