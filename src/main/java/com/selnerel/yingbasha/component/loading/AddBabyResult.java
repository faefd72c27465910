/*
 * Wraps the server reply to adding a baby; data.baby_id is a string id, and data is null if the
 * reply had none.
 */
package com.selnerel.yingbasha.component.loading;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

/**
 * 添加宝宝阶段的返回
 */
public class AddBabyResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String baby_id;

        public String getBaby_id() {
            return baby_id;
        }
    }
}
