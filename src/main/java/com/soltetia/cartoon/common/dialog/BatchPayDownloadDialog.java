/*
 * Bottom dialog that shows the cost of a batch purchase and lets the user pay with coins, pay with
 * reading coupons or go to recharge, reporting the choice to a DownloadActivity.IPaySuccess
 * listener. The caller calls setPayMode, showPayInfo and setReadCodeInfo in that order, since
 * setReadCodeInfo reads the unit count and discounted cost saved by showPayInfo and the pay mode
 * saved by setPayMode. The click handler and the dismiss listener share paySubmitted, so closing
 * without pressing buy reports onPayCancel, while a buy press does not.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

/**
 * desc: 批量购买下载
 */
public class BatchPayDownloadDialog extends BaseDialog {

    /**
     * Null until setPaySuccessListener runs; each callback site checks for null, so the dialog
     * still opens and closes without one.
     */
    private DownloadActivity.IPaySuccess paySuccessListener = null;
    /**
     * discountedCost and totalCost are copied in showPayInfo and reused whenever the coupon toggle
     * or setReadCodeInfo redraws curCost.
     */
    private int discountedCost;
    private int totalCost; // 购买所需费用总和
    private int readCodeCount; // 阅读券数量
    private int payMode; // 支付模式
    private int unitCount; // 当前展示费用信息的话数
    private boolean paySubmitted; // 是否已点击支付
    private boolean needRecharge; // 是否需要充值

    private ImageView closeButton;
    private TextView showCost;
    private TextView payInfo; //应付：
    private TextView buyButton;
    private TextView curCoin;
    private TextView curGiftCoin;
    private TextView curCost;
    private TextView originalCost;
    private TextView countdown;
    private TextView readCodeView; // 切换阅读券支付的按钮

    public BatchPayDownloadDialog(Context context) {
        super(context, R.style.dialogStyle);
        paySubmitted = false;
        needRecharge = false;
    }

