/*
 * Implements AlbumService without keeping any state, handing each call to another class: selection
 * adapters come from PhotoSelectedAdapter, uploads go to UploadImgUtil, compression goes to
 * BitmapUtil with the original file as fallback, and cropping goes through UCrop. Every crop
 * writes into the activity's cache directory, under a name made from the current time plus a
 * suffix chosen by getSuffix. The cropped file's path is read back afterwards with getImageCropUri
 * from the result Intent. Image viewing opens ImageActivity from the Activity found by unwrapping
 * the given Context.
 */
package com.solletia.album.iml;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.solletia.album.adapter.PhotoSelectedAdapter;
import com.solletia.album.codiooto.view.ImageActivity;
import com.solletia.album.utils.BitmapUtil;
import com.solletia.album.utils.UploadImgUtil;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.service.AlbumService;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.config.DiootoConfig;

public class AlbumServiceIml implements AlbumService{

    @Override
    public CommonRecyclerViewAdapter<String> getAlbumAdapter(Activity activity, int maxNum) {
        return new PhotoSelectedAdapter(activity,maxNum);
    }

    @Override
    public CommonRecyclerViewAdapter<String> getAlbumAdapter(Activity activity, int maxNum, boolean isOnLyUpLoad) {
        return new PhotoSelectedAdapter(activity,maxNum ,isOnLyUpLoad);
    }

    @Override
    public void setData(CommonRecyclerViewAdapter<String> mAdapte , List<String> buildInPhoto) {
        // Only a PhotoSelectedAdapter receives the data; any other adapter, or null, is left
        // unchanged without an error.
        if (mAdapte instanceof PhotoSelectedAdapter){
            ((PhotoSelectedAdapter) mAdapte).setPhotoSelectedData(buildInPhoto);
        }
    }

    @Override
    public List<String> getData(CommonRecyclerViewAdapter<String> mAdapater) {
        if (mAdapater instanceof PhotoSelectedAdapter){
            return mAdapater.getDatas();
        }
        // Returns null for any other adapter type and for a null adapter, since instanceof is
        // false on null, so callers must check.
        return null;
    }

    @Override
    public void doUploadImgList(BaseActivity baseActivity, BizCodeEnum chatImgBizCode, List<String> paths, UploadImgListCallBack uploadImgListCallBack) {
        UploadImgUtil.uploadImgList(baseActivity, chatImgBizCode, paths, uploadImgListCallBack);
    }

    @Override
    public void doUploadImgList2(BaseActivity baseActivity, BizCodeEnum bizCode, List<String> paths, UploadImgListCallBack uploadImgListCallBack) {
        // The request dialog's tag and true (show the loading box) go in front.
        UploadImgUtil.uploadImgList2(baseActivity, baseActivity.getRequestDialog().getTag(), true ,bizCode, paths, uploadImgListCallBack);
    }

    @Override
    public void doUploadImgList(BaseActivity baseActivity, boolean  isAddLog ,boolean isProgress, BizCodeEnum chatImgBizCode, List<String> paths, UploadImgListCallBack uploadImgListCallBack) {
        // The request dialog's tag goes in front of the log and progress flags.
        UploadImgUtil.uploadImgList(baseActivity ,baseActivity.getRequestDialog().getTag() ,isAddLog ,isProgress ,chatImgBizCode, paths, uploadImgListCallBack);
    }

    @Override
    public void doUploadImgList(BaseActivity base,int requestCode,boolean isAddLog ,boolean isProgress, BizCodeEnum chatImgBizCode, List<String> paths, UploadImgListCallBack uploadImgListCallBack) {
        // Here the caller's requestCode takes the slot that the overload above fills with the
        // dialog tag.
        UploadImgUtil.uploadImgList(base ,requestCode ,isAddLog ,isProgress ,chatImgBizCode, paths, uploadImgListCallBack);
    }

