/*
 * Finds the background margins of a page image and cuts its content into horizontal regions.
 * Column scans measure how far the background reaches in from the left and right edges, sampling
 * every scanStep pixels against a side color that dominantColor picks from a sparse edge sample;
 * getCropBounds and getCropInfo turn that into margin widths and a zoom scale. splitRegions walks
 * down the image with findRowBounds to find runs of content rows, merges runs shorter than
 * minRunLength with what follows, measures each run's side margins, and cuts runs taller than a
 * limit into near-equal slices. The tuning values are static and shared, so applyPreset changes
 * them for every later call.
 */
package com.soltetia.cartoon.common.read;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import java.util.ArrayList;

public class ClipWhiteUtil {
    /**
     * Pixel stride of every row and column scan; larger values read fewer pixels.
     */
    private static int scanStep = 2;
    /**
     * Used two ways: dominantColor needs at least 1 - tolerance of samples to agree, and the
     * column scans stop once this fraction of sampled pixels differs from the side color.
     */
    private static float tolerance = 0.01f;
    /**
     * Spacing of samples when picking an edge's dominant color; an edge shorter than 100 pixels
     * yields no samples, so its color comes back as -1.
     */
    private static int sampleGap = 100;
    /**
     * Share of differing samples that marks a content row; a region ends at a row where at least 1
     * - edgeRatio of samples match the background.
     */
    private static float edgeRatio = 0.02f;
    private static int minRunLength = 200;
    private static int maxHeight = 800;

    /**
     * Switches every scan to a coarser stride and looser thresholds for all later calls in the
     * process.
     */
    public static void applyPreset() {
        scanStep = 10;
        tolerance = 0.05f;
        sampleGap = 100;
        edgeRatio = 0.02f;
        minRunLength = 300;
    }

    /**
     * Samples the last row every sampleGap pixels, counts each color and returns the one shared by
     * at least 1 - tolerance of samples, or -1.
     */
    private int getBottomColor(Bitmap bm) {
        int bw = bm.getWidth();
        int bh = bm.getHeight();

        SparseIntArray pixels = new SparseIntArray();
        int count = bw / sampleGap;
        for (int i = 0; i < count; i++) {
            int color = bm.getPixel(i * sampleGap, bh - 1);
            // The default of 0 marks a color not yet seen, since a stored count is never 0.
            if (pixels.get(color, 0) == 0)
                pixels.put(color, 1);
            else {
                int num = pixels.get(color);
                pixels.put(color, num + 1);
            }
        }

        return dominantColor(pixels, count);
    }

    /**
     * Margins come from whole-image column scans and are passed on as limits; splitTallRegions
     * returns null when the region list is empty.
     */
    public static ArrayList<int[]> splitRegions(Bitmap sourceBitmap, int maxRegionHeight) {
        int left = findTopEdge(sourceBitmap);
        int right = findRightEdge(sourceBitmap);
        ArrayList<int[]> regions = findRegions(sourceBitmap, left, right);
        return splitTallRegions(regions, maxRegionHeight);
    }

    public static ArrayList<int[]> findRegions(Bitmap sourceBitmap, int titleLeft, int titleRight) {
        ArrayList<int[]> regions = new ArrayList<>();
        // Starts as {0, 0} so the first search begins at row 0; each later pass resumes from the
        // previous region's end row.
        int[] hs = new int[2];
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        while (true) {
            hs = findRowBounds(sourceBitmap, hs[1], bw, bh, titleLeft, titleRight);
            if (hs[0] >= 0 && hs[1] > 0) {
                // 区域过短时向下扩展，与后续区域合并
                while (hs[1] - hs[0] < minRunLength && hs[1] - hs[0] > 0 && hs[1] < bh - 1) {
                    // If nothing follows, the extension gives -1 as its end. The region is then
                    // kept as it is.
                    int[] next = extendRegion(hs, sourceBitmap, bw, bh, titleLeft, titleRight);
                    if (next[1] < 0) break;
                    hs = next;
                }
            }

            if (hs[0] >= 0 && hs[1] > 0) {
                // Side colors are sampled over the full image height, not only the region's rows.
                int bgColor = getLeftColor(sourceBitmap);
                int large = findLeftEdge(sourceBitmap, hs[0], hs[1], bgColor, titleLeft);
                bgColor = getRightColor(sourceBitmap);
                int high = findRightEdgeInRange(sourceBitmap, hs[0], hs[1], bgColor, titleRight);
                // Stored as {x, y, width, height} with inclusive bounds, so rows 100 to 399 give
                // height 300.
                int[] region = {large, hs[0], high - large + 1, hs[1] - hs[0] + 1};

                regions.add(region);
            }

            // Stops when no more content is found or the last region reaches the bottom row.
            if (hs[0] < 0 || hs[1] <= 0 || hs[1] >= bh - 1)
                break;
        }
        return regions;
    }

