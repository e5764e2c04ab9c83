/*
 * Shows up to six days of a make-up sign-in list in a RecyclerView. Each cell is marked signed or
 * unsigned, and tapping an unsigned cell toggles its selection. Selection is kept on each
 * SignDaysBean, so getSelectedDates and getSignedDates rebuild their results from the beans on
 * every call. A tap changes anything only while an item click listener is set. The adapter then
 * redraws all cells and passes the day and its position to that listener.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PatchSignAdapter extends RecyclerView.Adapter<PatchSignAdapter.ViewHolder> {

    /**
     * After trimming, this is a subList view backed by the caller's list, not a copy.
     */
    private List<PatchSignInfoBean.SignDaysBean> mList;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Both lists are cleared and refilled on each call. A list returned earlier changes the next
     * time its getter runs.
     */
    private List<String> mSelectedDates = new ArrayList<>();
    private List<String> mSignedDates = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Expects notifyData to have supplied a non-null list. For days A (signed and selected), B
     * (unsigned and selected) and C (unsigned), it returns only B's day number.
     */
    public List<String> getSelectedDates() {
        mSelectedDates.clear();
        for (PatchSignInfoBean.SignDaysBean bean : mList) {
            if (!bean.isIsSign() && bean.isSelected()) {
                mSelectedDates.add(bean.getDayNumber());
            }
        }
        return mSelectedDates;
    }

    public List<String> getSignedDates() {
        mSignedDates.clear();
        for (PatchSignInfoBean.SignDaysBean bean : mList) {
            if (bean.isIsSign()) {
                mSignedDates.add(bean.getDayNumber());
            }
        }
        return mSignedDates;
    }

    public void notifyData(List<PatchSignInfoBean.SignDaysBean> list) {
        mList = list;
        // Anything past six days is dropped. With nine days, only indices 0 to 5 are shown and
        // counted.
        if (list != null && list.size() > 6) {
            mList = list.subList(0, 6);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mList.get(position), position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemvView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patch_sign, parent, false);
        return new ViewHolder(itemvView);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView dateText;
        public TextView statusText;
        public ImageView signedIcon;
        public ImageView selectedIcon;
        private PatchSignInfoBean.SignDaysBean signDay;
        private int position;

        public ViewHolder(View view) {
            // The click listener is attached once per holder. It reads signDay and position from
            // the latest bind, so a recycled holder acts on its current day.
            super(view);
            container = view.findViewById(R.id.rl_patch_sign);
            dateText = view.findViewById(R.id.tv_data);
            statusText = view.findViewById(R.id.tv_sign_status);
            signedIcon = view.findViewById(R.id.iv_signed);
            selectedIcon = view.findViewById(R.id.iv_selected);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signed days and unbound holders ignore taps.
                    if (signDay == null || signDay.isIsSign()) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        // The flag is flipped and every cell redrawn before the callback, so the
                        // listener already sees the new selection.
                        signDay.setSelected(!signDay.isSelected());
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(signDay, position);

                    }
                }
            });
        }

        public void bind(PatchSignInfoBean.SignDaysBean bean, int pos) {
            signDay = bean;
            position = pos;
            if (bean != null) {
                dateText.setText(StringUtils.blankToEmpty(bean.getDayText()));
                if (bean.isIsSign()) {
                    statusText.setVisibility(View.GONE);
                    signedIcon.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    signedIcon.setVisibility(View.GONE);
                }
                // The highlight and tick appear only for an unsigned, selected day. A signed day
                // with a leftover selected flag is drawn plain.
                if (!bean.isIsSign() && bean.isSelected()) {
                    container.setBackgroundResource(R.drawable.bg_patch_signed);
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    container.setBackgroundResource(R.drawable.bg_patch_sign);
                    selectedIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * pos is the adapter position captured at the last bind of the tapped cell.
         */
        void onItemClick(PatchSignInfoBean.SignDaysBean data, int pos);
    }
}
