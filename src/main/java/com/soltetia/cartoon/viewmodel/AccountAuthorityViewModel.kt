/*
 * Builds the permission-management menu list and emits it once through a liveData builder, which
 * runs its block when the LiveData first gains an active observer. The list is a leading entry
 * with a distinct itemType, then the account-deletion entry, and on some Android versions one
 * permission entry inserted between those two.
 */
package com.soltetia.cartoon.viewmodel

import android.Manifest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity

/**
 * 描述: 权限管理ViewModel
 */
class AccountAuthorityViewModel : BaseViewModel() {

    /**
     * 权限列表数据
     */
    val menuData: LiveData<List<AuthorityMenuEntity>> = liveData {
        val result = arrayListOf<AuthorityMenuEntity>().apply {
            // Later insertions go to index 1, so this entry stays first on every version.
            add(AuthorityMenuEntity(-1, itemType = 1))
            //注销
            add(
                AuthorityMenuEntity(
                    4, R.string.account_authority_unregister,
                    R.string.account_authority_unregister_content
                )
            )

            // Below Android 10 (Q) the phone-state entry is added, and on 13 (TIRAMISU) or later
            // the notification entry is added. API 29 to 32 adds neither and leaves two entries.
            // For example, on API 33 the ids come out in the order -1, 5, 4.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //设备
                add(
                    1, AuthorityMenuEntity(
                        3, R.string.account_authority_phone,
                        R.string.account_authority_phone_content,
                        listOf(Manifest.permission.READ_PHONE_STATE)
                    )
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //通知
                add(
                    1, AuthorityMenuEntity(
                        5, R.string.account_authority_notification,
                        R.string.account_authority_notification_content,
                        listOf(Manifest.permission.POST_NOTIFICATIONS)
                    )
                )
            }
        }

        // The list is emitted once per builder run and never updated.
        emit(result)
    }

}
