/*
 * Holds action names passed to setPreAnalysisData, such as the image publish tap.
 */
package com.solletia.ybsbbs.common;

public class ActionViewName {
    public static final String PUBLISH_EXPERIENCE = "publish_experience";
    public static final String PUBLISH_IMAGE = "publish_image";
}
