/*
 * Declares the album and image operations that other modules call through this interface: grid
 * adapters, image preview, cropping, batch upload and file compression. getData and setData read
 * and replace the image list held by an adapter of the type getAlbumAdapter returns. Upload
 * results come back through an UploadImgListCallBack, not a return value.
 */
package com.solletia.componentservice.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.config.DiootoConfig;

public interface AlbumService {

    /**
     * Same as the overload below, but without the isDelete flag.
     */
    CommonRecyclerViewAdapter<String> getAlbumAdapter(Activity mActivity, int spanCount);

    /**
     * @param spanCount 列数
     * @param isDelete  是否显示删除按钮
     */
    CommonRecyclerViewAdapter<String> getAlbumAdapter(Activity mActivity, int spanCount, boolean isDelete);

    void startNormalImageActivity(Context context, DiootoConfig config);

    /**
     * @param url     图片url
     */
    void startNormalImageActivity(Context context, DiootoConfig config, ArrayList<String> url);

    /**
     * 图片预览
     *
     * @param thumUrl 缩略图图片url
     * @param oriUrl  原始图片url
     */
    void startImageActivity(Context context, DiootoConfig config, ArrayList<String> thumUrl, ArrayList<String> oriUrl);

    /**
     * 图片预览
     *
     * @param oriUrl  原始图片url
     */
    void startImageActivityWithOriginalUrl(Context context, DiootoConfig config, ArrayList<String> oriUrl);

    /**
     * 启动裁剪
     */
    void startImageCropActivity(Fragment fragment, float aspectX, float aspectY, Uri sourceUri);

    /**
     * Same crop request as the Fragment overload above, but started from an Activity.
     */
    void startImageCropActivity(Activity mActivity, float aspectX, float aspectY, Uri sourceUri);

    /**
     * Integer aspect-ratio variant; for example, 1 and 1 asks for a square crop.
     */
    void startImageCropActivity(Fragment fragment, int aspectX, int aspectY, Uri sourceUri);

    /**
     * Takes the result Intent of a crop request and returns the cropped image's URI as a string.
     */
    String getImageCropUri(Context context, Intent data);

    /**
     * compress and watermark choose how each image is handled before upload, and imgType tags the
     * batch with a BizCodeEnum value.
     */
    void doUploadImgList(BaseActivity act, boolean compress, boolean watermark, BizCodeEnum imgType, List<String> imageList, UploadImgListCallBack listCallBack);

    /**
     * Shortest upload overload, with no compress or watermark flags passed in.
     */
    void doUploadImgList(BaseActivity act, BizCodeEnum imgType, List<String> imageList, UploadImgListCallBack listCallBack);

    void doUploadImgList(BaseActivity act, int maxSize,boolean compress, boolean watermark, BizCodeEnum imgType, List<String> imageList, UploadImgListCallBack listCallBack);

    /**
     * 会先进行裁剪然后进行上传
     */
    void doUploadImgList2(BaseActivity act, BizCodeEnum imgType, List<String> imageList, UploadImgListCallBack listCallBack);

    List<String> getData(CommonRecyclerViewAdapter<String> adapter);

    void setData(CommonRecyclerViewAdapter<String> adapter, List<String> mImageList);

    /**
     * Returns a File for the compressed image; the implementation decides whether it is a new
     * file.
     */
    File compressImageFromFile(File file);

}
