package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MotherBabyListResult extends BaseResult implements Serializable {

    public static class MotherBabyListInfo implements Serializable {

        public static class RecommendData implements Serializable {
        }

        public static class CmsOrientation implements Serializable {
        }

        public static class MotherBabyFilter implements Serializable {

            public static class FilterData implements Serializable {
            }
        }

        public static class CmsRecommend implements Serializable {
        }
    }
}
