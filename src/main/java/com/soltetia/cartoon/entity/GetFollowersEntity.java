/*
 * Holds one page of follower data: a total count and a list of MemberEntity objects. The bean
 * constructor copies the total and converts each MemberBean of the result, in order. The list
 * stays null when the bean is null or its result is empty. The no-argument constructor and the
 * setters let callers fill both fields directly.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.MemberBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFollowersEntity implements Serializable {
    private static final long serialVersionUID = 1799412460952672458L;

    /**
     * Copied from the bean rather than counted from the list.
     */
    private int total;
    private List<MemberEntity> memberEntityList;

    public GetFollowersEntity() {
    }

    public List<MemberEntity> getMemberEntityList() {
        return memberEntityList;
    }

    public void setMemberEntityList(List<MemberEntity> memberEntityList) {
        this.memberEntityList = memberEntityList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public GetFollowersEntity(GetFollowersBean bean) {
        if (bean != null) {
            total = bean.getTotal();
            if (!StringUtils.isListEmpty(bean.getResult())) {
                memberEntityList = new ArrayList<>();
                for (MemberBean memberBean : bean.getResult()) {
                    MemberEntity memberEntity = new MemberEntity(memberBean);
                    memberEntityList.add(memberEntity);
                }
            }
        }
    }
}
