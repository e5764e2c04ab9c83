/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Has no fields of its own, only the static Messages type, so deserializing a response directly
 * into this class sets nothing.
 */
public class GetMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so a Messages can be built and serialized without any GetMessageBean instance.
     * action is a raw int, and the route pair is kept as unparsed strings.
     */
    public static class Messages implements Serializable {

        private static final long serialVersionUID = 1L;

        private int action;
        private String description;
        private String routeParams;
        private String routeUrl;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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
