/*
 * Holds one report image's value, plus its height and width.
 */
package com.solletia.veigar.pta.submitreport.model;

import lombok.Data;

@Data
public class OverAllEvaluateImg {
    private String overallEvaluationImg;
    private int imgHeight;
    private int imgWidth;
}
