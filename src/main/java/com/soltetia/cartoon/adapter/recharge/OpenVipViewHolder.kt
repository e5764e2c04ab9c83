/*
 * Binds one list row that offers VIP membership. It shows or hides the VIP block, fills in the
 * title and button text, and sets up two separate click targets. bindView overwrites every view
 * state on the row, so it must run again each time the holder is reused.
 */
package com.soltetia.cartoon.adapter.recharge

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.user.UserVipActivity
import com.soltetia.cartoon.module.recharge.RechargeController

class OpenVipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mVipView: View = itemView.findViewById(R.id.cl_vip)
    private val mTvOpenVipTitle: TextView = itemView.findViewById(R.id.tv_open_vip_title)
    private val mTvOpenVipButton: TextView = itemView.findViewById(R.id.tv_open_vip_button)

    fun bindView(
        isVip: Boolean,
        title: String?,
        buttonText: String?
    ) {
        // GONE rather than INVISIBLE, so the block takes no space when isVip is false.
        mVipView.visibility = if (isVip) View.VISIBLE else View.GONE
        mTvOpenVipTitle.text = title
        mTvOpenVipButton.text = buttonText
        mVipView.setOnClickListener { UserVipActivity.intoActivity(it.context) }
        // The button starts a recharge directly. A tap elsewhere on the block opens the VIP screen
        // instead.
        mTvOpenVipButton.setOnClickListener { RechargeController.startRecharge(it.context, 2) }
    }

}
