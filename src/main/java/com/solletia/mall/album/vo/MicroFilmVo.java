package com.solletia.mall.album.vo;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description: 微电影
 */
@Setter
@ToString
@Data
public class MicroFilmVo {

     /**
     * 店铺名称
     */
    private String store_name;
    /**
     * 店铺logo
     */
    private String store_logo;
    /**
     * 店铺id
     */
    private String store_id;

    /**
     * film_url
     */
    private String film_url;
    /**
     * film_header_img
     */
    private String film_header_img;

    /**
     * film_destina_name
     */
    private String film_destina_name;

    /**
     * film_name
     */
    private String film_name;

    /**
     * film_desc
     */
    private String film_desc;

    /**
     * film_id
     */
    private String film_id;

    /**
     * collected
     */
    private boolean collected;

    /**
     * share_content
     */
    private ShareVo share_content;

    /**
     * 封面信息
     */
    private FilmCoverVo film_cover;

    /**
     * 广告图链接
     */
    private String ad_img_link;

    /**
     * 广告跳转链接
     */
    private String ad_app_link;

}
