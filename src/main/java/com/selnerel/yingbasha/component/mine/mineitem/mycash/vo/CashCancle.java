/*
 * Holds the outcome of a cash cancel request as plain getter and setter data: a status string, a
 * message, and a nested Tips object with four text fields. Nothing is validated or computed, so
 * any field left unset stays null, and every value is a String that a caller must parse itself if
 * it needs a number.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

public class CashCancle {

    private String status;
    private String msg;
    private Tips tips;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    /**
     * Tips is a non-static inner class, so each instance is tied to an enclosing CashCancle, and
     * code outside this class must create one with the form cashCancle.new Tips().
     */
    public class Tips {
        private String cancel_total;
        private String cancel_left;
        private String cancel_tips;
        private String score_tips;

        public String getCancel_total() {
            return cancel_total;
        }

        public void setCancel_total(String cancel_total) {
            this.cancel_total = cancel_total;
        }

        public String getCancel_left() {
            return cancel_left;
        }

        public void setCancel_left(String cancel_left) {
            this.cancel_left = cancel_left;
        }

        public String getCancel_tips() {
            return cancel_tips;
        }

        public void setCancel_tips(String cancel_tips) {
            this.cancel_tips = cancel_tips;
        }

        public String getScore_tips() {
            return score_tips;
        }

        public void setScore_tips(String score_tips) {
            this.score_tips = score_tips;
        }
    }
}
