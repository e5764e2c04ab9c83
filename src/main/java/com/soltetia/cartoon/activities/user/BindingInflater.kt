/*
 * Supplies the block list content binding as a function object, so the activity's lazy delegate
 * can call it directly.
 */
package com.soltetia.cartoon.activities.user

import android.view.LayoutInflater

import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.databinding.ActivityBlockListBinding

// Inflates the binding through its generated static inflate(LayoutInflater) method.
class BindingInflater(private val activity: BaseVMActivity) : () -> ActivityBlockListBinding {
    /**
     * The method is looked up by name at runtime, and invoke receives null because inflate is
     * static.
     */
    override fun invoke(): ActivityBlockListBinding {
        return ActivityBlockListBinding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )
            .invoke(null, activity.layoutInflater) as ActivityBlockListBinding
    }
}
