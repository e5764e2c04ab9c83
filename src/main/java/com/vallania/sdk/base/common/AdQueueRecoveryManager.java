/*
 * Rebuilds queued ad sessions from ads stored in the campaign database for one ad unit, and
 * separately audits how many stored ads are still usable. An async path (startRecovery, then
 * runRecovery) and a sync path (recoverAdFromDatabaseSync) both read the page size from settings
 * and then call recoveryImpl. recoveryImpl fetches stored ads through queryValidAds, turns them
 * into sessions in convertAdsToSessions and reports a recovery_ad tracking event. The shared
 * recovering flag lets only one recoveryImpl run at a time across both paths. checkDatabase only
 * counts and reports, and never touches the queue.
 */
package com.vallania.sdk.base.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallania.sdk.base.common.campaign.db.CampaignDatabase;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.SettingsStore;
import com.vallania.sdk.base.common.util.AdReadyChecker;
import com.vallania.sdk.base.common.util.DbUtils;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.AdFlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.Tracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告队列恢复管理器
 * 负责从数据库中恢复广告数据到SessionQueue
 */
public final class AdQueueRecoveryManager {

    /**
     * Single worker thread, so tasks from startRecovery and checkDatabaseAsync run one after
     * another in submission order and never overlap each other; the sync path runs on its caller's
     * thread instead.
     */
    public final ExecutorService executor;
    /**
     * Receives the recovered sessions, and is consulted for already-queued ids so the same ad
     * response is not enqueued twice.
     */
    public final SessionQueue sessionQueue;
    /**
     * True while a recoveryImpl call is in progress. It is set under the instance lock and cleared
     * at the end of recoveryImpl; being volatile, the cleared value is seen by the next caller on
     * any thread.
     */
    public volatile boolean recovering = false;

    public AdQueueRecoveryManager(SessionQueue sessionQueue) {
        this.sessionQueue = sessionQueue;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Submits a recovery to the worker thread and returns at once, with the scene fixed to
     * recovery_init. An empty or null unit id is rejected before anything is submitted.
     */
    public final void startRecovery(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + "recovery_init" + " >> UnitId is empty, skip recovery");
            return;
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + "recovery_init" + " >> Starting database recovery for unitId: " + unitId);

