/*
 * Holds an album result page as mutable data: counts and store id, album entries with nested
 * images, and filter options with a checked flag; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.solletia.mall.album.vo;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AlbumCaseResult {

    /**
     * Count is kept as text, so nothing here parses it as a number.
     */
    private String total;

    private String type;

    private String store_id;

    private List<AlbumItem> list;

    private List<FilterInfo> filtersInfo;

    /**
     * Non-static inner class, so creating an AlbumItem needs an enclosing AlbumCaseResult
     * instance.
     */
    @Data
    @ToString
    public class AlbumItem {

        private int type;

        private String cate_id;

        private String album_id;

        private String album_name;

        private String view_times;

        private String album_type;

        private ImageInfo img_url;

        private String store_name;

        private String pic_count;

        private boolean show_vr;

        private String store_logo;

        private String store_id;

        private List<String> show_store_attrs;

        @Data
        @ToString
        public class ImageInfo {
            private String url;

            private String width;

            private String height;
        }
    }

    @Data
    @ToString
    public class FilterInfo {
        private String key;

        private String id;

        private String value;

        private boolean checked;
    }
}
