/*
 * Response model that fastjson fills from the answer of mh/v1/user/phoneLogin, user/login,
 * user/register, user/registerByEmail, user/registerByPhone; each field is read from the JSON key
 * of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.UserIdTagsEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Full account record after sign-in or registration, with contact details, a token result, id tags
 * and several int flags; every int reads 0 when its key is absent, so a missing flag cannot be
 * told from an explicit 0.
 */
public class MHRUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaCode;
    private String email;
    /**
     * List of UserIdTagsEntity, null rather than empty when the key is missing; the setter keeps
     * the caller's list itself, so later edits to it show through this bean.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    private int isInvolvedInPayment;
    private int isInvolvedInVip;
    /**
     * isNeedToVerify, needBindPhone and needMerge are ints, not booleans, so a test written as !=
     * 0 and one written as == 1 disagree for any other value the server sends, e.g. 2.
     */
    private int isNeedToVerify;
    private int needBindPhone;
    private int needMerge;
    /**
     * nickName with a capital N, unlike nickname in MHRAnonyUserBean; the getter/setter pair fixes
     * the property name as nickName.
     */
    private String nickName;
    private String telephone;
    /**
     * Null when no tokenResult key arrives, so callers must check it before reading the token.
     */
    private TokenResult tokenResult;
    private String userHeadimageUrl;
    /**
     * userId is an int, so it holds values up to 2147483647 and reads 0 when absent.
     */
    private int userId;
    private String userName;
    private int userType;
    private VipBean vip;
    /**
     * Free text stored beside the data fields; nothing in this class ties it to success or
     * failure.
     */
    private String message;
    private String myVipDescription;
    /**
     * Kept as the String received; this class neither builds nor checks it.
     */
    private String sign;
    private int existPwd;
    /**
     * Three VIP indicators coexist, the isVip and vipStatus ints and the vip object; nothing here
     * keeps them consistent, so code reading VIP state should choose one on purpose.
     */
    private int isVip;
    private int vipStatus;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public int getIsInvolvedInPayment() {
        return isInvolvedInPayment;
    }

    public void setIsInvolvedInPayment(int isInvolvedInPayment) {
        this.isInvolvedInPayment = isInvolvedInPayment;
    }

    public int getIsInvolvedInVip() {
        return isInvolvedInVip;
    }

    public void setIsInvolvedInVip(int isInvolvedInVip) {
        this.isInvolvedInVip = isInvolvedInVip;
    }

    public int getIsNeedToVerify() {
        return isNeedToVerify;
    }

    public void setIsNeedToVerify(int isNeedToVerify) {
        this.isNeedToVerify = isNeedToVerify;
    }

    public int getNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public int getNeedMerge() {
        return needMerge;
    }

    public void setNeedMerge(int needMerge) {
        this.needMerge = needMerge;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResult tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMyVipDescription() {
        return myVipDescription;
    }

    public void setMyVipDescription(String myVipDescription) {
        this.myVipDescription = myVipDescription;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getExistPwd() {
        return existPwd;
    }

    public void setExistPwd(int existPwd) {
        this.existPwd = existPwd;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

}
