/*
 * Full-screen promotional dialog for a booking activity. bindActivityInfo fills the title and
 * count texts from server templates, loads the background and signature images, and stores the
 * bean on the reserve button's tag. Tapping reserve reads the bean back from that tag, opens its
 * route when one is given, and dismisses; close just dismisses.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetActivityInfoBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class ReserveDialog extends BaseDialog {

    public ReserveDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    private ImageView closeButton;
    private TextView reserveButton;
    private LinearLayout centerLayout;
    private SimpleDraweeView adView;
    private SimpleDraweeView signatureView;
    private TextView titleView;
    private TextView countView;


    @Override
    protected int getLayoutId(int type) {
        return R.layout.dialog_reserve;
    }

    @Override
    protected void initView() {
        centerLayout = findViewById(R.id.ll_center_layout);
        titleView = findViewById(R.id.tv_title);
        signatureView = findViewById(R.id.iv_signature);
        countView = findViewById(R.id.tv_count);
        reserveButton = findViewById(R.id.tv_reserve_btn);
        adView = findViewById(R.id.iv_advertising);
        closeButton = findViewById(R.id.iv_close);
        // The window is stretched to the full screen size; exceptions leave the default size.
        try {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = ManhuarenApplication.getScreenWidth();
            layoutParams.height = ManhuarenApplication.getScreenHeight();
            getWindow().setAttributes(layoutParams);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initData() {
        // Both buttons use the same listener logic, which branches on the clicked view's id.
        closeButton.setOnClickListener(createClickListener());
        reserveButton.setOnClickListener(createClickListener());
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vid = view.getId();
                if (vid == R.id.iv_close) {
                    dismiss();
                } else if (vid == R.id.tv_reserve_btn) {
                    // Until bindActivityInfo has stored a bean, the tag is null and tapping
                    // reserve does nothing, not even dismiss.
                    if (view.getTag() != null) {
                        GetActivityInfoBean info = (GetActivityInfoBean) view.getTag();
                        // A blank route URL skips navigation, but the dialog still dismisses.
                        if (!StringUtils.isBlank(info.getActivityRouteUrl())) {
                            RouterUtil.openRoute(context, info.getActivityRouteUrl(), info.getActivityRouteParams());
                        }
                        dismiss();
                    }
                }
            }
        };
    }

    /**
     * A null bean changes nothing, so any earlier texts, images and tag remain.
     */
    public void bindActivityInfo(GetActivityInfoBean dataBean) {
        if (dataBean == null) {
            return;
        }

        if (!StringUtils.isBlank(dataBean.getPopTitle())) {
            String title = dataBean.getPopTitle();
            // The @issuedPrizes and @alreadyBooked placeholders become the bean's values wrapped
            // in a pink font tag. For example, "Booked @alreadyBooked" with a count of 12 becomes
            // "Booked <font color='#ff8ba9'>12</font>". Only "\r\n" becomes a line break, because
            // Html.fromHtml collapses raw newlines.
            title = title.replace("@issuedPrizes", "<font color='#ff8ba9'>" + dataBean.getIssuedPrizes() + "</font>");
            title = title.replace("@alreadyBooked", "<font color='#ff8ba9'>" + dataBean.getAlreadyBooked() + "</font>");
            title = title.replace("\r\n", "<br />");
            titleView.setText(Html.fromHtml(title));
        }
        if (!StringUtils.isBlank(dataBean.getPopContent())) {
            String content = dataBean.getPopContent();
            // The content uses the same substitutions, but the booked count is also wrapped in two
            // big tags so it renders noticeably larger than the surrounding text.
            content = content.replace("@issuedPrizes", "<font color='#ff8ba9' size='44'>" + dataBean.getIssuedPrizes() + "</font>");
            content = content.replace("@alreadyBooked", "<big><big><font color='#ff8ba9'>" + dataBean.getAlreadyBooked() + "</font></big></big>");
            content = content.replace("\r\n", "<br />");
            countView.setText(Html.fromHtml(content));
        }
        // Null image URLs become empty strings before parsing, so Uri.parse never receives null.
        adView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(dataBean.getActivityBg())));
        signatureView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(dataBean.getActivityImg())));
        reserveButton.setTag(dataBean);
    }


}
