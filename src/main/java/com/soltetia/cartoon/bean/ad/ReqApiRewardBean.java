/*
 * Holds the fields of a reward request: page type, vendor id, manga and section ids, play and show
 * times, a URL and identity fields. Five getters fall back when their field is blank according to
 * StringUtils.isBlank. auth and userId fall back to UserInfoController, packageName and version to
 * fixed strings, and reqId to a random UUID. toString reads the raw fields instead, so it shows
 * what was set rather than what the getters would return.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.Serializable;
import java.util.UUID;

public class ReqApiRewardBean
  implements Serializable {
  private int adPageType;
  
  private int adVendorId;
  
  private String auth;
  
  private int mangaId;
  
  private int mangaSectionId;
  
  private String packageName;
  
  private long playTime;
  
  private String reqId;
  
  private long showTime;
  
  private String url;
  
  private String userId;
  
  private String version;
  
  public int getAdPageType() {
    return this.adPageType;
  }
  
  public int getAdVendorId() {
    return this.adVendorId;
  }
  
  public String getAuth() {
    // Only a blank stored value triggers the lookup, so a non-blank value from setAuth always
    // wins. While the field stays blank, the lookup runs again on every call.
    if (StringUtils.isBlank(this.auth))
      return UserInfoController.getAuth(); 
    return this.auth;
  }
  
  public int getMangaId() {
    return this.mangaId;
  }
  
  public int getMangaSectionId() {
    return this.mangaSectionId;
  }
  
  public String getPackageName() {
    // The fallback string is returned but not stored, and setPackageName with a non-blank value
    // overrides it.
    if (StringUtils.isBlank(this.packageName))
      return "com.mhr.mangamini"; 
    return this.packageName;
  }
  
  public long getPlayTime() {
    return this.playTime;
  }
  
  public String getReqId() {
    // The generated id is not saved, so two calls on the same blank bean return different ids. Set
    // reqId once if one id must be used throughout.
    if (StringUtils.isBlank(this.reqId))
      return UUID.randomUUID().toString(); 
    return this.reqId;
  }
  
  public long getShowTime() {
    return this.showTime;
  }
  
  public String getUrl() {
    return this.url;
  }
  
  public String getUserId() {
    if (StringUtils.isBlank(this.userId)) {
      // Appending to an empty builder turns the controller's user id into a String; for example,
      // if it returns the number 42, the result is "42".
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("");
      stringBuilder.append(UserInfoController.getUserId());
      return stringBuilder.toString();
    } 
    return this.userId;
  }
  
  public String getVersion() {
    // A fixed fallback version string, used only while the field is blank.
    if (StringUtils.isBlank(this.version))
      return "7.4.5"; 
    return this.version;
  }
  
  public void setAdPageType(int adPageType) {
    this.adPageType = adPageType;
  }
  
  public void setAdVendorId(int adVendorId) {
    this.adVendorId = adVendorId;
  }
  
  public void setAuth(String auth) {
    this.auth = auth;
  }
  
  public void setMangaId(int mangaId) {
    this.mangaId = mangaId;
  }
  
  public void setMangaSectionId(int mangaSectionId) {
    this.mangaSectionId = mangaSectionId;
  }
  
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  
  public void setPlayTime(long playTime) {
    this.playTime = playTime;
  }
  
  public void setReqId(String reqId) {
    this.reqId = reqId;
  }
  
  public void setShowTime(long showTime) {
    this.showTime = showTime;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public void setUserId(String userId) {
    this.userId = userId;
  }
  
  public void setVersion(String version) {
    this.version = version;
  }
  
  @Override
  public String toString() {
    // Uses the fields directly, so an unset reqId prints as null even though getReqId would return
    // a UUID. adVendorId, playTime and showTime are left out.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ReqApiRewardBean{reqId='");
    stringBuilder.append(this.reqId);
    stringBuilder.append('\'');
    stringBuilder.append(", adPageType='");
    stringBuilder.append(this.adPageType);
    stringBuilder.append('\'');
    stringBuilder.append(", mangaId='");
    stringBuilder.append(this.mangaId);
    stringBuilder.append('\'');
    stringBuilder.append(", mangaSectionId='");
    stringBuilder.append(this.mangaSectionId);
    stringBuilder.append('\'');
    stringBuilder.append(", version='");
    stringBuilder.append(this.version);
    stringBuilder.append('\'');
    stringBuilder.append(", packageName='");
    stringBuilder.append(this.packageName);
    stringBuilder.append('\'');
    stringBuilder.append(", userId='");
    stringBuilder.append(this.userId);
    stringBuilder.append('\'');
    stringBuilder.append(", auth='");
    stringBuilder.append(this.auth);
    stringBuilder.append('\'');
    stringBuilder.append(", url='");
    stringBuilder.append(this.url);
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