    @Override
    protected int getLayoutId(int instance) {
        return R.layout.dialog_batch_pay_download;
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        showCost = findViewById(R.id.tv_show_cost);
        payInfo = findViewById(R.id.tv_pay_info);
        buyButton = findViewById(R.id.tv_buy_btn);
        curCoin = findViewById(R.id.tv_cur_coin);
        curGiftCoin = findViewById(R.id.tv_cur_gift_coin);
        curCost = findViewById(R.id.tv_cur_cost);
        originalCost = findViewById(R.id.tv_original_cost);
        countdown = findViewById(R.id.tv_countdown);
        readCodeView = findViewById(R.id.tv_read_code);
        // The coupon toggle starts selected but hidden; setReadCodeInfo makes it visible when
        // coupons exist, so the coupon price is the default choice.
        readCodeView.setSelected(true);
        readCodeView.setVisibility(View.GONE);
        showCost.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // The window setup is guarded so a failure there does not stop the rest of initView; the
        // dialog then keeps its default window placement.
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
        // Strike-through is added to the paint's existing flags, which are kept.
        originalCost.getPaint().setFlags(originalCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
    }

    @Override
    protected void initData() {
        // Each view gets its own listener from createClickListener; all of them dispatch on the
        // view id, so they behave alike.
        readCodeView.setOnClickListener(createClickListener());
        closeButton.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
        // Any dismissal, from the close button or a touch outside, reports onPayCancel unless buy
        // was pressed first.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!paySubmitted) {
                    if (paySuccessListener != null) {
                        paySuccessListener.onPayCancel();
                    }
                }
            }
        });
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    dismiss();
                } else if (id == R.id.tv_buy_btn) {
                    // Set even when no listener is attached, so the dismiss that follows never
                    // reports a cancel.
                    paySubmitted = true;
                    if (null != paySuccessListener) {
                        // Coupon payment (type 2) requires coupons, a visible toggle and the
                        // toggle selected; it takes priority over recharge, so a user short of
                        // coins can still pay with coupons.
                        if (readCodeCount > 0 && readCodeView.getVisibility() == View.VISIBLE
                                && readCodeView.isSelected()) {
                            paySuccessListener.onPayTypeSelected(2, payMode);
                            dismiss();
                            return;
                        }
                        // Without coupon payment, a lack of balance goes to onRechargeRequired;
                        // otherwise it pays with type 0 and the saved payMode.
                        if (needRecharge) {
                            paySuccessListener.onRechargeRequired();
                        } else {
                            paySuccessListener.onPayTypeSelected(0, payMode);
                        }
                    }
                    dismiss();
                } else if (id == R.id.tv_read_code) {
                    // isSelected holds the state before the toggle: false means coupons were just
                    // chosen, so curCost shows discountedCost; true means they were dropped, so it
                    // goes back to totalCost and the button follows needRecharge.
                    boolean isSelected = v.isSelected();
                    v.setSelected(!isSelected);
                    if (!isSelected) {
                        if (readCodeView.getVisibility() == View.VISIBLE) {
                            curCost.setText(discountedCost + "");
                        }
                        buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                    } else {
                        curCost.setText(totalCost + "");
                        if (needRecharge) {
                            buyButton.setText(R.string.str_dialog_batch_pay_download_recharge);
                            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                        } else {
                            buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                        }
                    }
                }
            }
        };
    }

    /**
     * 支付规则
     *
     * @param payMode 支付模式，1 为全部
     */
    public void setPayMode(int payMode) {
        this.payMode = payMode;
        // Mode 1 picks the pay-all label and any other value gets the ordinary one; this must run
        // after initView, which looks up payInfo.
        if (payMode == 1) {
            payInfo.setText(R.string.str_pay_dialog_shouldpay_all);
        } else {
            payInfo.setText(R.string.str_pay_dialog_shouldpay);
        }
    }

    /**
     * 展示支付信息
     *
     * @param totalCost      所需费用
     * @param curCoin        当前漫币
     * @param curGiftCoin    当前礼币
     * @param giftCoinName   礼币名称
     * @param countdownMode  倒计时信息类型
     * @param discountCost   原价
     * @param discountedCost 使用阅读券时的费用
     */
    public void showPayInfo(int totalUnit, int quantityPerMax, int totalCost, int curCoin,
                            int curGiftCoin, String giftCoinName, int countdownMode,
                            String expiryTime, String remainingTime, int discountCost, int discountedCost) {
        this.discountedCost = discountedCost;
        this.totalCost = totalCost;
        // unitCount keeps quantityPerMax for setReadCodeInfo, which caps the coupon count shown at
        // this value.
        unitCount = quantityPerMax;
        String showCostText = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_batch_pay_download_pay_info_show),
                totalUnit + "", quantityPerMax + "");
        SpannableString hintSb = new SpannableString(showCostText);
        // The first span assumes totalUnit's digits begin at index 2 of the formatted text; e.g.
        // totalUnit 12 covers indexes 2 to 4. The size spans set the numbers to 16dp, and the
        // colour spans mark them in the main and secondary colours.
        hintSb.setSpan(new AbsoluteSizeSpan(16, true), 2, (totalUnit + "").length() + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This span assumes exactly one character follows quantityPerMax; with a text length of 20
        // and quantityPerMax 5, it covers 18 to 19.
        hintSb.setSpan(new AbsoluteSizeSpan(16, true), showCostText.length() - (quantityPerMax + "").length() - 1,
                showCostText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        hintSb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main)), 2,
                (totalUnit + "").length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        hintSb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_secondary)),
                showCostText.length() - (quantityPerMax + "").length() - 1, showCostText.length() - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showCost.setText(hintSb);

        // INVISIBLE rather than GONE keeps the struck-through original price's space in the layout
        // when no discount applies.
        if (discountCost == totalCost) {
            originalCost.setVisibility(View.INVISIBLE);
        } else {
            originalCost.setVisibility(View.VISIBLE);
        }
        originalCost.setText(discountCost + "");
        curCost.setText(totalCost + "");
        countdown.setVisibility(View.VISIBLE);
        // Mode 1 appends the remaining minutes formatted by TimerUtil, mode 2 appends the end
        // time, mode 0 hides the row only when expiryTime is blank, and any other mode leaves the
        // row visible with its earlier text.
        if (countdownMode == 1) {
            countdown.setText(StringUtils.toStringOrEmpty(expiryTime) + "  剩余" + TimerUtil.formatRemainingMinute(remainingTime));
        } else if (countdownMode == 2) {
            countdown.setText(StringUtils.toStringOrEmpty(expiryTime) + "  截止至" + StringUtils.toStringOrEmpty(remainingTime));
        } else if (countdownMode == 0) {
            if (StringUtils.isBlank(expiryTime)) {
                countdown.setVisibility(View.GONE);
            }
            countdown.setText(StringUtils.toStringOrEmpty(expiryTime));
        }

        this.curCoin.setText(String.format(ManhuarenApplication.getInstance().
                getString(R.string.str_dialog_pay_cur_coin2), curCoin + ""));
        if (StringUtils.isBlank(giftCoinName)) {
            this.curGiftCoin.setText(String.format(ManhuarenApplication.getInstance().
                    getString(R.string.str_dialog_pay_cur_coin3), curGiftCoin + ""));
        } else {
            // The gift-coin name is appended only for a positive balance; a zero or negative
            // balance shows the plain text, as when no name is given.
            if (curGiftCoin > 0) {
                final String str = String.format(ManhuarenApplication.getInstance().
                        getString(R.string.str_dialog_pay_cur_coin3), curGiftCoin + "");
                SpannableString spannableString = new SpannableString(str + "(" + giftCoinName + ")");
                // AbsoluteSizeSpan with dip false takes pixels, matching getDimension's pixel
                // result. Example: str of length 6 and name AB give spans 0 to 6 and 6 to 10, the
                // +2 covering both parentheses.
                spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().
                                getResources().getDimension(R.dimen.space_12), false), 0, str.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().
                                getResources().getDimension(R.dimen.space_10), false), str.length(), str.length() + giftCoinName.length() + 2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                this.curGiftCoin.setText(spannableString);
            } else {
                this.curGiftCoin.setText(String.format(ManhuarenApplication.getInstance().
                        getString(R.string.str_dialog_pay_cur_coin3), curGiftCoin + ""));
            }

        }
    }

    /**
     * 设置阅读券相关信息
     *
     * @param isNeedRecharge 是否需要充值
     * @param readCodeCount  拥有的阅读券数量
     */
    public void setReadCodeInfo(boolean isNeedRecharge, int readCodeCount) {
        this.needRecharge = isNeedRecharge;
        this.readCodeCount = readCodeCount;
        // Shows at most as many coupons as the units on display: with 5 units, 8 coupons show 5
        // and 3 coupons show 3.
        int count = Math.min(unitCount, readCodeCount);
        readCodeView.setText(StringUtils.toStringOrEmpty(String.format(ManhuarenApplication.getInstance()
                .getString(R.string.str_d_read_code_deduction), count + "")));
        // Having coupons resets the button to plain pay and the price to discountedCost, whatever
        // needRecharge is, matching the coupon-first rule of the buy handler.
        if (readCodeCount > 0) {
            //阅读券选中
            readCodeView.setVisibility(View.VISIBLE);
            showCost.setGravity(Gravity.LEFT);
            buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
            curCost.setText(discountedCost + "");
        } else {
            //阅读券未选中
            readCodeView.setVisibility(View.GONE);
            showCost.setGravity(Gravity.CENTER);
            curCost.setText(totalCost + "");
            // Without coupons, the button follows the balance: recharge when short, otherwise
            // pay-all in mode 1 or plain pay.
            if (isNeedRecharge) {
                //余额不足
                buyButton.setText(R.string.str_dialog_batch_pay_download_recharge);
                buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
            } else {
                //余额充足
                if (payMode == 1) {
                    buyButton.setText(R.string.str_dialog_batch_pay_download_pay_all);
                } else {
                    buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                }
                buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
            }
        }
    }

    /**
     * Replaces any earlier listener; the callbacks read this field at click and dismiss time, so
     * it may be set at any point before the user acts.
     */
    public void setPaySuccessListener(DownloadActivity.IPaySuccess paySuccessListener) {
        this.paySuccessListener = paySuccessListener;
    }
}