    /**
     * Returns {start, end}: start is the first sampled row where differing samples reach edgeRatio
     * of the row, end the next sampled row where matching samples reach 1 - edgeRatio; the
     * background is the dominant top-row color. Example: width 1000 and step 2 give 500 samples,
     * so a start needs 10 differing pixels and an end 490 matching ones.
     */
    private static int[] findRowBounds(Bitmap sourceBitmap, int startY, int bw, int bh, int titleLeft, int titleRight) {
        int[] hs = new int[]{-1, -1};
        boolean find; // 是否达到阈值
        int bgColor = getTopColor(sourceBitmap); // Get the background color of the picture
        // Integer division rounds startY down to a sampled row.
        for (int i = startY / scanStep; i < bh / scanStep; i++) {
            int count = 0;
            for (int j = 0; j < bw / scanStep; j++) {
                int color = sourceBitmap.getPixel(j * scanStep, i * scanStep);
                if (color != bgColor) {
                    count++;
                    find = count / (float) (bw / scanStep) >= edgeRatio;

                    // 非背景色像素达到比例时，该行为区域起始行
                    if (find) {
                        hs[0] = i * scanStep;
                        break;
                    }
                }
            }

            if (hs[0] > -1)
                break;
        }

        // 从起始行往下寻找结束行
        if (hs[0] != -1) {
            for (int i = hs[0] / scanStep + 1; i < bh / scanStep; i++) {
                int count = 0;
                for (int j = 0; j < bw / scanStep; j++) {
                    int color = sourceBitmap.getPixel(j * scanStep, i * scanStep);
                    if (color == bgColor) {
                        count++;
                        find = count / (float) (bw / scanStep) >= 1 - edgeRatio;

                        if (find) {
                            hs[1] = i * scanStep;
                            break;
                        }
                    }
                }

                if (hs[1] > -1)
                    break;
            }

            // 未找到貌似也算区域
            if (hs[1] == -1)
                hs[1] = sourceBitmap.getHeight() - 1;
        } else {
            // 从顶部开始查找且没有找到内容时，整张图作为一个区域
            if (startY == 0) {
                hs[0] = 0;
                hs[1] = sourceBitmap.getHeight() - 1;
            }
        }
        return hs;
    }

    /**
     * Keeps the current start and takes the end of the next run found from the current end; that
     * end is -1 when nothing follows.
     */
    private static int[] extendRegion(int[] hs, Bitmap sourceBitmap, int bw, int bh, int titleLeft, int titleRight) {
        // 从当前区域结束处继续查找，取下一个区域的结束行

        int[] bounds = findRowBounds(sourceBitmap, hs[1], bw, bh, titleLeft, titleRight);

        int[] newBounds = new int[2];
        newBounds[0] = hs[0];
        newBounds[1] = bounds[1];
        return newBounds;
    }

    /**
     * Returns the first key, in key order, whose count is at least 1 - tolerance of maxCount.
     * Example: with tolerance 0.01, 9 of 10 samples (0.9) fail and only 10 of 10 pass; -1 is
     * returned when no color qualifies.
     */
    private static int dominantColor(SparseIntArray pixels, int maxCount) {
        for (int i = 0; i < pixels.size(); i++) {
            if (pixels.valueAt(i) / (float) maxCount >= 1 - tolerance)
                return pixels.keyAt(i);
        }

        return -1;
    }

