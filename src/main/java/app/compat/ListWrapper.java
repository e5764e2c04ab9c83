package app.compat;

import androidx.core.provider.d;

import java.util.List;

public final class ListWrapper {
    public static List asList(Object first, Object second) {
        // The array always holds exactly two slots, first then second, and nulls are passed
        // through unchecked.
        return d.a(new Object[]{first, second});
    }
}
