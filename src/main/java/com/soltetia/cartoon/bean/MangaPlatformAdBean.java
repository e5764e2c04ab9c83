/*
 * Models one ad reply: the strings rc and info_cn, the ad place id, a declared batch count and a
 * list of MaterialBean creatives. Each MaterialBean carries display text, image URLs, landing and
 * deeplink targets and numeric capability flags. It also holds separate lists of tracking URLs for
 * impression, click, download, install and open events, all as plain properties. Only
 * setIs_external has logic: it also writes the static MangaPlatformAdBean.is_external, so all
 * creatives share one process-wide value taken from the most recent write. MaterialBean is a
 * non-static inner class, so each one holds a reference to an enclosing MangaPlatformAdBean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：快点广告专用Bean
 */
public class MangaPlatformAdBean implements Serializable {

    /**
     * Version of the serialized form; static fields such as is_external are not part of it, so
     * deserializing an instance never restores that flag.
     */
    private static final long serialVersionUID = -1215286212338746633L;
    /**
     * 是否支持【打开第三方】
     */
    public static int is_external;
    private String rc;
    private String info_cn;
    /**
     * 广告位ID
     */
    private String adplace_id;
    /**
     * Stored independently of batch_ma; nothing here keeps the count equal to the list's size, so
     * a reply declaring 3 with a two-item list is held as is.
     */
    private int batch_cnt;
    /**
     * 广告物料列表
     */
    private ArrayList<MaterialBean> batch_ma;

    public MangaPlatformAdBean() {
    }

    public String getAdplace_id() {
        return adplace_id;
    }

