/*
 * Response type extending BaseResult whose data object holds a single integer, img_limit, read as
 * getData().getImg_limit().
 */
package com.selnerel.yingbasha.component.addormodifyphoto.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class ImageLimitResult extends BaseResult {
    private ImageLimitVo data;

    public ImageLimitVo getData() {
        return data;
    }

    public void setData(ImageLimitVo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ImageLimitResult.
     */
    public class ImageLimitVo {
        private int img_limit;

        public int getImg_limit() {
            return img_limit;
        }

        public void setImg_limit(int img_limit) {
            this.img_limit = img_limit;
        }
    }
}
