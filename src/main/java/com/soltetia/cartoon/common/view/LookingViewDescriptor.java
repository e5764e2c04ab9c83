/*
 * Holds a list of UserInfoEntity objects in zaners and a separate allCount total for a view,
 * passing both on as plain references with no copying or checks.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.UserInfoEntity;

import java.util.ArrayList;

public class LookingViewDescriptor implements BaseDescriptor
{
    private ArrayList<UserInfoEntity>	zaners;
    /**
     * allCount is stored on its own, so nothing here keeps it equal to zaners.size().
     */
    private int							allCount;

    public ArrayList<UserInfoEntity> getZaners()
    {
        return zaners;
    }

    public void setZaners(ArrayList<UserInfoEntity> zaners)
    {
        this.zaners = zaners;
    }

    public int getAllCount()
    {
        return allCount;
    }

    public void setAllCount(int allCount)
    {
        this.allCount = allCount;
    }

}
