/*
 * Interaction-type constants; setExposureData passes VIEW as every exposure's type.
 */
package com.solletia.componentservice.analysis;

public interface Category {
    String TAP = "tap";

    String DOUBLE_TAP = "double_tap";

    String SWIPER = "swiper";

    String VIEW = "view";

    String INPUT = "input";

    String CIW = "ciw";

    String CHOOSE = "choose";
}
