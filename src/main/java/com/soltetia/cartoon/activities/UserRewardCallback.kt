/*
 * Handles the reply to a reward request from DetailActivity. Every path first dismisses the
 * circular progress indicator. A server error code shows its message as a toast, and a transport
 * failure shows nothing. On success, a rewardResult of "2" shows a tip dialog and stops. Any other
 * result shows RewardOkDialog and reloads the page through getData.
 */
package com.soltetia.cartoon.activities

import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.reward.UserRewardBean
import com.soltetia.cartoon.common.dialog.RewardOkDialog
import com.soltetia.cartoon.common.dialog.SimpleDialog
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.brinotor.http.exception.HttpException

class UserRewardCallback(
    private val activity: DetailActivity,
) : MHRCallbackListener<UserRewardBean>() {

    override fun onCustomException(errorCode: String, errorMessage: String) {
        activity.dismissCircularProgress()
        ToastUtils.showAppToast(errorMessage)
    }

    override fun onFailure(result: HttpException) {
        activity.dismissCircularProgress()
    }

    override fun onSuccess(bean: UserRewardBean?) {
        activity.dismissCircularProgress()
        // A null bean only clears the progress indicator, and the reward dialog stays open.
        bean?.let {
            activity.rewardDialog?.dismiss()
            if ("2" == it.rewardResult) {
                val simpleDialog = SimpleDialog(activity)
                simpleDialog.setMessageText(
                    activity.resources.getString(R.string.reward_tip2)
                )
                // The confirm button only closes this dialog. Unlike a successful reward, it
                // triggers no reload.
                simpleDialog.setRightButtonConfirm {
                    simpleDialog.dismiss()
                }
                simpleDialog.show()
                return
            }
            val okDialog = RewardOkDialog(activity)
            okDialog.show()
            activity.getData()
        }
    }

}
