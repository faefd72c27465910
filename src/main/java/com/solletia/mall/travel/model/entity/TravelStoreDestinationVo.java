/*
 * Holds a store destination's address, phone, text, share link, spot name and picture, plus a list
 * of images that each serve as an IRecommend item. It exposes the tag list and display mode
 * through ITable. Lombok @Data generates getters and setters for every field.
 */
package com.solletia.mall.travel.model.entity;

import com.solletia.mall.travel.model.IRecommend;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class TravelStoreDestinationVo implements ITable {

    String baseAddress;
    String basePhone;
    String baseContent;
    List<TripBaseImgVo> imgList;
    String shareUrl;
    String spotsImg;
    String spotsName;
    @Getter
    private String showType = "album";
    @Getter
    private List<TableVo> tagList;

    @Data
    public static class TripBaseImgVo implements IRecommend {
        String imgBrief;
        String imgUrl;
        String position_id;

        @Override
        public String getTitle() {
            return imgBrief;
        }

        @Override
        public String getImageUrl() {
            return imgUrl;
        }

        @Override
        public String getCiwLink() {
            // Images here have no link, so getCiwLink always returns null.
            return null;
        }

        @Override
        public String getPositionId() {
            return position_id;
        }
    }

    @Override
    public List<TableVo> getTables() {
        // Returns null until tagList is set.
        return tagList;
    }

    @Override
    public String getShowType() {
        return showType;
    }
}
