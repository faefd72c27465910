/*
 * Describes one store's album pager: the store's name, logo URL and id, a category id, the
 * selected position and a list of album entries, each with image URL, width, height, video URL,
 * name, view and collect counts, and id.
 */
package com.solletia.mall.album.vo;

import java.util.List;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@Data
public class StoreAlbumPagerListResult {
    /**
     * 选中的位置
     */
    private int select_index;

    /**
     * 店铺名字
     */
    private String store_name;

    /**
     * 店铺logo
     */
    private String store_logo_url;

    /**
     * 店铺id
     */
    private String store_id;

    private String cate_id;

    private List<AlbumPagerImageVo> album_list;

    /**
     * Static, so entries can be created without an outer instance; sizes and counts are strings,
     * so numeric use needs parsing.
     */
    @Setter
    @ToString
    @Data
    public static class AlbumPagerImageVo {
        /**
         * url
         */
        private String url;

        /**
         * width
         */
        private String width;

        /**
         * height
         */
        private String height;

        /**
         * video_url
         */
        private String video_url;

        /**
         * album_name
         */
        private String album_name;

        /**
         * view_times
         */
        private String view_times;

        /**
         * collect_num
         */
        private String collect_num;

        /**
         * album_id
         */
        private String album_id;
    }
}
