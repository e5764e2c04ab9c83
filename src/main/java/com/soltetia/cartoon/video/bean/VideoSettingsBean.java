/*
 * Holds two bullet-comment settings, a display region code and a forced-on flag, as a plain
 * serializable bean whose defaults are 0 and false.
 */
package com.soltetia.cartoon.video.bean;

import java.io.Serializable;

/**
 * The player's bullet-comment settings: the screen region they use and whether they are
 * forced on.
 */
public class VideoSettingsBean implements Serializable {
    /**
     * A fixed value, so serialized instances still read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private int barrageDisplayRegion;
    private boolean barrageForceOpen;

    public VideoSettingsBean() {
    }

    public int getBarrageDisplayRegion() {
        return barrageDisplayRegion;
    }

    public void setBarrageDisplayRegion(int barrageDisplayRegion) {
        this.barrageDisplayRegion = barrageDisplayRegion;
    }

    public boolean isBarrageForceOpen() {
        return barrageForceOpen;
    }

    public void setBarrageForceOpen(boolean barrageForceOpen) {
        this.barrageForceOpen = barrageForceOpen;
    }

}
