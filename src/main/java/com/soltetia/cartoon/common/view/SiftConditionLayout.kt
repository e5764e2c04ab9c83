/*
 * Shows three filter tabs for sort order, payment and status, each labelled with the option that
 * matches the current SiftParams values. Tapping any tab opens one drop-down PopupWindow with
 * three horizontal RecyclerView lists bound to the same params. Picking a different option writes
 * it into params, refreshes the list and the tab labels, passes params to the callback and closes
 * the popup.
 */
package com.soltetia.cartoon.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.databinding.ItemSiftConditionHorizontalBinding
import com.soltetia.cartoon.databinding.LayoutSiftConditionBinding
import com.soltetia.cartoon.databinding.PopupSiftConditionBinding
import com.soltetia.cartoon.entity.SiftParams

/**
 * 搜索结果的筛选条：排序、付费、状态三项。点击任一项弹出筛选面板（三行横向选项），
 * 选中后更新 [getParams] 并回调 [setCallback] 设置的函数。
 */
class SiftConditionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Pairs a label with the numeric value stored in SiftParams.
     */
    private class Option(val title: String, val value: Int)

    private val sortOptions = listOf(Option("综合", 0), Option("最热", 1), Option("最新", 2))
    private val payOptions = listOf(Option("全部", 0), Option("免费", 1), Option("付费", 2))
    private val statusOptions = listOf(Option("全部", 0), Option("连载", 1), Option("完结", 2))

    /**
     * Inflated with this view as parent, so the tab views are added as its children.
     */
    private val binding = LayoutSiftConditionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * One mutable instance for the view's lifetime; getParams and the callback hand out this same
     * object, so holders see later selections.
     */
    private val params = SiftParams()
    private var callback: ((SiftParams) -> Unit)? = null
    private var popup: PopupWindow? = null

    init {
        orientation = HORIZONTAL
        updateTabs()
        binding.tvSift1.setOnClickListener { showPanel() }
        binding.tvSift2.setOnClickListener { showPanel() }
        binding.tvSift3.setOnClickListener { showPanel() }
    }

    fun getParams(): SiftParams = params

    fun setCallback(callback: (SiftParams) -> Unit) {
        this.callback = callback
    }

    private fun updateTabs() {
        // If a params value matches no option, firstOrNull yields null and the tab shows no text.
        binding.tvSift1.text = sortOptions.firstOrNull { it.value == params.sort }?.title
        binding.tvSift2.text = payOptions.firstOrNull { it.value == params.pay }?.title
        binding.tvSift3.text = statusOptions.firstOrNull { it.value == params.status }?.title
    }

    private fun showPanel() {
        // Any open panel is closed first, so repeated taps never stack popups.
        popup?.dismiss()
        val panel = PopupSiftConditionBinding.inflate(LayoutInflater.from(context))
        // The getter and setter lambdas read params at bind time and click time, so each list
        // reflects the current value.
        bindList(panel.rvList1, sortOptions, { params.sort }) { params.sort = it }
        bindList(panel.rvList2, payOptions, { params.pay }) { params.pay = it }
        bindList(panel.rvList3, statusOptions, { params.status }) { params.status = it }
        // A focusable popup with a transparent background, closed by touches outside it and
        // anchored below this layout.
        popup = PopupWindow(panel.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            showAsDropDown(this@SiftConditionLayout)
        }
    }

    private fun bindList(list: RecyclerView, options: List<Option>, current: () -> Int, select: (Int) -> Unit) {
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemSiftConditionHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = options[position]
                // The item layout's root must be a TextView, or this cast throws
                // ClassCastException.
                val tv = holder.itemView as TextView
                tv.text = option.title
                tv.isSelected = option.value == current()
                tv.setOnClickListener {
                    // Tapping the option that is already selected only closes the popup, without a
                    // callback.
                    if (option.value != current()) {
                        select(option.value)
                        // Rebinding the whole list moves the selected state to the new option.
                        notifyDataSetChanged()
                        updateTabs()
                        callback?.invoke(params)
                    }
                    popup?.dismiss()
                }
            }

            override fun getItemCount(): Int = options.size
        }
    }
}
