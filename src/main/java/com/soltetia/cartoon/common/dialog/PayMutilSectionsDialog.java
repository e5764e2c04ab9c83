/*
 * Shows a bottom-anchored dialog where the user picks one of several chapter-bundle options for a
 * comic and buys it with coins, with an option to use reading coupons. bindChapterData builds the
 * option views from a cost bean and preselects the first one. Selecting an option or toggling the
 * read-code view rewrites the buy button's label, background and shown price from the selected
 * ChapterCost, which is kept as the buy button's tag. A buy click either calls purchaseSections
 * directly or goes through rechargeAndBuy, which starts a recharge and retries the purchase if it
 * succeeds. The shared cancelOnDismiss flag decides whether closing the dialog reports a cancel to
 * the pay status listener.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * View fields are assigned only in initView. setHorizontal dereferences accountLayout, so it needs
 * those views to exist. bindChapterData does nothing while buySectionLayout is still null.
 */
@Deprecated
public class PayMutilSectionsDialog extends BaseDialog {
    private RelativeLayout rootLayout;
    private TextView readCodeVText,readCodeHText;
    private TextView title;
    private ImageView closeButton;
    private LinearLayout buySectionLayout;
    private TextView buyButton;
    private TextView curCostText, originalCostText;
    private LinearLayout accountLayout;
    private TextView curCoinText, curGiftCoinText;

    /**
     * Called only after the server reports status 1 for a purchase, and after the dialog has been
     * dismissed.
     */
    private MutilsPaySuccessCallback successCallback;

    /**
     * The first section id given to bindChapterData. It is passed as sectionId to every purchase
     * and recharge call.
     */
    private int chapterId = -1;
    private int comicId = -1;
    /**
     * Starts true, and every close, failure or cancel path sets it back to true. Only a successful
     * purchase sets it false, so the dismiss listener skips notifyPayCancelled.
     */
    private boolean cancelOnDismiss = true;

    /**
     * Gift coins plus manga coins as of the last bindChapterData. Each option's getMangaCoin is
     * compared against it to pick the recharge or plain buy label.
     */
    private int userCoinBalance = 0;
    /**
     * The selectable option views in display order. Only options with chapter info are added;
     * selectSectionView resets every view in this list.
     */
    private ArrayList<View> sectionViews;
    /**
     * Chooses both the two-per-row option layout in bindChapterData and which read-code view
     * counts as active.
     */
    private boolean horizontal;
    private PaySectionDialog.PayStatusListener payStatusListener;
    private int pendingSectionIndex = -1;

