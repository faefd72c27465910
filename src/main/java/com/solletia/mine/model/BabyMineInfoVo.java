package com.solletia.mine.model;

/**
 * 内容：宝宝信息
 */
public class BabyMineInfoVo {
}
