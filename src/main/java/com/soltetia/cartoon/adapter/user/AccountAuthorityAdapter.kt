/*
 * Lists account permission menus mixed with divider rows, using two view types registered in init.
 * For each item row, convert checks every permission in the item's children with PermissionX. It
 * then labels the action as granted or as a prompt to go to settings, and sets the title and
 * content texts.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity
import com.permissionx.guolindev.PermissionX

class AccountAuthorityAdapter :
    BaseMultiItemQuickAdapter<AuthorityMenuEntity, BaseViewHolder>() {

    companion object {
        const val LAYOUT_ITEM = 0
        const val LAYOUT_DIVIDER = 1
    }

    init {
        addItemType(LAYOUT_ITEM, R.layout.item_account_authority)
        addItemType(LAYOUT_DIVIDER, R.layout.item_account_divider)
    }

    override fun convert(holder: BaseViewHolder, item: AuthorityMenuEntity) {
        val itemViewType = holder.itemViewType
        // Divider rows get no binding at all.
        if (itemViewType == LAYOUT_ITEM) {
            // menuId 4 gets no action text, and its permissions are not checked.
            val actionText = if (item.menuId == 4) {
                null
            } else {
                val permissions = item.children
                // The flag starts true only for a non-empty list and becomes false when any
                // permission is not granted. An empty or null list therefore reads as not granted.
                var granted = !permissions.isNullOrEmpty()
                permissions?.forEach {
                    if (!PermissionX.isGranted(context, it)) granted = false
                }
                val actionStringId = if (granted) {
                    R.string.account_authority_granted
                } else {
                    R.string.account_authority_go_setting
                }
                context.resources.getString(actionStringId)
            }
            holder.setText(R.id.tv_title, item.parentId)
                ?.setText(R.id.tv_content, item.level)
                ?.setText(R.id.tv_action, actionText)
        }
    }

}
