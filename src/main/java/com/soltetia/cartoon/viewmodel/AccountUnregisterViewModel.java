/*
 * Drives an account-deletion screen: it fetches the account's deletion status and the list of
 * deletion reasons, submits the deletion for a user id, and logs the user out. Each request goes
 * through MHRApiClient with an HttpCallback bound to this view model. Only onSuccess is
 * overridden, and it writes the response into a private MutableLiveData whose LiveData twin is
 * handed out through a getter. The class sets no order between these calls; each one can be made
 * on its own.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.user.AccountStateResultBean;
import com.soltetia.cartoon.bean.user.UnregisterReasonResultBean;
import com.soltetia.cartoon.bean.user.UnregisterResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.ext.CommonExtKt;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountUnregisterViewModel extends BaseViewModel {
    
    /**
     * Written only inside this class, in the success callbacks; each holder is paired with the
     * LiveData derived from it by asLiveData just below, and the public getters return those.
     */
    @NotNull
    private final MutableLiveData<AccountStateResultBean> _stateResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<AccountStateResultBean> stateResultData = AppExtKt.asLiveData(_stateResultData);
    
    @NotNull
    private final MutableLiveData<UnregisterReasonResultBean> _reasonResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<UnregisterReasonResultBean> reasonResultData = AppExtKt.asLiveData(_reasonResultData);
    
    @NotNull
    private final MutableLiveData<UnregisterResultBean> _unregisterResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<UnregisterResultBean> unregisterResultData = AppExtKt.asLiveData(_unregisterResultData);
    
    @NotNull
    private final MutableLiveData<Boolean> _logoutFlag = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> logoutFlag = AppExtKt.asLiveData(_logoutFlag);
    
    /**
     * Each successful response replaces the current status value, and observers receive the new
     * bean; since onSuccess is the only override, nothing here changes the value when a request
     * fails.
     */
    public final void getUserAccountStateData() {
        MHRApiClient.getCancelUserStatus(new HttpCallback<AccountStateResultBean>(this, true, null) {
            @Override
            public void onSuccess(AccountStateResultBean bean) {
                _stateResultData.setValue(bean);
            }
        });
    }
    
    public final void getUnregisterAccountReasonData() {
        MHRApiClient.getCancelReasons(new HttpCallback<UnregisterReasonResultBean>(this, true, null) {
            @Override
            public void onSuccess(UnregisterReasonResultBean bean) {
                _reasonResultData.setValue(bean);
            }
        });
    }
    
    /**
     * A null id returns before any request is made, so unregisterResultData gets no new value for
     * that call.
     */
    public final void unregisterAccount(@Nullable Integer userId) {
        if (userId == null) {
            return;
        }
        MHRApiClient.cancelUser(userId, new HttpCallback<UnregisterResultBean>(this, true, null) {
            @Override
            public void onSuccess(UnregisterResultBean bean) {
                _unregisterResultData.setValue(bean);
            }
        });
    }
    
    /**
     * Unlike the other three requests, which pass null, this callback is given the localized
     * exit-error string.
     */
    public final void logout(int userId) {
        String errorString = AppExtKt.getResString(R.string.str_exit_error);
        MHRApiClient.logout(userId, new HttpCallback<HashMap<String, String>>(this, true, errorString) {
            @Override
            public void onSuccess(HashMap<String, String> t) {
                // A null body counts as not logged out: user info is kept and logoutFlag is not
                // set.
                if (t == null) {
                    return;
                }
                
                // Local user info is cleared first, then the ad config is re-initialized and
                // listeners on event_refresh_ad_data are told to reload. Only after that is
                // logoutFlag set to true, so anything reacting to the flag already sees the
                // cleared state.
                UserInfoController.clearUserInfo();
                AdUtil.initApplovinConfig();
                LiveEventBus.get("event_refresh_ad_data").post(true);
                _logoutFlag.setValue(true);
            }
        });
    }
    
    @NotNull
    public final LiveData<Boolean> getLogoutFlag() {
        return logoutFlag;
    }
    
    @NotNull
    public final LiveData<UnregisterReasonResultBean> getReasonResultData() {
        return reasonResultData;
    }
    
    @NotNull
    public final LiveData<AccountStateResultBean> getStateResultData() {
        return stateResultData;
    }
    
    @NotNull
    public final LiveData<UnregisterResultBean> getUnregisterResultData() {
        return unregisterResultData;
    }
    
}
