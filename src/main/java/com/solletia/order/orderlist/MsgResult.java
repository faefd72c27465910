/*
 * A value type with no fields: any two MsgResult objects are equal, and hashCode always returns 1
 * to stay consistent with that. canEqual lets a subclass that overrides it refuse equality.
 */
package com.solletia.order.orderlist;

public class MsgResult {

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MsgResult)) return false;
        MsgResult other = (MsgResult) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MsgResult;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "MsgResult()";
    }
}
