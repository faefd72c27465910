/*
 * Holds a single int and gives it value semantics: two instances are equal and hash alike exactly
 * when their i values match.
 */
package com.solletia.common.search.searchresult.goods;

public class EventGoods {
    private int i;

    @java.lang.SuppressWarnings("all")
    public EventGoods(final int i) {
        this.i = i;
    }

    @java.lang.SuppressWarnings("all")
    @Override
    public String toString() {
        return "EventGoods(i=" + this.getI() + ")";
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public int hashCode() {
        // The hash is 1 * 59 + i, so i = 3 gives 62; equal objects always share a hash because
        // only i feeds both methods.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getI();
        return result;
    }

    @java.lang.SuppressWarnings("all")
    public int getI() {
        return this.i;
    }

    @java.lang.SuppressWarnings("all")
    public void setI(final int i) {
        this.i = i;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof EventGoods)) return false;
        final EventGoods other = (EventGoods)o;
        // canEqual lets a subclass refuse equality with this type, which keeps equals symmetric if
        // subclasses override it.
        if (!other.canEqual((java.lang.Object)this)) return false;
        if (this.getI() != other.getI()) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof EventGoods;
    }
}
