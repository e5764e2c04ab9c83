/*
 * Lists preference categories as toggleable name chips and tells a listener whether at least one
 * of them is selected. Selection is stored on the category objects in the adapter's list, and each
 * chip's background shows it. Every bind and every tap rescans the list and reports the result, so
 * the listener must be set before binding to get those reports.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.GetPreferenceSettingBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.List;

public class PreferencesSettingAdapter extends RecyclerView.Adapter<PreferencesSettingAdapter.MyViewHolder>{
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView nameTv;
        private GetPreferenceSettingBean.Item.Category category;
        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips the chip's selected state, repaints it, then stores the new
                    // state on the first category whose name equals the chip's text. If two
                    // categories share a name, only the first one in the list is updated.
                    nameTv.setSelected(!nameTv.isSelected());
                    setSelectedStatus(nameTv.isSelected(),nameTv);
                    for (int i = 0;i < list.size();i++){
                        if (list.get(i).getCategoryName().equals(nameTv.getText().toString())){
                            list.get(i).setSelected(nameTv.isSelected());
                            break;
                        }
                    }
                    setSelectButtonStatus();
                }
            });
        }
        public void bind(GetPreferenceSettingBean.Item.Category category){
            this.category = category;
            nameTv.setText(StringUtils.toStringOrEmpty(category.getCategoryName()));
            // The background comes from the model's flag, and the listener is updated on every
            // bind.
            setSelectedStatus(category.isSelected(),nameTv);
            setSelectButtonStatus();
        }
    }

    private List<GetPreferenceSettingBean.Item.Category> list;
    private Context context;
    public OnItemClickListener mOnItemClickListener;
    public PreferencesSettingAdapter(Context context,List<GetPreferenceSettingBean.Item.Category> list){
        this.context = context;
        this.list = list;
    }

    /**
     * 设置界面的选中状态,有一个选中那么btn选中,否则不选中
     */
    private void setSelectButtonStatus(){
        // The scan reports true at the first selected item, and reports false only on reaching the
        // last index with none selected. For [false, true, false] it reports true at index 1; for
        // [false, false] it reports false at index 1. An empty list reports nothing.
        if (list == null || list.size() <= 0){
            return;
        }
        for (int i = 0;i < list.size();i++){
            if (list.get(i).isSelected()){
                if (mOnItemClickListener != null){
                    mOnItemClickListener.setSelectButtonStatus(true);
                }
                break;
            }else if (!list.get(i).isSelected() && i == list.size()-1){
                if (mOnItemClickListener != null){
                    mOnItemClickListener.setSelectButtonStatus(false);
                }
            }
        }
    }

    private void setSelectedStatus(boolean isSelected,TextView textView){
        // Both backgrounds use the space_5 radius: selected chips use color_ffd850 and unselected
        // chips use white.
        if(isSelected){
            DrawViewUilt.setGradientBackgroundWithRadius(textView,context.getResources().getColor(R.color.color_ffd850),context.getResources().getColor(R.color.color_ffd850),context.getResources().getDimension(R.dimen.space_5));
        }else{
            DrawViewUilt.setRoundedBackgroundWithStroke(textView,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white),context.getResources().getDimension(R.dimen.space_5));
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, since its size is read directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_preference_setting_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * This returns the adapter's own list, so the selection flags set by taps can be read from it.
     */
    public List<GetPreferenceSettingBean.Item.Category> getList(){
        return list;
    }

    /**
     * Replaces the list as a whole and redraws every chip from the new objects' flags.
     */
    public void notifyAdapter(List<GetPreferenceSettingBean.Item.Category> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void setSelectButtonStatus(boolean status);
    }
}
