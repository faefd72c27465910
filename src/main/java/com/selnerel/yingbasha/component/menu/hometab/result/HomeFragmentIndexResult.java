/*
 * Models the home tab's index response as a BaseResult carrying one Data payload, which groups a
 * baby status with several lists of BannerVo entries and a list of RecActivityItem entries. Every
 * member is a plain field with a getter and setter; nothing validates or defaults them, so each
 * field stays null until set and readers must check each one. Data and BabyStatus are non-static
 * inner classes, and RecActivityItem is an inner class of the result itself rather than of Data,
 * so creating any of them directly needs an enclosing instance.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

public class HomeFragmentIndexResult extends BaseResult {

    /**
     * Null until set; getData() returns it as is, so callers must check it before reading any
     * section.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * Holds the same two strings as IncubationInfoVo, which additionally carries baby_id;
         * neither value is parsed or checked here.
         */
        private  BabyStatus baby_status;
        /**
         * The banner, category, zt_entrance, zt_entrance_2, ad and rec_tags_1_4 lists all share
         * BannerVo as element type, so code that reads one of these lists can read any of them;
         * they differ only by field.
         */
        private List<BannerVo> banner;
        private List<BannerVo> category;
        private List<BannerVo> zt_entrance;
        private List<BannerVo> zt_entrance_2;
        private List<BannerVo> ad;
        private List<BannerVo> rec_tags_1_4;
        /**
         * Unlike the lists above, these elements are RecActivityItem, which is declared on the
         * outer result class.
         */
        private List<RecActivityItem> rec_activities;

        public BabyStatus getBaby_status() {
            return baby_status;
        }

        public void setBaby_status(BabyStatus baby_status) {
            this.baby_status = baby_status;
        }

        public List<BannerVo> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerVo> banner) {
            this.banner = banner;
        }

        public List<BannerVo> getCategory() {
            return category;
        }

        public void setCategory(List<BannerVo> category) {
            this.category = category;
        }

        public List<BannerVo> getZt_entrance() {
            return zt_entrance;
        }

        public void setZt_entrance(List<BannerVo> zt_entrance) {
            this.zt_entrance = zt_entrance;
        }

        public List<BannerVo> getZt_entrance_2() {
            return zt_entrance_2;
        }

        public void setZt_entrance_2(List<BannerVo> zt_entrance_2) {
            this.zt_entrance_2 = zt_entrance_2;
        }

        public List<BannerVo> getAd() {
            return ad;
        }

        public void setAd(List<BannerVo> ad) {
            this.ad = ad;
        }

        public List<BannerVo> getRec_tags_1_4() {
            return rec_tags_1_4;
        }

        public void setRec_tags_1_4(List<BannerVo> rec_tags_1_4) {
            this.rec_tags_1_4 = rec_tags_1_4;
        }

        public List<RecActivityItem> getRec_activities() {
            return rec_activities;
        }

        public void setRec_activities(List<RecActivityItem> rec_activities) {
            this.rec_activities = rec_activities;
        }

        /**
         * Inner to Data, so an instance needs an enclosing Data; both status values are kept as
         * strings with no range or enum check.
         */
        public class BabyStatus{
            private String stage_type;
            private String baby_show_status;

            public String getStage_type() {
                return stage_type;
            }

            public void setStage_type(String stage_type) {
                this.stage_type = stage_type;
            }

            public String getBaby_show_status() {
                return baby_show_status;
            }

            public void setBaby_show_status(String baby_show_status) {
                this.baby_show_status = baby_show_status;

            }
        }
    }


    /**
     * Declared on HomeFragmentIndexResult, not inside Data, though only Data's rec_activities list
     * refers to it.
     */
    public class RecActivityItem {
            private String active_title;
            /**
             * A count-like value held as a String; callers that need a number must parse it
             * themselves and handle null or non-numeric text.
             */
            private String points_num;
            private String img_url;
            private String link;
            private String active_type_desc;
            private String business_address;
            private String one_desc;

            public String getActive_title() {
                return active_title;
            }

            public void setActive_title(String active_title) {
                this.active_title = active_title;
            }

            public String getPoints_num() {
                return points_num;
            }

            public void setPoints_num(String points_num) {
                this.points_num = points_num;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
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
        }

}
