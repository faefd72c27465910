/*
 * Response model for the baby-list request that MyBabyListActivity makes: data holds the babies
 * and a list of recommended activities. The class is passed to GsonHttp as the type to build from
 * the response. Any level may come back null when the response leaves a field out, which is why
 * the activity checks data, babies and rec_actives one by one before using them.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowResult;
import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

public class MyBabyListResult extends BaseResult {
    /**
     * Null when the response has no data object; MyBabyListActivity then changes nothing on
     * screen.
     */
    private MyBabyListResultData data;

    public MyBabyListResultData getData() {
        return data;
    }

    public void setData(MyBabyListResultData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing MyBabyListResult.
     */
    public class MyBabyListResultData {
        private List<Babies> babies;
        /**
         * Recommended activities, in the same item type that MineRecommendAdapter displays.
         */
        private List<MineFollowResult.MineFollowList> rec_actives;
        public List<MineFollowResult.MineFollowList> getRec_actives() {
            return rec_actives;
        }

        public void setRec_actives(List<MineFollowResult.MineFollowList> rec_actives) {
            this.rec_actives = rec_actives;
        }
        public List<Babies> getBabies() {
            return babies;
        }

        public void setBabies(List<Babies> babies) {
            this.babies = babies;
        }

        /**
         * One baby as shown in a row of MyBabyListAdapter. Every value is a String, age included,
         * and is shown without formatting. baby_id is what a row tap hands to AddBabyActivity.
         */
        public class Babies {
            private String baby_id;
            private String face_url;
            private String birthday_line;
            private String name_line;
            private String age;

            public String getBaby_id() {
                return baby_id;
            }

            public void setBaby_id(String baby_id) {
                this.baby_id = baby_id;
            }

            public String getFace_url() {
                return face_url;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }

            public String getBirthday_line() {
                return birthday_line;
            }

            public void setBirthday_line(String birthday_line) {
                this.birthday_line = birthday_line;
            }

            public String getName_line() {
                return name_line;
            }

            public void setName_line(String name_line) {
                this.name_line = name_line;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }
}
