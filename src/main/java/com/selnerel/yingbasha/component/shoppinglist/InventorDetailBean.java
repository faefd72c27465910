/*
 * Model for one shopping-list detail, with a header image, title, subtitle, view count held as a
 * string, content body, a list of QR-code entries, recommended items and share content. There are
 * no setters, so all fields come from JSON parsing by name.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherBabyListResult;
import com.selnerel.yingbasha.share.ShareContent;
import java.io.Serializable;
import java.util.List;

public class InventorDetailBean implements Serializable {
    private String img_url;
    private String title;
    private String subtitle;
    private String view_num;
    private String content;
    private List<QrCodeBean> qr_code;
    /**
     * Recommended items reuse MotherBabyListResult's RecommendData type, not the nested class
     * declared below.
     */
    private List<MotherBabyListResult.MotherBabyListInfo.RecommendData> guess_inventories;
    private ShareContent share;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getView_num() {
        return view_num;
    }

    public String getContent() {
        return content;
    }

    public List<QrCodeBean> getQr_code() {
        return qr_code;
    }

    public List<MotherBabyListResult.MotherBabyListInfo.RecommendData> getGuess_inventories() {
        return guess_inventories;
    }

    public ShareContent getShare() {
        return share;
    }

    /**
     * One QR-code entry, an image URL and a name, rendered by QrCodeListAdapter.
     */
    public static class QrCodeBean implements Serializable {
        private String img_url;
        private String name;

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Declares no fields.
     */
    public static class RecommendData implements Serializable {
    }
}
