/*
 * Holds a user-info response: the fields inherited from BaseResult plus one Data payload. Data
 * holds the user's id, level, name and score strings, a boolean bind_status, gender, city fields,
 * baby fields and an AvatarBean with small, medium and origin strings, each reached through plain
 * getters and setters.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import com.obrirex.hunbasha.http.BaseResult;

public class UserInfoResult extends BaseResult {

    /**
     * Stays null until setData is called or the object is filled in some other way, so callers
     * must null-check getData.
     */
    Data data;

    /**
     * Returns the payload as stored, with no copy and no default.
     */
    public UserInfoResult.Data getData() {
        return data;
    }

    public void setData(UserInfoResult.Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing UserInfoResult;
     * AvatarBean is nested the same way inside Data.
     */
    public class Data {

        private String uid;            //  用户ID
        private String qrcode_img;
        private String phone;
        private String u_level;        //  用户等级
        private String uname;          //  用户姓名
        private String all_score;      //  总积分
        private String bwc_score;
        private String yc_score;
        private String bw_yc_score;
        private String today_all_score;
        private String today_bwc_score;
        private String today_yc_score;
        private String today_bw_yc_score;
        /**
         * The only boolean field here, so it reads false rather than null when never set, and its
         * getter is isBind_status.
         */
        private boolean bind_status;
        private String honor_level;
        private String qiandao;
        private String bbs_qiandao;
        private String last_login_time;// 最后登录时间(时间戳)
        /**
         * Nested object rather than a string; it stays null when unset, so callers must check it
         * before reading any of its three strings.
         */
        private AvatarBean avatar;
        /**
         * Kept as free text; nothing in this class limits it to particular values.
         */
        private String gender;
        private String qq;
        private String live_city;
        /**
         * Stored as a string next to live_city, and nothing here keeps the two in step.
         */
        private String live_city_id;
        /**
         * These baby fields are all strings with no parsing or checks, so numeric-looking values
         * stay text.
         */
        private String stage_type;
        private String baby_id;
        private String baby_show_status;
        private String baby_operation_status;

        /**
         * Each accessor pair here and below stores and returns the value unchanged, so null or
         * empty input passes through as is.
         */
        public String getBaby_id() {
            return baby_id;
        }

        public void setBaby_id(String baby_id) {
            this.baby_id = baby_id;
        }

        public String getStage_type() {
            return stage_type;
        }

        public void setStage_type(String stage_type) {
            this.stage_type = stage_type;
        }

        public String getBaby_operation_status() {
            return baby_operation_status;
        }

        public void setBaby_operation_status(String baby_operation_status) {
            this.baby_operation_status = baby_operation_status;
        }

        public String getBaby_show_status() {
            return baby_show_status;
        }

        public void setBaby_show_status(String baby_show_status) {
            this.baby_show_status = baby_show_status;
        }

        public String getLive_city_id() {
            return live_city_id;
        }

        public void setLive_city_id(String live_city_id) {
            this.live_city_id = live_city_id;
        }

        public String getBbs_qiandao() {
            return bbs_qiandao;
        }

        public void setBbs_qiandao(String bbs_qiandao) {
            this.bbs_qiandao = bbs_qiandao;
        }

        public String getQiandao() {
            return qiandao;
        }

        public void setQiandao(String qiandao) {
            this.qiandao = qiandao;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getU_level() {
            return u_level;
        }

        public void setU_level(String u_level) {
            this.u_level = u_level;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getAll_score() {
            return all_score;
        }

        public void setAll_score(String all_score) {
            this.all_score = all_score;
        }

        public String getBwc_score() {
            return bwc_score;
        }

        public void setBwc_score(String bwc_score) {
            this.bwc_score = bwc_score;
        }

        public String getYc_score() {
            return yc_score;
        }

        public void setYc_score(String yc_score) {
            this.yc_score = yc_score;
        }

        public String getBw_yc_score() {
            return bw_yc_score;
        }

        public void setBw_yc_score(String bw_yc_score) {
            this.bw_yc_score = bw_yc_score;
        }

        /**
         * Boolean getter named with the "is" prefix, unlike the String getters around it.
         */
        public boolean isBind_status() {
            return bind_status;
        }

        public void setBind_status(boolean bind_status) {
            this.bind_status = bind_status;
        }

        public String getHonor_level() {
            return honor_level;
        }

        public void setHonor_level(String honor_level) {
            this.honor_level = honor_level;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getQrcode_img() {
            return qrcode_img;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        public String getToday_all_score() {
            return today_all_score;
        }

        public void setToday_all_score(String today_all_score) {
            this.today_all_score = today_all_score;
        }

        public String getToday_bwc_score() {
            return today_bwc_score;
        }

        public void setToday_bwc_score(String today_bwc_score) {
            this.today_bwc_score = today_bwc_score;
        }

        public String getToday_yc_score() {
            return today_yc_score;
        }

        public void setToday_yc_score(String today_yc_score) {
            this.today_yc_score = today_yc_score;
        }

        public String getToday_bw_yc_score() {
            return today_bw_yc_score;
        }

        public void setToday_bw_yc_score(String today_bw_yc_score) {
            this.today_bw_yc_score = today_bw_yc_score;
        }

        /**
         * May return null, and the AvatarBean it returns is the same object that was stored, not a
         * copy.
         */
        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the raw gender text with no mapping to a numeric code.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getLive_city() {
            return live_city;
        }

        public void setLive_city(String live_city) {
            this.live_city = live_city;
        }

        /**
         * Holds the three avatar strings, each null until set; no rule here requires all three to
         * be present together.
         */
        public class AvatarBean {

            private String small;
            private String medium;
            private String origin;

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public String getMedium() {
                return medium;
            }

            public void setMedium(String medium) {
                this.medium = medium;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }
        }
    }
}
