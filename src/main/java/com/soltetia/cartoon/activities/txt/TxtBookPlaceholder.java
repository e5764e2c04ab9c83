/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.soltetia.cartoon.activities.txt;

public final class TxtBookPlaceholder {
}
