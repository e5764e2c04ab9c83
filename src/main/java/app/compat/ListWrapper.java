package app.compat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListWrapper {
    public static List asList(Object first, Object second) {
        // The list always holds exactly two slots, first then second, in a fresh array, and nulls
        // are passed through unchecked.
        return Collections.unmodifiableList(Arrays.asList(first, second));
    }
}
