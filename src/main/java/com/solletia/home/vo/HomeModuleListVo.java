package com.solletia.home.vo;

import java.util.List;

import lombok.Data;

@Data
public class HomeModuleListVo {

    //    blockDesc	String	区块描述
    private String blockDesc;
    //    blockEname	String	英文名称
    private String blockEname;
    //    blockName	String	区块名称
    private String blockName;
    //    blockTmpl	String	区块模板名称
    private String blockTmpl;
    //    pageEname	String	页面英文名称
    private String pageEname;
    //    pageName	String	页面名称
    private String pageName;
    //    positionId	String	区块id
    private String positionId;
    //    exhibitionImage	String 展示图路径
    private String exhibitionImage;
    //    exhibitionImageHeight	int 展示图高度
    private int exhibitionImageHeight;
    //    exhibitionImageWidth	int 展示图宽度
    private int exhibitionImageWidth;
    /**
     * Stays null when unset, so check it before iterating.
     */
    private List<HomeModuleItemVo> dataList;
}
