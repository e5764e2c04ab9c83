/*
 * Lists works with auto-pay settings. Each row shows a cover, a name, a description, an on/off
 * switch, an auto-pay type label, and lock and text-type icons. A user toggle of the switch is
 * reported once through OnItemClickListener and then blocks further reports until the caller calls
 * setClickEnabled(true). Tapping the label opens AutoPaySortDialog, whose result applyAutoPay
 * writes back into the switch, the label and the work item. The shared checkChanged flag lets
 * applyAutoPay flip a switch without that change being reported as a user toggle.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetAutoPayedWorksBean;
import com.soltetia.cartoon.common.dialog.AutoPaySortDialog;
import com.soltetia.cartoon.common.image.GlideFunctionsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;

import kotlin.Unit;

public class AutoPayAdapter extends AdapterBase<GetAutoPayedWorksBean.Work> {

    private OnItemClickListener itemClickListener;

    /**
     * Set by applyAutoPay just before it flips a switch, so the next change callback is swallowed
     * rather than reported. The callback clears it again.
     */
    private boolean checkChanged = false;
    /**
     * Cleared whenever a toggle is reported, and shared by all rows. Only setClickEnabled turns it
     * back on, so at most one report is outstanding.
     */
    private boolean clickEnabled = true;
    private final FragmentActivity activity;

    public AutoPayAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Wall-clock milliseconds of the last reported toggle, used for the 500 ms gap.
     */
    private long lastClickTime = 0;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MainViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_auto_pay, null);
            holder = new MainViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MainViewHolder) convertView.getTag();
        }

        // Position comes from AdapterBase.getView, so it is in range and getItem does not return
        // null for that reason.
        final GetAutoPayedWorksBean.Work item = getItem(position);
        MainViewHolder finalHolder = holder;
        SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), MainViewHolder.getCoverView(holder));
        // A blank cover URL shows the default drawable instead of starting a load.
        if (StringUtils.isBlank(item.getWorksCoverimageUrl())) {
            MainViewHolder.getCoverView(holder).setImageResource(R.drawable.icon_loading_default);
        } else {
            GlideFunctionsKt.loadImageWithListeners(activity, item.getWorksCoverimageUrl(), MainViewHolder.getCoverView(holder),4);
        }
        MainViewHolder.getNameView(holder).setText(StringUtils.toStringOrEmpty(item.getWorksName()));
        MainViewHolder.getPayCountView(holder).setText(StringUtils.toStringOrEmpty(item.getWorksDescription()));

        // Only the last row shows the end line. Both branches set it, because recycled views may
        // carry the other state.
        if (position == getCount() - 1) {
            MainViewHolder.getEndLineView(holder).setVisibility(View.VISIBLE);
        } else {
            MainViewHolder.getEndLineView(holder).setVisibility(View.GONE);
        }

        // Re-enabled on each bind, since a reported toggle disables this switch.
        MainViewHolder.getSwitchView(holder).setEnabled(true);
        // The old listener is detached before setChecked. Otherwise, restoring this item's state
        // on a recycled view would fire the previous row's listener as if the user had toggled it.
        MainViewHolder.getSwitchView(holder).setOnCheckedChangeListener(null);
        MainViewHolder.getSwitchView(holder).setChecked(item.getIsAutoPay()==1);
        MainViewHolder.getSwitchView(holder).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 忽略由弹窗回调引起的状态变化，并限制点击间隔
            if (!checkChanged && clickEnabled && System.currentTimeMillis() - lastClickTime > 500) {
                // Without a listener, nothing is disabled or timed. A toggle at 1200 ms after a
                // report at 1000 ms is dropped because the gap is under 500 ms, but the switch
                // still shows the new state.
                if (itemClickListener != null) {
                    // This switch stays disabled until the row is rebound. No toggle on any row is
                    // reported until setClickEnabled(true).
                    buttonView.setEnabled(false);
                    clickEnabled = false;
                    lastClickTime = System.currentTimeMillis();
                    itemClickListener.onItemClick(item, position, isChecked);
                }
            }
            // Cleared on every callback, so one applyAutoPay change suppresses exactly one
            // callback.
            checkChanged = false;
        });

        MainViewHolder.getAutoPayView(holder).setText(item.getAutoPayTypeDesc());
        // The bound work is stored in the label's tag and read back in the click handler.
        MainViewHolder.getAutoPayView(holder).setTag(item);
        MainViewHolder.getAutoPayView(holder).setOnClickListener(v -> {
            GetAutoPayedWorksBean.Work work = (GetAutoPayedWorksBean.Work) v.getTag();
            AutoPaySortDialog.show(activity, work.getWorksId(), work.getWorksName(),
                    false, false, (isAutoPaySelected, autoPayUseString) ->
                            applyAutoPay(finalHolder, item, isAutoPaySelected, autoPayUseString));
        });

        MainViewHolder.getAutoPayView(holder).setClickable(true);
        // The lock icon shows only when worksIsHide is 1, and the text tag only when worksType is
        // 1. Any other value hides them.
        MainViewHolder.getLockView(holder).setVisibility(item.getWorksIsHide() ==1?View.VISIBLE:View.GONE);
        MainViewHolder.getTxtTagView(holder).setVisibility(item.getWorksType() ==1?View.VISIBLE:View.GONE);
        return convertView;
    }

    /**
     * Caches a row's child views. It is kept in the row tag and read through the static accessors.
     */
    public static class MainViewHolder {
        private final ImageView coverView;
        private final TextView nameView;
        private final TextView payCountView;
        private final TextView autoPayView;
        private final SwitchCompat switchView;
        private final View endLineView;
        private final ImageView lockView;
        private final ImageView txtTagView;

        public MainViewHolder(View convertView) {
            coverView = convertView.findViewById(R.id.iv_manga_cover);
            nameView = convertView.findViewById(R.id.tv_manga_name);
            payCountView = convertView.findViewById(R.id.tv_had_pay_count);
            autoPayView = convertView.findViewById(R.id.tv_auto_pay);
            switchView = convertView.findViewById(R.id.btn_switch);
            endLineView = convertView.findViewById(R.id.v_end_line);
            lockView = convertView.findViewById(R.id.iv_lock);
            txtTagView = convertView.findViewById(R.id.iv_txt_tag);
        }

        static SwitchCompat getSwitchView(MainViewHolder holder) {
            return holder.switchView;
        }

        static TextView getAutoPayView(MainViewHolder holder) {
            return holder.autoPayView;
        }

        static View getEndLineView(MainViewHolder holder) {
            return holder.endLineView;
        }
        static ImageView getLockView(MainViewHolder holder) {
            return holder.lockView;
        }

        static ImageView getCoverView(MainViewHolder holder) {
            return holder.coverView;
        }

        static TextView getPayCountView(MainViewHolder holder) {
            return holder.payCountView;
        }

        static TextView getNameView(MainViewHolder holder) {
            return holder.nameView;
        }

        static ImageView getTxtTagView(MainViewHolder holder) {
            return holder.txtTagView;
        }
    }

    /**
     * Lets the caller re-enable toggle reporting after it has handled the last reported toggle.
     */
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public interface OnItemClickListener {
        void onItemClick(GetAutoPayedWorksBean.Work work, int position, boolean isAutoPay);
    }

    private Unit applyAutoPay(MainViewHolder finalHolder, GetAutoPayedWorksBean.Work item, Boolean aBoolean, String string) {
        // The flag is set only when the switch will really change. setChecked with an unchanged
        // value fires no callback, so a flag set then would swallow the user's next real toggle.
        // For example, with the switch on and a dialog result of false, the flag is set, and
        // setChecked(false) fires the listener, which skips reporting and clears the flag.
        if (aBoolean != MainViewHolder.getSwitchView(finalHolder).isChecked()) {
            checkChanged = true;
        }
        MainViewHolder.getSwitchView(finalHolder).setChecked(aBoolean);
        // The label gets the "优先使用" prefix. isAutoPay and the description are saved on the item,
        // so a later rebind shows the same state.
        String string1 = "优先使用" + string;
        MainViewHolder.getAutoPayView(finalHolder).setText(string1);
        item.setIsAutoPay(aBoolean ? (int) 1 : (int) 0);
        item.setAutoPayTypeDesc(string1);

        return null;
    }
}
