/*
 * Response model that fastjson fills from the answer of public/getStartUpMessage; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Besides plain title, content and route strings, one answer can carry a single interstitial, a
 * list of pop-ups and one suspension entry, each null when its key is absent.
 */
public class GetStartUpMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * One object, not a list; null when the answer has none.
     */
    private GetStartUpMessageBean.InterstitialActivity interstitialActivity;
    /**
     * A list, unlike the single interstitial and suspension objects; null when absent, empty when
     * the JSON array is empty.
     */
    private ArrayList<GetStartUpMessageBean.PopActivity> popActivities;
    /**
     * routeUrl and routeParams are raw strings; the model neither parses the params nor checks the
     * URL.
     */
    private String routeParams;
    private String routeUrl;
    private GetStartUpMessageBean.SuspensionActivity suspensionActivity;
    private String title;
    /**
     * version is kept as a string; no comparison happens in this class.
     */
    private String version;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GetStartUpMessageBean.InterstitialActivity getInterstitialActivity() {
        return interstitialActivity;
    }

    public void setInterstitialActivity(GetStartUpMessageBean.InterstitialActivity interstitialActivity) {
        this.interstitialActivity = interstitialActivity;
    }

    public ArrayList<GetStartUpMessageBean.PopActivity> getPopActivities() {
        return popActivities;
    }

    public void setPopActivities(ArrayList<GetStartUpMessageBean.PopActivity> popActivities) {
        this.popActivities = popActivities;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public GetStartUpMessageBean.SuspensionActivity getSuspensionActivity() {
        return suspensionActivity;
    }

    public void setSuspensionActivity(GetStartUpMessageBean.SuspensionActivity suspensionActivity) {
        this.suspensionActivity = suspensionActivity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static, so it exists without an outer object; it adds the int unique to the fields inherited
     * from StartUpPopBaseBean.
     */
    public static class InterstitialActivity extends StartUpPopBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * int, so a missing key gives 0.
         */
        private int unique;

        public int getUnique() {
            return unique;
        }

        public void setUnique(int unique) {
            this.unique = unique;
        }

    }

    /**
     * Shares StartUpPopBaseBean's fields with InterstitialActivity and adds button and text
     * styling, staId and three underscore-prefixed values.
     */
    public static class PopActivity extends StartUpPopBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * buttonColor and textColor are stored as strings; no colour parsing happens here.
         */
        private String buttonColor;
        private String buttonText;
        /**
         * showNoDisturb is an int, 0 when absent.
         */
        private int showNoDisturb;
        private int staId;
        private String textColor;
        /**
         * _curData, _curDataPopCount and _hadPopCount follow the same get_/set_ naming and change
         * only through those setters or keys of the same name.
         */
        private String _curData;
        /**
         * Both counts are ints starting at 0 on a new object; nothing here increments them, so
         * callers must set each new value.
         */
        private int _curDataPopCount;
        private int _hadPopCount;

        public String getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public int getShowNoDisturb() {
            return showNoDisturb;
        }

        public void setShowNoDisturb(int showNoDisturb) {
            this.showNoDisturb = showNoDisturb;
        }

        public int getStaId() {
            return staId;
        }

        public void setStaId(int staId) {
            this.staId = staId;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String get_curData() {
            return _curData;
        }

        public void set_curData(String _curData) {
            this._curData = _curData;
        }

        public int get_curDataPopCount() {
            return _curDataPopCount;
        }

        public void set_curDataPopCount(int _curDataPopCount) {
            this._curDataPopCount = _curDataPopCount;
        }

        public int get_hadPopCount() {
            return _hadPopCount;
        }

        public void set_hadPopCount(int _hadPopCount) {
            this._hadPopCount = _hadPopCount;
        }

    }

    /**
     * Stands alone, not extending StartUpPopBaseBean, and has only an image and a route pair.
     */
    public static class SuspensionActivity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String imageUrl;
        private String routeParams;
        private String routeUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

    }
}
