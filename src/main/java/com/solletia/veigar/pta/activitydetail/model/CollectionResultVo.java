/*
 * Mutable bean holding a status string and a message, with value-based equals, hashCode and
 * toString over both fields; either field may be null.
 */
package com.solletia.veigar.pta.activitydetail.model;

public class CollectionResultVo {

    private String status;
    private String msg;

    /**
     * equals consults canEqual from the other side, so a subclass that overrides it stays
     * symmetric with this class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CollectionResultVo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CollectionResultVo)) return false;
        CollectionResultVo other = (CollectionResultVo) o;
        if (!other.canEqual((Object) this)) return false;
        java.lang.Object this$status = this.getStatus();
        java.lang.Object other$status = other.getStatus();
        // Null-safe comparison: a null status equals only another null status, and the message
        // below is checked the same way.
        if (this$status == null ? other$status != null : !this$status.equals(other$status))
            return false;
        java.lang.Object this$msg = this.getMsg();
        java.lang.Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        java.lang.Object $status = this.getStatus();
        // Nulls hash as 43, so with both fields null the result is (1 * 59 + 43) * 59 + 43 = 6061.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        java.lang.Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CollectionResultVo(status=" + this.getStatus() + ", msg=" + this.getMsg() + ")";
    }

    public String getStatus() {
        return this.status;
    }

    public String getMsg() {
        return this.msg;
    }
}