    private static int getLeftColor(Bitmap bm) {
        int bh = bm.getHeight();

        SparseIntArray pixels = new SparseIntArray();
        int count = bh / sampleGap;
        for (int i = 0; i < count; i++) {
            int color = bm.getPixel(0, i * sampleGap);
            if (pixels.get(color, 0) == 0) {
                pixels.put(color, 1);
            } else if (pixels.get(color, 0) > 0) {
                int num = pixels.get(color);
                pixels.put(color, num + 1);
            }
        }
        return dominantColor(pixels, count);
    }

    private static int getRightColor(Bitmap bm) {
        int bw = bm.getWidth();
        int bh = bm.getHeight();

        SparseIntArray pixels = new SparseIntArray();
        int count = bh / sampleGap;
        for (int i = 0; i < count; i++) {
            int color = bm.getPixel(bw - 1, i * sampleGap);
            if (pixels.get(color, 0) == 0)
                pixels.put(color, 1);
            else {
                int num = pixels.get(color);
                pixels.put(color, num + 1);
            }
        }
        return dominantColor(pixels, count);
    }

    /**
     * 得到切片数据![0]缩放比例;[1]left offset x;[2]right offset x
     */
    public static float[] getCropInfo(Bitmap sourceBitmap) {
        // A null bitmap yields scale 1 with zero offsets.
        if (sourceBitmap == null) {
            return new float[]{1f, 0f, 0f};
        }
        // Scale stretches the width left after both margins back to full width: width 1000 with
        // margins 100 and 150 gives 1000 / 750, about 1.333.
        int bw = sourceBitmap.getWidth();
        int[] bp = getCropBounds(sourceBitmap);
        return new float[]{(float) bw / (bw - bp[1] - bp[0]), bp[0], bp[1]};
    }

    private static int getTopColor(Bitmap bm) {
        int bw = bm.getWidth();

        SparseIntArray pixels = new SparseIntArray();
        int count = bw / sampleGap;
        for (int i = 0; i < count; i++) {
            int color = bm.getPixel(i * sampleGap, 0);
            if (pixels.get(color, 0) == 0)
                pixels.put(color, 1);
            else {
                int num = pixels.get(color);
                pixels.put(color, num + 1);
            }
        }
        return dominantColor(pixels, count);
    }

    /**
     * Scans columns from the left edge rightward over the first third of the width against the
     * left-column color, returning the x of the first column where differing samples reach
     * tolerance, or 0.
     */
    private static int findTopEdge(Bitmap sourceBitmap) {
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        int stopColor = getLeftColor(sourceBitmap);

        for (int i = 0; i < bw / scanStep / 3; i++) {
            int count = 0;
            for (int j = 0; j < bh / scanStep; j++) {
                int color = sourceBitmap.getPixel(i * scanStep, j * scanStep);
                if (color != stopColor) {
                    count++;
                    // Example: height 2000 and step 2 give 1000 samples per column, so 10
                    // differing pixels end the scan at tolerance 0.01.
                    boolean find = count / (float) (bh / scanStep) >= tolerance;

                    if (find) return i * scanStep;
                }
            }
        }
        return 0;
    }

    private static int findLeftEdge(Bitmap sourceBitmap, int y, int endY, int stopColor, int limit) {
        int bw = sourceBitmap.getWidth();
        int rangeHeight = endY - y;

        for (int i = 0; i < bw / scanStep / 3; i++) {
            int count = 0;
            // A range shorter than scanStep gives no samples, so the result falls back to 0.
            for (int j = 0; j < rangeHeight / scanStep; j++) {
                int color = sourceBitmap.getPixel(i * scanStep, y + j * scanStep);
                if (color != stopColor) {
                    count++;
                    boolean find = count / (float) (rangeHeight / scanStep) >= tolerance;

                    if (find) return i * scanStep;
                }
            }
        }
        return 0;
    }

