package com.selnerel.yingbasha.component.goodsdetails;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class GoodDetailResult extends BaseResult implements Serializable {

    public static class GoodsInfo implements Serializable {

        public static class BottomBtn implements Serializable {
        }

        public static class Tabbar implements Serializable {
        }

        public static class StoreCard implements Serializable {
        }

        public static class ProductAcitvity implements Serializable {

            public static class ActivityItem implements Serializable {
            }
        }

        public static class LayoutBtn implements Serializable {
        }

        public static class ProductAttrs implements Serializable {
        }

        public static class ProdectContent implements Serializable {

            public static class Groups implements Serializable {

                public static class Attrs implements Serializable {
                }
            }
        }
    }
}
