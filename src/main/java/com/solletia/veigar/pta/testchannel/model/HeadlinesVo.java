package com.solletia.veigar.pta.testchannel.model;

import lombok.Data;

/**
 * 轮播信息
 *
 */
@Data
public class HeadlinesVo {
    private String title;//标题
    private String target;//打开方式
    /**
     * TextBannerAdapter opens this link through CiwHelper when a headline is tapped.
     */
    private String link;//打开链接
    private String wap_link;//wap打开链接
}
