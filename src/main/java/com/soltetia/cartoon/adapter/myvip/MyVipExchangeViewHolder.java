/*
 * Makes a whole list row clickable, checking login at click time rather than at bind time. With
 * user id -1 it opens the login screen. Otherwise it opens the bound URL in the web activity with
 * webType 8.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.module.save.UserInfoController;

public class MyVipExchangeViewHolder extends RecyclerView.ViewHolder {
    public MyVipExchangeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each bind replaces the row's listener, so a recycled holder opens only the latest URL.
     */
    public void bindView(String url) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoController.getUserId() == -1) {
                    Intent intent = new Intent(itemView.getContext(), LoginRegisterActivity.class);
                    itemView.getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(itemView.getContext(), MHRWebActivity.class);
                    intent.putExtra("webType", 8);
                    intent.putExtra("webAdUrl", url);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
