/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.soltetia.cartoon.broadcast;

public final class HomePageBroadcastKt {
}
