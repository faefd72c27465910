/*
 * Models one page of a collection list: the total count as text, whether a further page exists,
 * and the page's items. Lombok @Data generates accessors, and the explicit getters shown return
 * each field unchanged.
 */
package com.solletia.collection;

import java.util.List;

import lombok.Data;

@Data
public class CollectionListResult {
    private String total;
    private boolean hasNextPage;
    private List<CollectionItem> list;

    public String getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<CollectionItem> getList() {
        return list;
    }

    /**
     * One collection entry, with every field held as text except the boolean status. As a
     * non-static inner class, each instance belongs to an enclosing CollectionListResult.
     */
    @Data
    public class CollectionItem {
        private String title;
        private String desc;
        private String price;
        private String img;
        private String type_name;
        private String type;
        private String id;
        private boolean status;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public boolean isStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
