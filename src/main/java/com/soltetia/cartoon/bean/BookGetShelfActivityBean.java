/*
 * Carries a list of shelf operational activities. Each has a name, an end time, an image, a route
 * target with parameters, an id and a channel mark. ShelfActivity is a non-static inner class, so
 * each one references its enclosing bean. All accessors read or write fields directly, without
 * parsing or validation.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取可用的运营活动
 *
 */
public class BookGetShelfActivityBean implements Serializable {
    private static final long serialVersionUID = 766187754024304109L;
    /**
     * Null until set, so code reading it must handle null as well as an empty list.
     */
    private List<ShelfActivity> shelfActivitys;


    public List<ShelfActivity> getShelfActivitys() {
        return shelfActivitys;
    }

    public void setShelfActivitys(List<ShelfActivity> shelfActivitys) {
        this.shelfActivitys = shelfActivitys;
    }


    public class ShelfActivity implements Serializable {

        private static final long serialVersionUID = 8045035090362360268L;
        /**
         * 运营位名称
         */
        private String activityName;
        /**
         * 活动过期时间(时间戳）
         */
        private String activityEndTime;
        /**
         * 图片地址
         */
        private String imageUrl;
        /**
         * 点击跳转路由
         */
        private String routeUrl;
        /**
         * 点击跳转路由参数，json格式
         */
        private String routeParams;
        /**
         * 运营位唯一标识
         */
        private int activityId;
        /**
         * 渠道标识
         */
        private String staId;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * The timestamp arrives as a String with no unit recorded here. Comparing it with the
         * clock means parsing it first, and this class never does that.
         */
        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        /**
         * Returns the raw JSON text; it is not parsed or checked here.
         */
        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        /**
         * Returns 0 when no id was set, since int fields default to 0.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getStaId() {
            return staId;
        }

        public void setStaId(String staId) {
            this.staId = staId;
        }
    }

}
