/*
 * Serializable model of one cash coupon's detail reply. It reuses the Store and TypeDesc types
 * nested in MineCashResult.CashList, so list items and details share those shapes. Every scalar
 * value is kept as a String, and rules is a list of named groups of text lines.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import java.io.Serializable;
import java.util.List;

public class MineCashDetails implements Serializable {
    private String title;
    private String img_url;
    private MineCashResult.CashList.Store store;
    private String price;
    private String special_note;
    private MineCashResult.CashList.TypeDesc type_desc;
    private String valid_date;
    private String status;
    private String qrcode;
    private String status_notice;
    private List<Rule> rules;
    private String for_expo;
    private String ticket_url;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public MineCashResult.CashList.Store getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial_note() {
        return special_note;
    }

    public MineCashResult.CashList.TypeDesc getType_desc() {
        return type_desc;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getStatus() {
        return status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getStatus_notice() {
        return status_notice;
    }

    /**
     * Returns the held list itself rather than a copy, so changes a caller makes show up in this
     * object.
     */
    public List<Rule> getRules() {
        return rules;
    }

    public String getFor_expo() {
        return for_expo;
    }

    public String getTicket_url() {
        return ticket_url;
    }

    /**
     * One rule entry: a name with its content as an ordered list of strings.
     */
    public static class Rule implements Serializable {
        private String name;
        private List<String> content;

        public String getName() {
            return name;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
