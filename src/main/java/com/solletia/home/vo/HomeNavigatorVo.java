/*
 * Holds two stacked navigation entries, top and bottom, each with an image URL, link, position id
 * and title; Lombok generates accessors.
 */
package com.solletia.home.vo;

import lombok.Data;

@Data
public class HomeNavigatorVo {
    private String imgUrlTop;
    private String linkTop;
    private String positionIdTop;
    private String titleTop;

    private String imgUrlBottom;
    private String linkBottom;
    private String positionIdBottom;
    private String titleBottom;
}