    /**
     * Mirrors the left scan from the right edge and returns the margin width in pixels, not an x
     * coordinate.
     */
    private static int findRightEdge(Bitmap sourceBitmap) {
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        int stopColor = getRightColor(sourceBitmap);

        for (int i = 0; i < bw / scanStep / 3; i++) {
            int count = 0;
            for (int j = 0; j < bh / scanStep; j++) {
                int color = sourceBitmap.getPixel(bw - 1 - i * scanStep, j * scanStep);
                if (color != stopColor) {
                    count++;
                    boolean find = count / (float) (bh / scanStep) >= tolerance;

                    if (find) return i * scanStep;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike findRightEdge this returns the absolute x of the rightmost content column, or bw - 1,
     * so findRegions can compute width as high - large + 1.
     */
    private static int findRightEdgeInRange(Bitmap sourceBitmap, int y, int endY, int stopColor, int limit) {
        int bw = sourceBitmap.getWidth();
        int rangeHeight = endY - y;

        for (int i = 0; i < bw / scanStep / 3; i++) {
            int count = 0;
            for (int j = 0; j < rangeHeight / scanStep; j++) {
                int color = sourceBitmap.getPixel(bw - 1 - i * scanStep, y + j * scanStep);
                if (color != stopColor) {
                    count++;
                    boolean find = count / (float) (rangeHeight / scanStep) >= tolerance;

                    if (find) return bw - 1 - i * scanStep;
                }
            }
        }
        return bw - 1;
    }

    // 获取左右两侧的裁切宽度
    public static int[] getCropBounds(Bitmap sourceBitmap) {
        // Returns {left margin, right margin} measured over the whole image.
        return computeCropBounds(sourceBitmap, scanStep, tolerance);
    }

    // 计算左右两侧的裁切宽度，step 与 raTolerance 未被使用
    public static int[] computeCropBounds(Bitmap bitmap, int step, float raTolerance) {
        int left = findTopEdge(bitmap);
        int right = findRightEdge(bitmap);
        return new int[]{left < 0 ? 0 : left, right < 0 ? 0 : right};
    }

    public static void reset() {

    }

    /**
     * 去掉过长的片段，split掉超过最大高度的部分
     *
     * @param crop      要split的区域列表
     * @param maxHeight split后的最大高度
     * @return split后的区域列表[x,y,width,height]，输入为空时返回null
     */
    private static ArrayList<int[]> splitTallRegions(ArrayList<int[]> crop, int maxHeight) {
        // Null or empty input gives null, not an empty list.
        if (crop == null || crop.size() == 0) return null;
        ArrayList<int[]> finalCrop = new ArrayList<>();
        for (int i = 0; i < crop.size(); i++) {
            int bh = crop.get(i)[3];

            if (bh > maxHeight) {
                // Example: height 1900 with max 800 gives 2 slices plus one for the remainder, so
                // 3 slices of 633 at offsets 0, 633 and 1266, and the last gets 1900 % 3 = 1
                // extra, 634, so the slices sum to 1900.
                int count = bh / maxHeight;
                int mod = bh % maxHeight;
                if (mod > 0) count++;
                // 获得split后的平均高度
                int average = bh / count;

                for (int j = 0; j < count; j++) {
                    int[] region = new int[]{crop.get(i)[0], crop.get(i)[1] + average * j, crop.get(i)[2], average};
                    // 最后一份需要加上余数
                    if (j == count - 1) {
                        int rest = bh % count;
                        if (rest > 0) {
                            region[3] = rest + average;
                        }
                    }
                    finalCrop.add(region);
                }
            } else {
                finalCrop.add(crop.get(i));
            }
        }
        return finalCrop;
    }

    /**
     * Both instance helpers forward to computeCropBounds with one tuning value swapped.
     */
    public int[] getCropBoundsWithTolerance(Bitmap sourceBitmap, float tolerance) {
        return ClipWhiteUtil.computeCropBounds(sourceBitmap, scanStep, tolerance);
    }

    public int[] getCropBoundsWithStride(Bitmap sourceBitmap, int stride) {
        return ClipWhiteUtil.computeCropBounds(sourceBitmap, stride, tolerance);
    }
}
