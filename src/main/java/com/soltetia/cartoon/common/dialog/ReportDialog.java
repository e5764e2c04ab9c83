/*
 * Shows a small popup anchored at the top right with share and report actions, forwarding each tap
 * to a caller-set IReportClickListener. The layout holds a detail group and a read group;
 * switchToReadMode swaps to the read group and rewires the buttons found there.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * 举报弹窗
 *
 */
public class ReportDialog extends BaseDialog {
    public ReportDialog(Context context) {
        super(context,R.style.dialogStyle);
        // The window wraps its content and sits at the top right; failures while adjusting it are
        // ignored and the style's defaults apply.
        Window window = getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    getWindow().setAttributes(params);
                }
            } catch (Exception e) {
            }
        }
    }

    private TextView shareView;
    private TextView reportView;
    public interface IReportClickListener {
        void onShareClick(View v);

        void onReportClick(View v);
    }

    @Override
    protected int getLayoutId(int resource){
        return R.layout.dialog_report;
    }
    /**
     * 超始数据初始化.
     */
    @Override
    protected void initData() {
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setClickListener may be called
                // before or after the dialog is shown.
                if(clickListener != null){
                    clickListener.onShareClick(v);
                }
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onReportClick(v);
                }
            }
        });
    }

    /**
     * 自定义布局.
     */
    @Override
    protected void initView() {
        shareView = findViewById(R.id.tv_share);
        reportView = findViewById(R.id.tv_report);
        // Tapping outside the popup closes it.
        setCanceledOnTouchOutside(true);
    }



    private IReportClickListener clickListener;

    /**
     * The two views are looked up again inside ll_read so the ids resolve within the read group
     * instead of the first match in the whole layout; initData then attaches the click handlers to
     * these new views.
     */
    public void switchToReadMode(){
        findViewById(R.id.ll_detail).setVisibility(View.GONE);
        findViewById(R.id.ll_read).setVisibility(View.VISIBLE);
        shareView = findViewById(R.id.ll_read).findViewById(R.id.tv_share);
        reportView = findViewById(R.id.ll_read).findViewById(R.id.tv_report);
        initData();
    }

    public void setClickListener(IReportClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
