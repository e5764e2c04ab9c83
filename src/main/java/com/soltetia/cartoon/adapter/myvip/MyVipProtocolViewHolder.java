/*
 * Renders the VIP protocol footer. It has two underlined links that open fixed pages in
 * MHRWebActivity, an HTML description with tappable links, and an optional retry row for an
 * unfinished PayPal payment. bindView sets up every listener on each call and stores the retry
 * JSON, the retry code and the PayCallback in fields. The retry button reads those fields only
 * when tapped. The retry row is shown only when both retry strings are non-blank.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.module.save.SimpleInfoController;
import com.safedk.android.utils.Logger;

public class MyVipProtocolViewHolder extends RecyclerView.ViewHolder {
    private TextView content1;
    private TextView content2;
    private TextView mDescriptionTv;
    private TextView mRetryButton;
    private TextView mClearTv;
    private RelativeLayout mTryRl;
    /**
     * Replaced on each bind and may be null, in which case retry taps do nothing.
     */
    private MyVipPayChannelViewHolder.PayCallback mPayCallback;
    private String mPaypalRetryPayJson;
    private String mPaypalRetryPayCode;

    public MyVipProtocolViewHolder(View itemView) {
        super(itemView);

        content1 = itemView.findViewById(R.id.tv_content1);
        content2 = itemView.findViewById(R.id.tv_content2);
        // setFlags replaces all paint flags with only the underline flag, so anti-aliasing must be
        // turned back on right after it.
        content1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        content1.getPaint().setAntiAlias(true);
        content2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        content2.getPaint().setAntiAlias(true);
        mDescriptionTv = itemView.findViewById(R.id.tv_description);
        mTryRl = itemView.findViewById(R.id.rl_try);
        mClearTv = itemView.findViewById(R.id.tv_clear);
        mRetryButton = itemView.findViewById(R.id.tv_retry_button);
    }

    /**
     * Returns a new listener on each call. It branches on the clicked view's id, so the same code
     * serves both links and does nothing for any other view.
     */
    private View.OnClickListener btnClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a context there is nothing to start an activity from, so the tap is
                // dropped.
                if (itemView == null || itemView.getContext() == null){
                    return;
                }
                int id = v.getId();
                Intent intent;
                if (id == R.id.tv_content1) {
                    intent = new Intent(itemView.getContext(), MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", "https://www.comics-site.example/vip-agreement/");
                    safeStartActivity(itemView.getContext(), intent);

                } else if (id == R.id.tv_content2) {
                    intent = new Intent(itemView.getContext(), MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", "https://www.comics-site.example/vip-guarantee/");
                    safeStartActivity(itemView.getContext(), intent);

                }
            }
        };
    }

    public void bindView(String protoText, MyVipPayChannelViewHolder.PayCallback payCallback, String paypalRetryPayJson, String paypalRetryPayCode) {
        mPaypalRetryPayJson = paypalRetryPayJson;
        mPaypalRetryPayCode = paypalRetryPayCode;

        content1.setOnClickListener(btnClickListener());
        content2.setOnClickListener(btnClickListener());
        // A null protocol text becomes empty. The HTML is turned into spans, and
        // LinkMovementMethod makes its link spans respond to taps before TextHtmlUtil.formatLinks
        // is applied to the same view.
        mDescriptionTv.setText(Html.fromHtml(StringUtils.toStringOrEmpty(protoText)));
        mDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextHtmlUtil.formatLinks(mDescriptionTv);

        mPayCallback = payCallback;
        // If either retry string is blank, the row is hidden and the method returns early. Any
        // retry and clear listeners from an earlier bind stay attached to the hidden views.
        if (StringUtils.isBlank(paypalRetryPayJson) || StringUtils.isBlank(paypalRetryPayCode)){
            mTryRl.setVisibility(View.GONE);
            return;
        }
        mTryRl.setVisibility(View.VISIBLE);
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time, so the JSON and code sent are those from the
                // most recent bind.
                if (mPayCallback != null) {
                    mPayCallback.retryPaypalPay(mPaypalRetryPayJson, mPaypalRetryPayCode);
                }
            }
        });
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 19 to SimpleInfoController to delete that stored record. The retry row
                // itself stays visible until the next bind hides it.
                SimpleInfoController.deleteSimpleInfo(19);
            }
        });
    }

    // logs the call before starting the activity, ignores a null intent
    static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {return;}
        context.startActivity(intent);
    }
}
