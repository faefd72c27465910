/*
 * Data model of the trial list reply, filled by GsonHttp from the response body. A reply carries
 * one TrialCenterData holding the total count and a page of TrialActivites. Each activity can
 * carry a list of ImageItem entries. Every field is a String, and the fragment parses total with
 * ParseUtil.parseInt to compare it with the number of rows loaded so far.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

public class TrialCenterResult extends BaseResult{
    public TrialCenterData getData() {
        return data;
    }

    public void setData(TrialCenterData data) {
        this.data = data;
    }

    /**
     * Null when the reply has no data object; the presenter then calls no show method.
     */
    private  TrialCenterData data;
    /**
     * Non-static inner class, so each instance is bound to an enclosing TrialCenterResult.
     */
    public class TrialCenterData{
        /**
         * Count of all matching activities across pages, kept as text. Once the fragment's list
         * size reaches it, true goes to the bottom loader.
         */
        private String total;
        private String active_status;
        /**
         * One page of activities. If it is null or empty, the presenter treats the page as having
         * no rows.
         */
        private List<TrialActivites> list;
        public String getActive_status() {
            return active_status;
        }

        public void setActive_status(String active_status) {
            this.active_status = active_status;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<TrialActivites> getList() {
            return list;
        }

        public void setList(List<TrialActivites> list) {
            this.list = list;
        }

        /**
         * One activity in the page, with its texts, times, status, link and images all kept as
         * strings.
         */
        public class TrialActivites{
            private String img_url;
            private String active_status;//活动状态 0进行中 1试用预告 2往期精彩
            private String points_num;

            private String active_title;
            private String one_desc;
            private String business_address;
            private String active_type_desc;
            private String start_time;
            private String end_time;

            private String link;
          /**
           * Images attached to the activity, each carrying its own link.
           */
          private List<ImageItem> exam_list;
            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getActive_status() {
                return active_status;
            }

            public void setActive_status(String active_status) {
                this.active_status = active_status;
            }

            public List<ImageItem> getExam_list() {
                return exam_list;
            }

            public void setExam_list(List<ImageItem> exam_list) {
                this.exam_list = exam_list;
            }
            /**
             * An image URL plus a link. Declared inside TrialActivites, so each instance needs an
             * enclosing TrialActivites.
             */
            public class ImageItem{
                private String image_url;

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                private String link;
                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }
            }
            public String getPoints_num() {
                return points_num;
            }

            public void setPoints_num(String points_num) {
                this.points_num = points_num;
            }



            public String getActive_type_desc() {
                return active_type_desc;
            }

            public void setActive_type_desc(String active_type_desc) {
                this.active_type_desc = active_type_desc;
            }






            public String getBusiness_address() {
                return business_address;
            }

            public void setBusiness_address(String business_address) {
                this.business_address = business_address;
            }

            public String getOne_desc() {
                return one_desc;
            }

            public void setOne_desc(String one_desc) {
                this.one_desc = one_desc;
            }

            public String getActive_title() {
                return active_title;
            }

            public void setActive_title(String active_title) {
                this.active_title = active_title;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
