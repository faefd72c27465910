/*
 * Response for one baby's details: the base result plus a data block with id, name, sex, birthday,
 * age and face URL.
 */
package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MyBabyInfoResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every field, age and birthday included, is held as a raw string; nothing here parses or
     * checks the values.
     */
    public static class Data implements Serializable {
        private String baby_id;
        private String name;
        private String sex;
        private String birthday;
        private String age;
        private String face_url;

        public String getBaby_id() {
            return baby_id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAge() {
            return age;
        }

        public String getFace_url() {
            return face_url;
        }
    }
}
