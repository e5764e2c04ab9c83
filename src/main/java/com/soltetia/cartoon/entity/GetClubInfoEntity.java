/*
 * Wraps one club response in a serializable holder. The constructor is chosen by bean type, fills
 * only its own list and leaves the other list null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetAddedClubBean;
import com.soltetia.cartoon.bean.GetHotClubBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of clubs: the joined clubs or the hot clubs, as the response was.
 */
public class GetClubInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Filled only by the GetAddedClubBean constructor or its setter, and null otherwise.
     */
    private List<AddedClubInfoEntity> addedClubInfoEntityList;
    private List<ClubInfoEntity> clubInfoEntityList;

    /**
     * A null bean or a null result leaves the list null rather than empty, so callers must
     * null-check it. The copy is a new ArrayList that holds the same element objects as the bean's
     * list.
     */
    public GetClubInfoEntity(GetAddedClubBean bean) {
        if (bean != null && bean.getResult() != null) {
            addedClubInfoEntityList = new ArrayList<>(bean.getResult());
        }
    }

    /**
     * Follows the same null rule as the other constructor, but fills clubInfoEntityList instead.
     */
    public GetClubInfoEntity(GetHotClubBean bean) {
        if (bean != null && bean.getResult() != null) {
            clubInfoEntityList = new ArrayList<>(bean.getResult());
        }
    }

    public List<AddedClubInfoEntity> getAddedClubInfoEntityList() {
        return addedClubInfoEntityList;
    }

    public void setAddedClubInfoEntityList(List<AddedClubInfoEntity> addedClubInfoEntityList) {
        this.addedClubInfoEntityList = addedClubInfoEntityList;
    }

    public List<ClubInfoEntity> getClubInfoEntityList() {
        return clubInfoEntityList;
    }

    public void setClubInfoEntityList(List<ClubInfoEntity> clubInfoEntityList) {
        this.clubInfoEntityList = clubInfoEntityList;
    }
}