    public PayMutilSectionsDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * 刷新金币信息
     */
    private void loadBalance() {
        // Refreshes only the two coin text lines. userCoinBalance is not changed, so later label
        // choices still use the value from bindChapterData. Failures and custom errors leave the
        // old text in place.
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean bean) {
                // The response may have no bean, or the coin views may not have been looked up
                // yet.
                if (bean != null && curCoinText != null && curGiftCoinText != null) {
                    curCoinText.setText(String.format(ManhuarenApplication.getInstance()
                            .getString(R.string.str_dialog_pay_cur_coin2), bean.getMangaCoinBalance() + ""));
                    curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance()
                            .getString(R.string.str_dialog_pay_cur_coin3), bean.getGiftCoinBalance() + ""));
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        });
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setPendingSectionIndex(int sectionIndex) {
        pendingSectionIndex = sectionIndex;
    }

    /**
     * Called by the dismiss listener whenever cancelOnDismiss is true. It does nothing if no
     * listener was set.
     */
    public void notifyPayCancelled() {
        if (payStatusListener != null) {
            payStatusListener.onCancel();
        }
    }

    public void setSuccessCallback(MutilsPaySuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Resizes the window straight away. The flag also decides which read-code view bindChapterData
     * shows and how options are laid out, so set it before binding.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        updateDialogLayout();
    }

    /**
     * 购买成功回调
     */
    public interface MutilsPaySuccessCallback {
        void onSectionsPurchased(Integer[] selectedSectionIds);
    }

    /**
     * In horizontal mode the H view is active, otherwise the V view. Coupon checks look only at
     * the active one.
     */
    private TextView getActiveReadCodeView() {
        return horizontal ? readCodeHText : readCodeVText;
    }

    /**
     * Starts the recharge flow. Both outcomes release the controller's listener and put the buy
     * click handler back, since the buy click cleared it to block repeat taps. After a successful
     * recharge the purchase is retried with rechargeBuy set to true.
     */
    private void rechargeAndBuy(final int comicId, final ArrayList<Integer> sectionList, final int sectionId, final GetMoreChapterNeedCostBean.ChapterCost chapterCost, final int couponType) {
        RechargeController.startRechargeBuy(context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onSuccess() {
                RechargeController.releaseListener();
                buyButton.setOnClickListener(createClickListener());
                purchaseSections(comicId, sectionList, sectionId, chapterCost, true, couponType);
            }

            @Override
            public void onFail() {
                RechargeController.releaseListener();
                buyButton.setOnClickListener(createClickListener());
            }
        });

    }

    /**
     * An empty section list or an unset comicId (-1) closes the dialog as a cancel without a
     * request. Otherwise the ids are sent as an Integer array along with needCoupon, which is 1
     * when the active read-code view is visible and selected, or 0 for the plain and recharge
     * paths.
     */
    private void purchaseSections(final int comicId, ArrayList<Integer> sectionList, final int sectionId, final GetMoreChapterNeedCostBean.ChapterCost chapterCost, final boolean rechargeBuy, int needCoupon) {
        if (StringUtils.isListEmpty(sectionList) || comicId == -1) {
            cancelOnDismiss = true;
            dismiss();
            return;
        }


        Integer[] sectionIds = sectionList.toArray(new Integer[sectionList.size()]);
        MHRApiClient.purchaseMangaChapters(comicId, sectionIds, needCoupon, 0, new MHRCallbackListener<PurchaseChapterBean>() {

            int tempSectionId = sectionId;

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Putting the click listener back lets the user tap buy again after a failed
                // request.
                ToastUtils.showAppToast("购买失败,请稍后重试");
                buyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showAppToast("购买失败,请稍后重试");
                buyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onSuccess(PurchaseChapterBean bean) {
                // The buy handler is restored before the status is checked, so any outcome leaves
                // the button usable again.
                buyButton.setOnClickListener(createClickListener());
                if (bean == null) {
                    cancelOnDismiss = true;
                    return;
                }
                if (tempSectionId != sectionId) {
                    cancelOnDismiss = true;
                    return;
                }

                // Status 0, not enough balance. The balance lines are refreshed only when this
                // attempt followed a recharge. Then another recharge starts, using the dialog's
                // comicId and the chapters taken from chapterCost.
                if (bean.getStatus() == 0) {//余额不足
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    cancelOnDismiss = true;
                    if (rechargeBuy) {//充值
                        loadBalance();
                    }
                    rechargeAndBuy(PayMutilSectionsDialog.this.comicId, chapterCost.getChapters(), chapterId, chapterCost, needCoupon);

                } else if (bean.getStatus() == 1) {//购买成功
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    cancelOnDismiss = false;
                    dismiss();

                    if (successCallback != null) {
                        successCallback.onSectionsPurchased(sectionIds);
                    }

                } else if (bean.getStatus() == 2) {//服务器错误

                    cancelOnDismiss = true;
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));

                }
            }
        });

    }

    /**
     * Example: a screen reporting width 1080 and height 2340 in horizontal mode swaps the two
     * values. The window becomes 2340 wide and maxWidth becomes 1080. Special-screen devices below
     * Android N skip the swap.
     */
    private void updateDialogLayout() {
        Window dialogWindow = getWindow();
        int width = ManhuarenApplication.getScreenWidth();
        int maxWidth = ManhuarenApplication.getScreenHeight();
        //横屏时宽度取屏幕较长的一边
        if (horizontal && (!AppUtil.isSpecialScreenDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && maxWidth > width) {
            maxWidth = width;
            width = ManhuarenApplication.getScreenHeight();
        }

        // Errors while changing window attributes are swallowed, and the account layout is resized
        // anyway.
        if (dialogWindow != null) {
            try {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = width;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
            }
        }
        ((RelativeLayout.LayoutParams) accountLayout.getLayoutParams()).width = width > maxWidth ? maxWidth : width;
        // Setting the same params object again makes the view apply the changed width.
        accountLayout.setLayoutParams(accountLayout.getLayoutParams());
    }

    /**
     * Resets every option in the group to the normal style, then highlights v. It then recomputes
     * the button label, background and prices from v's ChapterCost tag. Last, it stores that tag
     * on the buy button, which is the only place the buy click reads the chosen option.
     */
    private void selectSectionView(View v, ArrayList<View> groupViews) {
        // With an empty group nothing is highlighted, and the buy button's tag keeps its old
        // value.
        if (StringUtils.isListEmpty(groupViews)) {
            return;
        }
        for (View view : groupViews) {
            RelativeLayout rlBottomD = view.findViewById(R.id.rl_bg_layout);
            TextView tvTopD = view.findViewById(R.id.tv_section_count);
            TextView tvSubHintD = view.findViewById(R.id.tv_pay_count);
            ImageView ivSelect = view.findViewById(R.id.iv_select);
            rlBottomD.setBackgroundResource(R.drawable.bg_mutil_section_normal);
            tvTopD.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front14));
            tvSubHintD.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front61));
            ivSelect.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rlBottom = v.findViewById(R.id.rl_bg_layout);
        TextView tvTop = v.findViewById(R.id.tv_section_count);
        ImageView ivSelect = v.findViewById(R.id.iv_select);
        rlBottom.setBackgroundResource(R.drawable.bg_buy_mutil_section);
        tvTop.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
        ivSelect.setVisibility(View.VISIBLE);

        if (v.getTag() != null && v.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
            GetMoreChapterNeedCostBean.ChapterCost item = (GetMoreChapterNeedCostBean.ChapterCost) v.getTag();
            if (item != null) {
                // With a coupon in use the plain buy label is shown whatever the balance, since
                // the coupon price is expected to be charged.
                if (getActiveReadCodeView().getVisibility() == View.VISIBLE && getActiveReadCodeView().isSelected()) {
                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                } else {

                    // Example: a balance of 80 and a cost of 100 gives the recharge label and
                    // background. A balance of 100 or more gives plain buy.
                    if (userCoinBalance < item.getMangaCoin()) {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                    } else {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                    }
                }
                originalCostText.setText(item.getOriginalMangaCoin() + "");
                if (getActiveReadCodeView().getVisibility() == View.VISIBLE && getActiveReadCodeView().isSelected()) {
                    curCostText.setText(item.getReadingCouponMangaCoin() + "");
                } else {
                    curCostText.setText(item.getPreferentialMangaCoin() + "");
                }
                // The struck-through original price is hidden when it equals the preferential
                // price, because nothing is discounted.
                if (item.getOriginalMangaCoin() == item.getPreferentialMangaCoin()) {
                    originalCostText.setVisibility(View.GONE);
                } else {
                    originalCostText.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isListEmpty(item.getChapters())) {
                // The deduction text shows how many coupons would apply. Example: 10 chapters and
                // 3 coupons shows 3, while 2 chapters and 3 coupons shows 2.
                int count = Math.min(item.getChapters().size(), readingCouponCount);
                readCodeHText.setText(StringUtils.toStringOrEmpty(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), count + "")));
                readCodeVText.setText(StringUtils.toStringOrEmpty(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), count + "")));
            }
        }
        // If v's tag is not a ChapterCost, the button keeps its old text but takes this tag, and a
        // buy click then does nothing.
        buyButton.setTag(v.getTag());
    }

    /**
     * Set only when the account info has a positive coupon count. Otherwise it keeps its previous
     * value, which starts at 0.
     */
    private int readingCouponCount;

    /**
     * One handler shared by close, buy and both read-code views, chosen by view id. A fresh
     * instance is created on each call and put back on buyButton after every purchase or recharge
     * attempt.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_close) {
                    cancelOnDismiss = true;
                    dismiss();

                } else if (i == R.id.tv_buy_btn) {
                    // No tag means no option was ever selected, so buy acts like close and reports
                    // a cancel.
                    if (v.getTag() == null) {
                        cancelOnDismiss = true;
                        dismiss();
                    } else if (v.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                        // Clearing the listener ignores further taps until a purchase or recharge
                        // callback restores it.
                        buyButton.setOnClickListener(null);
                        GetMoreChapterNeedCostBean.ChapterCost data = (GetMoreChapterNeedCostBean.ChapterCost) v.getTag();
                        if (data == null) {
                            ToastUtils.showAppToast("请重新选择需要购买章节");
                            return;
                        }

                        // The recharge choice is read back from the label that selectSectionView
                        // or the read-code toggle last set, not worked out again from the balance.
                        if (StringUtils.toStringOrEmpty(buyButton.getText()).startsWith("充值并")) {//余额不足
                            // The recharge path always sends couponType 0.
                            rechargeAndBuy(comicId, data.getChapters(), chapterId, data, 0);
                            HttpAgent.recordClick(13);
                        } else {
                            if (getActiveReadCodeView().getVisibility() == View.VISIBLE && getActiveReadCodeView().isSelected()) {
                                purchaseSections(comicId, data.getChapters(), chapterId, data, false, 1);
                            } else {
                                purchaseSections(comicId, data.getChapters(), chapterId, data, false, 0);
                            }
                            HttpAgent.recordClick(27);
                        }

                    }
                } else if (i == R.id.tv_read_code_h || i == R.id.tv_read_code_v) {
                    // Both read-code views start selected in initView, so the first tap turns
                    // coupon use off.
                    v.setSelected(!v.isSelected());
                    if (buyButton.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                        GetMoreChapterNeedCostBean.ChapterCost item = (GetMoreChapterNeedCostBean.ChapterCost) buyButton.getTag();
                        if (item != null) {
                            if (v.isSelected()) {
                                // The tapped view is selected, but the plain buy label is forced
                                // only if the active view is visible. Otherwise the label falls
                                // back to the balance check.
                                if (getActiveReadCodeView().getVisibility() == View.VISIBLE) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                } else {
                                    if (userCoinBalance < item.getMangaCoin()) {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                    } else {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                    }
                                }

                            } else {
                                // Coupon deselected: the label depends only on the balance
                                // compared with the option's coin cost.
                                if (userCoinBalance < item.getMangaCoin()) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                } else {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                }
                            }
                            // The shown price switches between the coupon price and the
                            // preferential price using the same visible-and-selected test as the
                            // purchase call.
                            if (getActiveReadCodeView().getVisibility() == View.VISIBLE && getActiveReadCodeView().isSelected()) {
                                curCostText.setText(item.getReadingCouponMangaCoin() + "");
                            } else {
                                curCostText.setText(item.getPreferentialMangaCoin() + "");
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Stores the ids and fills the account lines and title, then rebuilds the option list and
     * preselects its first entry. Returns silently when bean is null or initView has not run yet.
     */
    public void bindChapterData(int comicId, GetMoreChapterNeedCostBean bean, int firstSectionId, String sectionTitle, String subhint) {
        if (bean == null || buySectionLayout == null) {
            return;
        }
        this.comicId = comicId;
        this.chapterId = firstSectionId;

        if (bean.getUserAccountInfo() != null) {
            // Only the active orientation's read-code view is shown. If setHorizontal runs after
            // this, the other view stays hidden.
            if (bean.getUserAccountInfo().getReadingCouponCount() > 0) {
                readingCouponCount = bean.getUserAccountInfo().getReadingCouponCount();
                getActiveReadCodeView().setVisibility(View.VISIBLE);
            } else {
                readCodeHText.setVisibility(View.GONE);
                readCodeVText.setVisibility(View.GONE);
            }
            // Example: 30 gift coins and 50 manga coins give userCoinBalance 80.
            userCoinBalance = bean.getUserAccountInfo().getRemainingGiftCoin() + bean.getUserAccountInfo().getRemainingMangaCoin();
            curCoinText.setText(String.format(ManhuarenApplication.getInstance()
                    .getString(R.string.str_dialog_pay_cur_coin2), bean.getUserAccountInfo().getRemainingMangaCoin() + ""));
            // With no charge strategy, the gift line shows only the amount.
            if (StringUtils.isBlank(bean.getChargeStrategy())) {
                curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance()
                        .getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + ""));
            } else {
                if (bean.getUserAccountInfo().getRemainingGiftCoin() > 0) {//当礼币大于零时，才显示赠送条件
                    String content = String.format(ManhuarenApplication.getInstance()
                            .getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + "");
                    // The strategy text is appended in parentheses and sized smaller than the
                    // amount text.
                    SpannableString spannableString = new SpannableString(content + "(" + bean.getChargeStrategy() + ")");
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources()
                            .getDimension(R.dimen.space_12), false), 0, content.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The second span runs from the end of content over the strategy plus its two
                    // parentheses. Example: content length 8 and strategy "abc" give the range 8
                    // to 13, which is the whole string.
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().
                            getDimension(R.dimen.space_10), false), content.length(),
                            content.length() + bean.getChargeStrategy().length() + 2,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    curGiftCoinText.setText(spannableString);
                } else {
                    curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance()
                            .getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + ""));
                }

            }
        } else {
            // With no account info the balance is 0. Any option that costs coins then gets the
            // recharge label unless the active read-code view is visible and selected.
            userCoinBalance = 0;
        }
        // A non-blank subhint is added to the section title inside angle brackets.
        if (StringUtils.isBlank(subhint)) {
            title.setText(String.format(ManhuarenApplication.getInstance()
                    .getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.toStringOrEmpty(sectionTitle)));
        } else {
            title.setText(String.format(ManhuarenApplication.getInstance()
                    .getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.toStringOrEmpty(sectionTitle) + "<" + subhint + ">"));
        }
        // Old views and the list are cleared first, so binding again replaces the options instead
        // of adding to them.
        buySectionLayout.removeAllViews();
        if (sectionViews == null) {
            sectionViews = new ArrayList<>();
        }
        sectionViews.clear();
        if (!StringUtils.isListEmpty(bean.getChapterCost())) {
            if (horizontal) {
                // Two options per inflated row. Example: 5 options give rows at i = 0, 2 and 4,
                // and the last row hides its second slot.
                for (int i = 0; i < bean.getChapterCost().size(); i += 2) {
                    View viewPay = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_items, null);
                    View v = viewPay.findViewById(R.id.view1);
                    View v2 = viewPay.findViewById(R.id.view2);
                    TextView tvTop = v.findViewById(R.id.tv_section_count);
                    TextView tvSubHint = v.findViewById(R.id.tv_pay_count);
                    RotateTextView tvLabel = v.findViewById(R.id.tv_label);
                    v.setTag(bean.getChapterCost().get(i));
                    // The row is added to the layout only when its first option has chapter info.
                    // The second option joins sectionViews based on its own chapter-info check.
                    if (bean.getChapterCost().get(i).getChapterInfo() != null) {
                        tvTop.setText(StringUtils.toStringOrEmpty(bean.getChapterCost().get(i).getChapterInfo().getTitle()));
                        tvSubHint.setText(StringUtils.toStringOrEmpty(bean.getChapterCost().get(i).getChapterInfo().getContent()));
                        sectionViews.add(v);
                        buySectionLayout.addView(viewPay);
                    }

                    if (bean.getChapterCost().get(i).getDiscount() != null && !StringUtils.isBlank(bean.getChapterCost().get(i).getDiscount().getContent())) {
                        tvLabel.setVisibility(View.VISIBLE);
                        tvLabel.setText(bean.getChapterCost().get(i).getDiscount().getContent());
                    } else {
                        tvLabel.setVisibility(View.GONE);
                    }

                    if (i + 1 < bean.getChapterCost().size()) {
                        v2.setVisibility(View.VISIBLE);

                        TextView tvTop1 = v2.findViewById(R.id.tv_section_count);
                        TextView tvSubHint1 = v2.findViewById(R.id.tv_pay_count);
                        RotateTextView tvLabel1 = v2.findViewById(R.id.tv_label);
                        v2.setTag(bean.getChapterCost().get(i + 1));
                        if (bean.getChapterCost().get(i + 1).getChapterInfo() != null) {
                            tvTop1.setText(StringUtils.toStringOrEmpty(bean.getChapterCost().get(i + 1).getChapterInfo().getTitle()));
                            tvSubHint1.setText(StringUtils.toStringOrEmpty(bean.getChapterCost().get(i + 1).getChapterInfo().getContent()));
                            sectionViews.add(v2);
                        }
                        if (bean.getChapterCost().get(i + 1).getDiscount() != null && !StringUtils.isBlank(bean.getChapterCost().get(i + 1).getDiscount().getContent())) {
                            tvLabel1.setVisibility(View.VISIBLE);
                            tvLabel1.setText(bean.getChapterCost().get(i + 1).getDiscount().getContent());
                        } else {
                            tvLabel1.setVisibility(View.GONE);
                        }
                    } else {
                        v2.setVisibility(View.GONE);
                    }

                    // Click handlers are attached even to options left out of sectionViews, and
                    // selectSectionView then styles them against the list.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSectionView(v, sectionViews);
                        }
                    });

                    v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSectionView(v, sectionViews);
                        }
                    });

                }
            } else {
                // One inflated item per option, in the order of getChapterCost.
                for (GetMoreChapterNeedCostBean.ChapterCost item : bean.getChapterCost()) {
                    View text = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_item, null);
                    TextView tvTop = text.findViewById(R.id.tv_section_count);
                    TextView tvSubHint = text.findViewById(R.id.tv_pay_count);
                    RotateTextView tvLabel = text.findViewById(R.id.tv_label);
                    text.setTag(item);
                    // Options without chapter info are neither shown nor selectable.
                    if (item.getChapterInfo() != null) {
                        tvTop.setText(StringUtils.toStringOrEmpty(item.getChapterInfo().getTitle()));
                        tvSubHint.setText(StringUtils.toStringOrEmpty(item.getChapterInfo().getContent()));
                        buySectionLayout.addView(text);
                        sectionViews.add(text);
                    }

                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSectionView(v, sectionViews);
                        }
                    });

                    if (item.getDiscount() != null && !StringUtils.isBlank(item.getDiscount().getContent())) {
                        tvLabel.setVisibility(View.VISIBLE);
                        tvLabel.setText(item.getDiscount().getContent());
                    } else {
                        tvLabel.setVisibility(View.GONE);
                    }
                }
            }
            // Preselecting the first option sets the buy button's tag and label. With no usable
            // option the tag is left unchanged.
            if (sectionViews.size() > 0) {
                selectSectionView(sectionViews.get(0), sectionViews);
            }

        }
    }

    public void setPayStatusListener(PaySectionDialog.PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    @Override
    protected int getLayoutId(int layoutResId) {
        // The argument is ignored, and the vertical layout is always used.
        return R.layout.dialog_pay_mutil_sections_v;
    }


    @Override
    protected void initData() {
        // Each view gets its own handler instance, and all of them share the dialog state they act
        // on.
        readCodeVText.setOnClickListener(createClickListener());
        readCodeHText.setOnClickListener(createClickListener());
        closeButton.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
    }

    @Override
    protected void initView() {
        // Both read-code views start hidden and selected. When bindChapterData shows one, coupon
        // use is on by default.
        readCodeVText=findViewById(R.id.tv_read_code_v);
        readCodeHText=findViewById(R.id.tv_read_code_h);
        readCodeVText.setVisibility(View.GONE);
        readCodeHText.setVisibility(View.GONE);
        readCodeVText.setSelected(true);
        readCodeHText.setSelected(true);
        rootLayout = findViewById(R.id.rl_root_layout);
        title = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
        buySectionLayout = findViewById(R.id.ll_buy_section);
        buyButton = findViewById(R.id.tv_buy_btn);
        curCostText = findViewById(R.id.tv_cur_cost);
        originalCostText = findViewById(R.id.tv_original_cost);

        accountLayout = findViewById(R.id.rl_account_layout);
        curCoinText = findViewById(R.id.tv_cur_coin);
        curGiftCoinText = findViewById(R.id.tv_cur_gift_coin);
        // Tapping outside closes the dialog through the dismiss listener, with cancelOnDismiss
        // still true.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            try {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);  //添加动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = ManhuarenApplication.getScreenWidth();
                getWindow().setAttributes(lp);
            } catch (Exception e) {
            }
        }
        // Every dismissal goes through here. Only a successful purchase has cleared the flag
        // beforehand.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelOnDismiss) {
                    notifyPayCancelled();
                }
            }
        });

        // Strike-through is added to the paint's existing flags, which are kept.
        originalCostText.getPaint().setFlags(originalCostText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
