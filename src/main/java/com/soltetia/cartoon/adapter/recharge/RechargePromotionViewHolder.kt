/*
 * Fills a ViewFlipper with one white, vertically centred TextView per message, then starts it
 * cycling.
 */
package com.soltetia.cartoon.adapter.recharge

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.RecyclerView

import com.soltetia.cartoon.R

class RechargePromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mFlipper: ViewFlipper = itemView.findViewById(R.id.viewFlipper)
    fun bindView(list: List<String>?) {
        // Old children are cleared first, so a reused holder does not keep the previous row's
        // messages.
        mFlipper.removeAllViews()
        list?.let {
            for (msg in it) {
                val tv = TextView(itemView.context)
                tv.text = msg
                tv.gravity = Gravity.CENTER_VERTICAL
                tv.setTextColor(Color.WHITE)
                mFlipper.addView(tv)
            }
        }
        // Flipping starts only when there is at least one message. With a null or empty list it is
        // not started here.
        if (!list.isNullOrEmpty()) {
            mFlipper.startFlipping()
        }
    }
}
