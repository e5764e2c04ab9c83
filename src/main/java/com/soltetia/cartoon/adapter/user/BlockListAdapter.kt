/*
 * Lists blocked users with name and avatar. The unblock button is registered as a child click
 * view, so the owner of the adapter receives taps on it.
 */
package com.soltetia.cartoon.adapter.user

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.BlockUserBean
import com.soltetia.cartoon.common.image.loadImageWithListeners

class BlockListAdapter(val activity: AppCompatActivity) :
    BaseQuickAdapter<BlockUserBean, BaseViewHolder>(R.layout.item_block_list) {

    init {
        addChildClickViewIds(R.id.tv_unblock)
    }

    override fun convert(holder: BaseViewHolder, item: BlockUserBean) {
        holder.setText(R.id.tv_name, item.userName)
        // The avatar is loaded with the held activity as context. If loading fails, it shows the
        // default user head drawable.
        loadImageWithListeners(
            activity,
            item.userHeadimageUrl,
            holder.getView<ImageView>(R.id.iv_image),
            1,
            errorDrawableId = R.drawable.icon_user_head
        )
    }

}
