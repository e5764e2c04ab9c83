/*
 * Shows a bottom sheet for buying a paid text chapter; the sheet can switch in place to a
 * whole-book offer or hand off to a multi-chapter dialog. A caller binds a GetTxtChapterStatusBean
 * through bindChapterStatus. That call stores the chapter identifiers, fills the price, promotion
 * and balance views, and keeps the bean in the buy button's tag. bindWholeChapterStatus later
 * replaces that tag with a whole-book bean. A single click listener branches on the tag's type to
 * buy the chapter, buy the whole book, or run a recharge first, through MHRApiClient and
 * RechargeController. A successful purchase clears cancelOnDismiss before dismissing and calls
 * PaySuccessCallback; a dismissal while the flag is true reports PayStatusListener.onCancel.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetTxtChapterStatusBean;
import com.soltetia.cartoon.bean.GetTxtMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetTxtWholeChapterStatusBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;

public class TxtPaySectionDialog extends BaseDialog {

    private ImageView closeView;
    private TextView titleView;
    //自动购买
    private TextView autoPayView;
    //购买按钮
    private TextView buyButton;

    /**
     * Read-code button and coupon selector; both start hidden, and every binding method here hides
     * them again.
     */
    private TextView readCodeButton;
    private TextView readCodeSelectView;
    /**
     * 当前显示内容的索引位置
     */
    private int chapterIndex;
    /**
     * Holds the cartoonId passed to bindChapterStatus, next to chapterIndex, which takes that
     * call's imageCount and is passed as the section index to every API call. A value of -1 means
     * no chapter is bound. The buy, multi-chapter and read-code clicks check for it, so even a
     * whole-book purchase needs an earlier bindChapterStatus call.
     */
    private long chapterId = -1;
    /**
     * Names from bindChapterStatus, used only when forwarding data to the multi-chapter dialog's
     * setData.
     */
    private String chapterName = "";
    private String sectionName = "";


    /**
     * onPaySuccess is invoked after a chapter or whole-book purchase succeeds and this dialog has
     * been dismissed.
     */
    private PaySuccessCallback paySuccessCallback;
    /**
     * Used only when openMultiSectionDialog first creates the multi-chapter dialog, so a later
     * setter call does not reach an already created instance.
     */
    private TxtPayMutilSectionsDialog.MutilsPaySuccessCallback multiPaySuccessCallback;

    /**
     * Receives onCancel from the dismiss listener while cancelOnDismiss is true, and is handed to
     * the multi-chapter dialog on every opening.
     */
    private PayStatusListener payStatusListener;

    //多章购买相关布局
    RelativeLayout multiSectionBuyLayout;
    /**
     * Batch-purchase button and its discount label; the label is shown only while the button
     * itself is visible.
     */
    private TextView multiSectionBuyView;
    private TextView multiSectionDiscountView;

    //章节购买相关布局
    private TextView curCostView;
    /**
     * Struck-through original price, the number of chapters in a whole-book offer, and the
     * promotion or free-date line.
     */
    private TextView originalCostView;
    private TextView wholePayCountView;
    private TextView countdownView;

    //全本购买相关布局
    private TextView allBuyView;
    private TextView allBuyDiscountView;

    //用户账户相关布局
    private LinearLayout accountLayout;
    /**
     * Paid and gift coin balances, filled from the bound status and possibly refreshed later by
     * loadUserBalance.
     */
    private TextView curCoinView;
    private TextView curGiftCoinView;
    private TextView vipInfoView;
    //平板模式
    private boolean tabletMode;

    /**
     * Read by the dismiss listener: true makes a dismissal report a cancel. The success paths and
     * the multi-chapter hand-off set it to false before dismissing; the close and plain-dismiss
     * paths set it back to true.
     */
    private boolean cancelOnDismiss = true;

    private RelativeLayout rootLayout;
    /**
     * Created lazily by openMultiSectionDialog and reused afterwards; it stays null until a
     * multi-chapter cost request first succeeds.
     */
    private TxtPayMutilSectionsDialog multiSectionDialog;

    /**
     * Applies the dialogStyle theme to this dialog.
     */
    public TxtPaySectionDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int dialogLayoutStyle) {
        // The same vertical layout is returned whatever dialogLayoutStyle is passed.
        return R.layout.dialog_pay_section_v;
    }

    /**
     * Attaches a fresh listener from createClickListener to each clickable view; every view must
     * already have been found in initView, or these calls hit null fields.
     */
    @Override
    protected void initData() {
        readCodeSelectView.setOnClickListener(createClickListener());
        readCodeButton.setOnClickListener(createClickListener());
        closeView.setOnClickListener(createClickListener());
        autoPayView.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
        multiSectionBuyView.setOnClickListener(createClickListener());
        allBuyView.setOnClickListener(createClickListener());
    }

    /**
     * Looks up every view and hides the VIP, read-code and coupon views. It then anchors the
     * window at the bottom with a slide animation, sized to the screen width.
     */
    @Override
    protected void initView() {
        readCodeSelectView = findViewById(R.id.tv_read_code_select);
        readCodeButton = findViewById(R.id.tv_readcode_btn);
        rootLayout = findViewById(R.id.rl_root_layout);
        titleView = findViewById(R.id.tv_title);
        closeView = findViewById(R.id.iv_close);
        autoPayView = findViewById(R.id.tv_auto_pay);
        buyButton = findViewById(R.id.tv_buy_btn);

        multiSectionBuyLayout = findViewById(R.id.rl_multisection_buy_layout);
        multiSectionBuyView = findViewById(R.id.tv_multisection_buy);

        curCostView = findViewById(R.id.tv_cur_cost);
        originalCostView = findViewById(R.id.tv_original_cost);
        wholePayCountView = findViewById(R.id.tv_whole_pay_count);
        countdownView = findViewById(R.id.tv_countdown);

        multiSectionDiscountView = findViewById(R.id.tv_multisection_buy_zhekou);

        allBuyView = findViewById(R.id.tv_all_buy);
        allBuyDiscountView = findViewById(R.id.tv_all_buy_zhekou);

        accountLayout = findViewById(R.id.rl_account_layout);
        curCoinView = findViewById(R.id.tv_cur_coin);
        curGiftCoinView = findViewById(R.id.tv_cur_gift_coin);

        vipInfoView = findViewById(R.id.tv_vip_info);
        vipInfoView.setVisibility(View.GONE);
        // setFlags replaces all paint flags with the underline flag, unlike the strike-through
        // below, which ORs its flag into the existing ones.
        vipInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipInfoView.getPaint().setAntiAlias(true);
        readCodeButton.setVisibility(View.GONE);
        readCodeSelectView.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
        // Window setup sits in a try block so that a failure to get or configure the window leaves
        // the default size instead of aborting initView.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            // Full screen width for now; setTabletMode recomputes it through adjustDialogSize.
            wl.width = (int) ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }

        // Every dismissal passes through here, including the outside-touch cancel enabled above.
        // The cancel notice depends on cancelOnDismiss, and when the host is TxtReadActivity the
        // reader's bars are reapplied through ReadUtil with false.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelOnDismiss) {
                    notifyPayCancel();
                }
                if (context != null && context instanceof TxtReadActivity) {
                    ReadUtil.applyBarsOnFocus((Activity) context, false);
                }
            }
        });

        // Strikes through the original price so it reads as the pre-discount cost beside
        // curCostView.
        originalCostView.getPaint().setFlags(originalCostView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPaySuccessCallback(PaySuccessCallback paySuccessCallback) {
        this.paySuccessCallback = paySuccessCallback;
    }

    /**
     * Resizes at once, so it must be called after initView has found accountLayout.
     */
    public void setTabletMode(boolean tabletMode) {
        this.tabletMode = tabletMode;
        adjustDialogSize();
    }

    /**
     * 设置本章购买状态
     */
    public void bindChapterStatus(long cartoonId, String sectionName, String paySectionName, int imageCount, GetTxtChapterStatusBean status) {
        // A null status returns before any view changes, so chapterId and the buy tag from an
        // earlier binding stay in place. Field mapping: cartoonId becomes chapterId, imageCount
        // becomes chapterIndex, sectionName becomes chapterName, and paySectionName becomes
        // sectionName.
        if (status == null) {
            return;
        }
        this.chapterIndex = imageCount;
        this.chapterId = cartoonId;
        this.chapterName = sectionName;
        this.sectionName = paySectionName;

        // The tag's type tells the click listener this is a single-chapter purchase, and the tag
        // supplies the status code it branches on.
        buyButton.setTag(status);

        // isUserSet 1 applies the user's own isAutoPay choice, and 0 applies the server default;
        // any other value leaves the toggle as it was. The tag keeps the initial Boolean, so
        // openMultiSectionDialog can tell whether the user flipped the toggle.
        if (status.getIsUserSet() == 1) {
            autoPayView.setSelected(status.getIsAutoPay() == 1);
            autoPayView.setTag(status.getIsAutoPay() == 1);
        } else if (status.getIsUserSet() == 0) {
            autoPayView.setSelected(status.getDefaultAutoPay() == 1);
            autoPayView.setTag(status.getDefaultAutoPay() == 1);
        }
        //阅读码先默认关闭掉
        readCodeButton.setVisibility(View.GONE);
        // Status 2 labels the button for recharge-then-buy and 3 for a plain buy. The click
        // handler repeats the same split, and other values keep the previous label.
        if (status.getStatus() == 2) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
        } else if (status.getStatus() == 3) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
        }

        // A blank paySectionName gives the chapter name followed by one suffix string. Otherwise
        // the paid-section name appears in angle brackets before a different suffix.
        if (StringUtils.isBlank(paySectionName)) {
            titleView.setText(StringUtils.toStringOrEmpty(sectionName) + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection_read));
        } else {
            titleView.setText(StringUtils.toStringOrEmpty(sectionName) + "<" + StringUtils.toStringOrEmpty(paySectionName) + ">" + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection));
        }

        // Shows the paid balance reported with the status.
        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), status.getRemainingMangaCoin() + ""));

        // Batch purchase is offered only when isShowBatch is 1. Inside DownloadActivity the button
        // is hidden, but its surrounding layout keeps the visibility set here.
        multiSectionBuyLayout.setVisibility(status.getIsShowBatch() == 1 ? View.VISIBLE : View.GONE);
        multiSectionBuyView.setVisibility(status.getIsShowBatch() == 1 ? View.VISIBLE : View.GONE);
        if (context instanceof DownloadActivity) {
            multiSectionBuyView.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiSectionBuyLayout.getLayoutParams();
        // readCodeButton was just forced GONE, so the margin depends only on the batch layout:
        // zero while it is visible, a space_10 left margin while it is gone.
        if (readCodeButton.getVisibility() == View.GONE && multiSectionBuyLayout.getVisibility() == View.VISIBLE) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }
        multiSectionBuyLayout.setLayoutParams(layoutParams);

        // For example, original 30 and current 30 hide the struck price (INVISIBLE, still
        // occupying space); original 30 and current 20 show both.
        if (status.getOriginalMangaCoin() == status.getMangaCoin()) {
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }
        originalCostView.setText(status.getOriginalMangaCoin() + "");
        curCostView.setText(status.getMangaCoin() + "");

        //图标设置
        Drawable drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.pay_dialog_coutdown, ManhuarenApplication.getInstance().getTheme());
        countdownView.setVisibility(View.VISIBLE);
        // Promotion type 1 shows the remaining time computed by TimerUtil, and 2 shows the end
        // time as given. Type 0 shows a countdown to the free date when one exists, otherwise the
        // plain description, and hides the view when that description is blank. Any other type
        // keeps the previous text, with the view visible.
        if (status.getShowPromotionTimeType() == 1) {
            countdownView.setText(StringUtils.toStringOrEmpty(status.getPromotionDescription()) + "  剩余" + TimerUtil.formatRemainingMinute(status.getPromotionEndTime()));
        } else if (status.getShowPromotionTimeType() == 2) {
            countdownView.setText(StringUtils.toStringOrEmpty(status.getPromotionDescription()) + "  截止至" + StringUtils.toStringOrEmpty(status.getPromotionEndTime()));
        } else if (status.getShowPromotionTimeType() == 0) {
            if (status.getHasUnlockDate() == 1 && !StringUtils.isBlank(status.getBeFreeSince())) {
                countdownView.setText(TimerUtil.formatRemainingTimeFromString(status.getBeFreeSince()) + "后免费");
                drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.pay_dialog_coutdown_suo, ManhuarenApplication.getInstance().getTheme());
            } else {
                countdownView.setText(StringUtils.toStringOrEmpty(status.getPromotionDescription()));
                if (StringUtils.isBlank(status.getPromotionDescription())) {
                    countdownView.setVisibility(View.GONE);
                }
            }
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        countdownView.setCompoundDrawables(drawable, null, null, null);

        //全本购买信息直接隐藏掉
        allBuyDiscountView.setVisibility(View.GONE);
        //批量购买信息
        if (status.getBatchDiscount() != null && !StringUtils.isBlank(status.getBatchDiscount().getContent()) && multiSectionBuyView.getVisibility() == View.VISIBLE) {
            multiSectionDiscountView.setVisibility(View.VISIBLE);
            multiSectionDiscountView.setText(status.getBatchDiscount().getContent());
        } else {
            multiSectionDiscountView.setVisibility(View.GONE);
        }

        // With a non-blank charge strategy and a positive gift balance, the strategy follows the
        // gift text in parentheses at a smaller size. Example: content of 6 characters and a
        // strategy of 4 give a 12-character string. The first span covers 0 to 6 at space_12 and
        // the second 6 to 12 at space_10, the +2 counting both parentheses.
        if (StringUtils.isBlank(status.getChargeStrategy())) {
            curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), status.getRemainingGiftCoin() + ""));
        } else {
            if (status.getRemainingGiftCoin() > 0) {
                String content = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), status.getRemainingGiftCoin() + "");
                SpannableString spannableString = new SpannableString(content + "(" + status.getChargeStrategy() + ")");
                AbsoluteSizeSpan contentSpan = new AbsoluteSizeSpan((int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12)), false);
                spannableString.setSpan(contentSpan, 0, content.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan strategySpan = new AbsoluteSizeSpan((int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10)), false);
                spannableString.setSpan(strategySpan, content.length(), content.length() + status.getChargeStrategy().length() + 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                curGiftCoinView.setText(spannableString);
            } else {
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), status.getRemainingGiftCoin() + ""));
            }
        }

        vipInfoView.setVisibility(View.GONE);
    }

    public void setMultiPaySuccessCallback(TxtPayMutilSectionsDialog.MutilsPaySuccessCallback multiPaySuccessCallback) {
        this.multiPaySuccessCallback = multiPaySuccessCallback;
    }

    public void setPayStatusListener(PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    /**
     * A null listener is ignored; the dismiss listener is the caller here.
     */
    public void notifyPayCancel() {
        if (payStatusListener != null) {
            payStatusListener.onCancel();
        }
    }

    /**
     * Returns null until a multi-chapter dialog has been opened once.
     */
    public TxtPayMutilSectionsDialog getMultiSectionDialog() {
        return multiSectionDialog;
    }

    /**
     * Rebinds the same views for a whole-book offer in place, with no null check;
     * loadWholeChapterStatus filters out null before calling. chapterId and chapterIndex are left
     * unchanged, so the buy click still relies on the earlier chapter binding.
     */
    public void bindWholeChapterStatus(GetTxtWholeChapterStatusBean wholeStatus) {
        readCodeSelectView.setVisibility(View.GONE);
        readCodeButton.setVisibility(View.GONE);

        titleView.setText("全书购买");

        if (wholeStatus.getOriginalMangaCoin() == wholeStatus.getMangaCoin()) {
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }
        originalCostView.setText(wholeStatus.getOriginalMangaCoin() + "");
        curCostView.setText(wholeStatus.getMangaCoin() + "");

        // When chapterIds is null, the count view keeps whatever visibility and text it already
        // had.
        if (wholeStatus.getChapterIds() != null) {//全本购买章数目标内容
            wholePayCountView.setVisibility(View.VISIBLE);
            wholePayCountView.setText(" " + String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_whole_pay_count), wholeStatus.getChapterIds().length + ""));
        }
        //隐藏掉
        countdownView.setVisibility(View.GONE);

        //全本购买不用显示--全本购买信息直接隐藏掉
        allBuyView.setVisibility(View.GONE);
        allBuyDiscountView.setVisibility(View.GONE);

        //多章购买相关布局隐藏掉，全本显示不需要下面数据
        multiSectionBuyView.setVisibility(View.GONE);
        multiSectionDiscountView.setVisibility(View.GONE);

        //用户账户相关布局
        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), wholeStatus.getRemainingMangaCoin() + ""));
        if (StringUtils.isBlank(wholeStatus.getChargeStrategy())) {
            curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), wholeStatus.getRemainingGiftCoin() + ""));
        } else {
            if (wholeStatus.getRemainingGiftCoin() > 0) {
                String content = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), wholeStatus.getRemainingGiftCoin() + "");
                SpannableString spannableString = new SpannableString(content + "(" + wholeStatus.getChargeStrategy() + ")");
                AbsoluteSizeSpan contentSpan = new AbsoluteSizeSpan((int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12)), false);
                spannableString.setSpan(contentSpan, 0, content.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan strategySpan = new AbsoluteSizeSpan((int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10)), false);
                spannableString.setSpan(strategySpan, content.length(), content.length() + wholeStatus.getChargeStrategy().length() + 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                curGiftCoinView.setText(spannableString);
            } else {
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), wholeStatus.getRemainingGiftCoin() + ""));
            }
        }

        // The whole-book tag set next sends the buy click into the whole-book branch, which never
        // reads the auto-pay toggle.
        autoPayView.setVisibility(View.GONE);//全本购不需要
        buyButton.setTag(wholeStatus);
        if (wholeStatus.getIsLackOfBalance() == 1) {//需要充值
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
        } else {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
        }
    }

    public boolean isTabletMode() {
        return tabletMode;
    }

    /**
     * In tablet mode the window width becomes the larger screen dimension, except on a special
     * device below Android N, where the reported values are used unchanged. The account row is
     * then limited to the smaller of the two dimensions.
     */
    private void adjustDialogSize() {
        int windowWidth = (int) ManhuarenApplication.getScreenWidth();
        int windowHeight = (int) ManhuarenApplication.getScreenHeight();
        if (tabletMode) {// 平板模式,如果是平板已经时直放的了，直接屏幕宽度没意义，所以宽用高来设置
            if (!AppUtil.isSpecialDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (windowHeight > windowWidth) {
                    // Swaps height and width without a temporary. For 1080 wide and 1920 high:
                    // height becomes 3000, width 3000 - 1080 = 1920, then height 3000 - 1920 =
                    // 1080.
                    windowHeight = windowHeight + windowWidth;
                    windowWidth = windowHeight - windowWidth;
                    windowHeight = windowHeight - windowWidth;
                }
            }
        }
        // As in initView, window failures are swallowed so that the account sizing below still
        // runs.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            wl.width = windowWidth;
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
        // The cast needs accountLayout to sit in a RelativeLayout. A 1920-wide, 1080-high window
        // gives it width 1080, and phone mode with 1080 by 1920 also gives 1080.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountLayout.getLayoutParams();
        layoutParams.width = windowWidth > windowHeight ? windowHeight : windowWidth;
        accountLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each call returns a new listener that dispatches on view id. Request paths remove a button's
     * listener while busy and reattach a fresh one from here when the request or recharge ends, so
     * repeated taps cannot start a second request meanwhile.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    // Closing counts as a cancel for the dismiss listener.
                    cancelOnDismiss = true;
                    dismiss();
                } else if (id == R.id.tv_auto_pay) {
                    // The toggle changes only locally; saveAutoPaySetting sends it to the server
                    // when a chapter is bought.
                    v.setSelected(!v.isSelected());
                } else if (id == R.id.tv_buy_btn) {
                    // Without a bound status, or with chapterId still -1, the click just dismisses
                    // as a cancel.
                    if (v.getTag() != null && chapterId != -1) {
                        if (v.getTag() instanceof GetTxtChapterStatusBean) {
                            if (context instanceof TxtReadActivity) {
                                ((TxtReadActivity) context).setAutoPay(autoPayView.isSelected());
                            }
                            // The setting is sent before the purchase starts, and its result is
                            // not awaited.
                            saveAutoPaySetting(chapterIndex, autoPayView.isSelected() ? 1 : 0);
                            GetTxtChapterStatusBean status = (GetTxtChapterStatusBean) v.getTag();
                            // The buy button has no listener until the recharge or purchase
                            // callbacks attach a new one.
                            buyButton.setOnClickListener(null);
                            if (status.getStatus() == 2) {
                                // Recharge comes first. On success the chapter purchase starts
                                // with startRechargePay true, so a later insufficient-balance
                                // result also refreshes the shown balance.
                                RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
                                    @Override
                                    public void onCancel() {
                                        RechargeController.dismissRechargeDialog();
                                        buyButton.setOnClickListener(createClickListener());
                                    }

                                    @Override
                                    public void onSuccess() {
                                        RechargeController.dismissRechargeDialog();
                                        buyButton.setOnClickListener(createClickListener());
                                        startPurchaseChapter(chapterIndex, chapterId, true);
                                    }
                                });
                                // Returning keeps the dialog open for the result; a chapter status
                                // other than 2 or 3 goes on to the dismiss below.
                                return;
                            } else if (status.getStatus() == 3) {
                                buyButton.setOnClickListener(null);
                                startPurchaseChapter(chapterIndex, chapterId, false);
                                return;
                            }
                        } else if (v.getTag() instanceof GetTxtWholeChapterStatusBean) {
                            GetTxtWholeChapterStatusBean wholeStatus = (GetTxtWholeChapterStatusBean) v.getTag();
                            buyButton.setOnClickListener(null);
                            // With the coupon selector visible and selected, the whole book is
                            // bought with couponType 1 and no recharge step; every other case uses
                            // couponType 0.
                            if (readCodeSelectView.getVisibility() == View.VISIBLE && readCodeSelectView.isSelected()) {
                                purchaseWithCoupon(chapterIndex, false, 1);
                            } else {
                                if (wholeStatus.getIsLackOfBalance() == 1) {//只有余额不足的时候才显示 “购买并充值”
                                    RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
                                        @Override
                                        public void onCancel() {
                                            RechargeController.dismissRechargeDialog();
                                            buyButton.setOnClickListener(createClickListener());
                                        }

                                        @Override
                                        public void onSuccess() {
                                            RechargeController.dismissRechargeDialog();
                                            buyButton.setOnClickListener(createClickListener());
                                            purchaseWithCoupon(chapterIndex, true, 0);
                                            // The click statistic is recorded after the
                                            // post-recharge purchase request has been started.
                                            HttpAgent.recordClick(14);
                                        }
                                    });
                                    return;
                                } else {
                                    buyButton.setOnClickListener(null);
                                    purchaseWithCoupon(chapterIndex, false, 0);
                                    return;
                                }
                            }
                        }
                        // Reached only by a chapter status other than 2 or 3, which dismisses as a
                        // cancel.
                        cancelOnDismiss = true;
                        dismiss();
                    } else {
                        cancelOnDismiss = true;
                        dismiss();
                    }
                } else if (id == R.id.tv_multisection_buy) {
                    // The button stays disabled until requestMultiSectionCost attaches a new
                    // listener, which each of its outcomes does.
                    if (chapterId != -1) {
                        multiSectionBuyView.setOnClickListener(null);
                        requestMultiSectionCost(chapterIndex, chapterId);
                    }
                } else if (id == R.id.tv_all_buy) {
                    //全本购买信息
                    loadWholeChapterStatus(chapterIndex);
                } else if (id == R.id.tv_readcode_btn) {
                    // With no bound chapter, the read-code button simply closes as a cancel.
                    if (chapterId == -1) {
                        cancelOnDismiss = true;
                        dismiss();
                        return;
                    }
                    //更新自动购买设置
                    saveAutoPaySetting(chapterIndex, autoPayView.isSelected() ? 1 : 0);

                    // Starts the chapter purchase and dismisses at once, without waiting for the
                    // result, so the dismiss listener runs with cancelOnDismiss true.
                    readCodeButton.setOnClickListener(null);
                    startPurchaseChapter(chapterIndex, chapterId, false);
                    cancelOnDismiss = true;
                    dismiss();
                } else if (id == R.id.tv_read_code_select) {
                    // The toggle matters only under a whole-book tag: the price is redrawn, a
                    // selected coupon always shows the plain buy label, and otherwise
                    // isLackOfBalance chooses recharge-and-buy or buy.
                    v.setSelected(!v.isSelected());
                    if (buyButton.getTag() != null && buyButton.getTag() instanceof GetTxtWholeChapterStatusBean) {
                        GetTxtWholeChapterStatusBean wholeStatus = (GetTxtWholeChapterStatusBean) buyButton.getTag();
                        curCostView.setText(wholeStatus.getMangaCoin() + "");
                        if (readCodeSelectView.getVisibility() == View.VISIBLE && readCodeSelectView.isSelected()) {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                        } else {
                            if (wholeStatus.getIsLackOfBalance() == 1) {
                                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                            } else {
                                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                            }
                        }
                    }
                }
            }
        };
    }

    private void loadUserBalance() {
        // Fetches the wallet after a failed purchase that followed a recharge. Failures are
        // ignored, so the views keep their old text, and the null checks skip the update if the
        // views were never found.
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean status) {
                if (status != null) {
                    if (curCoinView != null && curGiftCoinView != null) {
                        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), status.getMangaCoinBalance() + ""));
                        curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), status.getMangaCoinBalance() + ""));
                    }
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

    private void requestMultiSectionCost(final int sectionIndex, final long sectionId) {
        // A BaseActivity host gets a progress indicator from onPreExecute to onOver, and each
        // outcome reattaches the multi-chapter button's listener.
        MHRApiClient.getBookMoreChapterCost(sectionIndex, sectionId, new MHRCallbackListener<GetTxtMoreChapterNeedCostBean>() {
            long tempSectionId = sectionId;

            @Override
            public void onOver() {
                super.onOver();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showCircularProgress();
                }
            }


            @Override
            public void onSuccess(GetTxtMoreChapterNeedCostBean otherInfo) {
                multiSectionBuyView.setOnClickListener(createClickListener());
                // The isFinishing call casts context to BaseActivity, so this path needs a
                // BaseActivity host.
                if (otherInfo == null || context == null || ((BaseActivity) context).isFinishing()) {
                    ToastUtils.showAppToast("多章信息获取失败");
                    return;
                }
                if (tempSectionId != sectionId) {
                    ToastUtils.showAppToast("多章信息获取失败");
                    return;
                }
                // Cleared before dismissing so the hand-off to the multi-chapter dialog is not
                // reported as a cancel. The flag stays false until a close or plain-dismiss path
                // sets it back.
                cancelOnDismiss = false;
                dismiss();
                openMultiSectionDialog(otherInfo);
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showAppToast("多章信息获取失败");
                multiSectionBuyView.setOnClickListener(createClickListener());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppToast("多章信息获取失败");
                multiSectionBuyView.setOnClickListener(createClickListener());
            }
        });
    }

    private void openMultiSectionDialog(GetTxtMoreChapterNeedCostBean cost) {
        // Created once. The success callback is wired only at creation, while the status listener,
        // tablet mode and data are refreshed on every opening.
        if (multiSectionDialog == null) {
            multiSectionDialog = new TxtPayMutilSectionsDialog(context);
            multiSectionDialog.setPaySuccessCallback(multiPaySuccessCallback);
        }
        multiSectionDialog.setPayStatusListener(payStatusListener);
        multiSectionDialog.setTabletMode(tabletMode);
        multiSectionDialog.setData(chapterIndex, cost, chapterId, chapterName, sectionName);
        // True when the toggle still equals its initial tagged value. With tag true and selection
        // true, !true is false and false != true holds, so -1 is passed. If the user flipped the
        // toggle, 1 or 0 carries the new choice; a null tag also takes the else branch.
        if (autoPayView.getTag() != null && (autoPayView.getTag() != null && !Boolean.valueOf(autoPayView.getTag().toString()) != autoPayView.isSelected())) {
            multiSectionDialog.setSelectState(-1);
        } else {
            multiSectionDialog.setSelectState(autoPayView.isSelected() ? 1 : 0);
        }
        multiSectionDialog.show();
    }


    /**
     * 购买本章信息
     */
    private void startPurchaseChapter(final int sectionIndex, final long sectionId, boolean startRechargePay) {
        // Buys one chapter by wrapping sectionId in a single-element array. On status 0 it opens
        // recharge, and a successful recharge calls this method again with startRechargePay true.
        // The cycle repeats until a purchase succeeds, a recharge is cancelled or a request fails.
        MHRApiClient.purchaseBookChapters(sectionIndex, new Long[]{sectionId}, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            long tempSectionId = sectionId;

            // Hides the BaseActivity progress indicator once the request ends, whatever the
            // outcome.
            @Override
            public void onOver() {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showCircularProgress();
                }
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean status) {
                // Both purchase buttons get their listeners back before any status check, so a
                // null result still leaves them usable.
                buyButton.setOnClickListener(createClickListener());
                readCodeButton.setOnClickListener(createClickListener());
                if (status == null || tempSectionId != sectionId) {
                    return;
                }
                if (status.getStatus() == 0) {//余额不足
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    // Only after a recharge-driven attempt is the displayed balance fetched again,
                    // so the views show the balance after that recharge.
                    if (startRechargePay) {
                        loadUserBalance();
                    }
                    //启动充值
                    RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onCancel() {
                            RechargeController.dismissRechargeDialog();
                            buyButton.setOnClickListener(createClickListener());
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.dismissRechargeDialog();
                            buyButton.setOnClickListener(createClickListener());
                            startPurchaseChapter(chapterIndex, chapterId, true);
                        }
                    });
                    return;
                } else if (status.getStatus() == 1) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // Cleared so the dismiss listener does not report a cancel for a successful
                    // purchase.
                    cancelOnDismiss = false;
                    dismiss();
                    if (paySuccessCallback != null) {
                        paySuccessCallback.onPaySuccess();
                    }
                } else if (status.getStatus() == 2) {
                    //服务器错误
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A request failure keeps the dialog open and re-enables both buttons for another
                // try.
                ToastUtils.showAppToast("购买失败,请稍后重试");
                buyButton.setOnClickListener(createClickListener());
                readCodeButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppToast("购买失败,请稍后重试 = " + errorMessage + " = " + errorCode);
                buyButton.setOnClickListener(createClickListener());
                readCodeButton.setOnClickListener(createClickListener());
            }
        });
    }

    /**
     * Callers implement this; onPaySuccess is invoked after a chapter or whole-book purchase
     * succeeds.
     */
    public interface PaySuccessCallback {
        void onPayCancel();

        void onPaySuccess();
    }

    /**
     * A single cancel notice, shared with the multi-chapter dialog opened from here.
     */
    public interface PayStatusListener {
        void onCancel();
    }

    /**
     * 全本购买信息接口
     */
    private void loadWholeChapterStatus(final int sectionIndex) {
        // Fetches the whole-book offer for the current index and rebinds this dialog in place. A
        // null result or any error leaves the chapter view unchanged, with no message.
        MHRApiClient.getBookWholeChapterStatus(sectionIndex, new MHRCallbackListener<GetTxtWholeChapterStatusBean>() {
            @Override
            public void onSuccess(GetTxtWholeChapterStatusBean status) {
                if (status == null) {
                    return;
                }
                bindWholeChapterStatus(status);
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 启动购买【全本购买】流程
     *
     * @param sectionIndex [sectionIndex] 章节索引位置
     * @param isRecharge   是否是购买并充值
     */
    private void purchaseWithCoupon(final int sectionIndex, final boolean isRecharge, final int couponType) {
        // Buys the whole book with the given couponType. On status 0 it opens recharge and retries
        // with isRecharge true and the same couponType. isRecharge only decides whether the
        // balance is fetched again after an insufficient-balance result.
        MHRApiClient.purchaseWholeBook(sectionIndex, couponType, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            @Override
            public void onSuccess(TxtPurchaseChapterBean status) {
                buyButton.setOnClickListener(createClickListener());
                if (status == null) {
                    return;
                }
                if (status.getStatus() == 0) {//余额不足
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    if (isRecharge) {
                        loadUserBalance();
                    }
                    //启动充值
                    RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onCancel() {
                            RechargeController.dismissRechargeDialog();
                            buyButton.setOnClickListener(createClickListener());
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.dismissRechargeDialog();
                            buyButton.setOnClickListener(createClickListener());
                            purchaseWithCoupon(chapterIndex, true, couponType);
                        }
                    });
                    return;
                } else if (status.getStatus() == 1) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // Same success handling as the chapter purchase: no cancel notice, then the
                    // success callback.
                    cancelOnDismiss = false;
                    dismiss();
                    if (paySuccessCallback != null) {
                        paySuccessCallback.onPaySuccess();
                    }
                } else if (status.getStatus() == 2) {
                    //服务器错误
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Server-defined errors are only logged; no message is shown to the user.
                Logger.warn("onCustomException===" + errorCode + " errorMessage==" + errorMessage);
            }
        });
    }

    /**
     * 保存自动购买设置
     */
    public static void saveAutoPaySetting(int sectionIndex, int autoPay) {
        // Static and fire-and-forget: sends the auto-pay flag, 1 or 0, for the given section index
        // and ignores every outcome, so callers carry on without knowing whether it was stored.
        MHRApiClient.modifyBookAutoPayed(sectionIndex, autoPay, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean status) {
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        });
    }
}
