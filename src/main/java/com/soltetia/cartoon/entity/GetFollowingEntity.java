/*
 * Holds followed members: a total count and a list of MemberEntity objects, each built from a
 * FollowingBean of the bean's result in order. A null bean leaves the total at 0 and the list
 * null, and an empty result leaves the list null. With no no-argument constructor, every instance
 * is built through the bean constructor, which accepts null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFollowingEntity implements Serializable {

    private static final long serialVersionUID = -1008949392982009505L;
    /**
     * Taken from the bean's total, not from the list size.
     */
    private int total;
    private List<MemberEntity> followingEntities;

    public GetFollowingEntity(GetFollowingBean bean) {
        if (bean != null) {
            total = bean.getTotal();
            if (!StringUtils.isListEmpty(bean.getResult())) {
                followingEntities = new ArrayList<>();
                for (FollowingBean followingBean : bean.getResult()) {
                    MemberEntity memberEntity = new MemberEntity(followingBean);
                    followingEntities.add(memberEntity);
                }
            }
        }
    }

    public List<MemberEntity> getFollowingEntities() {
        return followingEntities;
    }

    public void setFollowingEntities(List<MemberEntity> followingEntities) {
        this.followingEntities = followingEntities;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
