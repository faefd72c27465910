/*
 * Shared int constants; ACTIVITY_TYPE (0) is compared with the tab type in MyProbationActivity.
 */
package com.solletia.veigar.pta.common;

public class AppConstant {
    public static final int ACTIVITY_TYPE = 0;

    public static final int SUBMIT_REPORT_SUCCESS = 100;
}
