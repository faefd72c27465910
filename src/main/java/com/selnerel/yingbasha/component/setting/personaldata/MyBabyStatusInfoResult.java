/*
 * Serializable model of the baby status reply. Data wraps one PresentFollowBaby, whose eight
 * values (baby_id, stage_type, sex, birthday, face_url, name_line, birday_line and age) are all
 * Strings. Callers go through getData().getPresent_follow_baby() and must handle either level
 * being null when the reply leaves it out.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MyBabyStatusInfoResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private PresentFollowBaby present_follow_baby;

        public PresentFollowBaby getPresent_follow_baby() {
            return present_follow_baby;
        }

        /**
         * birthday and age are raw strings kept beside name_line and birday_line, and nothing here
         * derives any one of them from another.
         */
        public static class PresentFollowBaby implements Serializable {
            private String baby_id;
            private String stage_type;
            private String sex;
            private String birthday;
            private String face_url;
            private String name_line;
            private String birday_line;
            private String age;

            public String getBaby_id() {
                return baby_id;
            }

            public String getStage_type() {
                return stage_type;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getFace_url() {
                return face_url;
            }

            public String getName_line() {
                return name_line;
            }

            public String getBirday_line() {
                return birday_line;
            }

            public String getAge() {
                return age;
            }
        }
    }
}