    @Override
    public File compressImageFromFile(File originFile) {
        File compressFile = BitmapUtil.compressImageFromFile(originFile);
        // BitmapUtil can yield null, and then the uncompressed original is returned, so a non-null
        // input always gives a non-null file.
        if (compressFile != null){
            return compressFile;
        }else{
            return originFile;
        }
    }
    @Override
    public void startImageCropActivity(Activity activity, float x, float y, Uri data) {
        // The name is the millisecond clock plus a suffix; for example 123456 and a path
        // "/x/a.jpg" give "123456.jpg" in the cache directory.
        String destinationFileName = System.currentTimeMillis()+"";
        destinationFileName = destinationFileName+getSuffix(data.getPath(),"");
        // UCrop writes the crop to this file Uri and, when started this way, reports back to the
        // activity's onActivityResult under its own default request code.
        UCrop.of(data, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)))
                .withAspectRatio(x, y)
                .start(activity);
    }

    /**
     * Same as the overload above, but the caller picks the request code, so several crop flows can
     * be told apart in onActivityResult.
     */
    public void startImageCropActivity(Activity activity, float x, float y, Uri data ,int requestCode) {
        String destinationFileName = System.currentTimeMillis()+"";
        destinationFileName = destinationFileName+getSuffix(data.getPath(),"");
        UCrop.of(data, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)))
                .withAspectRatio(x, y)
                .start(activity ,requestCode);
    }

    @Override
    public void startImageCropActivity(Fragment fragment, float x, float y, Uri data) {
        String destinationFileName = System.currentTimeMillis()+"";
        destinationFileName = destinationFileName+getSuffix(data.getPath(),"");
        // The fragment must be attached, because getActivity() supplies the cache directory;
        // starting through the fragment sends the result to the fragment.
        UCrop.of(data, Uri.fromFile(new File(fragment.getActivity().getCacheDir(), destinationFileName)))
                .withAspectRatio(x, y)
                .start(fragment.getContext(),fragment);
    }

    public void startImageCropActivity(Fragment fragment, float x, float y, Uri data ,int requestCode) {
        String destinationFileName = System.currentTimeMillis()+"";
        destinationFileName = destinationFileName+getSuffix(data.getPath(),"");
        UCrop.of(data, Uri.fromFile(new File(fragment.getActivity().getCacheDir(), destinationFileName)))
                .withAspectRatio(x, y)

                .start(fragment.getContext(),fragment ,requestCode);
    }

    /**
     * Passes an empty custom suffix, so the extension is taken from the source path.
     */
    @Override
    public void startImageCropActivity(Fragment fragment, int x, int y, Uri data) {
        startImageCropActivity(fragment, x, y, data, "");
    }

    /**
     * Unlike the float overloads, x and y also cap the output size: 300 and 300 give a 1:1 frame
     * and a result of at most 300 by 300 pixels.
     */
    public void startImageCropActivity(Fragment fragment, int x ,int y  ,Uri data ,String customSuffix) {
        String destinationFileName = System.currentTimeMillis()+"";
        destinationFileName = destinationFileName+getSuffix(data.getPath(),customSuffix);
        UCrop.of(data, Uri.fromFile(new File(fragment.getActivity().getCacheDir(), destinationFileName)))
                .withAspectRatio(x, y)
                .withMaxResultSize(x,y)
                .start(fragment.getContext(),fragment);
    }

    /**
     * A custom suffix wins ("jpg" gives ".jpg"); otherwise the path's own extension is used, and
     * ".png" is the fallback for a missing path or extension.
     */
    public String getSuffix(String path,String customSuffix ){
        if(!TextUtils.isEmpty(customSuffix)){
            return "."+customSuffix;
        }
       if(TextUtils.isEmpty(path)){
           return ".png";
       }
        // For "/a.b/photo" the last dot is at 3 and the last slash at 5, so the dot belongs to a
        // folder and ".png" is returned.
        int dotIndex = path.lastIndexOf(".");
        // no extension in the file name itself
        if(dotIndex < 0 || dotIndex < path.lastIndexOf("/")){
            return ".png";
        }
        String suffix = path.substring(dotIndex+1);
       // A path ending in a dot, such as "photo.", leaves an empty suffix and so falls back to
       // ".png".
       if(TextUtils.isEmpty(suffix)){
           return ".png";
       }
        return "."+suffix;
    }

    @Override
    public String getImageCropUri(Context context ,Intent resultCodeIntent) {
        // UCrop.getOutput takes the output Uri from the crop result Intent, and FileUtils turns it
        // into a file-system path.
        return FileUtils.getPath(context,UCrop.getOutput(resultCodeIntent));
    }

    @Override
    public void startNormalImageActivity(Context context, DiootoConfig config) {
        startImageActivity(context, config,null,null);
    }

    @Override
    public void startImageActivityWithOriginalUrl(Context context, DiootoConfig config, ArrayList<String> originalUrls) {
        startImageActivity(context, config,null ,originalUrls);
    }

    @Override
    public void startNormalImageActivity(Context context, DiootoConfig config ,ArrayList<String> descList) {
        startImageActivity(context, config,descList,null);
    }

    /**
     * The three wrappers above pass null for whichever list they lack, so ImageActivity may find
     * either extra absent.
     */
    @Override
    public void startImageActivity(Context context, DiootoConfig config ,ArrayList<String> descList ,ArrayList<String> originalUrls) {
        // Nothing is started, and no error is raised, when no Activity can be found behind the
        // context.
        Activity activity = scanForActivity(context);
        if(activity != null) {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra("config", config);
            intent.putStringArrayListExtra("EXTRA_DESC_LIST" ,descList);
            intent.putStringArrayListExtra("EXTRA_ORIGIN_URLS" ,originalUrls);
            activity.startActivity(intent);

            // Zero for both animations turns off the default window transition when the viewer
            // opens.
            activity.overridePendingTransition(0, 0);
        }
    }


    /**
     * 查找activity
     *
     * @param context 上下文
     * @return Activity
     */
    Activity scanForActivity(Context context) {
        // Walks down nested ContextWrapper base contexts until it reaches an Activity; an
        // Application context ends at a non-wrapper base and returns null.
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
