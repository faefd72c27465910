/*
 * Reads an image's width and height from its URL by splitting on underscores and counting fields
 * from the end. An empty URL, or one with too few fields, gives 0.
 */
package com.solletia.comment.utils;

import android.text.TextUtils;

import com.solletia.component.utils.ParseUtil;

public class ImgUtil {

    public static int getHttpImgWidth(String imgUrl){
        if (!TextUtils.isEmpty(imgUrl)){
            String[] split = imgUrl.split("_");
            // Width is the third field from the end. For example, "a_200_300_x.jpg" splits into
            // four parts, so index 1 gives "200", and height at index 2 gives "300".
            int index = split.length - 3;
            if(index >= 0){
                return ParseUtil.parseInt(split[index]);
            }
        }
        return 0;
    }

    public static int getHttpImgHeight(String imgUrl){
        if (!TextUtils.isEmpty(imgUrl)){
            String[] split = imgUrl.split("_");
            int index = split.length - 2;
            if(index >= 0){
                return ParseUtil.parseInt(split[index]);
            }
        }
        return 0;
    }
}
