/*
 * Callbacks for a multi-image upload. Most carry the bizCode passed at upload, and complete
 * defaults to doing nothing.
 */
package com.solletia.componentservice.callback;

import java.util.List;
import java.util.Map;

/**
 * 多图上传回调
 */
public interface UploadImgListCallBack {

    /**
     * 全部上传结束：所选文件的文件名 -> 图片地址
     */
    void success(Map<String, String> map, int bizCode);

    /**
     * 上传成功的图片地址列表
     */
    void successData(List<String> list);

    /**
     * 上传失败的本地路径
     */
    void fail(List<String> failList, int bizCode);

    /**
     * Exception path, with the upload's bizCode.
     */
    void onError(Throwable e, int bizCode);

    /**
     * 上传结束，按选图顺序给出图片地址（doUploadImgList2 的调用方需要，其余调用方只看 success）
     */
    default void complete(Map<String, String> map, List<String> urls, int bizCode) {
    }
}
