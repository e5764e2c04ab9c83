/*
 * Static helpers that build Fresco image requests and wrap them in drawee controllers. Both
 * controller builders add resize options only when width and height are both positive. They attach
 * the caller's listener and cast the built controller to PipelineDraweeController. The
 * postprocessed variant also forces static decoding and attaches the given postprocessor, such as
 * the blur in PostprocessorFactory.
 */
package com.soltetia.cartoon.common.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class ImageDraweeController {

	/** 处理后的图片uri、图片宽、图片高 */
	public static PipelineDraweeController createPostprocessedController(Uri imageUri, int width, int height, ControllerListener listener, Postprocessor postprocessor){

		// Forcing a static image decodes animated formats as a single frame before postprocessing.
		ImageDecodeOptions options = ImageDecodeOptions.newBuilder()
				.setForceStaticImage(true).build();
		ImageRequestBuilder builder = ImageRequestBuilder
				.newBuilderWithSource(imageUri)
				.setPostprocessor(postprocessor)
				.setImageDecodeOptions(options);
		// Either dimension at zero or below skips resizing, so passing 0, 0 loads at full size;
		// Integer.MAX_VALUE lifts the bitmap size cap.
		if (width>0 && height>0) {
			builder.setResizeOptions(new ResizeOptions(width, height, Integer.MAX_VALUE));
		}
		ImageRequest imageRequest = builder.build();
		PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest);
		return (PipelineDraweeController) controllerBuilder.setControllerListener(listener)
				.build();
	}
	
	/** 图片uri、图片宽、图片高 */
	public static PipelineDraweeController createController(Uri imageUri, int width, int height, ControllerListener listener){
		
		// Same request as the postprocessed variant, but without decode options or a
		// postprocessor.
		ImageRequestBuilder builder = ImageRequestBuilder
				.newBuilderWithSource(imageUri);
		if (width>0 && height>0) {
			builder.setResizeOptions(new ResizeOptions(width, height, Integer.MAX_VALUE));
		}
		ImageRequest imageRequest = builder.build();
		PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest);
		return (PipelineDraweeController)
				controllerBuilder.setControllerListener(listener)
				.build();
	}
	
	/** 图片uri */
	public static ImageRequest buildImageRequest(Uri imageUri){
		// Plain request with no resize and no postprocessing.
		return ImageRequestBuilder.newBuilderWithSource(imageUri).build();
	}

}
