/*
 * Copies a ClubsResultBean field by field into this serializable subclass through the inherited
 * setters. A null bean leaves every field at its default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubsResultBean;

import java.io.Serializable;

/**
 * A club found by a search or shown on a user’s page.
 */
public class ClubsResultEntity extends ClubsResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public ClubsResultEntity(ClubsResultBean bean) {
        if (bean == null) {
            return;
        }
        setClubId(toStr(bean.getClubId()));
        setName(bean.getName());
        setCover(bean.getCover());
        setIntroduction(bean.getIntroduction());
        setAlreadyJoined(bean.isAlreadyJoined());
    }

    /**
     * Uses String.valueOf but keeps null as null rather than the text "null"; an id of 42 becomes
     * "42".
     */
    private static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
