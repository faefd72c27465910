package com.solletia.mall.filter.vo;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//商品或相册大分类筛选类
@EqualsAndHashCode
@ToString
public class FilterCateVo {
    //产品大分类id
    @SerializedName(value = "cateId",alternate = {"productCateId"})
    @Setter
    @Getter
    private int cateId;
    //产品大分类名称
    @SerializedName(value = "cateName",alternate = {"productCateName"})
    @Setter
    @Getter
    private String cateName;
    //分类类型
    @Setter
    @Getter
    private int cateType;
}
