/*
 * Models the followed-activities response. A BaseResult envelope holds data with a total count
 * string, the current page's list, and rec_actives, a list of recommendations; both lists use the
 * same MineFollowList item type. MineFollowActivity reads list and total for paging and falls back
 * to rec_actives when the first page is empty, while both adapters read the item fields. All
 * values are Strings, so total is parsed by ParseUtil.parseInt in the activity and activity_status
 * is compared with "0".
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity;

import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

public class MineFollowResult extends BaseResult{
    private MineFollowInfo data;

    public MineFollowInfo getData() {
        return data;
    }

    public void setData(MineFollowInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing MineFollowResult.
     */
    public class MineFollowInfo{
        /**
         * Total item count as text; for example "25" is parsed and compared with the number of
         * rows loaded so far to decide whether more pages remain.
         */
        private String total;
        /**
         * Items of the requested page; the activity treats null and empty the same way.
         */
        private List<MineFollowList> list;

        /**
         * Recommendations that the activity shows only when page 0 returns no items.
         */
        private List<MineFollowList> rec_actives;


        public List<MineFollowList> getRec_actives() {
            return rec_actives;
        }

        public void setRec_actives(List<MineFollowList> rec_actives) {
            this.rec_actives = rec_actives;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MineFollowList> getList() {
            return list;
        }

        public void setList(List<MineFollowList> list) {
            this.list = list;
        }
    }

    /**
     * One activity row, shared by the followed list and the recommendation list.
     */
    public class MineFollowList{
        private String img_url;
        private String active_id;
        private String active_title;
        /**
         * A row becomes clickable only when this is non-empty.
         */
        private String link;
        private String active_status;
        private String date_desc;

        private String business_address;
        private String one_desc;

        private String active_type_desc;
        /**
         * Adapters compare activity_status, not active_status, with "0" to choose between the
         * toast and opening link.
         */
        private String activity_status;

        private String active_status_desc;
        /**
         * Shown as text with a fixed suffix, and the view is hidden when it is empty.
         */
        private String points_num;


        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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

        public String getActive_type_desc() {
            return active_type_desc;
        }

        public void setActive_type_desc(String active_type_desc) {
            this.active_type_desc = active_type_desc;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getActive_status_desc() {
            return active_status_desc;
        }

        public void setActive_status_desc(String active_status_desc) {
            this.active_status_desc = active_status_desc;
        }

        public String getPoints_num() {
            return points_num;
        }

        public void setPoints_num(String points_num) {
            this.points_num = points_num;
        }

        public String getActive_id() {
            return active_id;
        }

        public void setActive_id(String active_id) {
            this.active_id = active_id;
        }

        public String getActive_title() {
            return active_title;
        }

        public void setActive_title(String active_title) {
            this.active_title = active_title;
        }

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

        public String getDate_desc() {
            return date_desc;
        }

        public void setDate_desc(String date_desc) {
            this.date_desc = date_desc;
        }
    }
}
