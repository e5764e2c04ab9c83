/*
 * Serializable snapshot of device, app and ad-slot attributes for an ad request. Most fields are
 * filled by their initializers at construction, calling DeviceInfoUtil in this package or, for
 * adid, imei and mac, the one in common.utils; appid, isboot, csinfo, adw, adh and ts start null
 * or 0 until their setters run. Initializers run in declaration order, so devicetype reads the
 * cached user agent before the ua initializer calls getUserAgent. The nested Csinfo carries
 * cell-tower values and is attached through setCsinfo.
 */
package com.soltetia.cartoon.module.xfad;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes those
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1008716690914104782L;
	/** 时间戳 */
	private String ts;
	/** 操作系统*/
	private String os ="Android ";
	/** 单次请求广告条数*/
	private String batch_cnt = "1";
	/** 移动设备 0:手机；1:平板；-1:未知 */
	private String devicetype = DeviceInfoUtil.getDeviceType();
	/** 操作系统版本*/
	private String osv = DeviceInfoUtil.getOsVersion();
	/** 广告标识符，AndroidId */
	private String adid = com.soltetia.cartoon.common.utils.DeviceInfoUtil.getAndroidId();
	/**国际移动设备标识（IMEI）*/
	private String imei = com.soltetia.cartoon.common.utils.DeviceInfoUtil.getDeviceId();;
	/**介质访问控制| 媒体接入控制位址也称为局域网位址*/
	private String mac = com.soltetia.cartoon.common.utils.DeviceInfoUtil.getMacAddress();;
	/** 像素密度*/
	private String density = DeviceInfoUtil.getDensityDpi();
	/** 运营商标识 */
	private String operator = DeviceInfoUtil.getOperator();
	/** 联网方式 */
	private String net = DeviceInfoUtil.getNetType();
	/** IP 地址*/
	private String ip = DeviceInfoUtil.getIp();
	/** User-Agent用于描述系统信息的非唯一字符串 例：Mozilla/5.0 (Linux; U; Android 6.0; zh-cn; OppoR7Plus Build/KRKQCN00910261418200461; AppleWebKit/535.19 (KHTML, like Gecko) Version/4.0 Chrome/18.0.1025.166 Safari/535.19)*/
	private String ua = DeviceInfoUtil.getUserAgent();
	
	/**设备的屏幕宽度 单位 像素 px 1080*/
	private int dvw = DeviceInfoUtil.getScreenWidth();
	/**设备的屏幕高度  单位 像素 px 2029*/
	private int dvh = DeviceInfoUtil.getScreenHeight();
	/** 设备横竖屏状态
	0：竖屏；1：横屏；　　默认0；*/
	private String orientation = DeviceInfoUtil.getOrientation();
	/** 设备厂商   Huawei*/
	private String vendor = DeviceInfoUtil.getVendor();
	
	/** Android设备型号 HWBLN-H */
	private String model = DeviceInfoUtil.getModel();
	/** 语言 */
	private String lan = DeviceInfoUtil.getLanguage();
	/** 应用名称 */
	private String appname = DeviceInfoUtil.getAppName();
	/** 包名 */
	private String pkgname = DeviceInfoUtil.getPackageName();
	/** 应用标识 */
	private String appid;
	/** 是否首次启动 */
	private int isboot;
	
	/**
	 * Null until setCsinfo is called; serialized along with the bean once set.
	 */
	private Csinfo csinfo;
	/** 广告请求的宽度（单位：像素px） */
	private int adw;
	/** 广告请求的高度（单位：像素px） */
	private int adh;
	
	
	/**
	 * An inner, non-static class: each instance holds a reference to its enclosing DeviceInfoBean,
	 * so it can only be created from one, and serializing it on its own also serializes that
	 * enclosing bean.
	 */
	public class Csinfo implements Serializable{
		private static final long serialVersionUID = 3710723304051806289L;
		/**移动基站国家码  */
		private String mcc ;
		/** 移动基站网络号 */
		private String mnc;
		/** 基站类型 */
		private int ptype;
		/** 基站唯一标示  */
		private int cid;
		/** LAC */
		private int lac;
		/** SID */
		private int sid;
		/** NID */
		private int nid;
		/** BID */
		private int bid;
		
		/**
		 * Plain field accessors with no range checks; unset int fields read 0 and unset strings
		 * read null.
		 */
		public int getBid() {
			return bid;
		}
		public int getCid() {
			return cid;
		}
		public int getLac() {
			return lac;
		}
		public String getMcc() {
			return mcc;
		}
		public String getMnc() {
			return mnc;
		}
		public int getNid() {
			return nid;
		}
		public int getPtype() {
			return ptype;
		}
		public int getSid() {
			return sid;
		}
		public void setBid(int bid) {
			this.bid = bid;
		}
		public void setCid(int cid) {
			this.cid = cid;
		}
		public void setLac(int lac) {
			this.lac = lac;
		}
		public void setMcc(String mcc) {
			this.mcc = mcc;
		}
		public void setMnc(String mnc) {
			this.mnc = mnc;
		}
		public void setNid(int nid) {
			this.nid = nid;
		}
		public void setPtype(int ptype) {
			this.ptype = ptype;
		}
		public void setSid(int sid) {
			this.sid = sid;
		}
	}

	/**
	 * Accessors check and convert nothing; values stay in whatever form the initializers or
	 * setters left them, e.g. dvw as an int pixel count but density as a decimal string such as
	 * "480".
	 */
	public int getAdh() {
		return adh;
	}

	public String getAdid() {
		return adid;
	}

	public int getAdw() {
		return adw;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppname() {
		return appname;
	}

	public String getBatch_cnt() {
		return batch_cnt;
	}

	public Csinfo getCsinfo() {
		return csinfo;
	}

	public String getDensity() {
		return density;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public int getDvh() {
		return dvh;
	}

	public int getDvw() {
		return dvw;
	}

	public String getImei() {
		return imei;
	}

	public String getIp() {
		return ip;
	}

	public int getIsboot() {
		return isboot;
	}

	public String getLan() {
		return lan;
	}

	public String getMac() {
		return mac;
	}

	public String getModel() {
		return model;
	}

	public String getNet() {
		return net;
	}

	public String getOperator() {
		return operator;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getOs() {
		return os;
	}

	public String getOsv() {
		return osv;
	}

	public String getPkgname() {
		return pkgname;
	}

	public String getTs() {
		return ts;
	}

	public String getUa() {
		return ua;
	}

	public String getVendor() {
		return vendor;
	}

	/**
	 * Setters overwrite the construction-time values, so a caller can replace collected data such
	 * as imei or adid before the bean is read or serialized.
	 */
	public void setAdh(int adh) {
		this.adh = adh;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdw(int adw) {
		this.adw = adw;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setBatch_cnt(String batch_cnt) {
		this.batch_cnt = batch_cnt;
	}

	public void setCsinfo(Csinfo csinfo) {
		this.csinfo = csinfo;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public void setDvh(int dvh) {
		this.dvh = dvh;
	}

	public void setDvw(int dvw) {
		this.dvw = dvw;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsboot(int isboot) {
		this.isboot = isboot;
	}

	public void setLan(String lan) {
		this.lan = lan;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsv(String osv) {
		this.osv = osv;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

}
