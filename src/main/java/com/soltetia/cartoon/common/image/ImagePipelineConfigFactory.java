/*
 * Builds one Fresco ImagePipelineConfig on first use and returns that same instance afterwards,
 * whatever context is passed later. The config fetches over an OkHttp-backed network fetcher with
 * a custom small byte-array pool. It sets bitmap memory cache limits and two 40 MB disk caches,
 * one main and one for sliced reading images. It adds a logging request listener and a trim
 * registry that collects trimmables into the shared static list memoryTrimmables.
 */
package com.soltetia.cartoon.common.image;

import android.content.Context;
import android.util.SparseIntArray;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

public class ImagePipelineConfigFactory {
	/**
	 * Built when the class loads from the application's package name, so the application instance
	 * must already exist then.
	 */
	public static final String RES_URI_PREFIX = "res://" + ManhuarenApplication.getInstance().getPackageName() + "/";
	public static final String FILE_SCHEME = "file://";


	/**
	 * Stays null until the first getPipelineConfig call.
	 */
	private static ImagePipelineConfig pipelineConfig;

	public static final String CACHE_DIR_NAME = "manga_cache";
	public static final String READ_CACHE_DIR_NAME = "manga_read_cache";

	/**
	 * Filled only by the registry below; holds every trimmable registered with the pipeline.
	 */
	public static List<MemoryTrimmable> memoryTrimmables = new ArrayList<>();

	private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
		// 40L * 1024 * 1024 = 41,943,040 bytes, and the long literal keeps the product in long.
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(new File(AppConfig.emptyStringA))
				.setBaseDirectoryName(CACHE_DIR_NAME)
				.setMaxCacheSize(40L * 1024 * 1024)
				.build();
		configBuilder
				.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
					@Override
					public MemoryCacheParams get() {
						// A new params object is built each time the pipeline calls get.
						return new MemoryCacheParams(
								AppConfig.MEMORY_CACHE_BYTES / 2, // 最大缓存空间，in bytes
								100, // 最大数量的缓存对象
								100 * 1024 * 1024, // 等待移除的最大空间
								100, // 等待移除的最大数量
								10 * 1024 * 1024 // 单个缓存对象最大空间
						);
					}})

				.setMainDiskCacheConfig(mainDiskCacheConfig);
	}

	private static void addRequestListeners(ImagePipelineConfig.Builder configBuilder) {
		Set<RequestListener> requestListeners = new HashSet<RequestListener>();
		// Logs the events of every image request.
		requestListeners.add(new RequestLoggingListener());
		configBuilder.setRequestListeners(requestListeners);
	}

	private static void configureMemoryTrimming(ImagePipelineConfig.Builder configBuilder) {
		// The registry only records trimmables and never calls trim itself, so trimming happens
		// only through code that walks memoryTrimmables.
		MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
			@Override
			public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
				memoryTrimmables.add(trimmable);
			}

			@Override
			public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
				memoryTrimmables.remove(trimmable);
			}
		};
		// Registered here, so this trimmable is first in memoryTrimmables.
		memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
			@Override
			public void trim(MemoryTrimType trimType) {
				final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

				// Matches by suggested ratio, so any trim type sharing one of these three ratios
				// also clears all memory caches.
				if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio ||
						MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity.getSuggestedTrimRatio() == suggestedTrimRatio ||
						MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
				    ) {
					Fresco.getImagePipeline().clearMemoryCaches();
				}
			}
		});
		configBuilder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);
	}

	/** 用于阅读模式中专门的切片图片 */
	private static void configureSmallImageDiskCache(ImagePipelineConfig.Builder configBuilder, Context context) {

		// Same size and base path as the main cache, but under its own directory name.
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(new File(AppConfig.emptyStringA))
				.setBaseDirectoryName(READ_CACHE_DIR_NAME)
				.setMaxCacheSize(40L * 1024 * 1024)
				.build();
		configBuilder.setSmallImageDiskCacheConfig(mainDiskCacheConfig);
	}

	public static ImagePipelineConfig getPipelineConfig(Context context) {
		if (pipelineConfig == null) {
			// A fresh client whose dispatcher executor the fetcher also uses for cancellation.
			OkHttpClient okHttpClient = new OkHttpClient();
			ImagePipelineConfig.Builder configBuilder = createConfigBuilder(context, okHttpClient);
			configureCaches(configBuilder, context);
			configureSmallImageDiskCache(configBuilder,context);
			addRequestListeners(configBuilder);
			configureMemoryTrimming(configBuilder);
			pipelineConfig = configBuilder.build();
		}
		return pipelineConfig;
	}

	private static ImagePipelineConfig.Builder createConfigBuilder(Context context, OkHttpClient okHttpClient) {
//		通过PoolParams 更改byte数组的缓存池:这里更改的是小byte数组的缓存池.
		SparseIntArray smallPoolParams = new SparseIntArray();
		// One bucket of 16,384-byte arrays holding up to 64 arrays, which is 1,048,576 bytes and
		// equals the soft cap below.
		smallPoolParams.put(16384, 64);
		// Soft cap 1 MB and hard cap 2 MB for the small byte-array pool.
		PoolParams poolParams = new PoolParams(1024 * 1024, 1024 * 1024 * 2, smallPoolParams);
		PoolFactory factory = new PoolFactory(PoolConfig.newBuilder().setSmallByteArrayPoolParams(poolParams).build());
		return ImagePipelineConfig.newBuilder(context)
				.setNetworkFetcher(new ManhuarenNetworkFetcher(okHttpClient))
				.setPoolFactory(factory);
	}
}
