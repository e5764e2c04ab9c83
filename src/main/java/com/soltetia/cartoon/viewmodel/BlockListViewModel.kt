/*
 * Loads a page of blocked users and unblocks one user at a time, publishing results as LiveData.
 * getBlockUserData wraps the returned users in a PageListEntity for the list and also pushes a
 * RefreshStatusEntity to the inherited refreshState, so the refresh UI knows whether this was a
 * refresh or a next page, whether it succeeded and whether rows came back. unBlockUser emits the
 * server's result together with the row position, and the isUnblocking flag keeps a second request
 * from starting while one is pending.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.user.BlockListBean
import com.soltetia.cartoon.bean.user.BlockUserBean
import com.soltetia.cartoon.bean.user.BlockUserResultBean
import com.soltetia.cartoon.common.ext.asReadOnly
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class BlockListViewModel : BaseRefreshViewModel() {
    /**
     * Each emission carries the success flag, whether it was a refresh, and either the page's
     * users or, on failure, a null list with the error message.
     */
    private val _listData = MutableLiveData<PageListEntity<BlockUserBean>>()
    val listData = _listData.asReadOnly()

    private var isUnblocking = false

    /**
     * First is the server's isSuccess value (0 when the body is null), second is the adapter
     * position given to unBlockUser, so the observer can find the row to drop.
     */
    private val _unBlockData= MutableLiveData<Pair<Int,Int>>()
    val unBlockData = _unBlockData.asReadOnly()


    /**
     * page defaults to 0 and isRefresh to true, so a refresh call needs only pageSize, while
     * loading more passes the next page and false.
     */
    fun getBlockUserData(page:Int = 0,pageSize:Int,isRefresh:Boolean = true) {
        val loadSuccess = true
        MHRApiClient.getBlackUsers(page,pageSize,object: HttpCallback<BlockListBean>(this, false) {
            override fun onSuccess(bean: BlockListBean?) {
                val result = PageListEntity(loadSuccess, isRefresh ,bean?.blackUsers)
                _listData.value = result
                // The third argument comes from result.hasData(), so an empty page is reported
                // apart from a failed load.
                refreshState.value = RefreshStatusEntity(isRefresh,loadSuccess,result.hasData())
            }

            override fun onFailure(code: String?, msg: String?) {
                super.onFailure(code, msg)
                // loadSuccess.not() is false, so the list gets a failed entry with no users and
                // the server message.
                val result = PageListEntity<BlockUserBean>(loadSuccess.not(), isRefresh, null, msg)
                _listData.value = result
                refreshState.value = RefreshStatusEntity(isRefresh,loadSuccess.not())
            }
        })
    }

    fun unBlockUser(userId: Int, position: Int) {
        // While one unblock request is pending, further calls are ignored; the flag is cleared in
        // onSuccess and onFailure.
        if (isUnblocking) return
        isUnblocking = true
        MHRApiClient.updateBlackUser(userId.toString(), 0,object: HttpCallback<BlockUserResultBean>(this, true, R.string.unblock_failed) {

            override fun onSuccess(bean: BlockUserResultBean?) {
                // This is emitted even when isSuccess is not 1, so the observer must check the
                // first value before removing the row; for example, a null bean gives Pair(0,
                // position).
                _unBlockData.value = Pair(bean?.isSuccess ?:0,position)
                if (bean?.isSuccess == 1){
                    messageData.value = R.string.unblock_success
                }
                isUnblocking = false
            }

            override fun onFailure(code: String?, msg: String?) {
                super.onFailure(code, msg)
                isUnblocking = false
            }
        })
    }
}
