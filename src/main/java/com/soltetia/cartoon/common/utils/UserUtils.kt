/*
 * Gates an action behind login. runIfLoggedIn runs the action at once for a logged-in user.
 * Otherwise it listens on the event bus for the login-success event, opens the login screen
 * through goLogin, and runs the action after that event if login is confirmed.
 */
package com.soltetia.cartoon.common.utils

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.module.save.UserInfoController

/**
 * 已登录时直接执行 [block]；未登录时打开登录页，登录成功（event_login_success）后再执行一次 [block]。
 */
fun Context.runIfLoggedIn(block: (() -> Unit)?) {
    if (UserInfoController.isLogin()) {
        block?.invoke()
        return
    }
    if (block != null) {
        val bus = LiveEventBus.get<Boolean>("event_login_success")
        val observer = object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // The observer removes itself on the first delivered event, whatever its value, so
                // one call runs block at most once.
                bus.removeObserver(this)
                // The login state is checked again rather than trusting only the event value.
                if (value && UserInfoController.isLogin()) block()
            }
        }
        bus.observeForever(observer)
    }
    goLogin()
}

/**
 * 打开登录页
 */
fun Context.goLogin() {
    val intent = Intent(this, LoginRegisterActivity::class.java)
    // Starting an activity from a non-Activity context requires the new-task flag.
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
