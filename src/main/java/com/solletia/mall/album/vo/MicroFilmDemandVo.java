/*
 * Pairs a micro-film demand name with its link, via Lombok accessors.
 */
package com.solletia.mall.album.vo;

import lombok.Data;

@Data
public class MicroFilmDemandVo {
    private String name;
    private String link;
}
