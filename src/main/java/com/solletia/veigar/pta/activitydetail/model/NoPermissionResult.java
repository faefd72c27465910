/*
 * Mutable bean pairing an integer result code with a text hint, compared and hashed by both
 * values.
 */
package com.solletia.veigar.pta.activitydetail.model;

public class NoPermissionResult {

    private int resultCode;
    private String hint;

    protected boolean canEqual(Object other) {
        return other instanceof NoPermissionResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NoPermissionResult)) return false;
        NoPermissionResult other = (NoPermissionResult) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive code is compared first with !=; the hint comparison below is null-safe, so
        // two results with equal codes and null hints are equal.
        if (this.getResultCode() != other.getResultCode()) return false;
        java.lang.Object this$hint = this.getHint();
        java.lang.Object other$hint = other.getHint();
        if (this$hint == null ? other$hint != null : !this$hint.equals(other$hint)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // For resultCode 0 and a null hint this yields (1 * 59 + 0) * 59 + 43 = 3524; the int code
        // is added directly, with no folding.
        result = result * PRIME + this.getResultCode();
        java.lang.Object $hint = this.getHint();
        result = result * PRIME + ($hint == null ? 43 : $hint.hashCode());
        return result;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "NoPermissionResult(resultCode=" + this.getResultCode() + ", hint=" + this.getHint() + ")";
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getHint() {
        return this.hint;
    }
}
