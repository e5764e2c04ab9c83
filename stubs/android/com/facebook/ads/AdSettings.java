/*
 * Stand-in for Meta Audience Network's com.facebook.ads.AdSettings (the served 5.8.0 lacks
 * setDataProcessingOptions and the newer release is not served). It only keeps the options the
 * app sets for the mediation SDK; it loads and shows nothing.
 */
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }
}
