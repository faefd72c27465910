package com.solletia.componentservice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class FrescoLoaderUtils {

    private static final String DOMAIN_IMG = "img.tthunbohui.cn";
    private static final String DOMAIN_9 = "9.tthunbohui.cn";
    private static final String DOMAIN = "img.hbhcdn.com";

    /**
     * Settings persist across calls, so reusing one builder carries earlier URL and rounding
     * settings into the next builder() call.
     */
    public static class FrescoBuilder{

        private GenericDraweeHierarchy hierarchy;
        private RoundingParams rp;
        private DraweeController controller;
        private SimpleDraweeView mSimpleDraweeView;

        public FrescoBuilder(SimpleDraweeView simpleDraweeView) {
            this.mSimpleDraweeView = simpleDraweeView;
        }

        /**
         * Created on first use, it starts from the rounding the view's hierarchy already has, so
         * earlier rounding on the view is kept unless overridden; otherwise it starts from a new
         * RoundingParams.
         */
        private RoundingParams getRoundingParams(){
            if(rp == null){
                if(mSimpleDraweeView.getHierarchy() != null&&mSimpleDraweeView.getHierarchy().getRoundingParams()!=null){
                    rp = mSimpleDraweeView.getHierarchy().getRoundingParams();
                }else{
                    rp = new RoundingParams();
                }
            }
            return rp;
        }

        /**
         * Prefers the view's own hierarchy, so placeholder and scale type changes act on the view
         * at once; a new hierarchy is built only when the view has none, and it reaches the view
         * only through builder() when rounding was set.
         */
        private GenericDraweeHierarchy getHierarchy(){
            if(null==hierarchy){
                GenericDraweeHierarchy viewHierarchy = mSimpleDraweeView.getHierarchy();
                if(viewHierarchy!=null){
                    hierarchy =  viewHierarchy;
                }else{
                    hierarchy = GenericDraweeHierarchyBuilder.newInstance(mSimpleDraweeView.getContext().getResources()).build();
                }
            }
            // Runs on every call, so each placeholder or scale type setting also sets a one-second
            // fade-in.
            hierarchy.setFadeDuration(1000);
            return hierarchy;
        }

        /**
         * @param rule 裁剪规则
         */
        public FrescoBuilder setUrl(String url, ImgCropRuleEnum rule){
            // Uses the view's current size, which is 0 before layout; then no resize options are
            // set and the image is decoded at full size.
            setUrl(url, rule, mSimpleDraweeView.getWidth(), mSimpleDraweeView.getHeight());
            return this;
        }

        private static boolean isNetPath(String url) {
            return url.startsWith("http://")
                    || url.startsWith("https://");
        }

        private static boolean isResPath(String url) {
            return url.startsWith("res://");
        }

        private static boolean isContentPath(String url) {
            return url.startsWith("content://");
        }

        public FrescoBuilder setUrl(String url, ImgCropRuleEnum rule, int width, int height) {
            if (null == url) {
                url = "";
            }
            if (!(isNetPath(url) || isResPath(url) || isContentPath(url))) {
                url = "file://" + url;
            }
            url = ImgLoadHelper.preprocessImageUrl(url, rule, width, height);
            // Both sides must be positive; 300 by 0 gives no resize options.
            ResizeOptions resizeOptions = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(resizeOptions) // 图片裁剪大小
                    .setRotationOptions(RotationOptions.autoRotate()) // 根据EXIF自动旋转
                    .setProgressiveRenderingEnabled(true) // 渐进式加载
                    .build();
            // Passing the view's current controller lets Fresco reuse it. The controller is only
            // stored here and shows nothing until builder().
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)//自动播放 gif 动态图
                    .setOldController(mSimpleDraweeView.getController())
                    .build();
            return this;
        }

        private String checkUrlDomain(String url) {
            if (url.contains(DOMAIN_IMG)) {
                url = url.replace(DOMAIN_IMG, DOMAIN);
            } else if (url.contains(DOMAIN_9)) {
                url = url.replace(DOMAIN_9, DOMAIN);
            }
            return url;
        }

        public FrescoBuilder setUrl(String url, int width, int height){
            // A null crop rule is passed on to ImgLoadHelper.preprocessImageUrl as it is.
            setUrl(url, null, width, height);
            return this;
        }

        /**
         * 设置占位图
         * @param placeHolderResId 占位图资源id
         */
        public FrescoBuilder setPlaceHolder(int placeHolderResId){
            GenericDraweeHierarchy h = getHierarchy();
            h.setPlaceholderImage(placeHolderResId, ScalingUtils.ScaleType.CENTER_CROP);
            return this;
        }

        /**
         * 设置占位图
         * @param placeHolderResId 占位图资源id
         * @param scaleType 占位图缩放类型
         */
        public FrescoBuilder setPlaceHolder(int placeHolderResId, ScalingUtils.ScaleType scaleType){
            GenericDraweeHierarchy h = getHierarchy();
            h.setPlaceholderImage(placeHolderResId, scaleType);
            return this;
        }

        /**
         * 设置图片显示样式
         */
        public FrescoBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType){
            GenericDraweeHierarchy h = getHierarchy();
            h.setActualImageScaleType(scaleType);
            return this;
        }

        /**
         * 设置图片是否为圆形图片
         */
        public FrescoBuilder setRoundImage(boolean isCircle){
            // Only sets a flag on the builder's RoundingParams; it takes effect when builder()
            // applies them.
            getRoundingParams().setRoundAsCircle(isCircle);
            return this;
        }

        /**
         * 设置描边边框
         * @param strokeColorId  描边颜色资源id
         * @param strokeCornerRadius 描边宽度(px)
         */
        @SuppressLint("ResourceAsColor")
        public FrescoBuilder setStroke(@ColorRes int strokeColorId, int strokeCornerRadius){
            RoundingParams roundingParams = getRoundingParams();
            // The color resource id is resolved to an ARGB value; the width is used as given in
            // px, unlike the corner radii, which are converted from dp.
            roundingParams.setBorder(mSimpleDraweeView.getContext().getResources().getColor(strokeColorId), strokeCornerRadius);
            return this;
        }

        /**
         * float[] {(dp) 左上角圆角半径，， (dp)右上角圆角半径，，(dp) 右下角圆角半径， (dp)左下角圆角半径}
         */
        public FrescoBuilder setCornerRadii(float[] cornerRadii){
            // Needs eight values, an x and y radius for each corner; any other length is ignored
            // silently. A copy is converted to px, so the caller's array keeps its dp values.
            if(cornerRadii.length != 8) return this;
            cornerRadii = cornerRadii.clone();
            for(int i=0;i<cornerRadii.length;i++){
                cornerRadii[i] = AbDisplayUtil.dip2px(cornerRadii[i]);
            }
            RoundingParams roundingParams = getRoundingParams();
            roundingParams.setCornersRadii(cornerRadii);
            return this;
        }

        /**
         * 统一圆角大小
         * @param cornerRadius dp
         */
        public FrescoBuilder setCornerRadii(int cornerRadius){
            // The converted value fills all eight slots, the x and y radius of each of the four
            // corners.
            float px = AbDisplayUtil.dip2px(cornerRadius);
            float[] cornerRadii = {px,px,px,px,px,px,px,px};
            getRoundingParams().setCornersRadii(cornerRadii);
            return this;
        }

        /**
         * Call after setUrl; without it the controller is null and the view's controller is set to
         * null.
         */
        public FrescoBuilder builder() {
            // Rounding is applied with or without a placeholder or scale type; without them the
            // view's own hierarchy takes it, its fade left as it is.
            if(rp != null){
                // Falls back to the view's hierarchy when no placeholder or scale type call
                // created one.
                hierarchy = hierarchy != null ? hierarchy : mSimpleDraweeView.getHierarchy();
                hierarchy.setRoundingParams(rp);
                mSimpleDraweeView.setHierarchy(hierarchy);
            }
            mSimpleDraweeView.setController(controller);
            return this;
        }
    }

    /**
     * The holder class is initialised on the first call, and class initialisation guarantees a
     * single instance even when first calls run concurrently.
     */
    public static FrescoLoaderUtils getInstance() {
        return HelperHolder.helper;
    }


    private static class HelperHolder {
        public static final FrescoLoaderUtils helper = new FrescoLoaderUtils();
    }

    public FrescoBuilder getFrescoBuilder(SimpleDraweeView sdv){
        return new FrescoBuilder(sdv);
    }

    public String getResUrl(@DrawableRes int resId){
        return "res://" + AbSystemTool.getPacakgeName()+"/"+resId;
    }

    public String getFileUrl(String filePath){
        return "file://"+filePath;
    }

    // 频道页商品、券适用门店（带 Context 的旧写法，图片加载只用到 SimpleDraweeView）
    public FrescoBuilder getFrescoBuilder(Context context, SimpleDraweeView sdv){
        return new FrescoBuilder(sdv);
    }
}
