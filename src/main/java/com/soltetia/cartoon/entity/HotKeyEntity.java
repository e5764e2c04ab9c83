/*
 * Wraps the hot search keywords of a HotKeyBean, copying the bean's list into a new ArrayList so
 * later changes to the bean's list do not reach this one.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotKeyBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot search keywords.
 */
public class HotKeyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> hotkeys;

    /**
     * A null bean or a null keyword list leaves hotkeys null rather than empty, so callers must
     * null-check.
     */
    public HotKeyEntity(HotKeyBean bean) {
        if (bean != null && bean.getHotkeys() != null) {
            hotkeys = new ArrayList<>(bean.getHotkeys());
        }
    }

    public List<String> getHotkeys() {
        return hotkeys;
    }

    public void setHotkeys(List<String> hotkeys) {
        this.hotkeys = hotkeys;
    }
}
