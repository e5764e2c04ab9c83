/*
 * Stand-in for androidx.core.provider.d, an R8-renamed helper of the original build (not an
 * androidx class) that no library or own class supplies. a(Object[]) wraps the array, nulls
 * included, in a fixed-size read-only list; the array is copied first.
 */
package androidx.core.provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class d {
    private d() {
    }

    public static List a(Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
