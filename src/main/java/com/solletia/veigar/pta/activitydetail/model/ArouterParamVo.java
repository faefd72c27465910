/*
 * Plain data holders grouped under one outer class: a SKU with a quantity, and a store's coupon
 * payload made of product lines plus per-SKU integer subtotals. Each nested type is a mutable bean
 * with setters, getters, and value-based equals, hashCode and toString over all its fields. Two
 * objects match only when each accepts the other's type through canEqual and every field is equal.
 */
package com.solletia.veigar.pta.activitydetail.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields; it only encloses the static nested types, which need no outer instance to be
 * created.
 */
public class ArouterParamVo {

    /**
     * A SKU identifier paired with a quantity; both are primitives, so an instance never given a
     * value by its setters holds zero for each.
     */
    public static class SkuInfo {
        private long skuId;
        private int skuQty;

        protected boolean canEqual(Object other) {
            return other instanceof SkuInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof SkuInfo)) return false;
            SkuInfo other = (SkuInfo) o;
            // Asking the other object to accept this one keeps equals symmetric if a subclass
            // narrows canEqual: a base instance and a subclass instance then compare unequal from
            // both sides.
            if (!other.canEqual((Object) this)) return false;
            if (this.getSkuId() != other.getSkuId()) return false;
            if (this.getSkuQty() != other.getSkuQty()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final long $skuId = this.getSkuId();
            // The long is folded into an int by XORing its high 32 bits into its low ones; for
            // skuId 1 this adds 0 ^ 1 = 1, giving 1 * 59 + 1 = 60.
            result = result * PRIME + (int) ($skuId >>> 32 ^ $skuId);
            // Continuing with skuQty 2, the result is 60 * 59 + 2 = 3542; for large values the int
            // arithmetic simply wraps around.
            result = result * PRIME + this.getSkuQty();
            return result;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSkuQty(int skuQty) {
            this.skuQty = skuQty;
        }

        @Override
        public String toString() {
            return "ArouterParamVo.SkuInfo(skuId=" + this.getSkuId() + ", skuQty=" + this.getSkuQty() + ")";
        }

        public long getSkuId() {
            return this.skuId;
        }

        public int getSkuQty() {
            return this.skuQty;
        }
    }

    /**
     * Serializable payload for one store: its product lines and a map from SKU id to an integer
     * subtotal, both compared and hashed by their contents through their own equals and hashCode.
     */
    public static class PostCouponVo implements Serializable {
        private List<UserCouponForProduct> productSkuList;
        private HashMap<Long, Integer> skuSubtotals;
        private long storeId;

        protected boolean canEqual(Object other) {
            return other instanceof PostCouponVo;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof PostCouponVo)) return false;
            PostCouponVo other = (PostCouponVo) o;
            if (!other.canEqual((Object) this)) return false;
            java.lang.Object this$productSkuList = this.getProductSkuList();
            java.lang.Object other$productSkuList = other.getProductSkuList();
            // List equality is order-sensitive, so the same product lines in another order make
            // two payloads unequal; two null lists count as equal.
            if (this$productSkuList == null ? other$productSkuList != null : !this$productSkuList.equals(other$productSkuList))
                return false;
            java.lang.Object this$skuSubtotals = this.getSkuSubtotals();
            java.lang.Object other$skuSubtotals = other.getSkuSubtotals();
            if (this$skuSubtotals == null ? other$skuSubtotals != null : !this$skuSubtotals.equals(other$skuSubtotals))
                return false;
            if (this.getStoreId() != other.getStoreId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            java.lang.Object $productSkuList = this.getProductSkuList();
            // A null list contributes the constant 43 instead of throwing, consistent with equals,
            // where null matches only null.
            result = result * PRIME + ($productSkuList == null ? 43 : $productSkuList.hashCode());
            java.lang.Object $skuSubtotals = this.getSkuSubtotals();
            result = result * PRIME + ($skuSubtotals == null ? 43 : $skuSubtotals.hashCode());
            final long $storeId = this.getStoreId();
            // Folding means distinct store ids can collide: 4294967297 (high word 1, low word 1)
            // XORs to 0, the same contribution as storeId 0.
            result = result * PRIME + (int) ($storeId >>> 32 ^ $storeId);
            return result;
        }

        /**
         * The caller's list is stored by reference, not copied, so later changes to it alter this
         * object's equals and hashCode; do not mutate it while the object is a key in a hash-based
         * collection.
         */
        public void setProductSkuList(List<UserCouponForProduct> productSkuList) {
            this.productSkuList = productSkuList;
        }

        public void setSkuSubtotals(HashMap<Long, Integer> skuSubtotals) {
            this.skuSubtotals = skuSubtotals;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        @Override
        public String toString() {
            return "ArouterParamVo.PostCouponVo(productSkuList=" + this.getProductSkuList() + ", skuSubtotals=" + this.getSkuSubtotals() + ", storeId=" + this.getStoreId() + ")";
        }

        public List<UserCouponForProduct> getProductSkuList() {
            return this.productSkuList;
        }

        public HashMap<Long, Integer> getSkuSubtotals() {
            return this.skuSubtotals;
        }

        public long getStoreId() {
            return this.storeId;
        }

        /**
         * One product line of the payload: product id, SKU id and a count; it implements
         * Serializable like its enclosing PostCouponVo and, being static, holds no outer
         * reference.
         */
        public static class UserCouponForProduct implements Serializable {
            private long productId;
            private int productNum;
            private long productSkuId;

            protected boolean canEqual(Object other) {
                return other instanceof UserCouponForProduct;
            }

            @java.lang.Override
            public boolean equals(java.lang.Object o) {
                if (o == this) return true;
                if (!(o instanceof UserCouponForProduct)) return false;
                UserCouponForProduct other = (UserCouponForProduct) o;
                if (!other.canEqual((java.lang.Object) this)) return false;
                if (this.getProductId() != other.getProductId()) return false;
                if (this.getProductNum() != other.getProductNum()) return false;
                if (this.getProductSkuId() != other.getProductSkuId()) return false;
                return true;
            }

            @java.lang.Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final long $productId = this.getProductId();
                result = result * PRIME + (int) ($productId >>> 32 ^ $productId);
                result = result * PRIME + this.getProductNum();
                final long $productSkuId = this.getProductSkuId();
                result = result * PRIME + (int) ($productSkuId >>> 32 ^ $productSkuId);
                return result;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public void setProductSkuId(long productSkuId) {
                this.productSkuId = productSkuId;
            }

            @java.lang.Override
            public java.lang.String toString() {
                return "ArouterParamVo.PostCouponVo.UserCouponForProduct(productId=" + this.getProductId() + ", productNum=" + this.getProductNum() + ", productSkuId=" + this.getProductSkuId() + ")";
            }

            public long getProductId() {
                return this.productId;
            }

            public int getProductNum() {
                return this.productNum;
            }

            public long getProductSkuId() {
                return this.productSkuId;
            }
        }
    }
}
