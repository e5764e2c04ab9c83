/*
 * Lists VIP privileges from the user-center bean, showing each title and loading an icon chosen by
 * the activity's dark-mode state. The activity is used both for the dark-mode check and as the
 * receiver of the loadImage extension.
 */
package com.soltetia.cartoon.adapter

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.GetUserCenterBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.AppUtil

/**
 * 用户-特权
 *
  */
class UserVipPrivilegeAdapter (private val activity: FragmentActivity) :
    BaseQuickAdapter<GetUserCenterBean.VipPrivilege, BaseViewHolder>(R.layout.item_vip_privilege) {

    override fun convert(holder: BaseViewHolder, item: GetUserCenterBean.VipPrivilege) {
        holder.setText(R.id.tv_title, item.title)
        // The mode is checked on every bind, so each row uses darkIconUrl or iconUrl; both
        // branches load into the same iv_image view.
        if(AppUtil.isDarkMode(activity)) {
            activity.loadImage(url = item.darkIconUrl,
                target = holder.getView<ImageView>(R.id.iv_image))
        } else {
            activity.loadImage(url = item.iconUrl,
                target = holder.getView<ImageView>(R.id.iv_image))
        }
    }

}
