/*
 * A lazily created string-to-string map that views fill with values such as touch coordinates.
 */
package com.soltetia.cartoon.common.view;

import java.util.HashMap;

public class ClickXYSimpleDraweeViewDescriptor {

    private HashMap<String, String> values;

    public HashMap<String, String> getValues() {
        // The map is created on first access, so getValues never returns null even after
        // setValues(null).
        if (values == null) {
            values = new HashMap<>();
        }

        return values;
    }

    public void setValues(HashMap<String, String> values) {
        this.values = values;
    }
}
