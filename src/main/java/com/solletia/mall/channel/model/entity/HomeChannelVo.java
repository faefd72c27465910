/*
 * Holds the data for a channel home page: header items, a ranking list, three titled billboard
 * groups, guarantee text, tabs, gradient colors, a popup ad and channel models. Lombok's @Data
 * generates the accessors, equals, hashCode and toString for the outer class and for each nested
 * holder.
 */
package com.solletia.mall.channel.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class HomeChannelVo implements ITable {
    private String pageTitle;//标题
    private String dataTotal;//数据总条数
    private String showType;//显示类型
    private String searchStore;//门店名称
 
    private List<DataVo> datas;//头部数据
    
    private String rankTitle;//排行榜标题
    private List<BillboardVo> crunchies;//第一频道数据 类似排行榜
    
    private CiwVo brand;
    private CiwVo formal;//正式新娘数据
    private CiwVo depa;//百货新娘数据
    
    private Guarantee safeguard;
    
    
    private List<TableVo> tables;//通用tab数据
    
    private ColorVo colors;//颜色
    
    private PopupAd popup_ad;
    
    private List<ChannelModelVo> list;

    
    /**
     * Each billboard entry returns its own imgUrl, link and position_id through the IRecommend
     * getters, so code typed on IRecommend can read these fields without knowing this class.
     */
    @Data
    public static class BillboardVo implements IRecommend{
        private String title;
        private String link;
        private String imgUrl;
        private String iszhjj;//是否专火家居
        private String coupon;//优惠券
        
        private String position_id;

        /**
         * 图片URL
         */
        @Override
        public String getImageUrl(){
            return this.imgUrl;
        }

        /**
         * 创意位链接地址
         */
        @Override
        public String getCiwLink(){
            return this.link;
        }

        /**
         * 创意位ad_id
         */
        @Override
        public String getPositionId(){
            return this.position_id;
        }
    }
    
    /**
     * CiwVo, Guarantee and PopupAd are inner rather than static classes, so each instance needs an
     * enclosing HomeChannelVo and is created as outer.new CiwVo().
     */
    @Data
    public class CiwVo{
        
        private String title;
        
        private List<BillboardVo> list;
    }
    
    @Data
    public class Guarantee{
        
        private String firstsg;
        private String secondsg;
        private String thrsg;
    }
    
    @Data
    public class PopupAd{
        private String img_url;
        private String link;
    }
    
    @Data
    public static class ColorVo{
        private String beginColor;
        private String endColor;
    }
    
    @Data
    public static class DataVo{
        private String title;
        private String link;
        private String imgUrl;
        private String position_id;
        
        /**
         * Because this constructor is declared, Lombok adds no other constructor, so every DataVo
         * is built with an image URL and its other fields are set afterwards.
         */
        public DataVo(String imgUrl){
            this.imgUrl = imgUrl;
        }
        
    }

}
