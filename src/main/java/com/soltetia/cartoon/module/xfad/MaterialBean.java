/*
 * Holds one ad item from an ad batch: display text, image and size fields, a deeplink flag and
 * URL, a landing URL, and six lists of tracking URLs. XFConsumeUtil reads these lists and requests
 * them at click, download and install events. The getters and setters use underscore or short
 * names (getAd_source_mark, getH) that differ from the camel-case fields. Renaming an accessor
 * therefore changes the property name it exposes, even though the field stays the same.
 */
package com.soltetia.cartoon.module.xfad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小飞广告实体
 * 
 */
public class MaterialBean implements Serializable {
	
	/**
	 * Fixed so that instances serialized earlier still deserialize after the class changes;
	 * changing the value makes those stored instances unreadable.
	 */
	private static final long serialVersionUID = 8583338279598897635L;
	
	/**
	 * No getter or setter in this class touches adId; toString is the only reader.
	 */
	@Deprecated
	private String adId;// 广告的id
	private String adType;// 广告类型
	private String packageName;// 包名
	private String title;// 标题
	private String subTitle;// 副标题
	private String clickText;// 广告点击文字
	private String rightIconUrl;// “Ad”广告角标
	private String width;// 宽
	private String height;// 高
	private String image;// 图片
	private String icon;// 图标
	/**
	 * XFConsumeUtil.handleAdClick tries the deeplink only when this equals exactly 1; any other
	 * value skips straight to the adType handling.
	 */
	private int isSupportDeeplink;// 是否支持deeplink
	/**
	 * For redirect ads this is opened in the web page; for download ads XFConsumeUtil passes it to
	 * the download manager as the file address.
	 */
	private String landingUrl;// 落地页
	private String deeplinkUrl;// deeplink链接
	
	// 监控类链接
	private ArrayList<String> imprUrl;//展示监控
	/**
	 * Entries may carry the placeholders IT_CLK_PNT_DOWN_X, IT_CLK_PNT_DOWN_Y, IT_CLK_PNT_UP_X and
	 * IT_CLK_PNT_UP_Y, which reportClickWithCoords replaces with touch coordinates before
	 * requesting.
	 */
	private ArrayList<String> clickUrl;//点击监控
	/**
	 * Requested as soon as startDownloadTask begins the download; the next three lists are
	 * requested later, from the download watcher's callbacks.
	 */
	private ArrayList<String> instDownstartUrl;//点击下载监控
	private ArrayList<String> instDownsuccUrl;//下载成功监控
	private ArrayList<String> instInstallstartUrl;//开始安装
	private ArrayList<String> instInstallsuccUrl;//安装成功监控

    @Deprecated
	private String adPosition;
	@Deprecated
	private String adShowOrder;
	@Deprecated
	private String adShowNumber;

	// 广告商标记
	private String adSourceMark;
    // 点击标记
    private boolean clickFlag;

	public String getAd_source_mark() {
		return adSourceMark;
	}

	@Deprecated
	public String getAdposition() {
		return adPosition;
	}

	@Deprecated
	public String getAdshownumber() {
		return adShowNumber;
	}

	@Deprecated
	public String getAdshoworder() {
		return adShowOrder;
	}

	public String getAdtype() {
		return adType;
	}

	public String getClick_text() {
		return clickText;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this bean.
	 */
	public ArrayList<String> getClick_url() {
		return clickUrl;
	}

	public String getDeeplink_url() {
		return deeplinkUrl;
	}

	public String getH() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public String getImage() {
		return image;
	}

	public ArrayList<String> getImpr_url() {
		return imprUrl;
	}

	public ArrayList<String> getInst_downstart_url() {
		return instDownstartUrl;
	}

	public ArrayList<String> getInst_downsucc_url() {
		return instDownsuccUrl;
	}

	public ArrayList<String> getInst_installstart_url() {
		return instInstallstartUrl;
	}

	public ArrayList<String> getInst_installsucc_url() {
		return instInstallsuccUrl;
	}

	public int getIs_support_deeplink() {
		return isSupportDeeplink;
	}

	public String getLanding_url() {
		return landingUrl;
	}

	public String getPackage_name() {
		return packageName;
	}

	public String getRight_icon_url() {
		return rightIconUrl;
	}

	public String getSub_title() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}


	public String getW() {
		return width;
	}

     public boolean isClickFlag() {
         return clickFlag;
     }

     public void setAd_source_mark(String ad_source_mark) {
		this.adSourceMark = ad_source_mark;
	}

	@Deprecated
	public void setAdposition(String adposition) {
		this.adPosition = adposition;
	}

	@Deprecated
	public void setAdshownumber(String adshownumber) {
		this.adShowNumber = adshownumber;
	}

	@Deprecated
	public void setAdshoworder(String adshoworder) {
		this.adShowOrder = adshoworder;
	}

	public void setAdtype(String adtype) {
		this.adType = adtype;
	}

    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setClick_text(String click_text) {
		this.clickText = click_text;
	}

	public void setClick_url(ArrayList<String> click_url) {
		this.clickUrl = click_url;
	}

	public void setDeeplink_url(String deeplink_url) {
		this.deeplinkUrl = deeplink_url;
	}

	public void setH(String h) {
		this.height = h;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImpr_url(ArrayList<String> impr_url) {
		this.imprUrl = impr_url;
	}

	public void setInst_downstart_url(ArrayList<String> inst_downstart_url) {
		this.instDownstartUrl = inst_downstart_url;
	}

	public void setInst_downsucc_url(ArrayList<String> inst_downsucc_url) {
		this.instDownsuccUrl = inst_downsucc_url;
	}

	public void setInst_installstart_url(ArrayList<String> inst_installstart_url) {
		this.instInstallstartUrl = inst_installstart_url;
	}

	public void setInst_installsucc_url(ArrayList<String> inst_installsucc_url) {
		this.instInstallsuccUrl = inst_installsucc_url;
	}

	public void setIs_support_deeplink(int is_support_deeplink) {
		this.isSupportDeeplink = is_support_deeplink;
	}

	public void setLanding_url(String landing_url) {
		this.landingUrl = landing_url;
	}

	public void setPackage_name(String package_name) {
		this.packageName = package_name;
	}

	public void setRight_icon_url(String right_icon_url) {
		this.rightIconUrl = right_icon_url;
	}

	public void setSub_title(String sub_title) {
		this.subTitle = sub_title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setW(String w) {
		this.width = w;
	}

	@Override
	public String toString() {
		// The deeplink flag and URL, adSourceMark and clickFlag are left out of this text.
		return "MaterialBean{" +
				"adid='" + adId + '\'' +
				", adtype='" + adType + '\'' +
				", package_name='" + packageName + '\'' +
				", title='" + title + '\'' +
				", sub_title='" + subTitle + '\'' +
				", click_text='" + clickText + '\'' +
				", right_icon_url='" + rightIconUrl + '\'' +
				", w='" + width + '\'' +
				", h='" + height + '\'' +
				", image='" + image + '\'' +
				", icon='" + icon + '\'' +
				", landing_url='" + landingUrl + '\'' +
				", impr_url=" + imprUrl +
				", click_url=" + clickUrl +
				", inst_downstart_url=" + instDownstartUrl +
				", inst_downsucc_url=" + instDownsuccUrl +
				", inst_installstart_url=" + instInstallstartUrl +
				", inst_installsucc_url=" + instInstallsuccUrl +
				", adposition='" + adPosition + '\'' +
				", adshoworder='" + adShowOrder + '\'' +
				", adshownumber='" + adShowNumber + '\'' +
				'}';
	}
}
