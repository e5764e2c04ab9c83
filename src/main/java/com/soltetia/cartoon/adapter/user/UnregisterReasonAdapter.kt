/*
 * Keeps a single-choice list of unregister reasons. The adapter stores the selected index,
 * refreshes the old and new rows when it changes, and exposes the chosen row's reasonCategory.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.UnregisterReasonBean

class UnregisterReasonAdapter : BaseQuickAdapter<UnregisterReasonBean, BaseViewHolder>(R.layout.item_unregister_user_reason) {
    /**
     * -1 means no reason has been chosen yet.
     */
    private var position: Int = -1

    /**
     * Null while nothing is selected, so callers can tell a missing choice apart from a real
     * category.
     */
    val selectReasonCategory: Int?
        get() = if (position >= 0) getItem(position).reasonCategory else null

    fun updatePosition(position: Int) {
        // Skips the old-row refresh on the first selection, when there is no previous row.
        if (this.position >= 0) {
            notifyItemChanged(this.position)
        }
        notifyItemChanged(position)
        this.position = position
    }

    override fun convert(holder: BaseViewHolder, item: UnregisterReasonBean) {
        // The state icon's enabled flag marks selection. Rows rebind on a later layout pass, after
        // position has been assigned, so they compare against the new index.
        holder.setText(R.id.tv_title, item.reasonDescription)
                .setEnabled(R.id.iv_state, position == getItemPosition(item))
    }
}
