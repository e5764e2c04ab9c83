/*
 * Shows multi-chapter price options for a book, lets the user pick one, and buys that option's
 * chapter ids with coins through the API client. setData must run before show, because it stores
 * the book and cost data and builds the rows. Each tap on an option rebuilds the whole list around
 * the new selection. A confirmed purchase sets purchased, may submit the auto-pay setting, reports
 * the ids and dismisses. The dismiss listener reports a cancel whenever purchased is still false.
 * A lack of balance opens recharge once and retries after it succeeds.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetTxtMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;

import java.util.ArrayList;

/**
 * 小说多章购买：列出"后 N 章"的价格选项，选中后用书币购买这些章节。
 * 余额不足时打开充值，充值成功后重新购买；购买成功回调 MutilsPaySuccessCallback 并关闭；
 * 未购买就关闭时回调 PayStatusListener.onCancel。
 */
public class TxtPayMutilSectionsDialog extends Dialog {

    public interface MutilsPaySuccessCallback {
        void onMultiPaySuccess(Long[] ids);
    }

    private final Context context;
    private final LinearLayout content;
    private MutilsPaySuccessCallback paySuccessCallback;
    private TxtPaySectionDialog.PayStatusListener payStatusListener;
    private GetTxtMoreChapterNeedCostBean costBean;
    private int bookId;
    private int selectIndex;
    private int autoPayState = -1;
    private boolean tabletMode;
    /**
     * Set only when the server confirms a purchase. The dismiss listener reads it to choose
     * between a silent close and onCancel.
     */
    private boolean purchased;
    /**
     * Blocks a second request while one is in flight, for example after a double tap on the buy
     * button. It is set in purchase and cleared only in onOver.
     */
    private boolean purchasing;

    public TxtPayMutilSectionsDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        // A dismissal after a confirmed purchase stays silent. Closing any other way, including
        // back or an outside touch, reports onCancel.
        setOnDismissListener(d -> {
            if (!purchased && payStatusListener != null) {
                payStatusListener.onCancel();
            }
        });
    }

    /**
     * Truncates rather than rounds. At density 2.625, 16 gives exactly 42, and 10 gives 26.25,
     * which becomes 26.
     */
    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    public void setPaySuccessCallback(MutilsPaySuccessCallback callback) {
        this.paySuccessCallback = callback;
    }

    public void setPayStatusListener(TxtPaySectionDialog.PayStatusListener listener) {
        this.payStatusListener = listener;
    }

    public void setTabletMode(boolean tabletMode) {
        this.tabletMode = tabletMode;
    }

    /** 自动购买开关：-1 不修改，0 关闭，1 开启（购买成功后提交） */
    public void setSelectState(int state) {
        this.autoPayState = state;
    }

    public void setData(int bookId, GetTxtMoreChapterNeedCostBean cost, long chapterId, String chapterName, String sectionName) {
        this.bookId = bookId;
        this.costBean = cost;
        this.selectIndex = 0;
        this.purchased = false;
        buildViews(StringUtils.toStringOrEmpty(chapterName) + " " + StringUtils.toStringOrEmpty(sectionName));
    }

    /**
     * Never returns null. A missing cost bean or list yields an empty list, which leaves only the
     * title and the buy button and makes purchase do nothing.
     */
    private ArrayList<GetMoreChapterNeedCostBean.ChapterCost> costs() {
        ArrayList<GetMoreChapterNeedCostBean.ChapterCost> list = costBean != null ? costBean.getChapterCost() : null;
        return list != null ? list : new ArrayList<GetMoreChapterNeedCostBean.ChapterCost>();
    }

    private void buildViews(String title) {
        content.removeAllViews();
        TextView titleView = new TextView(context);
        // When the joined chapter and section names trim to nothing, the heading is shown without
        // the colon suffix.
        titleView.setText(title.trim().isEmpty() ? "批量购买" : "批量购买：" + title.trim());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF333333);
        content.addView(titleView);
        ArrayList<GetMoreChapterNeedCostBean.ChapterCost> list = costs();
        // Each row shows the chapter count, the discounted coin price and any discount note. The
        // row at selectIndex gets the highlight colour and the selected state.
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            GetMoreChapterNeedCostBean.ChapterCost cost = list.get(i);
            TextView option = new TextView(context);
            String text = "后" + cost.getChapterCount() + "章  " + cost.getPreferentialMangaCoin() + "币";
            if (!StringUtils.isBlank(cost.getPreferentialInfo())) {
                text += "  " + cost.getPreferentialInfo();
            }
            option.setText(text);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            option.setPadding(dp(12), dp(10), dp(12), dp(10));
            option.setSelected(i == selectIndex);
            option.setTextColor(i == selectIndex ? 0xFFFF7224 : 0xFF666666);
            // The whole view is redrawn instead of restyled: buildViews clears content, draws
            // every row again and reuses the captured title.
            option.setOnClickListener(v -> {
                selectIndex = index;
                buildViews(title);
            });
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView buy = new TextView(context);
        buy.setText("购买");
        buy.setGravity(Gravity.CENTER);
        buy.setTextColor(Color.WHITE);
        buy.setBackgroundColor(0xFFFF7224);
        buy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        lp.topMargin = dp(12);
        buy.setOnClickListener(v -> purchase(true));
        content.addView(buy, lp);
    }

    /**
     * Returns the chapter ids of the selected option widened to Long, skipping null entries. An
     * index outside the list or a null chapter list gives an empty array, which purchase treats as
     * nothing to buy.
     */
    private Long[] selectedIds() {
        ArrayList<GetMoreChapterNeedCostBean.ChapterCost> list = costs();
        if (selectIndex < 0 || selectIndex >= list.size() || list.get(selectIndex).getChapters() == null) {
            return new Long[0];
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (Integer id : list.get(selectIndex).getChapters()) {
            if (id != null) ids.add(id.longValue());
        }
        return ids.toArray(new Long[0]);
    }

    /**
     * rechargeOnLack is true only from the buy button. The retry after a successful recharge
     * passes false, so a second shortfall shows the toast but opens no further recharge screen.
     */
    private void purchase(final boolean rechargeOnLack) {
        final Long[] ids = selectedIds();
        if (ids.length == 0 || purchasing) {
            return;
        }
        purchasing = true;
        // ids is captured before the request, so the success callback reports exactly the ids that
        // were bought even if the user taps another option meanwhile.
        MHRApiClient.purchaseBookChapters(bookId, ids, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The progress indicator appears only when the dialog was built with a
                // BaseActivity context.
                if (context instanceof BaseActivity) ((BaseActivity) context).showCircularProgress();
            }

            @Override
            public void onOver() {
                purchasing = false;
                if (context instanceof BaseActivity) ((BaseActivity) context).dismissCircularProgress();
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean status) {
                if (status == null) return;
                // Status 1 is a completed purchase and 0 is a lack of balance. Any other value
                // shows the generic failure toast, and a null body does nothing.
                if (status.getStatus() == 1) {
                    purchased = true;
                    // The auto-pay request is sent before the callback and dismiss, and its
                    // response is not read.
                    applyAutoPay();
                    if (paySuccessCallback != null) {
                        paySuccessCallback.onMultiPaySuccess(ids);
                    }
                    // Dismissing after purchased is set keeps the dismiss listener from reporting
                    // a cancel.
                    dismiss();
                } else if (status.getStatus() == 0) {
                    ToastUtils.showAppToast("余额不足，请先充值");
                    if (rechargeOnLack) {
                        RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
                            @Override
                            public void onSuccess() {
                                // Retries the same selection after recharge, subject to the same
                                // purchasing guard.
                                purchase(false);
                            }
                        });
                    }
                } else {
                    ToastUtils.showAppToast("购买失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showAppToast("购买失败,请稍后重试");
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Shows the server's message when it has text, otherwise the generic failure text.
                ToastUtils.showAppToast(StringUtils.emptyToDefault(errorMessage, "购买失败,请稍后重试"));
            }
        });
    }

    private void applyAutoPay() {
        if (autoPayState < 0) return;
        MHRApiClient.modifyBookAutoPayed(bookId, autoPayState, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean bean) {
            }
        });
    }

    @Override
    public void show() {
        // Size and gravity are set after super.show so they apply to the window being shown.
        super.show();
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        if (tabletMode) {
            // Tablets get a centred panel at most 420 dp wide but never wider than the screen. For
            // example, at density 2 on an 800-pixel screen the width is min(840, 800) = 800.
            // Phones get a full-width sheet at the bottom.
            params.width = Math.min(dp(420), context.getResources().getDisplayMetrics().widthPixels);
            window.setGravity(Gravity.CENTER);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
        }
        window.setAttributes(params);
    }
}
