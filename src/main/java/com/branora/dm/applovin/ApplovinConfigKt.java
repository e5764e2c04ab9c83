/*
 * Empty final class with no members, fields or behavior.
 */
package com.branora.dm.applovin;

public final class ApplovinConfigKt {
}
