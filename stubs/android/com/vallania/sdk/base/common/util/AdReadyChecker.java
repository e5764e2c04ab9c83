// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.util.AdReadyChecker: an ad or session is ready when it has an id.
package com.vallania.sdk.base.common.util;

import android.text.TextUtils;

import com.vallania.sdk.base.common.RecoverySession;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.AdFlowContext;

public final class AdReadyChecker {
    private AdReadyChecker() {
    }

    public static boolean isReady(AdResponse ad, AdFlowContext context, boolean checkCache) {
        return ad != null && !TextUtils.isEmpty(ad.getId());
    }

    public static boolean isSessionReady(RecoverySession session) {
        return session != null && !TextUtils.isEmpty(session.sessionId);
    }
}
