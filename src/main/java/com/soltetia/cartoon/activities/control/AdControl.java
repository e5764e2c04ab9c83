/*
 * Runs the multi-vendor ad strategy: it fetches single ad items and per-view strategies from the
 * server, keeps a daily usage record per vendor in shared preferences, and prunes or reorders
 * vendor lists after a vendor is dropped. When a chapter or comic strategy arrives, its ads are
 * recorded through updateAdRecord, which creates the stored record for each vendor key or resets
 * it. addAdControl later raises the stored counters, and isDeviceLimitReached compares them with
 * the caps that buildStrategyPre copies from a frequency-control bean. All of these use the same
 * key form (vendor, an underscore, then the hash of the vendor pid), so a record must exist before
 * counting or checks have any effect. The removeVendor methods drop one vendor, discard empty ad
 * slots and, for weighted slots, move a randomly chosen vendor to the front.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.ad.GetMultiAdsStrategyBean;
import com.soltetia.cartoon.bean.ad.HomeAdBean;
import com.soltetia.cartoon.bean.ad.ListAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.MultiAdRecContBean;
import com.soltetia.cartoon.bean.ad.MultiAdStrategySharedPre;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.bean.ad.MultiDetailAdBean;
import com.soltetia.cartoon.bean.ad.MultiReadAds;
import com.soltetia.cartoon.bean.ad.MultiRecAdBean;
import com.soltetia.cartoon.bean.ad.RecVendorBean;
import com.soltetia.cartoon.bean.ad.StrategyDetailAd;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * 广告控件
 */
public class AdControl {

    /**
     * Handle of the latest strategy request. Each requestAdStrategy call overwrites it, so
     * cancelRequest only reaches the most recent request.
     */
    private Request request;

    /**
     * Receives the result of fetchAditem. onError gets an empty message in every failure case,
     * including a null body.
     */
    public interface AditemCallback {
        void onAdItemLoaded(GetAditemBean bean);
        void onError(String msg);
    }

