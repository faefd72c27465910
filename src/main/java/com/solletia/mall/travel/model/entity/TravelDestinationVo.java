/*
 * Gson-mapped destination page payload: share details, destination info, a topic block with its
 * guide entries, and a menu exposed as tables through ITable. Guide entries double as IRecommend
 * items by mapping their snake_case fields to the interface getters.
 */
package com.solletia.mall.travel.model.entity;

import com.google.gson.annotations.SerializedName;
import com.solletia.mall.travel.model.IRecommend;

import java.util.List;

import lombok.Data;

@Data
public class TravelDestinationVo implements ITable {
    private String share_url;
    private String share_title;
    private String share_img;

    private DestinationVo dest;
    private HuaTiVo huati;
    private List<TableVo> menu;
    /**
     * Stays album when the JSON has no showType key, because the implicit no-arg constructor runs
     * this initializer.
     */
    private String showType = "album" ;

    @Override
    public List<TableVo> getTables() {
        return menu;
    }

    @Data
    public static class DestinationVo{
        long dest_id;
        String dest_name;
        String img_url;
        String price;
        String rec_scenic;

        List<String> label;
        List<CountVo> num;

        @Data
        public static class CountVo{
            private String num;
            private String name;
        }
    }

    @Data
    public static class HuaTiVo{
        String title;
        /**
         * Accepts either subtitle or subTitle as the JSON key.
         */
        @SerializedName(value="subtitle", alternate = "subTitle")
        String subTitle;

        String web_link;
        String ciw_link;

        List<GonglveVo> gonglve;

        @Data
        public static class GonglveVo implements IRecommend{
            String title;
            String img_url;
            String web_link;
            String ciw_link;
            String position_id;

            @Override
            public String getImageUrl() {
                return img_url;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getCiwLink() {
                return ciw_link;
            }

            @Override
            public String getPositionId() {
                return position_id;
            }
        }
    }
}
