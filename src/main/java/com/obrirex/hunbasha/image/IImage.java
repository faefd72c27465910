/*
 * Wraps Universal Image Loader: init configures the shared ImageLoader once, and every
 * displayImage overload passes into the four-argument version, which hands uri, view, options and
 * listener to it. Options come from the static default field or are built per call by getOptions
 * and getCircleOptions. The pause, resume, stop, cancel and clear methods forward straight to the
 * same ImageLoader instance. adjustOritation works apart from the loader: it uses calculateSize,
 * getImageDigree and bitmapToFile to shrink and EXIF-rotate a large local photo into the cache
 * directory.
 */
package com.obrirex.hunbasha.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class IImage {

	public static final String PROTOCOL_LOCAL_PREFIX = "file://file";
	public static final String DEFAULTIMAGENAME = "image_default";
	public static final String PROTOCOL_DRAWABLE_PREFIX = "drawable://";
	public static final String PROTOCOL_ASSETS_PREFIX = "assets://";
	public static final String EXTRA_IMAGE_URL = "image_url";
	/**
	 * Built when the class is first loaded, so BaseApplication must resolve the drawable id by
	 * then. It is used by the overloads that take no options, and unlike getOptions it also caches
	 * in memory.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(BaseApplication.getChildDrawableId(DEFAULTIMAGENAME)) // 设置图片下载期间显示的图片
			.showImageForEmptyUri(BaseApplication.getChildDrawableId(DEFAULTIMAGENAME)) // 设置图片Uri为空或是错误的时候显示的图片
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
			.build();

	public static void init(Application app) { // init配置
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), below normal threads. The
		// memory cache is fixed at 2 MB, while UnlimitedDiskCache puts no size bound on the disk
		// folder. LIFO serves the newest request first, ahead of older queued ones.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				app.getApplicationContext()).threadPriority(
				Thread.NORM_PRIORITY - 2).memoryCacheSize(2 * 1024 * 1024)
				.denyCacheImageMultipleSizesInMemory()// 防止同一个图片缓存到内存中多个尺寸的大图.
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5
				// 加密
				.diskCache(new UnlimitedDiskCache(new File(DirUtils.getInstance().getCacheContentImagePath())) // 自定义缓存路径
				)
				.imageDownloader(
						new BaseImageDownloader(app.getApplicationContext()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
		// Must run before any display or cache call, since each one goes through this singleton.
		ImageLoader.getInstance().init(config); // Do it on Application start

	}
	/**
	 * 获取options
	 */
	public static DisplayImageOptions getOptions(int drawableId,int placeholder, ImageScaleType isc) {
		// Omits cacheInMemory, so under the library default these images are kept on disk but not
		// in the memory cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawableId)
				.showImageForEmptyUri(placeholder)
				.imageScaleType(isc)
				.cacheOnDisk(true)
				.build();
		return options;
	}
	/**
	 * 获取圆形options
	 */
	public static DisplayImageOptions getCircleOptions(int drawableId,int placeholder , ImageScaleType isc) {
		// CircleBitmapDisplayer draws the loaded bitmap cropped to a circle. Memory caching is on
		// here, unlike in getOptions.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawableId)
				.showImageForEmptyUri(placeholder)
				.cacheInMemory(true)
				.displayer(new CircleBitmapDisplayer())
				.imageScaleType(isc)
				.cacheOnDisk(true)
				.build();
		return options;
	}


	public static void displayImage(String  uri,ImageView imageView){
		displayImage(uri, imageView, options, null);
	}

	public static void displayImage(String  uri,ImageView imageView,DisplayImageOptions options){
		displayImage(uri, imageView, options,null);
	}

	public static void displayImage(String  uri,ImageView imageView,ImageLoadingListener listener){
		displayImage(uri,imageView,options,listener);
	}

	/**
	 * A null listener, as passed by the shorter overloads, means no loading callbacks.
	 */
	public static void displayImage(String  uri,ImageView imageView,DisplayImageOptions options,ImageLoadingListener listener){
		ImageLoader.getInstance().displayImage(uri,imageView,options,listener);

	}

	/**
	 * The same drawable serves for loading and for an empty uri. IN_SAMPLE_POWER_OF_2 downsamples
	 * by factors such as 2, 4 or 8 toward the view size.
	 */
	public static void displayImage(String  uri,ImageView imageView, int drawableId){
		displayImage(uri,imageView,getOptions(drawableId,drawableId, ImageScaleType.IN_SAMPLE_POWER_OF_2));
	}

	public static void displayCircleImage(String  uri,ImageView imageView, int drawableId){
		displayImage(uri, imageView, getCircleOptions(drawableId, drawableId, ImageScaleType.IN_SAMPLE_POWER_OF_2));
	}

	public static void clearMemoryCache(){
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static void clearDiscCache(){
		ImageLoader.getInstance().clearDiscCache();
	}

	public static  void cancelDisplayTask(ImageView imageView){
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}
	/**
	 * Pauses ImageLoader. New "load&display" tasks won't be executed until resume() is called.
	 */
	public static void pause(){
		ImageLoader.getInstance().pause();
	}
	/**
	 * Resumes waiting "load&display" tasks
	 */
	public static void resume(){
		ImageLoader.getInstance().resume();
	}

	/**
	 * Stops all running display image tasks, discards all other scheduled tasks
	 */
	public static void stop(){
		ImageLoader.getInstance().stop();
	}

	/*调整旋转: 大于300KB的图片按需缩放和旋转后另存到缓存目录, 返回新路径*/
	public static String adjustOritation(String filePath, int quality) {
		// This original path is returned unless a rescaled copy is fully written, including
		// whenever a step fails.
		String fileName = filePath;
		String suffix = ".jpg";
		boolean isJpg = true;

		// Only a .png ending, in any case, keeps PNG. Every other name, such as .jpeg or .webp, is
		// re-encoded as JPEG with a .jpg suffix.
		if (fileName.toLowerCase(Locale.getDefault()).endsWith(".png")) {
			suffix = ".png";
			isJpg = false;
		}
		try{
			File image = new File(filePath);
			// 307200 bytes is 300 KB. A file of exactly that size, or a missing file whose length
			// reads 0, is returned untouched.
			int over = 307200;
			if (image.length() <= over) {
				logger.e("------old--image----");
				return filePath;
			}
			logger.e("------chang--image----");
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The bounds-only decode fills outWidth and outHeight without allocating pixels.
			// inTempStorage gives the decoder a 16 KB work buffer, which the full decode reuses.
			opts.inJustDecodeBounds = true;
			opts.inTempStorage = new byte[16 * 1024];


			Bitmap bitmap = null;

			BitmapFactory.decodeFile(filePath, opts);

			Matrix matrix = new Matrix();

			float dx = calculateSize(opts);

			logger.e("---resize----"+dx);

			// dx stays 1 when no side exceeds its limit, so scaling is skipped. Rotation is added
			// after scaling in the matrix.
			boolean performResize = (dx != 1);
			if(performResize) matrix.postScale(dx,dx);

			int  regree = getImageDigree(filePath);
			logger.e("---digree----"+regree);
			boolean performRotate = (regree != 0);
			if(performRotate) matrix.postRotate(regree);

			// An upright photo over 300 KB that is already within the limits needs neither step,
			// and its original path comes back.
			if (performResize || performRotate) {

				// This decodes at full resolution. The shrink happens only in createBitmap through
				// the matrix, with filtering on. A photo too big for the heap ends in the catch below
				// and the original path is returned.
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(filePath, opts);
				// The copy is named by the current time in milliseconds, inside the same folder
				// the loader uses as its disk cache.
				String targetPath = DirUtils.getInstance().getCacheContentImagePath() + System.currentTimeMillis()+suffix;
				// Filtering smooths the scaled pixels, and the result takes the matrix's
				// dimensions: for example, 3000x4000 at 0.24 becomes 720x960.
				Bitmap targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

				bitmapToFile(targetBitmap, targetPath, isJpg, quality);
				fileName = targetPath;
			}
		}catch(Exception | OutOfMemoryError e){
			logger.e(e);
		}
		return fileName;
	}

	/**
	 * Only shrinks. Portrait images (taller than wide) are capped at 720 width, and all others at
	 * 1280 height. For example, 3000x4000 gives 720/3000 = 0.24; 4000x3000 gives 1280/3000 ≈
	 * 0.427, about 1707x1280; a 2000x2000 square takes the height rule for 0.64. If bounds
	 * decoding failed, outWidth and outHeight are -1 and dx stays 1.
	 */
	private static float calculateSize(BitmapFactory.Options opts){
		float dx = 1;
		int maxhight = 1280;
		int maxwidth = 720;
		if(opts.outHeight > opts.outWidth){
			if(opts.outWidth > maxwidth){
				dx = (float)maxwidth /opts.outWidth;
			}
		} else{
			if(opts.outHeight > maxhight){
				dx = (float)maxhight /opts.outHeight;
			}
		}
		return dx;
	}

	/**
	 * quality only matters for JPEG, since PNG is lossless and ignores it. Each stream is closed
	 * in finally even if compress throws, and the failure then reaches the catch in
	 * adjustOritation.
	 */
	private static void bitmapToFile(Bitmap bitmap, String path, boolean isJpg, int quality) throws Exception {
		if(isJpg){
			File outputFile = new File(path);
			FileOutputStream out =  new FileOutputStream(outputFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				out.flush();
			} finally {
				out.close();
			}
		}else{
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
				out.flush();
			} finally {
				out.close();
			}
		}
	}

	/**
	 * 读取照片的旋转的角度
	 *
	 * @param path 照片的绝对路径
	 * @return 返回照片需要旋转的角度
	 */
	public static int getImageDigree(String path) {
		// A file that cannot be read logs the IOException and yields 0 degrees.
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int digree = 0;
		if(exifInterface != null) {
			// 读取图片中相机方向信息
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					digree = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					digree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					digree = 90;
					break;
			}
		}
		return digree;
	}


}
