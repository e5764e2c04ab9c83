/*
 * Stand-in for com.basis.common.bean.YqEventAgentBean (a private module of the app's maker): the
 * common fields of one big-data event. Fields stay null until set, so BeanUtil.toMap leaves unset
 * ones out.
 */
package com.basis.common.bean;

public class YqEventAgentBean {
    private String appKey;
    private String version;
    private Integer eventType;
    private Long userId;
    private String userName;
    private String userNickname;
    private Integer userType;
    private Long anonymousUserId;
    private String isVip;
    private Integer elementType;
    private Integer visitPageCount;
    private Long launchTimestamp;
    private Long lastLaunchTimestamp;
    private Long timestamp;
    private String deviceNo;
    private Integer deviceType;
    private String appStore;
    private String channel;
    private String packageName;
    private String deviceVersion;
    private String operation;
    private String operationVers;
    private String resolution;
    private Float lon;
    private Float lat;
    private Integer vestBagType;
    private String carrier;
    private Integer network;
    private String country;
    private String language;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Long getAnonymousUserId() {
        return anonymousUserId;
    }

    public void setAnonymousUserId(long anonymousUserId) {
        this.anonymousUserId = anonymousUserId;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public Integer getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public Integer getVisitPageCount() {
        return visitPageCount;
    }

    public void setVisitPageCount(int visitPageCount) {
        this.visitPageCount = visitPageCount;
    }

    public Long getLaunchTimestamp() {
        return launchTimestamp;
    }

    public void setLaunchTimestamp(long launchTimestamp) {
        this.launchTimestamp = launchTimestamp;
    }

    public Long getLastLaunchTimestamp() {
        return lastLaunchTimestamp;
    }

    public void setLastLaunchTimestamp(long lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperationVers() {
        return operationVers;
    }

    public void setOperationVers(String operationVers) {
        this.operationVers = operationVers;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public Float getLon() {
        return lon;
    }

    public void setLon(Float lon) {
        this.lon = lon;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Integer getVestBagType() {
        return vestBagType;
    }

    public void setVestBagType(int vestBagType) {
        this.vestBagType = vestBagType;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public Integer getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
