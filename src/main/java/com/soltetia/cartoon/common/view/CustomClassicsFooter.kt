/*
 * Replaces the no-more-data behaviour of the classic refresh footer: reaching the end shows a
 * fixed message and hides the arrow, and leaving that state restores the pulling text, clears the
 * title background and shows the arrow again.
 */
package com.soltetia.cartoon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * 重写 ClassicsFooter，修改无更多数据时，文字的显示逻辑
 */
class CustomClassicsFooter: ClassicsFooter {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    //修改 setNoMoreData 方法，使得在无更多数据下去掉箭头，有更多数据时去掉文字背景色
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Acts only when the state actually changes, so repeated calls with the same flag leave
        // the text and arrow untouched.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            val arrowView: View = mArrowView //箭头
            if (noMoreData) {
                mTitleText.text = "已经到底了～"
                //移除箭头
                arrowView.visibility = GONE
            } else {
                mTitleText.text = mTextPulling
                mTitleText.background = null
                arrowView.visibility = VISIBLE
            }
        }
        // Returns true whether or not the state changed.
        return true
    }
}