    public int getBatch_cnt() {
        return batch_cnt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until setBatch_ma is called.
     */
    public ArrayList<MaterialBean> getBatch_ma() {
        return batch_ma;
    }

    public String getInfo_cn() {
        return info_cn;
    }

    public String getRc() {
        return rc;
    }

    public void setAdplace_id(String adplace_id) {
        this.adplace_id = adplace_id;
    }

    public void setBatch_cnt(int batch_cnt) {
        this.batch_cnt = batch_cnt;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list also change this bean's
     * creatives.
     */
    public void setBatch_ma(ArrayList<MaterialBean> batch_ma) {
        this.batch_ma = batch_ma;
    }

    public void setInfo_cn(String info_cn) {
        this.info_cn = info_cn;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    /**
     * Being an inner class, an instance can only be made through an enclosing bean, as outer.new
     * MaterialBean(). Serializing it also writes that enclosing bean.
     */
    public class MaterialBean implements Serializable {

        /**
         * Version of this creative's serialized form, kept separate from the enclosing class's
         * version.
         */
        private static final long serialVersionUID = 8253331025615053466L;
        /**
         * 广告位ID
         */
        private String adplace_id;
        /**
         * 单位：dp，广告建议请求的广告位宽度
         */
        private int adw;
        /**
         * 【广告描述】的内容（如果不需要单独的广告描述展示的位置，可以放入标题，和标题拼接展示）
         */
        private String sub_title;
        /**
         * 【广告文案】的内容（如果不需要单独的广告文案展示的位置，可以放入【广告描述】、标题，和标题/【广告描述】拼接展示）
         */
        private String title;
        /**
         * 【点击按钮文字】的内容，如“立即下载”“立即购买”等文字
         */
        private String click_text;
        //素材地址URL列表，长度为1；
        // 如果是【图片】、【图标】、【视频】类，则为图片URL列表，长度为1；
        private ArrayList<String> image_urls;
        // 落地页URL
        private String landing_url;
        // 打开落地页上报个数
        private ArrayList<String> inst_open_url;
        /**
         * adtype: 【0为图片】【1为文字】【2为图标】
         */
        private String adtype;
        //广告源所属应用包名
        private String ad_source_mark;
        //点击上报个数
        private ArrayList<String> click_url;
        /**
         * 曝光上报
         */
        private ArrayList<String> impr_url;
        //app下载开始上报个数
        private ArrayList<String> inst_downstart_url;
        //app下载完成上报个数
        private ArrayList<String> inst_downsucc_url;
        //app安装开始上报个数
        private ArrayList<String> inst_installstart_url;
        //app安装完成上报个数
        private ArrayList<String> inst_installsucc_url;
        //deeplink落地页
        private String deeplink_url;
        /**
         * 是否支持【打开第三方】
         */
        private int is_external;
        /**
         * 是否支持【deeplink】
         * 是：1，否：其他
         *
         * 注：如果支持deeplink后续的操作才有意义
         */
        private int is_support_deeplink;
        private int adwords;
        /**
         * html5的代码
         */
        private String Html;
        /**
         * 当前广告是否已经点击
         */
        private boolean isClicked = false;
        private String package_name;
        private int adh;
        /**
         * 是否支持【API直接下载】
         * 是：1，否：其他
         *
         * 注：【打开第三方】为1时，【API直接下载】才有意义
         */
        private int client_report;
        /**
         * 是否支持【下载位置】
         * 是：1，否：其他
         *
         * 注：【打开第三方】为1时，【下载位置】才有意义
         */
        private int client_center;

        /**
         * Leaves every field at its default: null lists and strings, zero ints, and isClicked
         * false.
         */
        public MaterialBean() {

        }

        public String getAd_source_mark() {
            return ad_source_mark;
        }

        public int getAdh() {
            return adh;
        }

        public String getAdplace_id() {
            return adplace_id;
        }

        public String getAdtype() {
            return adtype;
        }

        public int getAdw() {
            return adw;
        }

        public int getAdwords() {
            return adwords;
        }

        public String getClick_text() {
            return click_text;
        }

        /**
         * Like the other tracking-URL getters, returns the stored list itself, or null if it was
         * never set; code that fires each URL must check for null first.
         */
        public ArrayList<String> getClick_url() {
            return click_url;
        }

        public int getClient_center() {
            return client_center;
        }

        public int getClient_report() {
            return client_report;
        }

        public String getDeeplink_url() {
            return deeplink_url;
        }

        /**
         * Returns the snippet stored by setHtml; the backing field is spelled Html with a capital
         * H.
         */
        public String getHtml() {
            return Html;
        }

        public ArrayList<String> getImage_urls() {
            return image_urls;
        }

        public ArrayList<String> getImpr_url() {
            return impr_url;
        }

        public ArrayList<String> getInst_downstart_url() {
            return inst_downstart_url;
        }

        public ArrayList<String> getInst_downsucc_url() {
            return inst_downsucc_url;
        }

        public ArrayList<String> getInst_installstart_url() {
            return inst_installstart_url;
        }

        public ArrayList<String> getInst_installsucc_url() {
            return inst_installsucc_url;
        }

        public ArrayList<String> getInst_open_url() {
            return inst_open_url;
        }

        /**
         * Returns this creative's own copy, which can differ from the static
         * MangaPlatformAdBean.is_external once another creative has called setIs_external.
         */
        public int getIs_external() {
            return is_external;
        }

        public int getIs_support_deeplink() {
            return is_support_deeplink;
        }

        public String getLanding_url() {
            return landing_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Reflects only this object's flag, which stays false until setClicked(true); no other
         * method in the class changes it.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setAd_source_mark(String ad_source_mark) {
            this.ad_source_mark = ad_source_mark;
        }

        public void setAdh(int adh) {
            this.adh = adh;
        }

        public void setAdplace_id(String adplace_id) {
            this.adplace_id = adplace_id;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public void setAdw(int adw) {
            this.adw = adw;
        }

        public void setAdwords(int adwords) {
            this.adwords = adwords;
        }

        public void setClick_text(String click_text) {
            this.click_text = click_text;
        }

        public void setClick_url(ArrayList<String> click_url) {
            this.click_url = click_url;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public void setClient_center(int client_center) {
            this.client_center = client_center;
        }

        public void setClient_report(int client_report) {
            this.client_report = client_report;
        }

        public void setDeeplink_url(String deeplink_url) {
            this.deeplink_url = deeplink_url;
        }

        public void setHtml(String html) {
            Html = html;
        }

        /**
         * Stores the list reference as given. The getter returns that same list, so code that
         * reads its first element must handle both null and an empty list.
         */
        public void setImage_urls(ArrayList<String> image_urls) {
            this.image_urls = image_urls;
        }

        public void setImpr_url(ArrayList<String> impr_url) {
            this.impr_url = impr_url;
        }

        public void setInst_downstart_url(ArrayList<String> inst_downstart_url) {
            this.inst_downstart_url = inst_downstart_url;
        }

        public void setInst_downsucc_url(ArrayList<String> inst_downsucc_url) {
            this.inst_downsucc_url = inst_downsucc_url;
        }

        public void setInst_installstart_url(ArrayList<String> inst_installstart_url) {
            this.inst_installstart_url = inst_installstart_url;
        }

        public void setInst_installsucc_url(ArrayList<String> inst_installsucc_url) {
            this.inst_installsucc_url = inst_installsucc_url;
        }

        public void setInst_open_url(ArrayList<String> inst_open_url) {
            this.inst_open_url = inst_open_url;
        }

        /**
         * Writes the value twice: into this creative and into the shared static
         * MangaPlatformAdBean.is_external. Suppose creative A is set to 1 and then creative B is
         * set to 0. A.getIs_external() still returns 1, while MangaPlatformAdBean.is_external
         * reads 0, so code that needs a particular creative's value must use the getter.
         */
        public void setIs_external(int is_external) {
            this.is_external = is_external;
            MangaPlatformAdBean.is_external = is_external;
        }

        public void setIs_support_deeplink(int is_support_deeplink) {
            this.is_support_deeplink = is_support_deeplink;
        }

        public void setLanding_url(String landing_url) {
            this.landing_url = landing_url;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
