/*
 * Runs the app's start-up work on a JobIntentService background thread: start queues an intent
 * carrying a private action, and onHandleWork runs performInit only for that action, then marks
 * the application as initialized. performInit starts Fresco with a config built by
 * getFrescoConfigFix, then image sizing, push, pull-refresh display, the web view and platform
 * components when registered, and DBFlow. A static registry collects every MemoryTrimmable that
 * Fresco or the config registers, and trimMemory relays one trim type to all of them.
 * getFrescoConfigFix builds a first config only to obtain pools, executors and cache parameters
 * for its decoders, then returns a second config that adds a decoder setting each static bitmap's
 * density to the screen's.
 */
package com.solletia.common.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactoryProvider;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.facebook.imagepipeline.platform.PlatformDecoderFactory;
import com.igexin.sdk.PushManager;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.OkHttpUtils;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.service.PlatformService;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.push.GeTuiCustomizeService;
import com.solletia.push.GeTuiPushService;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class InitializeService extends JobIntentService {
    /**
     * enqueueWork expects one job ID per service class, so any other code enqueuing this service
     * must pass this same value.
     */
    private static final int JOB_ID = 202;
    /**
     * Tags the intent that start builds; onHandleWork skips intents that carry any other action.
     */
    private static final String ACTION_INIT_APP = "com.china.selnerel.service.action.INIT";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Intents with another action do nothing and leave appInitialized untouched.
        if (ACTION_INIT_APP.equals(intent.getAction())) {
            // appInitialized is set only after performInit returns; if any step throws, the flag
            // stays false.
            performInit();
            (BaseApplication.getInstance()).appInitialized = true;
        }
    }

    /**
     * 将应用初始化任务加入队列
     */
    public static void start(Context context) {
        // Each call queues a separate run, so calling start twice runs the whole initialization,
        // including Fresco.initialize, twice.
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_APP);
        enqueueWork(context, InitializeService.class, JOB_ID, intent);
    }

    /**
     * 在后台线程中执行应用初始化
     */
    private void performInit() {
        // getFrescoConfigFix runs before Fresco.initialize and registers one more trimmable on
        // every call.
        Fresco.initialize(getApplicationContext(), getFrescoConfigFix(getApplicationContext()));
        ImgSizeHelper.initialize(getApplicationContext());
        initPushService();
        PtrLocalDisplay.init(getApplicationContext());
        initTbsX5();
        initPlatform();
        // DBFlow is set up last, just before onHandleWork sets appInitialized.
        FlowManager.init(getApplicationContext());
    }

    /**
     * 初始化推送
     */
    private void initPushService() {
        // initialize starts the push SDK with GeTuiPushService; registerPushIntentService then
        // names GeTuiCustomizeService to receive its callbacks.
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiCustomizeService.class);
    }

    /**
     * 初始化腾讯x5内核
     */
    private void initTbsX5() {
        ComponentManager instance = ComponentManager.getInstance();
        // The service is looked up by simple class name; when no component registered it, X5
        // set-up is skipped without error.
        if (instance.getService(WebviewService.class.getSimpleName()) != null) {
            ((WebviewService) instance.getService(WebviewService.class.getSimpleName())).initTbsX5(BaseApplication.getInstance());
        }
    }

    /**
     * 平台服务初始化
     */
    private void initPlatform() {
        ComponentManager instance = ComponentManager.getInstance();
        // Same lookup as for the web view: a missing PlatformService skips platform set-up
        // silently.
        PlatformService platformService = (PlatformService) instance.getService(PlatformService.class.getSimpleName());
        if (platformService != null) {
            platformService.initPlatform(getApplication());
        }
    }


    /**
     * Keeps what the pipeline and the config register; HbhApplication hands the system's
     * low-memory call to trimMemory, which passes it on to each of them.
     */
    private static final List<MemoryTrimmable> MEMORY_TRIMMABLES = new CopyOnWriteArrayList<>();
    /**
     * One static registry is shared by every config from getFrescoConfigFix, so each call adds to
     * the same list.
     */
    private static final MemoryTrimmableRegistry MEMORY_TRIMMABLE_REGISTRY = new MemoryTrimmableRegistry() {
        @Override
        public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
            MEMORY_TRIMMABLES.add(trimmable);
        }

        @Override
        public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
            // List.remove drops only the first entry equal to the given trimmable.
            MEMORY_TRIMMABLES.remove(trimmable);
        }
    };

    public static void trimMemory(MemoryTrimType trimType) {
        // CopyOnWriteArrayList iterates a snapshot: trimmables registered or removed during this
        // loop do not throw and are not seen until the next call.
        for (MemoryTrimmable trimmable : MEMORY_TRIMMABLES) {
            trimmable.trim(trimType);
        }
    }

    /**
     * 构建Fresco配置，解码后把静态位图的密度设为当前屏幕密度
     */
    public ImagePipelineConfig getFrescoConfigFix(Context mContext) {
        // Sizes the bitmap memory cache from the memory limits ActivityManager reports.
        final DefaultBitmapMemoryCacheParamsSupplier supplier =  new DefaultBitmapMemoryCacheParamsSupplier((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        MemoryTrimmableRegistry registry = MEMORY_TRIMMABLE_REGISTRY;
        // Clears all Fresco memory caches when a trim is severe; milder trim types are left to the
        // pipeline's own registered trimmables.
        registry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                // Matching is by suggested ratio, so any trim type whose ratio equals one of these
                // three also clears the caches.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
                        ) {
                    Fresco.getImagePipeline().clearMemoryCaches();
                }
            }
        });
        final File cacheDir = mContext.getCacheDir();

        // Main disk cache lives in getCacheDir()/image_cache with the library's default size
        // limits.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(mContext)//
                .setBaseDirectoryName("image_cache")//
                .setBaseDirectoryPath(cacheDir).build();

        // Small-image cache is capped at 10 MB (10 * 1024 * 1024 = 10485760 bytes), dropping to 5
        // MB when the device is low on disk space.
        DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(mContext)
                .setBaseDirectoryPath(cacheDir) //
                .setBaseDirectoryName("image_small_cache")
                .setMaxCacheSize(10 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(5 * ByteConstants.MB).build();

        // Images download through the app's shared OkHttp client, so its timeouts, interceptors
        // and connection pool apply to them too.
        OkHttpNetworkFetcher fetcher = new OkHttpNetworkFetcher(OkHttpUtils.getInstance().getOkHttpClient());

        Set<RequestListener> requestListeners = new HashSet<>();
        // RequestLoggingListener logs the events of every image request.
        requestListeners.add(new RequestLoggingListener());

        // This config only feeds the decoder set-up below and is not passed to Fresco; its builder
        // settings must stay in step with the returned one.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mContext)
                .setBitmapMemoryCacheParamsSupplier(supplier)
                .setMemoryTrimmableRegistry(registry)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setNetworkFetcher(fetcher)
                .setRequestListeners(requestListeners)
                .build();


        // The platform decoder and bitmap factory draw on the first config's pool factory.
        PlatformDecoder decoder = PlatformDecoderFactory.buildPlatformDecoder(config.getPoolFactory(), config.getExperiments().isGingerbreadDecoderEnabled());
        PlatformBitmapFactory factory = PlatformBitmapFactoryProvider.buildPlatformBitmapFactory(config.getPoolFactory(), decoder);
        // Memory cache for the animated factory, built from the first config's params supplier,
        // registry and trim strategy.
        CountingMemoryCache<CacheKey, CloseableImage> countingMemoryCache = BitmapCountingMemoryCacheFactory.get(
                config.getBitmapMemoryCacheParamsSupplier(),
                config.getMemoryTrimmableRegistry(),
                config.getBitmapMemoryCacheTrimStrategy());

        // getAnimatedFactory can return null; both animated decoders then stay null and are passed
        // on as null.
        AnimatedFactory animatedFactory = AnimatedFactoryProvider.getAnimatedFactory(factory, config.getExecutorSupplier(), countingMemoryCache,
                config.getExperiments().shouldDownscaleFrameToDrawableDimensions());
        ImageDecoder gifDecoder = null;
        ImageDecoder webPDecoder = null;
        if (animatedFactory != null) {
            gifDecoder = animatedFactory.getGifDecoder(config.getBitmapConfig());
            webPDecoder = animatedFactory.getWebPDecoder(config.getBitmapConfig());
        }

        ImageDecoder imageDecoder = null;
        // Both branches install the same density-setting decode; the else branch also passes the
        // config's custom decoders and registers its custom format checkers.
        if (config.getImageDecoderConfig() == null) {
            imageDecoder = new DefaultImageDecoder(gifDecoder,webPDecoder , decoder) {
                @Override
                public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
                    // The normal decode runs first; only static bitmaps are touched, while
                    // animated and other image types return unchanged.
                    CloseableImage closeableImage = super.decode(encodedImage, length, qualityInfo, options);
                    if (closeableImage instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) closeableImage;
                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                        if (bitmap != null) {
                            // With the bitmap's density equal to the screen's, e.g. 480 on an
                            // xxhdpi display, a canvas at that density draws it pixel for pixel
                            // instead of scaling it.
                            bitmap.setDensity(mContext.getResources().getDisplayMetrics().densityDpi);
                        }
                    }
                    // The same CloseableImage is returned; only its bitmap's density has changed.
                    return closeableImage;
                }
            };
        } else {
            imageDecoder = new DefaultImageDecoder(gifDecoder, webPDecoder, decoder, config.getImageDecoderConfig().getCustomImageDecoders()) {
                @Override
                public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
                    CloseableImage closeableImage = super.decode(encodedImage, length, qualityInfo, options);
                    if (closeableImage instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) closeableImage;
                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                        if (bitmap != null) {
                            bitmap.setDensity(mContext.getResources().getDisplayMetrics().densityDpi);
                        }
                    }
                    return closeableImage;
                }
            };
            // ImageFormatChecker is a process-wide singleton, so these format checkers apply to
            // every later decode.
            ImageFormatChecker.getInstance().setCustomImageFormatCheckers(config.getImageDecoderConfig().getCustomImageFormats());
        }

        // Repeats every setting of the first builder and adds downsampling and the decoder; a
        // setting changed in only one builder leaves the decoders built from a config different
        // from the one Fresco uses.
        return ImagePipelineConfig.newBuilder(mContext)
                .setBitmapMemoryCacheParamsSupplier(supplier)
                .setMemoryTrimmableRegistry(registry)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setNetworkFetcher(fetcher)
                .setRequestListeners(requestListeners)
                .setDownsampleEnabled(true)
                .setImageDecoder(imageDecoder)
                .build();
    }
}
