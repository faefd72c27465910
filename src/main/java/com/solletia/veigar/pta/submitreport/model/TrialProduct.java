/*
 * Holds a trial product's id, name, image and two prices kept as strings, with Lombok generating
 * accessors.
 */
package com.solletia.veigar.pta.submitreport.model;

import lombok.Data;

@Data
public class TrialProduct {
    private long trialProductId;
    private String trialProductName;
    private String productImg;
    private String activityPrice;
    private String price;
}
