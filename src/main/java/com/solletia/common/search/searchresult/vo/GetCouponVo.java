/*
 * Value object with no fields: any two instances compare equal, hash to 1 and print identically.
 */
package com.solletia.common.search.searchresult.vo;

public class GetCouponVo {

    protected boolean canEqual(Object other) {
        return other instanceof GetCouponVo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCouponVo)) {
            return false;
        }
        // Asking the other side's canEqual keeps equals symmetric if a subclass narrows canEqual.
        if (!((GetCouponVo) obj).canEqual(this)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "GetCouponVo()";
    }
}
