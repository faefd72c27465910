/*
 * Plain data holder for a user: a token, its expiry, and a nested UserBean with profile, score and
 * avatar fields plus a followed-baby record. UserInfoPreference.saveUserInfo copies the token,
 * expiry and most UserBean values into preferences, and clearUserInfo builds an empty instance to
 * blank them, so the user and its avatar must be filled before saving. Nothing here validates or
 * converts; each field holds whatever was set, with Java defaults of null, false and 0.
 */
package com.obrirex.hunbasha.sharepreference;

public class UserInfoVo {

    /**
     * update_info and this top-level uname are not copied by saveUserInfo, which stores user.uname
     * under UNAME instead.
     */
    private String update_info;
    private String uname;

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    private String access_token;
    /**
     * A long, persisted by saveUserInfo under TOKEN_EXPIRE_TIME; if unset it stays 0, which is
     * what clearUserInfo writes.
     */
    private long token_expire_time;

    /**
     * Null until setUser is called; saveUserInfo dereferences it without a check.
     */
    private UserBean user;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getToken_expire_time() {
        return token_expire_time;
    }

    public void setToken_expire_time(long token_expire_time) {
        this.token_expire_time = token_expire_time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested class, so it can be built on its own with new UserInfoVo.UserBean(), as
     * clearUserInfo does.
     */
    public static class UserBean {
        /**
         * Field names mirror the UserCacheKey strings they are saved under, for example qiandao to
         * "qiandao" and live_city to "live_city". The score fields are kept as strings, not
         * numbers.
         */
        private String qiandao;
        private String bbs_qiandao;
        private String uid;
        private String u_level;
        private String uname;
        private String all_score;
        private String bwc_score;
        private String yc_score;
        private String bw_yc_score;
        /**
         * The only boolean here; it is saved with putBoolean, so an unset bean stores false rather
         * than removing the key.
         */
        private boolean bind_status;
        private String honor_level;
        private String phone;
        private String qq;
        private String last_login_time;
        private String qrcode_img;
        private String today_all_score;
        private String today_bwc_score;
        private String today_yc_score;
        private String today_bw_yc_score;
        private String reg_time;
        private String gender;
        private String live_city;

        /**
         * Not written by saveUserInfo; it is kept only on this object.
         */
        private PresentFollowbaby present_follow_baby;


        /**
         * Must be set before saveUserInfo, which reads its three size strings without a null
         * check.
         */
        private AvatarBean avatar;

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public PresentFollowbaby getPresent_follow_baby() {
            return present_follow_baby;
        }

        /**
         * Accepts any PresentFollowbaby instance, including one created from a different enclosing
         * UserBean.
         */
        public void setPresent_follow_baby(PresentFollowbaby present_follow_baby) {
            this.present_follow_baby = present_follow_baby;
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

        /**
         * uid is a String saved under UID; null and empty are distinct here, but a null removes
         * the key on save.
         */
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

        public AvatarBean getAvatar() {
            return avatar;
        }

        /**
         * saveUserInfo reads through this reference, so setting it to null makes the next save
         * throw.
         */
        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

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
         * Static, so an AvatarBean can exist without a UserBean; its small, medium and origin
         * values map to the SMALL, MEDIUM and ORIGIN keys.
         */
        public static class AvatarBean {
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

        /**
         * baby_id : 宝宝ID
         * stage_type : 阶段标识
         */

        public class PresentFollowbaby {
            /**
             * PresentFollowbaby is a non-static inner class, so creating one needs an enclosing
             * UserBean, as in userBean.new PresentFollowbaby().
             */
            private String baby_id;
            private String stage_type;

            public String getBaby_id() {
                return baby_id;
            }

            public void setBaby_id(String baby_id) {
                this.baby_id = baby_id;
            }

            public String getStage_type() {
                return stage_type;
            }

            /**
             * stage_type is kept as a raw string; no parsing or range check happens here.
             */
            public void setStage_type(String stage_type) {
                this.stage_type = stage_type;
            }
        }
    }
}
