/*
 * Wraps PermissionX. It asks for the given permissions, and when some are denied it shows the
 * explanation dialog with message, limited to those that are also in explainPermissions. The final
 * result is passed to callback unchanged.
 */
package com.soltetia.cartoon.common.utils

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 申请运行时权限：被拒绝的 [explainPermissions] 会先弹出说明 [message] 再请求一次，
 * 结果以 (是否全部授予, 已授予, 被拒绝) 回调。
 */
fun requestPermissions(
    activity: FragmentActivity,
    permissions: List<String>,
    explainPermissions: List<String>,
    message: String,
    callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    PermissionX.init(activity)
        .permissions(permissions)
        .onExplainRequestReason { scope, deniedList ->
            val explain = deniedList.filter { it in explainPermissions }
            // If no denied permission is listed for explanation, no dialog is shown here.
            if (explain.isNotEmpty()) {
                scope.showRequestReasonDialog(explain, message, "确定", "取消")
            }
        }
        .request { allGranted, grantedList, deniedList -> callback(allGranted, grantedList, deniedList) }
}
