/*
 * Declares a final class with no members.
 */
package com.soltetia.cartoon.adapter.recharge;

public final class RechargeConstants {
}