    /**
     * Fires an asynchronous ad-item request and returns at once. The callback may be null, in
     * which case results are only logged. A server error, a transport failure and a null bean all
     * end in onError with an empty string, so callers can't tell them apart.
     */
    public static void fetchAditem(int adid, AditemCallback callback) {
        MHRApiClient.getAdItem(adid, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onSuccess(GetAditemBean bean) {
                Logger.error("AdControl getAditem onSuccess " + (bean == null));
                if (bean == null) {
                    if (callback != null) {
                        callback.onError("");
                    }
                } else {
                    if (callback != null) {
                        callback.onAdItemLoaded(bean);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("AdControl getAditem onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onFailure(HttpException errorInfo) {
                Logger.error("AdControl getAditem onFailure " + errorInfo.getErrorMessage());
                if (callback != null) {
                    callback.onError("");
                }
            }
        });
    }

    /**
     * Builds the caps object used by addAdControl and isDeviceLimitReached. The key is the vendor,
     * an underscore and vendorPid.hashCode(); for example vendor 2 with pid "abc" gives "2_96354".
     * vendorPid must be non-null. For vendor 1 the record methods hash the ad id instead of the
     * pid, so the ad id must be passed here for the keys to match. Returns null for a null object,
     * and an object with only the key set when object is neither control-bean type.
     */
    public static MultiAdStrategySharedPre buildStrategyPre(int vendor, String vendorPid, Object object) {
        if (object == null) {
            return null;
        }
        int hashCode = vendorPid.hashCode();
        String b = "" + hashCode;
        Logger.error("AdControl ------- vendorPid " + vendorPid + "\n hashCode " + b);
        String vendorKey = "" + vendor + "_" + hashCode;

        MultiAdStrategySharedPre sharedPre = new MultiAdStrategySharedPre();
        sharedPre.setVendorKey(vendorKey);
        // Copies the daily caps for requests, shows and hits. A cap of 0 is later read by
        // isDeviceLimitReached as no limit.
        if (object instanceof MultiAdControlBean) {
            MultiAdControlBean controlBean = (MultiAdControlBean) object;
            int deviceDayRequests = controlBean.getDeviceDayRequests();
            int deviceDayShows = controlBean.getDeviceDayShows();
            int deviceDayHits = controlBean.getDeviceDayHits();
            sharedPre.setDeviceDayRequests(deviceDayRequests);
            sharedPre.setDeviceDayShows(deviceDayShows);
            sharedPre.setDeviceDayHits(deviceDayHits);
            return sharedPre;
        }
        // Same three caps, taken from the recommendation variant of the control bean.
        if (object instanceof MultiAdRecContBean) {
            MultiAdRecContBean recContBean = (MultiAdRecContBean) object;
            int requests = recContBean.getDeviceDayRequests();
            int shows = recContBean.getDeviceDayShows();
            int hits = recContBean.getDeviceDayHits();
            sharedPre.setDeviceDayRequests(requests);
            sharedPre.setDeviceDayShows(shows);
            sharedPre.setDeviceDayHits(hits);
        }
        return sharedPre;
    }

    /**
     * Receives the strategy section chosen for the view. The Object's type depends on which branch
     * of onSuccess matched, so callers must cast accordingly.
     */
    public interface MultiAdStrategyCallback {
        void onStrategyLoaded(Object strategy);
        void onError(String msg);
    }

    /**
     * Maps position 1 to the comic detail view and 2 to the chapter reading view. Any other
     * position leaves the view empty, which matches no branch in requestAdStrategy's onSuccess, so
     * the callback gets the whole response bean.
     */
    public void requestAdStrategyForType(int adPosition, int comicId, MultiAdStrategyCallback callback) {
        String view = "";
        if (adPosition == 1) {  // 详情页
            view = "comic";
        } else if (adPosition == 2) {  // 阅读页
            view = "chapter";
        }
        String strategyObjId = StringUtils.toStringOrEmpty(comicId);
        requestAdStrategy(view, strategyObjId, callback);
    }

    /**
     * Requests the strategy for a view and object id, always with an empty device id, and keeps
     * the request so cancelRequest can stop it. view must be non-null, since onSuccess calls
     * equals on it.
     */
    public void requestAdStrategy(String view, String strategObjId, MultiAdStrategyCallback callback) {
        String deviceId = "";
        request = MHRApiClient.getMultiAdsStrategy(view, strategObjId, deviceId, new MHRCallbackListener<GetMultiAdsStrategyBean>() {

            @Override
            public void onSuccess(GetMultiAdsStrategyBean bean) {
                super.onSuccess(bean);
                Logger.error("AdControl getMultiadsstrategy onSuccess -------");
                // A null body is reported as onError with an empty message.
                if (bean == null) {
                    if (callback != null) {
                        callback.onError("");
                    }
                    return;
                }
                StrategyReadAd readingAd = bean.getReadingAd();
                StrategyDetailAd detailAd = bean.getDetailAd();
                ListAdBean listAd = bean.getListAd();
                HomeAdBean homeAd = bean.getHomeAd();
                // Only the reading section is serialized for the log, whatever the view.
                String jsonString = FastJsonTools.toJsonString(readingAd);
                Logger.error("AdControl onSuccess jsonString \n" + jsonString);
                // Chapter and comic views record their ads before the callback runs. Each vendor's
                // stored record therefore exists, reset for a new day or version, before the
                // caller counts against it.
                if (view.equals("chapter") && readingAd != null) {
                    MultiReadAds ads = readingAd.getAds();
                    if (ads != null) {
                        recordReadAds(ads);
                    }
                    if (callback != null) {
                        callback.onStrategyLoaded(readingAd);
                    }
                } else if (view.equals("comic") && detailAd != null) {
                    // Guards against a null ads holder. Only the above-chapter section is recorded
                    // for the detail view.
                    ArrayList<MultiDetailAdBean> aboveChapterSection = detailAd.getAds() == null ? null : detailAd.getAds().getAdAboveChapterSection();
                    if (!StringUtils.isListEmpty(aboveChapterSection)) {
                        recordDetailAds(aboveChapterSection);
                    }
                    if (callback != null) {
                        callback.onStrategyLoaded(detailAd);
                    }
                } else if (view.equals("list") && listAd != null) {
                    if (callback != null) {
                        callback.onStrategyLoaded(listAd);
                    }
                } else if (view.equals("home") && homeAd != null) {
                    if (callback != null) {
                        callback.onStrategyLoaded(homeAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onStrategyLoaded(bean);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("AdControl getMultiadsstrategy onCustomException -------");
                if (callback != null) {
                    // Server-side errors pass the server's message through, unlike fetchAditem,
                    // which always sends an empty one.
                    callback.onError(errorMessage);
                }
            }

            @Override
            public void onFailure(HttpException errorInfo) {
                Logger.error("AdControl getMultiadsstrategy onFailure -------");
                if (callback != null) {
                    callback.onError(errorInfo.getErrorMessage());
                }
            }
        });
    }

    /**
     * Cancels the stored request only if it exists and is not already cancelled, so a second call
     * does nothing.
     */
    private void cancelRequest() {
        if (request != null) {
            boolean cancelled = request.isCancelled();
            if (!cancelled) {
                request.cancel();
            }
        }
    }

    /**
     * Increments one stored daily counter for the key in sharedPre: type 1 counts requests, 2
     * shows, 3 hits, and any other type writes the record back unchanged. sharedPre holds the caps
     * and the stored JSON holds the counts. A count only rises while it is below its cap: with cap
     * 5 and count 4 the count becomes 5, and a further call leaves it at 5. With a cap of 0 the
     * count never rises.
     */
    public static void addAdControl(int type, MultiAdStrategySharedPre sharedPre) {
        if (sharedPre == null) {
            return;
        }
        String vendorKey = sharedPre.getVendorKey();
        String json = SharedPreferencesController.getString(vendorKey);
        MultiAdStrategySharedPre sharedPre2 = null;
        // Without a stored record from updateAdRecord, or if that record fails to parse, nothing
        // is counted or written.
        if (!StringUtils.isBlank(json)) {
            sharedPre2 = FastJsonTools.parseObject(json, MultiAdStrategySharedPre.class);
            if (sharedPre2 == null) {
                return;
            }
        } else {
            return;
        }
        int deviceDayRequests = sharedPre.getDeviceDayRequests();
        int deviceDayShows = sharedPre.getDeviceDayShows();
        int deviceDayHits = sharedPre.getDeviceDayHits();

        int deviceDayRequests2 = sharedPre2.getDeviceDayRequests();
        int deviceDayShows2 = sharedPre2.getDeviceDayShows();
        int deviceDayHits2 = sharedPre2.getDeviceDayHits();
        if (type == 1) {
            if (deviceDayRequests2 < deviceDayRequests) {
                sharedPre2.setDeviceDayRequests(deviceDayRequests2 + 1);
                String jsonString = FastJsonTools.toJsonString(sharedPre2);
                Logger.error("AdControl addAdControl type " + type + " jsonString \n" + jsonString);
            }
        }
        if (type == 2) {
            if (deviceDayShows2 < deviceDayShows) {
                sharedPre2.setDeviceDayShows(deviceDayShows2 + 1);
                String jsonString = FastJsonTools.toJsonString(sharedPre2);
                Logger.debug("AdControl addAdControl type " + type + " jsonString \n" + jsonString);
            }
        }
        if (type == 3) {
            if (deviceDayHits2 < deviceDayHits) {
                sharedPre2.setDeviceDayHits(deviceDayHits2 + 1);
                String jsonString = FastJsonTools.toJsonString(sharedPre2);
                Logger.error("AdControl addAdControl type " + type + " jsonString \n" + jsonString);
            }
        }
        // The record is written back even when no counter changed, keeping the version and date
        // fields as they were read.
        SharedPreferencesController.putString(vendorKey, FastJsonTools.toJsonString(sharedPre2));
    }

    /**
     * 分流类型（1权重）（渠道广告）
     */
    public static ArrayList<MultiDetailAdBean> removeVendorFromDetailAds(int vendor, String vendorPid, ArrayList<MultiDetailAdBean> adList) {
        // Removes the first vendor matching both vendor and vendorPid from each slot and drops
        // slots left with no vendors. For weighted slots (shuntType 1) it moves one randomly
        // picked vendor to index 0. The list is changed in place and also returned; null or empty
        // input gives null. Unlike the rec and plain variants, it keeps going after a swap, so
        // every slot is processed.
        if (StringUtils.isListEmpty(adList)) {
            return null;
        }
        // Removing at i and then stepping i back keeps the next slot from being skipped.
        for (int i = 0; i < adList.size(); i++) {
            MultiDetailAdBean multiDetailAdBean = adList.get(i);
            int shuntType = multiDetailAdBean.getShuntType();
            ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
            if (!StringUtils.isListEmpty(vendors)) {
                int index = -1;
                for (int j = 0; j < vendors.size(); j++) {
                    VendorBean vendorBean = vendors.get(j);
                    int vendor1 = vendorBean.getVendor();
                    String vendorPid1 = vendorBean.getVendorPid();
                    // vendorPid1 is dereferenced, so each vendor entry needs a non-null pid.
                    if (vendor1 == vendor && vendorPid1.equals(vendorPid)) {
                        index = j;
                        break;
                    }
                }
                if (index > -1) {
                    vendors.remove(index);
                }
                // A slot whose only vendor was just removed is dropped the same way as a slot that
                // arrived with no vendors.
                if (StringUtils.isListEmpty(vendors)) {
                    adList.remove(i);
                    i--;
                } else {
                    int[] weightArray = null;
                    int weight = -1;
                    // Zero-weight vendors are dropped here. Because k steps back after a removal,
                    // the next weight is written into the same array slot. Weights therefore stay
                    // packed at the front and any trailing slots stay 0, which pickWeightedIndex
                    // skips.
                    if (shuntType == 1) {
                        int weightTotal = 0;
                        weightArray = new int[vendors.size()];
                        for (int k = 0; k < vendors.size(); k++) {
                            VendorBean vendorBean = vendors.get(k);
                            int weight1 = vendorBean.getWeight();
                            if (weight1 == 0) {
                                vendors.remove(k);
                                k--;
                            } else {
                                weightArray[k] = weight1;
                                weightTotal += weight1;
                            }
                        }
                        // The result is a weight value, not a position; the loop below matches it
                        // against the vendor weights.
                        weight = pickWeightedIndex(weightTotal, weightArray);
                    }
                    // For a shuntType other than 1, weight stays -1, so no vendor normally matches
                    // and the order is kept. When several vendors share the chosen weight, the
                    // first of them swaps places with the current first vendor.
                    for (int j2 = 0; j2 < vendors.size(); j2++) {
                        VendorBean vendorBean = vendors.get(j2);
                        int weight1 = vendorBean.getWeight();
                        int vendor1 = vendorBean.getVendor();
                        String vendorPid1 = vendorBean.getVendorPid();
                        if (weight == weight1) {
                            Logger.debug("nextReadMultiAd \nweight " + weight + " original " + weight1 + " vendor1 " + vendor1 + " vendorPid1 " + vendorPid1 + "\n");
                            Collections.swap(adList.get(i).getVendors(), j2, 0);
                            break;
                        }
                    }

                }
            } else {
                adList.remove(i);
                i--;
            }
        }
        return adList;
    }

    /**
     * Iterator form of the same pruning. It removes the matching vendor with iterator2.remove and
     * drops empty slots with iterator.remove. It returns right after the first slot whose chosen
     * vendor is swapped to the front, leaving later slots untouched.
     */
    public static ArrayList<MultiDetailAdBean> removeVendorFromDetailAdsIter(int vendor, String vendorPid, ArrayList<MultiDetailAdBean> adList) {
        if (StringUtils.isListEmpty(adList)) {
            return null;
        }
        Iterator<MultiDetailAdBean> iterator = adList.iterator();
        while (iterator.hasNext()) {
            MultiDetailAdBean multiDetailAdBean = iterator.next();
            int shuntType = multiDetailAdBean.getShuntType();
            ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
            if (!StringUtils.isListEmpty(vendors)) {
                Iterator<VendorBean> iterator2 = vendors.iterator();
                while (iterator2.hasNext()) {
                    VendorBean vendorBean = iterator2.next();
                    int vendor1 = vendorBean.getVendor();
                    String vendorPid1 = vendorBean.getVendorPid();
                    if (vendor1 == vendor && vendorPid1.equals(vendorPid)) {
                        iterator2.remove();
                        break;
                    }
                }
                if (StringUtils.isListEmpty(vendors)) {
                    iterator.remove();
                } else {
                    int[] weightArray = null;
                    int weight = -1;
                    if (shuntType == 1) {
                        int weightTotal = 0;
                        weightArray = new int[vendors.size()];
                        // Index-based removal is used here because iterator2 has already finished
                        // with this list.
                        for (int k = 0; k < vendors.size(); k++) {
                            VendorBean vendorBean = vendors.get(k);
                            int weight1 = vendorBean.getWeight();
                            if (weight1 == 0) {
                                vendors.remove(k);
                                k--;
                            } else {
                                weightArray[k] = weight1;
                                weightTotal += weight1;
                            }
                        }
                        weight = pickWeightedIndex(weightTotal, weightArray);
                    }
                    for (int j2 = 0; j2 < vendors.size(); j2++) {
                        VendorBean vendorBean = vendors.get(j2);
                        int weight1 = vendorBean.getWeight();
                        int vendor1 = vendorBean.getVendor();
                        String vendorPid1 = vendorBean.getVendorPid();
                        if (weight == weight1) {
                            Logger.debug("nextReadMultiAd \nweight " + weight + " original " + weight1 + " vendor1 " + vendor1 + " vendorPid1 " + vendorPid1 + "\n");
                            Collections.swap(multiDetailAdBean.getVendors(), j2, 0);
                            return adList;
                        }
                    }
                }
            } else {
                iterator.remove();
            }
        }
        return adList;
    }

    //总FrequencyControl里面的字段超过设定值返回true
    public static boolean isDeviceLimitReached(MultiAdStrategySharedPre sharedPre) {
        // Returns false when sharedPre is null or when no stored record exists or parses. A cap of
        // 0 switches its own check off; otherwise a stored count at or above the cap trips it. For
        // example, caps of requests 10, shows 0 and hits 3 with stored counts 4, 7 and 3: requests
        // 4 < 10, shows is ignored, hits 3 >= 3, so the result is true.
        if (sharedPre == null) {
            return false;
        }
        String vendorKey = sharedPre.getVendorKey();
        int deviceDayRequests = sharedPre.getDeviceDayRequests();
        int deviceDayShows = sharedPre.getDeviceDayShows();
        int deviceDayHits = sharedPre.getDeviceDayHits();

        String jsonString = SharedPreferencesController.getString(vendorKey);
        MultiAdStrategySharedPre sharedPre2 = null;
        if (!StringUtils.isBlank(jsonString)) {
            sharedPre2 = FastJsonTools.parseObject(jsonString, MultiAdStrategySharedPre.class);
        }
        if (sharedPre2 == null) {
            return false;
        }

        int deviceDayRequests2 = sharedPre2.getDeviceDayRequests();
        int deviceDayShows2 = sharedPre2.getDeviceDayShows();
        int deviceDayHits2 = sharedPre2.getDeviceDayHits();

        return (deviceDayRequests == 0 ? false : deviceDayRequests2 >= deviceDayRequests)
                || (deviceDayShows == 0 ? false : deviceDayShows2 >= deviceDayShows)
                || (deviceDayHits  == 0 ? false : deviceDayHits2  >= deviceDayHits);

    }

    /**
     * Same pruning for recommendation slots holding RecVendorBean entries, except that it returns
     * as soon as one slot's picked vendor is swapped to the front. Later slots keep all their
     * vendors and are not pruned.
     */
    public static ArrayList<MultiRecAdBean> removeVendorFromRecAds(int vendor, String vendorPid, ArrayList<MultiRecAdBean> adList) {
        if (StringUtils.isListEmpty(adList)) {
            return null;
        }
        for (int i = 0; i < adList.size(); i++) {
            MultiRecAdBean multiRecAdBean = adList.get(i);
            int shuntType = multiRecAdBean.getShuntType();
            ArrayList<RecVendorBean> vendors = multiRecAdBean.getVendors();
            if (!StringUtils.isListEmpty(vendors)) {
                int index = -1;
                for (int j = 0; j < vendors.size(); j++) {
                    RecVendorBean recVendorBean = vendors.get(j);
                    int vendor1 = recVendorBean.getVendor();
                    String vendorPid1 = recVendorBean.getVendorPid();
                    if (vendor1 == vendor && vendorPid1.equals(vendorPid)) {
                        index = j;
                        break;
                    }
                }
                if (index > -1) {
                    vendors.remove(index);
                }
                if (StringUtils.isListEmpty(vendors)) {
                    adList.remove(i);
                    i--;
                } else {
                    int[] weightArray = null;
                    int weight = -1;
                    if (shuntType == 1) {
                        int weightTotal = 0;
                        weightArray = new int[vendors.size()];
                        for (int k = 0; k < vendors.size(); k++) {
                            RecVendorBean recVendorBean = vendors.get(k);
                            int weight1 = recVendorBean.getWeight();
                            if (weight1 == 0) {
                                vendors.remove(k);
                                k--;
                            } else {
                                weightArray[k] = weight1;
                                weightTotal += weight1;
                            }
                        }
                        weight = pickWeightedIndex(weightTotal, weightArray);
                    }
                    for (int j2 = 0; j2 < vendors.size(); j2++) {
                        RecVendorBean recVendorBean = vendors.get(j2);
                        int weight1 = recVendorBean.getWeight();
                        int vendor1 = recVendorBean.getVendor();
                        String vendorPid1 = recVendorBean.getVendorPid();
                        if (weight == weight1) {
                            Logger.debug("nextReadMultiAd \nweight " + weight + " original " + weight1 + " vendor1 " + vendor1 + " vendorPid1 " + vendorPid1 + "\n");
                            Collections.swap(adList.get(i).getVendors(), j2, 0);
                            return adList;
                        }
                    }
                }
            } else {
                adList.remove(i);
                i--;
            }
        }
        return adList;
    }

    /**
     * Same as removeVendorFromRecAds, but for plain MultiAdBean slots with VendorBean entries,
     * including the early return after the first swap.
     */
    public static ArrayList<MultiAdBean> removeVendorFromAds(int vendor, String vendorPid, ArrayList<MultiAdBean> adList) {
        if (StringUtils.isListEmpty(adList)) {
            return null;
        }
        for (int i = 0; i < adList.size(); i++) {
            MultiAdBean multiBannerAdBean = adList.get(i);
            int shuntType = multiBannerAdBean.getShuntType();
            ArrayList<VendorBean> vendors = multiBannerAdBean.getVendors();
            if (!StringUtils.isListEmpty(vendors)) {
                int index = -1;
                for (int j = 0; j < vendors.size(); j++) {
                    VendorBean recVendorBean = vendors.get(j);
                    int vendor1 = recVendorBean.getVendor();
                    String vendorPid1 = recVendorBean.getVendorPid();
                    if (vendor1 == vendor && vendorPid1.equals(vendorPid)) {
                        index = j;
                        break;
                    }
                }
                if (index > -1) {
                    vendors.remove(index);
                }
                if (StringUtils.isListEmpty(vendors)) {
                    adList.remove(i);
                    i--;
                } else {
                    int[] weightArray = null;
                    int weight = -1;
                    if (shuntType == 1) {
                        int weightTotal = 0;
                        weightArray = new int[vendors.size()];
                        for (int k = 0; k < vendors.size(); k++) {
                            VendorBean recVendorBean = vendors.get(k);
                            int weight1 = recVendorBean.getWeight();
                            if (weight1 == 0) {
                                vendors.remove(k);
                                k--;
                            } else {
                                weightArray[k] = weight1;
                                weightTotal += weight1;
                            }
                        }
                        weight = pickWeightedIndex(weightTotal, weightArray);
                    }
                    for (int j2 = 0; j2 < vendors.size(); j2++) {
                        VendorBean recVendorBean = vendors.get(j2);
                        int weight1 = recVendorBean.getWeight();
                        int vendor1 = recVendorBean.getVendor();
                        String vendorPid1 = recVendorBean.getVendorPid();
                        if (weight == weight1) {
                            Logger.debug("nextReadMultiAd \nweight " + weight + " original " + weight1 + " vendor1 " + vendor1 + " vendorPid1 " + vendorPid1 + "\n");
                            Collections.swap(adList.get(i).getVendors(), j2, 0);
                            return adList;
                        }
                    }
                }
            } else {
                adList.remove(i);
                i--;
            }
        }
        return adList;
    }

    /**
     * Ensures a stored record, via updateAdRecord, for every vendor of every banner ad. Banner
     * groups with no ads are removed from the passed list in place. For vendor 1, the ad id as a
     * string replaces the pid before hashing, so all vendor-1 entries of one ad share a key.
     */
    public static void recordBannerAds(ArrayList<MultiBannerAdBean> cntBeanList) {
        if (StringUtils.isListEmpty(cntBeanList)) {
            return;
        }
        for (int i = 0; i < cntBeanList.size(); i++) {
            MultiBannerAdBean multiAdCntBean = cntBeanList.get(i);
            ArrayList<MultiDetailAdBean> ads = multiAdCntBean.getAds();

            // Removing the group and stepping i back keeps the next group from being skipped.
            if (StringUtils.isListEmpty(ads)) {
                cntBeanList.remove(i);
                i--;
                continue;
            }
            for (int j = 0; j < ads.size(); j++) {
                MultiDetailAdBean multiCntAdBean = ads.get(j);
                MultiAdControlBean multiAdControlBean = null;
                String version = "";
                int adId = multiCntAdBean.getAdId();
                ArrayList<VendorBean> vendors = multiCntAdBean.getVendors();
                if (StringUtils.isListEmpty(ads)) {
                    ads.remove(j);
                    continue;
                }
                multiAdControlBean = multiCntAdBean.getFrequencyControl();
                // A missing frequency control gives version "", which updateAdRecord compares with
                // the stored version to decide whether to reset.
                version = null != multiAdControlBean ? multiAdControlBean.getVersion() : "";

                if (!StringUtils.isListEmpty(vendors)) {
                    for (int k = 0; k < vendors.size(); k++) {
                        VendorBean vendorBean = vendors.get(k);
                        int vendor = vendorBean.getVendor();
                        String vendorPid = vendorBean.getVendorPid();
                        if (vendor == 1) vendorPid = "" + adId;

                        int hashCode = vendorPid.hashCode();
                        String b = hashCode + "";
                        Logger.error("AdControl ------- id " + vendorPid + "\n hashCode " + b);
                        // Same key form as buildStrategyPre, so addAdControl and
                        // isDeviceLimitReached find this record.
                        String vendorKey = "" + vendor + "_" + hashCode;
                        updateAdRecord(version, vendorKey);
                    }
                }
            }
        }
    }

    /**
     * Ensures a stored record for each vendor of a reading strategy's recommendation slots and
     * after-last-page slots. It is called from onSuccess before the callback. Keys are built as in
     * recordBannerAds, including the ad id used as vendor 1's pid.
     */
    private void recordReadAds(MultiReadAds ads) {
        if (ads == null) {
            return;
        }
        ArrayList<MultiRecAdBean> adRecommend = ads.getAdRecommend();
        if (!StringUtils.isListEmpty(adRecommend)) {
            for (int i = 0; i < adRecommend.size(); i++) {
                MultiRecAdBean multiAdCntBean = adRecommend.get(i);
                MultiAdRecContBean multiAdControlBean = null;
                String version = "";
                int adId = multiAdCntBean.getAdId();
                ArrayList<RecVendorBean> vendors = multiAdCntBean.getVendors();
                multiAdControlBean = multiAdCntBean.getFrequencyControl();
                version = null != multiAdControlBean ? multiAdControlBean.getVersion() : "";

                if (!StringUtils.isListEmpty(vendors)) {
                    for (int k = 0; k < vendors.size(); k++) {
                        RecVendorBean vendorBean = vendors.get(k);
                        int vendor = vendorBean.getVendor();
                        String vendorPid = vendorBean.getVendorPid();
                        if ( vendor == 1 ) vendorPid = "" + adId;

                        int hashCode = vendorPid.hashCode();
                        String b = hashCode + "";
                        Logger.error("AdControl ------- id " + vendorPid + "\n hashCode " + b);
                        String vendorKey = "" + vendor + "_" + hashCode;
                        updateAdRecord(version, vendorKey);
                    }
                }
            }
        }
        // After-last-page slots carry the general control bean, so their version comes from
        // MultiAdControlBean rather than MultiAdRecContBean.
        ArrayList<MultiAdBean> adAfterLastPage = ads.getAdAfterLastPage();
        if (!StringUtils.isListEmpty(adAfterLastPage)) {
            for (int i = 0; i < adAfterLastPage.size(); i++) {
                MultiAdBean multiAdCntBean = adAfterLastPage.get(i);
                MultiAdControlBean multiAdControlBean = null;
                String version = "";
                int adId = multiAdCntBean.getAdId();
                ArrayList<VendorBean> vendors = multiAdCntBean.getVendors();
                multiAdControlBean = multiAdCntBean.getFrequencyControl();
                version = null != multiAdControlBean ? multiAdControlBean.getVersion() : "";

                if (!StringUtils.isListEmpty(vendors)) {
                    for (int k = 0; k < vendors.size(); k++) {
                        VendorBean vendorBean = vendors.get(k);
                        int vendor = vendorBean.getVendor();
                        String vendorPid = vendorBean.getVendorPid();
                        if ( vendor == 1 ) vendorPid = "" + adId;

                        int hashCode = vendorPid.hashCode();
                        String b = hashCode + "";
                        Logger.error("AdControl ------- id " + vendorPid + "\n hashCode " + b);
                        String vendorKey = "" + vendor + "_" + hashCode;
                        updateAdRecord(version, vendorKey);
                    }
                }

            }

        }
    }

    /**
     * Creates or refreshes the stored record for one vendor key. A new record starts with this
     * version and today's date. An existing record has its three counters zeroed and its version
     * and date replaced when the version differs or the stored date isn't today, which gives the
     * daily reset. version must be non-null. The record is always written back, so it exists after
     * the call.
     */
    private static void updateAdRecord(String version, String vendorKey) {
        String json = SharedPreferencesController.getString(vendorKey);
        MultiAdStrategySharedPre sharedPre = null;
        if (!StringUtils.isBlank(json)) {
            sharedPre = FastJsonTools.parseObject(json, MultiAdStrategySharedPre.class);
        }
        String today = TimerUtil.getCurrentDate();
        if (sharedPre == null) {
            sharedPre = new MultiAdStrategySharedPre();
            sharedPre.setVendorKey(vendorKey);
            sharedPre.setVersion(version);
            sharedPre.setDateTime(today);
        } else {
            String version2 = sharedPre.getVersion();
            String dateTime = sharedPre.getDateTime();
            // A change of version alone also resets the counts, even within the same day.
            if (!version.equals(version2) || !today.equals(dateTime)) {
                sharedPre.setVendorKey(vendorKey);
                sharedPre.setDeviceDayRequests(0);
                sharedPre.setDeviceDayShows(0);
                sharedPre.setDeviceDayHits(0);
                sharedPre.setVersion(version);
                sharedPre.setDateTime(today);
            }
        }

        SharedPreferencesController.putString(vendorKey, FastJsonTools.toJsonString(sharedPre));
    }

    /**
     * Ensures a stored record for each vendor in the comic page's above-chapter slots, keyed the
     * same way as in the other record methods, with the ad id hashed for vendor 1.
     */
    private void recordDetailAds(ArrayList<MultiDetailAdBean> adAboveChapterSection) {
        if (StringUtils.isListEmpty(adAboveChapterSection)) {
            return;
        }
        if (!StringUtils.isListEmpty(adAboveChapterSection)) {
            for (int i = 0; i < adAboveChapterSection.size(); i++) {
                MultiDetailAdBean multiAdCntBean = adAboveChapterSection.get(i);
                MultiAdControlBean multiAdControlBean = null;
                String version = "";
                int adId = multiAdCntBean.getAdId();
                ArrayList<VendorBean> vendors = multiAdCntBean.getVendors();
                multiAdControlBean = multiAdCntBean.getFrequencyControl();
                version = null != multiAdControlBean ? multiAdControlBean.getVersion() : "";

                if (!StringUtils.isListEmpty(vendors)) {
                    for (int k = 0; k < vendors.size(); k++) {
                        VendorBean vendorBean = vendors.get(k);
                        int vendor = vendorBean.getVendor();
                        String vendorPid = vendorBean.getVendorPid();
                        if ( vendor == 1 ) vendorPid = "" + adId;

                        int hashCode = vendorPid.hashCode();
                        String b = hashCode + "";
                        Logger.error("AdControl ------- id " + vendorPid + "\n hashCode " + b);
                        String vendorKey = "" + vendor + "_" + hashCode;
                        updateAdRecord(version, vendorKey);
                    }
                }

            }
        }
    }

    // 基于权重随机算法，返回选中的权重
    private static int pickWeightedIndex(int weightTotal, int[] weights) {
        // randomNum lies between 0 and weightTotal minus 1. After an ascending sort, each nonzero
        // weight owns the section from the previous end plus 1 up to the new end. randomNum 0
        // matches no section, so the loop runs out and returns the largest weight. For example,
        // weights {3, 1} with total 4 sort to {1, 3}, giving sections 1..1 and 2..4. Random 1
        // gives 1, while 0, 2 or 3 give 3, so the odds are 1 in 4 and 3 in 4.
        int randomNum = (int) (Math.random() * weightTotal);
        System.out.println("random " + randomNum + " total " + weightTotal);
        // A single weight is returned without a draw, even if it is 0.
        if (weights.length == 1) return weights[0];
        int startSection = 0;
        int endSection = 0;
        int weightTmp = 0;
        // The sort reorders the caller's array in place.
        Arrays.sort(weights);
        for (int i = 0; i < weights.length; i++) {
            weightTmp = weights[i];
            // Zero weights sort to the front and are skipped, so they own no section.
            if (weightTmp == 0) continue;
            startSection = endSection + 1;
            endSection +=  weightTmp;
            if (startSection <= randomNum && randomNum <= endSection) {
                Logger.error("nextReadMultiAd startSection=== " + startSection + " endSection === " + endSection + " random " + randomNum + " weight " + weightTmp);
                break;
            }
        }
        return weightTmp;
    }
}
