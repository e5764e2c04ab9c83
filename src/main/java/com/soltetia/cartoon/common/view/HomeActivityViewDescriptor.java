package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeActivityThemeEntity;

/**
 * Holds the HomeActivityThemeEntity that HomeActivityView reads its title and first item from; may
 * be null until set.
 */
public class HomeActivityViewDescriptor implements BaseDescriptor {
    private HomeActivityThemeEntity data;

    public HomeActivityThemeEntity getData() {
        return data;
    }

    public void setData(HomeActivityThemeEntity data) {
        this.data = data;
    }
}
