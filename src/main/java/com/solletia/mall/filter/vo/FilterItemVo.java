package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//品类下筛选项类
@EqualsAndHashCode
@ToString
public class FilterItemVo {
    //筛选项名称
    @Setter
    @Getter
    private String name;
    //类型
    @Setter
    @Getter
    private int type;
    //选项类型
    @Setter
    @Getter
    private int optionType;
    //选项
    @Setter
    @Getter
    private List<String> option;

}
