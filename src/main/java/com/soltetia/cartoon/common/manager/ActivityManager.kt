/*
 * Keeps a process-wide stack of activities with the most recently pushed one on top. Callers push
 * an activity and later remove it, and the query methods read the top. The finish helpers pick
 * activities by class; finishAll and removeAndFinish also take them off the stack.
 */
package com.soltetia.cartoon.common.manager

import android.app.Activity
import java.util.Stack

object ActivityManager {

    private var activityStack = Stack<Activity>()

    @JvmStatic
    fun pushActivity(activity: Activity) {
        activityStack.push(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    // Only the top (most recently pushed) activity is compared
    fun isTopActivity(cls: Class<*>): Boolean {
        for (act in activityStack.asReversed()) {
            if (act.javaClass == cls) return true
            break
        }
        return  false
    }

    fun removeAndFinish(activity: Activity?) {
        activity?.let {
            removeActivity(it)
            it.finish()
        }
    }
    fun finishAll(){
        while (!activityStack.isEmpty()){
            activityStack.pop()?.finish()
        }
    }

    fun getTopActivity(): Activity? = if (activityStack.size > 0) {
        activityStack[activityStack.size - 1]
    } else {
        null
    }

    @JvmStatic
    fun finishActivity(cls: Class<*>) {
        for (act in activityStack) {
            if (act.javaClass == cls) {
                act.finish()
                break
            }
        }
    }

    /**
     * Walks from the top down, collecting activities until one whose class passes isAssignableFrom
     * with actCls, then finishes the collected ones and returns true. The top one is collected
     * only when include is true. With stack A, B, C, actCls A and include false: C is skipped, B
     * is collected, A matches, and B is finished. With no match, nothing is finished and the
     * result is false.
     */
    fun finishActivitiesAbove(actCls: Class<out Activity>, include: Boolean): Boolean {
        val tempList = ArrayList<Activity>()
        val lastIndex = activityStack.size - 1
        var index = lastIndex
        while (index > -1) {
            val activity = activityStack[index]
            if (activity.javaClass.isAssignableFrom(actCls)) {
                tempList.forEach {
                    it.finish()
                }
                return true
            } else if (index == lastIndex && include) {
                tempList.add(activity)
            } else if (index != lastIndex) {
                tempList.add(activity)
            }
            index--
        }
        return false
    }

    /**
     * Activities are gathered first and finished afterwards, since removeAndFinish shrinks the
     * stack and would shift the indexes being walked.
     */
    fun finishActivitiesExcept(vararg actCls: Class<out Activity>) {
        try {
            val tempList = ArrayList<Activity>()
            var i = activityStack.size - 1
            while (i > -1) {
                val activity = activityStack[i]
                if (actCls.none { it == activity.javaClass }) {
                    tempList.add(activity)
                }
                i--
            }
            for (act in tempList) {
                removeAndFinish(act)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
