/*
 * Shows one privilege banner image in a list row and opens its link in MHRWebActivity when tapped.
 * The constructor sizes the image once from the app width. bindView sets the picture and a click
 * listener that keeps the link given to that call.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.safedk.android.utils.Logger;

public class MyVipPrivilegeViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private SimpleDraweeView mImg;

    public MyVipPrivilegeViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mImg = itemView.findViewById(R.id.iv_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImg.getLayoutParams();
        // The width is the app width minus the space_40 dimension, and the height keeps a 137:335
        // ratio in integer math. For example, a width of 1000px gives 1000 * 137 / 335 = 408.
        layoutParams.width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        layoutParams.height = layoutParams.width * 137 / 335;
        mImg.setLayoutParams(layoutParams);
    }

    public void bindView(String imageUrl, String adUrl) {
        // A null URL becomes an empty string, so Uri.parse is never given null.
        mImg.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(imageUrl)));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a blank link the tap does nothing. Otherwise the link goes in as the
                // webAdUrl extra, with webType 3.
                if (StringUtils.isBlank(adUrl)) return;
                Intent intentWeb = new Intent(mContext, MHRWebActivity.class);
                intentWeb.putExtra("webType", 3);
                intentWeb.putExtra("webAdUrl", adUrl);
                safeStartActivity(mContext, intentWeb);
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
