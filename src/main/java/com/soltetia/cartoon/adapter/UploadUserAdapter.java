/*
 * Shows the avatars of uploading users in a list capped at ten cells, recycling each cell through
 * a holder kept in the view's tag.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.StringUtils;

public class UploadUserAdapter extends AdapterBase<UploadUsers> {
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_user,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        UploadUsers item = items.get(position);
        // A null avatar URL reaches Uri.parse as an empty string.
        holder.headView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getUserHead())));

        return convertView;
    }

    @Override
    public int getCount() {
        int size = items.size();
        if (items == null) {
            return 0;
        }
        // Caps the displayed count at ten: 15 users give 10 cells and 3 users give 3. Items past
        // the tenth are never requested for display.
        if (size > 10){
            return 10;
        }
        return size;
    }

    private static class ViewHolder{
       private SimpleDraweeView headView;

        private ViewHolder(View view) {
            headView = view.findViewById(R.id.sdv_upload_user);
        }

        static SimpleDraweeView getHeadView(ViewHolder holder) {
            return holder.headView;
        }
    }
}
