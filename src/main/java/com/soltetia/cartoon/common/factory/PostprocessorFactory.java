/*
 * Blurs a bitmap in place as a Fresco postprocessor, using a triangle-weighted stack blur with a
 * fixed radius of 60. All pixels are copied into one row-major int array. A horizontal pass writes
 * per-channel results into three arrays, and a vertical pass reads those arrays and writes the
 * blended RGB back into the pixel array, keeping each pixel's original alpha. The circular stack
 * blurPixelData and the index cache hrStoreArray are shared by both passes and refilled for every
 * row or column.
 */
package com.soltetia.cartoon.common.factory;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class PostprocessorFactory extends BasePostprocessor {

	@Override
	public String getName() {
		// Fixed name reported to the pipeline for this postprocessor.
		return "blurPostprocessor";
	}

	/**
	 * 扁平化的模糊算法（Stack Blur）
	 * 将二维像素数组作为一维数组处理，先水平方向模糊，再垂直方向模糊
	 */
	@Override
	public void process(Bitmap sentBitmap) {
		// A null bitmap is left alone and nothing is allocated.
		if(sentBitmap==null){
			return;
		}
		final int bitmapWidth = sentBitmap.getWidth();
		final int bitmapHeight = sentBitmap.getHeight();
		// Total pixel count; sizes the pixel array and the three channel arrays.
		final int bitmapLength  = bitmapWidth*bitmapHeight;
		//半径
		final int blurRadius = 60;

		//原图像的数组
		int[] bitmapPixels = new int[bitmapLength];

		// Stride equals width, so pixel (x, y) lands at index y * width + x.
		sentBitmap.getPixels(bitmapPixels,0,bitmapWidth,0,0,bitmapWidth,bitmapHeight);

		// Holds the last column index, used to clamp reads past the right edge.
		final int halfWidth = bitmapWidth - 1;
		// Holds the last row index, used to clamp reads past the bottom edge.
		final int halfHeight = bitmapHeight -1;

		//水平模糊后保存的各通道像素数据
		int[] blurPixelsRed = new int[bitmapLength];
		int[] blurPixelsGreen = new int[bitmapLength];
		int[] blurPixelsBlue = new int[bitmapLength];

		// 计算模糊范围
		final int pixelWidth = 2 * blurRadius + 1;
		// The weights r + 1 - |i| for i in -r..r add up to (r + 1)^2, which is 3721 for r = 60, so
		// dividing by this gives a weighted average.
		final int blurDivisor = (blurRadius + 1) * (blurRadius + 1);

		//水平和垂直方向的临时使用的数组
		int[] hrStoreArray = new int[Math.max(bitmapWidth, bitmapHeight)];

		// 预先计算每个累加值对应的平均值
		int[] blurDivArray = new int[256 * blurDivisor];
		// Lookup table replacing division: the largest possible sum, 255 * 3721, is below its
		// length of 256 * 3721.
		for (int i = 0; i < blurDivArray.length; i++) {
			blurDivArray[i] = i / blurDivisor;
		}
		// Circular stack of 2r + 1 = 121 RGB triples, one per pixel in the current window.
		int[][] blurPixelData = new int[pixelWidth][3];

		// yIndex walks every pixel in order during the horizontal pass, and yPixel is the start
		// offset of the current row.
		int yIndex = 0;
		int yPixel = 0;
		// blurSum is the weighted window total, stackPixelSum sums the incoming half (i > 0), and
		// bitmapPixel sums the outgoing half including the centre (i <= 0).
		int blurSumR, blurSumG, blurSumB;
		int stackPixelIndex;
		int stackPixelSumR, stackPixelSumG, stackPixelSumB;
		int bitmapPixelR, bitmapPixelG, bitmapPixelB;
		//水平方向上的模糊算法 记录了一个像素点的三元素
		for (int y = 0; y < bitmapHeight; y++) {
			// 设置每行数据的模糊计算和像素计算所用到的累加值
			blurSumR = blurSumG = blurSumB = 0;
			stackPixelSumR = stackPixelSumG = stackPixelSumB = 0;
			bitmapPixelR = bitmapPixelG = bitmapPixelB = 0;

			//设置缓存池
			for (int i = -blurRadius; i <= blurRadius; i++) {
				// Reads are clamped to the row: for width 100, i = -60 reads column 0 and i = 60
				// reads column 60.
				int currentPixel = bitmapPixels[yIndex + Math.min(halfWidth, Math.max(i, 0))];
				int[] currentStorePixels = blurPixelData[i + blurRadius];
				currentStorePixels[0] = (currentPixel & 0xff0000) >> 16;
				currentStorePixels[1] = (currentPixel & 0x00ff00) >> 8;
				currentStorePixels[2] = (currentPixel & 0x0000ff);

				// 按与中心的距离加权累加这个像素RGB值
				int rbs = blurRadius + 1 - Math.abs(i);
				blurSumR += currentStorePixels[0] * rbs;
				blurSumG += currentStorePixels[1] * rbs;
				blurSumB += currentStorePixels[2] * rbs;
				// 分别累加
				if (i > 0) {
					stackPixelSumR += currentStorePixels[0];
					stackPixelSumG += currentStorePixels[1];
					stackPixelSumB += currentStorePixels[2];
				} else {
					bitmapPixelR += currentStorePixels[0];
					bitmapPixelG += currentStorePixels[1];
					bitmapPixelB += currentStorePixels[2];
				}
			}
			// The stack pointer starts at the centre slot.
			stackPixelIndex = blurRadius;

			for (int x = 0; x < bitmapWidth; x++) {

				// The output for column x is the current weighted sum turned into an average by
				// the table.
				blurPixelsRed[yIndex] = blurDivArray[blurSumR];
				blurPixelsGreen[yIndex] = blurDivArray[blurSumG];
				blurPixelsBlue[yIndex] = blurDivArray[blurSumB];

				// Subtracting the outgoing half lowers every left-side weight by one as the window
				// slides right.
				blurSumR -= bitmapPixelR;
				blurSumG -= bitmapPixelG;
				blurSumB -= bitmapPixelB;

				// Slot (sp + r + 1) % 121 holds the oldest pixel, x - r; it is removed from the
				// sums and reused for the new rightmost pixel, x + r + 1.
				int[] tempPixelData = blurPixelData[(stackPixelIndex + blurRadius + 1) % pixelWidth];

				bitmapPixelR -= tempPixelData[0];
				bitmapPixelG -= tempPixelData[1];
				bitmapPixelB -= tempPixelData[2];

				// Column indices are the same for every row, so they are computed on the first row
				// only and clamped to the last column.
				if (y == 0) {
					hrStoreArray[x] = Math.min(x + blurRadius + 1, halfWidth);
				}
				int currentPixel = bitmapPixels[yPixel + hrStoreArray[x]];
				tempPixelData[0] = (currentPixel & 0xff0000) >> 16;
				tempPixelData[1] = (currentPixel & 0x00ff00) >> 8;
				tempPixelData[2] = (currentPixel & 0x0000ff);

				stackPixelSumR += tempPixelData[0];
				stackPixelSumG += tempPixelData[1];
				stackPixelSumB += tempPixelData[2];

				// Adding the incoming half raises every right-side weight by one.
				blurSumR += stackPixelSumR;
				blurSumG += stackPixelSumG;
				blurSumB += stackPixelSumB;
				// After the pointer advances, the new centre pixel moves from the incoming sum to
				// the outgoing sum.
				stackPixelIndex = (stackPixelIndex + 1) % pixelWidth;
				int[] blurPixels = blurPixelData[stackPixelIndex % pixelWidth];
				bitmapPixelR += blurPixels[0];
				bitmapPixelG += blurPixels[1];
				bitmapPixelB += blurPixels[2];
				stackPixelSumR -= blurPixels[0];
				stackPixelSumG -= blurPixels[1];
				stackPixelSumB -= blurPixels[2];
				yIndex++;
			}
			yPixel += bitmapWidth;
		}
		// 垂直方向的模糊算法
		for (int x = 0; x < bitmapWidth; x++) {
			// Starts r rows above the top, and Math.max below clamps those reads to row 0.
			yPixel = -blurRadius * bitmapWidth;
			//每列开始时累加值清零
			blurSumR = blurSumG = blurSumB = 0;

			stackPixelSumR = stackPixelSumG = stackPixelSumB = 0;
			bitmapPixelR = bitmapPixelG = bitmapPixelB = 0;

			for (int i = -blurRadius; i <= blurRadius; i++) {
				int currentPixel = Math.max(0, yPixel) + x;
				int[] tempPixelData = blurPixelData[i + blurRadius];
				tempPixelData[0] = blurPixelsRed[currentPixel];
				tempPixelData[1] = blurPixelsGreen[currentPixel];
				tempPixelData[2] = blurPixelsBlue[currentPixel];
				int ri = blurRadius + 1 - Math.abs(i);

				blurSumR += blurPixelsRed[currentPixel] * ri;
				blurSumG += blurPixelsGreen[currentPixel] * ri;
				blurSumB += blurPixelsBlue[currentPixel] * ri;

				if (i > 0) {
					stackPixelSumR += tempPixelData[0];
					stackPixelSumG += tempPixelData[1];
					stackPixelSumB += tempPixelData[2];
				} else {
					bitmapPixelR += tempPixelData[0];
					bitmapPixelG += tempPixelData[1];
					bitmapPixelB += tempPixelData[2];
				}

				// Stops advancing once yPixel reaches the last row, so an image shorter than the
				// radius repeats its bottom row.
				if (i < halfHeight) {
					yPixel += bitmapWidth;
				}
			}
			// yIndex now walks down column x in steps of width.
			yIndex = x;
			stackPixelIndex = blurRadius;


			for (int y = 0; y < bitmapHeight; y++) {
				// Keeps the original alpha byte and replaces only R, G and B with the averaged
				// values.
				bitmapPixels[yIndex] = (bitmapPixels[yIndex] & 0xff000000) | (blurDivArray[blurSumR] << 16) | (blurDivArray[blurSumG] << 8) | blurDivArray[blurSumB];

				blurSumR -= bitmapPixelR;
				blurSumG -= bitmapPixelG;
				blurSumB -= bitmapPixelB;

				int[] currentPixelData = blurPixelData[(stackPixelIndex + blurRadius + 1) % pixelWidth];

				bitmapPixelR -= currentPixelData[0];
				bitmapPixelG -= currentPixelData[1];
				bitmapPixelB -= currentPixelData[2];

				// Reuses hrStoreArray, whose column data is no longer needed, to hold row offsets
				// (row * width) clamped to the last row; it is sized max(width, height) so it fits
				// both uses.
				if (x == 0) {
					hrStoreArray[y] = Math.min(y + blurRadius + 1, halfHeight) * bitmapWidth;
				}
				int currentPixelIndex = x + hrStoreArray[y];

				currentPixelData[0] = blurPixelsRed[currentPixelIndex];
				currentPixelData[1] = blurPixelsGreen[currentPixelIndex];
				currentPixelData[2] = blurPixelsBlue[currentPixelIndex];

				stackPixelSumR += currentPixelData[0];
				stackPixelSumG += currentPixelData[1];
				stackPixelSumB += currentPixelData[2];

				blurSumR += stackPixelSumR;
				blurSumG += stackPixelSumG;
				blurSumB += stackPixelSumB;

				stackPixelIndex = (stackPixelIndex + 1) % pixelWidth;
				int[] tempBlur = blurPixelData[stackPixelIndex];

				bitmapPixelR += tempBlur[0];
				bitmapPixelG += tempBlur[1];
				bitmapPixelB += tempBlur[2];

				stackPixelSumR -= tempBlur[0];
				stackPixelSumG -= tempBlur[1];
				stackPixelSumB -= tempBlur[2];


				yIndex += bitmapWidth;
			}

		}
		// Writes the blurred pixels back into the same bitmap.
		sentBitmap.setPixels(bitmapPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
	}
}
