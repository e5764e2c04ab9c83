/*
 * Response model that fastjson fills from the answer of user/createAnonyUser2; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Account data for a user created without credentials: ids, names, a token result and VIP details.
 * Names differ from MHRUserBean in places, e.g. nickname here and nickName there, so the two bind
 * to different keys.
 */
public class MHRAnonyUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int isInvolvedInVip;
    private String nickname;
    /**
     * Null when the answer carries no tokenResult key, so callers reading the token must check it
     * first.
     */
    private TokenResult tokenResult;
    private int userId;
    private String userName;
    private String myVipDescription;
    /**
     * The vip object and the isInvolvedInVip int are set independently; vip stays null when absent
     * even if the int is nonzero.
     */
    private VipBean vip;

    public int getIsInvolvedInVip() {
        return isInvolvedInVip;
    }

    public void setIsInvolvedInVip(int isInvolvedInVip) {
        this.isInvolvedInVip = isInvolvedInVip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResult tokenResult) {
        this.tokenResult = tokenResult;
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

    public String getMyVipDescription() {
        return myVipDescription;
    }

    public void setMyVipDescription(String myVipDescription) {
        this.myVipDescription = myVipDescription;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

}
