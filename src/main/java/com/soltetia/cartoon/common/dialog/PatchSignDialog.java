/*
 * A centered dialog for makeup sign-ins. It shows the days from PatchSignInfoBean in a
 * three-column grid through PatchSignAdapter and lets the user pick dates. The confirm text is
 * recalculated from the remaining makeup cards and the per-card coin price each time the data is
 * bound or a day is tapped. Confirming hands the selected dates to the SignListener. bindSignInfo
 * must run before any selection can be priced, because updateConfirmText reads signInfo.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.PatchSignAdapter;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class PatchSignDialog extends BaseDialog {

    private TextView patchCardView;
    private TextView patchAmountView;
    private TextView confirmView;
    private RecyclerView recyclerView;
    private ImageView closeButton;

    private PatchSignAdapter adapter;

    private WelfareCenterAdapter.SignListener signListener;
    private PatchSignInfoBean signInfo;

    public PatchSignDialog(Context context) {
        super(context, R.style.dialogStyle);
        // Back presses and taps outside both close the dialog, and neither reaches the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId(int content) {
        return R.layout.dialog_patch_sign;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new PatchSignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PatchSignInfoBean.SignDaysBean item, int position) {
                // Each tap on a day recalculates the confirm label from the adapter's current
                // selection.
                updateConfirmText();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signListener != null) {
                    // Nothing is sent when no date is selected, and without a listener the button
                    // does nothing at all; the dialog also stays open after confirming.
                    if (StringUtils.isListEmpty(adapter.getSelectedDates())) {
                        return;
                    }
                    signListener.patchSign(adapter.getSelectedDates());
                }
            }
        });
    }

    @Override
    protected void initView() {
        setFullWidth();
        patchCardView = findViewById(R.id.tv_patch_sign_card);
        patchAmountView = findViewById(R.id.tv_patch_sign_amount);
        confirmView = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recycler_view);
        closeButton = findViewById(R.id.iv_close);

        // Three columns, each item taking exactly one span.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PatchSignAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setFullWidth() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the display width minus 50dp, which leaves a side margin around the centered
        // dialog.
        params.width = display.getWidth() - ScreenUtils.dpToPx(50.0F);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setSignInfo(PatchSignInfoBean signInfo) {
        bindSignInfo(signInfo);
    }

    public void bindSignInfo(PatchSignInfoBean signInfo) {
        this.signInfo = signInfo;
        // Stores the info first, because updateConfirmText below reads signInfo for the card count
        // and the price.
        adapter.notifyData(signInfo.getSignDays());

        patchCardView.setText(StringUtils.formatHighlightTextPink(context, "剩余补签卡：%s张", this.signInfo.getPatchSignCard() + ""));
        // The %d format needs getPatchSignAmount to return an integer type, or String.format
        // throws.
        patchAmountView.setText(String.format("1张补签卡=%d币", this.signInfo.getPatchSignAmount()));
        updateConfirmText();
    }

    /**
     * The cases are checked in order: every day already signed, then no selection, then cards
     * available, then coins only.
     */
    private void updateConfirmText() {
        // When every grid item is already signed, the label shows "已全部签到" whatever the selection.
        if (adapter.getSignedDates().size() == adapter.getItemCount()) {
            confirmView.setText("已全部签到");
            return;
        }
        // This case returns before signInfo is read, so it is the only case that works before
        // bindSignInfo.
        if (StringUtils.isListEmpty(adapter.getSelectedDates())) {
            confirmView.setText("请选择日期");
            return;
        }
        if (signInfo.getPatchSignCard() > 0) {
            // When the cards cover every selected date, only cards are used; for example, 3 cards
            // with 2 dates gives "使用2张补签卡".
            if (signInfo.getPatchSignCard() >= adapter.getSelectedDates().size()) {
                confirmView.setText(String.format("使用%d张补签卡", adapter.getSelectedDates().size()));
                return;
            } else {
                // Otherwise every card is used and the rest is paid in coins; for example, 3
                // cards, 5 dates and a price of 10 gives remain 2 and 20 coins.
                int remain = adapter.getSelectedDates().size() - signInfo.getPatchSignCard();
                int consumeAmount = remain * signInfo.getPatchSignAmount();
                confirmView.setText("使用" + signInfo.getPatchSignCard() + "张补签卡+" + consumeAmount + "币补签");
                return;
            }
        }
        // With no cards left, every selected date is paid in coins; for example, 4 dates at 10
        // coins each gives 40.
        confirmView.setText(String.format("使用%d币补签", adapter.getSelectedDates().size() * signInfo.getPatchSignAmount()));
    }

    public void setSignListener(WelfareCenterAdapter.SignListener signListener) {
        this.signListener = signListener;
    }

}