        // The task catches exceptions itself, so they are logged rather than kept unseen in the
        // Future, which is discarded.
        executor.submit(() -> {
            try {
                runRecovery(unitId, "recovery_init");
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + "recovery_init" + " >> Database recovery failed", e);
            }
        });
    }

    /**
     * Runs one recovery on the calling thread and returns the result of recoveryImpl. Because it
     * passes true as isRecoveryFromCache, it enqueues at most one session. It returns false for an
     * empty unit id, when another recovery is already running, or on any exception.
     */
    public final boolean recoverAdFromDatabaseSync(String unitId, String scene) {
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> UnitId is empty, skip recovery");
            return false;
        }

        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Starting database recovery for unitId: " + unitId);
            SettingsStore store = SettingsHolder.store;
            store.ensureCached("recoveryFromDbSize", false);
            int pageSize = store.config.recoveryPageSize;
            // A non-positive configured page size falls back to 3, so this path always queries.
            // For example, recoveryPageSize 0 becomes 3 here, whereas runRecovery would pass 0 and
            // stop without querying.
            if (pageSize <= 0) {
                pageSize = 3;
            }
            return recoveryImpl(true, unitId, scene, pageSize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + scene + " >> recoverAdFromDatabaseSync ", e);
            return false;
        }
    }

    /**
     * Body of the async path. It uses the configured page size as it is, lets convertAdsToSessions
     * enqueue every ready ad in the page, and discards the boolean result.
     */
    public final void runRecovery(String unitId, String scene) {
        try {
            SettingsStore store = SettingsHolder.store;
            store.ensureCached("recoveryFromDbSize", false);
            int recoveryPageSize = store.config.recoveryPageSize;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> recovery page size: " + recoveryPageSize);
            recoveryImpl(false, unitId, scene, recoveryPageSize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + scene + " >> Recovery process failed", e);
        }
    }

    /**
     * Returns true when the query-and-convert step ran to the end with a positive recoverySize,
     * even if no ad was found or enqueued. It returns false when another recovery is running, when
     * recoverySize is zero or less, or when an exception was caught.
     */
    public final boolean recoveryImpl(boolean isRecoveryFromCache, String unitId, String scene, int recoverySize) {
        boolean recoveryResult = false;

        // Checking and setting the flag under the lock stops two callers from both seeing false.
        // The losing caller returns false right away instead of waiting.
        synchronized (this) {
            if (this.recovering) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Starting recovery, but current is recovering, return, unitId: " + unitId);
                return false;
            }
            this.recovering = true;
        }
        try {
            // recoverySize is the query limit passed to queryValidAds; a value of zero or less
            // skips the database entirely.
            if (recoverySize > 0) {
                long start = System.currentTimeMillis();
                int recoveredCount = 0;
                int validAdCount = 0;

                ArrayList queryValidAds = queryValidAds(recoverySize, unitId, scene);
                if (!queryValidAds.isEmpty()) {
                    validAdCount = queryValidAds.size();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Found " + queryValidAds.size() + " valid ads in database");
                    recoveredCount = convertAdsToSessions(queryValidAds, isRecoveryFromCache, scene);
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> No valid ads found in database");
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> recovery cost = " + duration);
                // ad_response_size counts the stored ads that passed the queue filter, and
                // recovery_size counts the sessions actually enqueued. For example, on the sync
                // path 3 ads found can still give a recovery_size of 1.
                Tracker.getInstance().track(new TrackEvent("recovery_ad", null)
                        .addParam("unit_id", unitId)
                        .addParam("recovery_scene", scene)
                        .addParam("ad_response_size", (Object) Integer.valueOf(validAdCount))
                        .addParam("recovery_size", (Object) Integer.valueOf(recoveredCount))
                        .addParam("duration", (Object) Long.valueOf(duration)));
                recoveryResult = true;
            } else {
                recoveryResult = false;
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Max recovery size is less zero, stop recovery");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + scene + " >> Recovery recoveryImpl failed", e);
            recoveryResult = false;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> finish recovery, recoveryResult: " + recoveryResult);
        // The flag is cleared outside the synchronized block, after both the normal path and the
        // caught-exception path, so the next recovery can start.
        this.recovering = false;
        return recoveryResult;
    }

    /**
     * Audit only. It reads every stored campaign for the unit that has status 1 and a create_time
     * plus expire later than now, highest price first. It counts how many pass
     * AdReadyChecker.isReady and reports both counts in a check_database event. Nothing is
     * enqueued, and isHandleRecovery is only forwarded into the event.
     */
    public static void checkDatabase(String unitId, String scene, boolean isHandleRecovery) {
        long beginTime = System.currentTimeMillis();
        DatabaseManager2 dbManager = DatabaseManagerHolder.instance;
        CampaignDatabase db = dbManager.getCampaignDatabase();
        ArrayList notExpiredAds = new ArrayList<>();
        // 查询该广告位下状态有效且未过期的广告，按价格降序
        String sql = "SELECT * FROM zm_campaign WHERE unit_id = ?  AND campaign_status = 1 AND (create_time + expire) > "
                + System.currentTimeMillis() + " ORDER BY price DESC";
        // Query failures are logged and swallowed. The counts below are then taken over whatever
        // rows were read before the failure, possibly none.
        try {
            SQLiteDatabase readableDatabase = db.dbHelper.getReadableDatabase();
            // The query runs only when an open, non-null readable handle is obtained; otherwise
            // the list stays empty and the event reports 0 and 0.
            if (!DbUtils.isNull(readableDatabase) && readableDatabase.isOpen()) {
                Cursor cursor = readableDatabase.rawQuery(sql, new String[]{unitId});
                try {
                    while (cursor != null && cursor.moveToNext()) {
                        notExpiredAds.add(AdResponse.toSimpleAdResponse(cursor.getString(cursor.getColumnIndexOrThrow("campaign_data"))));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            DeveloperLog.LogD("CampaignDao", e.getMessage());
        }
        int notExpiredCount = notExpiredAds.size();
        int readyResponseCount = 0;
        // Each ad gets a new AdFlowContext and true as the third argument, the same readiness call
        // that convertAdsToSessions makes.
        Iterator it = notExpiredAds.iterator();
        while (it.hasNext()) {
            if (AdReadyChecker.isReady((AdResponse) it.next(), new AdFlowContext(), true)) {
                readyResponseCount++;
            }
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager >> check database for unitId: " + unitId + "   notExpiredCount = " + notExpiredCount + "  readyResponseCount = " + readyResponseCount);

        long endTime = System.currentTimeMillis();
        long duration = endTime - beginTime;
        Tracker.getInstance().track(new TrackEvent("check_database", null)
                .addParam("unit_id", unitId)
                .addParam("ad_response_size", (Object) Integer.valueOf(notExpiredCount))
                .addParam("ready_size", (Object) Integer.valueOf(readyResponseCount))
                .addParam("check_scene", scene)
                .addParam("is_handle_recovery", Boolean.valueOf(isHandleRecovery))
                .addParam("duration", (Object) Long.valueOf(duration)));
    }

    /**
     * Submits checkDatabase to the same worker thread as startRecovery, so an audit never runs at
     * the same time as an async recovery. An empty unit id is rejected before submission.
     */
    public final void checkDatabaseAsync(String unitId, String scene, boolean isHandleRecovery) {
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + " >> UnitId is empty, skip check");
            return;
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + " >> Starting check database for unitId: " + unitId);

        executor.submit(() -> {
            try {
                checkDatabase(unitId, scene, isHandleRecovery);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + " >> Database recovery failed", e);
            }
        });
    }

    /**
     * Returns up to limit stored ads for the unit that are not already in the queue. Any failure
     * yields an empty list, which recoveryImpl then reports as no valid ads found.
     */
    public final ArrayList queryValidAds(int limit, String unitId, String scene) {
        try {
            ArrayList filteredAds = new ArrayList<>();
            ArrayList existingAdResponseIds = sessionQueue.getQueuedIds();

            DatabaseManager2 dbManager = DatabaseManagerHolder.instance;
            CampaignDatabase db = dbManager.getCampaignDatabase();

            // The queued ids and the limit go to the database query. The loop below then checks
            // each returned id against the queue itself, dropping any that are queued by the time
            // the query returns.
            ArrayList queryAds = db.queryAds(unitId, existingAdResponseIds, limit);

            for (Object obj : queryAds) {
                AdResponse ad = (AdResponse) obj;
                if (!sessionQueue.containsId(ad.getId())) {
                    filteredAds.add(ad);
                }
            }
            return filteredAds;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + scene + " >> Failed to query database", e);
            return new ArrayList<>();
        }
    }

    /**
     * Walks the ads in list order and enqueues a session for each one that is not queued, passes
     * the ad readiness check, gets a non-null session from the queue and passes the session
     * readiness check. It returns the number enqueued; if an exception stops the loop, it returns
     * the count reached so far.
     */
    public final int convertAdsToSessions(ArrayList filteredAds, boolean isRecoveryFromCache, String scene) {
        int recoveredCount = 0;
        try {
            int size = filteredAds.size();
            for (int i = 0; i < size; i++) {
                Object obj = filteredAds.get(i);
                AdResponse ad = (AdResponse) obj;
                // First duplicate check, made before any session is built; an ad with a null id is
                // not treated as a duplicate here.
                if (ad != null && ad.getId() != null && sessionQueue.containsId(ad.getId())) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Skipping duplicate ad, adResponseId: " + ad.getId());
                } else {
                    // Ad-level readiness check with a new AdFlowContext for each ad; a failure
                    // skips only this ad.
                    if (!AdReadyChecker.isReady(ad, new AdFlowContext(), true)) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Skipping not ready ad, adResponseId: " + ad.getId());
                    } else {
                        RecoverySession session = this.sessionQueue.createSession(ad, scene);
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> create recovery session , adResponseId: " + ad.getId());
                        // A null session from createSession is skipped with no further log beyond
                        // the creation line above.
                        if (session != null) {
                            if (!AdReadyChecker.isSessionReady(session)) {
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Skipping not ready Session, adResponseId: " + ad.getId());
                            } else if (ad.getId() == null || !sessionQueue.containsId(ad.getId())) {
                                sessionQueue.enqueue(session);
                                recoveredCount++;
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Converted ad: " + ad.getId() + " (price: " + ad.getPrice() + "), sessionId: " + session.sessionId);
                                // The sync path stops after the first session it enqueues: with
                                // ads A, B and C all ready, only A is queued. The async path keeps
                                // going through the whole page.
                                if (isRecoveryFromCache) {
                                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Converted one ad to SessionQueue, break");
                                    break;
                                }
                            } else {
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Skipping duplicate ad 2, adResponseId: " + ad.getId());
                            }
                        }
                    }
                }
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager" + scene + " >> Added " + recoveredCount + " sessions to temp queue");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager" + scene + " >> Failed to convert ads to sessions", e);
        }
        return recoveredCount;
    }
}
