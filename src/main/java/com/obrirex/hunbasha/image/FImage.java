/*
 * Sets up Fresco once with bounded disk and memory caches, then shows images in SimpleDraweeViews
 * with a placeholder. init builds two disk cache configs and a pipeline config that uses the
 * static memory-cache supplier, the progressive JPEG policy and the trim registry. It then
 * registers its own cache-clearing trimmable and initializes Fresco. The display overloads parse
 * the string into a Uri and pass it either to the private placeholder-and-URI method or to the
 * resize path with its own controller. init must run before any display call, because both display
 * paths read the static app to load drawables.
 */
package com.obrirex.hunbasha.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obrirex.hunbasha.R;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FImage {

	private static final  String IMAGE_PIPELINE_CACHE_DIR ="ImagePipelineCacheDefault";
	private static final  String IMAGE_PIPELINE_SMALL_CACHE_DIR ="ImagePipelineCacheSmall";
	/**
	 * The main and small caches both use this 100 MB normal cap, and each drops to 60 MB and then
	 * 20 MB as device disk space runs low.
	 */
	private static final int MAX_DISK_CACHE_SIZE = 100 * ByteConstants.MB;
	private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * ByteConstants.MB; 		/* default max disk cache size when low on disk space*/
	private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 20 * ByteConstants.MB;   /* default max disk cache size when very low on disk space*/
	private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * ByteConstants.MB;   /* default max small disk cache size when low on disk space */
	private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 20 * ByteConstants.MB;
	/**
	 * A 256 MB heap limit gives a 64 MB bitmap memory cache through MAX_MEMORY_CACHE_SIZE.
	 */
	private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
	private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE/4;

	public static final float DEFULTCORNERRADIUS =5;//默认圆角
	public static final int DEFULTCIRCLEBODERCOLOR =0xff0000; //默认边框颜色
	public static final int DEFULTCIRCLEBODERWIDTH =1; //默认边框宽度
	public static final int DEFAULTIMAGE =R.drawable.image_default; //默认图片
	public static final String DEFULTPRESSBARIMG ="pressbar_default";//默认Pressbar


	/**
	 * Only byte size bounds this cache: entry count and single-entry size are unbounded, and the
	 * eviction queue is capped at the same quarter-heap byte count. Each get returns a new params
	 * object.
	 */
	private static Supplier<MemoryCacheParams> bitmapCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
		@Override
		public MemoryCacheParams get() {
			return new MemoryCacheParams(
					MAX_MEMORY_CACHE_SIZE,                     //We will use a memory cache of max size;
					Integer.MAX_VALUE,                        // Max count of entries to cache
					MAX_MEMORY_CACHE_SIZE,                 // Max size of the eviction queue
					Integer.MAX_VALUE,                       // Max cache entry size
					Integer.MAX_VALUE);                     // Max eviction queue size
		}
	};

	/**
	 * Progressive JPEGs are decoded every second scan, and a scan counts as good enough from
	 * number 5 on. For example, after scan 3 the next decode is scan 5, the first one flagged good
	 * enough. The final false means no scan is marked full quality.
	 */
	private static ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
		@Override
		public QualityInfo getQualityInfo(int scanNumber) {
			boolean isGoodEnough = (scanNumber >= 5);
			return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
		}

		@Override
		public int getNextScanNumberToDecode(int scanNumber) {
			return scanNumber + 2;
		}
	};

	/**
	 * Keeps what the pipeline and init register; BaseApplication hands the system's low-memory
	 * call to trimMemory, which passes it on to each of them.
	 */
	private static final List<MemoryTrimmable> memoryTrimmables = new CopyOnWriteArrayList<MemoryTrimmable>();
	private static MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
		@Override
		public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
			memoryTrimmables.add(trimmable);
		}

		@Override
		public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
			memoryTrimmables.remove(trimmable);
		}
	};

	/**
	 * The copy-on-write list is read as a snapshot, so a trimmable that unregisters during trim
	 * does not break the loop. With nothing registered the call does nothing.
	 */
	public static void trimMemory(MemoryTrimType trimType) {
		for (MemoryTrimmable trimmable : memoryTrimmables) {
			trimmable.trim(trimType);
		}
	}

	/**
	 * Set only by init and read by the display methods to load placeholder drawables. It stays
	 * null until init runs.
	 */
	private static Application app;
	public static void init(Application application) {
		app =application;
		// The main and small caches sit in sibling folders under the same DirUtils base directory.
		// The NoOp registry means no outside disk-trim events reach either cache.
		DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(app.getApplicationContext())
				.setBaseDirectoryPath(new File(DirUtils.getInstance().getDefaultDirPath()))
				.setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
				.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
				.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
				.build();
		DiskCacheConfig smallDiskCache = DiskCacheConfig.newBuilder(app.getApplicationContext())
				.setBaseDirectoryPath(new File(DirUtils.getInstance().getDefaultDirPath()))
				.setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
				.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
				.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
				.build();
		// RGB_565 stores 2 bytes per pixel with no alpha, so a 1000x1000 bitmap takes about 2 MB
		// instead of 4 MB with ARGB_8888, and transparent images lose their alpha. Enabling resize
		// for network lets ResizeOptions from the sized displayImage downsample network images
		// too.
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app.getApplicationContext())
				.setBitmapsConfig(Bitmap.Config.RGB_565)
				.setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
				.setSmallImageDiskCacheConfig(smallDiskCache)
				.setMainDiskCacheConfig(diskCache)
				.setMemoryTrimmableRegistry(memoryTrimmableRegistry)
				.setProgressiveJpegConfig(pjpegConfig)
				.setResizeAndRotateEnabledForNetwork(true)
				.build();
		// Registered through the same registry the pipeline config holds, so trimMemory reaches it
		// alongside the pipeline's own trimmables.
		memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
			@Override
			public void trim(MemoryTrimType trimType) {
				final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
				logger.d(String.format("onCreate suggestedTrimRatio : %f",suggestedTrimRatio));
				// Trim types are matched by suggested ratio, not by identity, so any type sharing
				// one of these three ratios also clears the memory caches. Other ratios only log.
				// getInstance needs Fresco already initialized.
				if(MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
						|| MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
						|| MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio)
				{
					ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
				}
			}
		});
		Fresco.initialize(app.getApplicationContext(),config);

	}

	/**
	 * Delegates with the default drawable and isSyn true, so the placeholder is reset before the
	 * URI is set.
	 */
	public static void displayImage(SimpleDraweeView draweeView ,String uri) {
		displayImage(draweeView,uri,DEFAULTIMAGE) ;
	}


	/**
	 * If parsing throws, the exception is dropped and uri stays null, so the view gets only the
	 * placeholder.
	 */
	public static void displayImage(SimpleDraweeView draweeView , String uriStr, int drawableId){
		Uri uri= null;
		try {
			uri = Uri.parse(uriStr);
		} catch (Exception e) {

		}
		displayImage(draweeView ,uri,drawableId,true);

	}

	/**
	 * Uses the same parse fallback. Passing isSyn false leaves the view's current placeholder
	 * untouched and only sets the URI.
	 */
	public static void displayImage(SimpleDraweeView draweeView ,String uriStr,boolean  isSyn) {
		Uri uri = null;
		try {
			uri = Uri.parse(uriStr);
		} catch (Exception e) {
		}
		displayImage(draweeView, uri, DEFAULTIMAGE, isSyn);
	}

	/**
	 * The placeholder is stretched with FIT_XY to the view bounds. When uri is null the view's
	 * image source is left as it was.
	 */
	private static void displayImage(SimpleDraweeView draweeView ,Uri uri,int drawableId,boolean isSyn){
		if(isSyn) {
			draweeView.getHierarchy().setPlaceholderImage(
					app.getApplicationContext().getResources().getDrawable(drawableId)
					,ScalingUtils.ScaleType.FIT_XY);
		}
		if(uri!=null){
			draweeView.setImageURI(uri);
		}

	}

	public static void displayImage(SimpleDraweeView draweeView, String uriStr,int heigth,int width) {
		displayImage(draweeView, uriStr,DEFAULTIMAGE,heigth,width);
	}

	/**
	 * Unlike the private overload, this always sets the placeholder and builds its own controller
	 * so the request can carry ResizeOptions. Passing the old controller lets Fresco reuse it
	 * instead of starting fresh on each call.
	 */
	public static void displayImage(SimpleDraweeView draweeView, String uriStr,int defaultId,int heigth,int width) {
		Uri uri= null;
		try {
			uri = Uri.parse(uriStr);
		} catch (Exception e) {

		}
		draweeView.getHierarchy().setPlaceholderImage(
				app.getResources().getDrawable(defaultId), ScalingUtils.ScaleType.FIT_XY);
		if(uri!=null) {
			ResizeOptions resizeOptions = new ResizeOptions(heigth, width);
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();
			PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()).setImageRequest(request);
			draweeView.setController(controller.build());
		}
	}

	/**
	 * Clears both the memory and disk caches of the Fresco pipeline, so later displays fetch
	 * images again.
	 */
	public static void clearCaches() {
		Fresco.getImagePipeline().clearCaches();
	}



}
