/*
 * Holds the interstitial's image as raw bytes and as a path, a date string and two pop limits.
 * Being Serializable lets the whole record, byte array included, be written out and read back.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * The home interstitial activity as stored between launches.
 */
public class HomeInterstitialActivityEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored and returned as the same reference, so changing it after setBitmapByte
     * or getBitmapByte changes the stored image.
     */
    private byte[] bitmapByte;
    private String date;
    private String imagePath;
    /**
     * Both limits are plain ints with no checks and are 0 until set.
     */
    private int popDayLimit;
    private int popLimit;

    public HomeInterstitialActivityEntity() {
    }

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public void setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPopDayLimit() {
        return popDayLimit;
    }

    public void setPopDayLimit(int popDayLimit) {
        this.popDayLimit = popDayLimit;
    }

    public int getPopLimit() {
        return popLimit;
    }

    public void setPopLimit(int popLimit) {
        this.popLimit = popLimit;
    }

}
