/*
 * Data holder for one baby; Lombok generates its getters, setters, equals and toString.
 */
package com.solletia.mine.ui.vo;

import lombok.Data;

/**
 * 宝宝信息
 *
 */
@Data
public class BabyInfoVo {

    private String tusBabyId;
    private String babyName;
    private String babyBirthday;
    private int babySex;
    private String babySexName;
    private String babyImage;


}
