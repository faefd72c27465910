/*
 * Holds a film cover's width and height, both kept as strings.
 */
package com.solletia.mall.album.vo;

import lombok.Data;

@Data
public class FilmCoverVo {
    private String width;
    private String height;
}
