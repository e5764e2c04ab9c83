/*
 * Measures the left and right margins of a page image by scanning columns inward from each side
 * over the outer third, counting sampled pixels that differ from the fixed color value -1.
 * getCropBounds turns the scans into margin widths and getCropInfo into a scale that grows the
 * width by both margins, plus the offsets and original width. Stride and tolerance are fixed
 * constants, so repeated calls on one bitmap give the same result.
 */
package com.soltetia.cartoon.common.read;

import android.graphics.Bitmap;

public class LeftRightClipWhiteUtil {

    private static final int stride = 10;
    private static final float tolerance = 0.05f;

    /**
     * Get the crop data: [0]scale ratio;[1]left offset x;[2]right offset x;[3]width
     */
    public static float[] getCropInfo(Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            // A null bitmap gives a two-element array of zeros, without offsets or width.
            return new float[2];
        }
        int bw = sourceBitmap.getWidth();
        int[] bp = getCropBounds(sourceBitmap);
        // Example: width 1000 with margins 50 and 30 gives (1000 + 30 + 50) / 1000 = 1.08; the
        // fourth element carries the original width.
        return new float[]{(bw + bp[1] + bp[0]) / (float) bw, bp[0], bp[1], bw};
    }

    private static int findLeftEdge(Bitmap sourceBitmap) {
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        int stopColor = -1;

        // Row and column 0 are skipped, and the returned margin is one stride short of the first
        // column with content: a hit at i = 3 (x 30) returns 20.
        for (int i = 1; i < bw / stride / 3; i++) {
            int count = 0;
            for (int j = 1; j < bh / stride; j++) {
                int color = sourceBitmap.getPixel(i * stride, j * stride);
                if (color != stopColor) {
                    count++;
                    // Example: height 2000 gives a divisor of 200, so 10 differing samples reach
                    // tolerance 0.05.
                    boolean find = count / (float) (bh / stride) >= tolerance;

                    if (find) return (i - 1) * stride;
                }
            }
        }
        return 0;
    }

    private static int findRightEdge(Bitmap sourceBitmap) {
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        int stopColor = -1;

        for (int i = 1; i < bw / stride / 3; i++) {
            int count = 0;
            for (int j = 1; j < bh / stride; j++) {
                // Columns start at bw - stride and move inward; the result is likewise (i - 1) *
                // stride from the right edge.
                int color = sourceBitmap.getPixel(bw - i * stride, j * stride);
                if (color != stopColor) {
                    count++;
                    boolean find = count / (float) (bh / stride) >= tolerance;

                    if (find) return (i - 1) * stride;
                }
            }
        }
        return 0;
    }

    /**
     * Get the left and right crop widths
     */
    public static int[] getCropBounds(Bitmap sourceBitmap) {
        return computeCropBounds(sourceBitmap, stride, tolerance);
    }

    /**
     * Compute the left and right crop widths; the stride and tolerance arguments are not used
     */
    public static int[] computeCropBounds(Bitmap bitmap, int customStride, float customTolerance) {
        int left = findLeftEdge(bitmap);
        int right = findRightEdge(bitmap);
        return new int[]{left < 0 ? 0 : left, right < 0 ? 0 : right};
    }

    public int[] getCropBoundsWithTolerance(Bitmap sourceBitmap, float tol) {
        return computeCropBounds(sourceBitmap, stride, tol);
    }

    public int[] getCropBoundsWithStride(Bitmap sourceBitmap, int customStride) {
        return computeCropBounds(sourceBitmap, customStride, tolerance);
    }
}
