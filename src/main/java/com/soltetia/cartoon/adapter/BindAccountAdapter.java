/*
 * Binds rows of third-party accounts, each with a logo, a name and an image showing whether the
 * account is bound. It extends CommonAdapter, supplying the row layout and per-row binding. The
 * final row gets a full-width divider instead of the half-width one.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ThirdAccountEntity;

public class BindAccountAdapter extends CommonAdapter<ThirdAccountEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_bind_account_item;
    }

    @Override
    protected void bindData(ViewHolder holder, ThirdAccountEntity item, int position) {
        ImageView logoView = (ImageView) holder.getViewById(R.id.iv_logo);
        TextView logoNameView = (TextView) holder.getViewById(R.id.tv_logo_name);
        ImageView switchView = (ImageView) holder.getViewById(R.id.iv_switch);
        View halfLineView = holder.getViewById(R.id.line_half);
        View lineView = holder.getViewById(R.id.line);

        halfLineView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), logoView);
        SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), switchView);

        // A logo id of 0 means no logo, so the view is hidden rather than given resource 0.
        if (item.getLogoId() == 0) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(item.getLogoId());
        }
        logoNameView.setText(StringUtils.toStringOrEmpty(item.getThirdName()));
        // isBind 0 shows the closed image; any other value shows the open one.
        switchView.setImageResource(item.getIsBind() == 0 ? R.mipmap.switch_close : R.mipmap.switch_open);
        // position + 1 equals the count only for the last row. For example, with 3 accounts,
        // position 2 gets the full line and positions 0 and 1 get the half line.
        if (getCount() == position + 1) {
            halfLineView.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            halfLineView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
        }
    }



}
