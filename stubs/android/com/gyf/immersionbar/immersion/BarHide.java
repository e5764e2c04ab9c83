/*
 * Stand-in for the ImmersionBar fork's com.gyf.immersionbar.immersion.BarHide (the served
 * immersionbar 3.2.2 has another package and other member names).
 */
package com.gyf.immersionbar.immersion;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
