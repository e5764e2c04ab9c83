package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeTopicThemeEntity;

/**
 * Holds the HomeTopicThemeEntity whose items HomeTopicView loads into its list; may be null until
 * set.
 */
public class HomeTopicViewDescriptor implements BaseDescriptor {
    private HomeTopicThemeEntity data;

    public HomeTopicThemeEntity getData() {
        return data;
    }

    public void setData(HomeTopicThemeEntity data) {
        this.data = data;
    }
}
